/*
 * Immutable value holding one int title. It is equal to any Group with the same title, whatever
 * its class.
 */
package com.samsung.android.voc.setting.permission;

final class AutoValue_Group extends Group {

  private final int title;

  AutoValue_Group(
      int title) {
    this.title = title;
  }

  @Override
  int title() {
    return title;
  }

  @Override
  public String toString() {
    return "Group{"
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Group) {
      Group that = (Group) o;
      return (this.title == that.title());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Mixes the title into a fixed odd multiplier, so equal titles give equal hashes; for example,
    // title 5 gives 1000003 ^ 5 = 1000006.
    h$ ^= title;
    return h$;
  }

}
