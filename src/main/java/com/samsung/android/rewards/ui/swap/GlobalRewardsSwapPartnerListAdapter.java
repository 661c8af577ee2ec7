/*
 * Binds a list of exchange partners to rows that show the partner's name, its logo, a guide line
 * that depends on the direction, and a line that shows either points or a status. onBindViewHolder
 * picks the status line in two passes. It first maps the partner's status string to a local code,
 * then chooses the text and text appearance for that code. A partner whose auth type RewardsUtils
 * does not support skips both passes and shows an update prompt instead. The list, direction and
 * Korea flag are given at construction, and setItem swaps the list without notifying, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.samsung.android.rewards.ui.swap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.exchange.PartnerVO;
import com.samsung.android.rewards.common.util.RewardsUtils;

import java.util.ArrayList;

public class GlobalRewardsSwapPartnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // text appearance types for the point / status view
    private static final int STATUS_TEXT_SIZE_TWO_LINE = 1;
    private static final int STATUS_TEXT_SIZE_ONE_LINE = 2;
    private static final int STATUS_TEXT_SIZE_POINT = 3;

    // partner status values used for display
    private static final int STATUS_ERROR = -1;
    /**
     * These codes belong to the adapter only; the fragment numbers its own status constants
     * differently, so the two sets must not be mixed.
     */
    private static final int STATUS_LOGIN_COMPLETED = 0;
    private static final int STATUS_TERMS_AGREEMENT_PENDING = 1;
    private static final int STATUS_NOT_LOGIN = 2;
    private static final int STATUS_UNDER_MAINTENANCE = 3;

    Context mContext;
    ArrayList<PartnerVO> mPartnerList;
    GlobalRewardsPartnerListListener mListener;
    /**
     * Selects Korean point formatting and the Korean sign-up message for NOT_LOG_IN rows.
     */
    private boolean mIsKR = false;

    /**
     * Only the value "EXPORT" is tested; any other value, including null, gets the import guide
     * text.
     */
    private String mDirection;

    GlobalRewardsSwapPartnerListAdapter(final Context context,
                                        final ArrayList<PartnerVO> list,
                                        final String direction,
                                        final boolean isKR) {
        mPartnerList = list;
        this.mContext = context;
        mDirection = direction;
        mIsKR = isKR;
    }

    public void setListener(final GlobalRewardsPartnerListListener listener) {
        mListener = listener;
    }

    public void setItem(final ArrayList<PartnerVO> items) {
        mPartnerList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so the explicit
        // params below make each row span the list width.
        View view = View.inflate(mContext, R.layout.srs_swap_list_item_view, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new PartnerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        PartnerListViewHolder holder = (PartnerListViewHolder) viewHolder;

        // The lambda captures the position at bind time, and mListener must be set through
        // setListener before any row is clicked.
        holder.itemView.setOnClickListener(v -> mListener.onClicked(position));
        holder.nameView.setText(mPartnerList.get(position).name);
        Glide.with(mContext).load(mPartnerList.get(position).logo).into(holder.logo);

        // The guide line names the partner's point unit, using export wording for EXPORT and
        // import wording otherwise.
        if (TextUtils.equals("EXPORT", mDirection)) {
            holder.guideView.
                    setText(mContext.getString(R.string.global_rewards_swap_export_to_s, mPartnerList.get(position).point.name));
        } else {
            holder.guideView
                    .setText(mContext.getString(R.string.global_rewards_swap_import_s, mPartnerList.get(position).point.name));
        }

        // not supported partners
        if (!RewardsUtils.isSupportedAuthType(mPartnerList.get(position).authType)) {
            // An unsupported partner gets the error colour, the one-line appearance and an update
            // prompt naming the app; the early return keeps the status switches from overwriting
            // that text.
            holder.pointOrStatusView.
                    setTextColor(ContextCompat.getColor(mContext, R.color.rewards_person_error_color));
            setPointOrStatusFont(holder.pointOrStatusView, STATUS_TEXT_SIZE_ONE_LINE);
            final String app_name = mContext.getString(R.string.app_name_rewards);
            holder.pointOrStatusView.setText(mContext.getString(R.string.global_rewards_need_to_update, app_name));
            return;
        }

        // The two-line appearance is the default for status messages; the logged-in and default
        // cases replace it with the point appearance.
        setPointOrStatusFont(holder.pointOrStatusView, STATUS_TEXT_SIZE_TWO_LINE);
        int status = STATUS_ERROR;
        // Strings not listed here, such as CAN_NOT_LOAD_POINT, leave status at STATUS_ERROR and
        // reach the default case below.
        switch (mPartnerList.get(position).status){
            case "LOG_IN_COMPLETED":
                status = STATUS_LOGIN_COMPLETED;
                break;
            case "NOT_LOG_IN":
                status = STATUS_NOT_LOGIN;
                break;
            case "TERMS_AGREEMENT_PENDING":
                status = STATUS_TERMS_AGREEMENT_PENDING;
                break;
            case "UNDER_MAINTENANCE":
                status = STATUS_UNDER_MAINTENANCE;
                break;
        }
        switch (status) {
            case STATUS_LOGIN_COMPLETED:
                setPointOrStatusFont(holder.pointOrStatusView, STATUS_TEXT_SIZE_POINT);
                // A pointValue of -1 is shown as "-"; any other value is formatted by RewardsUtils
                // from the Korea flag, the number and the unit's display string.
                if (mPartnerList.get(position).pointValue != -1) {
                    String point = RewardsUtils.
                            getFormattedExchangePartnerPointAddSpace(mIsKR,
                                    mPartnerList.get(position).pointValue,
                                    mPartnerList.get(position).point.display);
                    holder.pointOrStatusView.setText(point);
                } else {
                    holder.pointOrStatusView.setText("-");
                }
                break;
            case STATUS_UNDER_MAINTENANCE:
                holder.pointOrStatusView.setText(R.string.global_rewards_swap_partner_under_maintenance_list);
                break;
            case STATUS_TERMS_AGREEMENT_PENDING:
                holder.pointOrStatusView.setText(mContext.getString(R.string.global_rewards_swap_import_need_tnc_agree,
                        mPartnerList.get(position).name));
                break;
            case STATUS_NOT_LOGIN:
                // Korean users see a sign-up message, while others see a login prompt that names
                // the partner.
                if (mIsKR) {
                    holder.pointOrStatusView.setText(R.string.srs_need_exchange_sign_up_kr);
                } else {
                    holder.pointOrStatusView.setText(
                            mContext.getString(R.string.global_rewards_swap_need_login_list,
                            mPartnerList.get(position).name));
                }
                break;
            // Reached by STATUS_ERROR, which shows a plain dash in the point appearance.
            default:
                setPointOrStatusFont(holder.pointOrStatusView, STATUS_TEXT_SIZE_POINT);
                holder.pointOrStatusView.setText("-");

        }

        return;
    }

    /**
     * Maps each of the three STATUS_TEXT_SIZE codes to its text appearance style; any other code
     * leaves the view unchanged.
     */
    private void setPointOrStatusFont(final TextView view, int type) {
        if (type == STATUS_TEXT_SIZE_TWO_LINE) {
            TextViewCompat.setTextAppearance(view, R.style.rewards_exchange_list_status);
        } else if (type == STATUS_TEXT_SIZE_POINT) {
            TextViewCompat.setTextAppearance(view, R.style.rewards_exchange_list_point);
        } else if (type == STATUS_TEXT_SIZE_ONE_LINE) {
            TextViewCompat.setTextAppearance(view, R.style.rewards_exchange_list_update);
        }
    }

    @Override
    public int getItemCount() {
        // mPartnerList must be non-null here, since the size is read directly.
        return mPartnerList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    private class PartnerListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView guideView;
        public TextView pointOrStatusView;
        public ImageView logo;

        public PartnerListViewHolder(final View view) {
            super(view);
            nameView = view.findViewById(R.id.srs_swap_partner_name);
            guideView = view.findViewById(R.id.srs_swap_service_list_item_name);
            pointOrStatusView = view.findViewById(R.id.srs_swap_service_list_item_point);
            logo = view.findViewById(R.id.srs_swap_service_list_item_logo);
        }
    }

    /**
     * Receives the adapter position of a tapped row; the fragment uses it to index its own mItems,
     * so both must hold the same list.
     */
    public interface GlobalRewardsPartnerListListener {
        void onClicked(int position);
    }
}
