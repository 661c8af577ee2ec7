/*
 * Shows the updated terms of use and offers a PDF download. onCreate reads an action, a parameter
 * and an event detail from the intent, builds or reuses the UpdateTermsUseFragment with them,
 * styles the toolbar and registers for connection changes. The options menu puts a custom text
 * view on the download item. Tapping it looks up the terms page in the DatabaseController content
 * map and queues its PDF URL with the system DownloadManager.
 */
package br.org.elmetec.butler.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.ui.fragment.UpdateTermsUseFragment;

/**
 * Class providing helper methods and variables to control the update terms of use navigation
 */
public class UpdateTermsOfUseActivity extends BaseFragmentActivity implements BaseActivity.ConnectionListener {

    private UpdateTermsUseFragment mFragment;
    /**
     * Stays 0 when the extra is missing, because getInt is given 0 as the default.
     */
    private int action;
    private String param;
    /**
     * Bundle.getLong returns 0 when this extra is absent.
     */
    private long eventParam;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    private MenuItem menuDownload;

    /**
     * Method for configuring the initial fragment being displayed, passing the action, parameter and
     * event detail received through the intent
     * @param savedInstanceState Related arguments for activity initializing configuration
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butler_activity_update_terms_of_use);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // These reads happen only when the intent carries extras. Otherwise action, param
                // and eventParam keep their field defaults of 0, null and 0.
                action = extras.getInt("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_ACTION",0);
                param = extras.getString("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_PARAM");
                eventParam = extras.getLong("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EVENT_DETAIL_PARAM");
            }
        }

        buildTermsOfUseFragment();
        setConnectionListener(this);


    }

    /**
     * Method for initializing the UpdateTermsUseFragment
     */
    private void buildTermsOfUseFragment() {
        mFragment = null;
        UpdateTermsUseFragment fragment = null;
        // When a tagged fragment is restored, it is reused, and the values just read from the
        // intent are not passed to it; only a new instance receives them.
        if (getFragmentByTag(UpdateTermsUseFragment.class.toString()) != null) {
            mFragment = (UpdateTermsUseFragment) getFragmentByTag(UpdateTermsUseFragment.class.toString());
        } else {
            fragment = UpdateTermsUseFragment.newInstance(action,param,eventParam);
            mFragment = fragment;
        }
        changeFragmentOrAdd(mFragment);
        customizeToolbar();
    }

    /**
     * Method for personalize the ToolBar View
     */
    private void customizeToolbar() {
        String tittle = getResources().getString(R.string.butler_update_terms_of_use_toolbar_title);
        Toolbar toolbar = findViewById(R.id.butler_terms_of_use_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        TextView tv = toolbar.findViewById(R.id.butler_toolbar_title);
        tv.setText(tittle != null ? tittle : "");
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);

        // The navigation arrow goes through onBackPressed, so the arrow and the back key share one
        // exit path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateTermsOfUseActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs even if super only popped a fragment back-stack entry, so the screen always
        // closes.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        getMenuInflater().inflate(R.menu.butler_update_tou_menu,menu);
        menuDownload = menu.findItem(R.id.butler_menu_download);
        // The view is inflated with a null parent and then set as the item's action view. Taps are
        // therefore handled by this click listener, not by the menu item selection callback.
        TextView tvDownload = (TextView) inflater.inflate(R.layout.butler_menu_tou_item,null);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadTermOfUse();
            }
        });
        menuDownload.setActionView(tvDownload);
        return true;
    }


    private void downloadTermOfUse(){
        // The entry is cast to WebViewPage. When no entry exists for TOU_CONCIERGE, the method
        // does nothing.
        WebViewPage tousPage = (WebViewPage) DatabaseController.getInstance().getContentMap().get(WebViewTag.TOU_CONCIERGE);
        if (tousPage != null){
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(tousPage.getPdfUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Keeps the system notification visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription(getString(R.string.butler_terms_of_use_toolbar_title));
            request.setTitle(getString(R.string.butler_terms_of_use_toolbar_title));
            // The returned download id is discarded, and the transfer continues in the system
            // service after this activity closes.
            downloadManager.enqueue(request);
        }
    }

    /**
     * Method that handles internet connection changes and forwards them to the fragment
     * @param isConnected Boolean representing the connection state, if disconnected, a view is displayed
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        // No callback has any effect until the fragment is set; onCreate sets it before
        // registering the listener.
        if (mFragment != null) {
            if (!isConnected){
                // The base handler is called only on disconnect, so it runs for a lost connection
                // but not when the connection returns. The fragment receives both states.
                handleInternetConnection(isConnected);
            }
            mFragment.checkConnectionChanged(isConnected);
        }
    }
}
