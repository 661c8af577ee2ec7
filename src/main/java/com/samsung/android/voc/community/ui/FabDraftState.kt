/*
 * Lists three constants, NONE, LOAD and CREATE_NEW, with no attached data.
 */
package com.samsung.android.voc.community.ui

enum class FabDraftState {
    NONE, LOAD, CREATE_NEW
}
