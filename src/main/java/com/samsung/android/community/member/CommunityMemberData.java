/*
 * Stores the signed-in member's community profile data in a private SharedPreferences file, behind
 * a process-wide singleton that is created on first use. Nickname entries are keyed per account,
 * project and code, while the member id, the four counts and the user type use fixed keys. All
 * writes go through updateSharedPref. Only setNickname also notifies the registered
 * ICommunityDataListener objects. clearCommunityMemberData removes only the current nickname and
 * the member id, whereas clearSharedPreference wipes every key in the file.
 */
package com.samsung.android.community.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.util.CommonData;

import java.util.concurrent.CopyOnWriteArrayList;

public class CommunityMemberData {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile CommunityMemberData instance;

    private SharedPreferences mSharedPreferences;

    /**
     * Copy-on-write so notifyListeners iterates over a snapshot, and a listener may register or
     * unregister inside onDataChange without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ICommunityDataListener> mListeners = new CopyOnWriteArrayList<>();

    CommunityMemberData() {
        // The preferences file is opened here, so CommonData's app context must already be set
        // when getInstance is first called.
        mSharedPreferences = CommonData.getInstance().getAppContext().getSharedPreferences("COMMUNITY_USER_DATA_FILE", Context.MODE_PRIVATE);
    }

    public static CommunityMemberData getInstance() {
        if (instance == null) {
            synchronized (CommunityMemberData.class) {
                if (instance == null) {
                    instance = new CommunityMemberData();
                }
            }
        }
        return instance;
    }

    public String getNickname() {
        // The key joins the prefix, user id, project id and code with no separators; with user id
        // u1, project 7 and code ab it becomes "nickname u17ab". Returns null when nothing is
        // stored.
        return mSharedPreferences.getString("nickname " + CommonData.getInstance().getSaUserId() + CommunityInitializer.getProjectId() + CommunityInitializer.getCode(), null);
    }

    public void setNickname(String nickname) {
        updateSharedPref("nickname " + CommonData.getInstance().getSaUserId() + CommunityInitializer.getProjectId() + CommunityInitializer.getCode(), nickname);
        // apply has already updated the in-memory preferences, so a listener that calls
        // getNickname sees the new value.
        notifyListeners();
    }

    public void clearNickname() {
        // Storing null through putString removes the key. Listeners are not notified here.
        updateSharedPref("nickname " + CommonData.getInstance().getSaUserId() + CommunityInitializer.getProjectId() + CommunityInitializer.getCode(), null);
    }

    public boolean isNickNameSet() {
        // False for both a missing and an empty nickname; the preferences are read twice.
        return getNickname() != null && getNickname().length() != 0;
    }

    public String getMemberId() {
        return mSharedPreferences.getString("memberId", null);
    }

    public void setMemberId(String memberId) {
        updateSharedPref("memberId", memberId);
    }

    public void clearMemberId() {
        updateSharedPref("memberId", null);
    }

    public boolean isMemberIdSet() {
        return !TextUtils.isEmpty(getMemberId());
    }

    public void clearCommunityMemberData() {
        clearNickname();
        clearMemberId();
    }

    private void notifyListeners() {
        for (ICommunityDataListener listener : mListeners) {
            // registerListener accepts null, so null entries are skipped here.
            if (listener != null) {
                listener.onDataChange();
            }
        }
    }

    private void updateSharedPref(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously and reports no failure to the caller.
        editor.apply();
    }

    private void updateSharedPref(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void registerListener(ICommunityDataListener listener) {
        // addIfAbsent compares with equals, so a listener registered twice still gets one
        // onDataChange call per change.
        mListeners.addIfAbsent(listener);
    }

    public void unregisterListener(ICommunityDataListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The my page's counts of the member's posts, comments, favorites and drafts, as its list
     * pages last read them; 0 until then.
     */
    public int getPostCount() {
        return mSharedPreferences.getInt("postCount", 0);
    }

    public void setPostCount(int count) {
        updateSharedPref("postCount", count);
    }

    public int getCommentCount() {
        return mSharedPreferences.getInt("commentCount", 0);
    }

    public void setCommentCount(int count) {
        updateSharedPref("commentCount", count);
    }

    public int getFavoriteCount() {
        return mSharedPreferences.getInt("favoriteCount", 0);
    }

    public void setFavoriteCount(int count) {
        updateSharedPref("favoriteCount", count);
    }

    public int getDraftsCount() {
        return mSharedPreferences.getInt("draftsCount", 0);
    }

    public void setDraftsCount(int count) {
        updateSharedPref("draftsCount", count);
    }

    public void setUserType(int moderatorFlag) {
        updateSharedPref("myPageModerator", moderatorFlag);
    }

    public int getUserType() {
        // Returns 0 when setUserType was never called.
        return mSharedPreferences.getInt("myPageModerator", 0);
    }

    public void clearSharedPreference() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removes every key, including nicknames stored for other accounts and projects, and
        // notifies no listeners.
        editor.clear();
        editor.apply();
    }

}
