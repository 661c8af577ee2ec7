/*
 * Shows one poll option as a title, a progress bar filled to the option's share of the votes, and
 * a percentage label that follows the bar's filled end. The constructor inflates the view and then
 * calls updateData, which sets the progress and the label text and waits for layout through a
 * global-layout listener. Once both the bar and the label have real widths, updateProgressUI
 * positions the label and sets mIsUpdated, and the listener then removes itself.
 */
package com.samsung.android.community.ui.detail.poll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.util.GlideUtil;
import com.samsung.android.voc.common.util.Log;

import java.util.Locale;

public class PollProgressbarLayout extends RelativeLayout {
    private Context mContext;
    private View mView;
    private TextView mTitleView;
    private ProgressBar mProgressBar;
    private RelativeLayout mInfoLayout;
    private TextView mPercentView;
    private ImageView mAvatarView;
    /**
     * Set once the label has been positioned for the current data; updateData clears it so the
     * next layout pass positions the label again.
     */
    private boolean mIsUpdated;

    public PollProgressbarLayout(Context context, String title, int aTotalCount, int aSelectedCount, boolean isMine, String userImgUrl, boolean isAdmin) {
        super(context);
        mContext = context;

        initView(title, isMine, userImgUrl, isAdmin);
        updateData(aTotalCount, aSelectedCount);
    }

    private void initView(String title, boolean isMine, String userImgUrl, boolean isAdmin) {
        mView = View.inflate(mContext, R.layout.detail_poll_progressbar_layout, null);
        mTitleView = (TextView) mView.findViewById(R.id.progress_title);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);
        mInfoLayout = (RelativeLayout) mView.findViewById(R.id.progress_info);
        mPercentView = (TextView) mView.findViewById(R.id.progress_percent);
        mAvatarView = (ImageView) mView.findViewById(R.id.progress_avatar);

        mTitleView.setText(title);
        // Only the current user's own choice shows the avatar and puts the bar in its selected
        // state.
        if (isMine) {
            new GlideUtil(mContext).loadAvatarImageSmall(userImgUrl, mAvatarView, isAdmin);
            mAvatarView.setVisibility(View.VISIBLE);
            mProgressBar.setSelected(true);
        } else {
            mAvatarView.setVisibility(View.GONE);
            mProgressBar.setSelected(false);
        }
        addView(mView);
    }

    public void updateData(int aTotalCount, int aSelectedCount) {
        mIsUpdated = false;
        float percent = 0;
        // A total of zero leaves percent at 0 instead of dividing by zero; for example, 1 selected
        // out of 3 gives 33.333...
        if (aTotalCount != 0) {
            percent = (float) (aSelectedCount * 100) / aTotalCount;
        }

        mProgressBar.setProgress((int) percent);

        // Locale.US keeps the decimal separator a dot, so parseFloat can read the string back.
        // Whole values drop the decimals: 1 of 2 gives "50.00" and subVal 0, so the label is
        // "50%"; 1 of 3 gives "33.33" and subVal 0.33, so the label is "33.33%".
        String cuttedPercent = String.format(Locale.US,"%.2f", percent);
        float subVal = 0f;
        try {
            subVal = Float.parseFloat(cuttedPercent) - ((int) percent);
        } catch (NumberFormatException nume) {
            Log.error(nume);
        }

        String percentString = subVal > 0 ? cuttedPercent : "" + ((int) percent);
        mPercentView.setText(percentString + "%");

        // The same listener is registered on both views. It retries on every layout pass until
        // updateProgressUI succeeds, then unregisters itself from both observers.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateProgressUI();
                if (mIsUpdated) {
                    mProgressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mPercentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        mProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        mPercentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private synchronized void updateProgressUI() {
        int barWidth = mProgressBar.getWidth();
        int txtWidth = mPercentView.getWidth() + mAvatarView.getWidth();
        // Widths are still zero before the views are measured, so the call returns and waits for a
        // later layout pass.
        if (mIsUpdated || barWidth <= 0 || txtWidth <= 0) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mInfoLayout.getLayoutParams();

        // maxMargin is the pixel position of the filled end, and endMargin centers the label plus
        // avatar on it. With barWidth 400, progress 50 and txtWidth 60, maxMargin is 200 and
        // endMargin is 170.
        float maxMargin = barWidth / 100.0f * mProgressBar.getProgress();
        int endMargin = (int) maxMargin - (txtWidth / 2);

        // The info layout is made visible only after it has been laid out with the new params.
        // This happens once, because the listener removes itself.
        mInfoLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                mInfoLayout.setVisibility(View.VISIBLE);
            }
        });

        // Margin and alignment rules are cleared first, so rules from an earlier update don't
        // combine with the new ones.
        lp.setMarginStart(0);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        // Three cases, using the example above. At progress 95, endMargin is 350 and leaves only
        // 50 < 60, so the label is pinned to the end. A positive margin places the label at that
        // offset from the start. A zero or negative margin, as at progress 5 (endMargin -10), pins
        // the label to the start.
        if ((barWidth - endMargin) < txtWidth) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (endMargin > 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.setMarginStart(endMargin);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START, R.id.progress_bar);
        }
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mInfoLayout.setLayoutParams(lp);
        Log.debug(this, "updateProgressUI - move mPercentView position! : " + endMargin);
        mIsUpdated = true;
    }
}
