/*
 * Shows the confirmation screen for a booked workshop. It takes a WorkshopSession and a Workshop
 * from the fragment arguments or, after recreation, from saved state, and once both are present it
 * fills in the title, date, hour, store name and city/state. One button logs an analytics event
 * and asks the hosting WorkshopConfirmationActivity to go home. The other logs an event and passes
 * the session to ScheduleUtil to save a reminder. onCreate sets the two fields that onCreateView
 * and the text helpers later read, so it must run first.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.ui.WorkshopConfirmationActivity;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.ScheduleUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.util.Date;

public class WorkshopConfirmationFragment extends BaseFragment {

    private WorkshopSession mWorkshopSession;
    private Workshop mWorkshopInfo;

    /**
     * Casts the host to WorkshopConfirmationActivity, so a click fails with ClassCastException if
     * the fragment is attached to any other activity.
     */
    private View.OnClickListener mGoBackHomeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9141");

            ((WorkshopConfirmationActivity) getActivity()).goToHomeScreen();
        }
    };

    private View.OnClickListener mRemindListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Without a session there is nothing to schedule, so the click does nothing, not even
            // the analytics event.
            if (mWorkshopSession != null) {
                ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9142");

                ScheduleUtil.saveReminderInOtherApplications(getActivity(), mWorkshopSession);
            }
        }
    };

    public static WorkshopConfirmationFragment newInstance() {
        return new WorkshopConfirmationFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferenceManager.getInstance().setAcraDisable();

        // Saved state is read first and the arguments afterwards, so when both hold a key the
        // argument value wins. Here the workshop is read only when the session key is present in
        // the saved bundle.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("workshop_session_key")) {
                mWorkshopSession = (WorkshopSession) savedInstanceState.getSerializable("workshop_session_key");
                mWorkshopInfo = (Workshop) savedInstanceState.getSerializable("workshop_key");
            }
        }

        final Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("workshop_session_key")) {
                mWorkshopSession = (WorkshopSession) bundle.getSerializable("workshop_session_key");
            }
        }

        if (bundle != null) {
            if (bundle.containsKey("workshop_key")) {
                mWorkshopInfo = (Workshop) bundle.getSerializable("workshop_key");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View workshopInterested = inflater.inflate(R.layout.butler_fragment_confirmation_workshop_fragment, container, false);

        // Listeners and texts are bound only when both objects arrived; otherwise the layout is
        // returned with its default texts and buttons that do nothing.
        if (mWorkshopInfo != null && mWorkshopSession != null) {
            initView(workshopInterested);
        }

        return workshopInterested;
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Stored under the same key that onCreate looks for when restoring the session.
        outState.putSerializable("workshop_session_key", mWorkshopSession);
        super.onSaveInstanceState(outState);
    }

    private void initView(final View view) {
        final Button goBackButton = (Button) view.findViewById(R.id.butler_confirmation_workshop_btn_go_back_home);
        goBackButton.setOnClickListener(mGoBackHomeListener);

        final Button remindButton = (Button) view.findViewById(R.id.butler_confirmation_workshop_btn_remind_event);
        remindButton.setOnClickListener(mRemindListener);
        setFontAndFillFields(view);
    }

    private void setFontAndFillFields(final View view) {
        final TextView workshopTitle = (TextView) view.findViewById(R.id.butler_confirmation_workshop_title);

        if (mWorkshopInfo != null) {
            workshopTitle.setText(mWorkshopInfo.getTitle());
        }

        final TextView workshopDate = (TextView) view.findViewById(R.id.butler_confirmation_workshop_date_text);
        final TextView workshopTime = (TextView) view.findViewById(R.id.butler_confirmation_workshop_time_text);
        final TextView workshopBrandshop = (TextView) view.findViewById(R.id.butler_confirmation_workshop_brandshop_text);
        final TextView workshopCity = (TextView) view.findViewById(R.id.butler_confirmation_workshop_brandshop_city_text);

        if (mWorkshopSession != null) {
            setTime(workshopDate);
            setHour(workshopTime);
            setStoreInfo(workshopBrandshop, workshopCity);
        }
    }

    /**
     * Parses the session datetime with the Galaxy format and shows only the hour part; a null or
     * unparsable datetime leaves the view unchanged.
     */
    private void setHour(final TextView workshopTime) {
        final String time = mWorkshopSession.getDatetime();

        if (time != null) {
            final Date date = DateUtil.parse(time, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);

            if (date != null) {
                workshopTime.setText(DateUtil.formatHumanHour(date.getTime()));
            }
        }
    }

    /**
     * Uses the same parsing as setHour but writes the date-only form into the view it is given,
     * which is the date field.
     */
    private void setTime(final TextView workshopTime) {
        final String time = mWorkshopSession.getDatetime();

        if (time != null) {
            final Date date = DateUtil.parse(time, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);

            if (date != null) {
                workshopTime.setText(DateUtil.formatWorkshopDateWithoutHour(date.getTime()));
            }
        }
    }

    /**
     * Builds the city line from the store's city name and state acronym, for example a city
     * "Campinas" with state "SP" gives "Campinas - SP". A missing city object leaves the line
     * empty.
     */
    private void setStoreInfo(final TextView storeName, final TextView cityInfo) {
        final BrandshopStoreInfo brandshopStoreInfo = mWorkshopSession.getStoreInfo();

        if (brandshopStoreInfo != null) {
            final String name = brandshopStoreInfo.getName();
            String city = "";
            final City cityObject = brandshopStoreInfo.getCity();

            if (cityObject != null) {
                if (cityObject.getName() != null) {
                    city = cityObject.getName();
                }

                final State state = cityObject.getState();

                // The separator is added only when a city name is already present, so a store with
                // no city name but state "SP" shows just "SP" and not " - SP".
                if (state != null && state.getAcronym() != null) {
                    if (!city.isEmpty()) {
                        city = city.concat(" - ");
                    }

                    city = city.concat(state.getAcronym());
                }
            }

            // When the store name is null, neither view is set, so the city line also keeps its
            // layout text.
            if (name != null && city != null) {
                storeName.setText(name);
                cityInfo.setText(city);
            }
        }
    }
}
