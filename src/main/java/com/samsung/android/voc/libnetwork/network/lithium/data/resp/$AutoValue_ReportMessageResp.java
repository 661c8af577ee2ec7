package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

// The value class that the AutoValue processor writes for the @AutoValue class ReportMessageResp (its fields,
// accessors, equals, hashCode and toString); AutoValue_ReportMessageResp, its Gson extension output, extends it.
abstract class $AutoValue_ReportMessageResp extends ReportMessageResp {

  private final String error;
  private final String status;

  $AutoValue_ReportMessageResp(String error, String status) {
    if (error == null) {
      throw new NullPointerException("Null error");
    }
    this.error = error;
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
  public String status() {
    return status;
  }

  @Override
  public String toString() {
    return "ReportMessageResp{"
        + "error=" + error
        + ", status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportMessageResp) {
      ReportMessageResp that = (ReportMessageResp) o;
      return this.error.equals(that.error())
          && this.status.equals(that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= error.hashCode();
    h$ *= 1000003;
    h$ ^= status.hashCode();
    return h$;
  }
}
