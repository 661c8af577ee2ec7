/*
 * Gson payload of device and account details: model, IMEI, serial, e-mail, MCC, MNC, CSC,
 * language, type, command, version code, EULA date, a guid, and a paired watch's serial, model and
 * IMEI. @SerializedName fixes each JSON key to the given string, so renaming a Java field does not
 * change its key. @Keep keeps the class from being removed or renamed during shrinking.
 */
package com.samsung.android.loyalty.ui.benefit.web;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GalaxyGiftModel {

  @SerializedName("model") public String model;
  @SerializedName("imei") public String imei;
  @SerializedName("serial") public String serial;
  @SerializedName("email") public String email;
  @SerializedName("MCC") public String MCC;
  @SerializedName("MNC") public String MNC;
  @SerializedName("CSC") public String CSC;
  @SerializedName("lang") public String lang;
  @SerializedName("type") public String type;
  @SerializedName("cmd") public String cmd;
  @SerializedName("version_code") public String version_code;
  @SerializedName("eula_date") public String eula_date;

  @SerializedName("guid") public String guid;

  @SerializedName("watch_serial") public String watch_serial;
  @SerializedName("watch_model") public String watch_model;
  @SerializedName("watch_imei") public String watch_imei;

  @Override
  public String toString() {
    // Prints under the label PaymentPayload; guid and watch_imei are not included, and the watch
    // serial and model come before version_code.
    return "PaymentPayload{"
        + "model='"
        + model
        + '\''
        + ", imei='"
        + imei
        + '\''
        + ", serial='"
        + serial
        + '\''
        + ", email='"
        + email
        + '\''
        + ", MCC='"
        + MCC
        + '\''
        + ", MNC='"
        + MNC
        + '\''
        + ", CSC='"
        + CSC
        + '\''
        + ", lang='"
        + lang
        + '\''
        + ", type='"
        + type
        + '\''
        + ", cmd='"
        + cmd
        + '\''
        + ", watch_serial='"
        + watch_serial
        + '\''
        + ", watch_model='"
        + watch_model
        + '\''
        + ", version_code='"
        + version_code
        + '\''
        + ", eula_date='"
        + eula_date
        + '\''
        + '}';
  }
}
