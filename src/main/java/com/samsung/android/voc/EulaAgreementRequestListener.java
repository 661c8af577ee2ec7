/*
 * Runs when the EULA agreement request returns. It records the user agreement for analytics, turns
 * the marketing notification group on or off from the given check box, and sends the notification
 * settings with a MarketingNotificationListener that points back to this object. It then shows a
 * toast with the app name, today's date and the settings label, using the enabled or disabled
 * wording from the same check box. A failed request only shows the common server error dialog, and
 * the progress callbacks do nothing.
 */
package com.samsung.android.voc;

import android.text.format.DateFormat;
import android.widget.CheckBox;
import android.widget.Toast;

import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.smp.VocNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Handles the EULA agreement response: stores the marketing choice, sends the
 * notification settings to the server and shows the result as a toast.
 */

class EulaAgreementRequestListener implements VocEngine.IListener {
    /**
     * Package-private so MarketingNotificationListener can reach the activity for its own error
     * dialog.
     */
    final UserBlockActivity activity;
    /**
     * Read twice in onServerResponse, so its checked state at that moment sets both the
     * notification group and the toast wording.
     */
    final private CheckBox marketingCheckBox;

    EulaAgreementRequestListener(UserBlockActivity activity, CheckBox marketingCheckBox) {
        this.activity = activity;
        this.marketingCheckBox = marketingCheckBox;
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responseBody) {
        SamsungAnalyticsModule.setUserAgreement(true);

        VocNotification.Group.MARKETING.setEnable(marketingCheckBox.isChecked());
        VocNotification.sendToServer(new MarketingNotificationListener(this));

        String message;
        // The community brand string is used on JP devices, app_name otherwise.
        String appName = SecUtilityWrapper.isJPDevice() ? activity.getString(R.string.brand_name_community_v2) : activity.getString(R.string.app_name);
        // Asks the platform for the locale's preferred layout of a month, day and four-digit-year
        // skeleton. toPattern returns that same pattern string, which goes through
        // Utility.removeDateSeparatorChar before today's date is formatted with it.
        String datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        String format = sdf.toPattern();
        SimpleDateFormat format2 = new SimpleDateFormat(Utility.removeDateSeparatorChar(format));
        String nowDate = format2.format(new Date(System.currentTimeMillis()));
        String setting = activity.getString(R.string.settings);
        // Both resources get the same three arguments in the same order: app name, formatted date,
        // settings label.
        if (marketingCheckBox.isChecked()) {
            message = String.format(activity.getString(R.string.marketing_notification_enabled), appName, nowDate, setting);
        } else {
            message = String.format(activity.getString(R.string.marketing_notification_disabled), appName, nowDate, setting);
        }

        // Uses the application context because UserBlockActivity calls finish() right after it
        // starts the request that leads here.
        ToastUtil.show(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDownloadProgress(int requestId, long bytesDone, long bytesTotal) {

    }

    @Override
    public void onUploadProgress(int requestId, long bytesDone, long bytesTotal) {

    }

    @Override
    public void onException(int requestId, VocEngine.RequestType requestType, int statusCode, int exceptionCode,
                            String exception) {
        DialogsCommon.showServerErrorDialog(activity, exceptionCode);
    }
}
