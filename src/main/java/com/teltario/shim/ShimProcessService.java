/*
 * A started service that binds the services in an app list with BIND_AUTO_CREATE and holds those
 * bindings until it is destroyed. onCreate starts a thread named Builder, and its looper serves
 * both ServiceHandler and Scheduler. List loading, scheduled binds and unbinds, and record updates
 * therefore run in order on that one thread. The connections map is a plain HashMap keyed by
 * ComponentName, holding one ConnectionRecord for each bindService call that did not throw.
 */
package com.teltario.shim;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class ShimProcessService extends Service implements BindListener {

    AppListSource appListSource;
    BatchScheduler scheduler;
    ServiceHandler serviceHandler;
    /**
     * Maps ComponentName to ConnectionRecord. An entry is added after bindService returns and
     * removed by unbindProcess.
     */
    HashMap connections;
    /**
     * Null until message 0 runs, so any message that iterates it must be handled after that one.
     */
    List appList;

    public ShimProcessService() {
        appListSource = new AppListProvider();
        connections = new HashMap();
    }

    final void unbindAll() {
        scheduler.scheduleUnbind(appList);
    }

    @Override
    public final void bindProcess(ProcessInfo info) {
        Intent intent = new Intent();
        ComponentName component = new ComponentName(info.packageName, info.className);

        intent.setComponent(component);

        try {
            // From the scheduler this runs on Builder, so the log should normally show false.
            boolean mainThread = (Looper.myLooper() == Looper.getMainLooper());
            Log.d("ShimProcessService", "Bind " + component + " from thread id " + android.os.Process.myTid() + ". Main thread ? " + mainThread);

            ConnectionRecord record = new ConnectionRecord(this, component, new BindConnection(this));
            // The return value of bindService is not checked, so the record is stored even if
            // binding was refused. A SecurityException skips the put, leaving no record for that
            // component.
            bindService(intent, record.connection, BIND_AUTO_CREATE);
            connections.put(component, record);
        } catch (SecurityException e) {
            Log.w("ShimProcessService", "SecurityException occurs when bind " + info + ". e=" + e.toString());
        }
    }

    @Override
    public final void unbindProcess(ProcessInfo info) {
        ComponentName component = new ComponentName(info.packageName, info.className);
        // A stored record's connection stays registered whether or not it is marked bound, so every
        // record is unbound.
        ConnectionRecord record = (ConnectionRecord) connections.remove(component);

        if (record != null) {
            boolean mainThread = (Looper.myLooper() == Looper.getMainLooper());

            Log.d("ShimProcessService", "Unbind " + component + " from thread id " + android.os.Process.myTid() + ". Main thread ? " + mainThread);

            unbindService(record.connection);
            record.connection = null;
            record.bound = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("ShimProcessService", "onBind");
        // Returning null gives binding clients no interface, so this service works only as a
        // started service.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("ShimProcessService", "onCreate");
        HandlerThread builderThread = new HandlerThread("Builder");

        builderThread.start();
        serviceHandler = new ServiceHandler(this, builderThread.getLooper());
        // Both handlers share the Builder looper, so scheduled binds and ServiceHandler messages
        // never run at the same time.
        scheduler = new Scheduler(this, builderThread.getLooper());
        // Message 0 loads the list on Builder; onCreate returns without waiting for it.
        serviceHandler.sendMessage(serviceHandler.obtainMessage(0));
    }

    @Override
    public void onDestroy() {
        Log.d("ShimProcessService", "onDestroy");
        // Message 4 unbinds every entry on the Builder thread, which then ends; waiting for it keeps
        // the unbinds before the service is gone.
        serviceHandler.sendMessage(serviceHandler.obtainMessage(4));
        // quitSafely still runs message 4, which is already due. Scheduler messages that are not
        // yet due are discarded, so binds posted less than 1000 ms earlier never happen.
        serviceHandler.getLooper().quitSafely();
        try {
            serviceHandler.getLooper().getThread().join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without waiting any longer for Builder.
            Thread.currentThread().interrupt();
        }
    }
}
