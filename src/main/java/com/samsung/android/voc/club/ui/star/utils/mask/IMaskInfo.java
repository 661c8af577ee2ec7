/*
 * A masking rule that maps an account string to its display form.
 */
package com.samsung.android.voc.club.ui.star.utils.mask;

public interface IMaskInfo {
    String dealRule(String info);
}
