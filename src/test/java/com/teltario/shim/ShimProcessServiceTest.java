/*
 * Tests ShimProcessService on its own handler thread: the delay before binding, the order of
 * binds, one ConnectionRecord per list entry, failing binds, connection callbacks and unbinding on
 * destroy. setUp fixes RAM at 4 GiB, so the service uses the AppList4G entries. create builds the
 * service and runs its handler's pending work. Connection callbacks arrive on the main looper and
 * are then handled on the handler thread.
 */
package com.teltario.shim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.util.Log;

import com.teltario.shim.applist.AppList4G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ShimProcessServiceTest {
    private static final ComponentName DUMMY = new ComponentName("com.teltario.shim", "com.teltario.shim.DummyService");
    private static final ComponentName CAMERA = new ComponentName("com.teltario.camera", "com.teltario.camera.DummyService");

    private Application app;
    private ServiceController<ShimProcessService> controller;
    private ShimProcessService service;
    private ShadowLooper builder;

    @Before
    public void setUp() {
        ShadowTotalMemory.totalMemory = 4294967296L;
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idling builder once runs the work that create posted for now but leaves delayed tasks
     * queued, so each test controls the one-second bind delay itself.
     */
    private void create() {
        controller = Robolectric.buildService(ShimProcessService.class).create();
        service = controller.get();
        builder = shadowOf(service.serviceHandler.getLooper());
        builder.idle();
    }

    /** DummyService answers its bind by name; the connections are reported back to the Builder thread. */
    private ConnectionRecord bindWithDummyConnected() {
        // Only DUMMY is mapped to a binder; the tests rely on the CAMERA record staying unbound.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(DUMMY), DUMMY, new Binder());
        create();
        builder.idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idle();
        builder.idle();
        return (ConnectionRecord) service.connections.get(DUMMY);
    }

    @Test
    public void bindsEveryEntryOneSecondAfterCreateInListOrder() {
        create();
        // At 999 ms no bind has happened yet; the extra millisecond below lets the delayed task
        // run.
        builder.idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(app).peekNextStartedService());

        builder.idleFor(Duration.ofMillis(1));
        // Binds are recorded in the same order as the AppList4G entries, each one aimed at the
        // entry's package and class.
        for (Object entry : new AppList4G().getAppList()) {
            ProcessInfo info = (ProcessInfo) entry;
            Intent bound = shadowOf(app).getNextStartedService();
            assertEquals(new ComponentName(info.packageName, info.className), bound.getComponent());
        }
        assertNull(shadowOf(app).peekNextStartedService());
        // A record exists for each of the six entries even though no binder was mapped, and DUMMY
        // is not marked bound because no connection callback arrived.
        assertEquals(6, service.connections.size());
        assertFalse(((ConnectionRecord) service.connections.get(DUMMY)).bound);
    }

    @Test
    public void securityExceptionIsLoggedAndStoresNoRecord() {
        // Every bindService throws here, so no record may be stored, and a warning that names the
        // exception must appear under the service's log tag.
        shadowOf(app).setThrowInBindService(new SecurityException("denied"));
        create();
        builder.idleFor(Duration.ofMillis(1000));

        assertTrue(service.connections.isEmpty());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShimProcessService")) {
            logged |= item.type == Log.WARN && item.msg.contains("SecurityException");
        }
        assertTrue(logged);
    }

    @Test
    public void connectionCallbacksMarkTheirRecordOnly() {
        ConnectionRecord dummy = bindWithDummyConnected();
        assertTrue(dummy.bound);
        assertFalse(((ConnectionRecord) service.connections.get(CAMERA)).bound);

        // A callback changes only the record of the component it names, and only after the handler
        // thread runs; an unknown component neither adds a record nor changes the count.
        dummy.connection.onServiceDisconnected(DUMMY);
        builder.idle();
        assertFalse(dummy.bound);

        ComponentName unknown = new ComponentName("com.example", "com.example.Unknown");
        dummy.connection.onServiceConnected(unknown, new Binder());
        builder.idle();
        assertNull(service.connections.get(unknown));
        assertEquals(6, service.connections.size());
    }

    @Test
    public void destroyUnbindsEveryRecordBeforeItReturns() {
        bindWithDummyConnected();
        HashSet connections = new HashSet();
        for (Object record : service.connections.values()) {
            connections.add(((ConnectionRecord) record).connection);
        }

        // destroy must have unbound every stored connection and emptied the map by the time it
        // returns, with no looper idling in between.
        controller.destroy();
        assertEquals(connections, new HashSet(shadowOf(app).getUnboundServiceConnections()));
        assertTrue(service.connections.isEmpty());
    }
}
