/*
 * Posts one delayed message for each list entry to a handler on the given looper, and that handler
 * later calls the listener's bind or unbind method. Each entry gets the same 1000 ms delay from
 * the moment it is posted. A list is therefore handled in one burst about a second later, in list
 * order.
 */
package com.teltario.shim;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

 public final class Scheduler implements BatchScheduler {
    BindListener listener;
    private Handler mHandler;

    public Scheduler(BindListener listener, Looper looper) {
        this.listener = listener;
        mHandler = new SchedulerHandler(this, looper);
    }

    @Override
    public final void scheduleBind(List list) {
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            ProcessInfo info = (ProcessInfo) iterator.next();
            Log.d("Scheduler", "Bind " + info.toString() + " after 1000 miliseconds.");
            // To SchedulerHandler, what 0 means bind and 1 means unbind, and obj carries the
            // ProcessInfo.
            Message message = mHandler.obtainMessage(0, info);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public final void scheduleUnbind(List list) {
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            ProcessInfo info = (ProcessInfo) iterator.next();
            Log.d("Scheduler", "Unbind " + info.toString() + " after 1000 miliseconds.");
            Message message = mHandler.obtainMessage(1, info);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }
}
