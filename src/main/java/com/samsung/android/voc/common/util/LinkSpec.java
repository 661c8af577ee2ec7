/*
 * Holds a URL with the start and end offsets of its text span.
 */
package com.samsung.android.voc.common.util;

class LinkSpec
{
  int end;
  int start;
  String url;
}
