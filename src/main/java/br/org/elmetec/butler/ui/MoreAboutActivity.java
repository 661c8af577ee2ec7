/*
 * Shows the "more about" screen. onCreate sets the layout and hands the scroll view to the
 * go-to-top button. onResume creates the MoreAboutFragment once, restyles the toolbar, and then
 * places the fragment, picking changeFragment or replaceFragment by whether a fragment with its
 * class tag is already registered. The toolbar home button logs an event and closes the screen.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.MoreAboutFragment;
import br.org.elmetec.butler.ui.view.GoToTopButton;

public class MoreAboutActivity extends BaseFragmentActivity {

    private ScrollView mButlerScrollview;
    /**
     * Created lazily in onResume and kept across later resumes, so each resume reuses the same
     * instance; it is null between onCreate and the first onResume.
     */
    private Fragment mMoreAboutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_more_about);

        mButlerScrollview = findViewById(R.id.butler_scrollview);
        GoToTopButton goToButton = findViewById(R.id.butler_go_to_button);
        // The button needs the scroll view it controls, and both views exist only after
        // setContentView, so this order is required.
        goToButton.init(mButlerScrollview);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMoreAboutFragment == null) {
            mMoreAboutFragment = MoreAboutFragment.newInstance();
        }

        customizeToolbar();

        // The tag is the class's toString() text, for example "class
        // br.org.elmetec.butler.ui.fragment.MoreAboutFragment". If no fragment has that tag, the
        // fragment is changed in; otherwise it is replaced.
        if (getSupportFragmentManager().findFragmentByTag(mMoreAboutFragment.getClass().toString()) == null) {
            changeFragment(mMoreAboutFragment);
        } else {
            replaceFragment(mMoreAboutFragment);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ConciergeSAManager.getInstance().eventLog("S000P910", "S000P9191");
            finish();
        }
        // Every item is reported as consumed, including ones other than home that trigger no
        // action.
        return true;
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.butler_activity_more_about_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);
        tv.setText(R.string.butler_more_about);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }
}
