/*
 * Holds one immutable user configuration record of nine values and defines its identity. The
 * constructor rejects a null subscription, membersDeviceId or membersId, while the other six
 * values may be null. Each accessor returns its field unchanged and carries the JSON key used for
 * it. equals and hashCode cover the same nine values with the same null handling, so equal records
 * hash alike. Being abstract, the class is instantiated through a subclass that calls this
 * constructor.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

import com.samsung.android.voc.data.config.Collection;

import java.util.List;

abstract class $AutoValue_User extends User {

  /**
   * Required and never null after construction, which is what lets equals and hashCode dereference
   * it without a check.
   */
  private final Subscription subscription;

  /**
   * Optional; the field holds the same list object that was passed in, so later changes made
   * through that list show up here.
   */
  private final List<String> userTypes;

  private final String membersDeviceId;

  private final String membersId;

  private final String firstName;

  private final String lastName;

  private final AllowFeedback allowFeedback;

  private final Collection collection;

  private final List<Reminder> reminder;

  $AutoValue_User(
      Subscription subscription,
      List<String> userTypes,
      String membersDeviceId,
      String membersId,
      String firstName,
      String lastName,
      AllowFeedback allowFeedback,
      Collection collection,
      List<Reminder> reminder) {
    // Each required value is checked before it is stored, so a failed check throws
    // NullPointerException naming the value and no instance is produced.
    if (subscription == null) {
      throw new NullPointerException("Null subscription");
    }
    this.subscription = subscription;
    this.userTypes = userTypes;
    if (membersDeviceId == null) {
      throw new NullPointerException("Null membersDeviceId");
    }
    this.membersDeviceId = membersDeviceId;
    if (membersId == null) {
      throw new NullPointerException("Null membersId");
    }
    this.membersId = membersId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.allowFeedback = allowFeedback;
    this.collection = collection;
    this.reminder = reminder;
  }

  @SerializedName("subscription")
  @Override
  public Subscription subscription() {
    return subscription;
  }

  @SerializedName("userTypes")
  @Override
  public List<String> userTypes() {
    return userTypes;
  }

  @SerializedName("membersDeviceId")
  @Override
  public String membersDeviceId() {
    return membersDeviceId;
  }

  @SerializedName("membersId")
  @Override
  public String membersId() {
    return membersId;
  }

  @SerializedName("firstName")
  @Override
  public String firstName() {
    return firstName;
  }

  @SerializedName("lastName")
  @Override
  public String lastName() {
    return lastName;
  }

  @SerializedName("allowFeedback")
  @Override
  public AllowFeedback allowFeedback() {
    return allowFeedback;
  }

  @SerializedName("collection")
  @Override
  public Collection collection() {
    return collection;
  }

  @SerializedName("reminder")
  @Override
  public List<Reminder> reminder() {
    return reminder;
  }

  @Override
  public String toString() {
    // Names every value and prints null for absent ones; for example, a record without a first
    // name shows firstName=null.
    return "User{"
        + "subscription=" + subscription + ", "
        + "userTypes=" + userTypes + ", "
        + "membersDeviceId=" + membersDeviceId + ", "
        + "membersId=" + membersId + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "allowFeedback=" + allowFeedback + ", "
        + "collection=" + collection + ", "
        + "reminder=" + reminder
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any User and reads the other side through its accessors, so a different User
    // implementation with the same nine values compares equal. Required values use equals
    // directly, and optional ones treat two nulls as equal.
    if (o instanceof User) {
      User that = (User) o;
      return (this.subscription.equals(that.subscription()))
           && ((this.userTypes == null) ? (that.userTypes() == null) : this.userTypes.equals(that.userTypes()))
           && (this.membersDeviceId.equals(that.membersDeviceId()))
           && (this.membersId.equals(that.membersId()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.allowFeedback == null) ? (that.allowFeedback() == null) : this.allowFeedback.equals(that.allowFeedback()))
           && ((this.collection == null) ? (that.collection() == null) : this.collection.equals(that.collection()))
           && ((this.reminder == null) ? (that.reminder() == null) : this.reminder.equals(that.reminder()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the values in field order: multiply by 1000003, then XOR the value's hash, with null
    // counting as 0. For example, after subscription h$ is 1000003 ^ subscription.hashCode(), and
    // int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.subscription.hashCode();
    h$ *= 1000003;
    h$ ^= (userTypes == null) ? 0 : this.userTypes.hashCode();
    h$ *= 1000003;
    h$ ^= this.membersDeviceId.hashCode();
    h$ *= 1000003;
    h$ ^= this.membersId.hashCode();
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (allowFeedback == null) ? 0 : this.allowFeedback.hashCode();
    h$ *= 1000003;
    h$ ^= (collection == null) ? 0 : this.collection.hashCode();
    h$ *= 1000003;
    h$ ^= (reminder == null) ? 0 : this.reminder.hashCode();
    return h$;
  }

}
