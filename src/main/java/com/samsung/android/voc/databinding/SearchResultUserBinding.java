/*
 * Holds one found user row: its name text and delete button, plus the user, listener and delete
 * flag that the holder sets. inflate builds the row, and the constructor looks up both views and
 * attaches one click listener to root. That listener reads userInfo and userClickListener at click
 * time, so setters called later take effect without re-registering.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.search.user.OnUserClickListener;

/**
 * Views of search_result_user: a found user's name and its delete button; a tap on the row hands
 * the bound user to the click listener, and the delete button shows only where deleting is offered.
 */
public final class SearchResultUserBinding implements ViewBinding {
    private final View root;
    public final TextView name;
    public final ImageButton delete;
    private UserInfo userInfo;
    private boolean showDelete;
    private OnUserClickListener userClickListener;

    private SearchResultUserBinding(View root) {
        this.root = root;
        this.name = root.findViewById(R.id.name);
        this.delete = root.findViewById(R.id.delete);
        root.setOnClickListener(v -> {
            // A tap before both a listener and a user are set does nothing.
            if (userClickListener != null && userInfo != null) {
                userClickListener.onClick(userInfo);
            }
        });
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row. Until this is
        // called, the layout's own visibility applies.
        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    public OnUserClickListener getUserClickListener() {
        return userClickListener;
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public static SearchResultUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater.inflate.
        return new SearchResultUserBinding(inflater.inflate(R.layout.search_result_user, parent, attachToParent));
    }
}
