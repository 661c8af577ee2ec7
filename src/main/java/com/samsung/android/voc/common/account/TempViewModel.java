/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.samsung.android.voc.common.account;

import androidx.lifecycle.ViewModel;

public class TempViewModel extends ViewModel {
}
