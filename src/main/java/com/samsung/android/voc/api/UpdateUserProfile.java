/*
 * Decides whether the signed-in account's profile must be uploaded, performs the upload, and
 * caches the results in default SharedPreferences. needToSend compares the stored encrypted user
 * id with the current one. It clears the cached id, loyalty values and first-call date when an
 * upload is needed or no account remains. sendToServer requests the first-call date;
 * FirstCallListener then builds the profile parameters and issues a USER_PROFILE request.
 * ServerListener stores the id, loyalty values and date from the reply, clears the id on failure,
 * and forwards both outcomes to the caller's listener.
 */
package com.samsung.android.voc.api;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.util.FirstCallUtil;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.common.account.AccountObserver;
import com.samsung.android.voc.common.account.SamsungAccountInfo;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.log.CallDropLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateUserProfile {
    final static String TAG = UpdateUserProfile.class.getSimpleName();

    /**
     * Returns false in only two cases: no user id and no valid account (after the cache is
     * cleared), or a current encrypted id equal to the one stored after the last upload. Every
     * other path returns true. Each true path clears the cache first, except the one with no user
     * id but a valid account.
     */
    public static boolean needToSend(@NonNull Context context,
                                     @NonNull SamsungAccountInfo.Bean accountBean,
                                     @Nullable Account globalSAccount) {
        if (TextUtils.isEmpty(accountBean.mUserId)) {
            if (globalSAccount == null || !SamsungAccountManager.getInstance().checkValidationState()) {
                removeEncryptedUserId(context);
                removeLoyaltyData(context);
                removeFirstCallDate(context);
                return false;
            }

        } else {
            boolean isCallDateEmptyAtKR = false;
            // Only for country code KR: a stored first-call date of 0 or less counts as missing.
            if (TextUtils.equals(GlobalData.getCountryCode(), "KR")) {
                if (getFirstCallDate(context) <= 0)
                    isCallDateEmptyAtKR = true;
            }
            Log.d(TAG, "[needToSend] isCallDateEmptyAtKR : " + isCallDateEmptyAtKR);

            boolean isCallDateExist = true;
            if (TextUtils.isEmpty(FirstCallUtil.getLastKnownFirstCall()))
                isCallDateExist = false;
            Log.d(TAG, "[needToSend] isCallDateExist : " + isCallDateExist);

            // Example: in KR with no stored date but a known first call, the cache is cleared and
            // true is returned without comparing ids, so the upload can store the date.
            if (isCallDateEmptyAtKR && isCallDateExist) {
                removeEncryptedUserId(context);
                removeLoyaltyData(context);
                removeFirstCallDate(context);
            } else {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                // An empty stored id skips the comparison and leads straight to clearing and
                // returning true.
                if (!TextUtils.isEmpty(sharedPreferences.getString("encryptedSAID", ""))) {

                    String encryptString = SamsungAccountInfo.getEncryptedString(SamsungAccountInfo
                            .getDefaultSharedPreferences(context), "user_id");
                    String prevEncryptString = sharedPreferences.getString("encryptedSAID", "");
                    if (TextUtils.equals(encryptString, prevEncryptString)) {
                        return false;
                    }
                }
                removeEncryptedUserId(context);
                removeLoyaltyData(context);
                removeFirstCallDate(context);
            }
        }
        return true;
    }

    static void removeFirstCallDate(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove("firstCallDate").apply();
    }

    static long getFirstCallDate(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no date is stored.
        return sharedPreferences.getLong("firstCallDate", 0);
    }

    /**
     * The value goes through String.valueOf, so a Long, an Integer or numeric text all parse;
     * anything else, including a null value that becomes the text null, throws
     * NumberFormatException. Dates of 0 or less are not stored.
     */
    static void setFirstCallDate(@NonNull Context context, Map<String, Object> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            Log.d(TAG, "setFirstCallDate");

            if (dataMap.containsKey("firstCallDate")) {
                long firstCallDate = Long.parseLong(String.valueOf(dataMap.get("firstCallDate")));
                Log.d(TAG, "firstCallDate : " + firstCallDate);
                if (firstCallDate > 0) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("firstCallDate", firstCallDate);
                    editor.apply();
                }
            } else {
                Log.d(TAG, "firstCallDate is empty");
            }
        }
    }

    static void removeEncryptedUserId(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove("encryptedSAID").apply();
    }

    static void setEncryptedUserId(@NonNull Context context, @NonNull String encryptedStr) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Written only by ServerListener after a response; needToSend compares the current id
        // against this value.
        sharedPreferences.edit().putString("encryptedSAID", encryptedStr).apply();
    }

    /**
     * Values are cast to String, so a non-String value throws ClassCastException; an empty or
     * missing value leaves the existing entry unchanged.
     */
    static void setLoyaltyData(@NonNull Context context, Map<String, Object> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            Log.d(TAG, "setLoyaltyData");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            String string = (String) dataMap.get("loyaltyHostBase");
            if (!TextUtils.isEmpty(string)) {
                editor.putString("loyaltyHostBase", string);
                Log.d(TAG, string);
            }

            string = (String) dataMap.get("loyaltyDeviceId");
            if (!TextUtils.isEmpty(string)) {
                editor.putString("loyaltyDeviceId", string);
                Log.d(TAG, string);
            }
            editor.apply();
        }
    }

    static void removeLoyaltyData(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Log.d(TAG, "removeLoyaltyData");

        // Both keys are removed in one apply.
        editor.remove("loyaltyHostBase");
        editor.remove("loyaltyDeviceId");
        editor.apply();
    }

    public static void sendToServer(@NonNull Context context,
                                    @NonNull SamsungAccountInfo.Bean accountBean,
                                    @Nullable VocEngine.IListener iListener) {
        // Same call with no first or last name, so neither is put in the request.
        sendToServer(context, accountBean, null, null, iListener);
    }

    /**
     * Nothing happens unless there is a user id or a device account. With both, the first-call
     * request starts at once. With an account but no user id yet, an observer waits for the next
     * account change, removes itself so it fires only once, and then makes the same request. A
     * user id without a device account sends nothing.
     */
    public static void sendToServer(@NonNull Context context,
                                    @NonNull SamsungAccountInfo.Bean accountBean,
                                    String firstName, String lastName,
                                    @Nullable VocEngine.IListener iListener) {
        @Nullable Account globalSAccount = SamsungAccountManager.checkAccount(context);

        if (!TextUtils.isEmpty(accountBean.mUserId) || globalSAccount != null) {
            if (!TextUtils.isEmpty(accountBean.mUserId) && globalSAccount != null) {
                String encryptedString = SamsungAccountInfo.getEncryptedString(SamsungAccountInfo
                        .getDefaultSharedPreferences(context), "user_id");
                FirstCallUtil.requestFirstCall(new FirstCallListener(context, encryptedString, firstName,
                        lastName, iListener));
            }

            if (TextUtils.isEmpty(accountBean.mUserId) && globalSAccount != null) {
                AccountObserver accountObserver = new AccountObserver() {
                    @Override
                    public void onChanged(Bundle bundle) {
                        SamsungAccountManager.getInstance().deleteObserver(this);
                        String encryptedString = SamsungAccountInfo.getEncryptedString(SamsungAccountInfo
                                .getDefaultSharedPreferences(context), "user_id");
                        FirstCallUtil.requestFirstCall(new FirstCallListener(context, encryptedString, firstName,
                                lastName, iListener));
                    }
                };
                SamsungAccountManager.getInstance().addObserver(accountObserver);
            }
        }
    }

    /**
     * Takes the date from FirstCallUtil.getLastKnownFirstCall rather than from the callback
     * argument, which is only logged.
     */
    static class FirstCallListener implements FirstCallUtil.FirstCallRunnable {

        private Context mContext;
        private String mEncryptedUserId;
        private String mFirstName;
        private String mLastName;
        private VocEngine.IListener mListener;

        FirstCallListener(@NonNull Context context, String userId,
                          String firstName, String lastName, @Nullable VocEngine.IListener listener) {
            mContext = context;
            mEncryptedUserId = userId;
            mFirstName = firstName;
            mLastName = lastName;
            mListener = listener;
        }

        @Override
        public void run(String firstCallDate) {
            Log.d("FirstCall", "" + firstCallDate);

            UserData instance = UserData.getInstance();
            String firstName = mFirstName;
            String lastName = mLastName;
            String productCode = instance.getProductCode();
            String firstCallDateStr = FirstCallUtil.getLastKnownFirstCall();
            boolean locationAgreement = CallDropLog.isLocationAgree();
            long firstCallDateMillis = 0;

            // The text must match yyyy-MM-dd HH:mm:ss in the default time zone; if parsing fails,
            // the trace is printed and the millis stay 0, so no date is sent.
            if (!TextUtils.isEmpty(firstCallDateStr)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parseDate = format.parse(firstCallDateStr);
                    firstCallDateMillis = parseDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, Object> paramMap = new HashMap<>();

            if (!TextUtils.isEmpty(firstName))
                paramMap.put("firstName", firstName);
            if (!TextUtils.isEmpty(lastName))
                paramMap.put("lastName", lastName);
            if (!TextUtils.isEmpty(productCode))
                paramMap.put("productCode", productCode);
            else
                Log.d(TAG, " [FirstCallListener] productCode is empty");
            // Always present, as the text true or false.
            paramMap.put("locationAgreement", Boolean.valueOf(locationAgreement).toString());
            if (firstCallDateMillis > 0)
                paramMap.put("firstCallDate", firstCallDateMillis);

            // Removes entries whose value is an empty CharSequence; non-text values, such as the
            // Long date, are always kept.
            Iterator<Map.Entry<String, Object>> iter = paramMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> item = iter.next();
                Object obj = item.getValue();
                if ((obj instanceof CharSequence)) {
                    if (TextUtils.isEmpty((CharSequence)obj)) {
                        iter.remove();
                    }
                }
            }

            // The encrypted id read before the request is passed on, so the id saved after the
            // reply is the one the upload was made for.
            ApiManager.getInstance().request(new ServerListener(mContext, mEncryptedUserId, mListener),
                    VocEngine.RequestType.USER_PROFILE, paramMap);
        }
    }

    /**
     * Wraps the caller's listener: it updates the local cache first, then forwards the callback.
     */
    static class ServerListener implements VocEngine.IListener {

        private Context mContext;
        private String mEncryptedUserID;
        private VocEngine.IListener mTargetListener;

        ServerListener(@NonNull Context context, String encryptedID, @Nullable VocEngine.IListener iListener) {
            mContext = context;
            mEncryptedUserID = encryptedID;
            mTargetListener = iListener;
        }

        @Override
        public void onServerResponse(int transactionNum,
                                     VocEngine.RequestType reqType, int statusCode,
                                     List<Map<String, Object>> dataList) {
            // Saved for every response, whatever the statusCode, so a later needToSend for the
            // same id can return false.
            setEncryptedUserId(mContext, mEncryptedUserID);
            if (dataList != null && !dataList.isEmpty()) {
                // Only the first map of the reply is read for loyalty values and the first-call
                // date.
                setLoyaltyData(mContext, dataList.get(0));
                setFirstCallDate(mContext, dataList.get(0));
            }

            if (mTargetListener != null) {
                mTargetListener.onServerResponse(transactionNum, reqType, statusCode, dataList);
            }
        }

        /**
         * Progress callbacks are not forwarded to the caller's listener.
         */
        @Override
        public void onUploadProgress(int transactionNum, long totalBytesRead, long contentLength) {
        }

        @Override
        public void onDownloadProgress(int transactionNum, long totalBytesRead, long contentLength) {
        }

        @Override
        public void onException(int transactionNum, VocEngine.RequestType reqType, int flag, int keyCode, String keyMsg) {
            Log.d(TAG, "onException : " + flag + keyCode + keyMsg);
            // Clearing the stored id makes the next needToSend for this account return true, so
            // the upload is tried again.
            removeEncryptedUserId(mContext);

            if (mTargetListener != null) {
                mTargetListener.onException(transactionNum, reqType, flag, keyCode, keyMsg);
            }
        }
    }
}
