/*
 * Receives a single process to bind or unbind, one call per list entry.
 */
package com.teltario.shim;

 public interface BindListener {
    void bindProcess(ProcessInfo info);
    void unbindProcess(ProcessInfo info);
}
