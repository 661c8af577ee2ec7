/*
 * Empty package-private interface; it declares no methods or constants.
 */
package com.samsung.android.app.galaxyfinder.index.api.modules;

interface SearchContentProvider {

}
