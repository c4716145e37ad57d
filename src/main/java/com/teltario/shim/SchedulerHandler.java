/*
 * Runs on the scheduler's looper and sends what 0 to the listener's bindProcess and what 1 to
 * unbindProcess, passing the ProcessInfo from obj. Any other code is dropped.
 */
package com.teltario.shim;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

 final class SchedulerHandler extends Handler {
    private Scheduler scheduler;

    SchedulerHandler(Scheduler scheduler, Looper looper) {
        super(looper);
        this.scheduler = scheduler;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            scheduler.listener.bindProcess((ProcessInfo) message.obj);
        } else if (message.what == 1) {
            scheduler.listener.unbindProcess((ProcessInfo) message.obj);
        }
    }
}
