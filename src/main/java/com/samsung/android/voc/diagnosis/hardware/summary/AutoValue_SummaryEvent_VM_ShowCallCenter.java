/*
 * Holds the customer-center list of a ShowCallCenter view-model event. The constructor rejects a
 * null list, and toString, equals and hashCode use only that list, so this event equals any
 * ShowCallCenter whose customerCenterList() is equal to it.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import com.samsung.android.voc.common.data.config.CustomerCenter;

import java.util.List;

final class AutoValue_SummaryEvent_VM_ShowCallCenter extends SummaryEvent.VM.ShowCallCenter {

  private final List<CustomerCenter> customerCenterList;

  AutoValue_SummaryEvent_VM_ShowCallCenter(
      List<CustomerCenter> customerCenterList) {
    if (customerCenterList == null) {
      throw new NullPointerException("Null customerCenterList");
    }
    this.customerCenterList = customerCenterList;
  }

  @Override
  List<CustomerCenter> customerCenterList() {
    return customerCenterList;
  }

  @Override
  public String toString() {
    return "ShowCallCenter{"
        + "customerCenterList=" + customerCenterList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SummaryEvent.VM.ShowCallCenter) {
      SummaryEvent.VM.ShowCallCenter that = (SummaryEvent.VM.ShowCallCenter) o;
      return (this.customerCenterList.equals(that.customerCenterList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 ^ customerCenterList.hashCode(); an empty list, whose hash is 1, gives
    // 1000002.
    int h = 1;
    h *= 1000003;
    h ^= customerCenterList.hashCode();
    return h;
  }

}
