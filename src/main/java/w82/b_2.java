package w82;

import android.content.Context;

import java.util.Objects;

import x5.d;

public class b_2<D> {
    public int a;
    public a_2<D> b;
    public boolean c = false;
    public boolean d_3 = false;
    public boolean e = true;
    public boolean f = false;

    public interface a_2<D> {
    }

    // Cancels the pending background task, if any; returns whether it was cancelled.
    public final boolean a() {
        // Only valid when this instance is an x0.a_2; otherwise the cast throws.
        x0.a_2 task = (x0.a_2) this;
        x0.a_2.a_3 h = task.h;
        boolean cancelled = false;
        if (h != null) {
            if (!task.c) {
                task.f = true;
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
                task.h = null;
            }
        }
        return cancelled;
    }


    public b_2(Context context) {
        context.getApplicationContext();
    }

    @Override
    public final String toString() {
        // Output ends with " id=" and the value of a, then "}", for example " id=3}".
        StringBuilder sb = new StringBuilder(64);
        d.l(this, sb);
        sb.append(" id=");
        sb.append(this.a);
        sb.append("}");
        return sb.toString();
    }
}
