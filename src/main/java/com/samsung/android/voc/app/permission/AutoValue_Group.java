/*
 * Immutable holder for a Group's one title integer; equals and hashCode depend on that integer
 * alone, so two Groups with the same title compare equal and hash alike.
 */
package com.samsung.android.voc.app.permission;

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
    h$ ^= title;
    return h$;
  }
}
