/*
 * Holds only an empty nested listener interface, with no other members.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.clubptrclassicframelayout;

public class ViewAdapter {

    public interface OnCheckRefreshListener {
    }
}
