/*
 * Tracks one bound component with its connection and whether the last callback reported it
 * connected.
 */
package com.teltario.shim;

import android.content.ComponentName;
import android.content.ServiceConnection;

 final class ConnectionRecord {
    public ComponentName component;
    /**
     * Starts false and is set by message 3 on the handler thread.
     */
    public boolean bound;
    public ServiceConnection connection;

    public ConnectionRecord(ShimProcessService service, ComponentName component, ServiceConnection connection) {
        this.component = component;
        this.connection = connection;
    }
}
