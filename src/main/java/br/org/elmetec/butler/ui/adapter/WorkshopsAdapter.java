/*
 * Shows a list of workshops as cards in a RecyclerView, where any list entry flagged as loading is
 * drawn as a spinning progress row instead of a card. The view type is chosen per position from
 * that flag, the holder is built for that type, and binding fills the card's texts, image,
 * duration and accessibility descriptions. Clicking a card looks up the workshop at the holder's
 * current adapter position and passes it to the listener given in the constructor.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.PicassoClient;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;

import java.util.List;

public class WorkshopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; a Workshop whose isLoading() is true maps to
     * TYPE_PROGRESS, every other one to TYPE_ITEM.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;

    private List<Workshop> mWorkshopList;
    private Context mContext;
    private ClickWorkshopListener mClickWorkshopListener;

    public WorkshopsAdapter(List<Workshop> workshopList, ClickWorkshopListener clickWorkshopListener, Context context) {
        mWorkshopList = workshopList;
        mContext = context;
        mClickWorkshopListener = clickWorkshopListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType yields only the two codes above; the default branch just logs.
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.butler_workshops_card, parent, false);
                viewHolder = new ViewHolderWorkshopItem(view);
                break;

            case TYPE_PROGRESS:
                view = LayoutInflater.from(mContext).inflate(R.layout.butler_progress_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;

            default:
                LogButler.print("Invalid view type");
                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, set in onCreateViewHolder, decides the binding: cards get full
        // content, while progress rows are only switched to indeterminate mode.
        if (holder instanceof ViewHolderWorkshopItem)
            configureItem((ViewHolderWorkshopItem) holder, position);
        else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).mProgressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry at this position, so the list must hold no null at any index the
        // RecyclerView asks about.
        Workshop workshop = mWorkshopList.get(position);
        return !workshop.isLoading() ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @Override
    public int getItemCount() {
        return mWorkshopList.size();
    }

    private void configureItem(ViewHolderWorkshopItem holder, int position) {
        Workshop workshopItem = mWorkshopList.get(position);
        if (workshopItem != null) {

            if (workshopItem.getTitle() != null)
                holder.mWorkshopsTitle.setText(workshopItem.getTitle());

            if (workshopItem.getDescription() != null)
                holder.mWorkshopDescription.setText(workshopItem.getDescription());

            // The image is loaded only when a URL exists; it shows a placeholder while loading and
            // is resized to 145 by 145 before the centre crop fills the view.
            if (workshopItem.getImageUrlDownload() != null)
                PicassoClient.with(ContextController.getInstance().getContext())
                        .load(workshopItem.getImageUrlDownload()).centerCrop()
                        .placeholder(R.drawable.butler_bts_placeholder)
                        .resize(145, 145)
                        .into(holder.mWorkshopImage);

            // Duration is stored in minutes and turned into hour text here; the spoken form below
            // comes from a separate helper.
            String workshopDuration = DateUtil.getHourFromMinutes(workshopItem.getDuration());

            holder.mWorkshopDuration.setText(workshopDuration);

            holder.mWorkshopDurationContainer.setContentDescription(DateUtil.getHourFromMinutesDescription(workshopItem.getDuration())
                    + ". " + mContext.getResources().getString(R.string.butler_workshop_double_touch_default_content_description));

            // Built from the texts just set on the title and description views, followed by the
            // double-tap hint, so it must stay after those setText calls.
            holder.mWorkshopDescriptionContainer.setContentDescription(holder.mWorkshopsTitle.getText().toString()
                    + holder.mWorkshopDescription.getText().toString() + mContext.getResources().getString(R.string.butler_workshop_double_touch_default_content_description));

            holder.mWorkshopImageDescriptionContainer.setContentDescription(
                    mContext.getResources().getString(R.string.workshop_image_description)
                            + ". " + mContext.getResources().getString(R.string.butler_workshop_double_touch_default_content_description));
        }
    }

    private class ViewHolderWorkshopItem extends RecyclerView.ViewHolder {

        public TextView mWorkshopDuration;
        public TextView mWorkshopDescription;
        public TextView mWorkshopsTitle;
        public ImageView mWorkshopImage;
        public LinearLayout mWorkshopDurationContainer;
        public LinearLayout mWorkshopDescriptionContainer;
        public LinearLayout mWorkshopImageDescriptionContainer;

        /**
         * Reads the position at click time rather than capturing the bound one, so the right
         * workshop is passed even after items move; NO_POSITION, reported while the holder is not
         * bound to a current item, is skipped.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (mClickWorkshopListener != null && position != RecyclerView.NO_POSITION)
                    mClickWorkshopListener.clickWorkshop(mWorkshopList.get(position));

            }
        };

        public ViewHolderWorkshopItem(View view) {
            super(view);

            mWorkshopDuration = view.findViewById(R.id.butler_workshop_duration_item);
            mWorkshopDescription = view.findViewById(R.id.butler_workshops_description_item);
            mWorkshopsTitle = view.findViewById(R.id.butler_workshops_title_items);
            mWorkshopImage = view.findViewById(R.id.butler_workshop_image_items);
            mWorkshopDurationContainer = view.findViewById(R.id.lnl_workshop_duration_info);
            mWorkshopDescriptionContainer = view.findViewById(R.id.lnl_workshop_content);
            mWorkshopImageDescriptionContainer = view.findViewById(R.id.butler_workshop_image);

            // The whole card is clickable, not just one of its child views.
            view.setOnClickListener(onClickListener);
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar mProgressBar;

        public ProgressViewHolder(View view) {
            super(view);

            mProgressBar = view.findViewById(R.id.butler_progressBar);
        }
    }

    /**
     * Receives the Workshop behind a tapped card; progress rows have no click handler.
     */
    public interface ClickWorkshopListener {
        void clickWorkshop(Workshop workshop);
    }


}
