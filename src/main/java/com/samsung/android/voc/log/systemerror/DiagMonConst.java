/*
 * Keeps the last three characters of the build's incremental version, which DiagMon sends as
 * ClientV.
 */
package com.samsung.android.voc.log.systemerror;

import android.os.Build;

public class DiagMonConst {
    static final String VAL_EXT_CLIENT_V = Build.VERSION.INCREMENTAL.substring(Build.VERSION.INCREMENTAL.length() - 3);
}
