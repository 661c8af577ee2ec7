/*
 * Value object carrying the FAQ item for the ShowFAQ view-model event. A null item is rejected at
 * construction, and equality, hashing and the string form all come from that item alone.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import com.samsung.android.voc.diagnostic.faq.FAQResult;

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
      // Any ShowFAQ implementation with an equal item counts as equal, since the comparison goes
      // through item().
      return this.item.equals(that.item());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.item.hashCode();
    return h;
  }

}
