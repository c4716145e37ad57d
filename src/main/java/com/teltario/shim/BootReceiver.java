/*
 * Starts ShimProcessService on any broadcast delivered here. The intent's action is not checked,
 * so every broadcast this receiver gets triggers a start.
 */
package com.teltario.shim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        // start ShimProcessService
        context.startService(new Intent(context, ShimProcessService.class));
        Log.d("BootReceiver", "Start ShimProcessService");

    }
}
