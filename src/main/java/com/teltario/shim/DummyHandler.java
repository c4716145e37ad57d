/*
 * Backs DummyService's messenger and passes each message to the base Handler, whose default
 * handling does nothing.
 */
package com.teltario.shim;

import android.os.Handler;
import android.os.Message;

final class DummyHandler extends Handler  {
    DummyHandler(DummyService service) {}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
