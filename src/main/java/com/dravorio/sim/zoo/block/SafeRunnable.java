/*
 * Wraps a task so that any Exception it throws is printed and swallowed; Errors still propagate.
 */
package com.dravorio.sim.zoo.block;

final class SafeRunnable implements Runnable {

    final Runnable task;

    SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override public void run() {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
