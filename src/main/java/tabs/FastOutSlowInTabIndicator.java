/*
 * A tab indicator that moves its drawable between two tabs with its left and right edges on
 * different easing curves. The edge in the direction of travel follows sin and the trailing edge
 * follows 1−cos of a quarter turn, so the indicator stretches and then shrinks while it moves.
 */
package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.MotionUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class FastOutSlowInTabIndicator extends a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable drawable) {
        float rightFraction;
        float leftFraction;
        RectF startIndicator = a_2.a(tabLayout, startTitle);
        RectF endIndicator = a_2.a(tabLayout, endTitle);
        boolean movingRight = startIndicator.left < endIndicator.left;
        if (movingRight) {
            // At offset 0.5, sin(π/4) ≈ 0.707 and 1−cos(π/4) ≈ 0.293, so when moving right the
            // right edge has covered about 71% of its distance and the left edge about 29%; both
            // reach 1 at offset 1.
            leftFraction = (float) (1.0d - Math.cos(((double) offset) * 3.141592653589793d * 0.5d));
            rightFraction = (float) Math.sin(((double) offset) * 3.141592653589793d * 0.5d);
        } else {
            leftFraction = (float) Math.sin(((double) offset) * 3.141592653589793d * 0.5d);
            rightFraction = (float) (1.0d - Math.cos(((double) offset) * 3.141592653589793d * 0.5d));
        }
        int startLeft = (int) startIndicator.left;
        int endLeft = (int) endIndicator.left;
        // Only left and right change; top and bottom are copied from the current bounds, and lerp
        // rounds each edge to a whole pixel.
        drawable.setBounds(MotionUtils.lerp(startLeft, endLeft, leftFraction), drawable.getBounds().top, MotionUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction), drawable.getBounds().bottom);
    }
}
