/*
 * Shows a row of single-character PIN boxes for one user voucher and sends the typed PIN to the
 * server to update that voucher. newInstance packs the PIN length, PIN type and voucher into
 * arguments, and onCreate reads them back into fields. onCreateView inflates the container, and
 * onActivityCreated then fills it with mPinLength boxes and links them: typing moves focus right,
 * deleting in an empty box moves focus left, and Done on the last box joins all boxes and calls
 * updateUserCoupon. The server reply opens a dialog that cannot be cancelled, and its OK button
 * closes the screen after a success.
 */
package com.samsung.android.loyalty.ui.voucher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.voucher.VoucherHttpClient;
import com.samsung.android.loyalty.network.model.voucher.UpdatingVoucherRequestVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.widget.CouponInputEditText;
import com.samsung.android.voc.common.network.http.BaseListener2;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;

public class VoucherInputFragment extends LoyaltyBaseFragment {
    /**
     * Lazy caches filled by s(), one per calling context; each array's size is the count of
     * indices used with it, and a slot stays null until its first lookup.
     */
    public static final String[] STRINGS = new String[14];
    public static final String[] LISTENER_STRINGS = new String[4];
    public static final String[] KEY_LISTENER_STRINGS = new String[3];
    public static final String[] EDITOR_ACTION_STRINGS = new String[2];
    public static final String[] TEXT_WATCHER_STRINGS = new String[1];

    private LinearLayout mVoucherInputLayout;

    /**
     * Default used only when onCreate finds no argument bundle; otherwise it is replaced by the
     * stored length.
     */
    private int mPinLength = 6;
    private boolean mIsKeypadOnly;

    /**
     * Read by updateUserCoupon for the voucher id and by onResume for the title, so both expect
     * onCreate to have set it.
     */
    private UserVoucherVO mUserVoucher;

    /**
     * Arguments are written under the keys at STRINGS indices 0, 1 and 2, the same indices
     * onCreate reads back, so the two must be changed together.
     */
    public static VoucherInputFragment newInstance(int pinLength, String pinType, UserVoucherVO userVoucher) {
        VoucherInputFragment voucherInputFragment = new VoucherInputFragment();
        Bundle args = new Bundle();
        args.putInt(s(STRINGS, 0, "", new char[]{}), pinLength);
        args.putString(s(STRINGS, 1, "", new char[]{}), pinType);
        args.putSerializable(s(STRINGS, 2, "", new char[]{}), userVoucher);
        voucherInputFragment.setArguments(args);
        return voucherInputFragment;
    }

    // XOR-decodes the data with a repeating key.
    static char[] decode(char[] data, char[] key) {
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

    // Decodes a string on first use and caches it.
    private static String s(String[] cache, int index, String data, char[] key) {
        // A null slot means not yet computed; after the first call the interned result is returned
        // directly, and the data and key arguments are ignored.
        String value = cache[index];
        if (value == null) {
            value = new String(decode(data.toCharArray(), key)).intern();
            cache[index] = value;
        }
        return value;
    }

    /**
     * On failure the message depends on the server response code, and the OK button only closes
     * the dialog; on success OK also pops this screen and logs the action.
     */
    private void showResultDialog(boolean isSuccess, BaseResponseVO.Result result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        if (!isSuccess) {
            // A response code equal to STRINGS[11] gets the fixed invalid-PIN text; any other code
            // shows the server message followed by the code between the two string pieces.
            if (result.getResponseCode().compareTo(s(STRINGS, 11, "", new char[]{})) == 0) {
                alertDialogBuilder.setMessage(R.string.voucher_invalid_pin_code);
            } else {
                alertDialogBuilder.setMessage(result.getResponseMessage() + s(STRINGS, 12, "", new char[]{})
                        + result.getResponseCode() + s(STRINGS, 13, "", new char[]{}));
            }
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok, null);
        } else {
            alertDialogBuilder.setMessage(R.string.voucher_dialog_msg_succes);
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getBaseActivityManager().pressBack();
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_INPUT_FRAGMENT_SUCCESS_OK);
                }
            });
        }
        // Not cancelable, so the user must press OK, which on success is the only path to
        // pressBack.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create().show();

    }

    /**
     * Builds the request from the PIN, this device's id and the OS type string at STRINGS[5], then
     * posts it for the selected voucher's issued id.
     */
    private void updateUserCoupon(String pinCode) {

        String isssuedVoucherId = mUserVoucher.issuedVoucherId;
        String userDeviceId = UserData.getInstance().getUserDeviceId();
        String userOsType = s(STRINGS, 5, "", new char[]{});
        final UpdatingVoucherRequestVO updatingVoucherRequestVO = new UpdatingVoucherRequestVO(pinCode, userDeviceId, userOsType);
        Log.debug(s(STRINGS, 6, "", new char[]{}) + isssuedVoucherId + s(STRINGS, 7, "", new char[]{})
                + UserData.getInstance().getSaUserId());
        // The PIN code is masked so that it does not end up in the log.
        Log.debug(s(STRINGS, 8, "", new char[]{}) + "******" + s(STRINGS, 9, "", new char[]{})
                + UserData.getInstance().getUserDeviceId() + s(STRINGS, 10, "", new char[]{})
                + s(STRINGS, 5, "", new char[]{}));
        VoucherHttpClient.getInstance().updateUserCoupon(isssuedVoucherId, updatingVoucherRequestVO, new BaseListener2<Void>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Void response) {
                // The reply can arrive after the fragment has left its activity; without this
                // check getIntent and the dialog would have no activity to use.
                if (getActivity() == null) {
                    return;
                }
                Log.debug(s(LISTENER_STRINGS, 0, "", new char[]{}) + mUserVoucher.issuedVoucherId
                        + s(LISTENER_STRINGS, 1, "", new char[]{}) + true);
                Intent intent = getActivity().getIntent();
                // Marks the voucher as updated on the hosting activity's intent under a key built
                // from the same prefix and the voucher id.
                intent.putExtra(s(LISTENER_STRINGS, 0, "", new char[]{}) + mUserVoucher.issuedVoucherId, true);

                showResultDialog(true, result);
            }

            @Override
            public void onFail(int errorCode, String hint, BaseResponseVO.Result result) {
                Log.debug(s(LISTENER_STRINGS, 2, "", new char[]{}) + errorCode
                        + s(LISTENER_STRINGS, 3, "", new char[]{}) + hint);

                // An error code of -1 shows only a network-error toast and no dialog.
                if (errorCode == -1) {
                    ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_SHORT);
                } else {
                    FragmentActivity activity = getActivity();
                    // A dialog is shown only when both the activity and the result exist.
                    if (activity != null && result != null) {
                        showResultDialog(false, result);
                    }
                    // When result is null, getClass throws and the catch shows the server-error
                    // toast, so a null result gives a toast and no dialog.
                    try {
                        result.getClass();
                    } catch (NullPointerException e) {
                        ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_VOUCHER_INPUT_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Requires onCreateView to have set mVoucherInputLayout, since every box is added to it.
        super.onActivityCreated(savedInstanceState);
        ArrayList<CouponInputEditText> pinBoxs = new ArrayList<>();
        for (int i = 0; i < mPinLength; ++i) {
            final CouponInputEditText editText = new CouponInputEditText(getContext(), mIsKeypadOnly);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            // The same gap goes on both sides of every box, so neighbouring boxes are two gaps
            // apart.
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.voucher_input_edittext_gap);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.voucher_input_edittext_gap);
            editText.setLayoutParams(layoutParams);
            // The first box has no left neighbour, so only boxes 1 to mPinLength-1 get the delete
            // listener.
            if (i != 0) {
                final CouponInputEditText leftEditText = pinBoxs.get(i - 1);
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only a delete press in a box that is already empty moves back; the left
                        // box is cleared too, so the next digit typed replaces it.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (TextUtils.isEmpty(editText.getText())) {
                                leftEditText.requestFocus();
                                leftEditText.setText("");
                            }
                        }
                        Log.debug(VoucherInputFragment.this, s(KEY_LISTENER_STRINGS, 0, "", new char[]{}) + keyCode
                                + s(KEY_LISTENER_STRINGS, 1, "", new char[]{}) + event.getAction()
                                + s(KEY_LISTENER_STRINGS, 2, "", new char[]{}) + event.getKeyCode());
                        // Returning false lets the normal delete handling still run in the current
                        // box.
                        return false;
                    }
                });
            }
            // With 6 boxes, indices 0 to 4 get Next and only index 5 gets Done, which is the
            // action the editor listener below waits for.
            editText.setImeOptions((i == mPinLength - 1) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            pinBoxs.add(editText);

            mVoucherInputLayout.addView(editText);
        }
        // Focuses the first box and asks the input method to show the keyboard so typing can start
        // at once.
        CouponInputEditText pinBox1 = pinBoxs.get(0);
        if (pinBox1 != null) {
            pinBox1.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(s(STRINGS, 4, "", new char[]{}))).showSoftInput(pinBox1, 0);
        }
        // Stops one short of the end: boxes 0 to size-2 each move focus to box i+1, and the last
        // box has no right neighbour.
        for (int i = 0; i < pinBoxs.size() - 1; ++i) {
            final CouponInputEditText rightEditText = pinBoxs.get(i + 1);
            pinBoxs.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.debug(VoucherInputFragment.this, s(TEXT_WATCHER_STRINGS, 0, "", new char[]{}) + "******");
                    // Focus moves only when the box now holds text, so clearing a box through
                    // delete does not jump forward.
                    if (!TextUtils.isEmpty(s)) {
                        // The focus change is posted as a message handled 20 ms later instead of
                        // running inside this text callback.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                rightEditText.requestFocus();
                            }
                        }.sendEmptyMessageDelayed(0, 20);
                    }
                }
            });
        }
        pinBoxs.get(pinBoxs.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.debug(VoucherInputFragment.this, s(EDITOR_ACTION_STRINGS, 0, "", new char[]{}) + actionId
                        + s(EDITOR_ACTION_STRINGS, 1, "", new char[]{}) + (event != null ? event.getAction() : ""));
                // Concatenates the boxes in left-to-right order, so the PIN matches the order the
                // characters were typed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    StringBuilder stringBuilder = new StringBuilder();

                    for (CouponInputEditText voucherInputEditText : pinBoxs) {
                        stringBuilder.append(voucherInputEditText.getText());
                    }
                    updateUserCoupon(stringBuilder.toString());
                }
                // Returning false leaves the Done action to the default editor handling as well.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_VOUCHER_INPUT_FRAGMENT_SUCCESS_BACK);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read under nested null checks: a missing bundle keeps every default, a
        // missing voucher leaves mUserVoucher null, and a missing PIN type leaves mIsKeypadOnly
        // false.
        Bundle args = getArguments();
        try {
            args.getClass();
            UserVoucherVO userVoucherVO = (UserVoucherVO) args.getSerializable(s(STRINGS, 2, "", new char[]{}));
            try {
                userVoucherVO.getClass();
                mUserVoucher = userVoucherVO;
            } catch (NullPointerException e) {
            }
            String string = args.getString(s(STRINGS, 1, "", new char[]{}));
            try {
                string.getClass();
                // Keypad-only mode is on only when the PIN type matches STRINGS[3], ignoring case;
                // the flag is passed to every box built in onActivityCreated.
                mIsKeypadOnly = string.equalsIgnoreCase(s(STRINGS, 3, "", new char[]{}));
            } catch (NullPointerException e) {
            }
            // Read only when the bundle exists; this replaces the default of 6 with the stored
            // length.
            mPinLength = args.getInt(s(STRINGS, 0, "", new char[]{}));
        } catch (NullPointerException e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voucher_input_fragment, container, false);
        // The container that onActivityCreated fills with the PIN boxes.
        mVoucherInputLayout = (LinearLayout) view.findViewById(R.id.voucher_input_layout);
        setSingleLayerTouchListener(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        ((InputMethodManager) getActivity().getSystemService(s(STRINGS, 4, "", new char[]{}))).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // The keyboard is hidden before super runs, while getView still returns the view whose
        // window token the call needs.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on onCreate having set mUserVoucher.
        getBaseActivityManager().setTitle(mUserVoucher.title);
        getBaseActivityManager().setToolbarAsActionBar();
    }

}
