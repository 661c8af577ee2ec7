/*
 * Screen for editing member info. onCreateView decodes settings and user data from JSON strings in
 * the arguments, hands them to a MembershipInfoInputLayout, and installs a custom app bar with
 * cancel and save buttons. The input layout's validation callback enables or disables save.
 * Tapping save sends the optional user fields through UserHttpClient.updateUser. A non-null
 * response shows a saved toast and goes back, while a failure shows a network error toast and
 * re-enables save. Pausing hides the soft keyboard.
 */
package com.samsung.android.loyalty.ui.member;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserUpdateResponseVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

public class MyInfoEditFragment extends LoyaltyBaseFragment {

    private static final String TAG = MyInfoEditFragment.class.getSimpleName();

    private MembershipInfoInputLayout mMemberInputLayout;
    private Button mCancelBtn;
    private Button mSaveBtn;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     *      Fragment implements
     */
    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Screen ID reported with this screen's usage logs.
        return UserEventLog.ScreenID.SETTINGS_MEMBER_EDIT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.member_info_edit_fragment, container, false);

        // With no arguments, the input layout, the app bar and the buttons are never set up, so
        // mMemberInputLayout and mSaveBtn stay null.
        if (bundle != null) {
            // A missing key gives a null string, which Gson turns into a null object.
            UserSettingGetResponseVO mSettingVO = new Gson().fromJson(bundle.getString("settingJson"), UserSettingGetResponseVO.class);
            UserGetResponseVO mDataVO = new Gson().fromJson(bundle.getString("dataJson"), UserGetResponseVO.class);

            mMemberInputLayout = (MembershipInfoInputLayout) view.findViewById(R.id.info_input_layout);
            mMemberInputLayout.setFragment(this);
            View editAppbarLayout = inflater.inflate(R.layout.winset_edit_app_bar_layout, null);
            // This must run before the validation callback below can fire, because that callback
            // and the save handler both use the mSaveBtn set here.
            setEditAppbarLayout(editAppbarLayout);
            getBaseActivityManager().setToolbarAsCustom((AppCompatActivity) getActivity(), editAppbarLayout, false);

            mMemberInputLayout.setInputValidationCallBack(new MembershipInfoInputLayout.InputValidationCallBack() {
                @Override
                public void onSuccess() {
                    mSaveBtn.setEnabled(true);
                }

                @Override
                public void onFail() {
                    mSaveBtn.setEnabled(false);
                }
            });

            // Called after the callback is set, so any validation that populateViews triggers can
            // already toggle save.
            mMemberInputLayout.populateViews(mSettingVO, mDataVO);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_BACK);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden only while the view is still attached to a window and the
        // activity exists.
        if (getView() != null && getView().getWindowToken() != null &&getActivity() != null ) {

            InputMethodManager imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void setEditAppbarLayout(View editAppbarLayout) {
        mCancelBtn = (Button)editAppbarLayout.findViewById(R.id.appbar_negative_button);
        mCancelBtn.setText(R.string.button_cancel);
        mCancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivityManager();
                BaseActivityManager.pressBack(getActivity());

                usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_CANCEL);
            }
        });

        mSaveBtn = (Button)editAppbarLayout.findViewById(R.id.appbar_positive_button);
        mSaveBtn.setText(R.string.button_save);
        mSaveBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInfo();
                // Save stays disabled while the request is out. onFail re-enables it, and the
                // validation callback can also re-enable it on later edits.
                mSaveBtn.setEnabled(false);

                usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_EDIT_SAVE);
            }
        });

        // getActivity must be non-null here. The status bar switches from translucent to an opaque
        // light gray drawn by the window.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#f0f0f0"));
    }

    private void updateUserInfo() {
        // The request body comes from the input layout's values at the moment save is tapped.
        UserHttpClient.getInstance().updateUser(mMemberInputLayout.getUserOptionalVO(), new BaseListener<UserUpdateResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserUpdateResponseVO responseVO) {
                // A null body is routed to onFail as a server error, so the user sees the same
                // error toast and save is re-enabled.
                if (responseVO != null) {
                    Context context = getActivity();
                    // If the fragment is no longer attached, getActivity is null and the response
                    // is dropped with no toast and no back navigation.
                    if (context != null) {
                        ToastUtil.show(context, R.string.toast_saved, Toast.LENGTH_LONG);
                        getBaseActivityManager();
                        BaseActivityManager.pressBack(getActivity());
                    }

                } else {
                    onFail(ErrorCode.SERVER_ERROR, "response body is null");
                }

            }

            @Override
            public void onFail(ErrorCode errorCode, String error) {
                Log.debug("Error Code:" + errorCode + ", error:" + error);
                showNetworkErrorToast(errorCode);
                // Save is re-enabled only if it exists and the fragment is still attached to an
                // activity.
                if (mSaveBtn != null && getActivity() != null) {
                    mSaveBtn.setEnabled(true);
                }
            }
        });
    }
}
