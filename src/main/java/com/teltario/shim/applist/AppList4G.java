/*
 * Returns the largest list, six entries: this package's own DummyService followed by DummyService
 * in five other com.teltario packages.
 */
package com.teltario.shim.applist;

import com.teltario.shim.AppListSource;
import com.teltario.shim.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppList4G implements AppListSource {
    private List mList = new ArrayList();

    @Override
    public final List getAppList() {

        // Clearing first stops repeated calls from growing the list. The returned object is this
        // same field, so a list handed out earlier is refilled in place and holds the six entries
        // again.
        mList.clear();

        ProcessInfo info1 = new ProcessInfo("com.teltario.shim", "com.teltario.shim.DummyService");
        ProcessInfo info2 = new ProcessInfo("com.teltario.asusincallui", "com.teltario.asusincallui.DummyService");
        ProcessInfo info3 = new ProcessInfo("com.teltario.camera", "com.teltario.camera.DummyService");
        ProcessInfo info4 = new ProcessInfo("com.teltario.gallery", "com.teltario.gallery.DummyService");
        ProcessInfo info5 = new ProcessInfo("com.teltario.contacts", "com.teltario.contacts.DummyService");
        ProcessInfo info6 = new ProcessInfo("com.teltario.taskwidget", "com.teltario.taskwidget.DummyService");

        mList.add(info1);
        mList.add(info2);
        mList.add(info3);
        mList.add(info4);
        mList.add(info5);
        mList.add(info6);

        return mList;
    }
}
