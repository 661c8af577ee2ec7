/*
 * Compound list row that inflates a title, a subtitle, an expander icon and an end divider into
 * itself. When built from XML, it fills the texts from the title and sub-title attributes. Setters
 * change the texts and show or hide the icon and the divider.
 */
package com.samsung.android.loyalty.ui.member;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class MemberInfoListItemTextLayout extends RelativeLayout {

    private TextView mTitleView;
    private TextView mSubTitleView;
    private ImageView mImageView;
    private View mEndDivider;


    public MemberInfoListItemTextLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public MemberInfoListItemTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public MemberInfoListItemTextLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with a null parent ignores the row root's XML layout params, and addView then
        // attaches it with default params.
        View rootView = View.inflate(context, R.layout.member_info_list_text_item_layout, null);
        mTitleView = (TextView) rootView.findViewById(R.id.title);
        mSubTitleView = (TextView) rootView.findViewById(R.id.subtitle);
        mImageView = (ImageView) rootView.findViewById(R.id.expander);
        mEndDivider = rootView.findViewById(R.id.endDivider);
        addView(rootView);

        if (attrs != null) {
            // Attributes are read only when the view is built from XML; an unset attribute yields
            // null, which leaves the text empty.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MemberInfoListItemTextLayout);
            mTitleView.setText(a.getString(R.styleable.MemberInfoListItemTextLayout_info_title));
            mSubTitleView.setText(a.getString(R.styleable.MemberInfoListItemTextLayout_info_sub_title));
            // The TypedArray must be recycled after use.
            a.recycle();
        }

    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void setTitle(int titleResId) {
        mTitleView.setText(titleResId);
    }


    public void setSubTitle(CharSequence subTitle) {
        mSubTitleView.setText(subTitle);
    }

    /**
     * Exposes the subtitle view so callers can style or query it directly.
     */
    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public void setIconVisibility(boolean isVisible) {
        // The null checks cover a layout without these ids; GONE also frees the space they take.
        if (mImageView != null) {
            mImageView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setEndDividerVisibility(boolean isVisible) {
        if (mEndDivider != null) {
            mEndDivider.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }


}
