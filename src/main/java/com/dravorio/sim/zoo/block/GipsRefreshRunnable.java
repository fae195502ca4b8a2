/*
 * Same body as GipsFetchRunnable: when run, calls getGips on the static UnityPlayerActivity
 * instance.
 */
package com.dravorio.sim.zoo.block;

final class GipsRefreshRunnable implements Runnable {
    @Override
    public void run() {
        UnityPlayerActivity.sPlayerActivity.getGips();
    }
}
