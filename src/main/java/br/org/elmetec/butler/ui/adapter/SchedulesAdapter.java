/*
 * Renders a mixed list of Event rows in a RecyclerView, where each Event's flags decide whether it
 * appears as a section title, a header, an empty-state message, a year label, an upcoming event
 * card or a past event card. getItemViewType maps the flags to an integer code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder sends the holder to the configure
 * method for that code. Text comes from the context held by ContextController. Upcoming cards
 * report clicks to a ClickScheduleListener, while the header's two cards open activities by
 * themselves. Cards also get content descriptions assembled from event fields.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.model.EventStatus;
import br.org.elmetec.butler.ui.ChooseBrandshopActivity;
import br.org.elmetec.butler.ui.ConsultingInfoActivity;
import br.org.elmetec.butler.ui.WorkshopsActivity;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.util.List;

public class SchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, read directly by adapter position; when null the list shows no rows.
     */
    private List<Event> mEvents;
    /**
     * Receives clicks on upcoming-event cards; when null those clicks do nothing.
     */
    private ClickScheduleListener mListener;

    public SchedulesAdapter(List<Event> events, ClickScheduleListener listener) {
        mEvents = events;
        mListener = listener;
    }

    // View types: 0 section, 1 next item, 2 previous item, 3 header, 4 empty, 5 year
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Each layout below is inflated against the parent without attaching, so it gets the
        // parent's layout params while RecyclerView does the attaching.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.butler_event_group_item, parent, false);
                viewHolder = new ViewHolderSectionItem(view);
                break;
            case 1:
                final View viewNext = inflater.inflate(R.layout.butler_event_next_item, parent, false);
                viewHolder = new ViewHolderNextItem(viewNext);
                // The holder is stored in the tag so the click listener, created once per view,
                // can reach the holder that owns the view at click time.
                viewNext.setTag(viewHolder);
                viewNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // The layout position is read when the click happens rather than when
                            // the view was built, so after recycling the listener reports the row
                            // now shown. For example, a card built for position 2 and later bound
                            // at 5 reports 5 and mEvents.get(5).
                            int position = ((ViewHolderNextItem) viewNext.getTag()).getLayoutPosition();
                            mListener.clickSchedule(viewNext, position, mEvents.get(position));
                        }
                    }
                });
                break;
            case 2:
                view = inflater.inflate(R.layout.butler_event_previous_item, parent, false);
                viewHolder = new ViewHolderPreviousItem(view);
                // A listener with no action still makes past cards respond to taps without doing
                // anything.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No action for previous events
                    }
                });
                break;
            case 3:
                view = inflater.inflate(R.layout.butler_event_header_item, parent, false);
                viewHolder = new ViewHolderHeaderItem(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.butler_event_empty_item, parent, false);
                viewHolder = new ViewHolderEmptyItem(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.butler_event_year_item, parent, false);
                viewHolder = new ViewHolderYearItem(view);
                break;
            default:
                LogButler.print("Not categorized item");
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's view type is the code it was created with, so each cast below matches the
        // holder class built for that code.
        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case 0:
                configureSectionItem((ViewHolderSectionItem) viewHolder, position);
                break;
            case 1:
                configureNextItem((ViewHolderNextItem) viewHolder, position);
                break;
            case 2:
                configurePrevious((ViewHolderPreviousItem) viewHolder, position);
                break;
            case 3:
                configureHeaderItem((ViewHolderHeaderItem) viewHolder, position);
                break;
            case 4:
                configureEmptyItem((ViewHolderEmptyItem) viewHolder, position);
                break;
            case 5:
                configureYearItem((ViewHolderYearItem) viewHolder, position);
                break;
            default:
                LogButler.print("Not categorized item");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The flags are tested in a fixed order and the first match wins. An event marked both
        // section and empty shows as a section (0). Only an event with none of the four flags
        // becomes a card: 1 when it is the next event, 2 otherwise.
        Event event = mEvents.get(position);
        if(event.isSection()) {
            return 0;
        } else if(event.isHeader()){
            return 3;
        } else if(event.isEmpty()) {
            return 4;
        } else if(event.isShowYear()) {
            return 5;
        } else {
            return event.isNextEvent() ? 1 : 2;
        }
    }

    @Override
    public int getItemCount() {
        return mEvents != null ? mEvents.size() : 0;
    }

    private void configureHeaderItem(ViewHolderHeaderItem holder, int position) {
        // TODO ainda nao implementado
    }

    private void configureSectionItem(ViewHolderSectionItem holder, int position) {
        Event event = mEvents.get(position);

        // SCHEDULED events title the upcoming group; any other status titles the previous group.
        int titleId = (event.getEventStatus() == EventStatus.SCHEDULED)
                ? R.string.butler_event_group_next
                : R.string.butler_event_group_previous;

        String title = ContextController.getInstance().getContext().getString(titleId);
        holder.txtGroup.setText(title);
        holder.txtGroup.setContentDescription(title);

    }

    private void configureYearItem(ViewHolderYearItem holder, int position) {
        Event event = mEvents.get(position);
        // Year rows are only created for events with isShowYear set, and the label takes its text
        // from the event's date.
        if (event.isShowYear()) {
            String year = DateUtil.getYear(event.getDateTime());
            holder.txtSectionYear.setText(year);
            holder.txtSectionYear.setVisibility(View.VISIBLE);
        } else {
            holder.txtSectionYear.setVisibility(View.GONE);
        }
    }

    private void configureEmptyItem(ViewHolderEmptyItem holder, int position) {
        Event event = mEvents.get(position);

        // Uses the same status rule as the section title: SCHEDULED picks the no-scheduled-events
        // text and any other status the no-finished-events text.
        int titleId = (event.getEventStatus() == EventStatus.SCHEDULED)
                ? R.string.butler_event_empty_schedule_events
                : R.string.butler_event_empty_finished_events;

        holder.txtGroup.setText(ContextController.getInstance().getContext().getString(titleId));
    }

    private void configureNextItem(ViewHolderNextItem holder, int position) {
        Event event = mEvents.get(position);

        // The day is zero-padded and the month shortened before display.
        String day = formatDay(DateUtil.getDay(event.getDateTime()));
        String month = formatMonth(DateUtil.getMonth(event.getDateTime()));
        String hour = DateUtil.getHourFromMilliseconds(event.getDateTime());
        String eventType;

        // Workshop cards show a title and carry the card's description on it, clearing the address
        // description. Other types hide the title and describe the card through the address. Both
        // branches set both fields because holders are reused between the two kinds.
        if(event.getTypeEvent() == Type.WORKSHOP) {
            eventType = ContextController.getInstance().getContext().getString(R.string.butler_event_item_workshop);
            holder.txtEventTitle.setVisibility(View.VISIBLE);
            holder.txtEventTitle.setText(event.getWorkshopName());
            holder.txtEventTitle.setContentDescription(event.getWorkshopName() + " " +
                    eventType + " " + event.getBrandshopName());
            holder.txtAddress.setContentDescription(null);

            // Must run after the title's content description is set above, since it reads that
            // description back.
            setLayoutEventContentDescriptionWorkshopItem(holder, event);

        } else {
            eventType = ContextController.getInstance().getContext().getString(R.string.butler_event_item_consulting_card_title);
            holder.txtEventTitle.setVisibility(View.GONE);
            holder.txtAddress.setContentDescription(eventType + " " + event.getBrandshopName() +
                    " " + event.getFullAddress());

            setLayoutEventContentDescriptionConsultingItem(holder, event, eventType);
        }

        holder.txtTypeEvent.setText(eventType);
        holder.txtDay.setText(day);
        holder.txtMonth.setText(month);
        holder.txtHour.setText(hour);
        holder.txtAddress.setText(event.getFullAddress());
        holder.txtBrandshopName.setText(event.getBrandshopName());
        holder.txtBrandshopState.setText(event.getCityAndState());

        // The date description is built from DateUtil's month, not the shortened display month.
        setDateAndButtonContentDescription(holder, event, day, hour);
    }

    /**
     * Each description ends with the double-tap hint string. With day "05", a month M and an hour
     * H from DateUtil, the date block reads "05, M, H. " followed by the hint. The button
     * container reads its see-detail text, the button word and the hint.
     */
    private void setDateAndButtonContentDescription(ViewHolderNextItem holder, Event event, String day, String hour) {
        holder.linearLayoutDateEvent.setContentDescription(day + ", " + DateUtil.getMonth(event.getDateTime()) +
                ", " + hour + ". " + ContextController.getInstance().getContext().getString(R.string.butler_workshop_double_touch_default_content_description));

        holder.linearLayoutButtonContainer.setContentDescription(ContextController.getInstance().getContext().getString(R.string.butler_event_item_see_detail)
                + ", " + ContextController.getInstance().getContext().getString(R.string.butler_content_description_button)
                + ". " + ContextController.getInstance().getContext().getString(R.string.butler_workshop_double_touch_default_content_description));
    }

    /**
     * Joins the type, brand shop, full address and city with state, separated by commas, followed
     * by the double-tap hint.
     */
    private void setLayoutEventContentDescriptionConsultingItem(ViewHolderNextItem holder, Event event, String eventType) {
        holder.linearLayoutDescriptionEvent.setContentDescription(eventType + ", " + event.getBrandshopName() + ", " +
                event.getFullAddress() + ", " + event.getCityAndState() + ". " + ContextController.getInstance().getContext()
                .getString(R.string.butler_workshop_double_touch_default_content_description));
    }

    /**
     * Starts from the title's description (workshop name, type, brand shop), then adds the
     * address, city with state and the hint.
     */
    private void setLayoutEventContentDescriptionWorkshopItem(ViewHolderNextItem holder, Event event) {
        holder.linearLayoutDescriptionEvent.setContentDescription(holder.txtEventTitle.getContentDescription() + ", " +
                event.getFullAddress() + ", " + event.getCityAndState() + ". " + ContextController.getInstance().getContext()
                .getString(R.string.butler_workshop_double_touch_default_content_description));
    }

    /**
     * Past cards follow the same title and address rules as upcoming ones, but the title
     * description puts the type before the workshop name and no block descriptions are set.
     * Instead a status icon and a footer message are chosen.
     */
    private void configurePrevious(ViewHolderPreviousItem holder, int position) {
        Event event = mEvents.get(position);

        String day = formatDay(DateUtil.getDay(event.getDateTime()));
        String month = formatMonth(DateUtil.getMonth(event.getDateTime()));
        String hour = DateUtil.getHourFromMilliseconds(event.getDateTime());
        String eventType;

        if(event.getTypeEvent() == Type.WORKSHOP) {
            eventType = ContextController.getInstance().getContext().getString(R.string.butler_event_item_workshop);
            holder.txtEventTitle.setVisibility(View.VISIBLE);
            holder.txtEventTitle.setText(event.getWorkshopName());
            holder.txtEventTitle.setContentDescription(eventType + " " + event.getWorkshopName() +
                    " " + event.getBrandshopName());
            holder.txtAddress.setContentDescription(null);

        } else {
            eventType = ContextController.getInstance().getContext().getString(R.string.butler_event_item_consulting_card_title);
            holder.txtEventTitle.setVisibility(View.GONE);
            holder.txtAddress.setContentDescription(eventType + " " + event.getBrandshopName() +
                    " " + event.getFullAddress());
        }

        // NO_SHOW gets the not-attended icon and message; every other status shows as finished
        // with the check icon and the enabled colour.
        if(event.getEventStatus() == EventStatus.NO_SHOW) {
            holder.imgEventStatus.setImageResource(R.drawable.butler_ic_not_attend_consulting);
            holder.txtFoot.setText(R.string.butler_event_item_msg_no_show);
            holder.txtFoot.setTextColor(ContextController.getInstance().getContext().getResources().getColor(R.color.butler_schedules_card_event_location));

        } else {
            holder.imgEventStatus.setImageResource(R.drawable.butler_check_icon);
            holder.txtFoot.setText(R.string.butler_event_item_msg_finished);
            holder.txtFoot.setTextColor(ContextController.getInstance().getContext().getResources().getColor(R.color.butler_button_enable));
        }

        holder.txtTypeEvent.setText(eventType);
        holder.txtDay.setText(day);
        holder.txtMonth.setText(month);
        holder.txtHour.setText(hour);
        holder.txtAddress.setText(event.getFullAddress());
        holder.txtBrandshopName.setText(event.getBrandshopName());
        holder.txtBrandshopState.setText(event.getCityAndState());
    }

    /**
     * Pads a one-character day, so "7" becomes "07"; "12" and null come back unchanged.
     */
    private String formatDay(String day) {
        return day != null && day.length() == 1 ? "0".concat(day) : day;
    }

    /**
     * Keeps the first three characters in lower case, so "Setembro" becomes "set"; shorter strings
     * and null come back unchanged.
     */
    private String formatMonth(String month) {
        return month != null && month.length() >= 3 ? month.substring(0, 3).toLowerCase() : month;
    }

    class ViewHolderSectionItem extends RecyclerView.ViewHolder {

        public TextView txtGroup;

        public ViewHolderSectionItem(View view) {
            super(view);
            txtGroup = view.findViewById(R.id.butler_txt_group);
        }
    }

    class ViewHolderHeaderItem extends RecyclerView.ViewHolder {

        public LinearLayout imgConsulting;
        public LinearLayout imgWorkshop;

        /**
         * Navigation listeners are set once in the constructor because the header has no
         * per-position data to bind.
         */
        public ViewHolderHeaderItem(View view) {
            super(view);
            imgConsulting = view.findViewById(R.id.butler_card_schedules_consulting);
            imgWorkshop = view.findViewById(R.id.butler_card_schedules_workshop);

            imgConsulting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preference picks the consulting target: false opens
                    // ChooseBrandshopActivity and true opens ConsultingInfoActivity.
                    boolean mustShownConsultingScreen = SharedPreferenceManager.getInstance().mustShownConsultingScreen();
                    Context context = view.getContext();

                    Intent intent = !mustShownConsultingScreen
                            ? new Intent(context, ChooseBrandshopActivity.class)
                            : new Intent(context, ConsultingInfoActivity.class);

                    context.startActivity(intent);
                }
            });

            imgWorkshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WorkshopsActivity.class);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    class ViewHolderEmptyItem extends RecyclerView.ViewHolder {

        public TextView txtGroup;

        public ViewHolderEmptyItem(View view) {
            super(view);
            txtGroup = view.findViewById(R.id.butler_txt_group);
        }
    }

    class ViewHolderYearItem extends RecyclerView.ViewHolder {

        public TextView txtSectionYear;

        public ViewHolderYearItem(View view) {
            super(view);
            // Looks up the butler_txt_group id, the same id the section and empty holders use,
            // within the year layout.
            txtSectionYear = view.findViewById(R.id.butler_txt_group);

        }
    }

    class ViewHolderNextItem extends RecyclerView.ViewHolder {

        public TextView txtDay;
        public TextView txtMonth;
        public TextView txtHour;
        public TextView txtTypeEvent;
        public TextView txtEventTitle;
        public TextView txtAddress;
        public TextView txtBrandshopName;
        public TextView txtBrandshopState;
        public TextView txtFoot;

        // Layout configuration for accessibility
        public LinearLayout linearLayoutDescriptionEvent;
        public LinearLayout linearLayoutDateEvent;
        public LinearLayout linearLayoutButtonContainer;
        public Button buttonLayoutSeeMore;

        public ViewHolderNextItem(View view) {
            super(view);
            txtDay = view.findViewById(R.id.butler_txt_day);
            txtMonth = view.findViewById(R.id.butler_txt_month);
            txtHour = view.findViewById(R.id.butler_txt_hour);
            txtTypeEvent = view.findViewById(R.id.butler_txt_type_event);
            txtEventTitle = view.findViewById(R.id.butler_txt_event_title);
            txtAddress = view.findViewById(R.id.butler_txt_address);
            txtBrandshopName = view.findViewById(R.id.butler_txt_name);
            txtBrandshopState = view.findViewById(R.id.butler_txt_state);
            txtFoot = view.findViewById(R.id.butler_txt_foot);

            linearLayoutDescriptionEvent = view.findViewById(R.id.butler_event_linear_layout_right);
            linearLayoutDateEvent = view.findViewById(R.id.butler_lyt_event_day);
            linearLayoutButtonContainer = view.findViewById(R.id.butler_button_container);
            buttonLayoutSeeMore = view.findViewById(R.id.butler_button_container_see_more);

        }
    }

    class ViewHolderPreviousItem extends RecyclerView.ViewHolder {

        public TextView txtDay;
        public TextView txtMonth;
        public TextView txtHour;
        public TextView txtTypeEvent;
        public TextView txtEventTitle;
        public TextView txtAddress;
        public TextView txtBrandshopName;
        public TextView txtBrandshopState;
        public TextView txtSectionYear;
        public TextView txtFoot;
        public ImageView imgEventStatus;

        public ViewHolderPreviousItem(View view) {
            super(view);
            txtDay = view.findViewById(R.id.butler_txt_day);
            txtMonth = view.findViewById(R.id.butler_txt_month);
            txtHour = view.findViewById(R.id.butler_txt_hour);
            txtTypeEvent = view.findViewById(R.id.butler_txt_type_event);
            txtEventTitle = view.findViewById(R.id.butler_txt_event_title);
            txtAddress = view.findViewById(R.id.butler_txt_address);
            txtBrandshopName = view.findViewById(R.id.butler_txt_name);
            txtBrandshopState = view.findViewById(R.id.butler_txt_state);
            txtSectionYear = view.findViewById(R.id.butler_txt_section_year);
            // The year label in past cards starts hidden, and nothing in this adapter shows it
            // again.
            txtSectionYear.setVisibility(View.GONE);
            txtFoot = view.findViewById(R.id.butler_txt_foot);
            imgEventStatus = view.findViewById(R.id.butler_img_event_status);

        }
    }

    /**
     * Called with the tapped card view, its current layout position and the Event at that
     * position.
     */
    public interface ClickScheduleListener {

        void clickSchedule(View view, int position, Event event);
    }

}
