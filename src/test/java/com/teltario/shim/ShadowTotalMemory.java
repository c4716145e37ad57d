/*
 * Robolectric shadow that lets tests set the total RAM that Process reports.
 */
package com.teltario.shim;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Stand-in for the device's RAM: Robolectric answers 0 for the native
 * android.os.Process.getTotalMemory, so this shadow answers totalMemory instead.
 */
@Implements(Process.class)
public class ShadowTotalMemory extends ShadowProcess {
    /**
     * Static, so its value outlives a test; each test sets it before the code under test reads it.
     */
    static long totalMemory;

    @Implementation
    protected static long getTotalMemory() {
        return totalMemory;
    }
}
