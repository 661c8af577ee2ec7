/*
 * Immutable value for the view model's show-URL event, which carries one non-null URL string.
 * Equality and the hash follow the string's own.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

final class AutoValue_SummaryEvent_VM_ShowURL extends SummaryEvent.VM.ShowURL {

  private final String url;

  AutoValue_SummaryEvent_VM_ShowURL(
      String url) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @Override
  String url() {
    return url;
  }

  @Override
  public String toString() {
    return "ShowURL{"
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SummaryEvent.VM.ShowURL with an equal url() string counts as equal, even one that is not
    // this class.
    if (o instanceof SummaryEvent.VM.ShowURL) {
      SummaryEvent.VM.ShowURL that = (SummaryEvent.VM.ShowURL) o;
      return (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 xor the string's hash, so equal URLs give equal hashes.
    h ^= url.hashCode();
    return h;
  }

}
