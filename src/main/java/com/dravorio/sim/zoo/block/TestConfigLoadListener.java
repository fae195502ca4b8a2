/*
 * Tracks test-config loading in the static UnityPlayerActivity.mLoadingTestConfig flag, setting it
 * when loading starts and clearing it on completion.
 */
package com.dravorio.sim.zoo.block;

import com.dravorio.sim.zoo.block.remote.TestConfigLoader;

final class TestConfigLoadListener implements TestConfigLoader.LoadListener {
    @Override public void onStart() {
        UnityPlayerActivity.mLoadingTestConfig = true;
    }
    @Override public void onComplete() {
        UnityPlayerActivity.mLoadingTestConfig = false;
    }
}
