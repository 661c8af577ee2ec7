package br.org.elmetec.butler.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.util.DateUtil;

/**
 * An adapter that fits {@link SessionPresentation} to a RecyclerView.
 */

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.ViewHolder> {

    /**
     * Holds null or an empty array when there is nothing to show; every read checks for that
     * first.
     */
    private SessionPresentation[] mSessionPresentationDataset;

    private OnSessionSelectedListener onSessionSelectedListener;

    /**
     * -1 means no row is selected. Bound positions are never negative, so no row is highlighted
     * until one is clicked.
     */
    private int mSelectedPosition = -1;

    private Context mContext;

    /**
     * Constructor of SessionAdapter.
     *
     * @param mSessionPresentationDataset  the instances of SessionPresentation that will be fitted.
     * @param onSessionSelectedListener     the listener that will be notified when a session is selected.
     * @param context                       the context used to load resources
     */
    public SessionAdapter(SessionPresentation[] mSessionPresentationDataset, OnSessionSelectedListener onSessionSelectedListener, Context context) {
        this.mSessionPresentationDataset = mSessionPresentationDataset;
        this.onSessionSelectedListener = onSessionSelectedListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of this layout to be a LinearLayout, because ViewHolder only
        // accepts one.
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.butler_session_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Skips binding when the array is null, shorter than the position, or holds null in that
        // slot.
        if (position < 0 || !datasetHasPosition(position)) {
            return;
        }

        holder.mDateDescription.setText(getDateFormatted(mSessionPresentationDataset[position].getDatetime(), position));

        holder.mAvailableVacancies.setText
                (getVacanciesFormat(String.valueOf(mSessionPresentationDataset[position].getAvailableVacancies())));

        // The same datetime string feeds both the date text above and the hour text here.
        final String duration = mSessionPresentationDataset[position].getDatetime();
        String hoursTime = getTimeDurationFormatted(duration);
        holder.mHourDescription.setText(hoursTime);

        final View container = holder.itemView;

        if (container != null) {
            // The tag is rewritten on every bind, so the click handler reports the position this
            // view currently shows.
            container.setTag(position);
            if (position == mSelectedPosition) {
                container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.butler_agent_background));
            } else {
                container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.butler_card_background));
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the selection, then rebinds every row. This lets the old row go back
                    // to the card background and the new one get the highlight.
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                    if (onSessionSelectedListener != null) {
                        onSessionSelectedListener.onSessionSelected((Integer) container.getTag());
                    }
                }
            });
        }
    }

    private String getDateFormatted(String date, int position) {

        return DateUtil.formatSessionItemDate(DateUtil.dateAndTimeMillis(date, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT));

    }

    private String getTimeDurationFormatted(String datetime) {
        // Returns the text after the first "T" and drops anything after a second "T". Input with
        // no "T" has no index 1 and throws ArrayIndexOutOfBoundsException.
        return datetime.split("T")[1];
    }

    private String getVacanciesFormat(String vacancies) {
        // Joins the count, a space and the plural string when the count is above 1, otherwise the
        // singular one. For example, 3 gives "3 " plus the plural, while 0 and 1 use the singular.
        return String.format("%s%s%s", vacancies, " ", Integer.parseInt(vacancies) > 1 ? mContext.getResources().getString(R.string.butler_vacancies_string) : mContext.getResources().getString(R.string.butler_vancacie));
    }

    /**
     * Returns how many items there are in the session list
     */
    @Override
    public int getItemCount() {
        // A null or empty array reports zero rows, so onBindViewHolder is not reached for it.
        if (datasetIsEmpty()) {
            return 0;
        }
        return mSessionPresentationDataset.length;
    }

    private boolean datasetIsEmpty() {
        return mSessionPresentationDataset == null || mSessionPresentationDataset.length == 0;
    }

    private boolean datasetHasPosition(int position) {
        return mSessionPresentationDataset != null && mSessionPresentationDataset.length > position && mSessionPresentationDataset[position] != null;
    }

    /**
     * Sets the session present item list
     *
     * @param sessionPresentation the new sessions to show
     */
    public void setSessionPresentations(SessionPresentation[] sessionPresentation) {
        // Replaces the whole array and rebinds every row. Null is accepted and shows an empty
        // list.
        mSessionPresentationDataset = sessionPresentation;
        notifyDataSetChanged();
    }

    /**
     * Holder object is everything you need for one item
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDateDescription;
        TextView mAvailableVacancies;
        TextView mHourDescription;

        ViewHolder(LinearLayout v) {
            super(v);
            mDateDescription = v.findViewById(R.id.butler_date_description);
            mAvailableVacancies = v.findViewById(R.id.butler_available_vacancies);
            mHourDescription = v.findViewById(R.id.butler_hour_description);
        }
    }

    /**
     * When a new session is selected, all instances of {@link OnSessionSelectedListener} will be called
     * to notify the new selected session.
     */
    public interface OnSessionSelectedListener {
        /**
         * Notifies when a session is selected.
         *
         * @param position the position of the new session select.
         */
        void onSessionSelected(int position);
    }

}
