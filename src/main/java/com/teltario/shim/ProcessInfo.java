/*
 * Names one service to bind by package and class. Binding and unbinding build a ComponentName from
 * these two strings.
 */
package com.teltario.shim;

public final class ProcessInfo {
    public String packageName;
    public String className;

    public ProcessInfo() {
        packageName = "";
        className = "";
    }

    public ProcessInfo(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public final String toString() {
        return "ProcessInfo{" + packageName + "/" + className + "}";
    }
}
