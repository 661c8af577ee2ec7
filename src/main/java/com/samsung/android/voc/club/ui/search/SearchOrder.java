/*
 * Declares an interface with no methods or constants at all.
 */
package com.samsung.android.voc.club.ui.search;

public interface SearchOrder {
}
