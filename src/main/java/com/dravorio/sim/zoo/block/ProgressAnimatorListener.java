/*
 * Mirrors each animation frame onto the activity's progress bar and its percentage label.
 */
package com.dravorio.sim.zoo.block;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final UnityPlayerActivity activity;

    ProgressAnimatorListener(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as ValueAnimator.ofInt gives. For example, 42
        // sets progress 42 and the text 42%.
        activity.progressbar.setProgress((Integer) animation.getAnimatedValue());
        activity.progressText.setText(String.format("%d%%", animation.getAnimatedValue()));
    }
}
