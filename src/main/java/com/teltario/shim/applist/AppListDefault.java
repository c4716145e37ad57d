/*
 * Returns the smallest list, two entries: this package's own DummyService and one other package's.
 * The same list object is cleared and refilled on every call, so a list returned earlier is
 * changed too.
 */
package com.teltario.shim.applist;

import com.teltario.shim.AppListSource;
import com.teltario.shim.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppListDefault implements AppListSource {
    private List mList = new ArrayList();

    @Override
    public final List getAppList() {

        mList.clear();

        ProcessInfo info1 = new ProcessInfo("com.teltario.shim", "com.teltario.shim.DummyService");
        ProcessInfo info2 = new ProcessInfo("com.teltario.asusincallui", "com.teltario.asusincallui.DummyService");

        mList.add(info1);
        mList.add(info2);

        return mList;
    }
}
