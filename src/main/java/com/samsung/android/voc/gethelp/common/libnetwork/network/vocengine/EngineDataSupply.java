/*
 * Declares a one-method functional interface, so a lambda or method reference can hand over a
 * nullable string on request.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import androidx.annotation.Nullable;

@FunctionalInterface
public interface EngineDataSupply {
  /**
   * 提供业务数据
   *
   * @return 当前的业务数据
   */
  @Nullable
  String supplyData();
}
