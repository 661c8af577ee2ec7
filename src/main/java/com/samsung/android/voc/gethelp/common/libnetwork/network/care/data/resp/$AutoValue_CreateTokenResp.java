/*
 * Immutable value holding the three token strings of a create-token response, with equality,
 * hashing and toString based on all three.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CreateTokenResp extends CreateTokenResp {

  private final String accessToken;

  private final String refreshToken;

  private final String tokenType;

  $AutoValue_CreateTokenResp(
      String accessToken,
      String refreshToken,
      String tokenType) {
    // Each field is null-checked here, so equals and hashCode below can call methods on the fields
    // without further checks. A missing value fails at construction with a NullPointerException
    // naming the field.
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    if (refreshToken == null) {
      throw new NullPointerException("Null refreshToken");
    }
    this.refreshToken = refreshToken;
    if (tokenType == null) {
      throw new NullPointerException("Null tokenType");
    }
    this.tokenType = tokenType;
  }

  @SerializedName("access_token")
  @Override
  public String accessToken() {
    return accessToken;
  }

  @SerializedName("refresh_token")
  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @SerializedName("token_type")
  @Override
  public String tokenType() {
    return tokenType;
  }

  @Override
  public String toString() {
    return "CreateTokenResp{"
        + "accessToken=" + accessToken
        + ", refreshToken=" + refreshToken
        + ", tokenType=" + tokenType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CreateTokenResp and compares through its accessors, so instances of different
    // subclasses holding equal strings compare equal.
    if (o instanceof CreateTokenResp) {
      CreateTokenResp that = (CreateTokenResp) o;
      return (this.accessToken.equals(that.accessToken()))
           && (this.refreshToken.equals(that.refreshToken()))
           && (this.tokenType.equals(that.tokenType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses multiply-then-xor per field: h starts at 1, becomes 1000003, is xored with
    // accessToken's hash, and is multiplied again before each next field. int overflow simply
    // wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.refreshToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.tokenType.hashCode();
    return h$;
  }

}
