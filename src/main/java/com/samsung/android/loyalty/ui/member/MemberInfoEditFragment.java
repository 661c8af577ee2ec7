/*
 * Shows a form for editing a loyalty member's optional profile data and saves it through
 * UserHttpClient. onCreateView parses two JSON arguments with Gson, fills
 * MembershipInfoInputLayout and a consent checkbox, and installs a custom app bar whose Save
 * button follows the layout's validation result. Save sends the layout's UserOptionalVO with the
 * checkbox state and disables itself. The listener re-enables the button on failure; on success it
 * stores the new first and last name in UserData and goes back. Argument keys, log text and a
 * service name come from two lazily filled static string caches.
 */
package com.samsung.android.loyalty.ui.member;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserOptionalVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserUpdateResponseVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

public class MemberInfoEditFragment extends LoyaltyBaseFragment
{
    private static final String TAG = MemberInfoEditFragment.class.getSimpleName();

    private Button              mCancelBtn;
    private Button              mSaveBtn;
    private View                mEditAppbarLayout;
    private MembershipInfoInputLayout mMemberInputLayout;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID()
    {
        return UserEventLog.ScreenID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_BACK);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        UserSettingGetResponseVO userSettingGetResponseVO;
        UserGetResponseVO userGetResponseVO;


        view = inflater.inflate(R.layout.member_info_edit_fragment, container, false);

        // Both VOs are read from the arguments under the keys in fragmentStrings slots 0 and 1.
        // Without arguments the bare layout is returned, and none of the fields below are set up.
        if (getArguments() != null) {
            userSettingGetResponseVO = new Gson().fromJson(getArguments().getString(cachedString(fragmentStrings, 0, "", new char[]{})), UserSettingGetResponseVO.class);
            userGetResponseVO = new Gson().fromJson(getArguments().getString(cachedString(fragmentStrings, 1, "", new char[]{})), UserGetResponseVO.class);

        } else {
            return view;
        }
        setSingleLayerTouchListener(view);

        // This screen hides the description block and its divider, and the consent checkbox starts
        // from the publish flag stored in the user VO.
        mMemberInputLayout = (MembershipInfoInputLayout) view.findViewById(R.id.info_input_layout);
        mMemberInputLayout.findViewById(R.id.description_layout).setVisibility(View.GONE);
        mMemberInputLayout.findViewById(R.id.description_devider).setVisibility(View.GONE);
        ((CheckBox) view.findViewById(R.id.checkbox_agree_to_collect_info)).setChecked(userGetResponseVO.userOptionalVO.isPersonalInformationPublishYn());
        mEditAppbarLayout = inflater.inflate(R.layout.edit_app_bar_layout, null);
        // setEditAppbarLayout assigns mSaveBtn, so it has to run before the validation callback is
        // registered, because that callback enables and disables the button.
        setEditAppbarLayout(mEditAppbarLayout);
        getBaseActivityManager().setToolbarAsCustom((AppCompatActivity) getActivity(), mEditAppbarLayout, false);

        mMemberInputLayout.setInputValidationCallBack(new MembershipInfoInputLayout.InputValidationCallBack() {
            @Override
            public void onFail() {
                mSaveBtn.setEnabled(false);
            }

            @Override
            public void onSuccess() {
                mSaveBtn.setEnabled(true);
            }
        });
        mMemberInputLayout.populateViews(userSettingGetResponseVO, userGetResponseVO);
        return view;
    }

    @Override
    public void onPause()
    {
        View view;
        IBinder windowToken;
        FragmentActivity activity;


        // Each getClass call throws NullPointerException when its target is null, so hiding the
        // keyboard below happens only while the view, its window token and the activity all exist.
        super.onPause();
        try {
            view = getView();
            view.getClass();

            windowToken = getView().getWindowToken();
            windowToken.getClass();

            activity = getActivity();
            activity.getClass();
        } catch (NullPointerException ex) {
            return;
        }

        ((InputMethodManager) getActivity().getSystemService(cachedString(fragmentStrings, 2, "", new char[]{}))).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private void setEditAppbarLayout(View view)
    {
        mCancelBtn = (Button) view.findViewById(R.id.appbar_negative_button);
        mCancelBtn.setText(R.string.button_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getBaseActivityManager().pressBack();
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_CANCEL);
            }
        });
        mSaveBtn = (Button) view.findViewById(R.id.appbar_positive_button);
        mSaveBtn.setText(R.string.button_save);
        mSaveBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The button is disabled right after the request is sent to block repeated taps.
                // The failure callback or a later successful validation enables it again.
                updateUserInfo();
                mSaveBtn.setEnabled(false);
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_EDIT_FRAGMENT_SAVE);
            }
        });
    }

    private void updateUserInfo()
    {
        // Builds the request from the layout's current UserOptionalVO, after
        // createUserUpdateRequest has copied the consent flag into it.
        UserHttpClient.getInstance().updateUser(createUserUpdateRequest(mMemberInputLayout.getUserOptionalVO()), new BaseListener<UserUpdateResponseVO>()
        {
            @Override
            public void onFail(ErrorCode errorCode, String message)
            {
                // Logs the error code and the message between cached labels, then shows the
                // standard network error toast.
                Log.debug(cachedString(listenerStrings, 1, "", new char[]{}) + errorCode + cachedString(listenerStrings, 2, "", new char[]{}) + message);
                MemberInfoEditFragment.this.showNetworkErrorToast(errorCode);
                // The button is enabled again only while both the button and the activity still
                // exist; a null in either case is swallowed.
                try {
                    mSaveBtn.getClass();
                    MemberInfoEditFragment.this.getActivity().getClass();
                    mSaveBtn.setEnabled(true);
                } catch (NullPointerException ex) {}
            }

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserUpdateResponseVO actionResp)
            {
                FragmentActivity activity;

                // A null body counts as a server error and goes through onFail, so the user sees
                // the error toast and Save becomes usable again.
                try {
                    actionResp.getClass();
                } catch (NullPointerException ex) {
                    onFail(ErrorCode.SERVER_ERROR, cachedString(listenerStrings, 0, "", new char[]{}));
                    return;
                }

                // If the fragment has lost its activity, nothing more happens: no toast, no
                // UserData update and no navigation.
                try {
                    activity = MemberInfoEditFragment.this.getActivity();
                    activity.getClass();
                } catch (NullPointerException ex) {
                    return;
                }
                ToastUtil.show((Context) activity, R.string.toast_saved, Toast.LENGTH_LONG);

                // Without an input layout or its VO the names can't be read, so the screen just
                // closes after the toast. Otherwise the saved first and last name are written to
                // UserData before going back.
                try {
                    mMemberInputLayout.getClass();
                    mMemberInputLayout.getUserOptionalVO().getClass();
                } catch (NullPointerException ex) {
                    MemberInfoEditFragment.this.getBaseActivityManager().pressBack();
                    return;
                }
                UserData.getInstance().setLoyaltyUserFirstName(mMemberInputLayout.getUserOptionalVO().getFirstName());
                UserData.getInstance().setLoyaltyUserLastName(mMemberInputLayout.getUserOptionalVO().getLastName());

                MemberInfoEditFragment.this.getBaseActivityManager().pressBack();
            }
        });
    }

    /**
     * Writes the checkbox state into the given VO and returns that same object; it needs the
     * fragment's view to still exist.
     */
    private UserOptionalVO createUserUpdateRequest(UserOptionalVO userOptionalVO)
    {
        userOptionalVO.setPersonalInformationPublishYn(((CheckBox) getView().findViewById(R.id.checkbox_agree_to_collect_info)).isChecked());
        return userOptionalVO;
    }

    // XORs each character with the key, repeating the key as needed.
    static char[] xorChars(char[] chars, char[] key)
    {
        // Changes the array in place and returns it. For example, with five characters and a
        // two-character key, the key indices used are 0, 1, 0, 1, 0.
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    // Decodes the string once and keeps it in the given cache slot.
    private static String cachedString(String[] cache, int index, String encoded, char[] key)
    {
        // The first call for a slot decodes the string and interns the result; later calls return
        // the cached string and ignore encoded and key.
        String s = cache[index];
        if (s == null) {
            s = new String(xorChars(encoded.toCharArray(), key)).intern();
            cache[index] = s;
        }
        return s;
    }

    /**
     * Slots 0 and 1 hold the argument keys, and slot 2 holds the name passed to getSystemService
     * in onPause.
     */
    public static final String[] fragmentStrings = new String[3];

    /**
     * Slot 0 is the failure message used for a null response; slots 1 and 2 are the labels placed
     * around the error code in the failure log.
     */
    private static final String[] listenerStrings = new String[3];
}
