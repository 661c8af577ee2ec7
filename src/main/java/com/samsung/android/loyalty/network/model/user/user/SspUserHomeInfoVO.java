/*
 * Read-only snapshot of a member's home data: coupon, offer and purchase counts, the level name,
 * flags for level-tab display, device registration and membership, client icon URLs, a user name
 * and event details. There are no setters, so fields change only through reflection; unfilled
 * counts read 0, flags false, and strings and the list null.
 */
package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SspUserHomeInfoVO {

  /**
   * Null, not an empty list, until it is filled.
   */
  private List<String> clientIconUrls;
  private int couponCount;
  private String deviceId;
  private boolean deviceRegisterYn;
  private String levelName;
  private boolean levelTabDisplayYn;
  private boolean loyaltyUserYn;
  private int offerCount;
  private int purchaseCount;
  private String userName;
  /** The home event to tell the member of (a level change or a block), with its level names and the admin's e-mail. */
  private String eventType;
  private String changedLevelName;
  private String downgradeLevelName;
  private String adminEmail;

  public List<String> getClientIconUrls() {
    return clientIconUrls;
  }

  public int getCouponCount() {
    return couponCount;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public boolean isDeviceRegisterYn() {
    return deviceRegisterYn;
  }

  public String getLevelName() {
    return levelName;
  }

  public boolean isLevelTabDisplayYn() {
    return levelTabDisplayYn;
  }

  /**
   * Reads the userName field under a getter whose name differs from the field's.
   */
  public String getLoyaltyUserName() {
    return userName;
  }

  public boolean isLoyaltyUserYn() {
    return loyaltyUserYn;
  }

  public int getOfferCount() {
    return offerCount;
  }

  public int getPurchaseCount() {
    return purchaseCount;
  }

  public String getEventType() {
    return eventType;
  }

  public String getChangedLevelName() {
    return changedLevelName;
  }

  public String getDowngradeLevelName() {
    return downgradeLevelName;
  }

  public String getAdminEmail() {
    return adminEmail;
  }

}
