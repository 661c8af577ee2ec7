package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.samsung.android.voc.common.data.CommonData;

/** The app's default preferences (the common DiagnosticsConfig reads its switches there). */
public class PreferenceStore {
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
    }
}
