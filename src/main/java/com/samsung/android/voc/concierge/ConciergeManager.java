/*
 * Singleton that feeds the app's account and configuration data into the concierge interface and
 * passes its state changes on to Observable subscribers. init pushes account data and names,
 * registers an SA event listener, a global-data observer and a state listener, marks itself
 * initialized, then notifies observers once. Each later concierge state change notifies them
 * again. getConciergeState reports 0 until init has run.
 */
package com.samsung.android.voc.concierge;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.IConciergeCurrentStateObserver;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;

import com.samsung.android.voc.concierge.sa.IConciergeSAEventListenerImpl;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import java.util.Observable;

public class ConciergeManager extends Observable {
	
	private static final String TAG = "ConciergeManager";
	private static ConciergeManager mConciergeManager = null;
	private IConciergeCurrentStateObserver mConciergeStateListener;
	private IConciergeSAEventListenerImpl mConciergeSAEventListener;
	private ConciergeDataObserver mDataObserver;
	/**
	 * Set only by init and never reset. Until it is set, getConciergeState returns 0 instead of
	 * asking the concierge interface.
	 */
	private boolean isInitialized = false;
	
	private ConciergeManager() {}
	
	public static ConciergeManager getInstance()  {
		if(mConciergeManager == null) {
			synchronized (ConciergeManager.class) {
				if(mConciergeManager == null) {
					mConciergeManager = new ConciergeManager();
				}
			}
		}
		return mConciergeManager;
	}

	public void init() {
		initData();

		// Removes the observer left by an earlier init before a new one is made, so repeated init
		// calls do not stack observers on GlobalData.
		if(mDataObserver != null)
			GlobalData.getInstance().deleteObserver(mDataObserver);

		// The state listener is made once and reused on later init calls, while the SA listener
		// and data observer are replaced each time.
		if(mConciergeStateListener == null) {
			mConciergeStateListener = new IConciergeCurrentStateObserver() {
				@Override
				public void onOnChange(int newStatus) {
					onStateUpdated();
				}
			};
		}
		mConciergeSAEventListener = new IConciergeSAEventListenerImpl();
		mDataObserver = new ConciergeDataObserver();

		ConciergeSAManager.getInstance().setSAListener(mConciergeSAEventListener);
		GlobalData.getInstance().addObserver(mDataObserver);
		ConciergeInterfaceManager.getInstance().registerConciergeCurrentStateListener(mConciergeStateListener);

		// This is set before the final notification, so observers that call getConciergeState
		// during it get the live status rather than 0.
		isInitialized = true;

		onStateUpdated();
	}

	private void initData() {
		String firstName = null;
		String lastName = null;

		AccountData accountData = (AccountData)GlobalDataManager.getInstance()
				.getDataManager(GlobalDataType.SA_AUTH_DATA).getData();

		// If the user is not signed in, there is no account data, or the token, login ID, user ID,
		// API URL or auth URL is empty, the concierge account is cleared with null and the user
		// name is left unchanged.
		if (!SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) || accountData == null
				|| TextUtils.isEmpty(accountData.mAccessToken)
				|| TextUtils.isEmpty(accountData.mLoginID)
				|| TextUtils.isEmpty(accountData.mUserId)
				|| TextUtils.isEmpty(accountData.mApiServerURL)
				|| TextUtils.isEmpty(accountData.mAuthServerURL)
				) {
			ConciergeInterfaceManager.getInstance().updateAccountData(null);
		} else {
			Bundle accountDataBundle = new Bundle();
			accountDataBundle.putString("access_token", accountData.mAccessToken);
			accountDataBundle.putString("login_id", accountData.mLoginID);
			accountDataBundle.putString("user_id", accountData.mUserId);
			accountDataBundle.putString("api_server_url", accountData.mApiServerURL);
			accountDataBundle.putString("auth_server_url", accountData.mAuthServerURL);
			// Birthday and login ID type are not checked, so they may be put as null or empty.
			accountDataBundle.putString("birthday", accountData.mBirthday);
			accountDataBundle.putString("login_id_type", accountData.mLoginIdType);

			ConciergeInterfaceManager.getInstance().updateAccountData(accountDataBundle);

			ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance()
					.getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
			if(configData != null) {
				if(configData.getUser() != null) {
					firstName = configData.getUser().firstName();
				}

				if(configData.getUser() != null) {
					lastName = configData.getUser().lastName();
				}
			}

			ConciergeInterfaceManager.getInstance().updateUserName(firstName, lastName);
		}
	}
	
	/**
	 * Returns 0 before init, otherwise the status the concierge interface reports.
	 */
	public int getConciergeState() {
		int state = 0;

		if(isInitialized)
			state = ConciergeInterfaceManager.getInstance().getConciergeStatus();
		
		return state;
	}

	public boolean isInitialized() {
		return isInitialized;
	}
	
	private void onStateUpdated() {
		Log.d(TAG, "onStateUpdated");
		// java.util.Observable skips notifyObservers unless setChanged has been called first.
		setChanged();
		notifyObservers();
	}
}
