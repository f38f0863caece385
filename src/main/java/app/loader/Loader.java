/*
 * Holds a loader's id, its completion listener and four lifecycle flags. reset starts true and the
 * other three start false. cancelLoad works on fields of the x0.a_2 type it casts this object to:
 * it clears the pending h, and moves h into i only when the cancel succeeds. toString lets d.l
 * write into the builder first, then appends the id.
 */
package app.loader;

import android.content.Context;

import java.util.Objects;

import x5.d;

public class Loader<D> {
    public int id;
    public OnLoadCompleteListener<D> listener;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;
    public boolean contentChanged = false;

    public interface OnLoadCompleteListener<D> {
    }

    // Cancels the pending background task, if any; returns whether it was cancelled.
    public final boolean cancelLoad() {
        // Only valid when this instance is an x0.a_2; otherwise the cast throws.
        x0.a_2 task = (x0.a_2) this;
        x0.a_2.a_3 h = task.h;
        // Stays false when no h is pending or when i is already set, so callers get true only
        // after a cancel attempt that succeeded.
        boolean cancelled = false;
        if (h != null) {
            if (!task.started) {
                task.contentChanged = true;
            }
            // If task.i is already set, h is dropped without a cancel attempt and false is
            // returned.
            if (task.i != null) {
                Objects.requireNonNull(task.h);
                task.h = null;
            } else {
                Objects.requireNonNull(task.h);
                c_2 h1 = task.h;
                // The flag is set before cancel is tried, so it is set even when cancelling fails.
                h1.e.set(true);
                cancelled = h1.c.cancel(false);
                if (cancelled) {
                    // Only a successfully cancelled h moves into task.i.
                    task.i = task.h;
                }
                // h is cleared whatever cancel returned, so after this branch no h is pending.
                task.h = null;
            }
        }
        return cancelled;
    }


    public Loader(Context context) {
        context.getApplicationContext();
    }

    @Override
    public final String toString() {
        // Output ends with " id=" and the value of id, then "}", for example " id=3}".
        StringBuilder sb = new StringBuilder(64);
        d.l(this, sb);
        sb.append(" id=");
        sb.append(this.id);
        sb.append("}");
        return sb.toString();
    }
}
