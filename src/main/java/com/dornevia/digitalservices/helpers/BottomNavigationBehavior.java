/*
 * Hides the bottom navigation bar while content scrolls down and brings it back when it scrolls
 * up. CoordinatorLayout asks onStartNestedScroll whether to follow a nested scroll. It then feeds
 * each step to onNestedScroll, which passes the consumed vertical distance to animateOnScroll to
 * slide the bar.
 */
package com.dornevia.digitalservices.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior when a layout file names it.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // The bar depends on the content frame
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return dependency instanceof ContentFrameLayout;
    }

    // Only vertical nested scrolls are handled
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // The test is exact equality, so a scroll that reports both axes at once is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // Shows the bar when scrolling up, hides it when scrolling down
    private void animateOnScroll(BottomNavigationView child, int dy) {
        // For example, with a bar 56 pixels tall, dy 10 moves it to translationY 56, just below
        // its resting place, and dy -10 returns it to 0; dy 0 leaves it where it is.
        if (dy < 0) {
            child.animate().translationY(0);
        } else if (dy > 0) {
            child.animate().translationY(child.getHeight());
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only the distance the scrolling view consumed counts, so a scroll that is entirely
        // unconsumed, as at the end of a list, leaves the bar where it is.
        animateOnScroll((BottomNavigationView) child, dyConsumed);
    }
}
