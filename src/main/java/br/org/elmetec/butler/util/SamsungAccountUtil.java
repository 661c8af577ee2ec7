/*
 * Reads account fields from a sign-in result Bundle and keeps CacheUtil's cached user details in
 * step with the cached account info. Each extractor checks the key before reading and logs what it
 * found. Missing values give null for token and ID and "" for email and birthdate.
 * extractBirthdate reuses DateUtil to turn the raw birthday into DATE_AND_TIME text.
 */
package br.org.elmetec.butler.util;

import android.os.Bundle;
import android.text.TextUtils;

import br.org.elmetec.butler.model.UserDetails;

public class SamsungAccountUtil {

    /**
     * When the user-details cache is empty it is seeded from the cached account info. The result
     * depends only on that account info being non-null, not on the user-details cache.
     */
    public static boolean isLoggedIn() {
        UserDetails cachedUserDetails = CacheUtil.getInstance().getCacheSamsungAccountInfo();
        final UserDetails cacheUserDetails = CacheUtil.getInstance()
                .getCachedUserDetails();


        if (cacheUserDetails == null) {
            CacheUtil.getInstance().cacheUserDetails(cachedUserDetails);
        }

        return cachedUserDetails != null;
    }

    public static String extractAccessToken(Bundle bundle) {
        String accessToken = null;

        if (bundle != null && bundle.containsKey("access_token")) {
            accessToken = bundle.getString("access_token");
        }
        LogButler.print("Extracted Token: " + (accessToken != null ? "[present]" : "null"));
        return accessToken;
    }

    public static void samsungAccountDisconnected() {
        CacheUtil.getInstance().clearSamsungAccountInfo();
    }

    public static String extractEmail(Bundle bundle) {
        String extractedEmail = "";
        if (bundle != null && bundle.containsKey("login_id_type")) {
            String type = bundle.getString("login_id_type");
            // The login_id value is returned only when login_id_type is exactly "003"; any other
            // type leaves "".
            if (!TextUtils.isEmpty(type) && "003".equals(type)) {
                extractedEmail = bundle.getString("login_id");
            }
        }
        LogButler.print("Email: " + extractedEmail);
        return extractedEmail;
    }

    public static String extractSamsungAccountId(Bundle bundle) {
        String extractedSamsungAccountId = null;
        if (bundle != null && bundle.containsKey("user_id")) {
            extractedSamsungAccountId = bundle.getString("user_id");
        }
        LogButler.print("Samsung Account ID: " + extractedSamsungAccountId);
        return extractedSamsungAccountId;
    }

    /**
     * The birthday text goes through DateUtil.formatSamsungDate, which reads its first eight
     * characters as yyyyMMdd or uses today when it is null or shorter, and is then written in
     * DATE_AND_TIME form.
     */
    public static String extractBirthdate(Bundle bundle) {
        String formattedDate = "";
        if (bundle != null && bundle.containsKey("birthday")) {
            final String date = bundle.getString("birthday");
            LogButler.print("Retrieved birth date: " + date);
            formattedDate = DateUtil.format(DateUtil.formatSamsungDate(date), DateUtil.TypeFormatDate.DATE_AND_TIME);
        }
        return formattedDate;

    }
}
