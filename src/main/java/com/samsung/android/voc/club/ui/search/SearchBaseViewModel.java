/*
 * Common parent type for the items SearchBindingViewAdapter binds.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.lifecycle.ViewModel;

public class SearchBaseViewModel extends ViewModel {

    public SearchBaseViewModel() {

    }

}
