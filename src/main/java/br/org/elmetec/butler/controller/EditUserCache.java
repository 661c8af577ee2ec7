/*
 * A process-wide holder for a profile being edited. It keeps an edit-mode flag and a UserDetails
 * copy, which can be read and written directly or as Gson JSON. clearCache returns both fields to
 * their starting values.
 */
package br.org.elmetec.butler.controller;

import br.org.elmetec.butler.model.UserDetails;

import com.google.gson.Gson;

public class EditUserCache {

    private static EditUserCache mInstance;

    private boolean mIsInEditMode = false;

    private UserDetails mEditedUser = null;

    /**
     * Get singleton instance
     *
     * @return the EditUserCache instance
     */
    public static EditUserCache getInstance() {
        // The instance is created lazily on the first call and then shared by every later caller.
        if (mInstance == null) {
            mInstance = new EditUserCache();
        }

        return mInstance;
    }

    public boolean isInEditMode() {
        return mIsInEditMode;
    }

    public void setIsInEditMode(boolean mIsInEditMode) {
        this.mIsInEditMode = mIsInEditMode;
    }

    /**
     * Returns null when no edited user is held, so a caller can tell "nothing cached" apart from
     * an empty object.
     */
    public String getEditedUserJson() {
        String result = null;

        if (mEditedUser != null) {
            Gson gson = new Gson();
            result = gson.toJson(mEditedUser, UserDetails.class);
        }

        return result;
    }

    public void setEditedUserJson(String editedUser) {
        // A null argument leaves the current edited user unchanged, and clearCache is the way to
        // drop it. Malformed JSON makes Gson throw JsonSyntaxException.
        if (editedUser != null) {
            Gson gson = new Gson();
            mEditedUser = gson.fromJson(editedUser, UserDetails.class);
        }
    }

    public UserDetails getEditedUser() {
        return mEditedUser;
    }

    public void setEditedUser(UserDetails editedUser) {
        this.mEditedUser = editedUser;
    }

    public void clearCache() {
        mEditedUser = null;
        mIsInEditMode = false;
    }

}
