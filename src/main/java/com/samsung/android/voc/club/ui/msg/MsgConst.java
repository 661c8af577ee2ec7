/*
 * Groups two source-retained annotation types, MsgType and MsgItemType, which declare no elements
 * and do not survive compilation.
 */
package com.samsung.android.voc.club.ui.msg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgConst {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {


    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgItemType {


    }


}
