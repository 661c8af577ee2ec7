/*
 * Plain holder for a notification's text, image link, action, ids, time and channel; every field
 * is a public string that callers set and read directly. The three constants name kinds of text,
 * but the class itself never compares any field against them. toString lists the fields one per
 * line.
 */
package com.samsung.android.loyalty.network.model.user.device;

import androidx.annotation.Keep;

@Keep
public class UserDevicePushVO {
  public static final String CONTEXT_TYPE_TEXT = "text";
  public static final String CONTEXT_TYPE_BIG_TEXT = "bigtext";
  public static final String CONTEXT_TYPE_TEXT_IMAGE = "textimage";

  public String type;
  public String id;
  public String title;
  public String subText;
  public String bigText;
  public String summary;
  public String imgUrl;
  public String action;
  public String pushId;
  public String contentType;
  public String time;
  public String channelId;

  @Override
  public String toString() {
    // Each field is followed by a newline, so the output spans several lines; channelId is not
    // included.
    return "UserDevicePushVO{"
        + "type='"
        + type
        + '\''
        + "\n"
        + ", id='"
        + id
        + '\''
        + "\n"
        + ", title='"
        + title
        + '\''
        + "\n"
        + ", subText='"
        + subText
        + '\''
        + "\n"
        + ", bigText='"
        + bigText
        + '\''
        + "\n"
        + ", summary='"
        + summary
        + '\''
        + "\n"
        + ", imgUrl='"
        + imgUrl
        + '\''
        + "\n"
        + ", action='"
        + action
        + '\''
        + "\n"
        + ", pushId='"
        + pushId
        + '\''
        + "\n"
        + ", contentType='"
        + contentType
        + '\''
        + "\n"
        + ", time='"
        + time
        + '\''
        + "\n"
        + '}';
  }
}
