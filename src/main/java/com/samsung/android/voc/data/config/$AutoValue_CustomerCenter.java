/*
 * Holds a customer center's phone number and summary as an immutable value compared field by
 * field. The constructor rejects null for either, so equals, hashCode and toString use both fields
 * without null checks.
 */
package com.samsung.android.voc.data.config;

// The value class that the AutoValue processor writes for the @AutoValue class CustomerCenter (its fields,
// accessors, equals, hashCode and toString); AutoValue_CustomerCenter, its Gson extension output, extends it.
abstract class $AutoValue_CustomerCenter extends CustomerCenter {

  private final String phoneNumber;
  private final String summary;

  $AutoValue_CustomerCenter(String phoneNumber, String summary) {
    // A null here throws before the object is returned, so no instance with a null field can
    // exist.
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    if (summary == null) {
      throw new NullPointerException("Null summary");
    }
    this.summary = summary;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String summary() {
    return summary;
  }

  @Override
  public String toString() {
    return "CustomerCenter{"
        + "phoneNumber=" + phoneNumber
        + ", summary=" + summary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The match is against CustomerCenter through its accessors, so any CustomerCenter with equal
    // fields counts as equal.
    if (o instanceof CustomerCenter) {
      CustomerCenter that = (CustomerCenter) o;
      return this.phoneNumber.equals(that.phoneNumber())
          && this.summary.equals(that.summary());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by the prime 1000003 and then XOR-ing the field's
    // hash; the products overflow int and wrap, which is harmless for a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= phoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= summary.hashCode();
    return h$;
  }
}
