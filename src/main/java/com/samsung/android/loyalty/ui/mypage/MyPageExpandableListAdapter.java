/*
 * Builds the rows of an expandable list from one MembershipGetMyPageResponseVO, in a fixed order.
 * A membership group comes first when a level is present, then a club group when
 * getGalaxyClubDeviceYn() is true, then one group per promotion. getGroupCount, getGroupView and
 * getChildView each recompute this order from res with the same rules, so they must change
 * together. Every group has a single child: headers show a summary with an open indicator, and
 * children show details with a close indicator that calls back into the parent ExpandableListView.
 * The membership detail child also starts two asynchronous requests whose callbacks fill adapters
 * held in fields. Log and lookup strings come from xorDecode and are cached per slot in static
 * arrays.
 */
package com.samsung.android.loyalty.ui.mypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.membership.MembershipHttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.loyalty.network.model.membership.PromotionGroupVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.CustomListView;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.loyalty.network.model.membership.LevelDescVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;

/**
 * Positions are not stored anywhere. Each call maps a flat group position onto membership, club or
 * promotion by testing res again, so header and detail for one position always agree as long as
 * both methods use the same tests in the same order.
 */
public class MyPageExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * True only when a level exists, the club flag is false and the promotion list is empty. In
     * that case the list has exactly one group, which opens itself on first draw and shows no
     * close indicator.
     */
    private boolean onlyMembership;
    private Context context;
    /**
     * The response that drives every count and every view. It is read on each call and never
     * copied, so later changes to it show up on the next redraw.
     */
    private MembershipGetMyPageResponseVO res;
    /**
     * Replaced each time the membership detail is built. The network callbacks read this field
     * when they fire, not when they are created, so their results go into whichever adapter was
     * built most recently.
     */
    MyPageMembershipLevelsArrayAdapter membershipLevelAdapter;
    /**
     * Same lifetime as membershipLevelAdapter: rebuilt with each membership detail, and filled
     * later by the history callbacks through this field.
     */
    MyPageMembershipHistoryArrayAdapter membershipHistoryAdapter;
    /**
     * Lazily filled strings shared by all instances. Each slot is produced by xorDecode on first
     * use, interned and then reused. Slot 4 is the key passed to getSystemService in both view
     * methods, and slot 2 is shared by the log lines of both view methods.
     */
    public static final String[] cachedStrings = new String[10];

    public MyPageExpandableListAdapter(Context context, MembershipGetMyPageResponseVO res) {
        this.context = context;
        this.res = res;
        // The order of the checks matters. isEmpty() on getPromotionGroupList() runs only when a
        // level exists and the club flag is false, and the list must be non-null in that case.
        // Example: level present, flag false, no promotions gives onlyMembership true. Add one
        // promotion and it stays false.
        if (res.getLevel() != null && !res.getGalaxyClubDeviceYn() && res.getPromotionGroupList().isEmpty()) {
            onlyMembership = true;
        }
        // Logs the decided mode once per adapter instance, using the prefix cached in slot 0.
        Log.debug((cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + onlyMembership);
    }

    @Override
    public int getGroupCount() {
        // Counts sections in display order: membership, club, then promotions. Example: level
        // present, club flag true and three promotions gives 1 + 1 + 3 = 5 groups.
        int groupCount = 0;
        // In single-membership mode the total is fixed at 1, and the promotion count is not
        // consulted.
        if (onlyMembership) {
            groupCount++;
        } else {
            try {
                // getClass() throws when the level is null, so the increment only runs when a
                // level exists. This is the same test as res.getLevel() != null in the view
                // methods.
                res.getLevel().getClass();
                groupCount++;
            } catch (NullPointerException e) {
                // no membership level, so no membership group
            }
            if (res.getGalaxyClubDeviceYn()) {
                groupCount++;
            }
            // The total comes from getTotalPromotionGroupCount(), while the view methods index
            // getPromotionGroupList(). The two must match, or a promotion position will point past
            // the end of the list.
            groupCount += res.getTotalPromotionGroupCount();

            Log.debug((cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + groupCount);
        }
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, which is its detail view.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Views are built directly from res, so no group object is handed out.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Like getGroup, no child object is exposed, because child views read res themselves.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every group has only child 0, so each child id is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, and with this returning true the list treats the id at a position
        // as fixed while the data stays the same.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Logs the position and expanded state with the prefixes in slots 2 and 3.
        Log.debug((cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + groupPosition
                + (cachedStrings[3] != null ? cachedStrings[3] : (cachedStrings[3] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + isExpanded);
        // The inflater is looked up on every call. Below, a new view is always inflated, so the
        // recycled convertView passed in by the list is overwritten rather than reused.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(cachedStrings[4] != null ? cachedStrings[4] : (cachedStrings[4] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));

        // groupPosition is reassigned in the promotion branch, so the click listeners capture this
        // unchanged copy in order to expand the group that was actually tapped.
        int groupPositionCopy = groupPosition;
        // Position 0 is the membership group when a level exists, or else the club group when the
        // flag is set. When neither exists, position 0 falls through to the promotion branch.
        if (groupPosition == 0 && (res.getLevel() != null || res.getGalaxyClubDeviceYn())) {
            if (res.getLevel() == null) {
                if (res.getGalaxyClubDeviceYn()) {
                    // Club header at position 0, used only when there is no membership level.
                    convertView = layoutInflater.inflate(R.layout.my_page_galaxy_club, parent, false);

                    // The summary shows title, start date and device model, all read from
                    // res.getGalaxyClub().
                    TextView myPageGalaxyClubName = convertView.findViewById(R.id.my_page_galaxy_club_name);
                    TextView myPageGalaxyClubStartDate = convertView.findViewById(R.id.my_page_galaxy_club_start_date);
                    TextView myPageGalaxyClubDeviceModelName = convertView.findViewById(R.id.my_page_galaxy_club_device_model_name);

                    myPageGalaxyClubName.setText(res.getGalaxyClub().getClubTitle());
                    myPageGalaxyClubStartDate.setText(res.getGalaxyClub().getClubStartDate());
                    myPageGalaxyClubDeviceModelName.setText(res.getGalaxyClub().getClubDeviceModelName());

                    RelativeLayout myPageGalaxyClubLayout = convertView.findViewById(R.id.my_page_galaxy_club_layout);
                    View myPageGalaxyClubDivider = convertView.findViewById(R.id.my_page_galaxy_club_divider);

                    // While expanded, the summary layout and divider are hidden so that only the
                    // detail child shows the data.
                    if (isExpanded) {
                        myPageGalaxyClubLayout.setVisibility(View.GONE);
                        myPageGalaxyClubDivider.setVisibility(View.GONE);
                    } else {
                        LinearLayout myPageGalaxyClubOpenIndicator = convertView.findViewById(R.id.my_page_galaxy_club_open_indicator);
                        // Tapping the open indicator expands this group with animation.
                        myPageGalaxyClubOpenIndicator.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                            }
                        });
                        myPageGalaxyClubLayout.setVisibility(View.VISIBLE);
                        myPageGalaxyClubDivider.setVisibility(View.VISIBLE);
                    }
                    // With no promotions, the club is the only group (count 1). A collapsed header
                    // therefore hides its summary and expands itself, and the matching detail
                    // hides its close indicator so the group stays open.
                    if (res.getTotalPromotionGroupCount() == 0) {
                        if (!isExpanded) {
                            myPageGalaxyClubLayout.setVisibility(View.GONE);
                            myPageGalaxyClubDivider.setVisibility(View.GONE);
                            ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                        }
                    }
                }
            } else {
                // Membership header. The level name and user name come from the UserData
                // singleton, not from res.
                convertView = layoutInflater.inflate(R.layout.my_page_membership, parent, false);
                TextView myPageMembershipLevel = convertView.findViewById(R.id.my_page_membership_level);
                TextView myPageMembershipUserName = convertView.findViewById(R.id.my_page_membership_user_name);
                myPageMembershipLevel.setText(UserData.getInstance().getUserLevelName());
                myPageMembershipUserName.setText(UserData.getInstance().getLoyaltyUserFullName());

                LinearLayout myPageMembershipOpenIndicator = convertView.findViewById(R.id.my_page_membership_open_indicator);
                LinearLayout myPageMembershipDivider = convertView.findViewById(R.id.my_page_membership_divider);
                // When expanded, the open indicator and divider hide. When collapsed, they show,
                // and the indicator expands this group.
                if (isExpanded) {
                    myPageMembershipOpenIndicator.setVisibility(View.GONE);
                    myPageMembershipDivider.setVisibility(View.GONE);
                } else {
                    myPageMembershipOpenIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                        }
                    });
                    myPageMembershipOpenIndicator.setVisibility(View.VISIBLE);
                    myPageMembershipDivider.setVisibility(View.VISIBLE);
                }
                // In single-membership mode the group opens itself on first draw. Its detail child
                // also hides the close indicator, so this group cannot be collapsed from these
                // views.
                if (onlyMembership) {
                    if (!isExpanded) {
                        myPageMembershipOpenIndicator.setVisibility(View.GONE);
                        myPageMembershipDivider.setVisibility(View.GONE);
                        ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                    }
                }
            }
        } else if (groupPosition == 1 && res.getLevel() != null && res.getGalaxyClubDeviceYn()) {
            // Club header at position 1, used when the membership group takes position 0. It has
            // no auto-expand because at least two groups exist here.
            convertView = layoutInflater.inflate(R.layout.my_page_galaxy_club, parent, false);

            TextView myPageGalaxyClubName = convertView.findViewById(R.id.my_page_galaxy_club_name);
            TextView myPageGalaxyClubStartDate = convertView.findViewById(R.id.my_page_galaxy_club_start_date);
            TextView myPageGalaxyClubDeviceModelName = convertView.findViewById(R.id.my_page_galaxy_club_device_model_name);

            myPageGalaxyClubName.setText(res.getGalaxyClub().getClubTitle());
            myPageGalaxyClubStartDate.setText(res.getGalaxyClub().getClubStartDate());
            myPageGalaxyClubDeviceModelName.setText(res.getGalaxyClub().getClubDeviceModelName());

            RelativeLayout myPageGalaxyClubLayout = convertView.findViewById(R.id.my_page_galaxy_club_layout);
            View myPageGalaxyClubDivider = convertView.findViewById(R.id.my_page_galaxy_club_divider);

            // Same expanded and collapsed handling as the club header at position 0.
            if (isExpanded) {
                myPageGalaxyClubLayout.setVisibility(View.GONE);
                myPageGalaxyClubDivider.setVisibility(View.GONE);
            } else {
                LinearLayout myPageGalaxyClubOpenIndicator = convertView.findViewById(R.id.my_page_galaxy_club_open_indicator);
                myPageGalaxyClubOpenIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                    }
                });
                myPageGalaxyClubLayout.setVisibility(View.VISIBLE);
                myPageGalaxyClubDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // Promotion header, for every position not claimed by the membership or club section.
            convertView = layoutInflater.inflate(R.layout.my_page_promotion_group, parent, false);
            // promotion groups come after the membership and Galaxy Club groups
            int nextGroupPosition = groupPosition;
            // Logs the incoming position with the slot 5 prefix before it is mapped to a list
            // index.
            Log.debug((cachedStrings[5] != null ? cachedStrings[5] : (cachedStrings[5] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + groupPosition);

            // Subtracts one for each section shown before the promotions. Example: with a level
            // and the club flag set, position 3 becomes 3 - 1 - 1 = 1, the second promotion.
            try {
                res.getLevel().getClass();
                nextGroupPosition--;
            } catch (NullPointerException e) {
                // no membership group before the promotion groups
            }
            if (res.getGalaxyClubDeviceYn()) {
                nextGroupPosition--;
            }
            // From here on, groupPosition is an index into the promotion list, and listeners use
            // groupPositionCopy instead.
            groupPosition = nextGroupPosition;

            // The mapped index has to lie within getPromotionGroupList(). That holds only while
            // the promotion total used by getGroupCount equals the list size.
            PromotionGroupVO promotionGroupVO = res.getPromotionGroupList().get(groupPosition);
            TextView myPagePromotionGroupName = convertView.findViewById(R.id.my_page_promotion_group_name);
            TextView myPagePromotionGroupStartDate = convertView.findViewById(R.id.my_page_promotion_group_start_date);
            TextView myPagePromotionGroupEndDate = convertView.findViewById(R.id.my_page_promotion_group_end_date);
            myPagePromotionGroupName.setText(promotionGroupVO.getPromotionGroupName());
            myPagePromotionGroupStartDate.setText(promotionGroupVO.getStartDate());
            myPagePromotionGroupEndDate.setText(promotionGroupVO.getEndDate());

            RelativeLayout myPagePromotionGroupLayout = convertView.findViewById(R.id.my_page_promotion_group_layout);
            View myPagePromotionGroupDivider = convertView.findViewById(R.id.my_page_promotion_group_divider);
            // Expanded promotion headers hide their summary and divider, leaving the detail child
            // to show name and dates.
            if (isExpanded) {
                myPagePromotionGroupLayout.setVisibility(View.GONE);
                myPagePromotionGroupDivider.setVisibility(View.GONE);
            } else {
                LinearLayout myPagePromotionGroupOpenIndicator = convertView.findViewById(R.id.my_page_promotion_group_open_indicator);
                // The open indicator expands by the original list position, not by the promotion
                // index.
                myPagePromotionGroupOpenIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ExpandableListView) parent).expandGroup(groupPositionCopy, true);
                    }
                });
                myPagePromotionGroupLayout.setVisibility(View.VISIBLE);
                myPagePromotionGroupDivider.setVisibility(View.VISIBLE);
            }
        }

        // getClass() throws on null, so a null view is returned unchanged and only a real view is
        // marked clickable.
        try {
            convertView.getClass();
        } catch (NullPointerException exception) {
            return convertView;
        }

        // A clickable header consumes its own taps, so the list's default group click does not
        // toggle it. Expanding and collapsing go only through the indicator listeners.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Logs every argument using the prefixes in slot 2 and slots 6 to 9.
        Log.debug((cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + groupPosition
                + (cachedStrings[6] != null ? cachedStrings[6] : (cachedStrings[6] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + childPosition
                + (cachedStrings[7] != null ? cachedStrings[7] : (cachedStrings[7] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + isLastChild
                + (cachedStrings[8] != null ? cachedStrings[8] : (cachedStrings[8] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + convertView
                + (cachedStrings[9] != null ? cachedStrings[9] : (cachedStrings[9] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + parent);
        // The inflater is looked up with the same slot 4 key as in getGroupView.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(cachedStrings[4] != null ? cachedStrings[4] : (cachedStrings[4] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));

        // Captured by the close listeners, because groupPosition is reassigned later for
        // promotions.
        int groupPositionCopy = groupPosition;
        // Uses the same section tests as getGroupView, so each detail matches the header above it.
        if (groupPosition == 0 && (res.getLevel() != null || res.getGalaxyClubDeviceYn())) {
            if (res.getLevel() == null) {
                if (res.getGalaxyClubDeviceYn()) {
                    // Club detail at position 0, used only when there is no level.
                    convertView = layoutInflater.inflate(R.layout.my_page_galaxy_club_detail, parent, false);

                    TextView myPageGalaxyClubName = convertView.findViewById(R.id.my_page_galaxy_club_name);
                    TextView myPageGalaxyClubStartDate = convertView.findViewById(R.id.my_page_galaxy_club_start_date);
                    TextView myPageGalaxyClubDeviceModelName = convertView.findViewById(R.id.my_page_galaxy_club_device_model_name);

                    myPageGalaxyClubName.setText(res.getGalaxyClub().getClubTitle());
                    myPageGalaxyClubStartDate.setText(res.getGalaxyClub().getClubStartDate());
                    myPageGalaxyClubDeviceModelName.setText(res.getGalaxyClub().getClubDeviceModelName());

                    // Each optional row shows only when its value is both non-null and non-empty.
                    // Otherwise the whole row is set GONE rather than showing blank text.
                    LinearLayout myPageGalaxyClubUpgradeDateRow = convertView.findViewById(R.id.my_page_galaxy_club_upgrade_date_row);
                    if (res.getGalaxyClub().getClubUpgradeDate() != null && !res.getGalaxyClub().getClubUpgradeDate().isEmpty()) {
                        TextView myPageGalaxyClubUpgradeDate = convertView.findViewById(R.id.my_page_galaxy_club_upgrade_date);
                        myPageGalaxyClubUpgradeDate.setText(res.getGalaxyClub().getClubUpgradeDate());
                        myPageGalaxyClubUpgradeDateRow.setVisibility(View.VISIBLE);
                    } else {
                        myPageGalaxyClubUpgradeDateRow.setVisibility(View.GONE);
                    }

                    // Insurance type follows the same show-or-hide rule as the upgrade date.
                    LinearLayout myPageGalaxyClubInsuranceTypeRow = convertView.findViewById(R.id.my_page_galaxy_club_insurance_type_row);
                    if (res.getGalaxyClub().getInsuranceType() != null && !res.getGalaxyClub().getInsuranceType().isEmpty()) {
                        TextView myPageGalaxyClubInsuranceType = convertView.findViewById(R.id.my_page_galaxy_club_insurance_type);
                        myPageGalaxyClubInsuranceType.setText(res.getGalaxyClub().getInsuranceType());
                        myPageGalaxyClubInsuranceTypeRow.setVisibility(View.VISIBLE);
                    } else {
                        myPageGalaxyClubInsuranceTypeRow.setVisibility(View.GONE);
                    }

                    // Insurance contents follow the same non-null, non-empty rule.
                    LinearLayout myPageGalaxyClubInsuranceDescRow = convertView.findViewById(R.id.my_page_galaxy_club_insurance_desc_row);
                    if (res.getGalaxyClub().getInsuranceContents() != null && !res.getGalaxyClub().getInsuranceContents().isEmpty()) {

                        TextView myPageGalaxyClubInsuranceDesc = convertView.findViewById(R.id.my_page_galaxy_club_insurance_desc);
                        myPageGalaxyClubInsuranceDesc.setText(res.getGalaxyClub().getInsuranceContents());
                        myPageGalaxyClubInsuranceDescRow.setVisibility(View.VISIBLE);
                    } else {
                        myPageGalaxyClubInsuranceDescRow.setVisibility(View.GONE);
                    }

                    // Contact info follows the same non-null, non-empty rule.
                    LinearLayout myPageGalaxyClubContactRow = convertView.findViewById(R.id.my_page_galaxy_club_contact_row);
                    if (res.getGalaxyClub().getContactInfo() != null && !res.getGalaxyClub().getContactInfo().isEmpty()) {
                        TextView myPageGalaxyClubContact = convertView.findViewById(R.id.my_page_galaxy_club_contact);
                        myPageGalaxyClubContact.setText(res.getGalaxyClub().getContactInfo());
                        myPageGalaxyClubContactRow.setVisibility(View.VISIBLE);
                    } else {
                        myPageGalaxyClubContactRow.setVisibility(View.GONE);
                    }
                    LinearLayout myPageGalaxyClubCloseIndicator = convertView.findViewById(R.id.my_page_galaxy_club_close_indicator);
                    View myPageGalaxyClubDivider = convertView.findViewById(R.id.my_page_galaxy_club_divider);
                    // The close indicator is active only when promotions exist. This matches the
                    // header, which expands itself when there are none.
                    if (res.getTotalPromotionGroupCount() > 0) {
                        myPageGalaxyClubCloseIndicator.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((ExpandableListView) parent).collapseGroup(groupPositionCopy);
                            }
                        });
                        myPageGalaxyClubCloseIndicator.setVisibility(View.VISIBLE);
                        myPageGalaxyClubDivider.setVisibility(View.VISIBLE);
                    } else {
                        myPageGalaxyClubCloseIndicator.setVisibility(View.GONE);
                        myPageGalaxyClubDivider.setVisibility(View.GONE);
                    }
                }

                // Ends the level-less case here, before the membership code below, which needs a
                // level.
                return convertView;
            }

            // The membership detail is inflated with a null root, unlike the other layouts, which
            // pass parent with attachToRoot false.
            convertView = layoutInflater.inflate(R.layout.my_page_membership_detail, null);

            ListView membershipHistoryList = convertView.findViewById(R.id.my_page_membership_history_list);
            // A fresh history adapter replaces the field each time this child is built. The
            // callbacks below append to whatever that field holds when they run.
            membershipHistoryAdapter = new MyPageMembershipHistoryArrayAdapter(context, R.layout.my_page_membership_history_item);
            membershipHistoryList.setAdapter(membershipHistoryAdapter);

            // Requests level history. The BaseListener handles success or failure, and the
            // NetworkCacheListener handles onCache. Both append their level list, so when both
            // fire, the adapter receives both lists.
            MembershipHttpClient.getInstance().getLevelHistory(new BaseListener<MembershipGetLevelHistoryResponseVO>() {
                // This listener's own array shadows the adapter's cachedStrings, so indexes here
                // refer to its three slots.
                public static final String[] cachedStrings = new String[3];

                @Override
                public void onSuccess(BaseResponseVO.Result result, MembershipGetLevelHistoryResponseVO response) {
                    // A null response is turned into a SERVER_ERROR failure, which only logs, so
                    // the history list stays as it was.
                    try {
                        response.getClass();
                    } catch (NullPointerException e) {
                        onFail(ErrorCode.SERVER_ERROR, cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        return;
                    }
                    membershipHistoryAdapter.addAll(response.getLevelList());
                }

                @Override
                public void onFail(ErrorCode errorCode, String errorMsg) {
                    // Logs the error code and message with this listener's slots 1 and 2.
                    Log.error((cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorCode
                            + (cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorMsg);
                }
            }, new NetworkCacheListener<MembershipGetLevelHistoryResponseVO>() {
                // A separate one-slot array, shadowing the adapter's cachedStrings, for this cache
                // listener.
                public static final String[] cachedStrings = new String[1];

                @Override
                public void onCache(MembershipGetLevelHistoryResponseVO response) {
                    // A null cached response is logged and ignored.
                    try {
                        response.getClass();
                    } catch (NullPointerException e) {
                        Log.error(cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        return;
                    }
                    membershipHistoryAdapter.addAll(response.getLevelList());
                }
            });

            // Levels go into a CustomListView with an adapter that is rebuilt on every call, like
            // the history adapter.
            CustomListView levelList = convertView.findViewById(R.id.my_page_membership_level_list);
            membershipLevelAdapter = new MyPageMembershipLevelsArrayAdapter(context, R.layout.my_page_membership_detail);
            levelList.setAdapter(membershipLevelAdapter);

            // Requests levels with the same pair of listeners. Both paths append to
            // membershipLevelAdapter through the field.
            MembershipHttpClient.getInstance().getLevel(new BaseListener<MembershipGetLevelResponseVO>() {
                // This listener's own five slots, separate from the adapter's array.
                public static final String[] cachedStrings = new String[5];

                @Override
                public void onSuccess(BaseResponseVO.Result result, MembershipGetLevelResponseVO response) {
                    // A null response becomes a SERVER_ERROR failure, logged with slots 3 and 4,
                    // so no levels are added.
                    try {
                        response.getClass();
                    } catch (NullPointerException e) {
                        onFail(ErrorCode.SERVER_ERROR, cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        return;
                    }
                    Log.debug(cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                    membershipLevelAdapter.addAll(response.getLevelList());
                    // When a description is present, it is appended after the levels as one extra
                    // LevelDescVO row tagged with the type from slot 1. getLevelDescription() must
                    // be non-null here.
                    if (!response.getLevelDescription().isEmpty()) {
                        LevelDescVO levelDescVO = new LevelDescVO();
                        levelDescVO.setDescription(response.getLevelDescription());
                        levelDescVO.setDescriptionType(cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        membershipLevelAdapter.add(levelDescVO);
                    }
                    // Runs only after a non-null response has been added, never on failure.
                    levelList.setExpanded(true);
                }

                @Override
                public void onFail(ErrorCode errorCode, String errorMsg) {
                    // Failure only logs, so the level list keeps whatever it already held.
                    Log.error((cachedStrings[3] != null ? cachedStrings[3] : (cachedStrings[3] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorCode
                            + (cachedStrings[4] != null ? cachedStrings[4] : (cachedStrings[4] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + errorMsg);
                }
            }, new NetworkCacheListener<MembershipGetLevelResponseVO>() {
                // Three slots for the cache path, shadowing the adapter's array.
                public static final String[] cachedStrings = new String[3];

                @Override
                public void onCache(MembershipGetLevelResponseVO response) {
                    // A null cached response is logged with slot 2 and skipped.
                    try {
                        response.getClass();
                    } catch (NullPointerException e) {
                        Log.error(cachedStrings[2] != null ? cachedStrings[2] : (cachedStrings[2] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        return;
                    }
                    // Mirrors onSuccess: appends levels, adds an optional description row, then
                    // calls setExpanded(true).
                    Log.debug(cachedStrings[0] != null ? cachedStrings[0] : (cachedStrings[0] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                    membershipLevelAdapter.addAll(response.getLevelList());
                    if (!response.getLevelDescription().isEmpty()) {
                        LevelDescVO levelDescVO = new LevelDescVO();
                        levelDescVO.setDescription(response.getLevelDescription());
                        levelDescVO.setDescriptionType(cachedStrings[1] != null ? cachedStrings[1] : (cachedStrings[1] = new String(xorDecode("".toCharArray(), new char[]{})).intern()));
                        membershipLevelAdapter.add(levelDescVO);
                    }
                    levelList.setExpanded(true);
                }
            });

            LinearLayout myPageMembershipDetailDivider = convertView.findViewById(R.id.my_page_membership_detail_divider);
            LinearLayout myPageMembershipCloseIndicator = convertView.findViewById(R.id.my_page_membership_close_indicator);
            // In single-membership mode the close indicator and divider are hidden, matching the
            // header's auto-expand. Otherwise, tapping the indicator collapses this group.
            if (onlyMembership) {
                myPageMembershipDetailDivider.setVisibility(View.GONE);
                myPageMembershipCloseIndicator.setVisibility(View.GONE);
            } else {
                myPageMembershipCloseIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ExpandableListView) parent).collapseGroup(groupPositionCopy);
                    }
                });
            }
            return convertView;
        } else if (groupPosition == 1 && res.getLevel() != null && res.getGalaxyClubDeviceYn()) {
            // Club detail at position 1, after the membership group. The list has at least two
            // groups in this case, so the close indicator is always wired.
            convertView = layoutInflater.inflate(R.layout.my_page_galaxy_club_detail, parent, false);
            TextView myPageGalaxyClubName = convertView.findViewById(R.id.my_page_galaxy_club_name);
            TextView myPageGalaxyClubStartDate = convertView.findViewById(R.id.my_page_galaxy_club_start_date);
            TextView myPageGalaxyClubDeviceModelName = convertView.findViewById(R.id.my_page_galaxy_club_device_model_name);

            myPageGalaxyClubName.setText(res.getGalaxyClub().getClubTitle());
            myPageGalaxyClubStartDate.setText(res.getGalaxyClub().getClubStartDate());
            myPageGalaxyClubDeviceModelName.setText(res.getGalaxyClub().getClubDeviceModelName());

            // Optional rows use the same non-null, non-empty rule as the position 0 club detail.
            LinearLayout myPageGalaxyClubUpgradeDateRow = convertView.findViewById(R.id.my_page_galaxy_club_upgrade_date_row);
            if (res.getGalaxyClub().getClubUpgradeDate() != null && !res.getGalaxyClub().getClubUpgradeDate().isEmpty()) {
                TextView myPageGalaxyClubUpgradeDate = convertView.findViewById(R.id.my_page_galaxy_club_upgrade_date);
                myPageGalaxyClubUpgradeDate.setText(res.getGalaxyClub().getClubUpgradeDate());
                myPageGalaxyClubUpgradeDateRow.setVisibility(View.VISIBLE);
            } else {
                myPageGalaxyClubUpgradeDateRow.setVisibility(View.GONE);
            }

            LinearLayout myPageGalaxyClubInsuranceTypeRow = convertView.findViewById(R.id.my_page_galaxy_club_insurance_type_row);
            if (res.getGalaxyClub().getInsuranceType() != null && !res.getGalaxyClub().getInsuranceType().isEmpty()) {
                TextView myPageGalaxyClubInsuranceType = convertView.findViewById(R.id.my_page_galaxy_club_insurance_type);
                myPageGalaxyClubInsuranceType.setText(res.getGalaxyClub().getInsuranceType());
                myPageGalaxyClubInsuranceTypeRow.setVisibility(View.VISIBLE);
            } else {
                myPageGalaxyClubInsuranceTypeRow.setVisibility(View.GONE);
            }
            LinearLayout myPageGalaxyClubInsuranceDescRow = convertView.findViewById(R.id.my_page_galaxy_club_insurance_desc_row);
            if (res.getGalaxyClub().getInsuranceContents() != null && !res.getGalaxyClub().getInsuranceContents().isEmpty()) {
                TextView myPageGalaxyClubInsuranceDesc = convertView.findViewById(R.id.my_page_galaxy_club_insurance_desc);
                myPageGalaxyClubInsuranceDesc.setText(res.getGalaxyClub().getInsuranceContents());
                myPageGalaxyClubInsuranceDescRow.setVisibility(View.VISIBLE);
            } else {
                myPageGalaxyClubInsuranceDescRow.setVisibility(View.GONE);
            }
            LinearLayout myPageGalaxyClubContactRow = convertView.findViewById(R.id.my_page_galaxy_club_contact_row);
            if (res.getGalaxyClub().getContactInfo() != null && !res.getGalaxyClub().getContactInfo().isEmpty()) {
                TextView myPageGalaxyClubContact = convertView.findViewById(R.id.my_page_galaxy_club_contact);
                myPageGalaxyClubContact.setText(res.getGalaxyClub().getContactInfo());
                myPageGalaxyClubContactRow.setVisibility(View.VISIBLE);
            } else {
                myPageGalaxyClubContactRow.setVisibility(View.GONE);
            }
            // Unlike position 0, the close listener is set unconditionally and its visibility is
            // left as inflated.
            LinearLayout myPageGalaxyClubCloseIndicator = convertView.findViewById(R.id.my_page_galaxy_club_close_indicator);
            myPageGalaxyClubCloseIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExpandableListView) parent).collapseGroup(groupPositionCopy);
                }
            });

            return convertView;
        }
        // Promotion detail, for every position not claimed above.
        convertView = layoutInflater.inflate(R.layout.my_page_promotion_group_detail, parent, false);

        // promotion groups come after the membership and Galaxy Club groups
        int groupPositionCopy2;
        // groupPositionCopy2 keeps the incoming position, so the level adjustment is computed from
        // it, and the club adjustment then decrements the result. Example: no level, club flag
        // set, position 2 becomes 2 - 1 = 1.
        groupPosition = groupPositionCopy2 = groupPosition;
        // Logs the incoming position with the same slot 5 prefix as the promotion header.
        Log.debug((cachedStrings[5] != null ? cachedStrings[5] : (cachedStrings[5] = new String(xorDecode("".toCharArray(), new char[]{})).intern())) + groupPosition);

        try {
            // Throws on a null level, which skips the subtraction.
            res.getLevel().getClass();

            groupPosition = groupPositionCopy2 - 1;
        } catch (NullPointerException e) {
            // no membership group before the promotion groups
        }
        if (res.getGalaxyClubDeviceYn()) {
            groupPosition--;
        }

        // Uses the same mapped index as the header, so it must be within getPromotionGroupList().
        PromotionGroupVO promotionGroupVO = res.getPromotionGroupList().get(groupPosition);
        TextView myPagePromotionGroupName = convertView.findViewById(R.id.my_page_promotion_group_name);
        TextView myPagePromotionGroupStartDate = convertView.findViewById(R.id.my_page_promotion_group_start_date);
        TextView myPagePromotionGroupEndDate = convertView.findViewById(R.id.my_page_promotion_group_end_date);
        TextView myPagePromotionGroupDetail = convertView.findViewById(R.id.my_page_promotion_group_detail);
        myPagePromotionGroupName.setText(promotionGroupVO.getPromotionGroupName());
        myPagePromotionGroupStartDate.setText(promotionGroupVO.getStartDate());
        myPagePromotionGroupEndDate.setText(promotionGroupVO.getEndDate());
        // Only the detail shows the promotion's detail text. The header shows name and dates only.
        myPagePromotionGroupDetail.setText(promotionGroupVO.getDetail());

        LinearLayout myPagePromotionGroupCloseIndicator = convertView.findViewById(R.id.my_page_promotion_group_close_indicator);
        // Collapses using the captured original position, not the mapped promotion index.
        myPagePromotionGroupCloseIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExpandableListView) parent).collapseGroup(groupPositionCopy);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, and all interaction goes through the indicator views.
        return false;
    }

    // XORs data in place with the repeating key
    static char[] xorDecode(char[] data, char[] key) {
        // j walks the key and wraps back to 0 at key.length. Example: 5 data chars with a 2-char
        // key use key indexes 0, 1, 0, 1, 0.
        int j = 0;
        for (int i = 0; i < data.length; i++) {
            // Writes back into data, so the caller's array is changed. XOR with the same key a
            // second time restores the original chars.
            data[i] = (char) (data[i] ^ key[j]);
            j++;
            if (j >= key.length) {
                j = 0;
            }
        }
        // Returns the same array it was given. An empty data array comes back without key being
        // read.
        return data;
    }
}
