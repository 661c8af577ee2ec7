/*
 * Empty marker interface with no methods, constants or default behaviour.
 */
package com.samsung.android.voc.club.common.router.regex.base;

public interface ILoginRegex {
}
