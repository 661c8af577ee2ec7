/*
 * Holds an events section and keeps its list of event rows sized to the number of events. update()
 * works out the needed row count and adds or removes row views only for the difference, instead of
 * rebuilding the list. Each Row tags its view with itself and wraps each child as an Event that
 * exposes the event image and the suggested marker.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.config.CommonData;

import java.util.ArrayList;
import java.util.List;

public class BenefitsEventsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout listLayout;

    public BenefitsEventsViewHolder(View itemView) {
        super(itemView);

        listLayout = (LinearLayout)itemView.findViewById(R.id.events_item_list);
    }

    public static class Event {
        public View itemView;
        public RoundImageView image;

        public View suggested;

        public Event(final View itemView) {
            this.itemView = itemView;
            this.image = (RoundImageView) itemView.findViewById(R.id.img_event);

            this.suggested = itemView.findViewById(R.id.event_suggested);
        }
    }

    public static class Row {
        public ViewGroup itemView;
        public List<Event> events = new ArrayList<>();

        public Row(final View itemView) {
            if(itemView instanceof ViewGroup) {
                this.itemView = (ViewGroup)itemView;
                this.itemView.setTag(this);

                for (int i = 0; i < this.itemView.getChildCount(); i++) {
                    events.add(new Event(this.itemView.getChildAt(i)));
                }
            }
        }
    }

    public void update(int numOfEvents) {
        // The division rounds up: if the per-row resource holds 2, then 5 events need ceil(2.5) =
        // 3 rows.
        int numOfRow = (int) Math.ceil((double) numOfEvents / CommonData.getInstance().getAppContext().getResources().getInteger(R.integer.benefits_event_count_per_row));
        // Returns early when the count already matches, leaving the existing row views and their
        // tags untouched.
        if(numOfRow == listLayout.getChildCount()) {
            return;
        }

        while(listLayout.getChildCount() < numOfRow) {
            final View view = View.inflate(CommonData.getInstance().getAppContext(), R.layout.benefits_events_row, null);
            listLayout.addView(view);
            new Row(listLayout.getChildAt(listLayout.getChildCount() - 1));
        }
        // Surplus rows are removed from the end, so the first rows keep their views and tags.
        while(listLayout.getChildCount() > numOfRow) {
            listLayout.removeViewAt(listLayout.getChildCount() - 1);
        }
    }

}
