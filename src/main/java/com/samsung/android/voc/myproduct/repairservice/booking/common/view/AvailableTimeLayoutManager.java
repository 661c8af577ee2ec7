/*
 * Builds a grid of bookable time slots in a container, four to a row, and reports selection
 * through an event stream. initTimeSlotLayout rebuilds the grid from a list, then marks and
 * announces any preselected time. Each slot's click listener toggles its selection and keeps at
 * most one slot selected. It then emits a SelectTimeEvent and logs a usability event under the
 * page type's ids. Slots with no capacity are dimmed and disabled. destroy empties the container
 * and drops it, so the manager cannot be used afterwards.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.libwrapper.LinearLayoutParamsWrapper;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Objects;

public class AvailableTimeLayoutManager {
    /**
     * Decides where each new row starts and how many fillers pad the last row.
     */
    private static final int TIME_COUNT_PER_LINE = 4;

    private final PageType pageType;

    /**
     * Hot and serialized. Subscribers see only events emitted after they subscribe, so subscribe
     * before initTimeSlotLayout to receive the preselection event.
     */
    private final Subject<SelectTimeEvent> selectTimeEventSubject = PublishSubject.<SelectTimeEvent>create().toSerialized();

    private ViewGroup timeSlotContainer;

    public AvailableTimeLayoutManager(ViewGroup timeSlotContainer, PageType pageType) {
        this.timeSlotContainer = timeSlotContainer;
        this.pageType = pageType;
    }

    public Observable<SelectTimeEvent> getSelectTimeEventObservable() {
        return selectTimeEventSubject.hide();
    }

    /**
     * Clears and rebuilds on every call, and an empty list leaves the container empty. Rows begin
     * at index 0, 4, 8 and so on. With six times, row one gets four slots and row two gets two
     * slots plus two fillers. A time equal to selectedTime is marked and emitted; if none matches,
     * no event is sent.
     */
    public void initTimeSlotLayout(List<AvailableTime> list, AvailableTime selectedTime) {
        timeSlotContainer.removeAllViews();
        if (!list.isEmpty()) {
            ViewGroup parentView = null;
            int index = 0;
            for (AvailableTime availableTime : list) {
                // The first pass always creates a row, so parentView is set before it is used.
                if (index == 0 || index % TIME_COUNT_PER_LINE == 0) {
                    parentView = createTimeSlotParentView(timeSlotContainer);
                    timeSlotContainer.addView(parentView);
                }
                final View timeSlotView = createTimeSlotView(parentView, availableTime);
                parentView.addView(timeSlotView);
                index++;
                if (Objects.equals(selectedTime, availableTime)) {
                    timeSlotView.setSelected(true);
                    selectTimeEventSubject.onNext(SelectTimeEvent.createFromSelectedTime(selectedTime));
                }
            }

            // add temp time slot if needed
            if (timeSlotContainer.getChildCount() > 0) {
                // Only the last row can be short; fillers keep its slots as wide as those in full
                // rows.
                ViewGroup timeLayout = (ViewGroup) timeSlotContainer.getChildAt(timeSlotContainer.getChildCount() - 1);
                if (timeLayout.getChildCount() > 0 && timeLayout.getChildCount() < TIME_COUNT_PER_LINE) {
                    final int length = timeLayout.getChildCount();
                    for (int i = 0; i < TIME_COUNT_PER_LINE - length; i ++) {
                        timeLayout.addView(createTempView(timeLayout));
                    }
                }
            }
        }
    }

    private ViewGroup createTimeSlotParentView(ViewGroup parentView) {
        return (ViewGroup) LayoutInflater.from(parentView.getContext()).inflate(R.layout.myproduct_listitem_booking_time_slot_parent, parentView, false);
    }

    private View createTimeSlotView(ViewGroup parentView, AvailableTime availableTime) {
        View timeSlotView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.myproduct_listitem_booking_time_slot, parentView, false);
        // Times longer than three characters lose their last three, so "10:30:00" shows "10:30";
        // shorter strings are shown unchanged.
        String time = availableTime.deprecatedTime.length() > 3 ? availableTime.deprecatedTime.substring(0, availableTime.deprecatedTime.length() - 3) : availableTime.deprecatedTime;
        ((TextView) timeSlotView.findViewById(R.id.time_tv)).setText(time);
        if (availableTime.capacity > 0) {
            timeSlotView.setEnabled(true);
            timeSlotView.setAlpha(1.0f);
        } else {
            timeSlotView.setEnabled(false);
            timeSlotView.setAlpha(0.33f);
        }
        // A slot that lands fourth in its row (three children already) gets zero width, weight 1
        // and no margins, replacing the inflated layout params.
        if (parentView.getChildCount() == TIME_COUNT_PER_LINE - 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
            timeSlotView.setLayoutParams(layoutParams);
        }
        // The click listener reads the AvailableTime back from this tag.
        timeSlotView.setTag(availableTime);
        timeSlotView.setOnClickListener(createTimeClickListener());
        return timeSlotView;
    }

    /**
     * Tapping a selected slot deselects it and emits an event with no time, so isSelected is
     * false. Tapping another slot first clears every slot in the grid and then selects that one.
     * Disabled slots with no capacity receive no clicks.
     */
    private View.OnClickListener createTimeClickListener() {
        return (View view) -> {
            final AvailableTime availableTime = (AvailableTime) view.getTag();
            if (view.isSelected()) {
                view.setSelected(false);
                selectTimeEventSubject.onNext(SelectTimeEvent.createFromSelectedTime(null));
            } else {
                // only one time slot can be selected
                clearSelectTime();

                view.setSelected(true);
                selectTimeEventSubject.onNext(SelectTimeEvent.createFromSelectedTime(availableTime));
            }
            // Every tap is logged, deselection included, with the slot's time as JSON under the
            // key "Time".
            String json = availableTime != null ?
                Utility.getJson("Time", availableTime.deprecatedTime) :
                null;
            UsabilityLogger.eventLog(pageType.loggingPageId, pageType.timeSlotEventId, json);
        };
    }

    /**
     * A filler uses the slot layout but has no background, is disabled and has no tag or listener.
     * It takes up space without acting as a slot, and a filler that lands fourth gets the same
     * last-column params as a slot.
     */
    private View createTempView(ViewGroup parentView) {
        View timeSlotView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.myproduct_listitem_booking_time_slot, parentView, false);
        if (parentView.getChildCount() == TIME_COUNT_PER_LINE - 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
            timeSlotView.setLayoutParams(layoutParams);
        }
        timeSlotView.setBackground(null);
        timeSlotView.setEnabled(false);
        return timeSlotView;
    }

    /**
     * Walks every row and child, fillers included, and clears their selected state.
     */
    private void clearSelectTime() {
        if (timeSlotContainer.getChildCount() > 0) {
            for (int i = 0; i < timeSlotContainer.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) timeSlotContainer.getChildAt(i);
                if (viewGroup != null) {
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View timeView = viewGroup.getChildAt(j);
                        if (timeView != null) {
                            timeView.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Afterwards timeSlotContainer is null, so a later initTimeSlotLayout or slot tap would throw
     * NullPointerException.
     */
    public void destroy() {
        timeSlotContainer.removeAllViews();
        timeSlotContainer = null;
    }

    /**
     * Each page type supplies the page id and event id used when a slot tap is logged.
     */
    public enum PageType {
        PRE_BOOKING("SQH21", "EQH204"),
        PRE_BOOKING_EDIT("SQH28", "EQH273");

        public final String loggingPageId;
        public final String timeSlotEventId;

        PageType(String loggingPageId, String timeSlotEventId) {
            this.loggingPageId = loggingPageId;
            this.timeSlotEventId = timeSlotEventId;
        }
    }

    /**
     * isSelected is true exactly when availableTime is non-null. The factory is private, so only
     * this manager creates events.
     */
    public static final class SelectTimeEvent {
        public final boolean isSelected;
        public final AvailableTime availableTime;

        private static SelectTimeEvent createFromSelectedTime(AvailableTime availableTime) {
            return new SelectTimeEvent(availableTime != null, availableTime);
        }

        private SelectTimeEvent(boolean isSelected, AvailableTime availableTime) {
            this.isSelected = isSelected;
            this.availableTime = availableTime;
        }
    }
}
