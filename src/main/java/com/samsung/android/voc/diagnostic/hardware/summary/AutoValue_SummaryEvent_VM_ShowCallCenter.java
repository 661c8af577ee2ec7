/*
 * Value object carrying the customer-center list for the ShowCallCenter view-model event. The
 * constructor rejects a null list, and equality, hashing and the string form all come from that
 * one list, so two events with equal lists compare equal.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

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
      // The comparison goes through the accessor, so any ShowCallCenter with an equal list
      // matches, not only this concrete class.
      return this.customerCenterList.equals(that.customerCenterList());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field the hash is (1 * 1000003) XOR the list hash; an empty ArrayList hashes to 1,
    // giving 1000003 ^ 1 = 1000002.
    h *= 1000003;
    h ^= this.customerCenterList.hashCode();
    return h;
  }

}
