/*
 * Holds the nested factory interface that LineManagers$1 through $5 implement.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview;

public class LineManagers {

    public interface LineManagerFactory {
    }
}
