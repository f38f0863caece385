/*
 * Checks that NamedThreadFactory gives a new thread exactly the given name, with nothing appended,
 * and makes it a daemon when built with true.
 */
package thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NamedThreadFactoryTest {

    @Test
    public void namesEveryThreadWithThePrefix() {
        NamedThreadFactory factory = new NamedThreadFactory("OkHttp Dispatcher", true);

        Thread thread = factory.newThread(() -> { });

        assertEquals("OkHttp Dispatcher", thread.getName());
        assertTrue(thread.isDaemon());
    }
}
