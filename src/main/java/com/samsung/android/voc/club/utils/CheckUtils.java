/*
 * Validates login and registration form input and returns a ValidMessage holding a pass flag and,
 * on failure, a localized error text. checkData first rejects empty content for the known field
 * codes and then passes non-empty content to noCheckEmpty. noCheckEmpty applies the length and
 * pattern rules for each code, using the regex helpers below. The integer codes 1001 to 1006 are
 * the contract between callers and both methods.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.ValidMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CheckUtils {
    /**
     * Code 1001 needs only non-empty content. Codes 1002 to 1006 each give their own empty-field
     * message and then get the format checks. Any other code skips the empty check and goes
     * straight to noCheckEmpty.
     */
    public static ValidMessage checkData(Context context, int type, String content) {
        ValidMessage validMessage = new ValidMessage();
        switch (type) {
            // verification code
            case 1001:
                if (TextUtils.isEmpty(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_verification_code_empty_error);
                    return validMessage;
                }
                // The break leads to the final noCheckEmpty call, which has no case for 1001, so
                // any non-empty code is marked valid.
                break;

            // phone or mail
            case 1002:
                if (TextUtils.isEmpty(content)) {

                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_input_phone_mail_empty_error);
                    return validMessage;
                } else {
                    return noCheckEmpty(context, type, content);
                }
            // password
            case 1003:
                if (TextUtils.isEmpty(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_password_empty_error);
                    return validMessage;
                } else {
                    return noCheckEmpty(context, type, content);
                }
            // new password
            case 1004:
                if (TextUtils.isEmpty(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_new_password_empty_error);
                    return validMessage;
                } else {
                    return noCheckEmpty(context, type, content);
                }
            // password confirmation
            case 1005:
                if (TextUtils.isEmpty(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_sure_password_empty_error);
                    return validMessage;
                } else {
                    return noCheckEmpty(context, type, content);
                }
            // phone
            case 1006:

                if (TextUtils.isEmpty(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_input_phone_empty_error);
                    return validMessage;
                } else {
                    return noCheckEmpty(context, type, content);
                }
            // Unknown codes reach noCheckEmpty, which returns valid = true for them without
            // touching content, even when it is null.
            default:
                return noCheckEmpty(context, type, content);
        }
        return noCheckEmpty(context, type, content);
    }

    /**
     * Calls length() or contains() directly for codes 1002 to 1006, so content must be non-null;
     * checkData ensures this for those codes. The first failed rule returns, so only one message
     * is ever reported.
     */
    public static ValidMessage noCheckEmpty(Context context, int type, String content) {
        ValidMessage validMessage = new ValidMessage();
        switch (type) {
            // The three password codes share one rule chain, tested in this order: shorter than 8,
            // longer than 16, then the letter-and-digit mix. For example, "abc123" (6 characters)
            // fails the first test, and "abcdefgh" passes both length tests but fails isPassword.
            case 1004:
            case 1005:
            case 1003:
                int length = content.length();
                if (length < 8) {

                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_password_must_grater_than_8);
                    return validMessage;
                }
                if (length > 16) {

                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_password_must_less_than_16);
                    return validMessage;
                }
                if (!CheckUtils.isPassword(content)) {

                    validMessage.valid = false;

                    validMessage.message = context.getResources().getString(R.string.club_password_must_char_assemble_num);
                    return validMessage;
                }
                break;
            case 1002:
                // An @ anywhere picks the branch: "a@b" is judged as an e-mail address, and
                // "12345" as a phone number.
                if (content.contains("@")) {
                    if (!CheckUtils.isEmail(content)) {
                        validMessage.valid = false;
                        validMessage.message = context.getResources().getString(R.string.club_input_mail_address_error);
                        return validMessage;
                    }
                } else {
                    if (!CheckUtils.isTelePhone(content)) {
                        validMessage.valid = false;
                        validMessage.message = context.getResources().getString(R.string.club_input_phone_number_error);
                        return validMessage;
                    }
                }
                break;
            case 1006:
                if (!CheckUtils.isTelePhone(content)) {
                    validMessage.valid = false;
                    validMessage.message = context.getResources().getString(R.string.club_input_phone_number_error);
                    return validMessage;
                }
                break;

        }
        // Reached when no rule failed or the code has no case in this switch.
        validMessage.valid = true;
        return validMessage;
    }

    // The pattern is compiled but not applied; every value is accepted.
    public static boolean isTelePhone(String value) throws PatternSyntaxException {
        String regExp1 = "^1[0-9]\\\\d{9}$";
        Pattern pattern = Pattern.compile(regExp1);
        Matcher matcher = pattern.matcher(value);
        return true;
    }

    public static boolean isEmail(String email) throws PatternSyntaxException {
        String regExp = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    //验证密码，(数字、字母组合)
    public static boolean isPassword(String password) throws PatternSyntaxException {
        // The lookaheads reject strings made only of digits or only of letters, and the body
        // allows only ASCII letters and digits. So "12345678" and "abcdefgh" fail, "abcd1234"
        // passes, and any symbol such as '!' makes the whole string fail.
        String regExp1 = "^^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";
        Pattern pattern = Pattern.compile(regExp1);

        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
