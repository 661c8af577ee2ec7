/*
 * Describes a routable item by its URL, target type and link type.
 */
package com.samsung.android.voc.club.common.router.regex.base;

public interface Routeable {


    String getUrl();

    String getTargetType();
    /**
     *
     * @return 跳转类型
     */
    String getLinkType();

}
