/*
 * Builds the member information screen. When the activity is created, the account, level, voucher
 * and benefit rows are filled, and requests start for the voucher count, the registered devices,
 * the user's setting and the user's profile. Each request reports through a cache listener and a
 * network listener, and either or both may fire. The setting and profile land in mSettingVO and
 * mDataVO. showMore builds the expandable detail list only once both are non-null, so they may
 * arrive in either order. The edit action also needs both, while the level, benefit and voucher
 * rows hand off to MemberInfoDetailHandler after a short delay.
 */
package com.samsung.android.loyalty.ui.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.http.voucher.VoucherHttpClient;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceGetResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceListGetResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherContainerVO;
import com.samsung.android.loyalty.signin.ISignInListener;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.ServerIdMapHolder;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;

public class MemberInfoDetailFragment extends LoyaltyBaseFragment {
    /**
     * Static slots shared by every instance for decodeCached, indexes 0 to 8. Each index is used
     * with one fixed text and key at its call sites, so a slot filled once can be reused for the
     * life of the process.
     */
    public static final String[] STRING_CACHE = new String[9];
    private static final int TITLE = R.string.member_info_detail_fragment_title;
    /**
     * Profile from getUser, set by either the cache or the network callback. It stays null until a
     * response arrives, and showMore, the edit action and the detail list all depend on it.
     */
    private UserGetResponseVO mDataVO = null;
    /**
     * Setting from getUserSetting. Its UseYn flags decide which profile fields appear in the
     * detail list, so the list cannot be built without it.
     */
    private UserSettingGetResponseVO mSettingVO = null;
    /**
     * Expansion state of the detail list. It is flipped only by the view-more click listener and
     * lives in the fragment, so it survives setViewMore rebuilding the rows.
     */
    private boolean mIsViewMoreExpanded = false;
    /**
     * Turns the occupation and preference values into display strings against the professions and
     * interests arrays. A null result drops that entry from the detail list.
     */
    private ServerIdMapHolder mIdMap = new ServerIdMapHolder();

    /**
     * Title and subtitle of one detail row. It is an inner class so that the int constructor can
     * resolve the title through the fragment's getString, which needs the fragment to be attached.
     */
    private class ListData {
        private String mTitle;
        private String mSubTitle;

        public ListData(String title, String subTitle) {
            mTitle = title;
            mSubTitle = subTitle;
        }

        public ListData(int titleId, String subTitle) {
            mTitle = getString(titleId);
            mSubTitle = subTitle;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getSubTitle() {
            return mSubTitle;
        }
    }

    // XORs the text with the key, repeating the key as needed.
    static char[] decode(char[] text, char[] key) {
        // XORs each character in place. keyIndex wraps to 0 at the key length, so a 3-char key
        // over 5 chars uses key positions 0, 1, 2, 0, 1. The same array is returned, changed.
        int keyIndex = 0;
        for (int i = 0; i < text.length; i++) {
            text[i] = (char) (key[keyIndex] ^ text[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return text;
    }

    // Decodes a string on first use and keeps the interned result in the given cache.
    static String decodeCached(String[] cache, int index, String text, char[] key) {
        // A null slot means not yet decoded. The interned result is stored, so later calls with
        // the same index return the same String without decoding again. A filled slot is returned
        // whatever text and key are passed, so each index must stay tied to one text and key.
        String value = cache[index];
        if (value == null) {
            value = new String(decode(text.toCharArray(), key)).intern();
            cache[index] = value;
        }
        return value;
    }

    /**
     * Hides this screen's menu, then posts an empty message that fires after 200 ms on a new
     * MemberInfoDetailHandler. The handler asks the activity to launch the fragment for this type;
     * the callers pass 1 for level, 2 for benefits and 3 for vouchers.
     */
    private void addMainTabFragment(final int type) {
        setHasOptionsMenu(false);
        // Forces the toolbar to redraw at once, so the member menu is gone before the next screen
        // appears.
        getActivity().invalidateOptionsMenu();

        MemberInfoDetailHandler handler = new MemberInfoDetailHandler(this, type);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.member_info_detail_fragment, container, false);
        setSingleLayerTouchListener(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so getView() is the inflated root here. The local rows are
        // filled synchronously first. The network calls that follow may answer after the view is
        // destroyed, which is why their handlers check getView() again.
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        // Concatenating with an empty literal turns a null view into the text "null" instead of
        // throwing.
        Log.debug(getView() + "");
        showAccountInfoView(rootView);
        showLevelView(rootView);
        showVoucherView(rootView);
        showBenefitView(rootView);
        getRegisteredDeviceList();
        getUserSettingAndProfile();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from an earlier inflation or another fragment from showing
        // twice.
        menu.clear();
        inflater.inflate(R.menu.member_info_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit) {

            // Editing needs both the profile and the setting. Until both have arrived, a tap only
            // records the usability event.
            if (mDataVO != null && mSettingVO != null) {
                // Turns this menu off before leaving; onResume turns it back on when this fragment
                // returns.
                setHasOptionsMenu(false);
                getActivity().invalidateOptionsMenu();

                MemberInfoEditFragment memberEditFragment = new MemberInfoEditFragment();
                Bundle bundle = new Bundle();
                // Both objects are passed to the edit fragment as Gson JSON strings, under keys
                // held in cache slots 7 and 8.
                bundle.putString(decodeCached(STRING_CACHE, 7, "", new char[]{}), new Gson().toJson(mSettingVO));
                bundle.putString(decodeCached(STRING_CACHE, 8, "", new char[]{}), new Gson().toJson(mDataVO));
                memberEditFragment.setArguments(bundle);
                getBaseActivityManager().replaceFragment(R.id.container, memberEditFragment);
            }
            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_EDIT_MEMBERSHIP);
        } else if (id == R.id.action_quit) {
            // Withdrawal starts only from the positive button. Cancel or Back just close the
            // dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.quit_membership_dialog_content))
                    .setPositiveButton(R.string.quit_membership_dialog_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is set on the shared SignIn instance before
                            // withdrawUser is called, so the withdrawal result is delivered to
                            // this screen.
                            SignIn.getInstance().setListener(new ISignInListener() {
                                @Override
                                public void onNetworkFailure() {
                                    ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, 0);
                                }

                                @Override
                                public void onService(boolean serviceCondition) {
                                }

                                @Override
                                public void onStatusChanged(boolean serviceCondition, boolean userWithdraw, SspUserGetResponseVO userGetInfo, UserDeviceRegisterResponseVO deviceRegistrationInfo) {
                                    // A null activity means the fragment is detached, and the
                                    // status change is ignored. Otherwise the activity is closed
                                    // when userWithdraw is false, unless it is already finishing.
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    if (!activity.isFinishing() && !userWithdraw) {
                                        getActivity().finish();
                                    }
                                }
                            });
                            SignIn.getInstance().withdrawUser();
                            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_CANCEL_MEMBERSHIP_OK);
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The dialog is not cancelable, so Back would otherwise do nothing.
                            // Consuming it here and dismissing makes Back act like Cancel.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setCancelable(false)
                    .create().show();
            usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_CANCEL_MEMBERSHIP);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_BACK);
    }

    /**
     * Rebuilds the detail rows from the current profile and setting on each call. It clears the
     * old rows first, so a cache result followed by a network result does not add them twice. It
     * is reached only through showMore, which has already checked that both objects are non-null.
     */
    private void setViewMore(View rootView) {
        final RelativeLayout viewMore = (RelativeLayout) rootView.findViewById(R.id.view_more);

        final LinearLayout viewMoreDetail = (LinearLayout) rootView.findViewById(R.id.view_more_detail);
        viewMoreDetail.removeAllViews();

        ArrayList<ListData> viewMoreDetailDatas = getViewMoreDetailDatas();
        MemberInfoListItemTextLayout itemTextLayout = null;
        for (ListData viewMoreDetailData : viewMoreDetailDatas) {
            itemTextLayout = new MemberInfoListItemTextLayout(getActivity());
            itemTextLayout.setTitle(viewMoreDetailData.getTitle());
            itemTextLayout.setSubTitle(viewMoreDetailData.getSubTitle());
            viewMoreDetail.addView(itemTextLayout);
        }
        // After the loop itemTextLayout holds the last row added, which loses its trailing
        // divider. The null check covers a list with no rows.
        if (itemTextLayout != null) {
            itemTextLayout.setEndDividerVisibility(false);
        }

        final TextView viewMoreTextview = (TextView) rootView.findViewById(R.id.view_more_textview);
        final ImageView viewMoreIcon = (ImageView) rootView.findViewById(R.id.view_more_icon);

        // The listener is replaced on each rebuild. It reads the fragment field, so the expanded
        // state carries over.
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, and the label, icon and visibility are then set from
                // the new value so that all three agree.
                mIsViewMoreExpanded = !mIsViewMoreExpanded;

                viewMoreTextview.setText(mIsViewMoreExpanded ? R.string.membership_info_list_view_less : R.string.membership_info_list_view_more);
                viewMoreIcon.setImageResource(mIsViewMoreExpanded ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha);

                viewMoreDetail.setVisibility(mIsViewMoreExpanded ? View.VISIBLE : View.GONE);

                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_VIEW_MORE);
            }
        });
    }

    private void getUserSettingAndProfile() {
        // Requests the setting and the profile one after the other without waiting. Each can
        // answer from cache and then from the network, and every result calls showMore, so
        // whichever of the two completes second builds the list.
        UserHttpClient.getInstance().getUserSetting(
                UserData.getInstance().getCSC(),
                UserData.getInstance().getMCC(getActivity()),
                new BaseListener<UserSettingGetResponseVO>() {
                    // Slots for this listener's own decodeCached calls. They are kept apart from
                    // STRING_CACHE, so indexes 0 to 2 here do not collide with the fragment's.
                    private final String[] logStrings = new String[3];

                    @Override
                    public void onSuccess(BaseResponseVO.Result result, UserSettingGetResponseVO response) {
                        try {
                            // Calling getClass() on a null response throws NullPointerException,
                            // which serves as the null check. A null success is turned into an
                            // onFail with SERVER_ERROR.
                            response.getClass();
                        } catch (NullPointerException e) {
                            onFail(ErrorCode.SERVER_ERROR, decodeCached(logStrings, 0, "", new char[]{}));
                            return;
                        }

                        mSettingVO = response;
                        showMore();
                    }

                    @Override
                    public void onFail(ErrorCode code, String message) {
                        Log.error(decodeCached(logStrings, 1, "", new char[]{}) + code + decodeCached(logStrings, 2, "", new char[]{}) + message);
                        showNetworkErrorToast(code);
                    }
                }, new NetworkCacheListener<UserSettingGetResponseVO>() {
                    @Override
                    public void onCache(UserSettingGetResponseVO response) {
                        try {
                            // A null cache result is ignored without logging or a toast.
                            response.getClass();
                        } catch (NullPointerException e) {
                            return;
                        }
                        mSettingVO = response;
                        showMore();
                    }
                });

        UserHttpClient.getInstance().getUser(new BaseListener<UserGetResponseVO>() {
            private final String[] logStrings = new String[3];

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserGetResponseVO response) {
                try {
                    response.getClass();
                } catch (NullPointerException e) {
                    onFail(ErrorCode.SERVER_ERROR, decodeCached(logStrings, 0, "", new char[]{}));
                    return;
                }

                // Stores the profile, fills the registered date, then tries showMore, which builds
                // the list only if the setting has already arrived.
                mDataVO = response;
                showRegisteredDateView();
                showMore();
            }

            @Override
            public void onFail(ErrorCode code, String message) {
                Log.error(decodeCached(logStrings, 1, "", new char[]{}) + code + decodeCached(logStrings, 2, "", new char[]{}) + message);
                showNetworkErrorToast(code);
            }
        }, new NetworkCacheListener<UserGetResponseVO>() {
            @Override
            public void onCache(UserGetResponseVO response) {
                try {
                    response.getClass();
                } catch (NullPointerException e) {
                    return;
                }

                mDataVO = response;
                showRegisteredDateView();
                showMore();
            }
        });
    }

    /**
     * Returns quietly until both mDataVO and mSettingVO are set. Only a missing view, meaning the
     * view was destroyed before the response came, is logged.
     */
    private void showMore() {
        try {
            mDataVO.getClass();
        } catch (NullPointerException e) {
            return;
        }

        try {
            mSettingVO.getClass();
        } catch (NullPointerException e) {
            return;
        }

        try {
            getView().getClass();
        } catch (NullPointerException e) {
            Log.error(decodeCached(STRING_CACHE, 0, "", new char[]{}));
            return;
        }

        setViewMore(getView());
    }

    private void showRegisteredDateView() {
        try {
            getView().getClass();
        } catch (NullPointerException e) {
            Log.error(decodeCached(STRING_CACHE, 0, "", new char[]{}));
            return;
        }
        // Looked up before mDataVO is checked, but it is used only after that check passes.
        MemberInfoListItemTextLayout registeredDate = (MemberInfoListItemTextLayout) getView().findViewById(R.id.registered_date);

        try {
            mDataVO.getClass();
        } catch (NullPointerException e) {
            return;
        }
        String dateTime = mDataVO.getUserRegisterDatetime();

        // A null or empty date leaves the row as it is. Otherwise the last two characters are
        // dropped, so a 21-character value shows its first 19.
        if (!TextUtils.isEmpty(dateTime)) {
            registeredDate.setSubTitle(dateTime.substring(0, dateTime.length() - 2));
        }
    }

    /**
     * Builds rows in a fixed order: phone, birth date, gender, address, profession, interests,
     * last used models, member number. Each optional row needs its setting flag on and a non-null
     * field. The member number is always added, so the list is never empty. Both VOs are
     * dereferenced without checks, relying on showMore.
     */
    private ArrayList<ListData> getViewMoreDetailDatas() {
        ArrayList<ListData> viewMoreDetailDatas = new ArrayList<ListData>();

        String[] interests = getResources().getStringArray(R.array.interests);
        String[] professions = getResources().getStringArray(R.array.professions);

        if (mSettingVO.getPhoneNumberUseYn()) {
            String phoneNumber = mDataVO.userOptionalVO.getPhoneNumber();
            // The null check keeps an enabled but missing number from adding a row with no value.
            if (phoneNumber != null) {
                viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_phone_number, mDataVO.userOptionalVO.getPhoneNumber()));
            }
        }

        // With both flags and both fields present, the row shows the full date. Otherwise it shows
        // month and day alone, or else the year alone under the year-of-birth title. Mmdd is split
        // at characters 0–2 and 2–4, so 0315 gives 03 and 15, joined by the slot-4 separator and
        // followed by the year.
        if (mSettingVO.getBirthDateMmddUseYn()
                && mSettingVO.getBirthDateYearUseYn()
                && mDataVO.userOptionalVO.getBirthDateMmdd() != null
                && mDataVO.userOptionalVO.getBirthDateYear() != null) {
            viewMoreDetailDatas.add(new ListData(R.string.date_of_birth, mDataVO.userOptionalVO.getBirthDateMmdd().substring(0, 2) + decodeCached(STRING_CACHE, 4, "", new char[]{}) + mDataVO.userOptionalVO.getBirthDateMmdd().substring(2, 4) + decodeCached(STRING_CACHE, 4, "", new char[]{}) + mDataVO.userOptionalVO.getBirthDateYear()));
        } else if (mSettingVO.getBirthDateMmddUseYn() && mDataVO.userOptionalVO.getBirthDateMmdd() != null) {
            viewMoreDetailDatas.add(new ListData(R.string.date_of_birth, mDataVO.userOptionalVO.getBirthDateMmdd().substring(0, 2) + decodeCached(STRING_CACHE, 4, "", new char[]{}) + mDataVO.userOptionalVO.getBirthDateMmdd().substring(2, 4)));
        } else if (mSettingVO.getBirthDateYearUseYn() && mDataVO.userOptionalVO.getBirthDateYear() != null) {
            viewMoreDetailDatas.add(new ListData(R.string.year_of_birth, mDataVO.userOptionalVO.getBirthDateYear()));
        }

        if (mSettingVO.getGenderTypeUseYn() && mDataVO.userOptionalVO.getGenderType() != null) {
            viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_gender, mDataVO.userOptionalVO.getGenderType()));
        }

        String address = "";
        // City, state and detail are appended in that order, each followed by the slot-5
        // separator, the last part included. The row is added only if the result is non-empty.
        if (mSettingVO.getAddressCityUseYn() && mDataVO.userOptionalVO.getAddressCity() != null) {
            address += mDataVO.userOptionalVO.getAddressCity() + decodeCached(STRING_CACHE, 5, "", new char[]{});
        }
        if (mSettingVO.getAddressStateUseYn() && mDataVO.userOptionalVO.getAddressState() != null) {
            address += mDataVO.userOptionalVO.getAddressState() + decodeCached(STRING_CACHE, 5, "", new char[]{});
        }
        if (mSettingVO.getAddressDetailUseYn() && mDataVO.userOptionalVO.getAddressDetail() != null) {
            address += mDataVO.userOptionalVO.getAddressDetail() + decodeCached(STRING_CACHE, 5, "", new char[]{});
        }
        if (address.length() != 0) {
            viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_address, address));
        }

        if (mSettingVO.getOccupationTypeUseYn() && mDataVO.userOptionalVO.getOccupationType() != null) {
            // An occupation value that the map cannot resolve against the professions array is
            // left out.
            String occupationString = mIdMap.getS(mDataVO.userOptionalVO.getOccupationType(), professions);
            if (occupationString != null) {
                viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_profession, occupationString));
            }
        }

        // The preferences are looked up whatever the flag says; the flag is checked only when
        // adding the row. The first two get the slot-6 separator after them and the third does
        // not, so with only types 1 and 2 present the string ends with a separator.
        String preferenceType1 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType1(), interests);
        String preferenceType2 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType2(), interests);
        String preferenceType3 = mIdMap.getS(mDataVO.userOptionalVO.getPreferenceType3(), interests);
        String interestString =
                (preferenceType1 != null ? (preferenceType1 + decodeCached(STRING_CACHE, 6, "", new char[]{})) : "")
                        + (preferenceType2 != null ? (preferenceType2 + decodeCached(STRING_CACHE, 6, "", new char[]{})) : "")
                        + (preferenceType3 != null ? (preferenceType3) : "");

        if (mSettingVO.getPreferenceTypeUseYn() && interestString.length() != 0) {
            viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_interest, interestString));
        }

        if (mSettingVO.getPreUsedDeviceModelNameUseYn() && mDataVO.userOptionalVO.getPreUsedDeviceModelName() != null) {
            viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_last_used_models, mDataVO.userOptionalVO.getPreUsedDeviceModelName()));
        }

        // Added last and unconditionally, so it is always the bottom row and the one whose divider
        // setViewMore hides.
        viewMoreDetailDatas.add(new ListData(R.string.membership_info_list_title_member_number, mDataVO.getMembershipId()));

        return viewMoreDetailDatas;
    }

    private void showRegisteredDeviceList(UserDeviceListGetResponseVO response) {
        // Drops the result if the view was destroyed before the response arrived.
        try {
            getView().getClass();
        } catch (NullPointerException e) {
            Log.error(decodeCached(STRING_CACHE, 0, "", new char[]{}));
            return;
        }
        LinearLayout deviceListLayout = (LinearLayout) getView().findViewById(R.id.registered_device_list_layout);
        // Clearing first stops a cache result and a network result from both adding rows.
        deviceListLayout.removeAllViews();

        MemberInfoListItemTextLayout itemTextLayout;
        // One row per entry in response.devices. The subtitle is the group name and the model
        // name, joined by the slot-2 text and followed by the slot-3 text.
        for (UserDeviceGetResponseVO deviceGetResponseVO : response.devices) {
            itemTextLayout = new MemberInfoListItemTextLayout(getActivity());
            itemTextLayout.setTitle(R.string.membership_info_list_title_registered_device);
            itemTextLayout.setSubTitle(deviceGetResponseVO.getDeviceGroupName() + decodeCached(STRING_CACHE, 2, "", new char[]{}) + deviceGetResponseVO.getDeviceModelName() + decodeCached(STRING_CACHE, 3, "", new char[]{}));
            deviceListLayout.addView(itemTextLayout);
        }
    }

    private void getRegisteredDeviceList() {
        // Unlike the profile calls, failures here are logged as warnings, and a toast is still
        // shown.
        UserHttpClient.getInstance().getUserDeviceList(new BaseListener<UserDeviceListGetResponseVO>() {
            private final String[] logStrings = new String[3];

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserDeviceListGetResponseVO response) {
                try {
                    // A null success is reported through onFail as SERVER_ERROR, the same as for
                    // the profile.
                    response.getClass();
                } catch (NullPointerException e) {
                    onFail(ErrorCode.SERVER_ERROR, decodeCached(logStrings, 0, "", new char[]{}));
                    return;
                }

                showRegisteredDeviceList(response);
            }

            @Override
            public void onFail(ErrorCode code, String message) {
                Log.warning(decodeCached(logStrings, 1, "", new char[]{}) + code + decodeCached(logStrings, 2, "", new char[]{}) + message);
                showNetworkErrorToast(code);
            }
        }, new NetworkCacheListener<UserDeviceListGetResponseVO>() {
            @Override
            public void onCache(UserDeviceListGetResponseVO response) {
                try {
                    response.getClass();
                } catch (NullPointerException e) {
                    return;
                }
                showRegisteredDeviceList(response);
            }
        });
    }

    private void showAccountInfoView(View rootView) {
        // Filled from UserData without any request. A null country code leaves that row's subtitle
        // as the layout set it.
        MemberInfoListItemTextLayout id = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_id_layout);
        id.setSubTitle(UserData.getInstance().getSaLoginId());

        MemberInfoListItemTextLayout country = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_country_layout);
        String countryCode = UserData.getInstance().getSaCountryCode();
        if (countryCode != null) {
            country.setSubTitle(countryCode);
        }
        MemberInfoListItemTextLayout name = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_name_layout);
        name.setSubTitle(UserData.getInstance().getLoyaltyUserFullName());
    }

    private void showVoucherView(View rootView) {
        final MemberInfoListItemTextLayout voucherView = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_voucher_layout);
        // Shows a count of 0 at once, then updates it from cache or network. Quantity 10 always
        // chooses the plural form, and the count only fills the format argument.
        voucherView.setSubTitle(String.format(getResources().getQuantityString(R.plurals.welcome_membership_coupons, 10), 0));
        voucherView.setIconVisibility(true);

        VoucherHttpClient.getInstance().getVouchersByUser(
                decodeCached(STRING_CACHE, 1, "", new char[]{}),
                1,
                1, new BaseListener<UserVoucherContainerVO>() {
            private final String[] logStrings = new String[3];

            @Override
            public void onSuccess(BaseResponseVO.Result result, UserVoucherContainerVO response) {
                FragmentActivity activity = getActivity();
                // The count is updated only while attached and with a view. A non-null response
                // after detach is dropped silently, and a null response goes to onFail.
                if (activity != null && response != null && getView() != null) {
                    voucherView.setSubTitle(String.format(getResources().getQuantityString(R.plurals.welcome_membership_coupons, 10), response.totalCount));
                    return;
                }
                if (response == null) {
                    onFail(ErrorCode.SERVER_ERROR, decodeCached(logStrings, 0, "", new char[]{}));
                }
            }

            @Override
            public void onFail(ErrorCode code, String message) {
                Log.warning(decodeCached(logStrings, 1, "", new char[]{}) + code + decodeCached(logStrings, 2, "", new char[]{}) + message);
                showNetworkErrorToast(code);
            }
        }, new NetworkCacheListener<UserVoucherContainerVO>() {
            @Override
            public void onCache(UserVoucherContainerVO response) {
                // Unlike onSuccess, every failed check here, a null response included, is dropped
                // without an error.
                if (getActivity() == null || response == null || getView() == null) {
                    return;
                }
                voucherView.setSubTitle(String.format(getResources().getQuantityString(R.plurals.welcome_membership_coupons, 10), response.totalCount));
            }
        });

        voucherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 opens the voucher tab through the delayed handler.
                addMainTabFragment(3);
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_VOUCHER_MAIN);
            }
        });
    }

    private void showLevelView(View rootView) {
        // The row is shown only when the level tab is enabled and a level name exists. Otherwise
        // it is hidden and gets no click listener.
        if (UserData.getInstance().getLoyaltyLevelTab()) {
            try {
                UserData.getInstance().getUserLevelName().getClass();
            } catch (NullPointerException e) {
                rootView.findViewById(R.id.my_level_layout).setVisibility(View.GONE);
                return;
            }

            final MemberInfoListItemTextLayout level = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_level_layout);
            level.setVisibility(View.VISIBLE);
            level.setSubTitle(UserData.getInstance().getUserLevelName());
            level.setIconVisibility(true);
            level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the level tab.
                    addMainTabFragment(1);
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_LEVEL_MAIN);
                }
            });
        } else {
            rootView.findViewById(R.id.my_level_layout).setVisibility(View.GONE);
        }
    }

    private void showBenefitView(View rootView) {
        final MemberInfoListItemTextLayout benefit = (MemberInfoListItemTextLayout) rootView.findViewById(R.id.my_benefit_layout);
        benefit.setIconVisibility(true);
        benefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the benefits tab.
                addMainTabFragment(2);
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT_BENEFITS_MAIN);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the menu back on, because addMainTabFragment and the edit action turn it off
        // before leaving this screen.
        setHasOptionsMenu(true);
        getBaseActivityManager().setTitle(TITLE);
        getBaseActivityManager().setToolbarAsActionBar();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_MEMBER_INFO_DETAIL_FRAGMENT;
    }

}
