/*
 * Routes settings action links to the screens that handle them. The action overloads ask
 * ActionUri.canPerformActionLink whether a link can be handled. If not, they log it and drop it;
 * otherwise they hand it, with this class and the Bundle, to ActionLinkExecutor. Each method
 * tagged with @ActionUriConnector pairs one ActionUri constant with a Performer. All but the
 * permission one just open a fixed activity through ActivityPerformer.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.setting.configmode.ConfigModeActivity;
import com.samsung.android.voc.setting.license.LicenseActivity;
import com.samsung.android.voc.setting.permission.PermissionActivity;
import com.samsung.android.voc.setting.userdata.LeaveServiceActivity;
import com.samsung.android.voc.setting.version.VersionActivity;

public class SettingPerformerFactory {
   private static final String TAG = SettingPerformerFactory.class.getSimpleName();

   /**
    * Convenience form: uses the constant's string form and passes no extra data.
    */
   public static void action(Context context, ActionUri uri) {
      action(context, uri.toString(), (Bundle)null);
   }

   /**
    * A link that canPerformActionLink rejects is only logged at debug level; nothing is opened and
    * no error reaches the caller.
    */
   public static void action(Context context, String uri, Bundle data) {
      if (!ActionUri.canPerformActionLink(context, uri)) {
         Log.d(TAG, "Cannot handle the action link: " + uri);
      } else {
         ActionLinkExecutor.action(SettingPerformerFactory.class, context, uri, data);
      }

   }

   @ActionUriConnector(ActionUri.CONFIG_ACTIVITY)
   public static Performer getConfigPerformer() {
      return ActivityPerformer.create(ConfigActivity.class);
   }

   @ActionUriConnector(ActionUri.NOTIFICATION_ACTIVITY)
   public static Performer getNotificationPerformer() {
      return ActivityPerformer.create(NotificationActivity.class);
   }

   @ActionUriConnector(ActionUri.SEND_LOG_ACTIVITY)
   public static Performer getSendLogPerformer() {
      return ActivityPerformer.create(SendLogSettingActivity.class);
   }

   @ActionUriConnector(ActionUri.VERSION_ACTIVITY)
   public static Performer getVersionPerformer() {
      return ActivityPerformer.create(VersionActivity.class);
   }

   @ActionUriConnector(ActionUri.LICENSE_ACTIVITY)
   public static Performer getLicensePerformer() {
      return ActivityPerformer.create(LicenseActivity.class);
   }

   /**
    * Unlike the others, this builds its own Intent so that one query parameter of the link can
    * reach PermissionActivity; the data Bundle is not used.
    */
   @ActionUriConnector(ActionUri.PERMISSION_ACTIVITY)
   public static Performer getPermissionPerformer() {
      return (context, actionLink, data) -> {
         // Surrounding whitespace is trimmed before parsing, so a padded link still yields its
         // query parameters.
         Uri uri = Uri.parse(actionLink.trim());
         if (uri != null) {
            Intent intent = new Intent(context, PermissionActivity.class);
            String buttonType = uri.getQueryParameter("buttonType");
            // A missing or empty buttonType adds no extra; for a link ending in ?buttonType=close
            // the extra buttonType is "close".
            if (!TextUtils.isEmpty(buttonType)) {
               intent.putExtra("buttonType", buttonType);
            }

            context.startActivity(intent);
         }
      };
   }

   @ActionUriConnector(ActionUri.LEAVE_SERVICE_ACTIVITY)
   public static Performer getLeaveServicePerformer() {
      return ActivityPerformer.create(LeaveServiceActivity.class);
   }

   @ActionUriConnector(ActionUri.CONFIG_MODE_ACTIVITY)
   public static Performer getConfigModePerformer() {
      return ActivityPerformer.create(ConfigModeActivity.class);
   }

   @ActionUriConnector(ActionUri.DEVELOPER_MODE_ACTIVITY)
   public static Performer getDeveloperModePerformer() {
      return ActivityPerformer.create(DeveloperModeActivity.class);
   }
}
