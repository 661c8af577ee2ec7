/*
 * Process-wide singleton holding the host base and fixed URL base the engine builds request URLs
 * from. initUrl chooses the development or production host from the "members_switch" shared
 * preference, and outside dev builds a configured sub-domain replaces the host. Until initUrl
 * runs, both bases are empty strings. When the "voc.server" system property is set, it takes
 * precedence in both URL getters, and readResolve keeps deserialization from creating a second
 * instance.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.util.device.Config;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl;

import java.io.ObjectStreamException;
import java.io.Serializable;

class EnvUrlManager implements IEnvUrl, Serializable {
    private String mHostBase = "";
    private String mFixedUrlBase = "";

    // Environmental variable
    private boolean mPrdHostEnv = true;

    public String getHostBase() {
        return mHostBase;
    }

    /**
     * The "/members/v2" suffix is added only on the property path; the host path goes through
     * Utility.convertHttps with no suffix.
     */
    public String getFinalUrlBase() {
        // The system property voc.server, where set, names the server (the stand-in) instead.
        return System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/members/v2" : Utility.convertHttps(ContextProvider.getApplicationContext(), getHostBase());
    }

    public String getFixedUrlBase() {
        return System.getProperty("voc.server", mFixedUrlBase);
    }

    public void setFixedUrlBase(String fixedUrlBase) {
        // The stored value always passes through Utility.convertHttpApiHostToHttps.
        mFixedUrlBase = Utility.convertHttpApiHostToHttps(fixedUrlBase);
    }

    public boolean isPrdHostEnv() {
        return mPrdHostEnv;
    }

    /**
     * The preference sets the host, fixed base and environment flag together. The sub-domain step
     * below then changes only mHostBase, and the last line re-runs the fixed base through the
     * https conversion.
     */
    public void initUrl(Context context) {
        if(SharedPreferencesUtils.getBoolean(context.getApplicationContext(), "members_switch", false)) {
            mHostBase = "exdev.service.example";
            mFixedUrlBase = "https://" + mHostBase;
            mPrdHostEnv = false;
        } else {
            mHostBase = "api.service.example";
            mFixedUrlBase = "https://" + mHostBase;
            mPrdHostEnv = true;
        }
        if (!context.getResources().getBoolean(R.bool.dev)) {
            setHostBase(context, CareNetworkData.getHostBase(context));
        }
        String subDomain = DeviceInfo.getConfig(Config.SubDomain);
        if (context.getResources().getBoolean(R.bool.dev) == false && subDomain != null && !subDomain.isEmpty()) {
            mHostBase = subDomain + ".service.example";
        }
        setFixedUrlBase(mFixedUrlBase);
    }

    public void setHostBase(Context context, String hostBase) {
        if(SharedPreferencesUtils.getBoolean(context.getApplicationContext(), "members_switch", false)) {
            mHostBase = "exdev.service.example";
            mPrdHostEnv = false;
        } else {
            mHostBase = "api.service.example";
            mPrdHostEnv = true;
        }
    }

    @Override
    public void updateFixedUrl() {
        // Only after the config JSON is loaded does the fixed base follow the current host base,
        // sub-domain included.
        if (DeviceInfo.isConfigJsonLoaded()) {
            setFixedUrlBase(mHostBase);
        }
    }

    public static EnvUrlManager getInstance() {
        return Holder.INSTANCE;
    }
    private EnvUrlManager() {
    }
    /**
     * Returns the holder instance so deserializing cannot create a second manager.
     */
    protected Object readResolve() throws ObjectStreamException {
        return Holder.INSTANCE;
    }
    private static class Holder {
        private static final EnvUrlManager INSTANCE = new EnvUrlManager();
    }

    /**
     * Uses the getters, so a "voc.server" override shows in the output.
     */
    @Override
    public String toString() {
        return "EnvUrlManager{" +
                "mHostBase='" + getHostBase() + '\'' +
                ", mFixedUrlBase='" + getFixedUrlBase() + '\'' +
                ", mPrdHostEnv=" + mPrdHostEnv +
                '}';
    }
}
