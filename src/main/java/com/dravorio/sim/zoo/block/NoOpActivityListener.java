/*
 * Activity listener whose enter and exit callbacks do nothing; the activity is kept only as a
 * field.
 */
package com.dravorio.sim.zoo.block;

class NoOpActivityListener implements UnityPlayerActivity.ActivityListener {

    final UnityPlayerActivity activity;

    NoOpActivityListener(UnityPlayerActivity activity) {
        this.activity = activity;
    }
    @Override public void onEnter() {}
    @Override public void onExit() {}
}
