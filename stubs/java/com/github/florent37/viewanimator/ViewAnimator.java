// Stand-in for the ViewAnimator library (com.github.florent37.viewanimator), which no served registry has: only the
// members this app calls, built on android.animation.ObjectAnimator / AnimatorSet. Each ViewAnimator plays its
// builders together; thenAnimate(..) chains a next ViewAnimator that starts when this one ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> animationList = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private ViewAnimator prev;
    private ViewAnimator next;
    private AnimatorSet animatorSet;

    public static AnimationBuilder animate(View... view) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(view);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        animationList.add(builder);
        return builder;
    }

    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextAnimator = new ViewAnimator();
        this.next = nextAnimator;
        nextAnimator.prev = this;
        return nextAnimator.addAnimationBuilder(views);
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        if (prev != null) {
            prev.start();
        } else {
            play();
        }
        return this;
    }

    private void play() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : animationList) {
            animators.addAll(builder.createAnimators());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (next != null) {
                    next.play();
                }
            }
        });
        animatorSet.start();
    }
}
