/*
 * Declares one method that hands back a value as a String.
 */
package com.samsung.android.sdk.spage.card;

public interface FieldData {
  public String getData();
}
