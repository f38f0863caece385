/*
 * Checks that NamedRunnable.run formats the thread name from the pattern and arguments, so "task
 * %s-%d" with "call" and 7 gives "task call-7". The test also checks that this name is set while
 * execute runs and that the thread's previous name is restored afterwards.
 */
package thread;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NamedRunnableTest {

    @Test
    public void renamesTheThreadWhileExecuting() {
        String before = Thread.currentThread().getName();
        String[] seen = new String[1];
        NamedRunnable runnable = new NamedRunnable("task %s-%d", "call", 7) {
            @Override
            public void execute() {
                seen[0] = Thread.currentThread().getName();
            }
        };

        runnable.run();

        assertEquals("task call-7", seen[0]);
        assertEquals(before, Thread.currentThread().getName());
    }
}
