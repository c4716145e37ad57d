/*
 * Queues binding or unbinding for every ProcessInfo in a given list.
 */
package com.teltario.shim;

import java.util.List;

 public interface BatchScheduler {
    void scheduleBind(List list);
    void scheduleUnbind(List list);
}
