/*
 * Shows a workshop booking summary. It copies the session and workshop objects from the intent
 * extras into a bundle under the same keys, hands that bundle to WorkshopConfirmationFragment,
 * then sets up the toolbar. Both back and the toolbar home button call finishAffinity instead of
 * returning to the previous screen.
 */
package br.org.elmetec.butler.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.ui.fragment.WorkshopConfirmationFragment;

public class WorkshopConfirmationActivity extends BaseFragmentActivity {
    private WorkshopSession mWorkshopSession;
    private Workshop mWorkshopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_workshop_confirmation);

        final Intent intentExtras = this.getIntent();
        // Each extra is optional. A missing one leaves its field null, and that null is still
        // placed in the fragment's bundle.
        if (intentExtras != null && intentExtras.hasExtra("workshop_session_key")) {
            mWorkshopSession = (WorkshopSession) intentExtras.getSerializableExtra("workshop_session_key");
        }
        if (intentExtras != null && intentExtras.hasExtra("workshop_key")) {
            mWorkshopInfo = (Workshop) intentExtras.getSerializableExtra("workshop_key");
        }

        buildFragment();
        customizeToolbar();
    }

    private void buildFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("workshop_session_key", mWorkshopSession);
        bundle.putSerializable("workshop_key", mWorkshopInfo);
        WorkshopConfirmationFragment fragment = WorkshopConfirmationFragment.newInstance();
        fragment.setArguments(bundle);
        changeFragmentOrAdd(fragment);
    }

    private void customizeToolbar(){
        Toolbar toolbar = findViewById(R.id.butler_activity_confirmation_workshop_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        final TextView textViewTitle = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textViewTitle.setText(R.string.butler_workshop_summary_title_toolbar);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }

    public void goToHomeScreen() {
        // finishAffinity closes this activity together with the activities below it in the task
        // that share its affinity.
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        goToHomeScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home logs its event before closing. Other items do nothing but are still
                // reported as handled.
                ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9140");
                goToHomeScreen();
                break;
        }

        return true;
    }
}
