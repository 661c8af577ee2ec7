package com.samsung.android.voc.inbox.myactivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.inbox.InboxHelper;
import com.samsung.android.voc.inbox.InboxType;
import com.samsung.android.voc.common.smp.MembersSmpItem;
import com.samsung.android.voc.gethelp.common.smp.SmpNotiManager;

import unnamed.InboxTypes;

/**
 * Binds one MembersSmpItem into an inbox row. Read and unread state is stored per InboxType, so
 * beta and normal activity rows keep separate read records.
 */
public class MyActivityViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = MyActivityViewHolder.class.getSimpleName();
    private final InboxHelper mInboxHelper = InboxHelper.INSTANCE;
    private final InboxType mInboxType;

    private final View mItemView;
    private final TextView mCategoryText;
    private final TextView mNewText;
    private final TextView mTitleText;
    private final TextView mContentText;
    private final TextView mDateText;
    private final RoundImageView mThumbnailImage;
    private final ImageView mSupportImage;

    MyActivityViewHolder(View itemView, boolean isBeta) {
        super(itemView);
        mItemView = itemView;
        mCategoryText = itemView.findViewById(R.id.inbox_category_text);
        mNewText = itemView.findViewById(R.id.newTextView);
        mTitleText = itemView.findViewById(R.id.inbox_title_text);
        mContentText = itemView.findViewById(R.id.inbox_content_text);
        mDateText = itemView.findViewById(R.id.inbox_date_text);
        mThumbnailImage = itemView.findViewById(R.id.inbox_thumbnail_image);
        mSupportImage = itemView.findViewById(R.id.inbox_support_image);
        // The inbox type is fixed here for the life of the holder. Every isRead, setRead and
        // isNewItem call uses it.
        mInboxType = isBeta ? InboxTypes.INSTANCE.getSecondTabBeta() : InboxTypes.INSTANCE.getSecondTab();
    }

    /**
     * Fills title, content and image for COMMUNITY items. A null activity type returns before any
     * of these views are touched.
     */
    private void bindCommunity(Context context, MembersSmpItem myActivityItem) {
        MembersSmpItem.ActivityType activityType = myActivityItem.getActivityType();
        MembersSmpItem.TargetType targetType = myActivityItem.getTargetType();
        if (activityType == null) {
            return;
        }

        String thumbnailUrl = MyActItemExtensionKt.getCommunityThumbnailUrl(myActivityItem, context);
        // -1 means "no icon". Only EARN on a LEVEL target gets the notice icon.
        int resId = -1;
        if (activityType == MembersSmpItem.ActivityType.EARN && targetType == MembersSmpItem.TargetType.LEVEL) {
            resId = R.drawable.inbox_ic_notice;
        }
        mTitleText.setText(MyActItemExtensionKt.getCommunityTitle(myActivityItem, context));
        mContentText.setText(MyActItemExtensionKt.getCommunityContent(myActivityItem, context));
        // EARN items never load the URL thumbnail. EARN items without an icon hide both image
        // views.
        if (activityType == MembersSmpItem.ActivityType.EARN) {
            if (resId != -1) {
                // INVISIBLE rather than GONE keeps the image slot's space, so the text columns do
                // not shift between rows.
                mThumbnailImage.setVisibility(View.INVISIBLE);
                mSupportImage.setVisibility(View.VISIBLE);
                mSupportImage.setImageResource(resId);
            } else {
                setThumbnailVisible(false);
            }
        } else {
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                mThumbnailImage.setVisibility(View.VISIBLE);
                mSupportImage.setVisibility(View.INVISIBLE);
                // Glide.with(itemView) ties the request to the view's lifecycle. DATA caches the
                // original downloaded bytes.
                Glide
                        .with(itemView)
                        .load(thumbnailUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed load hides both images. Returning false lets Glide
                                // still run its normal failure handling on the target.
                                setThumbnailVisible(false);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the drawable into mThumbnailImage
                                // as usual.
                                return false;
                            }
                        })
                        .into(mThumbnailImage);
            } else {
                setThumbnailVisible(false);
            }
        }
    }

    private void setThumbnailVisible(boolean isVisible) {
        mThumbnailImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mSupportImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Dims both images together, so read dimming matches whichever one is visible.
     */
    private void setThumbnailAlpha(float value) {
        mThumbnailImage.setAlpha(value);
        mSupportImage.setAlpha(value);
    }

    /**
     * Fills SUPPORT items. A missing activity type, target type or product category, or a category
     * with no icon (-1), returns before title or content are set.
     */
    private void bindSupport(Context context, MembersSmpItem myActivityItem) {
        MembersSmpItem.ActivityType activityType = myActivityItem.getActivityType();
        MembersSmpItem.TargetType targetType = myActivityItem.getTargetType();
        if (activityType == null || targetType == null) {
            Log.e(TAG, "activity type or target type can't be null");
            return;
        }

        MembersSmpItem.TargetCategoryType productCategoryType = myActivityItem.getTargetProductCategoryType();
        if (productCategoryType == null) {
            Log.e(TAG, "productCategoryType type can't be null");
            return;
        }

        int resId = SmpNotiManager.getIconResId(com.samsung.android.voc.gethelp.common.smp.MembersSmpItem.TargetCategoryType.valueOf(productCategoryType.name()));
        if (resId == -1) {
            return;
        }
        mTitleText.setText(MyActItemExtensionKt.getSupportTitle(myActivityItem, context));
        mContentText.setText(MyActItemExtensionKt.getSupportContent(myActivityItem, context));
        // On UPDATE, PREBOOKING and REPAIR replace the category icon. Other targets keep the
        // product category icon.
        if (activityType == MembersSmpItem.ActivityType.UPDATE) {
            switch (targetType) {
                case PREBOOKING:
                    resId = R.drawable.inbox_ic_book_appointment;
                    break;
                case REPAIR:
                    resId = R.drawable.inbox_ic_support_request;
                    break;
            }
        }
        mThumbnailImage.setVisibility(View.INVISIBLE);
        mSupportImage.setVisibility(View.VISIBLE);
        mSupportImage.setImageResource(resId);
    }

    /**
     * A null item or a finishing activity leaves the row unchanged. An unknown category returns
     * before date, read state and click handling. A null category skips content binding but still
     * sets them.
     */
    public void bind(MembersSmpItem myActivityItem) {
        if (myActivityItem == null) {
            return;
        }
        if (isActivityDestroyed()) {
            return;
        }
        MembersSmpItem.CategoryType category = myActivityItem.getCategoryType();
        if (category != null) {
            Context context = itemView.getContext();
            switch (category) {
                case COMMUNITY:
                    bindCommunity(context, myActivityItem);
                    break;
                case SUPPORT:
                    bindSupport(context, myActivityItem);
                    break;
                default:
                    return;
            }
        }

        // getCategoryResId is passed to setText(int), so it must be a string resource id.
        mCategoryText.setText(myActivityItem.getCategoryResId());
        showLastModifiedDate(mDateText, myActivityItem.timestamp);
        if (mInboxHelper.isRead(mInboxType, myActivityItem.inboxId)) {
            setReadState(this);
        } else {
            setUnreadState(this, myActivityItem.inboxId);
        }
        setClickEvent(myActivityItem);

    }

    /**
     * The listener re-checks the activity because a click can arrive after it started finishing.
     * Marking read before onClick dims the row at once, and setRead only runs the first time.
     */
    private void setClickEvent(MembersSmpItem myActivityItem) {
        itemView.setOnClickListener(view -> {
            if (isActivityDestroyed()) {
                return;
            }
            if (!mInboxHelper.isRead(mInboxType, myActivityItem.inboxId)) {
                setReadState(this);
                mInboxHelper.setRead(mInboxType, myActivityItem.inboxId);
            }
            MyActItemExtensionKt.onClick(myActivityItem, view.getContext());
        });
    }

    /**
     * A timestamp of 0 counts as missing and leaves the text as it was. Today shows a time, this
     * year shows month and day, and older dates use the YY format.
     */
    private void showLastModifiedDate(TextView textView, long myActivityTimeStamp) {
        if (textView == null || myActivityTimeStamp == 0) {
            return;
        }

        if (DateUtil.isToday(myActivityTimeStamp)) {
            textView.setText(DateUtil.getDisplayTime(myActivityTimeStamp));
        } else if (DateUtil.isThisYear(myActivityTimeStamp)) {
            textView.setText(DateUtil.getDisplayDateMMDD(myActivityTimeStamp));
        } else {
            textView.setText(DateUtil.getDisplayDateYY(myActivityTimeStamp));
        }
    }

    /**
     * Read rows are drawn at 0.45 alpha with the NEW label hidden.
     */
    private void setReadState(MyActivityViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }

        viewHolder.mCategoryText.setAlpha(0.45F);
        viewHolder.mNewText.setVisibility(View.GONE);
        viewHolder.mDateText.setAlpha(0.45F);
        setThumbnailAlpha(0.45F);
        viewHolder.mTitleText.setAlpha(0.45F);
        viewHolder.mContentText.setAlpha(0.45F);
    }

    /**
     * Unread rows use full opacity. The NEW label shows only when isNewItem also holds, so an
     * unread item that is not new has no label.
     */
    private void setUnreadState(MyActivityViewHolder viewHolder, long myActivityId) {
        if (viewHolder == null) {
            return;
        }

        viewHolder.mCategoryText.setAlpha(1.0F);
        viewHolder.mDateText.setAlpha(1.0F);
        setThumbnailAlpha(1.0F);
        viewHolder.mTitleText.setAlpha(1.0F);
        viewHolder.mContentText.setAlpha(1.0F);

        if (mInboxHelper.isNewItem(mInboxType, myActivityId)) {
            viewHolder.mNewText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mNewText.setVisibility(View.GONE);
        }
    }

    /**
     * When no Activity is found this returns false, so binding and clicks still proceed.
     */
    private boolean isActivityDestroyed() {
        Activity activity = getActivity();
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * A view's context may be a wrapper around the Activity, so the wrapper chain is unwrapped
     * down to the first Activity. A base context that is not a ContextWrapper ends the search with
     * null.
     */
    private Activity getActivity() {
        if (mItemView == null) {
            return null;
        }

        Context context = mItemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
