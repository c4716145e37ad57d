/*
 * Checks that the binder DummyService returns from onBind takes a Messenger message and handles it
 * on the main looper.
 */
package com.teltario.shim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DummyServiceTest {
    @Test
    public void binderAcceptsMessages() throws Exception {
        DummyService service = Robolectric.buildService(DummyService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent()));

        messenger.send(Message.obtain(null, 1));
        // send only queues the message, so the looper stays busy until idle runs it; the second
        // assert shows the message was consumed, not left pending.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
