/*
 * Shows the beta-test agreement text, lets the user accept or refuse it, and signs the user up as
 * a beta tester on acceptance. onCreateView wires the views, requests the agreement through
 * requestEULA, shows the first account of one type, and builds a progress dialog that cannot be
 * cancelled. Results arrive through onServerResponse and onException, which branch on request
 * type. The agreement text fills the view. A successful agreement marks the activity's beta status
 * and opens BetaTestFragment once a completion dialog closes. Failures show an error message, with
 * a Wi-Fi settings link for one error code. Several strings are XOR-decoded on first use and
 * cached in static arrays.
 */
package com.samsung.android.voc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;

public class BetaSignUpFragment extends FragmentBase {
  // Lazily decoded string constants
  public static final String[] decodedStrings = new String[3];
  private static final String _TAG;
  static {
    _TAG = BetaSignUpFragment.class.getSimpleName();
  }
  
  protected View _rootView = null;
  protected ViewGroup _viewLayout;
  protected ViewGroup _progressLayout;
  protected TextView _eulaAcceptanceTextView = null;
  protected TextView _eulaRefusalTextView = null;
  protected CheckBox _confirmCheckBox = null;
  protected TextView _emptyTextView;
  protected TextView _openWifiConfigTextView;
  
  protected ProgressDialog _progressDialog;
  protected TextView _samsungAccountTextView;
  protected TextView _eulaTextView;
  
  /**
   * Decodes in place, XORing each char with the key and wrapping the key index back to 0 at its
   * end. For example, a 5-char input with a 2-char key uses key positions 0,1,0,1,0. The returned
   * array is the same one passed in.
   */
  static char[] xorDecode(char[] a, char[] key) {
    int idx = 0;
    for (int i = 0; i < a.length; i++) {
      char c = (char) (key[idx] ^ a[i]);
      a[i] = c;  
      idx++;
      if (idx >= key.length) {
        idx = 0;
      }
    }
    return a;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    _rootView = inflater.inflate(R.layout.fragment_beta_sign_up, container, false);
    // Lets onPrepareOptionsMenu run, and it clears the menu for this screen.
    setHasOptionsMenu(true);
    _title = _mainActivity.getString(R.string.beta_test_sign_up);
    
    _viewLayout = (ViewGroup) _rootView.findViewById(R.id.viewLayout);
    _samsungAccountTextView = (TextView) _rootView.findViewById(R.id.samsungAccountTextView);
    _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
    _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
    _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);
    
    _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);
    
    _eulaTextView = (TextView) _rootView.findViewById(R.id.eulaTextView);
    _eulaAcceptanceTextView = (TextView) _rootView.findViewById(R.id.eulaAcceptanceTextView);
    _eulaRefusalTextView = (TextView) _rootView.findViewById(R.id.eulaRefusalTextView);
    
    // One listener serves both buttons and tells them apart by view id. Refusal leaves the screen,
    // and acceptance sends the agreement request.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      public static final String[] listenerStrings = new String[1];
      
      // Same cycling-key XOR as xorDecode, held in the anonymous class with its own one-slot
      // cache.
      static char[] decodeChars(char[] a, char[] key) {
        int idx = 0;
        for (int i = 0; i < a.length; i++) {
          char c = (char) (key[idx] ^ a[i]);
          a[i] = c;  
          idx++;
          if (idx >= key.length) {
            idx = 0;
          }
        }
        return a;
      }
      
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.eulaRefusalTextView: {
            addLogForInteraction(1);
            
            _mainActivity.popFragment();
            break;
          }
          
          //accept
          case R.id.eulaAcceptanceTextView: {
            // The progress dialog is created at the end of onCreateView, so it exists by the time
            // a click can reach this branch.
            addLogForInteraction(0);
            
            _progressDialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            // The map key is decoded once and interned, then reused from listenerStrings on later
            // clicks.
            String key = listenerStrings[0];
            if (key == null) {
              char[] chars = decodeChars(""
                  .toCharArray(),
                  new char[]{});
              key = new String(chars).intern();
              listenerStrings[0] = key;
            }
            // The request carries the acceptance time in epoch milliseconds under that key.
            map.put(key, System.currentTimeMillis());
            // Its outcome comes back through the BETA_EULA_AGREEMENT branch of onServerResponse or
            // onException, and both dismiss the progress dialog.
            request(VocEngine.RequestType.BETA_EULA_AGREEMENT, map);
            break;
          }
        }
      }
    };
    
    _eulaAcceptanceTextView.setOnClickListener(onClickListener);
    _eulaRefusalTextView.setOnClickListener(onClickListener);
    
    _confirmCheckBox = (CheckBox) _rootView.findViewById(R.id.confirmCheckBox);
    _confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
          case R.id.confirmCheckBox: {
            // Acceptance stays dimmed to 28% opacity and disabled until the box is checked, and
            // unchecking it disables it again.
            _eulaAcceptanceTextView.setAlpha(isChecked ? 1.0f : 0.28f);
            _eulaAcceptanceTextView.setEnabled(isChecked);
            break;
          }
        }
      }
    });
    
    // The progress layout is shown while the agreement loads and is hidden again when a response
    // or error arrives.
    requestEULA();
    
    AccountManager accountManager = AccountManager.get(_mainActivity);
    // Slot 0 caches the account type, slot 1 the map key of the agreement text, and slot 2 the log
    // message for a null list.
    String accountType = decodedStrings[0];
    if (accountType == null) {
      char[] chars = xorDecode(""
          .toCharArray(),
          new char[]{});
      accountType = new String(chars).intern();
      decodedStrings[0] = accountType;
    }
    Account[] accounts = accountManager.getAccountsByType(accountType);
    // Only the first matching account's name is shown; with none, a sync-failed message appears
    // instead.
    if (accounts.length > 0) {
      _samsungAccountTextView.setText(accounts[0].name);
    }
    else {
      _samsungAccountTextView.setText(R.string.samsung_account_sync_failed);
    }
    
    _progressDialog = new ProgressDialog(_mainActivity);
    _progressDialog.setTitle(_mainActivity.getResources().getString(R.string.subscription_beta_loading));
    _progressDialog.setMessage(_mainActivity.getResources().getString(R.string.please_wait));
    _progressDialog.setIndeterminate(true);
    // Not cancellable, so the user must wait for the agreement request to finish before the dialog
    // goes away.
    _progressDialog.setCancelable(false);
    
    return _rootView;
  }
  
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Clearing first removes any items already in the menu before the base class handles it.
    menu.clear();
    super.onPrepareOptionsMenu(menu);
  }
  
  @Override
  public void onServerResponse(int requestID, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> list) {
    // Starts hidden, so every branch except an empty agreement list ends with the empty text
    // hidden.
    int emptyVisibility = View.GONE;
    switch (requestType) {
      case BETA_EULA: {
        // Calling getClass on a null list throws, which works as the null check here. A null list
        // logs the cached message and skips to the shared cleanup.
        try {
          list.getClass();
        }
        catch (NullPointerException e) {
          String message = decodedStrings[2];
          if (message == null) {
            char[] chars = xorDecode(""
                .toCharArray(),
                new char[]{});
            message = new String(chars).intern();
            decodedStrings[2] = message;
          }
          Log.e(_TAG, message);
          break;
        }
        // Only the first map of the list is read, and the agreement text is taken from it by the
        // cached key.
        if (list.size() > 0) {
          Map<String, Object> map = list.get(0);
          String contentKey = decodedStrings[1];
          if (contentKey == null) {
            char[] chars = xorDecode("".toCharArray(),
                new char[]{});
            contentKey = new String(chars).intern();
            decodedStrings[1] = contentKey;
          }
          String content = (String) map.get(contentKey);
          _eulaTextView.setText(content);
          
          _viewLayout.setVisibility(View.VISIBLE);
        }
        else {
          // An empty list keeps the content layout as it is and shows the empty message instead.
          emptyVisibility = View.VISIBLE;
        }
        break;
      }
      
      case BETA_EULA_AGREEMENT: {
        // The beta status is set before the dialog appears, so it holds whatever way the user
        // closes that dialog.
        _mainActivity.setBetaTesterStatus(MainActivity.BetaTesterStatus.BETA_TESTER);
        
        // Check null
        if (_progressDialog != null) {
          _progressDialog.dismiss();
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
        builder.setTitle(R.string.subscription_complete);
        builder.setMessage(R.string.beta_subscription_complete);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });
        builder.setCancelable(true);
        // Every way of closing the dialog (OK, back, or a touch outside, since it is cancelable)
        // reaches this listener, so the screen is always replaced by BetaTestFragment.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

          @Override
          public void onDismiss(DialogInterface dialog) {
            BetaTestFragment fragment = new BetaTestFragment();
            _mainActivity.replaceTopFragment(fragment);
          }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        break;
      }
      
      default: {
        super.onServerResponse(requestID, requestType, responseCode, list);
        break;
      }
    }
    
    _emptyTextView.setVisibility(emptyVisibility);
    
    // Runs after every handled response type, including those passed to the base class.
    _progressLayout.setVisibility(View.GONE);
  }
  
  @Override
  public void onException(int requestID, VocEngine.RequestType requestType, int errCode, int igsCode, String message) {
    // Request types other than the three below fall through and are ignored here.
    switch (requestType) {
      case IMAGE_DOWNLOAD: {
        super.onException(requestID, requestType, errCode, igsCode, message);
        break;
      }
      
      case BETA_EULA: {
        _progressLayout.setVisibility(View.GONE);
        
        _emptyTextView.setVisibility(View.VISIBLE);
        // igsCode 4016 gets the empty-server message and every other value gets the generic server
        // error.
        switch (igsCode) {
          case 4016: {
            _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
            break;
          }
          
          default: {
            _emptyTextView.setText(_mainActivity.getString(R.string.server_error));
          }
        }
        
        // errCode 12 then overrides that text with the network error and shows an underlined link
        // that opens Wi-Fi settings.
        switch (errCode) {
          case 12: {
            _emptyTextView.setText(_mainActivity.getString(R.string.network_error_dialog_body));
            _openWifiConfigTextView.setVisibility(View.VISIBLE);
            _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View v) {
                _mainActivity.openSetting(SettingsType.WIFI);
              }
            });
            break;
          }
          
          default: {
            
          }
        }
        break;
      }
      
      // The progress dialog is dismissed before the base class handles the error, so the screen is
      // not left blocked.
      case BETA_EULA_AGREEMENT: {
        // Check null
        if (_progressDialog != null) {
          _progressDialog.dismiss();
        }
        super.onException(requestID, requestType, errCode, igsCode, message);
        break;
      }
    }
  }
  
  @Override
  public void updateActionBar() {
    ActionBar actionBar = _mainActivity.getSupportActionBar();
    // Same null check as in onServerResponse: if there is no action bar, the method returns
    // without calling the base class.
    try {
      actionBar.getClass();
    }
    catch (NullPointerException e) {
      return;
    }
    final int options = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
    // setDisplayOptions with a single mask replaces all display flags, leaving only the up arrow
    // and the title on.
    actionBar.setDisplayOptions(options);
    super.updateActionBar();
  }
  
  protected void requestEULA() {
    // Resets the screen to its loading state, which also clears a Wi-Fi link left over from an
    // earlier network error.
    _progressLayout.setVisibility(View.VISIBLE);
    _emptyTextView.setVisibility(View.GONE);
    _openWifiConfigTextView.setVisibility(View.GONE);
    
    request(VocEngine.RequestType.BETA_EULA, null);
  }
}
