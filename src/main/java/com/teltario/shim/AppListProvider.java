/*
 * Picks the list of services to bind by total memory first and, only when memory is below the
 * lower threshold, by the ro.product.model prefix. Each branch creates a new list source and
 * returns its list, so the result always has at least two entries. The model property is read and
 * logged only in the low-memory branch.
 */
package com.teltario.shim;

import android.os.SystemProperties;
import android.util.Log;

import com.teltario.shim.applist.AppList3G;
import com.teltario.shim.applist.AppList4G;
import com.teltario.shim.applist.AppListDefault;
import com.teltario.shim.applist.AppListZe500kl;
import com.teltario.shim.applist.AppListZe600kl;

import java.util.List;

public class AppListProvider implements AppListSource {
    @Override
    public final List getAppList() {
        List list;
        long ram = android.os.Process.getTotalMemory();
        Log.d("AppListProvider", "Total ram is " + ram);
        String model = "";

        // Example: a ram of 4294967296 takes this branch, while 3221225472 falls to the next one,
        // which covers 2684354560 up to but not including 3758096384.
        if (ram >= 3758096384L) {
            Log.d("AppListProvider", "Use 4G ram app list");
            list = new AppList4G().getAppList();

        } else if (ram >= 2684354560L && ram < 3758096384L) {
            Log.d("AppListProvider", "Use 3G ram app list");
            list = new AppList3G().getAppList();

        } else {
            model = SystemProperties.get("ro.product.model", "");
            Log.d("AppListProvider", "ro.product.model: " + model);

            long minZe500klRam = 1610612736;

            boolean isZe600kl = model.startsWith("ASUS_Z00MD");
            boolean isZe601kl = model.startsWith("ASUS_Z011D");
            boolean isZe500kl = (model.startsWith("ASUS_Z00E") || model.startsWith("ASUS_Z00RD"));

            // A match on isZe600kl or isZe601kl wins whatever the memory. isZe500kl also needs ram
            // strictly above minZe500klRam, so a ram of exactly 1610612736 falls through to the
            // default list.
            if (isZe600kl || isZe601kl){
                Log.d("AppListProvider", "Use ZE600KL, ZE601KL, 2G ram app list");
                list = new AppListZe600kl().getAppList();

            } else if (isZe500kl && (ram > minZe500klRam)){
                Log.d("AppListProvider", "Use ZE500KL, ZE500KL app list");
                list = new AppListZe500kl().getAppList();
            } else {
                Log.d("AppListProvider", "Use default app list");
                list = new AppListDefault().getAppList();
            }
       }
       return list;
    }
}
