package unnamed;

import android.content.Context;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.data.config.CommonData;

import java.util.Locale;

/**
 * What the loyalty config request sends: the app's version, the device's loyalty id and the locale.
 */
public class ConfigUtils {
    public static String getVersion() {
        return String.valueOf(CommonData.getVersionCode());
    }

    public static String getDeviceId(Context context) {
        return UserData.getInstance().getSPaySerialNo(context);
    }

    public static String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
