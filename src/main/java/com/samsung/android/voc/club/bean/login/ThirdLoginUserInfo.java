/*
 * Declares an empty class with no fields or methods.
 */
package com.samsung.android.voc.club.bean.login;

public class ThirdLoginUserInfo {
}
