package com.samsung.android.voc.stepbystep;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.DocumentBase;
import com.samsung.android.voc.engine.StepByStepDocument;
import com.samsung.android.voc.engine.StepByStepHistory;
import com.samsung.android.voc.engine.StepDocument;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment hosting one step-by-step card; it uses mContext, _handler, _title, request,
 * updateActionBar and the base performActionLink inherited from BaseFragment.
 */
public class StepByStepFragment extends BaseFragment {
    protected static final String _TAG = StepByStepFragment.class.getSimpleName();

    protected View _rootView;
    protected ViewGroup _progressLayout;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected ScrollView _scrollView;
    protected ViewGroup _stepsLayout;

    /**
     * Card id read from the "id" argument; zero makes onCreateView finish the activity.
     */
    protected int _id = 0;
    /**
     * Parent id of the step-by-step document, set in loadContents and placed into the search and
     * ask links of the fail step.
     */
    protected int _categoryId;

    /**
     * Number of answer clicks so far in addStep; while it is zero, the next click creates a fresh
     * StepByStepHistory.
     */
    protected int _lastStepSequence;
    /**
     * Answer trail for this card, created on the first answer click and registered with the
     * engine; it stays null until then, so every use checks for null.
     */
    protected StepByStepHistory _stepByStepHistory;
    /**
     * Set just before the fail step's Search or Ask link is followed; the layout listener then
     * skips one scroll-to-bottom and clears the flag.
     */
    protected boolean _isFailStep;

    /**
     * Built once in createAnimations and shared by every step view that starts them.
     */
    protected AnimationSet _bubbleAnimation;
    protected Animation _fadeInAnimation;
    protected Animation _fadeOutAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.step_by_step, container, false);
        setHasOptionsMenu(true);

        // Without arguments there is no card id, so the activity is closed and the inflated root
        // is returned before any view lookup or request.
        Bundle arguments = getArguments();
        if (arguments == null) {
            getActivity().finish();
            return _rootView;
        }
        _id = arguments.getInt("id");
        // An id of 0 also closes the activity, but setup continues below.
        if (_id == 0) {
            getActivity().finish();
        }

        // Animations must exist before any step view is added, and that can already happen inside
        // loadContents below.
        createAnimations();

        // Reset on each view creation so the first answer click starts a new history.
        _lastStepSequence = 0;
        _isFailStep = false;

        // _stepsLayout is the column every step bubble is appended to; _scrollView wraps it.
        _scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);
        _stepsLayout = (ViewGroup) _rootView.findViewById(R.id.step_by_step_layout);

        // if last step item added, scroll to bottom
        _stepsLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Posting with zero delay runs the scroll on a later turn of the message loop,
                // after the layout pass that fired this callback has finished.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a fail-step button, one layout change is consumed without
                        // scrolling and the flag is cleared, so later additions scroll again.
                        if (!_isFailStep) {
                            _scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        } else {
                            _isFailStep = false;
                        }
                    }
                }, 0);
            }
        });

        // Default empty text; onServerResponse and onException may replace it with an error
        // message.
        _emptyTextView = (TextView) _rootView.findViewById(R.id.empty_text_view);
        _emptyTextView.setText(mContext.getString(R.string.no_data));

        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.open_wifi_config);

        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progress_view);

        // A step-by-step document already held by the engine is shown at once; for any other
        // document type the card is requested from the server by id.
        if (ApiManager.getInstance().getEngine().getDocumentType(_id) == VocEngine.DocumentType.STEP_BY_STEP) {
            StepByStepDocument document = (StepByStepDocument) ApiManager.getInstance().getEngine().getDocument(_id);
            // When the type matches but no document is returned, only the empty text is shown and
            // no request is made.
            if (document != null) {
                loadContents(document);
            } else {
                _emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            requestContents(_id);
        }

        return _rootView;
    }

    /**
     * Fills the header from a step-by-step document and starts the step chain; a null document
     * does nothing.
     */
    protected void loadContents(StepByStepDocument document) {
        if (document != null) {
            TextView headerTitle = (TextView) _rootView.findViewById(R.id.headerTitle);

            // The parent id is kept for the fail step's links, and the category's title, when the
            // category is cached, becomes the action bar title through updateActionBar below.
            _categoryId = document.getParentId();
            CategoryDocument category = ApiManager.getInstance().getEngine().getCategoryDocument(_categoryId);
            if (category != null) {
                _title = category.getTitle();
            }

            // Line breaks written as "<br>" become spaces, so "Wi-Fi<br>problem" shows as "Wi-Fi
            // problem".
            headerTitle.setText(document.getTitle().replace("<br>", " "));

            String actionLink = document.getActionLink();
            performActionLink(actionLink);

            updateActionBar();
        }
    }

    /**
     * Shows the progress view, hides both messages, then requests the card with its id under the
     * "cardId" key; the result arrives in onServerResponse or onException.
     */
    protected void requestContents(int id) {
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("cardId", id);
        request(VocEngine.RequestType.CARD, parameterMap);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        // The empty text stays hidden unless the list below is null or empty.
        int visibility = View.GONE;

        switch (requestType) {
            case CARD:
                // The returned maps are added to the engine and the card is read back from the
                // engine, not from the maps, so it is shown only if the engine now types the id as
                // STEP_BY_STEP.
                ApiManager.getInstance().getEngine().addDocuments(parameterMapList);

                if (ApiManager.getInstance().getEngine().getDocumentType(_id) == VocEngine.DocumentType.STEP_BY_STEP) {
                    StepByStepDocument document = (StepByStepDocument) ApiManager.getInstance().getEngine().getDocument(_id);
                    if (document != null) {
                        loadContents(document);
                    }
                }
                break;

            default:
                super.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
                break;
        }

        // This check runs for every request type, not only CARD: an empty list, like a null one,
        // shows the "no data" text.
        if (parameterMapList != null) {
            if (parameterMapList.size() == 0) {
                visibility = View.VISIBLE;
            }

        } else {
            Log.e(_TAG, "parameterMapList is empty");

            visibility = View.VISIBLE;
        }

        _emptyTextView.setText(mContext.getString(R.string.no_data));
        _emptyTextView.setVisibility(visibility);

        // Progress is hidden on every response path.
        _progressLayout.setVisibility(View.GONE);
    }

    /**
     * Only CARD and IMAGE_DOWNLOAD are handled; other request types get no action here.
     */
    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        switch (requestType) {
            case CARD:
                String error;

                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);

                // Error code 4016 shows the plain "no data" text. Any other code shows the
                // connection error with the status code appended, so status 500 reads as that text
                // followed by " (500)".
                switch (errorCode) {
                    case 4016:
                        error = mContext.getString(R.string.no_data);
                        _emptyTextView.setText(error);
                        break;

                    default:
                        error = mContext.getString(R.string.server_connection_error) + " (" + statusCode + ")";
                        _emptyTextView.setText(error);
                        break;
                }

                // Status code 12 overrides the text above with the network error body and shows an
                // underlined link that opens the Wi-Fi settings; the click listener is set again
                // on each such failure.
                switch (statusCode) {
                    case 12:
                        _emptyTextView.setText(mContext.getString(R.string.network_error_dialog_body));
                        _openWifiConfigTextView.setVisibility(View.VISIBLE);
                        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
                            }
                        });
                        break;
                }
                break;

            case IMAGE_DOWNLOAD:
                super.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added earlier and inflates R.menu.empty_menu in their place.
        menu.clear();
        inflater.inflate(R.menu.empty_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Selection handling is left entirely to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Re-enables the history when the fragment is destroyed, whether or not the Ask path has
        // already done so.
        if (_stepByStepHistory != null) {
            _stepByStepHistory.setEnable(true);
        }
    }

    @Override
    protected void performActionLink(String actionLink) {
        if (actionLink != null && actionLink.length() != 0) {
            // Surrounding whitespace is trimmed before parsing, and null scheme, host and path
            // parts become empty strings so the string switches below never get null.
            Uri uri = Uri.parse(actionLink.trim());
            if (uri != null) {
                String scheme;
                String host;
                String path;
                String idQueryParameter;

                if (uri.getScheme() != null) {
                    scheme = uri.getScheme();
                } else {
                    scheme = "";
                }

                if (uri.getHost() != null) {
                    host = uri.getHost();
                } else {
                    host = "";
                }

                if (uri.getPath() != null) {
                    path = uri.getPath();
                } else {
                    path = "";
                }

                // Drops the leading slash, so "/step" becomes "step"; a bare "/" is kept and falls
                // to the default branch.
                if (path.length() > 1) {
                    path = path.substring(1);
                }

                switch (scheme) {
                    case "voc":
                        switch (host) {
                            case "view":
                                switch (path) {
                                    case "step":
                                        idQueryParameter = uri.getQueryParameter("id");
                                        int id = 0;
                                        if (idQueryParameter != null) {
                                            id = Integer.parseInt(idQueryParameter);
                                        }

                                        // The step is added only when the engine holds a STEP
                                        // document for the id; otherwise the link has no effect.
                                        if (ApiManager.getInstance().getEngine().getDocumentType(id) == VocEngine.DocumentType.STEP) {
                                            StepDocument document = (StepDocument) ApiManager.getInstance().getEngine().getDocument(id);
                                            if (document != null) {
                                                addStep(document);
                                            }
                                        }
                                        break;

                                    default:
                                        super.performActionLink(actionLink);
                                        break;
                                }
                                break;

                            default:
                                super.performActionLink(actionLink);
                                break;
                        }
                        break;

                    default:
                        super.performActionLink(actionLink);
                        break;
                }
            }
        }
    }

    /**
     * Adds a "did it help" bubble with Yes and No. When previous is true, the step shown just
     * before this bubble is also dimmed on either click; at both call sites that pass true, that
     * step shows no answer buttons. actionLink is the step to continue with after No, and null
     * sends No straight to the fail step.
     */
    protected void addCheckStep(String actionLink, final boolean previous) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.step_by_step_item_type_text, _stepsLayout, false);
        View divider = stepView.findViewById(R.id.divider);
        // This looks only at the inflated item's own children, not at how many steps the column
        // already holds.
        if (stepView.getChildCount() == 0) {
            divider.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.self_bubble_layout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.title);

        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.button_layout);

        String title = mContext.getString(R.string.did_it_help_your_question);
        titleTextView.setText(title);

        // Copied into a final local so the No listener can capture it.
        final String nextStepLink = actionLink;

        // Yes, No
        Button yesButton = (Button) inflater.inflate(R.layout.round_edge_button, buttonLayout, false);
        Button noButton = (Button) inflater.inflate(R.layout.round_edge_button, buttonLayout, false);

        // Yes
        String yesTitle = mContext.getString(R.string.yes);
        yesButton.setText(yesTitle);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P503", "S000E5034");	// Yes
                if (previous) {
                    // At click time this bubble is the column's last child, so the child at count
                    // minus 2 is the step before it; index -1 matches no button, so every button
                    // of that step fades.
                    ViewGroup previousStepView = (ViewGroup) _stepsLayout.getChildAt(_stepsLayout.getChildCount() - 2);
                    dimStep(previousStepView, -1);
                }
                // Index 0 keeps Yes at full opacity while No fades; both buttons are disabled.
                dimStep(stepView, 0);

                addSuccessStep();
            }
        });

        buttonLayout.addView(yesButton);

        // No
        String noTitle = mContext.getString(R.string.no);
        noButton.setText(noTitle);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P503", "S000E5034");	// No
                if (previous) {
                    ViewGroup previousStepView = (ViewGroup) _stepsLayout.getChildAt(_stepsLayout.getChildCount() - 2);
                    dimStep(previousStepView, -1);
                }
                // Index 1 keeps No at full opacity while Yes fades.
                dimStep(stepView, 1);

                // No continues to the next step only when checkNextStep finds a cached STEP
                // document for the link, following it after 533 ms; otherwise the fail step is
                // shown.
                if (nextStepLink != null && checkNextStep(nextStepLink)) {
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            performActionLink(nextStepLink);
                        }
                    }, 533L);
                } else {
                    addFailStep();
                }
            }
        });

        buttonLayout.addView(noButton);

        // Unlike the success and fail bubbles, this bubble is added at once rather than after a
        // delay.
        _stepsLayout.addView(stepView);
        selfBubbleLayout.startAnimation(_bubbleAnimation);
        buttonLayout.startAnimation(_fadeInAnimation);
        titleTextView.startAnimation(_fadeInAnimation);
    }

    /**
     * Returns true only when the link's id names a document the engine holds with type STEP. A
     * null link gives false, and a link without an id looks up id 0.
     */
    protected boolean checkNextStep(String actionLink) {
        if (actionLink != null) {
            Uri uri = Uri.parse(actionLink.trim());
            if (uri != null) {
                int id = 0;

                String idQueryParameter = uri.getQueryParameter("id");
                if (idQueryParameter != null) {
                    id = Integer.parseInt(idQueryParameter);
                }

                DocumentBase document = ApiManager.getInstance().getEngine().getDocument(id);
                if (document != null && document.getType() == VocEngine.DocumentType.STEP) {
                    return true;
                }
            }
        }

        return false;
    }

    protected void addFailStep() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.step_by_step_item_type_text, _stepsLayout, false);
        View divider = stepView.findViewById(R.id.divider);
        if (stepView.getChildCount() == 0) {
            divider.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.self_bubble_layout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.title);
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());

        final ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.button_layout);

        String title = mContext.getString(R.string.may_i_ask_something);
        titleTextView.setText(title);

        // Search, Ask
        Button yesButton = (Button) inflater.inflate(R.layout.round_edge_button, buttonLayout, false);
        Button noButton = (Button) inflater.inflate(R.layout.round_edge_button, buttonLayout, false);

        // Search
        String yesTitle = mContext.getString(R.string.search);
        yesButton.setText(yesTitle);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P503", "S000E5035");	// Search
                _isFailStep = true;

                performActionLink("voc://view/search?categoryId=" + _categoryId);
            }
        });

        buttonLayout.addView(yesButton);

        // Ask
        String noTitle = mContext.getString(R.string.ask);
        noButton.setText(noTitle);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("S000P503", "S000E5036");	// Ask

                _isFailStep = true;

                // Ask hands the recorded history to the engine and re-enables it before opening
                // the ask link; if no answer was recorded, the history is null and nothing is
                // handed over.
                if (_stepByStepHistory != null) {
                    ApiManager.getInstance().getEngine().setStepByStepHistory(_stepByStepHistory);
                    _stepByStepHistory.setEnable(true);
                }
                performActionLink("voc://view/ask?categoryId=" + _categoryId);
            }
        });

        buttonLayout.addView(noButton);

        // The bubble is added after 533 ms, the same delay used for following answer links.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _stepsLayout.addView(stepView);
                selfBubbleLayout.startAnimation(_bubbleAnimation);
                buttonLayout.startAnimation(_fadeInAnimation);
                titleTextView.startAnimation(_fadeInAnimation);
            }
        }, 533L);
    }

    /**
     * Shows a "glad we helped" bubble with no buttons, added after 533 ms; nothing in it can be
     * clicked, so the chain ends here.
     */
    protected void addSuccessStep() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.step_by_step_item_type_text, _stepsLayout, false);
        View divider = stepView.findViewById(R.id.divider);
        if (stepView.getChildCount() == 0) {
            divider.setVisibility(View.GONE);
        }
        final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.self_bubble_layout);
        final TextView titleTextView = (TextView) stepView.findViewById(R.id.title);
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.button_layout);

        String title = mContext.getString(R.string.glad_we_helped_your_issue);
        titleTextView.setText(title);

        // With the button row hidden, the fade-in below starts only on the bubble and the title.
        buttonLayout.setVisibility(View.GONE);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _stepsLayout.addView(stepView);
                selfBubbleLayout.startAnimation(_bubbleAnimation);
                titleTextView.startAnimation(_fadeInAnimation);
            }
        }, 533L);
    }

    /**
     * Builds one bubble for a STEP document, with one button per answer, and appends it to the
     * column; null documents and documents of other types are ignored.
     */
    protected void addStep(final StepDocument document) {
        if (document != null && document.getType() == VocEngine.DocumentType.STEP) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ViewGroup stepView = (ViewGroup) inflater.inflate(R.layout.step_by_step_item_type_text, _stepsLayout, false);
            View divider = stepView.findViewById(R.id.divider);
            if (stepView.getChildCount() == 0) {
                divider.setVisibility(View.GONE);
            }
            final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.self_bubble_layout);
            final TextView titleTextView = (TextView) stepView.findViewById(R.id.title);
            titleTextView.setMovementMethod(LinkMovementMethod.getInstance());

            ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.button_layout);

            // The description is rendered as HTML with clickable links; without a description, the
            // title keeps its layout default.
            if (document.getDescription() != null) {
                titleTextView.setText(Html.fromHtml(document.getDescription()));
                titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            List<StepDocument.Answer> answerList = document.getAnswerList();

            if (answerList != null && answerList.size() > 0) {
                for (int i = 0; i < answerList.size(); i++) {
                    Button button;
                    final StepDocument.Answer answer = answerList.get(i);

                    // A single answer without an action link gets no button and the row is hidden;
                    // if it has an additional link, the check step added at the end stands in for
                    // it.
                    if (answer.getActionLink() == null && answerList.size() == 1) {
                        buttonLayout.setVisibility(View.GONE);
                    } else {
                        // Captured so the click dims and records by the answer's position.
                        final int finalI = i;

                        button = (Button) inflater.inflate(R.layout.round_edge_button, buttonLayout, false);
                        button.setText(answer.getActionTitle());
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chosen button stays at full opacity while the others fade;
                                // all are disabled, so a step can be answered only once.
                                dimStep(stepView, finalI);

                                final String actionLink = answer.getActionLink();
                                _handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String guideText = answer.getActionDescription();
                                        // The answer's description, when present, is URL-encoded
                                        // as "guideText=..." and passed with the action link to
                                        // Utility.getUriStringWithQuery; the result is followed
                                        // after 533 ms.
                                        String uriStringWithQuery = Utility.getUriStringWithQuery(actionLink, guideText != null ? "guideText=" + Utility.urlEncode(guideText) : null);
                                        performActionLink(uriStringWithQuery);
                                    }
                                }, 533L);

                                // The host of the action link decides how the additional link is
                                // used.
                                String host = null;
                                if (actionLink != null) {
                                    Uri uri = Uri.parse(actionLink.trim());
                                    if (uri != null) {
                                        host = uri.getHost();
                                    }
                                }

                                final String additionalLink = answer.getAdditionalLink();
                                // For an "activity" host, the additional link becomes the No
                                // target of a check step added at once; for any other host, or no
                                // action link, the additional link is followed after 533 ms.
                                if (host != null && host.equals("activity")) {
                                    addCheckStep(additionalLink, false);

                                } else {
                                    _handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            performActionLink(additionalLink);
                                        }
                                    }, 533L);
                                }

                                // The first click on this card creates the history and registers
                                // it with the engine. Each click then records the document id and
                                // the answer index, so choosing index 1 on step 42 records (42,
                                // 1).
                                if (_lastStepSequence == 0) {
                                    _stepByStepHistory = new StepByStepHistory(_id);
                                    ApiManager.getInstance().getEngine().setStepByStepHistory(_stepByStepHistory);
                                }
                                _stepByStepHistory.proceedStep(document.getId(), finalI);
                                _lastStepSequence++;

                                // An answer with neither link has nowhere to go, so the fail step
                                // follows.
                                if (answer.getActionLink() == null && answer.getAdditionalLink() == null) {
                                    addFailStep();
                                }
                            }
                        });

                        buttonLayout.addView(button);
                    }
                }
            }

            // The first bubble in the column gets no divider above it.
            if (_stepsLayout.getChildCount() == 0) {
                divider.setVisibility(View.GONE);
            }
            _stepsLayout.addView(stepView);
            selfBubbleLayout.startAnimation(_bubbleAnimation);
            buttonLayout.startAnimation(_fadeInAnimation);
            titleTextView.startAnimation(_fadeInAnimation);

            // A step without answers hides its row and asks the check question at once with no
            // next step, so No leads to the fail step; previous is true so either check answer
            // also dims this step.
            if (answerList == null || answerList.size() == 0) {
                buttonLayout.setVisibility(View.GONE);
                addCheckStep(null, true);
            } else if (answerList.size() == 1) {
                // A lone answer with only an additional link is handled the same way, except that
                // No continues to that link when it names a cached step.
                StepDocument.Answer answer = answerList.get(0);
                if (answer.getAdditionalLink() != null && answer.getActionLink() == null) {
                    addCheckStep(answer.getAdditionalLink(), true);
                }
            }
        }
    }

    /**
     * Disables every button of the step and fades all but the one at buttonIndex to half opacity
     * after 233 ms; after 333 ms it runs the bubble background transition over 599 ms. Passing -1
     * fades every button, and a null view does nothing.
     */
    protected void dimStep(final ViewGroup stepView, int buttonIndex) {
        if (stepView != null) {
            final ViewGroup selfBubbleLayout = (ViewGroup) stepView.findViewById(R.id.self_bubble_layout);
            // The cast requires the bubble background to be a TransitionDrawable.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TransitionDrawable) selfBubbleLayout.getBackground()).startTransition(599);
                }
            }, 333L);

            ViewGroup buttonLayout = (ViewGroup) stepView.findViewById(R.id.button_layout);
            for (int i = 0; i < buttonLayout.getChildCount(); i++) {
                Button button = (Button) buttonLayout.getChildAt(i);
                button.setEnabled(false);
                if (i != buttonIndex) {
                    // setFillAfter keeps the 0.5 alpha after the animation ends instead of
                    // snapping back to full opacity.
                    Animation animation = new AlphaAnimation(1.0f, 0.5f);
                    animation.setDuration(233L);
                    animation.setStartOffset(233L);
                    animation.setFillAfter(true);
                    button.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Builds the shared animations on a 233 ms step. The bubble grows from zero to 1.05 over 233
     * ms, then scales by 0.9523 over the next 233 ms, ending near 1.05 × 0.9523 ≈ 1.0 after a
     * small overshoot. Both scales pivot on the view's left edge and bottom.
     */
    protected void createAnimations() {
        int duration = 233;

        _bubbleAnimation = new AnimationSet(true);

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0f, 1.05f, 0f, 1.05f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation1.setDuration(duration);
        _bubbleAnimation.addAnimation(scaleAnimation1);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 0.9523f, 1f, 0.9523f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation2.setDuration(duration);
        scaleAnimation2.setStartOffset(duration);
        _bubbleAnimation.addAnimation(scaleAnimation2);

        // The fade-in waits 233 ms, so text and buttons appear just as the bubble reaches its
        // overshoot.
        _fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        _fadeInAnimation.setDuration(duration);
        _fadeInAnimation.setStartOffset(duration);

        // The fade-out has no start offset.
        _fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        _fadeOutAnimation.setDuration(duration);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A page event is logged on every resume, not only on the first display.
        VocApplication.pageLog("S000P503");
    }
}
