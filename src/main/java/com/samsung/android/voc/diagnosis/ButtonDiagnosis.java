/*
 * Runs a guided hardware-button test that walks the user through volume up, volume down, power,
 * recent apps or menu, home and back, one step at a time. onCreateDetailView inflates the screen
 * and installs a key listener, and updateDetail then posts handleKeyCode(0) to start the first
 * step. Each released key is recorded in _handledKeyCodeSet and passed to handleKeyCode, which
 * advances only when _lastKeyCode shows the previous step was reached. postNextStepDelayed arms a
 * CountdownRunnable for each step, and when it runs out it forces the step forward, so the test
 * always reaches the result screen. While power, recent apps, menu or home is the expected key,
 * the window manager is asked to deliver it to this app, and onPause hands these keys back.
 */
package com.samsung.android.voc.diagnosis;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.IWindowManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.MainActivity;
import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ButtonDiagnosis extends DiagnosisBase
{
    static final String _TAG            = ButtonDiagnosis.class.getSimpleName();

    // Lazily decoded strings
    public static final String[] stringCache = new String[11];

    /**
     * A step times out on the sixth countdown run, about six seconds after it was armed, because
     * CountdownRunnable only fires once _secCount has already reached this value.
     */
    protected static final int    TIME_OUT_COUNT       = 5; // 5 seconds
    protected static final int    SECOND               = 1000;      // 1 second
    /**
     * Static, so one countdown value is shared by every instance; postNextStepDelayed resets it to
     * 0 and CountdownRunnable increments it.
     */
    protected static int _secCount             = 0;

    /**
     * Used only by requestSystemKeyEvent, to claim or release system keys for _componentName.
     */
    protected IWindowManager   _windowManager;
    protected ComponentName    _componentName;

    protected View             _detailView;
    protected ViewGroup        _testLayout;
    protected ViewGroup        _resultLayout;
    /**
     * Six markers, one per step, shown one at a time by showTouchPoint; updateDetail makes the
     * first one visible.
     */
    protected View             _touchPointLayout1;
    protected View             _touchPointLayout2;
    protected View             _touchPointLayout3;
    protected View             _touchPointLayout4;
    protected View             _touchPointLayout5;
    protected View             _touchPointLayout6;
    protected ImageView        _backgroundPhoneImageView;
    protected TextView         _messageTextViewStep;
    /**
     * The pending countdown, kept so postNextStepDelayed can cancel it before arming another;
     * CountdownRunnable clears it when it fires.
     */
    protected Runnable         _lastRunnable;
    /**
     * Last step reached: -1 before the test starts, 0 after the start step, then the key code of
     * each completed step, with MENU stored as APP_SWITCH.
     */
    protected int              _lastKeyCode        = -1;

    /**
     * Every key code released while the detail view has focus, with MENU folded into APP_SWITCH;
     * steps forced by the timeout add nothing here, so their buttons are reported as needing
     * inspection.
     */
    protected final Set<Integer> _handledKeyCodeSet = new HashSet<>();

    TextView _ticTocView;
    /**
     * Prefix shown before the remaining seconds in the countdown view.
     */
    String TICTOC_DEFAULT_TEXT;

    private View _selfDiagnoseButton;
    private View _selfDiagnoseButtonFail;
    /**
     * Key expected by the current step; the key listener consumes it when it is volume up, volume
     * down or back, and 0 means no step is pending.
     */
    private int _nextKeyCode         = 0;
    private ViewGroup _failGuideLayout = null;

    public ButtonDiagnosis(Context context)
    {
        // TALKBACK is the only pre-check listed for this diagnosis.
        super(context, context.getString(R.string.button), R.drawable.self_diagnose_btn_button);
        // Each cached string is decoded once with xorDecode, interned, and reused by later
        // constructions through the static cache.
        String tictocText = stringCache[0];
        if (tictocText == null)
        {
            tictocText = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            stringCache[0] = tictocText;
        }
        TICTOC_DEFAULT_TEXT = tictocText;
        _preCheckList = new ArrayList<DiagnosisBase.DiagnosisPreCheck>();
        _preCheckList.add(DiagnosisPreCheck.TALKBACK);
    }

    /**
     * XORs each char with the key, wrapping the key index back to 0 past its end, so a 3-char key
     * is applied as key[0], key[1], key[2], key[0] and so on. The array is changed in place and
     * returned; empty input returns at once, while an empty key with non-empty input throws
     * ArrayIndexOutOfBoundsException.
     */
    static char[] xorDecode(char[] chars, char[] key)
    {
        for (int i = 0, index = 0; i < chars.length; i++, index++)
        {
            if (index >= key.length)
            {
                index = 0;
            }
            chars[i] = (char) (key[index] ^ chars[i]);
        }
        return chars;
    }

    /**
     * Moves the marker from one layout to the next when keyCode follows _lastKeyCode in the test
     * order. It runs before handleKeyCode updates _lastKeyCode, so it compares against the
     * previous step; a key pressed out of order leaves the markers as they are, and the back step
     * moves none.
     */
    private void showTouchPoint(int keyCode)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (_lastKeyCode == 0)
            {
                _touchPointLayout1.setVisibility(View.GONE);
                _touchPointLayout2.setVisibility(View.VISIBLE);
            }
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (_lastKeyCode == KeyEvent.KEYCODE_VOLUME_UP)
            {
                _touchPointLayout2.setVisibility(View.GONE);
                _touchPointLayout3.setVisibility(View.VISIBLE);
            }
            break;
        case KeyEvent.KEYCODE_POWER:
            if (_lastKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            {
                _touchPointLayout3.setVisibility(View.GONE);
                _touchPointLayout4.setVisibility(View.VISIBLE);
            }
            break;
        // MENU and APP_SWITCH both count as the fourth button.
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_APP_SWITCH:
            if (_lastKeyCode == KeyEvent.KEYCODE_POWER)
            {
                _touchPointLayout4.setVisibility(View.GONE);
                _touchPointLayout5.setVisibility(View.VISIBLE);
            }
            break;
        case KeyEvent.KEYCODE_HOME:
            // Checking APP_SWITCH alone also covers the MENU path, since handleKeyCode stores MENU
            // as APP_SWITCH.
            if (_lastKeyCode == KeyEvent.KEYCODE_APP_SWITCH)
            {
                _touchPointLayout5.setVisibility(View.GONE);
                _touchPointLayout6.setVisibility(View.VISIBLE);
            }
            break;
        case KeyEvent.KEYCODE_BACK:
            if (_lastKeyCode == KeyEvent.KEYCODE_HOME)
            {
            }
            break;
        }
    }

    /**
     * Advances the test by one step when keyCode is the step after _lastKeyCode, and otherwise
     * changes nothing beyond showTouchPoint; 0 starts the test and BACK finishes it. A taken step
     * sets the prompt, arms the timer for the next key and switches which system keys are routed
     * here. It is reached both from real key releases and from CountdownRunnable on timeout, so
     * the key may never have been pressed.
     */
    protected void handleKeyCode(int keyCode)
    {
        _context.getResources().getDisplayMetrics();
        String messageText = "";
        // Visibility applied to the test views and the result view when a step is taken
        int testVisibility = View.VISIBLE;
        int resultVisibility = View.GONE;
        // Only a taken step touches the views and _lastKeyCode, so a repeated or out-of-order key
        // leaves the test where it is.
        boolean stepTaken = false;
        showTouchPoint(keyCode);

        switch (keyCode)
        {
        case KeyEvent.KEYCODE_HOME:
            if (_lastKeyCode == KeyEvent.KEYCODE_APP_SWITCH)
            {
                messageText = _context.getResources().getString(R.string.button_test_cancle);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_bottom));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_BACK);
                // HOME is no longer expected, so it is handed back to the system.
                requestSystemKeyEvent(KeyEvent.KEYCODE_HOME, false);
            }
            break;
        case KeyEvent.KEYCODE_APP_SWITCH:
        case KeyEvent.KEYCODE_MENU:
            if (_lastKeyCode == KeyEvent.KEYCODE_POWER)
            {
                messageText = _context.getResources().getString(R.string.button_test_home);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_bottom));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_HOME);
                // Release the keys of the finished step and claim HOME, the next expected key.
                requestSystemKeyEvent(KeyEvent.KEYCODE_APP_SWITCH, false);
                requestSystemKeyEvent(KeyEvent.KEYCODE_MENU, false);
                requestSystemKeyEvent(KeyEvent.KEYCODE_HOME, true);
            }
            break;
        case KeyEvent.KEYCODE_POWER:
            if (_lastKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            {
                messageText = _context.getResources().getString(R.string.button_test_menu);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_bottom));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_APP_SWITCH);
                // Release POWER and claim both APP_SWITCH and MENU, because either key completes
                // the next step.
                requestSystemKeyEvent(KeyEvent.KEYCODE_POWER, false);
                requestSystemKeyEvent(KeyEvent.KEYCODE_APP_SWITCH, true);
                requestSystemKeyEvent(KeyEvent.KEYCODE_MENU, true);
            }
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (_lastKeyCode == KeyEvent.KEYCODE_VOLUME_UP)
            {
                messageText = _context.getResources().getString(R.string.button_test_power);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_top));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_POWER);
                // The power step comes next, so POWER is claimed now.
                requestSystemKeyEvent(KeyEvent.KEYCODE_POWER, true);
            }
            break;
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (_lastKeyCode == 0)
            {
                messageText = _context.getResources().getString(R.string.button_test_volume_down);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_top));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_VOLUME_DOWN);
            }
            break;
        // 0 is the start signal posted by updateDetail; it is accepted only from the initial -1
        // state, so a second start does nothing.
        case 0:
            if (_lastKeyCode == -1)
            {
                messageText = _context.getResources().getString(R.string.button_test_volume_up);
                _backgroundPhoneImageView.setBackground(
                        _context.getResources().getDrawable(R.drawable.self_diagnose_button_phone_top));
                stepTaken = true;

                postNextStepDelayed(KeyEvent.KEYCODE_VOLUME_UP);
                updateTestResultMessage(R.string.processing);
            }

            break;
        case KeyEvent.KEYCODE_BACK:
            if (_lastKeyCode == KeyEvent.KEYCODE_HOME)
            {
                // The final step swaps the test layout and countdown for the result layout.
                testVisibility = View.GONE;
                resultVisibility = View.VISIBLE;

                TextView tv = null;

                // Each row reads normal in color y when its key was recorded, otherwise
                // need-inspection in color tbr; the menu row checks APP_SWITCH because MENU is
                // stored under it.
                tv = (TextView) _resultLayout.findViewById(R.id.volumeUpTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_UP) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_UP) ? R.color.y : R.color.tbr));

                tv = (TextView) _resultLayout.findViewById(R.id.volumeDownTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_DOWN) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_DOWN) ? R.color.y : R.color.tbr));

                tv = (TextView) _resultLayout.findViewById(R.id.powerTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_POWER) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_POWER) ? R.color.y : R.color.tbr));

                tv = (TextView) _resultLayout.findViewById(R.id.menuTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_APP_SWITCH) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_APP_SWITCH) ? R.color.y : R.color.tbr));

                tv = (TextView) _resultLayout.findViewById(R.id.homeTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_HOME) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_HOME) ? R.color.y : R.color.tbr));

                tv = (TextView) _resultLayout.findViewById(R.id.cancelTextView);
                tv.setText(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_BACK) ? R.string.normal : R.string.need_to_inspection_btn);
                tv.setTextColor(_context.getResources().getColor(_handledKeyCodeSet.contains(KeyEvent.KEYCODE_BACK) ? R.color.y : R.color.tbr));

                // Pass needs all six keys; for example a timed-out power step leaves POWER
                // unrecorded and shows the fail button and guide.
                if (_handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_UP) &&
                    _handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_DOWN) &&
                    _handledKeyCodeSet.contains(KeyEvent.KEYCODE_POWER) &&
                    _handledKeyCodeSet.contains(KeyEvent.KEYCODE_APP_SWITCH) &&
                    _handledKeyCodeSet.contains(KeyEvent.KEYCODE_HOME) &&
                    _handledKeyCodeSet.contains(KeyEvent.KEYCODE_BACK))
                {
                    _selfDiagnoseButton.setVisibility(View.VISIBLE);
                    _selfDiagnoseButtonFail.setVisibility(View.GONE);
                    _failGuideLayout.setVisibility(View.GONE);
                } else {
                    _selfDiagnoseButton.setVisibility(View.GONE);
                    _selfDiagnoseButtonFail.setVisibility(View.VISIBLE);
                    _failGuideLayout.setVisibility(View.VISIBLE);
                }
                stepTaken = true;

                // 0 cancels the countdown without arming another, and clearing _nextKeyCode stops
                // the listener from consuming keys.
                postNextStepDelayed(0);
                _nextKeyCode = 0;

                updateTestResultMessage((_handledKeyCodeSet.size() >= 6) ? R.string.normal :
                    R.string.need_to_inspection_btn);
            }
        default:
            break;
        }

        if (stepTaken)
        {
            _messageTextViewStep.setText(messageText);
            _testLayout.setVisibility(testVisibility);
            _ticTocView.setVisibility(testVisibility);
            _resultLayout.setVisibility(resultVisibility);

            // MENU is stored as APP_SWITCH so the HOME step, which checks for APP_SWITCH, accepts
            // either key.
            _lastKeyCode = (keyCode == KeyEvent.KEYCODE_MENU) ? KeyEvent.KEYCODE_APP_SWITCH : keyCode;
        }
    }

    /**
     * Builds the test screen: clears earlier results, takes focus so key events reach the view,
     * wires the key listener, looks up the window manager and child views, and schedules the first
     * step through updateDetail. Returns null without starting when a checked view is missing.
     */
    @Override
    public View onCreateDetailView(ViewGroup parent)
    {
        _handledKeyCodeSet.clear();

        View detailView = LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_detail_button, parent, false);

        // The view must be focusable and focused, or its OnKeyListener receives no key events.
        detailView.setFocusableInTouchMode(true);
        detailView.requestFocus();

        detailView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only releases are recorded and handled, so a held key counts once per release.
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        _handledKeyCodeSet.add(KeyEvent.KEYCODE_APP_SWITCH);
                    } else {
                        _handledKeyCodeSet.add(keyCode);
                    }

                    handleKeyCode(keyCode);
                }
                // Consuming the expected volume or back key keeps it from changing the volume or
                // leaving the screen; the check uses _nextKeyCode as it stands after any
                // handleKeyCode call above.
                if (keyCode == _nextKeyCode && (_nextKeyCode == KeyEvent.KEYCODE_VOLUME_UP || _nextKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN || _nextKeyCode == KeyEvent.KEYCODE_BACK)) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        String serviceName = stringCache[1];
        if (serviceName == null)
        {
            serviceName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            stringCache[1] = serviceName;
        }
        _windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService(serviceName));
        // System key requests name MainActivity in this package as the receiving component.
        _componentName = new ComponentName(_context.getPackageName(), MainActivity.class.getName());

        _testLayout                 = (ViewGroup) detailView.findViewById(R.id.testLayout);
        _resultLayout               = (ViewGroup) detailView.findViewById(R.id.resultLayout);
        _backgroundPhoneImageView   = (ImageView) detailView.findViewById(R.id.backgroundPhoneImageView);
        _touchPointLayout1          = detailView.findViewById(R.id.touchPointLayout1);
        _touchPointLayout2          = detailView.findViewById(R.id.touchPointLayout2);
        _touchPointLayout3          = detailView.findViewById(R.id.touchPointLayout3);
        _touchPointLayout4          = detailView.findViewById(R.id.touchPointLayout4);
        _touchPointLayout5          = detailView.findViewById(R.id.touchPointLayout5);
        _touchPointLayout6          = detailView.findViewById(R.id.touchPointLayout6);
        _messageTextViewStep        = (TextView) detailView.findViewById(R.id.messageTextViewStep);
        _selfDiagnoseButton         = detailView.findViewById(R.id.selfDiagnoseButton);
        _selfDiagnoseButtonFail     = detailView.findViewById(R.id.selfDiagnoseButtonFail);

        _ticTocView = (TextView) detailView.findViewById(R.id.ticTocView);
        // Shows the full count minus whatever the static _secCount still holds from an earlier
        // run.
        _ticTocView.setText(TICTOC_DEFAULT_TEXT + Integer.toString(TIME_OUT_COUNT - _secCount));

        // getClass on a null reference throws NullPointerException, which is how a missing view is
        // detected; the method then returns before _lastKeyCode and _detailView are set.
        try
        {
            _backgroundPhoneImageView.getClass();
            _touchPointLayout1.getClass();
            _messageTextViewStep.getClass();
        }
        catch (NullPointerException ex)
        {
            String message = stringCache[2];
            if (message == null)
            {
                message = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[2] = message;
            }
            Log.d(_TAG, message);
            return null;
        }

        // Reset to -1 so handleKeyCode accepts the start signal 0.
        _lastKeyCode = -1;

        _detailView = detailView;

        _failGuideLayout = (ViewGroup) _detailView.findViewById(R.id.failGuideLayout);
        TextView moreButton = (TextView) _detailView.findViewById(R.id.moreTextView);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showFailGuidePopUpWindow(_failGuideLayout);
            }
        });

        // Posted, not run directly, so the first step runs after this view has been returned.
        updateDetail();

        return detailView;
    }

    /**
     * Stops the countdown and hands every claimed system key back, then clears the result text if
     * it still reads processing, so an unfinished run leaves no in-progress status.
     */
    @Override
    public void onPause()
    {
        postNextStepDelayed(0);
        requestSystemKeyEvent(KeyEvent.KEYCODE_HOME, false);
        requestSystemKeyEvent(KeyEvent.KEYCODE_POWER, false);
        requestSystemKeyEvent(KeyEvent.KEYCODE_APP_SWITCH, false);
        requestSystemKeyEvent(KeyEvent.KEYCODE_MENU, false);
        if (Objects.equals(_context.getString(R.string.processing), String.valueOf(_resultTextView.getText())))
        {
            _resultTextView.setText(null);
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Cancels any pending countdown, then for a non-zero key records it as expected, resets the
     * shared counter to 0, shows the full count and posts a new CountdownRunnable one SECOND
     * later. Passing 0 only cancels and leaves _nextKeyCode unchanged.
     */
    protected void postNextStepDelayed(int nextKeyCode)
    {
        if (_lastRunnable != null) {
            _handler.removeCallbacks(_lastRunnable);
            _lastRunnable = null;
        }

        if(0 != nextKeyCode) {
            _nextKeyCode = nextKeyCode;

            // Timer count 5~0
            _lastRunnable = new CountdownRunnable(this, nextKeyCode);
            _secCount = 0;
            _ticTocView.setText(TICTOC_DEFAULT_TEXT + Integer.toString(TIME_OUT_COUNT - _secCount));
            _handler.postDelayed(_lastRunnable, SECOND);
        }
    }


    /**
     * Forwards the claim or release to the window manager only for HOME, POWER, MENU and
     * APP_SWITCH; other codes are ignored. A RemoteException is logged and swallowed, so the test
     * carries on.
     */
    protected void requestSystemKeyEvent(int keyCode, boolean request)
    {
        try
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_APP_SWITCH:
                _windowManager.requestSystemKeyEvent(keyCode, _componentName, request);
                break;
            }
        }
        catch (RemoteException e)
        {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Adds a nested map of six booleans, one per button, only when the base results already hold
     * the check key; each flag is true when that key was recorded, with MENU counted under
     * APP_SWITCH.
     */
    @Override
    public void saveDiagnosisResultDetail()
    {
        super.saveDiagnosisResultDetail();

        String checkKey = stringCache[3];
        if (checkKey == null)
        {
            checkKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            stringCache[3] = checkKey;
        }
        if (_diagnosisResultMap.containsKey(checkKey))
        {
            Map<String, Object> detailResultMap = new HashMap<String, Object>();

            String key = stringCache[4];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[4] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_UP));

            key = stringCache[5];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[5] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_VOLUME_DOWN));

            key = stringCache[6];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[6] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_POWER));

            key = stringCache[7];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[7] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_APP_SWITCH));

            key = stringCache[8];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[8] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_HOME));

            key = stringCache[9];
            if (key == null)
            {
                key = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[9] = key;
            }
            detailResultMap.put(key, _handledKeyCodeSet.contains(KeyEvent.KEYCODE_BACK));

            String resultKey = stringCache[10];
            if (resultKey == null)
            {
                resultKey = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                stringCache[10] = resultKey;
            }
            _diagnosisResultMap.put(resultKey, detailResultMap);
        }
    }

    /**
     * The posted runnable exits if _detailView is still null, as after an early return from
     * onCreateDetailView; otherwise it runs the start step and shows the first marker.
     */
    protected void updateDetail()
    {
        _handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    _detailView.getClass();
                }
                catch (NullPointerException ex)
                {
                    return;
                }

                handleKeyCode(0);

                _touchPointLayout1.setVisibility(View.VISIBLE);
            }
        });
    }
}
