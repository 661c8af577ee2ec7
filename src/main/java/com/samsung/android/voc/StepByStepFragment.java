/*
 * Shows a step-by-step troubleshooting flow as a growing column of bubble views inside a scroll
 * view, one view per step. The flow starts with a document taken from the engine, or requested
 * from the server when it is not cached. loadContents then hands the document's action link to
 * performActionLink, which turns a matching link into addStep. Each answer button dims its step,
 * follows its links after a 533 ms delay and may append a check, success or fail step. The shared
 * state is the step history, the answer counter, the category id and a one-shot flag that
 * suppresses auto-scrolling.
 */
package com.samsung.android.voc;

import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.DocumentBase;
import com.samsung.android.voc.engine.StepByStepDocument;
import com.samsung.android.voc.engine.StepByStepHistory;
import com.samsung.android.voc.engine.StepDocument;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;

public class StepByStepFragment extends FragmentBase {
    // Caches of the decoded string constants
    public static final String[] _decodedStrings = new String[11];
    /**
     * Each of these single-slot caches holds one string used to build a link or to test a link
     * host in the answer and fail-step handlers.
     */
    private static final String[] _searchLinkStrings = new String[1];
    private static final String[] _askLinkStrings = new String[1];
    private static final String[] _answerHostStrings = new String[1];
    private static final String[] _answerQueryStrings = new String[1];

    protected final static String _TAG = StepByStepFragment.class.getSimpleName();

    /**
     * Document id read from the fragment arguments in onCreateView; it is also the id given to a
     * new StepByStepHistory.
     */
    protected int _id;
    /**
     * Parent id of the loaded document, set in loadContents and appended to both fail-step links,
     * so loadContents must run before any fail-step button is clicked.
     */
    protected int _categoryId;
    protected ViewGroup _progressLayout;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;

    protected View _rootView;

    protected ViewGroup _stepsLayout;
    protected ScrollView _scrollView;

    /**
     * Stays null until the first answer click in addStep creates it; onDestroy and the ask button
     * check for null before using it.
     */
    protected StepByStepHistory _stepByStepHistory;
    /**
     * Built once in createAnimations and started on every new step view, so onCreateView must call
     * createAnimations before any step is added.
     */
    protected AnimationSet _bubbleAnimation;
    protected Animation _fadeInAnimation;
    protected Animation _fadeOutAnimation;

    /**
     * Counts the answer clicks in addStep; while it is 0 the next click creates and registers a
     * fresh history.
     */
    protected int _lastStepSequence;

    /**
     * One-shot flag: the next layout change of the steps column clears it instead of scrolling to
     * the bottom.
     */
    protected boolean _isFailStep;

    /**
     * XORs data in place with the key, repeating the key cyclically, and returns the same array;
     * with a key of 3 chars and data of 5, the key indices used are 0, 1, 2, 0, 1.
     */
    static char[] xorChars(char[] data, char[] key) {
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

    // Decodes the string once and keeps it in the given cache slot
    static String cachedString(String[] cache, int index, String data, char[] key) {
        // An empty slot is decoded and interned once; later calls return the stored value and
        // ignore the data and key they are given.
        String s = cache[index];
        if (s == null) {
            s = new String(xorChars(data.toCharArray(), key)).intern();
            cache[index] = s;
        }
        return s;
    }

    /**
     * Appends a yes/no question step; nextStepLink is tried on "no", and previous says the step
     * just before this one also gets dimmed.
     */
    protected void addCheckStep(String nextStepLink, boolean previous){
        LayoutInflater inflater = (LayoutInflater)_mainActivity.getSystemService(cachedString(_decodedStrings, 10, "", new char[]{}));

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.listitem_step, _stepsLayout, false);
        View delimiterView = stepView.findViewById(R.id.delimiter);
        if (stepView.getChildCount() == 0) {
            delimiterView.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.selfBubbleLayout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.stepTitleTextView);
        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.buttonLayout);

        titleTextView.setText(R.string.pass_problem_question);

        Button button1 = (Button) inflater.inflate(R.layout.view_answer_button, buttonLayout, false);
        Button button2 = (Button) inflater.inflate(R.layout.view_answer_button, buttonLayout, false);
        button1.setText(R.string.faq_list_answer_positive);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(0);

                // With previous set, the newest child is this check step, so the child at length-2
                // is the step it follows; n = -1 matches no button, so all of that step's buttons
                // are faded.
                if(previous){
                    int length = _stepsLayout.getChildCount();

                    ViewGroup stepView = (ViewGroup) _stepsLayout.getChildAt(length-2);
                    dimStep(stepView, -1);
                }


                // This refers to the check step itself, because the stepView declared above exists
                // only inside the if block; index 0 keeps the "yes" button at full opacity.
                dimStep(stepView, 0);

                addSuccessStep();
            }
        });
        buttonLayout.addView(button1);

        button2.setText(R.string.faq_list_answer_negative);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(1);

                if(previous){
                    int length = _stepsLayout.getChildCount();
                    ViewGroup stepView = (ViewGroup) _stepsLayout.getChildAt(length-2);
                    dimStep(stepView, -1);
                }


                dimStep(stepView, 1);

                // Calling getClass on a null link throws NullPointerException, so a missing next
                // link ends the flow with the fail step.
                try{
                    nextStepLink.getClass();
                }catch(NullPointerException e){
                    addFailStep();
                    return;
                }

                // The link is followed only if it names an existing STEP document; otherwise the
                // fail step is shown.
                if (checkNextStep(nextStepLink)) {
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            performActionLink(nextStepLink);
                        }
                    }, 533);
                } else {
                    addFailStep();
                }
            }
        });
        buttonLayout.addView(button2);

        // Unlike the fail and success steps, this one is added at once, with no 533 ms delay.
        _stepsLayout.addView(stepView);

        selfBubbleLayout.startAnimation(_bubbleAnimation);
        buttonLayout.startAnimation(_fadeInAnimation);
        titleTextView.startAnimation(_fadeInAnimation);
    }

    /**
     * Appends the closing step shown when no further step applies; it offers two buttons that
     * leave the flow with a link built from _categoryId.
     */
    protected void addFailStep(){
        LayoutInflater inflater = (LayoutInflater)_mainActivity.getSystemService(cachedString(_decodedStrings, 10, "", new char[]{}));

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.listitem_step, _stepsLayout, false);
        View delimiterView = stepView.findViewById(R.id.delimiter);
        if (stepView.getChildCount() == 0) {
            delimiterView.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.selfBubbleLayout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.stepTitleTextView);
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.buttonLayout);

        titleTextView.setText(R.string.step_end_step);

        Button button1 = (Button) inflater.inflate(R.layout.view_answer_button, buttonLayout, false);
        Button button2 = (Button) inflater.inflate(R.layout.view_answer_button, buttonLayout, false);
        button1.setText(R.string.faq_end_step_button_text_search);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(2);

                // Set before following the link so that the next layout change does not scroll the
                // column to the bottom.
                _isFailStep = true;
                performActionLink(cachedString(_searchLinkStrings, 0, "", new char[]{}) + _categoryId);
            }
        });
        buttonLayout.addView(button1);

        button2.setText(R.string.faq_end_step_button_text_ask);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLogForInteraction(3);

                _isFailStep = true;
                // The history exists only if an answer was clicked earlier; it is registered with
                // the engine and enabled before the ask link is followed.
                if (_stepByStepHistory != null) {
                    _engine.setStepByStepHistory(_stepByStepHistory);
                    _stepByStepHistory.setEnable(true);
                }

                performActionLink(cachedString(_askLinkStrings, 0, "", new char[]{}) + _categoryId);
            }
        });
        buttonLayout.addView(button2);

        // The view is attached only after 533 ms, which outlasts the 466 ms taken by the bubble
        // and fade animations of the step above.
        _handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                _stepsLayout.addView(stepView);

                selfBubbleLayout.startAnimation(_bubbleAnimation);
                buttonLayout.startAnimation(_fadeInAnimation);
                titleTextView.startAnimation(_fadeInAnimation);
            }
        }, 533);
    }

    /**
     * Renders one STEP document as a bubble with one button per answer and wires each button to
     * dim the step, follow the answer's links and record the choice in the history.
     */
    protected void addStep(StepDocument step) {
        if (step == null || step.getType() != VocEngine.DocumentType.STEP) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater)_mainActivity.getSystemService(cachedString(_decodedStrings, 10, "", new char[]{}));

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.listitem_step, _stepsLayout, false);
        final View delimiterView = stepView.findViewById(R.id.delimiter);
        if (stepView.getChildCount() == 0) {
            delimiterView.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.selfBubbleLayout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.stepTitleTextView);
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.buttonLayout);

        // The description is rendered as HTML, and the link movement method makes links in it
        // clickable.
        if (step.getDescription() != null) {
            titleTextView.setText(Html.fromHtml(step.getDescription()));
            titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        final List<StepDocument.Answer> answerList = step.getAnswerList();
        if (answerList != null && answerList.size() > 0) {
            int index = 0;

            while (index < answerList.size()) {

                final StepDocument.Answer answer = answerList.get(index);

                // A single answer without an action link gets no button; the check step added at
                // the end of this method takes its place.
                if (answer.getActionLink() == null && answerList.size() == 1) {
                    buttonLayout.setVisibility(View.GONE);
                    break;
                }

                final Button btn = (Button) inflater.inflate(R.layout.view_answer_button, buttonLayout, false);
                btn.setText(answer.getActionTitle());

                {
                    // The index is copied into a final local so the click handler can pass it to
                    // dimStep and to the history.
                    final int finalIndex = index;
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addLogForInteraction(4);
                            dimStep(stepView, finalIndex);
                            String actionLink = answer.getActionLink();
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The action description, when present, is URL-encoded and
                                    // added to the action link as a query after a cached prefix;
                                    // with no description, null is passed as the query.
                                    performActionLink(Utility.getUriStringWithQuery(actionLink, answer.getActionDescription() != null ? cachedString(_answerQueryStrings, 0, "", new char[]{}) + Utility.urlEncode(answer.getActionDescription()) : null));
                                }
                            }, 533);

                            String actionLinkHost = null;
                            if (actionLink != null) {
                                Uri uri = Uri.parse(actionLink.trim());
                                if (uri != null) {
                                    actionLinkHost = uri.getHost();
                                }
                            }

                            final String additionalLink = answer.getAdditionalLink();

                            // When the action link's host equals this cached host, a check step
                            // (not tied to the previous one) is added with the additional link;
                            // any other host or a null host follows the additional link after 533
                            // ms instead.
                            if (actionLinkHost != null && actionLinkHost.equals(cachedString(_answerHostStrings, 0, "\u4d2e\u3d9c\u6bcc\u4b1e\u3353\u3e5d\u7528\u6bae", new char[]{}))) {
                                addCheckStep(additionalLink, false);
                            } else {
                                _handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        performActionLink(additionalLink);
                                    }
                                }, 533);
                            }

                            // The first click creates the history for this document and registers
                            // it with the engine; later clicks reuse it, and proceedStep below
                            // depends on this having happened.
                            if (_lastStepSequence == 0) {
                                _stepByStepHistory = new StepByStepHistory(_id);
                                _engine.setStepByStepHistory(_stepByStepHistory);
                            }

                            _stepByStepHistory.proceedStep(step.getId(), finalIndex);
                            _lastStepSequence++;

                            // When both the action link and the additional link are null, nothing
                            // else would continue the flow, so the fail step is appended.
                            try {
                                actionLink.getClass();
                            } catch (NullPointerException e) {
                                try {
                                    additionalLink.getClass();
                                } catch (NullPointerException e1) {
                                    addFailStep();
                                }
                            }
                        }
                    });
                }
                buttonLayout.addView(btn);

                index++;
            }
        }

        // The delimiter is hidden on the first step only, so no separator appears above the top
        // bubble.
        if (_stepsLayout.getChildCount() == 0) {
            delimiterView.setVisibility(View.GONE);
        }
        _stepsLayout.addView(stepView);

        selfBubbleLayout.startAnimation(_bubbleAnimation);
        buttonLayout.startAnimation(_fadeInAnimation);
        titleTextView.startAnimation(_fadeInAnimation);

        // A step with no answers is followed at once by a check step with no next link, so a "no"
        // there leads straight to the fail step.
        if(answerList == null || answerList.size() == 0){
            buttonLayout.setVisibility(View.GONE);
            addCheckStep(null, true);

        }else if(answerList.size() == 1){
            // A single answer with only an additional link had its button hidden in the loop
            // above; its additional link becomes the "no" target of the check step instead.
            StepDocument.Answer oneAnswer = answerList.get(0);
            String additionalLink = oneAnswer.getAdditionalLink();
            if(additionalLink != null && oneAnswer.getActionLink() == null){
                addCheckStep(additionalLink, true);
            }
        }
    }

    /**
     * Appends the closing step shown after a "yes" on a check step; it has no buttons and appears
     * after 533 ms.
     */
    protected void addSuccessStep(){
        LayoutInflater inflater = (LayoutInflater)_mainActivity.getSystemService(cachedString(_decodedStrings, 10, "", new char[]{}));

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.listitem_step, _stepsLayout, false);
        View delimiterView = stepView.findViewById(R.id.delimiter);
        if (stepView.getChildCount() == 0) {
            delimiterView.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.selfBubbleLayout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.stepTitleTextView);
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.buttonLayout);

        titleTextView.setText(R.string.diagnosis_end);

        buttonLayout.setVisibility(View.GONE);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _stepsLayout.addView(stepView);

                selfBubbleLayout.startAnimation(_bubbleAnimation);
                titleTextView.startAnimation(_fadeInAnimation);
            }
        }, 533);
    }

    /**
     * Returns true only when the link's step-id query parameter names a document that the engine
     * holds with type STEP; a missing parameter looks up id 0.
     */
    protected boolean checkNextStep(String nextStepLink) {
        if (nextStepLink == null) {
            return false;
        }

        Uri uri = Uri.parse(nextStepLink.trim());
        if (uri == null) {
            return false;
        }

        int stepId = 0;

        // Uses the same cached name (slot 0) as the argument key read in onCreateView and the
        // parameter read in performActionLink.
        String stepIdString = uri.getQueryParameter(cachedString(_decodedStrings, 0, "", new char[]{}));
        if (stepIdString != null) {
            stepId = Integer.parseInt(stepIdString);
        }

        DocumentBase document = _engine.getDocument(stepId);
        if (document == null) {
            return false;
        }

        return document.getType() == VocEngine.DocumentType.STEP;
    }

    /**
     * Every duration is 233 ms; the bubble scales from 0 to 1.05 over 0–233 ms, then by 0.9523
     * over 233–466 ms, ending near 1.0 (1.05 × 0.9523 ≈ 0.99996).
     */
    protected void createAnimations() {
        int duration = 233;

        _bubbleAnimation = new AnimationSet(true);

        // The pivot is the left edge (absolute 0) and the bottom edge (relative 1), so the bubble
        // grows out of its bottom-left corner.
        ScaleAnimation scale1 = new ScaleAnimation(0, 1.05f, 0, 1.05f, ScaleAnimation.ABSOLUTE, 0, ScaleAnimation.RELATIVE_TO_SELF, 1);
        scale1.setDuration(duration);
        _bubbleAnimation.addAnimation(scale1);
        ScaleAnimation scale2 = new ScaleAnimation(1, 0.9523f, 1, 0.9523f, ScaleAnimation.ABSOLUTE, 0, ScaleAnimation.RELATIVE_TO_SELF, 1);
        scale2.setDuration(duration);
        scale2.setStartOffset(duration);
        _bubbleAnimation.addAnimation(scale2);

        _fadeInAnimation = new AlphaAnimation(0, 1);
        _fadeInAnimation.setDuration(duration);
        // The fade-in starts at 233 ms, so titles and buttons appear while the bubble settles
        // after its first scale.
        _fadeInAnimation.setStartOffset(duration);

        _fadeOutAnimation = new AlphaAnimation(1, 0);
        _fadeOutAnimation.setDuration(duration);
    }

    /**
     * Marks a step as answered: all of its buttons are disabled, and each button whose index
     * differs from n fades to half opacity; for three buttons and n = 1, buttons 0 and 2 fade and
     * button 1 stays bright.
     */
    protected void dimStep(ViewGroup stepView, int n) {
        if (stepView != null) {
            final ViewGroup selfBubbleLayout = (ViewGroup)stepView.findViewById(R.id.selfBubbleLayout);
            // After 333 ms the bubble background runs a 599 ms transition; the background must be
            // a TransitionDrawable or the cast throws ClassCastException.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TransitionDrawable)selfBubbleLayout.getBackground()).startTransition(599);
                }
            }, 333);

            ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.buttonLayout);
            int index = 0;

            while (index < buttonLayout.getChildCount()) {
                Button btn = (Button)buttonLayout.getChildAt(index);

                btn.setEnabled(false);

                if (index != n) {

                    Animation alpha = new AlphaAnimation(1, 0.5f);
                    alpha.setDuration(233);
                    alpha.setStartOffset(233);
                    // Fill-after keeps the button at half opacity once the animation ends.
                    alpha.setFillAfter(true);
                    btn.startAnimation(alpha);
                }
                index++;
            }
        }
    }

    /**
     * A null document is ignored; otherwise the category id and title are taken from the parent
     * category, and the document's action link starts the first step.
     */
    protected void loadContents(StepByStepDocument stepByStep) {
        try {
            stepByStep.getClass();
        } catch (NullPointerException e) {
            return;
        }

        TextView titleTextView = (TextView) _rootView.findViewById(R.id.headerTitle);
        _categoryId = stepByStep.getParentId();
        CategoryDocument category = _engine.getCategoryDocument(_categoryId);
        if (category != null) {
            // _title keeps its previous value when the engine has no category for this id.
            _title = category.getTitle();
        }
        titleTextView.setText(stepByStep.getTitle()
                .replace(cachedString(_decodedStrings, 1, "", new char[]{}), cachedString(_decodedStrings, 2, "", new char[]{})));

        // This is what adds the first step: performActionLink turns a matching link into addStep.
        performActionLink(stepByStep.getActionLink());

        updateActionBar();
    }

    /**
     * Clears the menu before inflating so items from another fragment do not remain.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_step_by_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_step_by_step, container, false);
        setHasOptionsMenu(true);

        // The document id comes from the fragment arguments, stored under the cached key in slot
        // 0.
        _id = getArguments().getInt(cachedString(_decodedStrings, 0, "", new char[]{}));

        createAnimations();

        _lastStepSequence = 0;

        _isFailStep = false;
        _scrollView = (ScrollView) _rootView.findViewById(R.id.stepByStepScrollView);
        _stepsLayout = (ViewGroup) _rootView.findViewById(R.id.stepsLayout);
        // Each layout change posts a scroll to the bottom so a newly added step comes into view,
        // unless a fail-step button has just set _isFailStep; the flag is reset so only one scroll
        // is skipped.
        _stepsLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!_isFailStep){
                            _scrollView.fullScroll(View.FOCUS_DOWN);
                        }else{
                            _isFailStep = false;
                        }
                    }
                }, 0);
            }
        });

        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));

        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);

        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);

        // A cached STEP_BY_STEP document is shown at once; a null document shows the empty text;
        // any other type starts a server request answered in onServerResponse or onException.
        if (_engine.getDocumentType(_id) == VocEngine.DocumentType.STEP_BY_STEP) {
            StepByStepDocument stepByStep = (StepByStepDocument) _engine.getDocument(_id);
            try {
                stepByStep.getClass();
            } catch (NullPointerException e) {
                _emptyTextView.setVisibility(View.VISIBLE);
                return _rootView;
            }

            loadContents(stepByStep);
        }else{
            requestContents(_id);
        }

        return _rootView;
    }

    /**
     * Re-enables the step history, if one was created, when the fragment is destroyed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        try{
            _stepByStepHistory.getClass();
        }catch(NullPointerException e){
            return;
        }

        _stepByStepHistory.setEnable(true);
    }

    /**
     * For CARD failures, progress is hidden and the empty text shows a message chosen from the
     * status code and position; IMAGE_DOWNLOAD failures go to the base class; other types are
     * ignored here.
     */
    @Override
    public void onException(int category, VocEngine.RequestType type, int position, int statusCode, String message) {
        switch (type) {
            case CARD:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);

                switch (statusCode) {
                    case 4016:
                        _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
                        break;
                    default:
                        // Any status code other than 4016 shows the generic server error followed
                        // by the position between two cached strings.
                        _emptyTextView.setText(_mainActivity.getString(R.string.server_error)+cachedString(_decodedStrings, 5, "", new char[]{})+position+cachedString(_decodedStrings, 6, "", new char[]{}));
                }

                // Position 12 overrides the text set above with the network error message and
                // shows an underlined link that opens the Wi-Fi settings.
                switch (position) {
                    case 12:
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

                break;
            case IMAGE_DOWNLOAD:
                super.onException(category, type, position, statusCode, message);
                return;
        }
    }

    /**
     * There are no items of its own to handle, so every selection goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * A CARD response is stored in the engine and the document is loaded if it is now a
     * STEP_BY_STEP; other types go to the base class.
     */
    @Override
    public void onServerResponse(int category, VocEngine.RequestType type, int position, List<Map<String, Object>> dataList) {
        int emptyVisibility = View.GONE;

        switch (type) {
            case CARD:
                _engine.addDocuments(dataList);

                if (_engine.getDocumentType(_id) == VocEngine.DocumentType.STEP_BY_STEP) {
                    StepByStepDocument stepByStep = (StepByStepDocument)_engine.getDocument(_id);
                    try {
                        stepByStep.getClass();
                    } catch (NullPointerException e) {
                        break;
                    }

                    loadContents(stepByStep);
                }
                break;
            default:
                super.onServerResponse(category, type, position, dataList);
                break;
        }

        // This runs for every response type: a null list (which is also logged) or an empty list
        // shows the empty text, and the progress view is always hidden.
        if (dataList == null) {
            Log.e(_TAG, cachedString(_decodedStrings, 4, "", new char[]{}));
            emptyVisibility = View.VISIBLE;
        } else if (dataList.size() == 0) {
            emptyVisibility = View.VISIBLE;
        }

        _emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
        _emptyTextView.setVisibility(emptyVisibility);
        _progressLayout.setVisibility(View.GONE);
    }

    /**
     * Handles links whose scheme, host and path all match cached strings by adding the step named
     * in the query; a mismatch at any level passes the link to the base class, and null or empty
     * links are dropped.
     */
    @Override
    protected void performActionLink(String link) {
        try {
            link.getClass();
        } catch (NullPointerException e) {
            return;
        }

        if (link.length() == 0) {
            return;
        }

        Uri uri = Uri.parse(link.trim());
        try {
            uri.getClass();
        } catch (NullPointerException e){
            return;
        }
        String localScheme = "";
        if (uri.getScheme() != null) {
            localScheme = uri.getScheme();
        }

        String localHost;
        if (uri.getHost() != null) {
            localHost = uri.getHost();
        } else {
            localHost = "";
        }

        String localPath;
        if (uri.getPath() != null) {
            localPath = uri.getPath();
        } else {
            localPath = "";
        }
        // The leading character of the path is dropped, so "/x" becomes "x" while "/" stays as it
        // is.
        if (localPath.length() > 1) {
            localPath = localPath.substring(1);
        }

        // Each part is matched by its hash code first, then by equality
        int schemeMatch = -1;
        // The hash comparison is only a quick pre-check; equals still decides, so a hash collision
        // alone cannot produce a match.
        if (localScheme.hashCode() == 116938
                && localScheme.equals(cachedString(_decodedStrings, 7, "", new char[]{}))) {
            schemeMatch = 0;
        }

        switch (schemeMatch) {
            case 0: {
                int hostMatch = -1;
                if (localHost.hashCode() == 3619493
                        && localHost.equals(cachedString(_decodedStrings, 8, "", new char[]{}))) {
                    hostMatch = 0;
                }

                switch (hostMatch) {
                    case 0: {
                        int pathMatch = -1;
                        if (localPath.hashCode() == 3540684
                                && localPath.equals(cachedString(_decodedStrings, 9, "", new char[]{}))) {
                            pathMatch = 0;
                        }

                        switch (pathMatch) {
                            case 0: {
                                // A matching link without a step-id parameter looks up id 0; a
                                // step that is missing or not of type STEP adds nothing.
                                int stepId = 0;
                                String stepIdString = uri.getQueryParameter(cachedString(_decodedStrings, 0, "", new char[]{}));
                                if (stepIdString != null) {
                                    stepId = Integer.parseInt(stepIdString);
                                }

                                if (_engine.getDocumentType(stepId) == VocEngine.DocumentType.STEP) {
                                    StepDocument step = (StepDocument)_engine.getDocument(stepId);
                                    if (step != null) {
                                        addStep(step);
                                    }
                                }

                                break;
                            }
                            default:
                                super.performActionLink(link);
                                break;
                        }

                        break;
                    }
                    default:
                        super.performActionLink(link);
                        break;
                }

                break;
            }
            default:
                super.performActionLink(link);
                break;
        }
    }

    /**
     * Shows the progress view, hides both error views and asks the engine for the CARD with this
     * id under the cached key in slot 3; the result comes back through onServerResponse or
     * onException.
     */
    protected void requestContents(int id) {
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        Map<String, Object> requestData = new HashMap<String, Object>();

        requestData.put(cachedString(_decodedStrings, 3, "", new char[]{}), id);

        request(VocEngine.RequestType.CARD, requestData);
    }

    /**
     * Without an action bar nothing is changed; otherwise home-as-up and title display are set
     * before the base class updates the bar.
     */
    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        try {
            actionBar.getClass();
        } catch (NullPointerException e) {
            return;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }
}
