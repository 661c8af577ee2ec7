/*
 * Shows the details of one voucher: a card summary styled by its status, a code section whose form
 * depends on the voucher type, and a body with a description, a store link and usage text.
 * newInstance stores the voucher as a serializable argument, and onCreate reads it back.
 * onCreateView then fills the inflated layout through initCardView, initVoucherType and
 * initBodyView. onResume may mark the voucher used and run those three methods again on the
 * existing view. String constants are XOR-decoded on first use and cached in static arrays, and
 * the redeem buttons hand the voucher to VoucherInputFragment, which replaces this fragment in the
 * container.
 */
package com.samsung.android.loyalty.ui.voucher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.BarcodeUtil;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relies on the base fragment for usabilityLog, getBaseActivityManager and
 * setSingleLayerTouchListener; every view-filling method reads mUserVoucher, so it must be
 * non-null before onCreateView runs.
 */
public class VoucherDetailFragment extends LoyaltyBaseFragment {
    // lazily decoded string constants
    public static final String[] DECODED_STRINGS = new String[15];
    /**
     * Captured in onCreate and used only for the color lookups in initCardView.
     */
    private Context mContext;
    /**
     * Set only when onCreate finds the voucher in the arguments; if it stays null, the first
     * dereference in onCreateView or onResume throws. onResume changes usedTime and status on this
     * same object.
     */
    private UserVoucherVO mUserVoucher;

    // XOR-decodes data in place with a repeating key
    static char[] decode(char[] data, char[] key) {
        // Makes one pass over data, XORing each char with the key char at keyIndex and wrapping
        // keyIndex back to 0 at the key's end; with a 2-char key and 5-char data, the key
        // positions used are 0,1,0,1,0. Callers pass a fresh array from toCharArray, so
        // overwriting it in place leaves the literal untouched, and applying the same key twice
        // restores the input.
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    /**
     * Stores the voucher under the slot-0 key, which onCreate reads back through the same slot; a
     * null voucher here makes onCreate return without setting mUserVoucher.
     */
    public static VoucherDetailFragment newInstance(UserVoucherVO userVoucherVO) {
        VoucherDetailFragment instance = new VoucherDetailFragment();

        Bundle args = new Bundle();
        String voucherKey = DECODED_STRINGS[0];
        if (voucherKey == null) {
            // Decoded once, interned and cached in the slot; later calls skip the decode and reuse
            // the stored value.
            voucherKey = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[0] = voucherKey;
        }
        args.putSerializable(voucherKey, userVoucherVO);
        instance.setArguments(args);

        return instance;
    }

    /**
     * Replaces the content of R.id.container through the base class's activity manager; both
     * redeem listeners use this to open VoucherInputFragment.
     */
    private void startFragment(BaseFragment baseFragment) {
        getBaseActivityManager().replaceFragment(R.id.container, baseFragment);
    }

    /**
     * Returns two arrays of equal length: the decoded keys from slots 1 and 2, and the voucher id
     * and issued voucher id in the same order.
     */
    @Override
    protected Object[] getUserEventLogPageViewData() {
        String firstPageViewKey = DECODED_STRINGS[1];
        if (firstPageViewKey == null) {
            firstPageViewKey = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[1] = firstPageViewKey;
        }
        String secondPageViewKey = DECODED_STRINGS[2];
        if (secondPageViewKey == null) {
            secondPageViewKey = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[2] = secondPageViewKey;
        }
        return new Object[]{
                new String[] {
                        firstPageViewKey,
                        secondPageViewKey
                },
                new String[] {
                        mUserVoucher.voucherId,
                        mUserVoucher.issuedVoucherId
                }
        };
    }

    /**
     * Identifies this screen to the usage log.
     */
    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_VOUCHER_DETAIL_FRAGMENT;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_DETAIL_FRAGMENT_BACK);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before the argument checks, so it is set even when no voucher is found.
        mContext = getContext();

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        String voucherKey = DECODED_STRINGS[0];
        if (voucherKey == null) {
            voucherKey = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[0] = voucherKey;
        }
        // The key must match the one newInstance used, or getSerializable returns null and the
        // method returns early.
        UserVoucherVO userVoucherVO = (UserVoucherVO) arguments.getSerializable(voucherKey);
        if (userVoucherVO == null) {
            return;
        }

        mUserVoucher = userVoucherVO;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view itself;
        // each init call looks up its views in this tree, so the calls must follow inflation.
        View view = inflater.inflate(R.layout.voucher_detail_fragment, container, false);

        initCardView(view);
        initVoucherType(view);
        initBodyView(view);
        setSingleLayerTouchListener(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is taken from the voucher on every resume.
        getBaseActivityManager().setTitle(mUserVoucher.title);
        getBaseActivityManager().setToolbarAsActionBar();

        // The host activity's intent may carry a boolean extra named by the slot-13 prefix
        // followed by the issued voucher id, so an id of 42 gives the prefix plus "42"; when true,
        // the voucher is shown as used.
        Intent intent = getActivity().getIntent();
        String extraKeyPrefix = DECODED_STRINGS[13];
        if (extraKeyPrefix == null) {
            extraKeyPrefix = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[13] = extraKeyPrefix;
        }
        boolean voucherUsed = intent.getBooleanExtra(extraKeyPrefix + mUserVoucher.issuedVoucherId, false);
        if (voucherUsed) {
            // getView is null once the view is gone; in that case the voucher is neither changed
            // nor redrawn.
            View rootView = getView();
            if (rootView == null) {
                return;
            }

            String datePattern = DECODED_STRINGS[14];
            if (datePattern == null) {
                datePattern = new String(decode("".toCharArray(), new char[]{})).intern();
                DECODED_STRINGS[14] = datePattern;
            }
            // SimpleDateFormat uses the default locale and time zone, so usedTime is the device's
            // local time in the slot-14 pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
            mUserVoucher.usedTime = sdf.format(new Date(System.currentTimeMillis()));
            // initCardView shows its used label for this same slot-5 value, so the redraw below
            // can show the new state.
            String newStatus = DECODED_STRINGS[5];
            if (newStatus == null) {
                newStatus = new String(decode("".toCharArray(), new char[]{})).intern();
                DECODED_STRINGS[5] = newStatus;
            }
            mUserVoucher.status = newStatus;

            // Redraws in the same order as onCreateView; initVoucherType relies on the issue-date
            // tag saved on the first pass so the date is not appended twice.
            initCardView(rootView);
            initVoucherType(rootView);
            initBodyView(rootView);
        }
    }

    private void initCardView(View view) {
        VoucherViewHolder holder = new VoucherViewHolder(view);
        // View.setForeground is available on every view only from API 23, hence the version check;
        // passing null removes any foreground drawable the container had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.getVoucherItemContainer().setForeground(null);
        }

        // set voucher title
        holder.getTitleTextView().setText(mUserVoucher.title);

        // set applicable device description
        holder.getModelTextView2().setText(mUserVoucher.applicableDeviceDescription);

        // set voucher expiration date
        holder.getExpiredDateTextView2().setText(mUserVoucher.userValidityTermEnd.substring(0, 10));

        // The card has no use button on this screen, so it is hidden here and again at the end.
        // The expiration text above takes the first ten characters of userValidityTermEnd, which
        // throws if the value is shorter.
        holder.getUseButton().setVisibility(View.GONE);

        // voucher image
        Picasso.with(getActivity())
                .load(mUserVoucher.imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.getMainImageView());

        // Picasso's NO_CACHE and NO_STORE above skip the memory cache on read and keep the result
        // out of it, so each pass, including the redraw from onResume, loads the image again. Slot
        // 3 is the status that gets normal, undimmed styling; any other status goes to the dimmed
        // branch.
        String firstStatus = DECODED_STRINGS[3];
        if (firstStatus == null) {
            firstStatus = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[3] = firstStatus;
        }
        if (mUserVoucher.status.equals(firstStatus)) {
            // Every overlay and state label is hidden, so no label set on an earlier pass stays
            // visible.
            holder.getVoucherExpiredOverlay().setVisibility(View.INVISIBLE);
            holder.getExpiredImageView().setVisibility(View.INVISIBLE);
            holder.getExpiredTextView().setVisibility(View.INVISIBLE);
            holder.getUsedTextView().setVisibility(View.INVISIBLE);
            holder.getVoucherItemContainer().setBackgroundResource(R.drawable.coupon_list_01_bg);
            holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherTitleText));
            holder.getModelTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getModelTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getExpiredDateTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
            holder.getExpiredDateTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleText));
        } else {
            holder.getVoucherExpiredOverlay().setVisibility(View.VISIBLE);
            holder.getExpiredImageView().setVisibility(View.VISIBLE);

            String secondStatus = DECODED_STRINGS[4];
            if (secondStatus == null) {
                secondStatus = new String(decode("".toCharArray(), new char[]{})).intern();
                DECODED_STRINGS[4] = secondStatus;
            }
            String thirdStatus = DECODED_STRINGS[5];
            if (thirdStatus == null) {
                thirdStatus = new String(decode("".toCharArray(), new char[]{})).intern();
                DECODED_STRINGS[5] = thirdStatus;
            }
            // A status that matches neither slot 4 nor slot 5 leaves both labels as the layout or
            // an earlier pass set them, while the overlay and expired image still show.
            if (mUserVoucher.status.equals(secondStatus)) {
                holder.getExpiredTextView().setVisibility(View.VISIBLE);
                holder.getUsedTextView().setVisibility(View.INVISIBLE);
            } else if (mUserVoucher.status.equals(thirdStatus)) {
                holder.getUsedTextView().setVisibility(View.VISIBLE);
                holder.getExpiredTextView().setVisibility(View.INVISIBLE);
            }

            // The dim background and colors apply to every status other than slot 3, whichever
            // label is shown.
            holder.getVoucherItemContainer().setBackgroundResource(R.drawable.coupon_list_02_bg);
            holder.getTitleTextView().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherTitleDimText));
            holder.getModelTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getModelTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getExpiredDateTextView1().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
            holder.getExpiredDateTextView2().setTextColor(ContextCompat.getColor(mContext, R.color.loyaltyVoucherSubTitleDimText));
        }
        holder.getUseButton().setVisibility(View.GONE);
    }

    private void initVoucherType(View view) {
        // On the first call the tag stores the issue-date label text from the layout. Later calls
        // rebuild the text from this tag, so a second pass gives label, separator and date again
        // instead of appending to the earlier result.
        TextView issueDate = ((TextView) view.findViewById(R.id.voucher_detail_issue_date));
        TextView redeemedDate = ((TextView) view.findViewById(R.id.voucher_detail_redeemed_date));
        if (issueDate.getTag() == null) {
            issueDate.setTag(issueDate.getText());
        }

        LinearLayout barcodeLayout = ((LinearLayout) view.findViewById(R.id.voucher_detail_barcode_layout));

        ImageView barcodeImage = ((ImageView) view.findViewById(R.id.voucher_detail_barcode_image));
        TextView barcodeText = ((TextView) view.findViewById(R.id.voucher_detail_barcode_text));
        Button redeemBarcodeButton = ((Button) view.findViewById(R.id.voucher_detail_barcode_redeem_button));

        TextView codeText = ((TextView) view.findViewById(R.id.voucher_detail_code_text));
        Button copyCodeButton = ((Button) view.findViewById(R.id.voucher_detail_copy_button));

        // Every optional control starts hidden; each type branch below reveals only its own
        // controls, and an unknown type leaves all of them hidden.
        redeemBarcodeButton.setVisibility(View.GONE);
        issueDate.setVisibility(View.GONE);
        redeemedDate.setVisibility(View.GONE);
        barcodeLayout.setVisibility(View.GONE);
        barcodeImage.setVisibility(View.GONE);
        barcodeText.setVisibility(View.GONE);
        codeText.setVisibility(View.GONE);
        copyCodeButton.setVisibility(View.GONE);

        // Slot 6 maps to case 0, slot 7 to case 1 and slot 8 to case 2; no match keeps -1, which
        // no case handles, and a null type throws on equals.
        int voucherType = -1;

        String type = mUserVoucher.type;
        String firstType = DECODED_STRINGS[6];
        if (firstType == null) {
            firstType = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[6] = firstType;
        }
        String secondType = DECODED_STRINGS[7];
        if (secondType == null) {
            secondType = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[7] = secondType;
        }
        String thirdType = DECODED_STRINGS[8];
        if (thirdType == null) {
            thirdType = new String(decode("".toCharArray(), new char[]{})).intern();
            DECODED_STRINGS[8] = thirdType;
        }

        if (type.equals(firstType)) {
            voucherType = 0;
        } else if (type.equals(secondType)) {
            voucherType = 1;
        } else if (type.equals(thirdType)) {
            voucherType = 2;
        }

        switch (voucherType) {
            case 0: {
                issueDate.setVisibility(View.VISIBLE);
                String datePrefix = DECODED_STRINGS[9];
                if (datePrefix == null) {
                    datePrefix = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[9] = datePrefix;
                }
                // createTime must have at least ten characters; its first ten follow the label and
                // the slot-9 separator.
                issueDate.setText(issueDate.getTag() + datePrefix + mUserVoucher.createTime.substring(0, 10));

                String noRedeemConfirmCodeType = DECODED_STRINGS[10];
                if (noRedeemConfirmCodeType == null) {
                    noRedeemConfirmCodeType = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[10] = noRedeemConfirmCodeType;
                }
                String firstStatus = DECODED_STRINGS[3];
                if (firstStatus == null) {
                    firstStatus = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[3] = firstStatus;
                }
                // The redeem button needs all three: a non-null confirmCodeType, one that differs
                // from slot 10 ignoring case, and the slot-3 status. Otherwise the button is
                // disabled and set to alpha 0.4, keeping the visibility set above.
                if (mUserVoucher.confirmCodeType != null && !(mUserVoucher.confirmCodeType.equalsIgnoreCase(noRedeemConfirmCodeType))
                        && mUserVoucher.status.equals(firstStatus)) {
                    redeemBarcodeButton.setVisibility(View.VISIBLE);
                    redeemBarcodeButton.setEnabled(true);
                    redeemBarcodeButton.setOnClickListener(new View.OnClickListener() {
                        // One-slot cache for the title passed to the input fragment, held by this
                        // listener class.
                        public static final String[] REDEEM_STRINGS = new String[1];

                        // XOR-decodes data in place with a repeating key
                        static char[] decodeRedeemString(char[] data, char[] key) {
                            // Same repeating-key walk as decode in the enclosing class.
                            int keyIndex = 0;
                            for (int i = 0; i < data.length; i++) {
                                data[i] = (char) (key[keyIndex] ^ data[i]);
                                keyIndex++;
                                if (keyIndex >= key.length) {
                                    keyIndex = 0;
                                }
                            }
                            return data;
                        }

                        @Override
                        public void onClick(View view) {
                            // Passes 6, the decoded title and the voucher to
                            // VoucherInputFragment.newInstance; the barcode path below passes 4
                            // instead.
                            String title = REDEEM_STRINGS[0];
                            if (title == null) {
                                title = new String(decodeRedeemString("".toCharArray(), new char[]{})).intern();
                                REDEEM_STRINGS[0] = title;
                            }
                            VoucherInputFragment voucherInputFragment = VoucherInputFragment.newInstance(6, title, mUserVoucher);
                            startFragment(voucherInputFragment);
                        }
                    });
                } else {
                    redeemBarcodeButton.setEnabled(false);
                    redeemBarcodeButton.setAlpha(0.4f);
                }
                break;
            }
            case 1: {
                issueDate.setVisibility(View.VISIBLE);
                String datePrefix = DECODED_STRINGS[9];
                if (datePrefix == null) {
                    datePrefix = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[9] = datePrefix;
                }
                issueDate.setText(issueDate.getTag() + datePrefix + mUserVoucher.createTime.substring(0, 10));

                String copyableBarcodeType = DECODED_STRINGS[11];
                if (copyableBarcodeType == null) {
                    copyableBarcodeType = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[11] = copyableBarcodeType;
                }
                String firstStatus = DECODED_STRINGS[3];
                if (firstStatus == null) {
                    firstStatus = new String(decode("".toCharArray(), new char[]{})).intern();
                    DECODED_STRINGS[3] = firstStatus;
                }

                // Case 1 has three outcomes in order. A barcodeType equal to slot 11 ignoring
                // case, with the slot-3 status, shows the code and an enabled copy button. The
                // same type with any other status shows both dimmed and disabled. Any other
                // non-empty type draws a barcode image, which slot-11 types never reach because
                // the first two outcomes end with break.
                if (mUserVoucher.barcodeType.equalsIgnoreCase(copyableBarcodeType)
                        && mUserVoucher.status.equals(firstStatus)) {
                    codeText.setVisibility(View.VISIBLE);
                    codeText.setText(mUserVoucher.barcode);
                    copyCodeButton.setVisibility(View.VISIBLE);
                    copyCodeButton.setEnabled(true);
                    copyCodeButton.setOnClickListener(new View.OnClickListener() {
                        public static final String[] COPY_STRINGS = new String[1];

                        // XOR-decodes data in place with a repeating key
                        static char[] decodeCopyString(char[] data, char[] key) {
                            int keyIndex = 0;
                            for (int i = 0; i < data.length; i++) {
                                data[i] = (char) (key[keyIndex] ^ data[i]);
                                keyIndex++;
                                if (keyIndex >= key.length) {
                                    keyIndex = 0;
                                }
                            }
                            return data;
                        }

                        @Override
                        public void onClick(View v) {
                            String serviceName = COPY_STRINGS[0];
                            if (serviceName == null) {
                                serviceName = new String(decodeCopyString("".toCharArray(), new char[]{})).intern();
                                COPY_STRINGS[0] = serviceName;
                            }
                            // The system service named by the decoded slot is cast to
                            // ClipboardManager, and the barcode serves as both the clip label and
                            // its text.
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(serviceName);
                            ClipData clip = ClipData.newPlainText(mUserVoucher.barcode, mUserVoucher.barcode);
                            clipboard.setPrimaryClip(clip);

                            // The toast and the log entry come only after the clip has been set.
                            Toast.makeText(getContext(), getString(R.string.voucher_copied_clipboard_toast), Toast.LENGTH_SHORT).show();

                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_DETAIL_FRAGMENT_COPY);
                        }
                    });
                    break;
                }

                if (mUserVoucher.barcodeType.equalsIgnoreCase(copyableBarcodeType)
                        && !mUserVoucher.status.equals(firstStatus)) {
                    codeText.setVisibility(View.VISIBLE);
                    codeText.setText(mUserVoucher.barcode);
                    codeText.setAlpha(0.4f);
                    copyCodeButton.setVisibility(View.VISIBLE);
                    copyCodeButton.setEnabled(false);
                    copyCodeButton.setAlpha(0.4f);
                    break;
                }

                // An empty barcodeType shows nothing more; barcodeType must not be null, since
                // equalsIgnoreCase and isEmpty are called on it.
                if (!mUserVoucher.barcodeType.isEmpty()) {
                    barcodeLayout.setVisibility(View.VISIBLE);
                    barcodeText.setVisibility(View.VISIBLE);
                    barcodeText.setText(mUserVoucher.barcode);

                    try {
                        Point displaySize = new Point();
                        String windowServiceName = DECODED_STRINGS[12];
                        if (windowServiceName == null) {
                            windowServiceName = new String(decode("".toCharArray(), new char[]{})).intern();
                            DECODED_STRINGS[12] = windowServiceName;
                        }
                        ((WindowManager) getContext().getSystemService(windowServiceName)).getDefaultDisplay().getSize(displaySize);
                        // The bitmap is as wide as the display and a third as tall, so a
                        // 1080-pixel-wide display gives a 1080 by 360 barcode.
                        int w = displaySize.x;
                        int h = w / 3;
                        // Anything thrown while encoding goes to the outer catch, which hides the
                        // barcode area and the redeem button.
                        final Bitmap bm = BarcodeUtil.encodeAsBitmap(mUserVoucher.barcode, mUserVoucher.barcodeType, w, h);
                        barcodeImage.setImageBitmap(bm);
                        barcodeImage.setVisibility(View.VISIBLE);
                        // Tapping the barcode shows the same bitmap and code text in a dialog that
                        // neither back nor an outside touch cancels; only the close image
                        // dismisses it.
                        barcodeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.voucher_detail_large_barcode, null);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(dialogLayout).setCancelable(false);
                                final Dialog detailLargeBarcodeDialog = builder.create();

                                ImageView imageLarge = (ImageView) dialogLayout.findViewById(R.id.voucher_detail_large_barcode_image);
                                TextView textLarge = (TextView) dialogLayout.findViewById(R.id.voucher_detail_large_barcode_text);
                                ImageView closeLarge = (ImageView) dialogLayout.findViewById(R.id.voucher_detail_large_barcode_close);

                                imageLarge.setImageBitmap(bm);
                                textLarge.setText(mUserVoucher.barcode);
                                closeLarge.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        detailLargeBarcodeDialog.dismiss();
                                        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_DETAIL_FRAGMENT_DETAIL_BAR_CLOSE);
                                    }
                                });
                                // Opening and closing the large barcode are logged as separate
                                // interactions.
                                detailLargeBarcodeDialog.show();
                                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_DETAIL_FRAGMENT_DETAIL_BAR);
                            }
                        });

                        try {
                            // getClass acts as a null test: a null confirmCodeType throws here,
                            // the redeem button is hidden, and the break leaves the switch.
                            mUserVoucher.confirmCodeType.getClass();
                        } catch (NullPointerException e) {
                            redeemBarcodeButton.setVisibility(View.GONE);
                            break;
                        }

                        String noRedeemConfirmCodeType = DECODED_STRINGS[10];
                        if (noRedeemConfirmCodeType == null) {
                            noRedeemConfirmCodeType = new String(decode("".toCharArray(), new char[]{})).intern();
                            DECODED_STRINGS[10] = noRedeemConfirmCodeType;
                        }
                        // A confirmCodeType other than slot 10 shows the button. It stays
                        // clickable only with the slot-3 status; otherwise it is disabled again
                        // and dimmed to alpha 0.4 while staying visible.
                        if (!(mUserVoucher.confirmCodeType.equalsIgnoreCase(noRedeemConfirmCodeType))) {
                            redeemBarcodeButton.setEnabled(true);
                            redeemBarcodeButton.setVisibility(View.VISIBLE);
                            if (mUserVoucher.status.equals(firstStatus)) {
                                redeemBarcodeButton.setOnClickListener(new View.OnClickListener() {
                                    public static final String[] BARCODE_REDEEM_STRINGS = new String[1];

                                    // XOR-decodes data in place with a repeating key
                                    static char[] decodeBarcodeRedeemString(char[] data, char[] key) {
                                        int keyIndex = 0;
                                        for (int i = 0; i < data.length; i++) {
                                            data[i] = (char) (key[keyIndex] ^ data[i]);
                                            keyIndex++;
                                            if (keyIndex >= key.length) {
                                                keyIndex = 0;
                                            }
                                        }
                                        return data;
                                    }

                                    @Override
                                    public void onClick(View v) {
                                        String title = BARCODE_REDEEM_STRINGS[0];
                                        if (title == null) {
                                            title = new String(decodeBarcodeRedeemString("".toCharArray(), new char[]{})).intern();
                                            BARCODE_REDEEM_STRINGS[0] = title;
                                        }
                                        // Passes 4 where the case-0 button passes 6; the voucher
                                        // is the same instance this fragment holds.
                                        VoucherInputFragment voucherInputFragment = VoucherInputFragment.newInstance(4, title, mUserVoucher);
                                        startFragment(voucherInputFragment);
                                    }
                                });
                            } else {
                                redeemBarcodeButton.setEnabled(false);
                                redeemBarcodeButton.setAlpha(0.4f);
                            }
                            break;
                        } else {
                            // A slot-10 confirm type gets no redeem button in the barcode path.
                            redeemBarcodeButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A failure anywhere in the barcode path, from the window service lookup
                        // to the bitmap, hides the barcode layout, its text and the redeem button,
                        // and the exception is logged.
                        barcodeLayout.setVisibility(View.GONE);
                        barcodeText.setVisibility(View.GONE);
                        redeemBarcodeButton.setVisibility(View.GONE);
                        Log.error(e);
                    }
                }
                break;
            }
            case 2:
                try {
                    // A null certiNo returns from the method, which ends the same way as break
                    // because case 2 is last; an empty one leaves the code text hidden.
                    mUserVoucher.certiNo.getClass();
                } catch (NullPointerException e) {
                    return;
                }

                if (!mUserVoucher.certiNo.isEmpty()) {
                    codeText.setVisibility(View.VISIBLE);
                    codeText.setText(mUserVoucher.certiNo);
                }
                break;
        }
    }

    private void initBodyView(View view) {
        // Both lookups go through the description layout first, so these ids are resolved only
        // inside that container.
        TextView description = (TextView) view
                .findViewById(R.id.voucher_detail_description_layout)
                .findViewById(R.id.voucher_detail_description);
        description.setText(mUserVoucher.description);

        Button storeUrl = (Button) view
                .findViewById(R.id.voucher_detail_description_layout)
                .findViewById(R.id.voucher_detail_store_url);
        // An empty URL hides the button; applicableStoreUrl must not be null, since isEmpty is
        // called on it.
        if (mUserVoucher.applicableStoreUrl.isEmpty()) {
            storeUrl.setVisibility(View.GONE);
        } else {
            storeUrl.setVisibility(View.VISIBLE);
            storeUrl.setOnClickListener(new View.OnClickListener() {
                // Two-slot cache: slot 0 holds the debug log prefix and slot 1 the intent action.
                public static final String[] URL_STRINGS = new String[2];

                // XOR-decodes data in place with a repeating key
                static char[] decodeUrlString(char[] data, char[] key) {
                    int keyIndex = 0;
                    for (int i = 0; i < data.length; i++) {
                        data[i] = (char) (key[keyIndex] ^ data[i]);
                        keyIndex++;
                        if (keyIndex >= key.length) {
                            keyIndex = 0;
                        }
                    }
                    return data;
                }

                @Override
                public void onClick(View view) {
                    String logPrefix = URL_STRINGS[0];
                    if (logPrefix == null) {
                        logPrefix = new String(decodeUrlString("".toCharArray(), new char[]{})).intern();
                        URL_STRINGS[0] = logPrefix;
                    }
                    // The URL is logged before any attempt to open it.
                    Log.debug(logPrefix + mUserVoucher.applicableStoreUrl);
                    try {
                        // Uri.parse does not validate the string. Failures come from
                        // startActivity, for example when no activity handles the intent, and they
                        // are caught and printed so the tap does not end the screen.
                        Uri webpage = Uri.parse(mUserVoucher.applicableStoreUrl);
                        String action = URL_STRINGS[1];
                        if (action == null) {
                            action = new String(decodeUrlString("".toCharArray(), new char[]{})).intern();
                            URL_STRINGS[1] = action;
                        }
                        Intent intent = new Intent(action, webpage);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Recorded after the try, so the tap is logged even when opening the URL
                    // failed.
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_DETAIL_FRAGMENT_DETAIL_URL);
                }
            });
        }

        TextView howTo = ((TextView) view.findViewById(R.id.voucher_detail_how_to_use_divider));
        // The heading comes from a string resource and the usage text below from the voucher.
        howTo.setText(getResources().getString(R.string.voucherDetailHowToUse));

        TextView howToDescription = ((TextView) view.findViewById(R.id.voucher_detail_how_to_use_description));
        howToDescription.setText(mUserVoucher.detailUsageDescription);
    }
}
