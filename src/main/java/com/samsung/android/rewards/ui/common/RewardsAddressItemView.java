/*
 * Renders one labelled address input row whose layout follows whether the field holds text.
 * onFinishInflate finds the title and edit text and attaches a text watcher and a focus listener.
 * Both read mAddressFormat.type, so setAddressFormat must run before the user types or focuses.
 * The watcher reports empty/filled transitions to the listener and calls changeLayout, which shows
 * the title above the input when filled. setInvalidState restyles the row for errors, and
 * detaching drops the listener and the watchers.
 */
package com.samsung.android.rewards.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.format.AddressFormat;
import com.samsung.android.rewards.common.util.AddressUtilsKt;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

public class RewardsAddressItemView extends ConstraintLayout {
    private TextView mTitle;
    private EditText mEditText;
    private boolean mFilled;
    private AddressChangeListener mAddressChangeListener;
    private AddressFormat mAddressFormat;
    /**
     * When true, every edit of already non-empty text also reports fill=true, not only the
     * transition out of empty.
     */
    private boolean mNotifyAllChange = false;

    public interface AddressChangeListener {
        void onAddressChecked(int type, boolean fill);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "a" into an empty field flips mFilled to true, reports (type, true)
            // and relayouts; typing "b" reports nothing unless mNotifyAllChange is set; deleting
            // all text reports (type, false) and relayouts.
            if (s.length() == 0) {
                if (mFilled) {
                    mFilled = false;
                    if (mAddressChangeListener != null) {
                        mAddressChangeListener.onAddressChecked(mAddressFormat.type, false);
                    }
                    changeLayout();
                }
            } else {
                if (!mFilled) {
                    mFilled = true;
                    if (mAddressChangeListener != null) {
                        mAddressChangeListener.onAddressChecked(mAddressFormat.type, true);
                    }
                    changeLayout();
                } else if (mNotifyAllChange) {
                    if (mAddressChangeListener != null) {
                        mAddressChangeListener.onAddressChecked(mAddressFormat.type, true);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Fires only on gaining focus; types 0 and 1 share one screen id, and a type outside 0 to 8
     * sends no event.
     */
    private View.OnFocusChangeListener mFocusWatcher = (view, b) -> {
        if (b) {
            String screenId = null;
            switch (mAddressFormat.type) {
                case 0:
                case 1:
                    screenId = "RW0048";
                    break;
                case 2:
                    screenId = "RW0049";
                    break;
                case 3:
                    screenId = "RW0050";
                    break;
                case 4:
                    screenId = "RW0051";
                    break;
                case 5:
                    screenId = "RW0052";
                    break;
                case 6:
                    screenId = "RW0053";
                    break;
                case 7:
                    screenId = "RW0054";
                    break;
                case 8:
                    screenId = "RW0055";
                    break;
            }

            if (screenId != null) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW014",
                        screenId, -1, 0);
            }
        }
    };

    public RewardsAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddressChangeListener(AddressChangeListener addressChangeListener) {
        this.mAddressChangeListener = addressChangeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the listener reference and detaches both watchers from the edit text.
        mAddressChangeListener = null;
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText.setOnFocusChangeListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must exist among the inflated children, or the listener registration below
        // fails on null.
        mTitle = findViewById(R.id.srs_coupons_delivery_title);
        mEditText = findViewById(R.id.srs_coupons_delivery_edit_text);

        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setOnFocusChangeListener(mFocusWatcher);
    }

    public void setAddressFormat(AddressFormat addressFormat) {
        // Mandatory fields get " *" appended; the same text serves as the hint while the field is
        // empty and as the title once it is filled.
        String hint = getResources().getString(addressFormat.titleStringId) + (addressFormat.isMandatory.booleanValue() ? " *" : "");
        mTitle.setText(hint);
        mEditText.setHint(hint);
        this.mAddressFormat = addressFormat;

        // Input type and filters come from the address type, so this call replaces any filters set
        // earlier.
        mEditText.setInputType(AddressUtilsKt.getAddressInputType(getContext(), addressFormat.type));
        mEditText.setFilters(AddressUtilsKt.getAddressFilters(getContext(), addressFormat.type));
    }

    /**
     * Starts from a clone of the current constraints, so only title visibility and the top anchors
     * of the edit text and divider change.
     */
    private void changeLayout() {
        final Resources resources = this.getResources();
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        if (mFilled) {
            set.setVisibility(mTitle.getId(), View.VISIBLE);
            set.connect(mEditText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    resources.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_edit_text_top_margin_with_title));
            set.connect(R.id.srs_coupons_delivery_divider, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    resources.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_margin));
        } else {
            set.setVisibility(mTitle.getId(), View.GONE);
            set.connect(mEditText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    resources.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_edit_text_top_margin));
            set.connect(R.id.srs_coupons_delivery_divider, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    resources.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_input_divider_margin));
        }

        set.applyTo(this);
    }

    public void setAddress(String address) {
        mEditText.setText(address);
    }

    public String getAddress() {
        return mEditText.getText().toString();
    }

    /**
     * Invalid state shows the error message and switches to alert colors, the invalid divider
     * height and a larger minimum height; valid state restores the normal values and hides the
     * message.
     */
    public void setInvalidState(boolean isInvalid) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        View divider = findViewById(R.id.srs_coupons_delivery_divider);
        int margin;
        int titleColor;
        int dividerColor;
        int minHeight;
        if (isInvalid) {
            margin = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_invalid);
            dividerColor = ContextCompat.getColor(getContext(), R.color.text_color_notification_alert);
            titleColor = ContextCompat.getColor(getContext(), R.color.text_color_notification_alert);
            minHeight = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_height_invalid);
            set.setVisibility(R.id.srs_coupons_delivery_error_message, View.VISIBLE);
        } else {
            margin = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_normal);
            dividerColor = ContextCompat.getColor(getContext(), R.color.srs_sub_text_2);
            titleColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            minHeight = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_height);
            set.setVisibility(R.id.srs_coupons_delivery_error_message, View.GONE);
            set.applyTo(this);
        }
        // The divider's height constraint is set from the chosen margin dimension, so the
        // divider's thickness changes with the state.
        set.constrainHeight(R.id.srs_coupons_delivery_divider, margin);
        set.applyTo(this);

        setMinHeight(minHeight);

        // Requests a new layout pass so the new minimum height takes effect.
        requestLayout();

        // Colors are set directly on the views after the constraints are applied, because
        // ConstraintSet does not carry text or background colors.
        mTitle.setTextColor(titleColor);
        divider.setBackgroundColor(dividerColor);
    }
}
