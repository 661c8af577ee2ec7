/*
 * Confirmation step of a booking flow: reads the store, a date-time string and the selected Hour
 * from the intent extras, and builds a confirm fragment with them only when all three are present.
 * The activity also serves as that fragment's callback. callSummaryActivity opens the summary
 * screen with the resulting Appointment, while finishWithError hands the given result code and an
 * ErrorCodeParser back to the caller under "result_values".
 */
package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.Hour;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ConsultingConfirmFragment;
import br.org.elmetec.butler.util.LogButler;

public class ConsultingConfirmActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener,
        ConsultingConfirmFragment.ConfirmFragmentCallback {
    private ConsultingConfirmFragment mConsultingFragment;
    private BrandshopStore mBrandshopStore;
    /**
     * Set to "" when the extra is missing, but it stays null when the intent has no extras bundle
     * at all.
     */
    private String mDatetime;
    private Hour mHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_consulting_confirm);
        Bundle bundle = getIntent().getExtras();

        // With no extras, all three fields stay null and checkParameters returns false.
        if (bundle != null) {
            mBrandshopStore = (BrandshopStore) bundle.getSerializable("BRANDSHOP_STORE_ID");
            mDatetime = bundle.getString("DATETIME", "");
            mHour = (Hour) bundle.getSerializable("SELECTED_HOUR");
        }
        buildConsultingConfirmFragment();
        setConnectionListener(ConsultingConfirmActivity.this);
    }

    /**
     * Three paths: reuse the tagged fragment, build one with the full parameters, or fall back to
     * an empty newInstance() when a parameter is missing.
     */
    private void buildConsultingConfirmFragment() {
        mConsultingFragment = null;
        if (this.getFragmentByTag(ConsultingConfirmFragment.class.toString()) != null)
        {
            mConsultingFragment = (ConsultingConfirmFragment) this.getFragmentByTag(ConsultingConfirmFragment.class.toString());
        }
        else if (checkParameters())
        {
            mConsultingFragment = ConsultingConfirmFragment.newInstance(mBrandshopStore, mDatetime, mHour);
        }
        else
        {
            mConsultingFragment = ConsultingConfirmFragment.newInstance();
        }

        changeFragmentOrAdd(mConsultingFragment);

        customizeToolbar();
    }

    private boolean checkParameters() {
        // True only if the store is non-null, the date string is non-empty and the hour is
        // non-null. When there were no extras, mBrandshopStore is null and && stops before
        // mDatetime.equals, so the null date string is never dereferenced.
        return ((mBrandshopStore != null)) && (!mDatetime.equals("")) && (mHour != null) ? true : false;
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_confirm_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        TextView textView =  (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textView.setText(R.string.butler_consulting_confirm_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    public void callSummaryActivity(Appointment appointment) {
        // Starts the summary screen on top of this one without finishing it.
        Intent intent = new Intent(this,ConsultingSummaryActivity.class);
        intent.putExtra("appointment_object",appointment);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9101");
            this.finish();
        } else {
            LogButler.print("onOptionsItemSelected::No event handled");
        }
        return true;
    }

    @Override
    public void finishWithError(int result, ErrorCodeParser errorCodeParser) {
        // The caller receives the result code unchanged and finds the ErrorCodeParser in the
        // returned intent's extras under "result_values".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result_values", errorCodeParser);
        intent.putExtras(bundle);
        setResult(result, intent);
        finish();
    }

    @Override
    public void onConnectionChanged(boolean connectionAvailable) {
        // Only the banner reacts here; the confirm fragment gets no connectivity update.
        handleInternetConnection(connectionAvailable);
    }
}
