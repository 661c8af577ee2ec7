/*
 * Declares three callbacks: back-press handling, and refreshing the action bar and contents.
 */
package com.samsung.android.voc;

public interface IVocFragment {
    void onBackPressed();

    void updateActionBar();

    void updateContents();
}
