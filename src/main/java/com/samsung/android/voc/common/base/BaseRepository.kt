/*
 * Gives repositories an overridable cleanup hook that does nothing by default.
 */
package com.samsung.android.voc.common.base

abstract class BaseRepository {
 open fun onClear(){
    }
}
