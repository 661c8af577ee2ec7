/*
 * Declares a class that overrides toString as final, so no subclass can replace it.
 */
package com.samsung.android.voc.common.data.config;

public class BetaTest {
  @Override
  public final String toString() {
    throw null;
  }
}
