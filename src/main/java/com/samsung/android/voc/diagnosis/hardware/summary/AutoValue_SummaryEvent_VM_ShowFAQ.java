/*
 * Holds the FAQ item of a ShowFAQ view-model event; a null item is rejected at construction, and
 * equality and hashing rest on the item alone, so it matches any ShowFAQ whose item() is equal.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import com.samsung.android.voc.diagnosis.faq.FAQResult;

final class AutoValue_SummaryEvent_VM_ShowFAQ extends SummaryEvent.VM.ShowFAQ {

  private final FAQResult.Item item;

  AutoValue_SummaryEvent_VM_ShowFAQ(
      FAQResult.Item item) {
    if (item == null) {
      throw new NullPointerException("Null item");
    }
    this.item = item;
  }

  @Override
  FAQResult.Item item() {
    return item;
  }

  @Override
  public String toString() {
    return "ShowFAQ{"
        + "item=" + item
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SummaryEvent.VM.ShowFAQ) {
      SummaryEvent.VM.ShowFAQ that = (SummaryEvent.VM.ShowFAQ) o;
      return (this.item.equals(that.item()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal items give equal hashes because the result is always 1000003 ^ item.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= item.hashCode();
    return h;
  }

}
