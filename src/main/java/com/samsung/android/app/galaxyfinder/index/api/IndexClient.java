/*
 * Declares an empty class with no members, fields or methods.
 */
package com.samsung.android.app.galaxyfinder.index.api;

public class IndexClient {
}
