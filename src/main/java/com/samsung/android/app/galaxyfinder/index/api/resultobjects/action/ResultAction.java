/*
 * Represents an action made of a label and an Intent, written as JSON with the intent turned into
 * a string by SearchIntentUtils plus an id, type and version. toJSONObject refuses a null intent
 * by throwing IndexResultException. A JSONException during the puts is only logged, so the object
 * may come back partly filled.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.action;

import android.content.Intent;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.common.IResultItem;
import com.samsung.android.app.galaxyfinder.index.util.SearchIntentUtils;
import com.samsung.android.app.galaxyfinder.index.util.SearchLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultAction implements IResultItem {
    /**
     * Lists the keys that toJSONObject writes from getId, getType and getVersion.
     */
    private static final List<String> RESERVED_KEYS;
    private final String ACTION_VERSION = "0.1.15";

    private String mLabel;
    private Intent mIntent;

    static {
        RESERVED_KEYS = new ArrayList<String>();
        RESERVED_KEYS.add("ActionId");
        RESERVED_KEYS.add("ActionType");
        RESERVED_KEYS.add("ActionVersion");

    }

    public ResultAction(String label, Intent intent) {
        this.mLabel = label;
        this.mIntent = intent;
    }

    public long getId() {
        return -1L;
    }

    @Override
    public String getType() {
        return "action";
    }

    public String getVersion() {
        return this.ACTION_VERSION;
    }

    /**
     * The method is final, so subclasses can change the id, type or version values but not the
     * layout of the JSON.
     */
    public final JSONObject toJSONObject() throws IndexResultException {
        if (this.mIntent == null) {
            throw new IndexResultException("Intent is null");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("label", this.mLabel);
            // A non-null intent is required here because of the check above.
            json.put("intent_str", SearchIntentUtils.getStringFromIntent(this.mIntent));
            json.put("ActionId", getId());
            json.put("ActionType", getType());
            json.put("ActionVersion", getVersion());
        } catch(JSONException e) {
            SearchLog.e("ResultAction", "Fail to get JsonString " + e);
        }
        return json;
    }
}
