/*
 * Shows a row of one-character PIN boxes for a coupon and submits the joined code to the coupon
 * server. Arguments from newInstance are read in onCreate, onCreateView finds the row container,
 * and onActivityCreated, which runs after it, builds the boxes and wires focus handling. Text
 * watchers keep the shared mIsAnyEmpty flag current and advance focus, while the Delete key steps
 * back; Enter concatenates the boxes and calls updateUserCoupon. The server reply opens a result
 * dialog, broadcasts a refresh on success, and on one response code clears every box.
 */
package com.samsung.android.loyalty.ui.benefit.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.data.UserData;
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient;
import com.samsung.android.loyalty.network.model.benefit.coupon.UpdatingCouponRequestVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener2;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;

public class CouponInputFragment extends LoyaltyBaseFragment {

    /**
     * True only when the pin type argument matches couponPinTypeNumeric, ignoring case; any other
     * or missing type keeps it false.
     */
    private boolean mIsKeypadOnly;
    /**
     * Overwritten in onCreate by the couponPinLength argument whenever arguments exist.
     */
    private int mPinLength = 6;
    private LinearLayout mCouponInputLayout;
    private UserCouponVO mUserCoupon;
    private ArrayList<CouponInputEditText> editTextList;
    /**
     * Set by every text watcher call to whether any box is empty; the Enter key handler submits
     * only while it is false.
     */
    private boolean mIsAnyEmpty;

    /**
     * The bundle keys must match those read back in onCreate; the coupon is stored as a
     * Serializable.
     */
    public static CouponInputFragment newInstance(int pinLength, String pinType, UserCouponVO userCouponVO) {
        CouponInputFragment fragment = new CouponInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("couponPinLength", pinLength);
        bundle.putString("couponPinType", pinType);
        bundle.putSerializable("userCouponVO", userCouponVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            UserCouponVO userCouponVO = (UserCouponVO) args.getSerializable("userCouponVO");
            if (userCouponVO != null) {
                mUserCoupon = userCouponVO;
            }

            String pinType = args.getString("couponPinType");
            if (pinType != null) {
                mIsKeypadOnly = pinType.equalsIgnoreCase("couponPinTypeNumeric");
            }

            mPinLength = args.getInt("couponPinLength");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mCouponInputLayout is already set when the boxes are added
        // to it.
        editTextList = new ArrayList<CouponInputEditText>();
        for (int i = 0; i < mPinLength; i++) {
            final CouponInputEditText editText = new CouponInputEditText(getActivity(), mIsKeypadOnly);
            // The cast holds because CouponInputEditText gives itself LinearLayout.LayoutParams;
            // the same gap on both sides spaces the boxes evenly.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) editText.getLayoutParams();
            lp.leftMargin = (int) getResources().getDimension(R.dimen.coupon_input_edittext_gap);
            lp.rightMargin = (int) getResources().getDimension(R.dimen.coupon_input_edittext_gap);
            editText.setLayoutParams(lp);
            editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_common_1));
            // The first box gets no key listener, so Delete and Enter on it are not handled here.
            if (i != 0) {
                final CouponInputEditText leftEditText = editTextList.get(i - 1);
                editText.setOnKeyListener(new View.OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Delete in an already empty box moves focus to the previous box and
                            // clears it; clearing fires that box's watcher with empty text, so
                            // focus does not jump forward again.
                            if (TextUtils.isEmpty(editText.getText())) {
                                leftEditText.requestFocus();
                                leftEditText.setText("");
                            }
                        }
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Submits from any box but the first, unless the last watcher scan
                            // found an empty box.
                            if (!mIsAnyEmpty) {
                                updateUserCoupon(makeConfirmCode(editTextList));
                            }
                        }

                        MLog.debug(CouponInputFragment.this, "setOnKeyListener - " + keyCode + ", " + event.getAction() + ", " + event.getKeyCode());
                        // Returning false lets the key still reach the box's default handling.
                        return false;
                    }
                });
            }

            // IME_ACTION_NEXT shows a Next key while boxes remain empty; the watchers switch to
            // Send once all are filled.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);

            editTextList.add(editText);
            mCouponInputLayout.addView(editText);
        }

        // Focuses the first box and opens the soft keyboard on it.
        final CouponInputEditText firstEditText = editTextList.get(0);
        if (firstEditText != null) {
            firstEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(firstEditText, 0);
        }

        for (int i = 0; i < editTextList.size(); i++) {
            final CouponInputEditText rightEditText;

            // The last box's right neighbour wraps to the first box, e.g. with 6 boxes index 5
            // advances to index 0.
            if (i == editTextList.size() - 1) { // if reach to last editText
                rightEditText = editTextList.get(0);
            } else {
                rightEditText = editTextList.get(i + 1);
            }

            final int position = i;
            editTextList.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    MLog.debug(CouponInputFragment.this, "onTextChanged - " + s.toString());

                    UsabilityLogger.eventLog(
                            UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE.getScreenId(),
                            UserEventLog.InteractionObjectID.LOYALTY_INPUT_CODE.getInteractionId(UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE)
                    );

                    // Scans every box: the flag ends true if any box is empty, and each box is
                    // first given the Send action.
                    mIsAnyEmpty = false;

                    for (int i = 0; i < editTextList.size(); i++) {
                        editTextList.get(i).setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);

                        if (TextUtils.isEmpty(editTextList.get(i).getText())) {
                            mIsAnyEmpty = true;
                        }

                        MLog.info(CouponInputFragment.this, "editTextList.size() : " + editTextList.size() + "k : " + i + " / mIsAnyEmpty - " + mIsAnyEmpty);
                    }

                    MLog.info(CouponInputFragment.this, "mIsAnyEmpty - " + mIsAnyEmpty);

                    // With a gap left, every box goes back to the Next action and input restarts
                    // on the changed box so the keyboard shows the new action.
                    if (mIsAnyEmpty) {
                        for (int i = 0; i < editTextList.size(); i++) {
                            editTextList.get(i).setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                        }

                        InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.restartInput(editTextList.get(position));

                        // Only a typed character advances focus; clearing a box leaves focus where
                        // it is. The move is posted to a Handler on the current thread 10 ms later
                        // instead of happening inside the text callback.
                        if (!TextUtils.isEmpty(s)) {
                            Handler h = new Handler() {
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    rightEditText.requestFocus();
                                }
                            };
                            h.sendEmptyMessageDelayed(0, 10);
                        }
                    } else {
                        // Once every box is filled, only the changed box's Send action is
                        // refreshed so the keyboard offers Send; the getActivity check skips this
                        // when the fragment is detached.
                        if (getActivity() != null) {
                            editTextList.get(position).setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
                            InputMethodManager imm3 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm3.restartInput(editTextList.get(position));
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Joins the boxes' text in list order, left to right; e.g. boxes holding 1, 2 and 3 give 123.
     * An empty box adds nothing.
     */
    private String makeConfirmCode(ArrayList<CouponInputEditText> editTextList) {
        StringBuilder builder = new StringBuilder();
        for (CouponInputEditText editText : editTextList) {
            builder.append(editText.getText());
        }

        return builder.toString();
    }

    /**
     * Sends the code to mark the coupon named by mUserCoupon.issuedCouponId with status U,
     * together with the device id; mUserCoupon must be set, as it comes from the fragment
     * arguments.
     */
    private void updateUserCoupon(final String code) {

        String couponId = mUserCoupon.issuedCouponId;
        String sauserId = UserData.getInstance().getSaUserId();
        String confirm = code;
        String deviceId = UserData.getInstance().getUserDeviceId();
        String newStatus = "U";

        UpdatingCouponRequestVO requestVO = new UpdatingCouponRequestVO(code, deviceId, newStatus);

        MLog.debug("issuedCouponId : " + couponId + " userId : " + sauserId);
        // The confirm code is a secret PIN, so only its length is logged
        MLog.debug("confirmCode length : " + confirm.length() + " deviceId : " + deviceId + " status : " + newStatus);
        CouponHttpClient.getInstance().updateUserCoupon(couponId, requestVO, new BaseListener2<Void>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Void value) {
                // The reply can arrive after the fragment is detached, so the dialog and the
                // coupon_refresh broadcast are skipped without an activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MLog.debug("issuedCouponId" + mUserCoupon.issuedCouponId + " : true");
                    showResultDialog(true, result);
                    Intent intent = new Intent("coupon_refresh");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }

            @Override
            public void onFail(int errCode, String errBody, BaseResponseVO.Result result) {
                MLog.debug("Error Code:" + errCode + ", error:" + errBody);
                // An error code of -1 shows the network error toast; other codes show the failure
                // dialog when the server sent a result, or a server error message through
                // ToastUtil.debug when it did not.
                if (errCode == -1) {
                    ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_SHORT);
                } else {
                    if (getActivity() != null) {
                        if (result != null) {
                            showResultDialog(false, result);
                        }
                    }

                    if (result == null) {
                        ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Shows the outcome in CouponInputDialogFragment; result must not be null, as its code and
     * message are read here.
     */
    private void showResultDialog(boolean isSucess, BaseResponseVO.Result result) {
        CouponInputDialogFragment.newInstance(isSucess, result.getResponseCode(), result.getResponseMessage()).show(getFragmentManager(), "CouponInputFragment");

        // On this error code, clear all inputs and focus the first one again
        if (result.getResponseCode().compareTo("API.CPN_5002.403") == 0) {
            // Clearing each box fires its watcher with empty text, which marks mIsAnyEmpty true
            // and restores the Next action without moving focus.
            if (editTextList != null) {
                for (int i = 0; i < editTextList.size(); i++) {
                    CouponInputEditText editText = editTextList.get(i);
                    if (editText != null) {
                        editText.setText("");
                    }
                }

                CouponInputEditText firstEditText = editTextList.get(0);
                if (firstEditText != null) {
                    firstEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(firstEditText, 0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain coupon_input_layout, the row that onActivityCreated
        // fills with boxes.
        View root = inflater.inflate(R.layout.coupon_input_fragment, container, false);
        mCouponInputLayout = (LinearLayout) root.findViewById(R.id.coupon_input_layout);
        return root;
    }

    @Override protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE;
    }

    /**
     * Logs the back interaction after the base class handles the back press.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        UsabilityLogger.eventLog(UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE.getScreenId(),
                UserEventLog.InteractionObjectID.LOYALTY_INPUT_CODE_BACK.getInteractionId(UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the coupon's title as the toolbar title, so mUserCoupon must have been supplied in
        // the arguments.
        getBaseActivityManager().setTitle(mUserCoupon.title);
        getBaseActivityManager().setToolbarAsActionBar();

        UsabilityLogger.pageLog(UserEventLog.ScreenID.LOYALTY_COUPON_INPUT_CODE.getScreenId());
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard opened for the boxes, using the view's window token before
        // super.onDestroyView runs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        super.onDestroyView();
    }
}
