/*
 * Callback for handing a new auth token string to a listener.
 */
package com.samsung.android.voc.common.util;

public interface ICommonDataListener
{
  void updateAuthToken(String authToken);
}
