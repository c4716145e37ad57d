/*
 * Runs the whole boot path once on Robolectric, taking RAM and model from the ram and model system
 * properties and printing log output to standard output. The broadcast starts ShimProcessService,
 * its handler thread binds the listed services, and destroy ends the service.
 */
package com.teltario.shim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/**
 * Starts the app as a device would, with Robolectric as the device:
 * mvn -q test -Dtest=DeviceBoot -Dram=4294967296 -Dmodel=ASUS_Z00MD
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBoot {
    @Test
    public void boot() {
        ShadowLog.stream = System.out;
        // A missing or unparsable ram property leaves 0 bytes, and a missing model property leaves
        // an empty string.
        ShadowTotalMemory.totalMemory = Long.getLong("ram", 0);
        ShadowSystemProperties.override("ro.product.model", System.getProperty("model", ""));
        Application app = RuntimeEnvironment.getApplication();

        // Only this app's DummyService is on the device; it answers binds with its own binder.
        ComponentName dummy = new ComponentName("com.teltario.shim", "com.teltario.shim.DummyService");
        DummyService dummyService = Robolectric.buildService(DummyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(dummy), dummy, dummyService.onBind(new Intent()));
        // As on a device, unbindService brings no onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The service is created from the intent the receiver started, and the looper of its
        // serviceHandler is then driven by hand.
        ServiceController<ShimProcessService> controller = Robolectric.buildService(ShimProcessService.class, shadowOf(app).getNextStartedService()).create();
        ShadowLooper builder = shadowOf(controller.get().serviceHandler.getLooper());

        // The binds run one second after create, so the handler clock must move on 1000 ms. The
        // main looper then delivers the connection callbacks, and the last idle handles them back
        // on the handler thread.
        builder.idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idle();
        builder.idle();

        controller.destroy();
    }
}
