package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.ui.fragment.FeedbackFragment;
import br.org.elmetec.butler.util.LogButler;

/**
 * Class providing helper methods and variables to manage user feedback
 */
public class FeedbackActivity extends BaseFragmentActivity {

    /**
     * Null until setToolbarTitle is called, so the toolbar shows an empty title until then.
     */
    private Feedback mFeedback;
    private String mTitle;

    /**
     * Default activity setup method. It also instantiate the FeedbackFragment
     *
     * @param savedInstanceState State of the activity as it was before
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_feedback);
        // When the intent has no "feedback_key" extra, the feedback is null and is passed
        // unchanged to the fragment.
        mFeedback = (Feedback) getIntent().getSerializableExtra("feedback_key");
        buildFeedbackFragment(mFeedback);
    }

    /**
     * Method used to instantiate and update the FeedbackFragment
     *
     * @param feedback Feedback information which should be sent to the FeedbackFragment
     */
    private void buildFeedbackFragment(Feedback feedback) {
        FeedbackFragment fragment = FeedbackFragment.newInstance(feedback);
        changeFragmentOrAdd(fragment);
        // The toolbar is set up here before any title is chosen, so mTitle is still null and the
        // empty-string fallback applies.
        customizeToolbar();
    }

    /**
     * Callback method taking care of menu options being clicked
     *
     * @param item The menu item which triggered the event
     * @return boolean Value indicating whether the event should be consumed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P909", "S000P9171");
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        // Every item is reported as consumed, including unhandled ones.
        return true;
    }


    /**
     * Method used to define the title based on CustomerSupportType
     *
     * @param customerSupportType Feedback customer support type
     */
    public void setToolbarTitle(CustomerSupportType customerSupportType) {

        // customerSupportType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (customerSupportType) {
            case inboundCall:
            case outboundCall:
            case chat:
                mTitle = getResources().getString(R.string.butler_feedback_title);
                break;
            case training:
            case technical_diagnosis:
                mTitle = getResources().getString(R.string.butler_feedback_consulting_title);
                break;
            case workshop:
                mTitle = getResources().getString(R.string.butler_feedback_workshop_title);
                break;
            // Any type not listed above gets the empty-title string.
            default:
                mTitle = getResources().getString(R.string.butler_feedback_title_empty);
                break;
        }
        // The whole toolbar setup is rerun so that the new mTitle is shown.
        customizeToolbar();
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.butler_activity_feedback_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);
        tv.setText(mTitle != null ? mTitle : "");
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
    }
}
