/*
 * Builds the JSON form of a search result item. Subclasses add their own string fields through
 * put, which rejects the header keys. toJSONObject then writes the id, type, version, optional
 * view action and action array into that same object. An intent given to the constructor becomes a
 * view action named "_view", stored as JSON text, and subclasses supply the type through getType.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.item;

import android.content.Intent;
import android.net.Uri;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.action.ResultAction;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.common.IResultItem;
import com.samsung.android.app.galaxyfinder.index.util.SearchLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the base class for classifying the classes that requires the generated data from the application to be delivered to the frameworks.
 * This class contains the information of Id, Type, Version, ViewAction and Actions of the object.
 *
 * @see SearchResultMembersItem SearchResultMembersItem
 *
 */
public abstract class SearchResultItem implements IResultItem {
    private final String TAG = getClass().getSimpleName();

    static final String OBJECT_ID = "ObjectId";
    static final String OBJECT_TYPE = "ObjectType";
    private final String RESULT_ITEM_VER = "0.1.15";

    private static final String OBJECT_VER = "ObjectVersion";
    static final String OBJECT_VIEW_ACTIONS = "ObjectViewActions";
    static final String OBJECT_ACTIONS = "ObjectActions";
    /**
     * These are the names put refuses, so callers cannot overwrite the header that toJSONObject
     * writes.
     */
    private static final List<String> RESERVED_KEYS = new ArrayList<>();

    static {
        RESERVED_KEYS.add(OBJECT_ID);
        RESERVED_KEYS.add(OBJECT_TYPE);
        RESERVED_KEYS.add(OBJECT_VER);
        RESERVED_KEYS.add(OBJECT_VIEW_ACTIONS);
    }

    private final JSONObject jsonObject = new JSONObject();
    private final JSONArray jsonActions = new JSONArray();

    private JSONObject mViewAction;

    private long mId;

    /**
     * A null intent leaves mViewAction null, and toJSONObject then leaves out the view-action key.
     */
    SearchResultItem(long id, Intent intent) throws IndexResultException {
        mId = id;

        if (intent != null) {
            ResultAction viewAction = new ResultAction("_view", intent);
            mViewAction = viewAction.toJSONObject();
        }
    }

    /**
     * A null Uri is skipped, so no key is written for it.
     */
    final void put(String name, Uri uri) throws IndexResultException {
        if (uri != null) {
            put(name, uri.toString());
        }
    }

    /**
     * With a null value the org.json put removes the key instead of storing null; a JSONException
     * from it is rethrown as IndexResultException.
     */
    final void put(String name, String value) throws IndexResultException {
        if (isReservedKeyword(name)) {
            throw new IndexResultException("The name is reserved: " + name);
        }

        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            throw new IndexResultException(e.getMessage());
        }
    }

    private boolean isReservedKeyword(String name) {
        return RESERVED_KEYS.contains(name);
    }

    /**
     * Each call writes the header into the one shared object and returns that object itself, so
     * repeated calls overwrite the same keys. A JSONException is only logged, which leaves a
     * partly filled object.
     */
    public final JSONObject toJSONObject() {
        try {
            jsonObject.put(OBJECT_ID, getId());
            jsonObject.put(OBJECT_TYPE, getType());
            jsonObject.put(OBJECT_VER, getVersion());
            if (mViewAction != null) jsonObject.put(OBJECT_VIEW_ACTIONS, mViewAction.toString());
            jsonObject.put(OBJECT_ACTIONS, jsonActions);

        } catch (JSONException e) {
            SearchLog.e(TAG, "Fail to get JsonString " + e);
        }

        return jsonObject;
    }

    public long getId() {
        return mId;
    }

    public final String getVersion() {
        return RESULT_ITEM_VER;
    }
}
