/*
 * Base class for screens hosted in MainActivity that ties the activity, the application's engine
 * and usage logging together. onAttach binds _mainActivity, _vocApplication and _engine, resolves
 * _screenId and reads argument flags, so most other methods depend on it having run first. Each
 * onResume, including a fragment being un-hidden, logs a screen-open event unless tab mode or
 * independent logging is on. Requests go through the application with this fragment as listener,
 * and the ids they return key the image maps that onServerResponse and onException later consume.
 * Bundle, JSON and preference keys are decoded once into a static string cache.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FragmentBase extends Fragment implements VocEngine.IListener, IVocFragment, MainActivity.IReadyListener {
    /**
     * Twelve cache slots shared by every instance, filled lazily by cachedString; each index
     * always stands for one key string.
     */
    public static final String[] DECODED_STRINGS = new String[12];
    private static final String _TAG = FragmentBase.class.getSimpleName();

    protected MainActivity _mainActivity;
    protected VocEngine _engine;

    protected View _customActionBarView;

    protected boolean _isHidden;
    protected String _title;

    /**
     * This and the next four maps are keyed by download request id. Direct ImageView targets go in
     * this map, while list rows are tracked through parent, view id and position so the row can be
     * found again when the response arrives.
     */
    protected final Map<Integer, ImageView> _imageViewMap = new HashMap<>();
    protected final Map<Integer, AdapterView<?>> _imageViewParentMap = new HashMap<>();
    protected final Map<Integer, Integer> _imageViewImageViewIdMap = new HashMap<>();
    protected final Map<Integer, Integer> _imageViewPositionMap = new HashMap<>();
    protected final Map<Integer, String> _imagePathMap = new HashMap<>();
    /**
     * Bound to the main looper so posted work runs on the UI thread; onDetach clears it.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());

    /**
     * Either flag set to true suppresses the automatic screen-open log in addLogForScreenOpen;
     * _tabMode can be set from the arguments in onAttach.
     */
    protected boolean _independentLogging = false;
    protected boolean _tabMode = false;

    VocApplication _vocApplication = null;
    /**
     * Stays empty until onAttach resolves it, falling back to the class's simple name.
     */
    protected String _screenId = "";

    // XORs the data with the repeating key in place
    static char[] decodeChars(char[] data, char[] key) {
        // The key index wraps independently of the data index, e.g. 5 data chars with a 2-char key
        // use key positions 0,1,0,1,0.
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    // Decodes a string once and keeps it in the cache slot
    private static String cachedString(int index, String encoded, char[] key) {
        // A slot is filled on the first call for that index, and later calls return the cached
        // value without looking at their arguments, so one index must always be paired with the
        // same encoded text and key.
        String s = DECODED_STRINGS[index];
        if (s == null) {
            char[] cs = decodeChars(encoded.toCharArray(), key);
            s = new String(cs).intern();
            DECODED_STRINGS[index] = s;
        }
        return s;
    }

    /**
     * Builds the screen-open log from the fragment arguments: three optional ints and one optional
     * string, each read from the bundle under a cached key.
     */
    private void addLogForScreenOpen() {
        String targetMessage;
        int targetType = -1;
        int targetTypeOnResult = -1;
        // -1 marks an int as absent; an argument that is present but negative is also left out of
        // the log, because only values >= 0 are written.
        int targetProductIdOnWrite = -1;

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(cachedString(2, "", new char[]{}))) {
                targetMessage = bundle.getString(cachedString(2, "", new char[]{}));
            }
            else {
                targetMessage = "";
            }
            if (bundle.containsKey(cachedString(4, "", new char[]{}))) {
                targetType = bundle.getInt(cachedString(4, "", new char[]{}));
            }
            if (bundle.containsKey(cachedString(10, "", new char[]{}))) {
                targetTypeOnResult = bundle.getInt(cachedString(10, "", new char[]{}));
            }
            if (bundle.containsKey(cachedString(11, "", new char[]{}))) {
                targetProductIdOnWrite = bundle.getInt(cachedString(11, "", new char[]{}));
            }
        }
        else {
            targetMessage = "";
        }

        // Tab pages and fragments that log on their own skip this event, so the same screen is not
        // counted twice.
        if(!(_tabMode || _independentLogging)) {
            try {
                JSONObject subContents = new JSONObject();
                if (targetType >= 0) {
                    subContents.put(cachedString(4, "", new char[]{}), targetType);
                }

                if (targetTypeOnResult >= 0) {
                    subContents.put(cachedString(10, "", new char[]{}), targetTypeOnResult);
                }

                if (targetProductIdOnWrite >= 0) {
                    subContents.put(cachedString(11, "", new char[]{}), targetProductIdOnWrite);
                }

                if (targetMessage != null && targetMessage.length() > 0) {
                    subContents.put(cachedString(2, "", new char[]{}), targetMessage);
                }

                // With no qualifying arguments the JSON object stays empty and the log carries an
                // empty string instead of "{}"; with only the type argument set to 3, contents
                // becomes a one-field object holding 3.
                String contents = "";
                if (subContents.length() > 0) {
                    contents = subContents.toString();
                }
                // Event id -1 is what marks this entry as a screen open rather than an
                // interaction.
                addLog(_screenId, -1, contents);
            } catch (JSONException e) {
                Log.d(_TAG, e.getMessage());
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            if (activity instanceof MainActivity) {
                _mainActivity = (MainActivity)activity;
            } else {
                // The error is thrown and caught straight away, so a host that is not MainActivity
                // is only logged and does not stop the attach.
                throw new AssertionError(cachedString(0, "", new char[]{}) + activity);
            }
        } catch (AssertionError e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        _vocApplication = ((VocApplication) _mainActivity.getApplication());
        _engine = _vocApplication.getEngine();

        String screenId;
        // Lookup by class simple name; a null or empty answer makes the simple name itself the
        // screen id.
        screenId = getScreenId(getClass().getSimpleName());

        if (screenId != null && screenId.length() > 0) {
            _screenId = screenId;
        }
        else {
            _screenId = getClass().getSimpleName();
        }

        Bundle bundle = getArguments();
        // Without arguments, _tabMode keeps its default of false.
        if (bundle == null) {
            return;
        }

        List<String> imLogParam;
        // Only classes whose simple name contains the cached text at slot 1 take the section
        // string from slot 2 as the first entry of this list.
        if (getClass().getSimpleName().contains(cachedString(1, "", new char[]{}))) {
            String section = bundle.getString(cachedString(2, "", new char[]{}));
            if (section != null) {
                imLogParam = new ArrayList<>();
                imLogParam.add(section);
            }
            else {
                imLogParam = null;
            }
        }
        else {
            imLogParam = null;
        }

        if (bundle.containsKey(cachedString(3, "", new char[]{}))) {
            _tabMode = bundle.getBoolean(cachedString(3, "", new char[]{}));
        }

        // A positive int under the slot 4 key is appended as text, creating the list if the
        // section step left it null.
        if (bundle.containsKey(cachedString(4, "", new char[]{}))) {
            int layliPreviewOnArticleComment = bundle.getInt(cachedString(4, "", new char[]{}));
            if (layliPreviewOnArticleComment > 0) {
                if (imLogParam == null) {
                    imLogParam = new ArrayList<>();
                }
                imLogParam.add(Integer.toString(layliPreviewOnArticleComment));
            }
        }
    }

    @Override
    public void onBackPressed() {
    	// Navigation back is delegated to the activity's fragment stack; before attach nothing
    	// happens.
    	if (_mainActivity != null) {
    		_mainActivity.popFragment();
    	}
    }

    @Override
    public void onDestroy() {
        ((VocApplication)_mainActivity.getApplication()).discardAllRequestsFrom(this);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // A null token removes every pending callback and message, so nothing posted by this
        // fragment runs after it detaches.
        _handler.removeCallbacksAndMessages(null);

        super.onDetach();
    }

    @Override
    public void onDownloadProgress(int requestId, long current, long total) {}

    @Override
    public void onException(int requestId, VocEngine.RequestType requestType, int errorCode, int errorCause,
                            final String message) {
        switch (requestType) {
            case EULA_AGREEMENT:
                // A failed agreement request removes the stored flag at slot 8, then still marks
                // the response as arrived and notifies the activity's agreement lock so anything
                // waiting on it is released.
                final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_mainActivity);
                SharedPreferences.Editor prefEditor = pref.edit();
                prefEditor.remove(cachedString(8, "", new char[]{}));
                prefEditor.apply();
                _mainActivity.setIsAgreementResponseArrived(true);
                _mainActivity.notifyAgreementLock();

                break;

            case IMAGE_DOWNLOAD:
                // A failed download clears all bookkeeping for the request id, whichever image
                // request variant created it.
                _imageViewMap.remove(requestId);
                _imageViewParentMap.remove(requestId);
                _imageViewPositionMap.remove(requestId);

                _imageViewImageViewIdMap.remove(requestId);
                _imagePathMap.remove(requestId);

                break;

             default:
                 int title = R.string.network_common_error_title;
                 int content = R.string.network_common_error_content;

                 // Error code 12 swaps in the certification error strings; every other code keeps
                 // the generic network error text.
                 switch (errorCode) {
                     case 12:
                         title = R.string.network_missing_certification_error_title;
                         content = R.string.network_missing_certification_error_content;
                         break;

                     default:
                         break;
                 }

                 // Any exception while building or showing the dialog is caught and printed, so a
                 // failed error dialog cannot throw out of the callback.
                 try {
                     AlertDialog dialog = new AlertDialog.Builder(_mainActivity)
                             .setTitle(title)
                             .setMessage(content)
                             .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int which) {
                                     dialog.dismiss();
                                 }
                             })
                             .setCancelable(true)
                             .create();
                     dialog.setCanceledOnTouchOutside(true);
                     dialog.show();
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hide and show are turned into onPause and onResume, so a fragment shown again in place
        // also logs a new screen open.
        _isHidden = hidden;
        if(_isHidden == true) {
            onPause();
        }
        else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Menu items with an action view get a click listener that forwards to
        // onOptionsItemSelected, so they respond like plain menu items. A child with the id
        // android.R.id.background receives the item title when it is a TextView and is passed to
        // the accessibility helper.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            View actionView = item.getActionView();

            if (actionView != null) {
                actionView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onOptionsItemSelected(item);
                    }
                });

                View view = actionView.findViewById(android.R.id.background);
                if (view != null) {
                    if (view instanceof TextView) {
                        ((TextView)view).setText(item.getTitle());
                    }
                    AccessibilityUtil.setAccessibilityView(getActivity(), view);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        addLogForScreenOpen();
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int responseCode,
                                 List<Map<String, Object>> message) {
        switch (requestType) {
            case IMAGE_DOWNLOAD:
                // Direct-view requests are found in _imageViewMap. A miss means a list request,
                // and then all three list maps are drained for this id.
                ImageView view = _imageViewMap.remove(requestId);
                if (view == null) {
                    AdapterView<?> parent = _imageViewParentMap.remove(requestId);
                    Integer pos = _imageViewPositionMap.remove(requestId);
                    Integer id = _imageViewImageViewIdMap.remove(requestId);
                    if (parent != null && pos != null && id != null) {
                        // Rows are located by adapter position relative to the first visible row,
                        // e.g. position 7 with first visible 5 gives child 2. A row scrolled off
                        // screen gives null and the image is not applied.
                        View child = parent.getChildAt(pos -  parent.getFirstVisiblePosition());
                        if (child != null) {
                            view = (ImageView)child.findViewById(id);
                        }
                    }
                }

                // The path is removed in both cases, so no entry for a finished request stays
                // behind even when there is no view to update.
                String fileName = _imagePathMap.remove(requestId);

                if (view != null && fileName != null) {
                    Drawable drawable = Drawable.createFromPath(fileName);
                    view.setImageDrawable(drawable);
                }

                break;

            case EULA_AGREEMENT:
                // The agreement flag defaults to false unless the first response map holds the
                // slot 7 key.
                boolean isGdprAgreed = false;

                if (message != null && message.size() > 0) {
                    Map<String, Object> map = message.get(0);
                    if (map != null && map.containsKey(cachedString(7, "", new char[]{}))) {
                        isGdprAgreed = (Boolean) map.get(cachedString(7, "", new char[]{}));
                    }
                }

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_mainActivity);
                SharedPreferences.Editor prefEditor = pref.edit();
                // Slot 8 records that an agreement response arrived, the reverse of the removal in
                // onException, and slot 7 stores the agreement value that was read.
                prefEditor.putBoolean(cachedString(8, "", new char[]{}), true);
                prefEditor.putBoolean(cachedString(7, "", new char[]{}), isGdprAgreed);
                prefEditor.apply();
                _mainActivity.setIsAgreementResponseArrived(true);
                _mainActivity.notifyAgreementLock();

                break;

            default:
                break;
        }
    }

    @Override
    public void onUploadProgress(int requestId, long current, long total) {}

    protected void performActionLink(String link) {
        _mainActivity.performActionLink(link);
    }

    protected void performActionLink(String link, Bundle args) {
        // A null or empty bundle goes through the one-argument form, so only real arguments use
        // the three-argument call with false.
        if (args != null && args.size() > 0) {
            _mainActivity.performActionLink(link, false, args);
        }
        else {
            _mainActivity.performActionLink(link);
        }
    }

    public String getScreenId(String className) {
        // Returns null before onAttach has set the application, which onAttach then treats as no
        // screen id.
        if (_vocApplication == null) {
            return null;
        }

        return _vocApplication.getScreenId(className);
    }

    protected void addLogForInteraction(final int eventId) {
        // Interaction events carry null properties, unlike the varargs addLog, which always sends
        // a JSON string.
        addLog(_screenId, eventId, null);
    }

    protected void addLog(final int eventId, final Object...keyValues) {
        JSONObject properties = new JSONObject();
        // Pairs are only read when the count is even and non-zero. Otherwise properties stays
        // empty and "{}" is still logged.
        if (keyValues != null && keyValues.length > 0 && keyValues.length % 2 == 0) {
            try {
                int key = -1;
                int val = -1;
                for (int i = 0; i < keyValues.length; i++) {
                    if (i % 2 == 0) {
                        key = i;
                    }
                    else {
                        val = i;
                    }

                    // After each odd index a key/value pair is complete and both indices reset.
                    // For ("a", 1, "b", 2) this puts a=1 and b=2, and a pair whose key is not a
                    // String is skipped.
                    if (key >= 0 && val >= 0) {
                        if (keyValues[key] instanceof String) {
                            properties.put((String)keyValues[key], keyValues[val]);
                        }

                        key = -1;
                        val = -1;
                    }
                }
            } catch (JSONException e) {
                Log.d(_TAG, e.getMessage());
            } catch (Exception e) {
                Log.d(_TAG, e.getMessage());
            }
        }

        addLog(_screenId, eventId, properties.toString());
    }

    public void addLog(String screenId, final int eventId, String properties) {
        // Before attach, log calls are dropped silently.
        if (_mainActivity != null) {
            _mainActivity.addLog(screenId, eventId, properties);
        }
    }

	protected void logProc(Object data) {
	}
	
    public void setReady() {
    }

    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        int options = actionBar.getDisplayOptions();

        // The title is only touched when the bar shows titles. The preview suffix from slot 5 is
        // added first, and in test mode the slot 6 prefix then goes before that already-suffixed
        // text.
        if ((options & ActionBar.DISPLAY_SHOW_TITLE) > 0) {
            if (_title != null) {
                if(_mainActivity.isPreview() == true) {
                    actionBar.setTitle(_title + cachedString(5, "", new char[]{}));
                }
                else {
                    actionBar.setTitle(_title);
                }
                if(DeviceInfo.isTestMode() == true) {
                    String title = String.valueOf(actionBar.getTitle());
                    actionBar.setTitle(cachedString(6, "", new char[]{}) + title);
                }
            }
            else {
                actionBar.setTitle(null);
            }
        }

        // The fragment's own custom view replaces the bar's only when one is set. Whichever custom
        // view the bar then holds is stretched to match its parent in both directions.
        if ((options & ActionBar.DISPLAY_SHOW_CUSTOM) > 0 ) {
            if (_customActionBarView != null) {
                actionBar.setCustomView(_customActionBarView);
            }

            View customView = actionBar.getCustomView();
            if (customView != null) {
                ViewGroup.LayoutParams p = customView.getLayoutParams();
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                customView.setLayoutParams(p);
            }
        }

        // Show the action bar; the support tab page hides the divider under it (the main icon page, which hid the
        // bar, and the question tab page, which hid the divider, are not in this build)
        _mainActivity.showActionBar(true);
        // The divider is hidden for QuestionTabFragment and SupportTabFragment and shown for every
        // other subclass.
        _mainActivity.showDivider(!(this instanceof QuestionTabFragment || this instanceof SupportTabFragment));
    }

    protected int request(VocEngine.RequestType requestType, Map<String, Object> param) {
        // The application takes this fragment as listener, and the returned id keys the maps
        // filled by requestImage.
        return ((VocApplication) _mainActivity.getApplication()).request(this, requestType, param);
    }

    protected int requestAgreement(Map<String, Object> param) {
        return request(VocEngine.RequestType.EULA_AGREEMENT, param);
    }

    protected int requestDownload(VocEngine.RequestType requestType, String urlPath, String targetLocalPath, boolean appendQuery) {
        return ((VocApplication)_mainActivity.getApplication()).requestDownload(this, requestType, urlPath, targetLocalPath, appendQuery);
    }

    protected void requestImage(AdapterView<?> parent, int viewId, int viewPosition, String url) {
        requestImage(parent, viewId, viewPosition, url, 0);
    }

    protected void requestImage(AdapterView<?> parent, int viewId, int viewPosition, String url, int resLoading) {
        // Needs a URL, a parent, a non-zero view id and a position >= 0; otherwise the call does
        // nothing.
        if (url != null && parent != null && viewId != 0 && viewPosition >= 0) {
            View child = parent.getChildAt(viewPosition -  parent.getFirstVisiblePosition());
            ImageView view = null;
            if (child != null) {
                view = (ImageView) child.findViewById(viewId);
            }
            
            String localPath = _engine.getLocalResourcePathFromUrl(url, true);

            File localFile = new File(localPath);
            // A cached file that decodes is shown at once when its row is visible. One that does
            // not decode is deleted and the delete result logged, and the code goes on to request
            // a fresh download.
            if (localFile.exists() && localFile.isFile()) {
                Drawable drawable = Drawable.createFromPath(localPath);
                if (drawable != null) {
                    if (view != null) {
                        view.setImageDrawable(drawable);
                        return;
                    }
                }
                else {
                    boolean result = localFile.delete();
                    Log.d(FragmentBase.class.getSimpleName(), cachedString(9, "", new char[]{}) + result);
                }
            }

            // 0, the default from the four-argument overload, means no placeholder drawable.
            if (resLoading > 0 ) {
                if (view != null) {
                    view.setImageDrawable(_mainActivity.getResources().getDrawable(resLoading));
                }
            }

            // The row is tracked by parent, view id and position rather than by ImageView, so
            // onServerResponse can find whichever row view shows that position when the download
            // finishes.
            int requestId = requestDownload(VocEngine.RequestType.IMAGE_DOWNLOAD, url, localPath, false);
            _imageViewParentMap.put(requestId, parent);
            _imageViewImageViewIdMap.put(requestId, viewId);
            _imageViewPositionMap.put(requestId, viewPosition);
            _imagePathMap.put(requestId, localPath);

        }
    }
	
    protected void requestImage(ImageView view, String url) {
        requestImage(view, url ,0);
    }

    protected void requestImage(ImageView view, String url, int resLoading) {
        if (url != null && view != null) {
            String filePath = _engine.getLocalResourcePathFromUrl(url, true);
            File localFile = null;
            if ( filePath != null ) {
                localFile = new File(filePath);
                if (localFile != null && localFile.exists() && localFile.isFile()) {
                    // Measuring with 0,0 means an unspecified measure spec, giving the view's own
                    // desired size for the sampled decode.
                    view.measure(0, 0);
                    Bitmap bitmap = Utility.decodeSampledBitmapFromResource(filePath, view.getMeasuredWidth(), view.getMeasuredHeight());
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                        return;
                    }
                    else {
                        // A cached file that does not decode is deleted so the download below can
                        // replace it, and the delete result is logged.
                        boolean result = localFile.delete();
                        Log.d(FragmentBase.class.getSimpleName(), cachedString(9, "", new char[]{}) + result);
                    }
                }
            }
            if (resLoading > 0) {
            	view.setImageDrawable(_mainActivity.getResources().getDrawable(resLoading));
            }

            int	requestId = requestDownload(VocEngine.RequestType.IMAGE_DOWNLOAD, url, filePath, false);
            // The view itself is stored here, which onServerResponse checks before falling back to
            // the list maps.
            _imageViewMap.put(requestId, view);
            _imagePathMap.put(requestId, filePath);


        }
    }

    public void showNetworkErrorDialog() {
        _mainActivity.showNetworkErrorDialog();
    }

    public void updateContents() {
    }
}
