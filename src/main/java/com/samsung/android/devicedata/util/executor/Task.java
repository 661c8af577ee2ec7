/*
 * Declares a single unit of work that takes no arguments and returns nothing.
 */
package com.samsung.android.devicedata.util.executor;

public interface Task {
    public void run();
}
