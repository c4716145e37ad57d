/*
 * Turns bind callbacks into message 3 on the owning service's handler, with the component in obj
 * and arg1 set to 1 on connect or 0 on disconnect. The handler's thread then updates the matching
 * ConnectionRecord, so record state changes there rather than on the thread that delivers
 * callbacks.
 */
package com.teltario.shim;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

 final class BindConnection implements ServiceConnection {
    private ShimProcessService service;

    BindConnection(ShimProcessService service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        Log.d("ShimProcessService", name + " is connected.");
        Message message = service.serviceHandler.obtainMessage(3);
        message.obj = name;
        message.arg1 = 1;
        service.serviceHandler.sendMessage(message);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.d("ShimProcessService", name + " is disconnected.");
        Message message = service.serviceHandler.obtainMessage(3);
        message.obj = name;
        message.arg1 = 0;
        service.serviceHandler.sendMessage(message);
    }
}
