/*
 * On each animation frame, scales the text size and alpha set on the PinView's n field by the
 * animated value, then requests a redraw.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.chaos.view.PinView;

public final class PinViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinView view;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield a Float. For example, 0.5 gives half the view's text size and
        // alpha (int) 127.5 = 127.
        float value = (float) animator.getAnimatedValue();
        this.view.n.setTextSize(value * this.view.getTextSize());
        this.view.n.setAlpha((int) (255 * value));
        this.view.postInvalidate();
    }

    public PinViewAnimationListener(PinView view) {
        this.view = view;
    }
}
