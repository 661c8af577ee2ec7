/*
 * Declares an empty class; its instances carry no data beyond their type.
 */
package com.samsung.android.voc.club.bean.login;

public class LoginEvent {
}
