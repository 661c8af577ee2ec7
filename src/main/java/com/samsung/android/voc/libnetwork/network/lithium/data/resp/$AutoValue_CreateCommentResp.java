/*
 * Holds the reply to creating a comment as one immutable value: an error text, an endoint text, a
 * numeric id and a status text. The constructor turns away null in any of the three strings, so
 * the accessors never return null. Because of that, equals and hashCode can call methods on the
 * fields without null checks.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

// The value class that the AutoValue processor writes for the @AutoValue class CreateCommentResp (its fields,
// accessors, equals, hashCode and toString); AutoValue_CreateCommentResp, its Gson extension output, extends it.
abstract class $AutoValue_CreateCommentResp extends CreateCommentResp {

  private final String error;
  private final String endoint;
  private final int id;
  private final String status;

  /**
   * The checks run in the order error, endoint, status, and the exception names the first null
   * one. id is a primitive, so it needs no check.
   */
  $AutoValue_CreateCommentResp(String error, String endoint, int id, String status) {
    if (error == null) {
      throw new NullPointerException("Null error");
    }
    this.error = error;
    if (endoint == null) {
      throw new NullPointerException("Null endoint");
    }
    this.endoint = endoint;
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
  public String endoint() {
    return endoint;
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
    return "CreateCommentResp{"
        + "error=" + error
        + ", endoint=" + endoint
        + ", id=" + id
        + ", status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This uses instanceof, not a class comparison, and reads the other side through its
    // accessors. So any CreateCommentResp with the same four values is equal to this one.
    if (o instanceof CreateCommentResp) {
      CreateCommentResp that = (CreateCommentResp) o;
      return this.error.equals(that.error())
          && this.endoint.equals(that.endoint())
          && this.id == that.id()
          && this.status.equals(that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing the field's hash. Int
    // overflow wraps silently. Because the fields are folded in order, swapping two field values
    // usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= error.hashCode();
    h$ *= 1000003;
    h$ ^= endoint.hashCode();
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    return h$;
  }
}
