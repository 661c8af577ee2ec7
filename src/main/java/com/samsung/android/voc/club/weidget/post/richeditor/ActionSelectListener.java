/*
 * Callback that receives the chosen editor action as a string.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

public interface ActionSelectListener {

    void onClick(String action);
}
