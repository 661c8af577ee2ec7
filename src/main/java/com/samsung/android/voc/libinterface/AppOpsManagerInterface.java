/*
 * Declares a single operation that sets an app-op mode for a package and uid.
 */
package com.samsung.android.voc.libinterface;

public interface AppOpsManagerInterface {

    public void setMode(int op, int uid, String pkgName, int mode);

}
