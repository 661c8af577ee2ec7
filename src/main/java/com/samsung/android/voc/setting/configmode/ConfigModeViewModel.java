/*
 * Holds the loaded config map and a PublishSubject for CommandType events. clearConfig removes the
 * SamsungMembersConfig.json file from app-private storage and empties the map.
 */
package com.samsung.android.voc.setting.configmode;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.HashMap;

public class ConfigModeViewModel extends ViewModel {
    public HashMap configs;
    public final PublishSubject commandSubject = PublishSubject.create();

    public final void clearConfig(FragmentActivity act) {
        File pref = new File(act.getFilesDir(), "SamsungMembersConfig.json");
        boolean res = pref.exists();
        if(res) {
            res = pref.delete();
            // A failed delete is not reported; only success is logged.
            if (res) {
                Log.d("[SMConfig]", "config file is cleared.");
            }
        }
        // The map is cleared even when no file existed.
        if( configs != null) {
            configs.clear();
        }
    }


    public enum CommandType {
        CONFIG_SAVED,
        CONFIG_LOADED;
    }
}
