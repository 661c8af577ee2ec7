/*
 * Binds a membership my-page response to an expandable list in which each promotion group is a
 * header row with a title and dates, and has exactly one child row showing that group's expanded
 * details. The response given to the constructor is the only data source. getGroupView and
 * getChildView both index res.guidGroupList by group position, while getGroupCount reads
 * res.totalGuidGroupCount. Group rows toggle only through their expander, which calls expandGroup
 * or collapseGroup on the parent list. The child row is filled by three helpers covering
 * participation history, description fields and more-information links, and each link logs a usage
 * event and then opens its URL with an ACTION_VIEW intent.
 */
package com.samsung.android.loyalty.ui.benefit.membershipdetail;

import com.samsung.android.voc.common.util.DeviceUtils;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.membership.ExpandDataVO;
import com.samsung.android.loyalty.network.model.membership.GuidGroupVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.loyalty.network.model.membership.ParticipationHistoryVO;
import com.samsung.android.loyalty.ui.benefit.common.SubheaderViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsDate;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

import java.util.List;

public class MyPageExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Whole response shown by the adapter; it is assigned only in the constructor, so showing new
     * data needs a new adapter, which is what the fragment does.
     */
    private MembershipGetMyPageResponseVO res;
    /**
     * Used to inflate rows, read dimensions and start activities when links are tapped.
     */
    private Context context;

    public MyPageExpandableListAdapter(Context context, MembershipGetMyPageResponseVO res) {
        this.context = context;
        this.res = res;
    }

    @Override
    public int getGroupCount() {
        // Group count is the response's totalGuidGroupCount; each position from 0 to count-1 is
        // then looked up in guidGroupList when its views are bound.
        int count = res.totalGuidGroupCount;
        MLog.debug("count=" + count);
        return count;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Every group has exactly one child, the detail row for that group, so the child position
        // passed in is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        // Returns null because the views read from res directly rather than through getGroup or
        // getChild.
        return null;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return null;
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are the child position, which is always 0 given one child per group.
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int listPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        MLog.debug("listPosition=" + listPosition + ", isExpanded=" + isExpanded);
        // Inflates only when no recycled view is offered; otherwise a recycled row is rebound,
        // which is why every view property below is set on both branches of each condition.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.my_page_promotion_group, parent, false);
        }

        // For subheader
        MLog.debug("location=" + listPosition);
        SubheaderViewHolder subheaderViewHolder = new SubheaderViewHolder(convertView.findViewById(R.id.membership_detail_promotion_group_subheader));
        // The subheader appears only above the first group; it is hidden explicitly otherwise
        // because a recycled row may have been bound at position 0 before.
        if (listPosition == 0) {
            subheaderViewHolder.text.setText(R.string.loyalty_my_page_group_for_you);
            subheaderViewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            subheaderViewHolder.itemView.setVisibility(View.GONE);
        }


        final GuidGroupVO result = res.guidGroupList.get(listPosition);
        final TextView title = (TextView) convertView.findViewById(R.id.text_loyalty_my_page_promotion_group_title);
        TextView startDate = (TextView) convertView.findViewById(R.id.text_loyalty_my_page_promotion_group_start_date);
        TextView endDate = (TextView) convertView.findViewById(R.id.text_loyalty_my_page_promotion_group_end_date);
        LinearLayout expander = (LinearLayout) convertView.findViewById(R.id.loyalty_my_page_promotion_group_expander);
        ImageView imgExpander = (ImageView) convertView.findViewById(R.id.img_loyalty_my_page_promotion_group_expander);
        TextView textExpander = (TextView) convertView.findViewById(R.id.text_loyalty_my_page_promotion_group_expander);
        View divider = convertView.findViewById(R.id.membership_detail_promotion_group_divider);


        title.setText(result.title);
        startDate.setText(BenefitsDate.getMembershipDetailsDate(result.startDate));
        endDate.setText(BenefitsDate.getMembershipDetailsDate(result.endDate));

        // Expanded headers show the close icon and view-less text, with no divider or bottom
        // padding; collapsed headers show the open icon and the divider.
        if (isExpanded) {
            imgExpander.setImageResource(R.drawable.benefits_ic_expander_close);
            textExpander.setText(R.string.benefits_purchased_service_view_less);
            convertView.setPadding(0, 0, 0, 0);
            divider.setVisibility(View.GONE);
        } else {
            imgExpander.setImageResource(R.drawable.benefits_ic_expander_open);
            textExpander.setText(R.string.action_item_opener);
            divider.setVisibility(View.VISIBLE);
            // Only the last group gets a 24dp bottom pad, and only while collapsed; e.g. with 3
            // groups just position 2 gets it.
            if (listPosition == res.guidGroupList.size() - 1) {
                convertView.setPadding(0, 0, 0, (int) DeviceUtils.pxFromDp(24));
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
        }

        // A new listener is set on every bind, capturing this bind's position and expanded state,
        // so a recycled row never toggles a group it showed earlier; parent is cast to
        // ExpandableListView, so the adapter must be attached to one.
        expander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS, UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_VIEW_LESS);
                    ((ExpandableListView) parent).collapseGroup(listPosition);
                } else {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS, UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_VIEW);
                    ((ExpandableListView) parent).expandGroup(listPosition);
                }
            }
        });
        // A clickable row consumes its own taps, so tapping the header outside the expander does
        // not reach the list's own group-click toggling.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        MLog.debug("listPosition=" + listPosition + ", expandedListPosition=" + expandedListPosition + ", isLastChild=" + isLastChild + ", convertView=" + convertView + ", parent=" + parent);
        // Same recycling rule as the group view: inflate only when nothing is offered for reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.my_page_promotion_group_detail, parent, false);
        }

        // For group
        MLog.debug("location=" + listPosition);
        GuidGroupVO guidGroupVO;
        // If the position is not in guidGroupList, the exception is printed and the view is
        // returned without being rebound.
        try {
            guidGroupVO = res.guidGroupList.get(listPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return convertView;
        }

        // expandData and its participationHistory must be non-null here, since the helpers
        // dereference them directly.
        setParticipationHistory((ViewGroup) convertView.findViewById(R.id.my_page_participation_history_list), guidGroupVO.expandData.participationHistory);
        setDescription((ViewGroup) convertView, guidGroupVO.expandData);
        setMoreInformation((ViewGroup) convertView, guidGroupVO.expandData);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Detail rows are not selectable; their interactive parts are the link TextViews with
        // their own click listeners.
        return false;
    }

    private void setParticipationHistory(ViewGroup participationHistoryVG, List<ParticipationHistoryVO> participationHistory) {
        // Resizing first guarantees that child i exists for entry i in the loop below; an empty
        // list removes all rows and the loop does nothing.
        updateChildrenOfViewGroup(participationHistoryVG, participationHistory.size(), R.layout.my_page_participation_history);
        for (int i = 0; i < participationHistory.size(); i++) {
            ParticipationHistoryVO participationHistoryVO = participationHistory.get(i);
            View view = participationHistoryVG.getChildAt(i);
            final TextView textView = (TextView) view.findViewById(R.id.text_participation_history);
            // Row text is the formatted event date, a space, then the event name.
            String participationHistoryText = BenefitsDate.getMembershipDetailsDate(participationHistoryVO.eventDate)
                            + " " + participationHistoryVO.eventName;
            textView.setText(participationHistoryText);

            // Every row but the last gets the item bottom spacing; e.g. with 3 entries rows 0 and
            // 1 are padded and row 2 gets 0, which also resets a reused row that was padded
            // before.
            if (i != participationHistory.size() - 1) {
                view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.membership_detail_promotion_group_participation_history_item_bottom_space));
            } else {
                view.setPadding(0, 0, 0, 0);
            }
        }
    }

    private void setDescription(ViewGroup descriptionVG, final ExpandDataVO expandData) {
        final TextView accountId = (TextView) descriptionVG.findViewById(R.id.text_my_page_samsung_account_id);
        final TextView levelName = (TextView) descriptionVG.findViewById(R.id.text_my_page_level_name);
        final TextView eventName = (TextView) descriptionVG.findViewById(R.id.text_my_page_event_name);
        final TextView eventDesc = (TextView) descriptionVG.findViewById(R.id.text_my_page_event_desc);
        final TextView goParticipate = (TextView) descriptionVG.findViewById(R.id.text_my_page_go_participate);
        final TextView termsAndConditions = (TextView) descriptionVG.findViewById(R.id.text_my_page_terms_and_conditions);

        // Each optional field follows one rule: null or empty hides the view, otherwise it is made
        // visible and filled; VISIBLE is set explicitly because the child view may be a recycled
        // one that was hidden.
        if (TextUtils.isEmpty(expandData.accountId)) {
            accountId.setVisibility(View.GONE);
        } else {
            accountId.setVisibility(View.VISIBLE);
            accountId.setText(expandData.accountId);
        }

        if (TextUtils.isEmpty(expandData.level)) {
            levelName.setVisibility(View.GONE);
        } else {
            levelName.setVisibility(View.VISIBLE);
            levelName.setText(expandData.level);
        }

        if (TextUtils.isEmpty(expandData.eventName)) {
            eventName.setVisibility(View.GONE);
        } else {
            eventName.setVisibility(View.VISIBLE);
            // The event name is wrapped in brackets, e.g. "Promo" is shown as "[Promo]".
            eventName.setText("[" + expandData.eventName + "]");
        }

        if (TextUtils.isEmpty(expandData.eventDescription)) {
            eventDesc.setVisibility(View.GONE);
        } else {
            eventDesc.setVisibility(View.VISIBLE);
            eventDesc.setText(expandData.eventDescription);
        }

        if (TextUtils.isEmpty(expandData.participateUrl)) {
            goParticipate.setVisibility(View.GONE);
        } else {
            goParticipate.setVisibility(View.VISIBLE);
            // OR-ing the underline flag keeps the existing paint flags, so binding the same view
            // again changes nothing.
            goParticipate.setPaintFlags(goParticipate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The listener captures this bind's expandData and logs the usage event before trying
            // to open the URL; when the URL is empty the view is only hidden, and an earlier
            // listener stays attached.
            goParticipate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS, UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_GO_PARTI);

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expandData.participateUrl));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MLog.warning(e);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(expandData.termsUrl)) {
            termsAndConditions.setVisibility(View.GONE);
        } else {
            termsAndConditions.setVisibility(View.VISIBLE);
            termsAndConditions.setPaintFlags(termsAndConditions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Same open-link pattern as the participate link, with its own usage event and the
            // terms URL.
            termsAndConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS, UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_TAC);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expandData.termsUrl));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MLog.warning(e);
                    }
                }
            });
        }
    }

    private void setMoreInformation(ViewGroup moreInformationVG, final ExpandDataVO expandData) {
        final TextView moreInformation = (TextView) moreInformationVG.findViewById(R.id.text_my_page_more_information);
        final TextView leaveThisGroup = (TextView) moreInformationVG.findViewById(R.id.text_my_page_leave_this_group);

        // Same hide-when-empty rule as in setDescription.
        if (TextUtils.isEmpty(expandData.moreInformation)) {
            moreInformation.setVisibility(View.GONE);
        } else {
            moreInformation.setVisibility(View.VISIBLE);
            moreInformation.setText(expandData.moreInformation);
        }

        if (TextUtils.isEmpty(expandData.quitUrl)) {
            leaveThisGroup.setVisibility(View.GONE);
        } else {
            leaveThisGroup.setVisibility(View.VISIBLE);
            leaveThisGroup.setPaintFlags(leaveThisGroup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The tap logs the leave event and opens quitUrl in whatever app handles it; the
            // adapter itself does nothing more.
            leaveThisGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS, UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_PROMOTION_GROUP_LEAVE);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expandData.quitUrl));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MLog.warning(e);
                    }
                }
            });
        }
    }

    /**
     * Makes viewGroup hold exactly width children and reuses the ones already there. An equal
     * count returns at once; otherwise rows inflated from layout are appended, or the last rows
     * are removed. Example: 2 children and width 5 adds 3 rows; 5 children and width 2 removes
     * indexes 4, 3 and 2. Only one of the two loops can run.
     */
    private void updateChildrenOfViewGroup(ViewGroup viewGroup, int width, int layout) {
        if (viewGroup.getChildCount() == width) {
            return;
        }

        while (viewGroup.getChildCount() < width) {
            viewGroup.addView(View.inflate(context, layout, null));
        }

        while (viewGroup.getChildCount() > width) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }
    }
}
