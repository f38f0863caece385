/*
 * Runnable base that renames the current thread to a formatted name while the subclass's execute
 * runs, and restores the previous name afterwards.
 */
package thread;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String str, Object... objArr) {
        // The name is formatted once, here, and reused on every run.
        this.name = Util.format(str, objArr);
    }

    public abstract void execute();

    @Override
    public final void run() {
        String name2 = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(name2);
        }
    }
}
