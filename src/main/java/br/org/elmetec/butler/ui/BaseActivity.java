/*
 * Base activity that ties each screen to shared services: on create it stores the application
 * context, registers with the concierge interface manager and sets up a DialogManager whose
 * dialogs are saved and restored with the instance state. While resumed it listens for
 * connectivity broadcasts, unless app data is flagged as deleted, and on offline state it shows a
 * toast and enables or disables every view tagged with the network-state string. Registrations
 * come in pairs: the receiver is registered in onResume and unregistered in onPause behind
 * mIsRegistered, and the concierge interface is registered in onCreate or onRestart and released
 * in onStop. Subclasses react through ConnectionListener and
 * stateConnectionStateInComponentsChanged.
 */
package br.org.elmetec.butler.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.IButlerInterfaceObserver;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.ui.dialog.DialogManager;
import br.org.elmetec.butler.ui.dialog.OptionDialog;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

public abstract class BaseActivity extends AppCompatActivity implements
	IButlerInterfaceObserver, OptionDialog.OptionDialogListener, SimpleDialogListener
{

	private final Object lockObjc = new Object();
	/**
	 * The same instance must be passed to unregisterReceiver that was passed to registerReceiver.
	 */
	private ConnectionBroadcast connectionBroadcast;
	/**
	 * When null, the receiver ignores broadcasts entirely, so tagged views are not updated on
	 * connectivity changes.
	 */
	private ConnectionListener listener;
	/**
	 * The dialog manager for all dialogs inner the component
	 */
	protected DialogManager mDialogManager;

	protected LinearLayout mNoInternetContainer;
	protected TextView mNoInternetAvailable;
	/**
	 * Records whether onResume registered the receiver, so onPause only unregisters what was
	 * registered; unregistering a receiver that isn't registered throws IllegalArgumentException.
	 */
	private boolean mIsRegistered = false;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Other code reads this context back through ContextController, as the connectivity checks
		// below do.
		ContextController.getInstance().setContext(getApplicationContext());
		ConciergeInterfaceManager.getInstance().registerSamsungAccountInterface(this);
		connectionBroadcast = new ConnectionBroadcast();
		mDialogManager = new DialogManager();
		mDialogManager.enableActions(getSupportFragmentManager());

		// Dialog state exists only when the activity is being recreated.
		if(savedInstanceState != null)
		{
			mDialogManager.restoreInstanceState(savedInstanceState,
				getSupportFragmentManager());
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Needed because onStop unregisters; onCreate covers the first start.
		ConciergeInterfaceManager.getInstance().registerSamsungAccountInterface(this);
		mDialogManager.enableActions(
			getSupportFragmentManager());
	}

	@Override protected void onResume()
	{
		super.onResume();
		// With the deleted-data flag set the receiver is not registered, and onPause then skips
		// unregistering.
		if(SharedPreferenceManager.getInstance().hasDeletedAppData()) {
			mIsRegistered = false;
		}
		else {
			mIsRegistered = true;
			registerConnectionReceiver();
		}
		// Runs on every resume regardless of registration, so the offline toast appears on each
		// resume while disconnected.
		handleInternetConnection(Util.isInternetConnected(ContextController.getInstance().getContext()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mIsRegistered) {
			unregisterReceiver(connectionBroadcast);
		}
	}

	@Override protected void onStop()
	{
		super.onStop();
		mDialogManager.disableActions(getSupportFragmentManager());
		ConciergeInterfaceManager.getInstance().unRegisterSamsungAccountInterface(this);
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		// The dialog manager writes its state into the bundle before the framework saves the rest.
		mDialogManager.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Register a internet connection listener
	 *
	 * @param listener The connection listener to receive events from BroadcastReceiver
	 */
	public void setConnectionListener(ConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Register the broadcast manager
	 */
	private void registerConnectionReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		if(connectionBroadcast == null)
			connectionBroadcast = new ConnectionBroadcast();
		registerReceiver(connectionBroadcast, intentFilter);
	}

	/**
	 * Show the internet unavailable toast
	 */
	private void showNoInternetAvailable() {
		Toast.makeText(this, R.string.butler_comm_verify_connection, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show a toast when there is no internet access and update the components' state
	 *
	 * @param connected Flag if the internet is connected or not
	 */
	protected void handleInternetConnection(boolean connected)
	{
		if(!connected)
			showNoInternetAvailable();
		setConnectionStateInComponents(connected);
	}

	@Override
	public void onPositiveButtonClick(int id)
	{}

	/**
	 * Subclasses that override this must call super to keep these two id checks; both are checked
	 * independently.
	 */
	@Override
	public void onNeutralButtonClick(int id) {
		if(id == 1000) {
			Util.prepareAppLogout();
		}

		if(id == 1009)
			Util.verifyInstaller(ContextController.getInstance().getContext());
	}

	@Override
	public void onNegativeButtonClick(int id) {

	}

	@Override
	public void onSimpleDialogDismiss() {
		mDialogManager.hideLastShownDialog(getSupportFragmentManager());
	}

	@Override
	public void onOptionDialogDismiss() {
		mDialogManager.hideLastShownDialog(getSupportFragmentManager());
	}

	public DialogManager getDialogManager()
	{
		return mDialogManager;
	}

	protected void checkPermissions(final String permission, int requestCode) {

		// A null or empty permission returns without requesting anything.
		if(TextUtils.isEmpty(permission))
			return;

		if (ActivityCompat.checkSelfPermission(this, permission) !=
			PackageManager.PERMISSION_GRANTED) {

			// Both branches request the same permission; only the log message differs.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				LogButler.print("permission denied :: " + permission);
				ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
			} else {
				LogButler.print("Try for the first time to access the permission");
				ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
			}
		} else {
			LogButler.print("Permission granted :: " + permission);
		}
	}

	/**
	 * Method to disable or enable all ViewGroups components with a specific tag
	 * @param enable True or False
	 */
	public void setConnectionStateInComponents(boolean enable) {
		// Views are matched when their tag equals this resource string.
		final String tag = getString(R.string.butler_control_network_state);
		ViewGroup root = ((ViewGroup) getWindow().getDecorView().getRootView());
		setConnectionStateInComponents(root, enable, tag);
		stateConnectionStateInComponentsChanged(enable);
	}

	private void setConnectionStateInComponents(ViewGroup root, boolean enable, String tag) {
		// Depth-first walk of the whole window; a tagged ViewGroup is toggled and its children are
		// still visited. Toggling is per view because setEnabled on a ViewGroup does not change
		// its children.
		if(root.getChildCount() > 0) {
			for(int i=0; i < root.getChildCount();i++) {
				final View child = root.getChildAt(i);
				if((child.getTag() != null) && (child.getTag().equals(tag)))
					child.setEnabled(enable);
				if(child instanceof ViewGroup)
					setConnectionStateInComponents((ViewGroup) root.getChildAt(i), enable, tag);
			}
		}
	}

	/**
	 * Empty hook called after every pass over the tagged views.
	 */
	public void stateConnectionStateInComponentsChanged(boolean enable) {}

	@Override public void samsungAccountDisconnected()
	{
		LogButler.print("samsungAccountDisconnected");
	}

	@Override public void samsungAccountUpdated()
	{
		LogButler.print("samsungAccountUpdated");
	}

	/**
	 * Extends BroadcastReceiver to hold in internet connection results
	 */
	private class ConnectionBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only connectivity broadcasts are acted on; the state is read again from the system
			// rather than from the intent.
			if(intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if(listener != null) {
					final boolean connected = Util.isInternetConnected(ContextController.getInstance().getContext());
					setConnectionStateInComponents(connected);
					listener.onConnectionChanged(connected);
				}
			}
		}

	}

	/**
	 * Interface used to handle with BroadcastReceiver results
	 */
	public interface ConnectionListener {

		void onConnectionChanged(boolean connected);
	}
}
