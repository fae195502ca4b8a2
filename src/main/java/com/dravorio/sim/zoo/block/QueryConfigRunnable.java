/*
 * When run, calls the static UnityPlayerActivity.queryConfig with true, so that the config query
 * can be posted as a task.
 */
package com.dravorio.sim.zoo.block;

class QueryConfigRunnable implements Runnable {

    final MyApplication application;

    QueryConfigRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        UnityPlayerActivity.queryConfig(true);
    }
}
