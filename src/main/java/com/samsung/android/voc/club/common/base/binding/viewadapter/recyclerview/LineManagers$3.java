/*
 * Implements the line-manager factory interface and defines only a public no-argument constructor.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview;

class LineManagers$3 implements LineManagers.LineManagerFactory {
    public LineManagers$3() {
    }
}
