/*
 * Shows the app's name, version and legal links, and checks for a newer version through
 * SamsungAppsStubProcess. onCreateView inflates the layout, creates the stub process with this
 * fragment as its listener and wires the views in initView. onViewCreated then starts an update
 * check when the network is up. Results come back through onStubResponse or onStubException, which
 * set _updateCheckState. The update button's click handler reads that state to decide between
 * checking again and opening the store. A hidden tap gesture on the icon, enabled only for one
 * country code, opens an FsmUI dialog.
 */
package com.samsung.android.voc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.loyalty.ui.Fsm.FsmUI;
import com.samsung.android.voc.engine.VocEngine;

/**
 * Also acts as the listener for the stub process, so its results and errors arrive in the
 * callbacks at the end of the class.
 */
public class VersionFragment extends FragmentBase implements SamsungAppsStubProcess.ISamsungAppsProcessListener
{
	/**
	 * Values of _updateCheckState. The default branch of onStubResponse also sets NOT_AVAILABLE
	 * for request ids it does not recognise.
	 */
	protected final static int DEFAULT = -1;
	protected final static int LATEST_VERSION = 1;
	protected final static int UPDATE_AVAILABLE = 2;
	protected final static int UPDATE_CHECK_FAILED = 3;
	protected final static int NOT_AVAILABLE = 0;
	
	protected final static String _TAG = VersionFragment.class.getSimpleName();

	/**
	 * Starts at DEFAULT, so a click before any result behaves like a failed check and starts a new
	 * one.
	 */
	protected int _updateCheckState = DEFAULT;
	protected Button _updateButton;
	protected TextView _versionCheckTextView;
	protected ProgressBar _progressBar;
	protected ImageView _iconImageView;

	protected ViewGroup _rootView;

	/**
	 * Built in onCreateView, so onViewCreated and the button handler must not run before it.
	 */
	protected SamsungAppsStubProcess _samsungAppsStubProcess;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		_rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_version, parent,
				false);
		
		_title = _mainActivity.getString(R.string.app_info_fragment_title);
		
		_updateButton = (Button) _rootView.findViewById(R.id.updateButton);
		_versionCheckTextView = (TextView) _rootView.findViewById(R.id.versionCheckTextView);
		_iconImageView = (ImageView) _rootView.findViewById(R.id.iconImageView);
		_progressBar = (ProgressBar) _rootView.findViewById(R.id.progressBar);
		_samsungAppsStubProcess = new SamsungAppsStubProcess(_mainActivity, this, _engine.getDeviceInfo());
		
		initView();
		
		setHasOptionsMenu(true);

		return _rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		// When offline, no check runs; initView has already shown the retry button and the
		// no-network text.
		if (_engine.isNetworkAvailable())
		{
		    _progressBar.setVisibility(View.VISIBLE);
		    
		    _samsungAppsStubProcess.checkUpdate(_mainActivity.getPackageName());
		}
			
	}
	
	// Decodes chars in place by XOR with a repeating key
	static char[] xorChars6(char[] chars, char[] keys) {
		// j wraps to zero at the key's end, so the key repeats. For example, five chars with a
		// two-char key use key indices 0,1,0,1,0.
		int j = 0;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (keys[j] ^ chars[i]);
			j++;
			if (j >= keys.length) j = 0;
		}
		
		return chars;
	}
	
	private void initView()
	{
		_updateButton.setFocusable(true);
		_updateButton.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				if (_engine.isNetworkAvailable())
				{
					// LATEST_VERSION has no case, so a click after a confirmed latest version does
					// nothing.
					switch (_updateCheckState)
					{
					case DEFAULT:
					case NOT_AVAILABLE:
					case UPDATE_CHECK_FAILED:
						// Button and status text are hidden while the spinner runs; both callbacks
						// make them visible again.
						_progressBar.setVisibility(View.VISIBLE);
						_updateButton.setVisibility(View.GONE);
						_versionCheckTextView.setVisibility(View.GONE);
						
						_samsungAppsStubProcess.checkUpdate(_mainActivity.getPackageName());
						break;
					case UPDATE_AVAILABLE:
						_mainActivity.deepLinkOpenGalaxyAppsForUpdate();
						break;
					}
				}
				else
				{
					// Offline clicks leave _updateCheckState unchanged, so a later click with
					// network takes the same switch branch as before.
					_updateButton.setText(R.string.retry);
					_updateButton.setVisibility(View.VISIBLE);
					
					_versionCheckTextView.setText(R.string.no_network_connection);
					_versionCheckTextView.setVisibility(View.VISIBLE);
				}
			}
		});

		
	    if (!_engine.isNetworkAvailable())
	    {
	        _updateButton.setText(R.string.retry);
	        _updateButton.setVisibility(View.VISIBLE);
	     
	        _versionCheckTextView.setText(R.string.no_network_connection);
	         _versionCheckTextView.setVisibility(View.VISIBLE);
	    }
		
		// The displayed name comes from the manifest label resource, not from a hard-coded string.
		String appName = _mainActivity.getString(_mainActivity.getApplicationInfo().labelRes);
		TextView appNameTextView = (TextView) _rootView.findViewById(R.id.appTitleTextView);
		appNameTextView.setText(appName);
		
		String appVersionName = null;
		int appVersionCode = 0;
		TextView appVersionTextView = (TextView) _rootView.findViewById(R.id.versionTextView);
		PackageInfo packageInfo = null;
		try
		{
			// If the lookup throws, packageInfo stays null and the next block takes the fallback
			// path.
			packageInfo = _mainActivity.getPackageManager().getPackageInfo(_mainActivity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException exception)
		{
			Log.e(_TAG, exception.getMessage(), exception);
		}

		try
        {
		    // getClass throws NullPointerException only when packageInfo is null. That path still
		    // sets up the links and the icon but returns before the version text is filled in.
		    packageInfo.getClass();
        }
        catch (NullPointerException exception)
        {
            initLinkLayout();

            initIconLayout();
            return;
        }

	    appVersionCode = packageInfo.versionCode;

	    appVersionName = packageInfo.versionName;
	    
	    // Each _cachedStrings slot is built on first use and reused after that; index 4 belongs to
	    // this log line only.
	    String cachedString1 = _cachedStrings[4];
	    if (cachedString1 == null) {
	    	char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
	    	cachedString1 = new String(decodedChars).intern();
	    	_cachedStrings[4] = cachedString1;
	    }
	    Log.d(_TAG, cachedString1 + appVersionCode);
	    String cachedString2 = _cachedStrings[5];
	    if (cachedString2 == null) {
	    	char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
	    	cachedString2 = new String(decodedChars).intern();
	    	_cachedStrings[5] = cachedString2;
	    }
	    Log.d(_TAG, cachedString2 + appVersionName);
	    
	    // Only versionName is shown; versionCode goes to the debug log.
	    appVersionTextView.setText(String.format(_mainActivity.getString(R.string.version), appVersionName));

		initLinkLayout();
		
		initIconLayout();
	}

	private void initLinkLayout()
	{
		TextView termsAndConditionsTextView = (TextView) _rootView.findViewById(R.id.termsAndConditionsTextView);
		// The underline flag is ORed in, so any paint flags the view already has are kept.
		termsAndConditionsTextView.setPaintFlags(termsAndConditionsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		String cachedString1 = _cachedStrings[6];
		if (cachedString1 == null) {
			char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
			cachedString1 = new String(decodedChars).intern();
			_cachedStrings[6] = cachedString1;
		}
		termsAndConditionsTextView.setTag(cachedString1);
		termsAndConditionsTextView.setFocusable(true);		
		termsAndConditionsTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The argument tells apart the three links: 1 terms, 2 privacy policy, 3
				// open-source licence.
				addLogForInteraction(1);
				
				if (!_engine.isNetworkAvailable())
				{
				    showNetworkErrorDialog();
				}
				else
				{
					String eulaURL = _mainActivity.getEulaURL();
	
					try 
					{
						// A null EULA URL ends the click without opening anything. getEulaURL is
						// then called a second time to get the link that is opened.
						eulaURL.getClass();
					} 
					catch (NullPointerException e)
					{
					    return;
					}
					
					performActionLink(_mainActivity.getEulaURL());
				}
			}
		});

		TextView privacyPolicyTextView = (TextView) _rootView.findViewById(R.id.privacyPolicyTextView);
	    // The privacy link is shown and wired only when the activity reports support; otherwise it
	    // is removed from the layout.
	    if (_mainActivity.isPrivacyPolicySupported())
	    {
	        privacyPolicyTextView.setVisibility(View.VISIBLE);
	        
			privacyPolicyTextView.setPaintFlags(privacyPolicyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			String cachedString2 = _cachedStrings[7];
			if (cachedString2 == null) {
				char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
				cachedString2 = new String(decodedChars).intern();
				_cachedStrings[7] = cachedString2;
			}
			privacyPolicyTextView.setTag(cachedString2);
			privacyPolicyTextView.setFocusable(true);
			privacyPolicyTextView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view)
					{
						addLogForInteraction(2);
						
                        if (!_engine.isNetworkAvailable())
                        {
                            showNetworkErrorDialog();
                        }
                        else
                        {
							String privacyPolicyURL = _mainActivity.getPrivacyPolicyURL();
			
							try 
							{
								// Same null guard as the terms link: with no URL the click is
								// ignored.
								privacyPolicyURL.getClass();
							} 
							catch (NullPointerException e) 
							{
							    return;
							}

							performActionLink(_mainActivity.getPrivacyPolicyURL());
                        }
					}
				}
			);
	    }
	    else
	    {
	        privacyPolicyTextView.setVisibility(View.GONE);
	    }

		TextView openSourceLicenceTextView = (TextView) _rootView.findViewById(R.id.openSourceLicenseTextView);
		openSourceLicenceTextView.setPaintFlags(openSourceLicenceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		String cachedString3 = _cachedStrings[8];
		if (cachedString3 == null) {
			char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
			cachedString3 = new String(decodedChars).intern();
			_cachedStrings[8] = cachedString3;
		}
		openSourceLicenceTextView.setTag(cachedString3);
		openSourceLicenceTextView.setFocusable(true);		
		openSourceLicenceTextView.setOnClickListener(new View.OnClickListener()
		{
			// Holds the licence link string once it has been built, for all clicks on this
			// listener.
			public static final String[] cachedUrl = new String[1];
			static char[] xorChars(char[] ents, char[] keys) {
				int j = 0;
				for (int i = 0; i < ents.length; i++) {
					ents[i] = (char) (keys[j] ^ ents[i]);
					j++;
					if (j >= keys.length) j = 0;
				}

				return ents;
			}
			@Override
			public void onClick(View view)
			{
				// Unlike the other two links, this one logs and opens without checking the network
				// first.
				addLogForInteraction(3);
				String cachedString1 = cachedUrl[0];
				if (cachedString1 == null) {
					char[] decodedChars = xorChars("".toCharArray(), new char[]{});
					cachedString1 = new String(decodedChars).intern();
					cachedUrl[0] = cachedString1;
				}
			    performActionLink(cachedString1);
			}
		});
	}
	
	private void initIconLayout()
	{
		// TextUtils.equals accepts nulls, so a null country code simply leaves the icon without a
		// touch listener.
		String countryCode = _mainActivity.getCountryCode();
		String cachedString1 = _cachedStrings[9];
		if (cachedString1 == null) {
			char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
			cachedString1 = new String(decodedChars).intern();
			_cachedStrings[9] = cachedString1;
		}
		if (TextUtils.equals(countryCode, cachedString1))
		{
			_iconImageView.setOnTouchListener(new View.OnTouchListener()
			{
				// Per-listener tap state, kept across touch events: when the last short tap ended,
				// when the current press started, and how many short taps have counted so far.
				private long _lastTimeInMs = 0;
				private long _startTimeInMs = 0;
				private int _countTapped = 0;
				
				
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					switch (event.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						// The press start is recorded so the matching ACTION_UP can tell a tap
						// from a long press.
						_startTimeInMs = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						// A press longer than the system tap timeout resets the count, so the five
						// taps must all be short.
						if (System.currentTimeMillis() - _startTimeInMs > ViewConfiguration.getTapTimeout())
						{
							_countTapped = 0;
							_lastTimeInMs = 0;
						}
						else
						{
							_lastTimeInMs = System.currentTimeMillis();
							
							if ((System.currentTimeMillis() - _lastTimeInMs) < ViewConfiguration.getDoubleTapTimeout())
							{
								// On the fifth counted short tap the FsmUI dialog opens and all
								// three fields return to zero, so another five taps are needed to
								// open it again.
								_countTapped++;
							}
							
							if (_countTapped == 5)
							{
								FsmUI fsmUI = FsmUI.getInstance(getActivity());
								fsmUI.showDialog();
								
								_countTapped = 0;
								_lastTimeInMs = 0;
								_startTimeInMs = 0;
							}
						}
						break;
					}
					
					// Returning true consumes every touch event, so the icon never receives its
					// own click handling.
					return true;
				}
			});
		}
	}
	
	/**
	 * requestId is used as the result code. 0 and any unknown value mean a failed check, 1 means
	 * latest version, 2 means an update is available. For example, requestId 2 sets
	 * UPDATE_AVAILABLE and shows the button, and the next click opens the store via
	 * deepLinkOpenGalaxyAppsForUpdate.
	 */
	@Override
	public void onStubResponse(int versionCode, SamsungAppsStubProcess.RequestType requestType, int responseCode, int requestId)
	{
	    String cachedString1 = _cachedStrings[0];
	    if (cachedString1 == null) {
	    	char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
	    	cachedString1 = new String(decodedChars).intern();
	    	_cachedStrings[0] = cachedString1;
	    }
	    String cachedString2 = _cachedStrings[1];
	    if (cachedString2 == null) {
	    	char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
	    	cachedString2 = new String(decodedChars).intern();
	    	_cachedStrings[1] = cachedString2;
	    }
	    // responseCode is only logged; it plays no part in choosing the branch.
	    Log.d(_TAG, cachedString1 + responseCode + cachedString2 + requestId);
	    
	    switch (requestId)
	    {
	    case 0:
	        _updateCheckState = NOT_AVAILABLE;
        
	        _updateButton.setText(R.string.retry);
	        _versionCheckTextView.setText(R.string.failed_to_check_update_try_again);
	        break;
	    case 1:
	        _updateCheckState = LATEST_VERSION;
	            
	        _versionCheckTextView.setText(R.string.latest_version);
	        break;
	    case 2:
	        _updateCheckState = UPDATE_AVAILABLE;
	            
	        _versionCheckTextView.setText(R.string.update_available);
	        break;
	    default:
	        _updateCheckState = NOT_AVAILABLE;
        
	        _updateButton.setText(R.string.retry);
	        _versionCheckTextView.setText(R.string.failed_to_check_update_try_again);
	        break;
	     }
	    
	    _progressBar.setVisibility(View.GONE);
	    _versionCheckTextView.setVisibility(View.VISIBLE);
	    
	    // The button is hidden only for the latest-version result. In every other case it stays
	    // visible, as a retry button or as the store link.
	    if (requestId == 1)
	    {
	        _updateButton.setVisibility(View.GONE);
	    }
	    else
	    {
	        _updateButton.setVisibility(View.VISIBLE);
	    }
	}

	@Override
	public void onStubException(int errorCode, SamsungAppsStubProcess.RequestType requestType, int stubErrorCode, String stubErrorMessage) {
		String cachedString1 = _cachedStrings[2];
		if (cachedString1 == null) {
			char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
			cachedString1 = new String(decodedChars).intern();
			_cachedStrings[2] = cachedString1;
		}
		String cachedString2 = _cachedStrings[3];
		if (cachedString2 == null) {
			char[] decodedChars = xorChars6("".toCharArray(), new char[]{});
			cachedString2 = new String(decodedChars).intern();
			_cachedStrings[3] = cachedString2;
		}
		Log.e(_TAG, cachedString1 + stubErrorCode + cachedString2 + stubErrorMessage);
		
		//Stub exception - update was not checked successfully
		_updateCheckState = UPDATE_CHECK_FAILED;
		
		_progressBar.setVisibility(View.GONE);
		_updateButton.setText(R.string.retry);
		_updateButton.setVisibility(View.VISIBLE);
		_versionCheckTextView.setText(R.string.failed_to_check_update_try_again);
		_versionCheckTextView.setVisibility(View.VISIBLE);
		
		// Passes the error to the base fragment's handling with an UNKNOWN request type and 0 in
		// the fourth argument, after this screen has already shown its own retry state.
		super.onException(errorCode, VocEngine.RequestType.UNKNOWN, stubErrorCode, 0, stubErrorMessage);
	}

	/**
	 * The install progress callbacks are required by the listener interface; this screen ignores
	 * them.
	 */
	@Override
	public void onApkInstallStart(String packageName)
	{
		
	}

	@Override
	public void onApkInstalling(String packageName, int progress)
	{

	}

	@Override
	public void onApkInstallComplete(String packageName)
	{

	}

	@Override
	public void onApkInstallException(String packageName, int errorCode) {

		
	}

	/**
	 * Ten slots, indices 0 to 9, each tied to one call site in this class. Being static, they are
	 * shared by every instance of the fragment.
	 */
	public static final String[] _cachedStrings = new String[10];
}
