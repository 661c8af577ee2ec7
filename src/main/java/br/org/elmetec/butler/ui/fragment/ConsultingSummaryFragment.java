/*
 * Shows an Appointment received as a serializable argument: date, hour, brandshop name and city,
 * and comments. onCreate takes the appointment from saved state or arguments, onCreateView
 * inflates the layout and fillBreadcrumbs writes it into the views. The home button delegates to
 * the host ConsultingSummaryActivity, and the reminder button saves the appointment through
 * ScheduleUtil. The appointment is written back to the saved state so it survives recreation.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.ConsultingSummaryActivity;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.ScheduleUtil;

import java.util.Date;

/**
 * Shows the summary of the consulting session.
 */
public class ConsultingSummaryFragment extends BaseFragment {

    /** TextView to show the brandshop name. */
    private TextView mBrandshopName;
    /** TextView to show the brandshop city. */
    private TextView mBrandshopCity;
    /** TextView to show the appointment date. */
    private TextView mAppointmentDate;
    /** TextView to show the appointment hour. */
    private TextView mAppointmentHour;
    /** TextView to show the appointment comments. */
    private TextView mComments;
    /** Button to go to the home screen. */
    private Button mHomeButton;
    /** Button to create a reminder in the device agenda. */
    private Button mReminderButton;

    /** Appointment. */
    private Appointment mAppointment;

    /**
     * The cast requires the host to be ConsultingSummaryActivity; any other host throws
     * ClassCastException on tap.
     */
    private View.OnClickListener mButtonHomeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9104");
            ((ConsultingSummaryActivity) getActivity()).goToHomeScreen();
        }
    };

    private View.OnClickListener mButtonReminderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no appointment the tap does nothing; there is no flag against repeated taps
            // here.
            if (mAppointment != null) {
                ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9105");
                ScheduleUtil.saveReminderInOtherApplications(getActivity(), mAppointment);
            }
        }
    };

    /**
     * @return instance of ConsultingSummaryFragment
     */
    public static ConsultingSummaryFragment newInstance() {
        return new ConsultingSummaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // containsKey guards both reads, so a missing key leaves the earlier value; arguments are
        // read last and win when both hold an appointment.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("appointment_object")) {
            mAppointment = (Appointment) savedInstanceState
                    .getSerializable("appointment_object");
        }

        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("appointment_object")) {
            mAppointment = (Appointment) extras
                    .getSerializable("appointment_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.butler_fragment_summary_consulting_fragment, container,
                false);
        initView(view);
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves even a null appointment; onCreate then restores null, and the cast of null
        // succeeds.
        outState.putSerializable("appointment_object", mAppointment);
        super.onSaveInstanceState(outState);
    }

    /**
     * @param view main view
     */
    private void initView(View view) {
        mBrandshopName = (TextView) view.findViewById(R.id.butler_consulting_summary_brandshop_name);
        mBrandshopCity = (TextView) view.findViewById(R.id.butler_consulting_summary_brandshop_city);
        mAppointmentDate = (TextView) view.findViewById(R.id.butler_consulting_summary_date);
        mAppointmentHour = (TextView) view.findViewById(R.id.butler_consulting_summary_hour);
        mComments = (TextView) view.findViewById(R.id.butler_consulting_summary_comments);
        mHomeButton = (Button) view.findViewById(R.id.butler_consulting_summary_btn_home);
        mReminderButton = (Button) view.findViewById(R.id.butler_consulting_summary_btn_reminder);

        mHomeButton.setOnClickListener(mButtonHomeListener);
        mReminderButton.setOnClickListener(mButtonReminderListener);

        mComments.setMovementMethod(LinkMovementMethod.getInstance());
        mComments.setOnTouchListener(new Button.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the parent from intercepting while the comments are touched and lets go on
                // ACTION_UP. No event is consumed, so the movement method still gets every event.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                boolean result = false;
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    result = false;
                }
                return result;
            }
        });

        fillBreadcrumbs();
    }

    /**
     * Creates the breadcrumbs, with brandshop data.
     */
    private void fillBreadcrumbs() {
        // Each part is filled only when its data is present; otherwise the view keeps its layout
        // text.
        if (mAppointment != null) {
            if (mAppointment.getDatetime() != null) {
                Date date = DateUtil.parse(mAppointment.getDatetime(),
                        DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
                // parse may return null, which leaves the date blank, but the hour is still taken
                // from the raw string.
                if (date != null) {
                    mAppointmentDate.setText(DateUtil.getBreadcrumbsStrDate(date));
                }
                mAppointmentHour.setText(getAppointmentHour(mAppointment.getDatetime()));
            }

            if (mAppointment.getStoreInfo() != null) {
                mBrandshopName.setText(mAppointment.getStoreInfo().getName());
                mBrandshopCity.setText(getBrandshopCity(mAppointment.getStoreInfo()));
            }

            if (mAppointment.getDescription() != null) {
                String descriptionDefault = getString(R.string.butler_consulting_confirm_default_description);
                if (!mAppointment.getDescription().equals(descriptionDefault)) {
                    // Trimmed here, unlike the detail screen, so leading or trailing spaces are
                    // not shown.
                    mComments.setText(mAppointment.getDescription().trim());
                } else {
                    mComments.setText(getString(R.string.butler_consulting_summary_no_comments));
                }
            }
        }
    }

    /**
     * Returns the piece after the first "T": "xT10:30:00" gives "10:30:00". With more than one "T"
     * only the second piece is returned, and a string without "T" throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAppointmentHour(String datetime) {
        String[] splitDate = datetime.split("T");
        return splitDate[1];
    }

    /**
     * Joins the city text and state acronym, e.g. "Campinas" and "SP" give "Campinas - SP". No
     * city gives an empty string, and a city without a state gives just the city text.
     */
    private String getBrandshopCity(BrandshopStoreInfo storeInfo) {
        String location = "";
        City city = storeInfo.getCity();
        if (city != null) {
            State state = city.getState();
            location += city.toString();
            if (state != null) {
                location += " - ";
                location += state.getAcronym();
            }
        }
        return location;
    }
}
