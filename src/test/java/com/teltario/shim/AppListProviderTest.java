/*
 * Checks how AppListProvider picks its process list from total RAM and the ro.product.model
 * property. Each case sets the shadowed RAM and the model, then compares the toString forms of the
 * returned entries with strings built by entries, so the order of the list matters as well as its
 * content.
 */
package com.teltario.shim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListProviderTest {
    /**
     * Expected lists; entries builds the same ProcessInfo text for each app name, so "camera"
     * gives ProcessInfo{com.teltario.camera/com.teltario.camera.DummyService}.
     */
    private static final List DEFAULT = entries("shim", "asusincallui");
    private static final List THREE = entries("shim", "asusincallui", "camera");
    private static final List FOUR = entries("shim", "asusincallui", "camera", "gallery", "contacts", "taskwidget");

    private static List entries(String... apps) {
        List list = new ArrayList();
        for (String app : apps) {
            list.add("ProcessInfo{com.teltario." + app + "/com.teltario." + app + ".DummyService}");
        }
        return list;
    }

    /**
     * Both inputs are static state that is read when getAppList runs, so each call sets both
     * before it builds a new provider.
     */
    private static List choose(long ram, String model) {
        ShadowTotalMemory.totalMemory = ram;
        ShadowSystemProperties.override("ro.product.model", model);
        List names = new ArrayList();
        for (Object info : new AppListProvider().getAppList()) {
            names.add(info.toString());
        }
        return names;
    }

    @Test
    public void ramThresholdsPickTheRamLists() {
        // Each boundary is probed on both sides: 3758096384 bytes (3.5 GiB) still gives the
        // longest list and one byte less drops to THREE, and 2684354560 (2.5 GiB) gives THREE
        // while one byte less gives the default.
        assertEquals(FOUR, choose(3758096384L, ""));
        assertEquals(THREE, choose(3758096383L, ""));
        assertEquals(THREE, choose(2684354560L, ""));
        assertEquals(DEFAULT, choose(2684354559L, ""));
    }

    @Test
    public void ze600klAndZe601klModelsPickTheirList() {
        assertEquals(THREE, choose(1073741824L, "ASUS_Z00MD"));
        assertEquals(THREE, choose(1073741824L, "ASUS_Z011DA"));
    }

    @Test
    public void ze500klModelsNeedMoreThan1536MiB() {
        assertEquals(THREE, choose(1610612737L, "ASUS_Z00ED"));
        assertEquals(THREE, choose(1610612737L, "ASUS_Z00RD"));
        assertEquals(DEFAULT, choose(1610612736L, "ASUS_Z00ED"));
        assertEquals(DEFAULT, choose(1610612736L, "ASUS_Z00RD"));
    }

    @Test
    public void unknownOrEmptyModelPicksTheDefaultList() {
        assertEquals(DEFAULT, choose(2147483648L, "Pixel 8"));
        assertEquals(DEFAULT, choose(2147483648L, ""));
    }
}
