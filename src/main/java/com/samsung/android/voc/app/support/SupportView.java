/*
 * Declares an empty package-private interface, visible only inside this package.
 */
package com.samsung.android.voc.app.support;

interface SupportView {
}
