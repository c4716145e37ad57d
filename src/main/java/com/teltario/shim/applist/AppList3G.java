/*
 * Returns three entries: this package's own DummyService followed by DummyService in two other
 * com.teltario packages. The same internal list is cleared and refilled on each call, so a list
 * returned earlier changes with it.
 */
package com.teltario.shim.applist;

import com.teltario.shim.AppListSource;
import com.teltario.shim.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppList3G implements AppListSource {
    private List mList = new ArrayList();

    @Override
    public final List getAppList() {

        mList.clear();

        ProcessInfo info1 = new ProcessInfo("com.teltario.shim", "com.teltario.shim.DummyService");
        ProcessInfo info2 = new ProcessInfo("com.teltario.asusincallui", "com.teltario.asusincallui.DummyService");
        ProcessInfo info3 = new ProcessInfo("com.teltario.camera", "com.teltario.camera.DummyService");

        mList.add(info1);
        mList.add(info2);
        mList.add(info3);

        return mList;
    }
}
