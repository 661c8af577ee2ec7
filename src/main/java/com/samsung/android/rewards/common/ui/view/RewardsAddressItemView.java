/*
 * A single address entry row: a title label, an edit field and a divider laid out in a
 * ConstraintLayout. After inflation, a text watcher tracks whether the field is empty. Each time
 * it switches between empty and non-empty, the watcher tells the listener the address type and the
 * new state, and it changes the constraints so the title is shown only while there is text.
 * setAddressFormat sets the title, the hint, the input type and the filters from the field type
 * and the current country. Because the watcher reads the format's type whenever a listener is set,
 * setAddressFormat must come before any text is set or typed. setInvalidState restyles the
 * divider, the title colour and the minimum height, and shows or hides the error message.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.Constants;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.ui.setting.myinfo.AddressFormat;
import com.samsung.android.rewards.utils.AddressUtils;

public class RewardsAddressItemView extends ConstraintLayout {

    /**
     * Receives the address format type and whether the field now holds text.
     */
    public interface AddressChangeListener {
        public void onAddressChecked(int addressType, boolean checked);
    }

    public void setAddressChangeListener(AddressChangeListener listener) {
        mAddressChangeListener = listener;
    }

    /**
     * With notifyAll true, the listener also hears every edit made while the field is already
     * non-empty, not just the switches between empty and filled.
     */
    public void setAddressChangeListener(AddressChangeListener listener, boolean notifyAll) {
        mAddressChangeListener = listener;
        mNotifyAllChange = notifyAll;
    }

    public RewardsAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsAddressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AddressChangeListener mAddressChangeListener;
    private AddressUtils mAddressUtil;
    private TextView mTitle;
    private EditText mEditText;
    private AddressFormat mAddressFormat;
    /**
     * Records whether the field was non-empty at the last text change. It starts false, so the
     * first character typed counts as a switch.
     */
    private boolean mFilled;

    private boolean mNotifyAllChange = false;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The filters used by setAddressFormat come from this object, so setAddressFormat only
        // works after inflation has finished.
        mAddressUtil = new AddressUtils(getContext());

        // Every other method uses these views, so none of them may run before onFinishInflate.
        mTitle = (TextView) findViewById(R.id.srs_coupons_delivery_title);
        mEditText = (EditText) findViewById(R.id.srs_coupons_delivery_edit_text);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trace: typing "a" into an empty field turns mFilled from false to true, sends
                // (type, true) and shows the title. Typing "b" to make "ab" sends (type, true)
                // again only when mNotifyAllChange is set. Deleting both letters turns mFilled to
                // false, sends (type, false) and hides the title.
                if (charSequence.length() == 0) {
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
                    } else {
                        if (mNotifyAllChange && (mAddressChangeListener != null)) {
                            mAddressChangeListener.onAddressChecked(mAddressFormat.type, true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setAddressFormat(AddressFormat format) {
        // A mandatory field gets " *" added, for example "City *". The same text is used for the
        // hint and for the title, so the title that appears once text is typed matches the hint
        // that disappears.
        String titleString = getResources().getString(format.titleStringId) + (format.isMandatory? " *" : "");
        mTitle.setText(titleString);
        mEditText.setHint(titleString);

        mAddressFormat = format;

        // Per the case comments, type 3 is the zip code and type 7 is the phone number.
        switch (mAddressFormat.type) {
            case 3: // zip code
                CountryISOSelector.Country country = CountryISOSelector.current(getContext());
                // The listed countries get a number keyboard limited to ZIP_CODE_DIGIT_NUM
                // characters. CA keeps the same limit but uses a text keyboard. GB adds the
                // invalid-character, emoji and GB zip filters with a limit of 10. Every other
                // country gets only a limit of 10.
                switch (country) {
                    case AU:
                    case BR:
                    case HK:
                    case IN:
                    case IT:
                    case KR:
                    case MY:
                    case RU:
                    case SG:
                    case TH:
                    case US:
                        mEditText.setFilters(new InputFilter[]{
                                mAddressUtil.getLengthFilter(Constants.ZIP_CODE_DIGIT_NUM),
                        });
                        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case CA:
                        mEditText.setFilters(new InputFilter[]{
                                mAddressUtil.getLengthFilter(Constants.ZIP_CODE_DIGIT_NUM),
                        });
                        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case GB:
                        mEditText.setFilters(new InputFilter[]{
                                mAddressUtil.BlockInvalidFilter,
                                mAddressUtil.EmojiFilter,
                                mAddressUtil.ZipFilterGB,
                                mAddressUtil.getLengthFilter(10),
                        });
                        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    default:
                        mEditText.setFilters(new InputFilter[]{
                                mAddressUtil.getLengthFilter(10),
                        });
                        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
                break;
            case 7: // phone number
                // Phone numbers get the phone keyboard, the same character filters as the default
                // case and a limit of 64.
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                mEditText.setFilters(new InputFilter[]{
                        mAddressUtil.BlockInvalidFilter,
                        mAddressUtil.EmojiFilter,
                        mAddressUtil.getLengthFilter(64),
                });
                break;
            default:
                // This case does not set an input type, so the one from the layout stays.
                mEditText.setFilters(new InputFilter[]{
                        mAddressUtil.BlockInvalidFilter,
                        mAddressUtil.EmojiFilter,
                        mAddressUtil.getLengthFilter(64),
                });
                break;
        }
    }

    /**
     * When the field is filled, the title is shown and the edit text and divider are pushed down
     * by the with-title margins. When it is empty, the title is removed and the smaller margins
     * are used.
     */
    private void changeLayout() {
        Resources res = getResources();

        ConstraintSet cs = new ConstraintSet();
        // Cloning starts from the current constraints, so applying the set changes only the
        // entries edited below.
        cs.clone(this);

        if (mFilled) {
            cs.setVisibility(mTitle.getId(), VISIBLE);
            cs.connect(mEditText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    res.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_edit_text_top_margin_with_title));
            cs.connect(R.id.srs_coupons_delivery_divider, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    res.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_margin));
        }
        else {
            cs.setVisibility(mTitle.getId(), GONE);
            cs.connect(mEditText.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    res.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_edit_text_top_margin));
            cs.connect(R.id.srs_coupons_delivery_divider, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    res.getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_input_divider_margin));
        }

        cs.applyTo(this);
    }

    public void setAddress(String address) {
        mEditText.setText(address);
    }

    public String getAddress() {
        return mEditText.getText().toString();
    }

    /**
     * Switches between the alert look (alert colour for the title and divider, the invalid divider
     * height, a taller minimum height, the error message shown) and the normal look.
     */
    public void setInvalidState(boolean isInvalid) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this);

        final int divHeight;
        final int divColor;
        final int textColor;
        final int height;
        View divView = findViewById(R.id.srs_coupons_delivery_divider);

        if (isInvalid) {
            divHeight = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_invalid);
            divColor = ContextCompat.getColor(getContext(), R.color.text_color_notification_alert);
            textColor = ContextCompat.getColor(getContext(), R.color.text_color_notification_alert);
            height = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_height_invalid);

            cs.setVisibility(R.id.srs_coupons_delivery_error_message, VISIBLE);
        } else {
            divHeight = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_divider_normal);
            divColor = ContextCompat.getColor(getContext(), R.color.srs_sub_text_2);
            textColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            height = getResources().getDimensionPixelOffset(R.dimen.srs_coupons_delivery_address_item_height);

            cs.setVisibility(R.id.srs_coupons_delivery_error_message, GONE);
            cs.applyTo(this);
        }

        // The divider height is set in both branches and applied here, together with the error
        // message visibility chosen above.
        cs.constrainHeight(R.id.srs_coupons_delivery_divider, divHeight);
        cs.applyTo(this);

        // The row's minimum height changes so that it can hold the error message when that is
        // shown.
        setMinHeight(height);
        requestLayout();

        // Colours are set directly on the views because the ConstraintSet holds only layout
        // constraints.
        mTitle.setTextColor(textColor);
        divView.setBackgroundColor(divColor);
    }
}
