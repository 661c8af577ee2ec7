/*
 * Shows feedback entries as cards under a single header row in a RecyclerView. Position 0 is
 * always the header type and every other position an item type; items are bound from the entry at
 * the same index in the list, so element 0 is covered by the header and never drawn as a card.
 * Each card's title and date depend on the feedback type, and tapping a card hands the entry at
 * its current position to the listener.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.util.DateUtil;

import java.util.List;

/**
 * Adapter that fits a list of {@link Feedback} instances to a
 * {@link androidx.recyclerview.widget.RecyclerView}
 */

public class YourExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Feedback> mFeedBackList;
    private Context mContext;
    private ClickYourExperienceListener mClickYourExperienceListener;

    private static final int FEEDBACK_HEADER = 1;
    private static final int FEEDBACK_ITEM = 2;

    public YourExperienceAdapter(List<Feedback> feedBackList,
                                 ClickYourExperienceListener clickYourExperienceListener, Context context) {
        mFeedBackList = feedBackList;
        mContext = context;
        mClickYourExperienceListener = clickYourExperienceListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than the header gets a feedback card, so only FEEDBACK_HEADER needs an
        // explicit check.
        if (viewType != FEEDBACK_HEADER) {
            viewHolder = new ViewHolderFeedBackItem(
                    inflater.inflate(R.layout.butler_your_experience_card, parent, false));
        } else {
            viewHolder = new ViewHolderHeader(
                    inflater.inflate(R.layout.butler_your_experience_header, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header has no content to bind, so only item holders are filled.
        int type = holder.getItemViewType();
        if (type == FEEDBACK_ITEM) {
            configureItem((ViewHolderFeedBackItem) holder, position);
        }
    }

    private void configureItem(ViewHolderFeedBackItem holder, int position) {
        Feedback feedBackItem = mFeedBackList.get(position);
        // Null entries and entries without a type skip binding entirely.
        if (feedBackItem != null && feedBackItem.getType() != null) {
            switch (feedBackItem.getType()) {
                // Training and technical diagnosis share the consulting title; their date comes
                // from the linked appointment's date-time text, parsed with DATE_GALAXY_FORMAT and
                // passed on as milliseconds from getTime().
                case training:
                case technical_diagnosis:
                    holder.mFeedBackType.setText(R.string.butler_your_experience_evalute_title_consulting);
                    String consultingDate = DateUtil.formatHumanDateWithoutDay(DateUtil.parse(feedBackItem.getObjectAppointment().getDatetime(),
                            DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT).getTime());
                    holder.mFeedBackDate.setText(consultingDate);
                    break;
                // Both call directions share one title and format the entry's own date and time
                // directly, with no parsing step.
                case inboundCall:
                case outboundCall:
                    holder.mFeedBackType.setText(R.string.butler_your_experience_evalute_title_call);
                    String itemDate = DateUtil.formatHumanDateWithoutDay(feedBackItem.getDateAndTime());
                    holder.mFeedBackDate.setText(itemDate);
                    break;
                // Workshop feedback takes its date from the linked workshop, parsed the same way
                // as appointments.
                case workshop:
                    holder.mFeedBackType.setText(R.string.butler_your_experience_evalute_title_workshop);
                    String workShopDate = DateUtil.formatHumanDateWithoutDay(DateUtil.parse(feedBackItem.getObjectWorkshop().getDatetime(),
                            DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT).getTime());
                    holder.mFeedBackDate.setText(workShopDate);
                    break;
                case chat:
                    holder.mFeedBackType.setText(R.string.butler_your_experience_evalute_title_chat);
                    String chatDate = DateUtil.formatHumanDateWithoutDay(feedBackItem.getDateAndTime());
                    holder.mFeedBackDate.setText(chatDate);
                    break;
                // Other types leave the title and date views untouched.
                default:
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        return mFeedBackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixes the header at the top; with an empty list no position exists, so no header is
        // shown either.
        return position == 0 ? FEEDBACK_HEADER : FEEDBACK_ITEM;
    }

    private class ViewHolderHeader extends RecyclerView.ViewHolder {
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    private class ViewHolderFeedBackItem extends RecyclerView.ViewHolder {
        public LinearLayout mFeedBackCardLayout;
        public TextView mFeedBackType;
        public TextView mFeedBackDate;
        public TextView mFeedBackEvaluate;

        /**
         * Looks the entry up at click time via getAdapterPosition, which reports NO_POSITION while
         * the holder is not bound to a current item; that case returns before the listener is
         * checked.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mClickYourExperienceListener != null)
                    mClickYourExperienceListener.clickYourExperience(mFeedBackList.get(position));

            }
        };

        public ViewHolderFeedBackItem(View view) {
            super(view);

            mFeedBackCardLayout = view.findViewById(R.id.lnl_experience_header);
            mFeedBackType = view.findViewById(R.id.butler_your_experience_title);
            mFeedBackDate = view.findViewById(R.id.butler_your_experience_date);
            mFeedBackEvaluate = view.findViewById(R.id.butler_your_experience_evaluate);
            // The evaluate label is the same on every card, so it is set once when the holder is
            // created instead of on each bind.
            mFeedBackEvaluate.setText(R.string.butler_your_experience_evalute);

            view.setOnClickListener(onClickListener);
        }

    }


    /**
     * Listener that will be called when the user clicks on a {@link Feedback} item.
     */
    public interface ClickYourExperienceListener {

        /**
         * Called when the user clicks on a {@link Feedback} item.
         *
         * @param feedback the instance of the {@link Feedback} related to the item.
         */
        void clickYourExperience(Feedback feedback);
    }

}
