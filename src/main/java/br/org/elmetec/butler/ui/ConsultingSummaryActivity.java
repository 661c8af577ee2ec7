/*
 * Final summary screen of the booking flow: it shows the Appointment passed under
 * "appointment_object" in a summary fragment. Both the toolbar navigation button and the back key
 * call goToHomeScreen, which uses finishAffinity. finishAffinity closes this activity and those
 * below it in the task that share its affinity, so the user does not step back into the
 * confirmation screens.
 */
package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ConsultingSummaryFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConsultingSummaryActivity extends BaseFragmentActivity {

    private Appointment mAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_consulting_summary);
        Intent intent = getIntent();

        // If the extra is absent, mAppointment stays null and the fragment receives a null
        // appointment.
        if (intent != null) {
            if (intent.hasExtra("appointment_object")) {
                mAppointment = (Appointment) intent.getSerializableExtra("appointment_object");
            }
        }

        buildFragment();
        customizeToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9103");
            goToHomeScreen();
        } else {
            LogButler.print("onOptionsItemSelected::No event handled");
        }

        return true;
    }

    /**
     * Always creates a new fragment with no tag lookup, passing the appointment as an argument
     * under the same key.
     */
    private void buildFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointment_object",mAppointment);
        ConsultingSummaryFragment consultingSummaryFragment = ConsultingSummaryFragment.newInstance();
        consultingSummaryFragment.setArguments(bundle);
        changeFragmentOrAdd(consultingSummaryFragment);
    }

    /**
     * Sets the navigation icon and its accessibility description on the toolbar itself, without
     * calling setDisplayHomeAsUpEnabled as the sibling screens do.
     */
    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_summary_consulting_toolbar);

        setSupportActionBar(toolbar);

        setTitle("");

        TextView textView =  (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_consulting_summary_title_toolbar);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
        toolbar.setNavigationContentDescription(R.string.butler_consulting_summary_content_description_navigation_button);
    }

    public void goToHomeScreen() {
        // Closes this activity and the same-affinity activities beneath it in the task, not just
        // this screen.
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it goes through the same exit path as the
        // toolbar button.
        goToHomeScreen();
    }
}
