/*
 * Keeps one instance holding the application context. getUnifiedPaymentData builds a new
 * UnifiedPaymentData on each call. It copies the five server parts from PaymentDataVO and fills
 * the user info from UserData, the email argument and the store's country. It fills the device
 * info from Build, the default locale, UserData's MCC and CommonData's version name.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.content.Context;
import android.os.Build;

import com.samsung.android.loyalty.network.model.benefit.billing.PaymentDataVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.data.config.CommonData;
import com.sec.android.app.billing.helper.DeviceInfo;
import com.sec.android.app.billing.helper.UnifiedPaymentData;
import com.sec.android.app.billing.helper.UserInfo;

import java.util.Locale;

/**
 * Turns the loyalty server's payment data of a care pack into the billing request's data: its
 * server, payment, product, store and signature, the member and this device.
 */
public class UnifiedPaymentDataHelper {
    private static UnifiedPaymentDataHelper instance;
    private final Context context;

    private UnifiedPaymentDataHelper(Context context) {
        // Keeps the application context so the long-lived instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UnifiedPaymentDataHelper getInstance(Context context) {
        // Only the first caller's context is used. Later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new UnifiedPaymentDataHelper(context);
        }
        return instance;
    }

    public UnifiedPaymentData getUnifiedPaymentData(PaymentDataVO paymentDataVO, String emailAddress) {
        UnifiedPaymentData data = new UnifiedPaymentData();
        // The billing, payment, product, store and signature parts are assigned as PaymentDataVO
        // returns them.
        data.billingServerInfo = paymentDataVO.getBillingServerInfo();
        data.paymentInfo = paymentDataVO.getPaymentInfo();
        data.productInfo = paymentDataVO.getProductInfo();
        data.serviceStoreInfo = paymentDataVO.getServiceStoreInfo();
        data.signatureInfo = paymentDataVO.getSignatureInfo();

        UserData userData = UserData.getInstance();
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userData.getSaUserId();
        // The email comes from the caller, not from UserData.
        userInfo.userEmail = emailAddress;
        userInfo.userName = userData.getSaUserName();
        // A payment with no store info gives a null country instead of failing on the lookup.
        userInfo.userCountry = paymentDataVO.getServiceStoreInfo() == null ? null : paymentDataVO.getServiceStoreInfo().getCountry();
        data.userInfo = userInfo;

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceModel = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.languageCode = Locale.getDefault().getLanguage();
        // Both codes come from the default locale, so en_US gives "en" and "US". The mobile
        // country code on the next line is read separately through UserData.
        deviceInfo.countryCode = Locale.getDefault().getCountry();
        deviceInfo.mobileCountryCode = userData.getMCC(context);
        deviceInfo.appVersion = CommonData.getVersionName();
        data.deviceInfo = deviceInfo;
        return data;
    }
}
