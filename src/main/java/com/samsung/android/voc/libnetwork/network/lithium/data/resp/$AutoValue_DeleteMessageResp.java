/*
 * Holds the reply to deleting a message as one immutable value: an error text, a numeric id and a
 * status text. Null in either string is turned away at construction. After that, every accessor
 * returns a non-null value, and equals and hashCode can use the fields directly.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

// The value class that the AutoValue processor writes for the @AutoValue class DeleteMessageResp (its fields,
// accessors, equals, hashCode and toString); AutoValue_DeleteMessageResp, its Gson extension output, extends it.
abstract class $AutoValue_DeleteMessageResp extends DeleteMessageResp {

  private final String error;
  private final int id;
  private final String status;

  /**
   * Null error is checked before null status, so when both are null the exception names error.
   */
  $AutoValue_DeleteMessageResp(String error, int id, String status) {
    if (error == null) {
      throw new NullPointerException("Null error");
    }
    this.error = error;
    this.id = id;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
  }

  @Override
  public String error() {
    return error;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String toString() {
    return "DeleteMessageResp{"
        + "error=" + error
        + ", id=" + id
        + ", status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Values are compared through the accessors of any DeleteMessageResp, so a subclass instance
    // with the same error, id and status counts as equal.
    if (o instanceof DeleteMessageResp) {
      DeleteMessageResp that = (DeleteMessageResp) o;
      return this.error.equals(that.error())
          && this.id == that.id()
          && this.status.equals(that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. The id
    // goes in as its own int value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= error.hashCode();
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    return h$;
  }
}
