/*
 * Holds inbox items for a RecyclerView and binds each one to a row showing its category, title,
 * date and optional thumbnail. Items enter through putItem, which keeps them in arrival order and
 * skips ids already held. A row tap logs the click, opens the item's link and then sends a read
 * check to the server. A successful response marks the item read, rebinds its row and lowers the
 * inbox badge by one.
 */
package com.samsung.android.voc.inbox.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.inbox.model.Inbox;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InboxListAdapter extends RecyclerView.Adapter<InboxViewHolder> {
    /**
     * Position-to-id list, while mInboxMap resolves each id to its Inbox; putItem and
     * clearAllItems change both together, so every id here has a map entry.
     */
    private ArrayList<Long> mInboxArray = new ArrayList<>();
    private LinkedHashMap<Long, Inbox> mInboxMap = new LinkedHashMap<>();
    private Activity mActivity;

    InboxListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(2130968965, parent, false);
        final InboxViewHolder inboxViewHolder = new InboxViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The item is looked up from the holder's position at tap time, not the position
                // it was bound at, so the click follows rows that have moved.
                final Inbox inbox = mInboxMap.get(mInboxArray.get(inboxViewHolder.getAdapterPosition()));
                VocApplication.eventLog("S000P223", "S000E2222", Utility.getJson("id", Long.toString(inbox.id)));
                if (inbox.contentType.equals(Inbox.ContentType.EXTERNAL.name())) {
                    Bundle bundle = new Bundle();
                    if (inbox.viewType.equals(Inbox.ViewType.BROWSER.name())) {
                        bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                    }
                    bundle.putString(WebFragParam.TYPE.toString(), mActivity.getString(inbox.getType().getStringId()));
                    ActionLinkManager.performActionLink(mActivity, inbox.url, bundle);
                } else if (inbox.contentType.equals(Inbox.ContentType.INTERNAL.name())) {
                    ActionLinkManager.performActionLink(mActivity, "voc://view/inboxDetail?id=" + inbox.id + "&title=" + mActivity.getString(inbox.getType().getStringId()));
                }

                Map<String, Object> parametersMap = new HashMap<>();
                parametersMap.put("id", inbox.id);
                // Failures go to the empty onException, so a failed read check leaves the item
                // unread and the badge unchanged.
                ApiManager.getInstance().request(new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int requestCode, VocEngine.RequestType requestType, int count, List<Map<String, Object>> parameterMap) {
                        // Only an unread item changes, so repeated taps on the same item lower the
                        // badge once.
                        if (!inbox.isRead) {
                            inbox.isRead = true;
                            // The position is looked up again by id because the list may have moved
                            // since the click.
                            int position = mInboxArray.indexOf(inbox.id);
                            if (position >= 0) {
                                notifyItemChanged(position);
                            }

                            BadgeManager badgeManager = BadgeManager.getInstance();
                            badgeManager.setInboxBadgeCount(badgeManager.getInboxBadgeCount() - 1);
                            badgeManager.updateLauncherBadgeCount();
                        }
                    }
                    @Override
                    public void onUploadProgress(int requestCode, long progress, long total) {}
                    @Override
                    public void onDownloadProgress(int requestCode, long progress, long total) {}
                    @Override
                    public void onException(int requestCode, VocEngine.RequestType requestType, int type, int errorCode, String errorMessage) {}
                }, VocEngine.RequestType.INBOX_READ_CHECK, parametersMap);
            }
        });
        return inboxViewHolder;
    }

    @Override
    public void onBindViewHolder(InboxViewHolder holder, int position) {
        Inbox inbox = mInboxMap.get(mInboxArray.get(position));

        if (isAllowedType(inbox.type)) {
            holder.mItemView.setVisibility(View.VISIBLE);
            // Recycled holders may still carry the 0x0 params set for a hidden row, so full-width
            // params are restored on every visible bind.
            holder.mItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            Inbox.Type categoryType = inbox.getType();
            holder.mCategoryImage.setImageResource(categoryType.getImageId());
            holder.mCategoryText.setText(categoryType.getStringId());
            // Read items put the category, title and date views in the disabled state, which is
            // how read and unread rows differ.
            holder.mCategoryText.setEnabled(!inbox.isRead);
            holder.mTitleText.setText(inbox.title);
            holder.mTitleText.setEnabled(!inbox.isRead);
            // TextUtils.isEmpty covers both null and empty, hiding the thumbnail view in either
            // case.
            if (!TextUtils.isEmpty(inbox.thumbnail)) {
                holder.mThumbnailImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                     .load(inbox.thumbnail)
                     .into(holder.mThumbnailImage);
            } else {
                holder.mThumbnailImage.setVisibility(View.GONE);
            }
            holder.mDateText.setText(DateUtil.getSimpleDisplayTime(Long.valueOf(inbox.createDateTime), true));
            holder.mDateText.setEnabled(!inbox.isRead);
        } else  // for not support feature, hide list item.
        {
            holder.mItemView.setVisibility(View.GONE);
            // Hidden rows still count in getItemCount; collapsing them to zero size keeps them
            // from taking space.
            holder.mItemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        return mInboxArray.size();
    }

    /**
     * A duplicate id keeps the first copy and changes nothing, and nothing is notified here; the
     * caller compares item counts to decide whether to report an insertion.
     */
    public void putItem(long id, Inbox item) {
        if (!mInboxMap.containsKey(id)) {
            mInboxMap.put(id, item);
            mInboxArray.add(id);
        }
    }

    /**
     * Callers must notify the RecyclerView themselves after clearing.
     */
    public void clearAllItems() {
        mInboxMap.clear();
        mInboxArray.clear();
    }

    /**
     * Compares the raw type string with each Inbox.Type constant name exactly, so a null, unknown
     * or differently cased value returns false and the row is hidden.
     */
    private boolean isAllowedType(String inboxType) {
        for (Inbox.Type type : Inbox.Type.values()) {
            if (type.name().equals(inboxType)) {
                return true;
            }
        }
        return false;
    }
}
