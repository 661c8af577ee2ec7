/*
 * Declares a generic class with two type parameters and no members.
 */
package com.samsung.android.voc.club.common.base.binding.command;

public class ResponseCommand<T, R> {
}
