/*
 * Base for fragments that react to network connectivity and to an account observer. The account
 * observer is registered in onActivityCreated and unregistered in onStop; onStart registers it
 * again when mAccountObserverStopped shows that onStop removed it. A connectivity receiver is
 * registered in onResume unless the app data is flagged as deleted, and it is unregistered in
 * onPause. Both a broadcast and every onResume enable or disable each view tagged with the
 * network-state string, then call stateConnectionStateInComponentsChanged for subclasses.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.IButlerInterfaceObserver;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

public abstract class ConciergeBaseFragment extends BaseFragment implements IButlerInterfaceObserver {

    private final Object lockObjc = new Object();
    /**
     * True only when onResume registered the receiver, so onPause never unregisters a receiver
     * that was not registered, which would throw IllegalArgumentException.
     */
    private boolean mIsRegistered = false;
    /**
     * Records whether onStop unregistered the account observer, so onStart registers it again.
     */
    private boolean mAccountObserverStopped = false;
    private ConnectionBroadcast connectionBroadcast;
    private ConnectionListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The connectivity checks in onResume and in the receiver read this application context.
        ContextController.getInstance().setContext(getActivity().getApplicationContext());
        ConciergeInterfaceManager.getInstance().registerSamsungAccountInterface(this);
        mAccountObserverStopped = false;
        // The receiver is created here; registerConnectionReceiver creates one only if it is still
        // null.
        this.connectionBroadcast = new ConnectionBroadcast();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAccountObserverStopped) {
            ConciergeInterfaceManager.getInstance().registerSamsungAccountInterface(this);
            mAccountObserverStopped = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With app data flagged as deleted, no receiver is registered and onPause skips the
        // unregister.
        if (SharedPreferenceManager.getInstance().hasDeletedAppData()) {
            mIsRegistered = false;
        } else {
            mIsRegistered = true;
            registerConnectionReceiver();
        }

        // Runs on every resume, so tagged views get the current state even when no receiver was
        // registered.
        handleInternetConnection(Util.isInternetConnected(ContextController.getInstance().getContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsRegistered) {
            getActivity().unregisterReceiver(connectionBroadcast);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ConciergeInterfaceManager.getInstance().unRegisterSamsungAccountInterface(this);
        mAccountObserverStopped = true;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    private void registerConnectionReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        if (this.connectionBroadcast == null) {
            this.connectionBroadcast = new ConnectionBroadcast();
        }

        getActivity().registerReceiver(this.connectionBroadcast, mIntentFilter);
    }

    private void showNoInternetAvailable() {
        Toast.makeText(getActivity(), R.string.butler_comm_verify_connection, Toast.LENGTH_SHORT).show();
    }


    private class ConnectionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until setConnectionListener supplies a listener; without one,
            // tagged views are not updated either.
            if (intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && listener != null) {
                boolean isConnected = Util.isInternetConnected(ContextController.getInstance().getContext());
                listener.onConnectionChanged(isConnected);

                setConnectionStateInComponents(isConnected);
            }
        }
    }

    /**
     * Shows a short toast when offline, then applies the state to the tagged views.
     */
    protected void handleInternetConnection(boolean isInternetConnected) {
        if (!isInternetConnected) {
            showNoInternetAvailable();
        }
        setConnectionStateInComponents(isInternetConnected);
    }

    @Override
    public void onNeutralButtonClick(int dialogId) {
        if (dialogId == 1000) {
            Util.prepareAppLogout();

        } else if (dialogId == 1009){
            Util.verifyInstaller(ContextController.getInstance().getContext());
        }
    }


    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }

    public void setConnectionStateInComponents(boolean isConnected) {
        // Views take part by carrying this string resource as their tag; the walk starts at the
        // window's root view.
        final String STATE_NETWORK_TAG = getString(R.string.butler_control_network_state);
        ViewGroup vg = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
        setConnectionStateInComponents(vg, isConnected, STATE_NETWORK_TAG);
        stateConnectionStateInComponentsChanged(isConnected);

    }

    /**
     * Walks the tree depth-first. For example, a tagged button inside an untagged layout is
     * reached by recursing into the layout. A tagged ViewGroup is both toggled and descended into.
     */
    private void setConnectionStateInComponents(ViewGroup vg, boolean isConnected, String STATE_NETWORK_TAG) {

        if (vg.getChildCount() > 0) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View view = vg.getChildAt(i);
                if (view.getTag() != null) {
                    if (view.getTag().equals(STATE_NETWORK_TAG)) {
                        view.setEnabled(isConnected);
                    }
                }
                if (view instanceof ViewGroup)
                    setConnectionStateInComponents((ViewGroup) vg.getChildAt(i), isConnected, STATE_NETWORK_TAG);
            }
        }
    }

    /**
     * Does nothing here; subclasses override it to react after the tagged views are updated.
     */
    public void stateConnectionStateInComponentsChanged(boolean isConnected) {

    }

    @Override
    public void samsungAccountDisconnected() {
        LogButler.print("samsungAccountDisconnected");
    }

    @Override
    public void samsungAccountUpdated() {
        LogButler.print("samsungAccountUpdated");
    }

    @Override
    public void onSimpleDialogDismiss() {

    }
}
