/*
 * Shows the signed-in member's profile details as a read-only list and passes them on to an edit
 * screen. Once the activity is created it sends two separate requests: one for the settings that
 * say which optional fields are enabled, and one for the member's own data. Each response, whether
 * it comes from the cache listener or the network listener, is stored in a field and then triggers
 * showMoreView. That method builds the list only after both fields are non-null. A sign-in
 * listener, registered in onCreate and removed in onDestroy, finishes the activity when the
 * loyalty registration status is reported as false.
 */
package com.samsung.android.loyalty.ui.member;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.signin.ISignInListener;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.ServerIdMapHolder;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MyInfoFragment extends LoyaltyBaseFragment {

    /**
     * Toolbar title resource that onResume applies each time the fragment resumes.
     */
    private static final int TITLE = R.string.member_info_detail_fragment_title;

    /**
     * Member data. It stays null until getUser answers from the cache or the network, so every
     * reader checks it first.
     */
    private UserGetResponseVO mDataVO = null;

    /**
     * Per-field enable flags. It stays null until getUserSetting answers, and each optional row
     * checks its own flag.
     */
    private UserSettingGetResponseVO mSettingVO = null;

    /**
     * Turns occupation and preference ids into text taken from the string arrays passed with each
     * call; a null result means no row.
     */
    private final ServerIdMapHolder mIdMap = new ServerIdMapHolder();

    public static Fragment newInstance() {
        return new MyInfoFragment();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.SETTINGS_MEMBER_INFO;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must be non-null here. The translucent flag is cleared and the
        // bar-background flag added so that setStatusBarColor takes effect.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtil.getColor(this, R.color.loyaltyColorPrimary));

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.member_info_detail_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        Log.debug(view + "");

        // Loading starts here, after the view exists, because every callback draws into getView().
        getUserSettingAndProfile();
    }

    /*
     * Builds the birth date text from its MMdd and year parts, depending on which
     * parts are in use. Returns null when no usable part is available.
     */
    public static String getDateString(boolean isMMddUse, boolean isYearUse, String mmdd, String year) {

        // Both parts are used only when both flags are on and both values are non-null. Otherwise
        // the code falls back to month/day alone, then to the year alone.
        if (isMMddUse && isYearUse && (mmdd != null) && (year != null)) {

            // mmdd needs at least four characters. For example, mmdd "0315" with year "1990"
            // builds "03/15/1990", which is parsed as MM/dd/yyyy.
            String birthDate = mmdd.substring(0, 2) + "/" + mmdd.substring(2, 4) + "/"
                    + year;
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date = null;
            try {
                date = sdf.parse(birthDate);
            } catch (ParseException e) {
                Log.error(e.getMessage());
            }
            // The full date is shown in the medium date style of the default locale, not in the
            // MM/dd/yyyy input form.
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
            return df.format(date);
        } else if (isMMddUse && (mmdd != null)) {
            // When only month and day are used, "0315" gives "03/15" with no locale formatting
            // applied.
            return mmdd.substring(0, 2) + "/" + mmdd.substring(2, 4);
        } else if (isYearUse && (year != null)) {
            return year;
        } else {
            Log.error("");
            // A null result tells getViewMoreDetailDatas to add no birth row.
            return null;
        }
    }

    private void showRegisteredDateView() {
        // Network and cache callbacks can arrive after the view is destroyed, so they stop here
        // without drawing.
        if (getView() == null) {
            Log.error("...");
            return;
        }

        // The row comes from the layout and is made visible only once a non-empty register date is
        // present.
        MemberInfoListItemTextLayout registeredDateView = (MemberInfoListItemTextLayout) getView()
                .findViewById(R.id.registered_date);

        if (mDataVO != null) {
            String dateReceived = mDataVO.getUserRegisterDatetime();

            if (!TextUtils.isEmpty(dateReceived)) {
                String formattedDate = "";
                try {
                    // The server string is parsed with the DateUtil format and then printed with
                    // the same pattern in the device's default time zone.
                    Date date = DateUtil.getUtcTimeFormat("yyyy-MM-dd HH:mm:ss").parse(dateReceived);

                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getDefault());
                    formattedDate = sdf.format(date);
                } catch (ParseException e) {
                    Log.error("parse error");
                    e.printStackTrace();
                }

                // If parsing fails, formattedDate stays "", so the row is still shown, with an
                // empty subtitle.
                registeredDateView.setSubTitle(formattedDate);
                registeredDateView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getUserSettingAndProfile() {
        // The settings request is keyed by the CSC and MCC. It runs independently of getUser
        // below, and the order in which they finish is not fixed.
        UserHttpClient.getInstance().getUserSetting(UserData.getInstance().getCSC(),
                UserData.getInstance().getMCC(getActivity()),
                new BaseListener<UserSettingGetResponseVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, UserSettingGetResponseVO vo) {
                        if (vo != null) {
                            // Both a cached result and a network result may arrive. Each one
                            // overwrites the field and rebuilds the list.
                            mSettingVO = vo;
                            showMoreView();
                        } else {
                            // server error occurred.
                            onFail(ErrorCode.SERVER_ERROR, " vo null");
                        }
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String errorMsg) {
                        Log.error("Error Code:" + errorCode + ", error:" + errorMsg);
                        // The failure is logged and shown as a toast. The field keeps its earlier
                        // value, which may still be null.
                        showNetworkErrorToast(errorCode);
                    }
                }, new NetworkCacheListener<UserSettingGetResponseVO>() {
                    @Override
                    public void onCache(UserSettingGetResponseVO vo) {
                        if (vo != null) {
                            mSettingVO = vo;
                            showMoreView();
                        }
                    }

                });

        UserHttpClient.getInstance().getUser(new BaseListener<UserGetResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserGetResponseVO vo) {
                if (vo != null) {
                    mDataVO = vo;
                    // The registered date needs only member data, so it is drawn without waiting
                    // for the settings.
                    showRegisteredDateView();
                    showMoreView();
                } else {
                    // server error occurred.
                    onFail(ErrorCode.SERVER_ERROR, " vo null");
                }

            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMsg) {
                Log.error("Error Code:" + errorCode + ", error:" + errorMsg);
                showNetworkErrorToast(errorCode);
            }
        }, new NetworkCacheListener<UserGetResponseVO>() {
            @Override
            public void onCache(UserGetResponseVO vo) {
                if (vo != null) {
                    mDataVO = vo;
                    showRegisteredDateView();
                    showMoreView();
                }
            }

        });
    }

    private void showMoreView() {
        // Whichever of the two requests finishes first returns here. The second completion is the
        // one that builds the list.
        if (mDataVO == null || mSettingVO == null) {
            return;
        }

        if (getView() == null) {
            Log.error("...");
            return;
        }

        setMoreView(getView());
    }

    private void setMoreView(View view) {
        LinearLayout moreDetailView = (LinearLayout) view
                .findViewById(R.id.more_detail_view);
        // This runs once for every qualifying callback, so the old rows are removed first to avoid
        // duplicates.
        moreDetailView.removeAllViews();
        ArrayList<ListData> viewMoreList = getViewMoreDetailDatas();
        // Holds the last row created, so its end divider can be hidden after the loop.
        MemberInfoListItemTextLayout rowView = null;
        for (ListData listData : viewMoreList) {
            rowView = new MemberInfoListItemTextLayout(getActivity());
            rowView.setTitle(listData.getTitle());
            rowView.setSubTitle(listData.getSubTitle());

            moreDetailView.addView(rowView);
        }

        // The list always ends with the member number row, so the last row here is that one.
        if (rowView != null) {
            rowView.setEndDividerVisibility(false);
        }
    }

    /**
     * Requires both mSettingVO and mDataVO to be non-null, which showMoreView guarantees. Rows are
     * added in a fixed order, and each optional row needs its setting flag plus a non-null value.
     */
    private ArrayList<ListData> getViewMoreDetailDatas() {
        ArrayList<ListData> viewMoreDetailDatas = new ArrayList<ListData>();

        // These arrays are the lookup tables that mIdMap uses for interest and profession ids.
        String[] intererestArray = getResources().getStringArray(R.array.interests);
        String[] professionsArray = getResources().getStringArray(R.array.professions);

        if (mSettingVO.getPhoneNumberUseYn() && mDataVO.userOptionalVO.getPhoneNumber() != null) {
            viewMoreDetailDatas.add(new ListData(
                    R.string.membership_info_list_title_phone_number, mDataVO.userOptionalVO
                    .getPhoneNumber()));
        }

        // The flags go to getDateString as well, so the returned text already reflects which parts
        // are enabled.
        final String dateOfBirth = getDateString(mSettingVO.getBirthDateMmddUseYn(), mSettingVO.getBirthDateYearUseYn(), mDataVO.userOptionalVO
                .getBirthDateMmdd(), mDataVO.userOptionalVO.getBirthDateYear());

        // The title follows the month/day flag. With mmdd "0315", month/day on and year off, the
        // row reads "03/15" under the date-of-birth title; with only the year on, "1990" appears
        // under the year-of-birth title.
        if (mSettingVO.getBirthDateMmddUseYn() && dateOfBirth != null) {
            viewMoreDetailDatas.add(new ListData(R.string.date_of_birth, dateOfBirth));
        } else if (dateOfBirth != null) {
            viewMoreDetailDatas.add(new ListData(R.string.year_of_birth, dateOfBirth));
        }

        // "M" maps to male, and any other non-null value is shown as female.
        if (mSettingVO.getGenderTypeUseYn() && mDataVO.userOptionalVO.getGenderType() != null) {
            viewMoreDetailDatas
                    .add(new ListData(
                            R.string.membership_info_list_title_gender,
                            mDataVO.userOptionalVO.getGenderType().equals("M") ? getString(R.string.gender_male)
                                    : getString(R.string.gender_female)));
        }

        /* Address */
        String address = "";

        // City, state, detail and postal code are appended in that order, each followed by a
        // space. City "A" with postal "B" gives "A B ", and the trailing space is kept.
        if (mSettingVO.getAddressCityUseYn() && mDataVO.userOptionalVO.getAddressCity() != null) {
            address += mDataVO.userOptionalVO.getAddressCity() + " ";
        }

        if (mSettingVO.getAddressStateUseYn() && mDataVO.userOptionalVO.getAddressState() != null) {
            address += mDataVO.userOptionalVO.getAddressState() + " ";
        }

        if (mSettingVO.getAddressDetailUseYn() && mDataVO.userOptionalVO.getAddressDetail() != null) {
            address += mDataVO.userOptionalVO.getAddressDetail() + " ";
        }

        if (mSettingVO.getPostalCodeUseYn() && mDataVO.userOptionalVO.getPostalCode() != null) {
            address += mDataVO.userOptionalVO.getPostalCode() + " ";
        }

        // If no address part qualified, the row is left out entirely.
        if (address.length() != 0) {
            viewMoreDetailDatas.add(new ListData(
                    R.string.membership_info_list_title_address, address));
        }

        if (mSettingVO.getOccupationTypeUseYn() && mDataVO.userOptionalVO.getOccupationType() != null) {
            // An id with no mapped text yields null, and no profession row is added.
            final String profession = mIdMap.getS(mDataVO.userOptionalVO.getOccupationType(), professionsArray);

            if (profession != null) {
                viewMoreDetailDatas.add(new ListData(
                        R.string.membership_info_list_title_profession, profession));
            }
        }

        // All three preferences are looked up before the enable flag is checked. The flag only
        // decides whether the joined text is shown.
        String pref1 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType1(), intererestArray);
        String pref2 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType2(), intererestArray);
        String pref3 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType3(), intererestArray);

        // The interests that are present are joined with ", ". For example, pref1 "X" with the
        // others null gives "X".
        String val = pref1 != null ? pref1 : "";
        val += pref2 != null ? (val.length() != 0 ? ", " : "") + pref2 : "";
        val += pref3 != null ? (val.length() != 0 ? ", " : "") + pref3 : "";

        if (this.mSettingVO.getPreferenceTypeUseYn() && val.length() != 0) {
            viewMoreDetailDatas.add(new ListData(
                    R.string.membership_info_list_title_interest, val));
        }

        if (mSettingVO.getPreUsedDeviceModelNameUseYn() && mDataVO.userOptionalVO.getPreUsedDeviceModelName() != null) {
            viewMoreDetailDatas
                    .add(new ListData(
                            R.string.membership_info_list_title_last_used_models,
                            mDataVO.userOptionalVO.getPreUsedDeviceModelName()));
        }

        // The member number row is added without any flag or null check, so it is always present.
        viewMoreDetailDatas.add(new ListData(
                        R.string.membership_info_list_title_member_number, mDataVO.getMembershipId()));

        return viewMoreDetailDatas;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is set again on every resume because onOptionsItemSelected turns the menu off
        // before moving to the edit screen.
        setHasOptionsMenu(true);

        // The toolbar is re-applied as the action bar on each resume before the title is set.
        getBaseActivityManager().setToolbar(getBaseActivityManager().getToolbar());
        getBaseActivityManager().setToolbarAsActionBar();

        getBaseActivityManager().setTitle(TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, which keeps the listener
        // bound to the fragment's lifetime.
        SignIn.getInstance().registerListener(mISignInListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SignIn.getInstance().unregisterListener(mISignInListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The back interaction is logged after the base class has handled the press.
        usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_INFO_BACK);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means only this fragment's menu items remain, with no duplicates.
        menu.clear();
        inflater.inflate(R.menu.member_info_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            final MyInfoEditFragment fragment;

            // The app moves to the edit screen only when both responses have arrived; before that,
            // a tap is only logged.
            if (mDataVO != null && mSettingVO != null) {
                // This fragment's menu is hidden and the options menu is rebuilt before the edit
                // fragment takes its place.
                setHasOptionsMenu(false);
                getActivity().invalidateOptionsMenu();

                fragment = new MyInfoEditFragment();
                Bundle bun = new Bundle();
                // Both objects are passed as Gson JSON strings under the keys "settingJson" and
                // "dataJson", which are the names the edit screen receives.
                bun.putString("settingJson", new Gson().toJson(mSettingVO));
                bun.putString("dataJson", new Gson().toJson(mDataVO));
                fragment.setArguments(bun);

                getBaseActivityManager().replaceFragment(R.id.loyalty_container, fragment);
            }
            // The edit tap is logged whether or not navigation happened.
            usabilityLog(UserEventLog.InteractionObjectID.SETTINGS_MEMBER_INFO_EDIT);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is an inner class because getString needs the enclosing fragment. The title text is
     * resolved once, when the object is built.
     */
    private class ListData {

        private final String mTitle;

        private final String mSubTitle;

        public ListData(int titleResId, String subtitle) {
            mTitle = getString(titleResId);
            mSubTitle = subtitle;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getSubTitle() {
            return mSubTitle;
        }
    }

    /**
     * Built when the fragment is constructed, so it already exists when onCreate registers it.
     */
    private final ISignInListener mISignInListener = new ISignInListener() {
        @Override
        public void onService(boolean isSamsungAccountService) {
        }

        @Override
        public void onStateChanged(Bundle bundle) {
            // If the bundle reports that loyalty registration has been lost, the hosting activity
            // is closed.
            boolean isRegistered = SignIn.getLoyaltyRegStatus(bundle);

            Activity act = getActivity();

            // Nothing is done if the fragment is detached or the activity is already finishing.
            if (act != null && !act.isFinishing()) {
                if (!isRegistered) {
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onNetworkFailure() {
            // Network failures during sign-in only show the server error string through
            // ToastUtil.debug.
            ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, 0);
        }
    };

}
