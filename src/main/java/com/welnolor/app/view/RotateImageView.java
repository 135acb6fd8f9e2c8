/*
 * An image that spins at a steady speed, one full turn every 20 seconds, and repeats forever.
 * startRotation and pauseRotation can be called in any order, and a pause keeps the current angle.
 */
package com.welnolor.app.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/** 播放页的封面：播放时匀速旋转，暂停时停在当前角度 */
public class RotateImageView extends ImageView {
    public ObjectAnimator animator;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Animates the view's own rotation property from 0 to 360 degrees, and the linear
        // interpolator keeps the speed even across each turn.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startRotation() {
        // The first call starts the animation. Later calls resume it only if it is paused; if it
        // is already running, nothing happens, so the spin never jumps back to 0.
        if (!animator.isStarted()) {
            animator.start();
        } else if (animator.isPaused()) {
            animator.resume();
        }
    }

    public void pauseRotation() {
        animator.pause();
    }
}
