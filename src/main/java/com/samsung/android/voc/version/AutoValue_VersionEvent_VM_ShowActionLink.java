/*
 * Immutable value implementation of ShowActionLink that holds one non-null URL; equality, hashing
 * and the string form all come from that URL.
 */
package com.samsung.android.voc.version;

final class AutoValue_VersionEvent_VM_ShowActionLink extends VersionEvent.VM.ShowActionLink {

  private final String url;

  AutoValue_VersionEvent_VM_ShowActionLink(
      String url) {
    // Rejecting null here lets equals and hashCode call methods on url without checks.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "ShowActionLink{"
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ShowActionLink implementation can be equal to this one, and URLs are compared by
    // content.
    if (o instanceof VersionEvent.VM.ShowActionLink) {
      VersionEvent.VM.ShowActionLink that = (VersionEvent.VM.ShowActionLink) o;
      return (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is (1 * 1000003) XOR url.hashCode(), so equal URLs always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }

}
