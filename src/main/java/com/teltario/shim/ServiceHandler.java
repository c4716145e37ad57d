/*
 * Does the service's work on one looper, one message at a time, so appList and the connections map
 * are read and written on that thread. Message 0 loads the list and queues message 1, which passes
 * the list to the scheduler. Message 2 schedules delayed unbinds, message 3 records connection
 * state, and message 4 unbinds every entry at once.
 */
package com.teltario.shim;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;

 final class ServiceHandler extends Handler {

    private ShimProcessService service;

    ServiceHandler(ShimProcessService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // Initial App List
                service.appList = service.appListSource.getAppList();
                Log.d("ShimProcessService", "List size is " + service.appList.size());
                // Queued rather than run inline so that scheduling sees the appList just stored.
                service.serviceHandler.sendMessage(service.serviceHandler.obtainMessage(1));
                break;
            case 1: // Bind all
                service.scheduler.scheduleBind(service.appList);
                break;
            case 2: // Unbind All
                service.unbindAll();
                break;
            case 3: // Update connection status
                ComponentName component = (ComponentName) msg.obj;
                boolean bound = (msg.arg1 == 1);
                // A callback for a component with no record, such as one that unbindProcess
                // already removed or one that never bound, leaves nothing to update and is
                // ignored.
                ConnectionRecord record = (ConnectionRecord) service.connections.get(component);

                if (record != null){
                    record.bound = bound;
                    Log.d("ShimProcessService", "Update " + record.component + " to " + (bound ? "bound" : "not bound"));
                }
                break;
            case 4: // Destroy
                // Unbinds at once, not through the scheduler's delay, as onDestroy waits for this.
                Iterator iterator = service.appList.iterator();

                while (iterator.hasNext())
                    service.unbindProcess((ProcessInfo) iterator.next());
                break;
        }
    }
}
