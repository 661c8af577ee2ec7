/*
 * Empty ViewModel that BindingActionFragment obtains at activity scope.
 */
package com.samsung.android.voc.club.ui.login;

import androidx.lifecycle.ViewModel;

public class BindingActionFragmentViewModel extends ViewModel {
}
