/*
 * ThreadFactory that gives every new thread the same fixed name and the daemon flag chosen at
 * construction.
 */
package thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String prefix;

    public NamedThreadFactory(String str, boolean z) {
        this.prefix = str;
        this.daemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // There is no counter, so all threads share exactly the prefix as their name.
        Thread thread = new Thread(runnable, this.prefix);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
