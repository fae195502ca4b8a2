/*
 * When run, calls getGips on the static UnityPlayerActivity instance.
 */
package com.dravorio.sim.zoo.block;

final class GipsFetchRunnable implements Runnable {
    @Override
    public void run() {
        UnityPlayerActivity.sPlayerActivity.getGips();
    }
}
