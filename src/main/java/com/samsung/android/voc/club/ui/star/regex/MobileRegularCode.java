package com.samsung.android.voc.club.ui.star.regex;

/**
 * Brings an account name that is a mobile number to its plain 11 digits: spaces and dashes go,
 * and the country prefix +86 / 0086 / 86 before an 11-digit number is dropped. Other texts are
 * returned as they are.
 */
public class MobileRegularCode {

    public static String checkMobile(String info) {
        if (info == null) {
            return "";
        }
        String digits = info.replaceAll("[\\s-]", "");
        String number = digits.replaceFirst("^(\\+86|0086|86)(?=1\\d{10}$)", "");
        return number.matches("1\\d{10}") ? number : info;
    }
}
