package com.samsung.android.community;

/**
 * The forum module's ids of bindable properties (the data binding compiler's output for this
 * module, written from the names its bindings use): _all is 0, the others dense in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int comment = 2;

  public static final int contest = 3;

  public static final int enableReply = 4;

  public static final int favoriteFlag = 5;

  public static final int feeds = 6;

  public static final int holder = 7;

  public static final int isActive = 8;

  public static final int isGallery = 9;

  public static final int isMe = 10;

  public static final int isMyPost = 11;

  public static final int isReadOnly = 12;

  public static final int isRefreshing = 13;

  public static final int like = 14;

  public static final int likeCount = 15;

  public static final int myLikeFlag = 16;

  public static final int position = 17;

  public static final int post = 18;

  public static final int postType = 19;

  public static final int selected = 20;

  public static final int userInfo = 21;

  public static final int viewHolder = 22;

  public static final int writer = 23;
}
