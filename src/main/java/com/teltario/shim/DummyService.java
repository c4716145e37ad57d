/*
 * Exists only to be bound: onBind returns the binder of a messenger whose handler ignores
 * messages, and the other lifecycle methods just log.
 */
package com.teltario.shim;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

public class DummyService extends Service {

    private Messenger mMessenger = new Messenger(new DummyHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("DummyService", "onBind");
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        Log.i("DummyService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.i("DummyService", "onDestroy");
    }
}
