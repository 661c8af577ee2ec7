/*
 * Hosts YourExperienceFragment under a custom toolbar. The fragment is attached in onResume rather
 * than onCreate, so the attach step runs on every return to the screen. The activity creates the
 * fragment instance once and reuses it on later resumes. Whether it is changed in or replaced
 * depends on whether the fragment manager already holds a fragment under its class-name tag.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.YourExperienceFragment;

public class YourExperienceActivity extends BaseFragmentActivity {

    private Fragment mYourExperienceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_activity_your_experience);

        customizeToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fragment is created once per activity object and kept for every later resume.
        if(mYourExperienceFragment == null) {
            mYourExperienceFragment = YourExperienceFragment.newInstance();
        }

        // The lookup uses the fragment class's toString as the tag. When nothing is registered
        // under it, changeFragment is used; otherwise replaceFragment is used.
        if (getSupportFragmentManager().findFragmentByTag(mYourExperienceFragment.getClass().toString()) == null) {
            changeFragment(mYourExperienceFragment);
        } else {
            replaceFragment(mYourExperienceFragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home logs its event and closes. Every other item is ignored but still reported
                // as handled.
                ConciergeSAManager.getInstance().eventLog("S000P908", "S000P9161");
                finish();
                break;
        }

        return true;
    }

    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_your_experience_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        final TextView textViewTitle = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textViewTitle.setText(R.string.butler_your_experience_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }
}
