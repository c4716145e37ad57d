/*
 * Supplies the list of ProcessInfo entries that the service should bind.
 */
package com.teltario.shim;

import java.util.List;

public interface AppListSource {
    List getAppList();
}
