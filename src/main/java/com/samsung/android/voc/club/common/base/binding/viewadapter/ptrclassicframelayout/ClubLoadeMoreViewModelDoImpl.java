/*
 * Declares an empty public interface that requires nothing of its implementers.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout;

public interface ClubLoadeMoreViewModelDoImpl {
}
