/*
 * Shows the user's past submissions of one kind (questions, internal VOC items, suggestions, error
 * reports or feedback) as an expandable list, with each item's answers and a footer beneath it.
 * The fragment arguments choose the kind; that choice fixes the id keys, the request types, the
 * texts and the composer link used everywhere else. Requests go through request(), and results
 * come back to onServerResponse or onException, which fill _parameterMapList and
 * _idParameterMapMap and update the views. The inner ListAdapter reads those shared collections
 * directly. doInitialProcForRequest must clear them before each list load, because responses
 * append to them.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.engine.VocEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every server item is kept as a raw Map keyed by strings such as "status", "contents" and
 * "answerList". The map is cast to the expected boxed type wherever it is read, so a value of
 * another type throws ClassCastException at that point.
 */
public class HistoryFragment extends FragmentBase {
    /**
     * Argument key whose int value is an ordinal of FragmentOpenType. onCreateView turns it back
     * with values()[index], so reordering the enum changes which history a caller opens.
     */
    public static final String FRAGMENT_OPEN_TYPE = "FragmentOpenType";
    private static final String _TAG = HistoryFragment.class.getSimpleName();
    /**
     * Paired keys under which one item id, or a list of ids, sits in server maps and in read and
     * remove requests. Only one pair is active at a time, held in _itemIdKey and _itemIdListKey.
     */
    protected static final String QNA_ID = "qnaID";
    protected static final String QNA_ID_LIST = "qnaIDList";
    protected static final String INTL_VOC_ID = "intlVOCId";
    protected static final String INTL_VOC_ID_LIST = "intlVOCIdList";
    protected static final String REPORT_ID = "reportID";
    protected static final String REPORT_ID_LIST = "reportIDList";

    /**
     * The kinds of history this fragment can show. Each constant selects its own request types,
     * texts and composer link in the branches below.
     */
    public enum FragmentOpenType {
        ASK_HISTORY,
        INTERNAL_VOC_HISTORY,
        SUGGESTION_HISTORY,
        ERROR_HISTORY,
        FEEDBACKS_HISTORY
    }

    /**
     * Stays ASK_HISTORY when the arguments carry no FRAGMENT_OPEN_TYPE, so the question keys and
     * texts are the defaults.
     */
    protected FragmentOpenType _fragmentOpenType = FragmentOpenType.ASK_HISTORY;
    /**
     * Created in onCreateView. It has no data of its own and reads the fragment's collections at
     * every call.
     */
    protected ListAdapter _listAdapter;
    protected ExpandableListView _expandableListView;
    protected ViewGroup _progressLayout;
    protected TextView _emptyTextView;
    /**
     * Stays hidden unless a failed request reports stateCode 12. It then becomes an underlined
     * link to the Wi-Fi settings.
     */
    protected TextView _openWifiConfigTextView;
    /**
     * Holds the rating bar of the evaluation dialog opened most recently. That dialog's save
     * button reads it.
     */
    protected RatingBar _ratingBar;

    protected ViewGroup _rootView;
    /**
     * Opens the composer for the current kind when tapped, but only when the open type came from
     * the arguments. It is made visible once a list response has contents.
     */
    protected View _writingScreenOpen;

    /**
     * Records that an empty result has already opened the composer once. The next empty result
     * then pops this fragment instead of opening the composer again. The flag is saved and
     * restored through the instance state.
     */
    protected boolean _isAskAndReportFragmentAlreadyShown = false;
    /**
     * Nonzero only in single-item mode, set by updateContents. A response group whose id equals it
     * is scrolled to and expanded, and the answer layout in its footer is hidden.
     */
    protected int _id = 0;
    /**
     * One map per list group, in the order the server returned them. Adapter group positions index
     * straight into this list.
     */
    protected final List<Map<String, Object>> _parameterMapList = new ArrayList<Map<String, Object>>();
    /**
     * Looks up item maps by id so that removeHistory can find what to drop. The values are the
     * same map objects held in _parameterMapList.
     */
    protected final Map<Integer, Map<String, Object>> _idParameterMapMap = new HashMap<Integer, Map<String, Object>>();
    protected String _itemIdKey = QNA_ID;
    protected String _itemIdListKey = QNA_ID_LIST;

    /**
     * Inflates the layout, wires the list, and resolves the open type, the id keys and the empty
     * text from the arguments. The title comes after the type is resolved, and the composer flag
     * is restored last. No request is sent here; updateContents starts loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_history,
                container, false);

        _listAdapter = new ListAdapter();
        _expandableListView = (ExpandableListView) _rootView.findViewById(R.id.historyListView);
        _expandableListView.setAdapter(_listAdapter);
        // Returning true consumes the tap. A group whose getChildrenCount is 0 (status below 2 or
        // no answerList) therefore never toggles when tapped, while groups with children expand
        // normally.
        _expandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        // disable collapse if group item has no children
                        return _listAdapter.getChildrenCount(groupPosition) == 0;
                    }
                });
        _expandableListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // Expanding a group sends a read request for its id. Groups whose map
                        // lacks the active id key send nothing.
                        Map<String, Object> parameterMap = _parameterMapList.get(groupPosition);

                        if (parameterMap != null
                                && parameterMap.containsKey(_itemIdKey)) {
                            // The id must be stored as an Integer. Any other boxed type fails this
                            // cast.
                            int questionID = (Integer) parameterMap.get(_itemIdKey);
                            requestRead(questionID);
                        }

                        // exclusive expanding mode
                        for (int i = 0; i < _listAdapter.getGroupCount(); ++i) {
                            if (i != groupPosition) {
                                _expandableListView.collapseGroup(i);
                            }
                        }
                    }
                });

        // The footer sits below all groups and is independent of the adapter's data.
        _expandableListView.addFooterView(inflater.inflate(R.layout.view_history_footer, _expandableListView, false));

        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);
        _writingScreenOpen = _rootView.findViewById(R.id.writingScreenOpen);
        Bundle arguments = getArguments();
        if (arguments != null
                && arguments.containsKey(FRAGMENT_OPEN_TYPE)) {
            // The stored int must be a valid ordinal. A value outside 0..4 throws
            // ArrayIndexOutOfBoundsException here.
            _fragmentOpenType = FragmentOpenType.values()[arguments
                    .getInt(FRAGMENT_OPEN_TYPE)];
            // INTERNAL_VOC_HISTORY uses the internal VOC keys, and the three report kinds share
            // the report keys. ASK_HISTORY keeps the question keys set at field initialisation.
            if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                _itemIdKey = INTL_VOC_ID;
                _itemIdListKey = INTL_VOC_ID_LIST;
            } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY || _fragmentOpenType == FragmentOpenType.ERROR_HISTORY || _fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                _itemIdKey = REPORT_ID;
                _itemIdListKey = REPORT_ID_LIST;
            }
            // The link is chosen at tap time from _fragmentOpenType, so each kind opens its own
            // composer screen.
            _writingScreenOpen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_fragmentOpenType == FragmentOpenType.ASK_HISTORY) {
                        _mainActivity.performActionLink("voc://view/ask");
                    } else if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                        _mainActivity
                                .performActionLink("voc://view/internalVoc");
                    } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                        _mainActivity.performActionLink("voc://view/opinion");
                    } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                        _mainActivity.performActionLink("voc://view/report");
                    } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                        // The ordinal of ComposerFragmentOpenType goes into the link
                        // query, so that enum's order matters too.
                        _mainActivity.performActionLink("voc://view/askAndReport?FragmentOpenType=" + ComposerFragmentOpenType.VOC_FEEDBACK.ordinal());
                    }
                }
            });
        }

        // The empty text is set before any response arrives. onServerResponse and onException may
        // overwrite it later with the same or an error text.
        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.empty_internal_voc));
        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.empty_opinion));
        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.empty_error_report));
        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.empty_feedbacks));
        } else {
            _emptyTextView.setText(_mainActivity
                    .getString(R.string.empty_question));
        }

        // Makes the framework call onCreateOptionsMenu, which clears the menu before the base
        // class fills it.
        setHasOptionsMenu(true);
        // Must come after _fragmentOpenType is resolved above, because the title depends on it.
        setTitle();

        // After recreation, a composer that was already opened once is not opened again. A later
        // empty result pops the fragment instead.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAskAndReportFragmentAlreadyShown")) {
                _isAskAndReportFragmentAlreadyShown = savedInstanceState.getBoolean("isAskAndReportFragmentAlreadyShown");
            }
        }
        return _rootView;
    }

    /**
     * Single-item mode needs both a nonzero "id" and "public" set to true. For example, id 57 with
     * public false falls through to requestHistory and leaves _id at 0.
     */
    @Override
    public void updateContents() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getInt("id", 0) != 0 && arguments.getBoolean("public", false)) {
            _id = arguments.getInt("id");
            requestOpenHistory();
        } else {
            requestHistory();
        }
    }

    /**
     * Shows the progress layout and hides the list, empty text and Wi-Fi link. It empties both
     * collections because responses append rather than replace. notifyDataSetChanged is called
     * right after so the list stops asking for positions that no longer exist.
     */
    protected void doInitialProcForRequest() {
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);
        _expandableListView.setVisibility(View.INVISIBLE);
        _parameterMapList.clear();
        _idParameterMapMap.clear();
        _listAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the first page of 20 items, with the page values sent as strings. The report kinds
     * add an empty "type", and questions add "userOnly". Any later page is not requested here.
     */
    protected void requestHistory() {
        doInitialProcForRequest();

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("pgSize", "20");
        parameterMap.put("pgNum", "1");

        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
            request(VocEngine.RequestType.INTERNAL_VOC_LIST, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
            parameterMap.put("type", "");
            request(VocEngine.RequestType.SUGGESTION_LIST, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
            parameterMap.put("type", "");
            request(VocEngine.RequestType.ERROR_LIST, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
            parameterMap.put("type", "");
            request(VocEngine.RequestType.FEEDBACKS_LIST, parameterMap);
        } else {
            parameterMap.put("userOnly", "true");
            request(VocEngine.RequestType.QNA_LIST, parameterMap);
        }
    }

    /**
     * Fetches one item by _id. Its response takes the same path as a list response, which then
     * scrolls to and expands the group whose id equals _id.
     */
    protected void requestOpenHistory() {
        doInitialProcForRequest();

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("id", _id);

        request(VocEngine.RequestType.QNA_OPEN, parameterMap);
    }

    /**
     * Sends the ids under the active list key, together with a "type" for suggestions and error
     * reports. A successful response must echo the removed ids under the same key, or
     * removeHistory is never called.
     */
    protected void requestAskHistoryRemove(List<Integer> qnaIdList) {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put(_itemIdListKey, qnaIdList);

        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
            request(VocEngine.RequestType.INTERNAL_VOC_REMOVE, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
            parameterMap.put("type", "opinion");
            request(VocEngine.RequestType.SUGGESTION_REMOVE, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
            parameterMap.put("type", "error");
            request(VocEngine.RequestType.ERROR_REMOVE, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
            request(VocEngine.RequestType.FEEDBACKS_REMOVE, parameterMap);
        } else {
            request(VocEngine.RequestType.QNA_REMOVE, parameterMap);
        }
    }

    /**
     * List and open responses rebuild the shown data. Read and evaluation responses are ignored,
     * and remove responses drop the echoed items. Any other request type goes to the base class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int stateCode,
                                 List<Map<String, Object>> parameterMapList) {
        switch (requestType) {
            case QNA_OPEN:
            case QNA_LIST:
            case INTERNAL_VOC_LIST:
            case SUGGESTION_LIST:
            case ERROR_LIST:
            case FEEDBACKS_LIST:
                // For an empty or null result, the first test checks the request type and the rest
                // check the open type. The text set here is made visible later only if
                // removeHistory or onException shows the empty view.
                if (parameterMapList == null
                        || parameterMapList.size() == 0) {
                    if (requestType == VocEngine.RequestType.INTERNAL_VOC_LIST) {
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.empty_internal_voc));
                    } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.empty_opinion));
                    } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.empty_error_report));
                    } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.empty_feedbacks));
                    } else {
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.empty_question));
                    }
                }

                // The spinner is hidden whatever the result.
                _progressLayout.setVisibility(View.GONE);

                boolean hasContents = false;
                if (parameterMapList != null) {
                    // The new items are appended. This relies on doInitialProcForRequest having
                    // cleared the list before the request was sent.
                    _parameterMapList.addAll(parameterMapList);
                    _listAdapter.notifyDataSetChanged();

                    // Indexes each item by its id. Items without the active key are shown but
                    // cannot be found by removeHistory. A repeated id keeps only the later map.
                    for (int i = 0; i < parameterMapList.size(); ++i) {
                        Map<String, Object> tempParameterMap = parameterMapList
                                .get(i);
                        if (tempParameterMap.containsKey(_itemIdKey)) {
                            int itemIdKey = (Integer) tempParameterMap
                                    .get(_itemIdKey);
                            _idParameterMapMap.put(itemIdKey,
                                    tempParameterMap);
                        }
                    }

                    // Every group whose id matches _id is scrolled to the top and expanded.
                    // Expanding fires onGroupExpand, which sends a read request and collapses all
                    // other groups.
                    if (parameterMapList.size() > 0) {
                        int groupPos = 0;
                        for (Map<String, Object> parameterMap : parameterMapList) {
                            int id = 0;
                            if (parameterMap.containsKey(_itemIdKey)) {
                                id = (Integer) parameterMap.get(_itemIdKey);
                            }

                            if (id == _id) {
                                _expandableListView.setSelectionFromTop(groupPos, 0);
                                _expandableListView.expandGroup(groupPos);
                            }

                            groupPos++;
                        }
                        hasContents = true;
                    }
                } else {
                    Log.e(_TAG, "parameterMapList is empty");
                }

                // For an empty result, the first time opens the composer for the kind and sets the
                // flag. Any later time pops this fragment. For example, a user with no questions
                // lands in the ask composer; when they return and the reload is still empty, the
                // history closes.
                if (!hasContents) {
                    if (!_isAskAndReportFragmentAlreadyShown) {
                        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                            // The ordinal of the composer enum travels in the link query, just as
                            // the feedback link does.
                            _mainActivity
                                    .performActionLink("voc://view/internalVoc?FragmentOpenType="
                                            + ComposerFragmentOpenType.INTERNAL_VOC
                                            .ordinal());
                        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                            _mainActivity.performActionLink("voc://view/opinion");
                        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                            _mainActivity.performActionLink("voc://view/report");
                        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                            _mainActivity
                                    .performActionLink("voc://view/askAndReport?FragmentOpenType="
                                            + ComposerFragmentOpenType.VOC_FEEDBACK
                                            .ordinal());
                        } else if (_fragmentOpenType == FragmentOpenType.ASK_HISTORY) {
                            _mainActivity.performActionLink("voc://view/ask");
                        }
                        _isAskAndReportFragmentAlreadyShown = true;
                    } else {
                        _mainActivity.popFragment();
                    }
                } else {
                    // With contents, the write button is revealed and the empty text is hidden.
                    _writingScreenOpen.setVisibility(View.VISIBLE);
                    _emptyTextView.setVisibility(View.GONE);
                }
                // The list stays INVISIBLE rather than GONE when empty, so the layout keeps its
                // space.
                _expandableListView.setVisibility(hasContents ? View.VISIBLE : View.INVISIBLE);
                break;
            case QNA_READ:
            case INTERNAL_VOC_READ:
            case SUGGESTION_READ:
            case ERROR_READ:
            case FEEDBACKS_READ:
                //nothing
                break;
            // The server's first map carries the removed ids under the active list key. A missing
            // key or an empty response leaves the list untouched.
            case QNA_REMOVE:
            case INTERNAL_VOC_REMOVE:
            case SUGGESTION_REMOVE:
            case ERROR_REMOVE:
            case FEEDBACKS_REMOVE:
                if (parameterMapList != null && parameterMapList.size() > 0) {
                    Map<String, Object> parameterMap = parameterMapList.get(0);
                    if (parameterMap.containsKey(_itemIdListKey)) {
                        List<Integer> removedIdList = (List<Integer>) parameterMap.get(_itemIdListKey);
                        removeHistory(removedIdList);
                    }
                }
                break;
            case QNA_EVALUATION:
                //nothing
                break;
            // Request types not handled here, such as QNA_PUBLIC and IMAGE_DOWNLOAD, are passed to
            // the base class.
            default:
                super.onServerResponse(transactionId, requestType, stateCode, parameterMapList);
                break;
        }
    }

    /**
     * The report kinds all use the feedbacks title. Only internal VOC and ask override it. _title
     * is kept even when there is no action bar to show it.
     */
    protected void setTitle() {
        _title = _mainActivity.getString(R.string.feedbacks);
        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
            _title = _mainActivity.getString(R.string.internal_voc);
        } else if (_fragmentOpenType == FragmentOpenType.ASK_HISTORY) {
            _title = _mainActivity.getString(R.string.ask);
        }

        ActionBar actionBar = _mainActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(_title);
        }
    }

    /**
     * Collects the maps for the removed ids and removes them from the list in one pass, then
     * toggles the empty text and the list. Unlike an empty list response, an emptied list here
     * neither opens the composer nor pops the fragment.
     */
    protected void removeHistory(List<Integer> removedIdList) {
        if (removedIdList != null) {
            List<Map<String, Object>> parameterMapListToBeDeleted = new ArrayList<Map<String, Object>>();

            for (int id : removedIdList) {
                Map<String, Object> parameterMap = _idParameterMapMap
                        .get(id);
                parameterMapListToBeDeleted.add(parameterMap);
            }
            // removeAll compares elements with equals. For HashMap that compares contents, so any
            // list entry with identical contents is removed as well.
            _parameterMapList.removeAll(parameterMapListToBeDeleted);
            _listAdapter.notifyDataSetChanged();

            boolean hasContents = false;
            if (_parameterMapList.size() > 0) {
                hasContents = true;
            }
            // Shows the empty text only when no item remains, with whatever text was last set for
            // it.
            _emptyTextView.setVisibility(hasContents == true ? View.GONE
                    : View.VISIBLE);
            _expandableListView.setVisibility(hasContents == false ? View.INVISIBLE
                    : View.VISIBLE);
        }
    }

    /**
     * Failures are handled by request type. Remove failures get a dialog, and read and public
     * failures are ignored. Evaluation and image download failures go to the base class.
     * Everything else, which covers the list and open requests, turns the screen into an error or
     * empty state.
     */
    @Override
    public void onException(int id, VocEngine.RequestType requestType, int stateCode,
                            int errorCode, String errorMessage) {
        switch (requestType) {
            case QNA_REMOVE:
            case INTERNAL_VOC_REMOVE:
            case SUGGESTION_REMOVE:
            case ERROR_REMOVE:
            case FEEDBACKS_REMOVE:
                // Only the log line depends on the kind. The dialog always shows the same
                // single-item failure message.
                AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
                if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                    Log.e(_TAG, "internal voc history deleted fail");
                } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                    Log.e(_TAG, "suggestion history deleted fail");
                } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                    Log.e(_TAG, "error history deleted fail");
                } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                    Log.e(_TAG, "feedback history deleted fail");
                } else {
                    Log.e(_TAG, "question history deleted fail");
                }

                builder.setMessage(R.string.history_single_item_remove_failed);
                builder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                builder.setCancelable(true);
                AlertDialog removeConfirmDialog = builder.create();
                removeConfirmDialog.setCanceledOnTouchOutside(true);
                removeConfirmDialog.show();
                break;
            case QNA_READ:
            case INTERNAL_VOC_READ:
            case SUGGESTION_READ:
            case ERROR_READ:
            case FEEDBACKS_READ:
            case QNA_PUBLIC:
                //nothing
                break;
            case QNA_EVALUATION:
                super.onException(id, requestType, stateCode, errorCode, errorMessage);
                break;
            case IMAGE_DOWNLOAD:
                super.onException(id, requestType, stateCode, errorCode, errorMessage);
                break;
            // List and open failures hide the spinner and the list and show the empty text.
            // errorCode 4016 gets the same empty text as an empty result for the kind, and any
            // other code gets the server error text.
            default:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);
                _expandableListView.setVisibility(View.INVISIBLE);

                switch (errorCode) {
                    case 4016:
                        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                            _emptyTextView.setText(
                                    _mainActivity
                                            .getString(R.string.empty_internal_voc));
                        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                            _emptyTextView.setText(
                                    _mainActivity
                                            .getString(R.string.empty_opinion));
                        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                            _emptyTextView.setText(
                                    _mainActivity.getString(R.string.empty_error_report));
                        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                            _emptyTextView.setText(
                                    _mainActivity.getString(R.string.empty_feedbacks));
                        } else {
                            _emptyTextView.setText(
                                    _mainActivity.getString(R.string.empty_question));
                        }
                        break;
                    default:
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.server_error));
                        break;
                }

                // This runs after the errorCode switch, so stateCode 12 replaces that text with
                // the network error text and reveals the Wi-Fi settings link.
                switch (stateCode) {
                    case 12:
                        _emptyTextView.setText(_mainActivity
                                .getString(R.string.network_error_dialog_body));
                        _openWifiConfigTextView.setVisibility(View.VISIBLE);
                        // ORs in the underline flag, so paint flags that are already set are kept.
                        _openWifiConfigTextView
                                .setPaintFlags(_openWifiConfigTextView
                                        .getPaintFlags()
                                        | Paint.UNDERLINE_TEXT_FLAG);
                        // Setting the listener again on each failure replaces the previous one
                        // rather than adding to it.
                        _openWifiConfigTextView
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        _mainActivity
                                                .openSetting(SettingsType.WIFI);
                                    }
                                });
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Sends the rating under "rating" and the item id under the plain "id" key, not the active
     * item key. It is called only from the save button of the evaluation dialog.
     */
    protected void requestEvaluation(int rating, int questionID) {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("rating", (int) rating);
        parameterMap.put("id", questionID);

        request(VocEngine.RequestType.QNA_EVALUATION, parameterMap);
    }

    /**
     * Sends the id under the active item key. Suggestions and error reports also send their "type"
     * value, and feedback sends an empty one. onServerResponse ignores the reply, and onException
     * ignores any failure.
     */
    protected void requestRead(int questionId) {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put(_itemIdKey, questionId);

        if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
            request(VocEngine.RequestType.INTERNAL_VOC_READ, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
            parameterMap.put("type", "opinion");
            request(VocEngine.RequestType.SUGGESTION_READ, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
            parameterMap.put("type", "error");
            request(VocEngine.RequestType.ERROR_READ, parameterMap);
        } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
            parameterMap.put("type", "");
            request(VocEngine.RequestType.FEEDBACKS_READ, parameterMap);
        } else {
            request(VocEngine.RequestType.QNA_READ, parameterMap);
        }
    }

    /**
     * Sends the new visibility of one question. It is called only from the footer checkbox, which
     * appears only in ask history.
     */
    protected void requestPublic(int questionId, boolean isChecked) {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("id", questionId);
        parameterMap.put("public", isChecked);

        request(VocEngine.RequestType.QNA_PUBLIC, parameterMap);
    }

    /**
     * Without an action bar, the method returns before calling the base class, so the base
     * updateActionBar never runs in that case.
     */
    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        } else {
            return;
        }
        super.updateActionBar();
    }

    /**
     * Only the composer flag is saved. The list is fetched again after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isAskAndReportFragmentAlreadyShown", _isAskAndReportFragmentAlreadyShown);
    }

    /**
     * Clears whatever the menu holds before the base class adds its own items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Each group is one item map from _parameterMapList. The children of a group are its answers
     * followed by one footer row. Nothing is cached, so every call reflects the shared list as it
     * is at that moment.
     */
    protected class ListAdapter extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return _parameterMapList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return _parameterMapList.size();
        }

        /**
         * A group has children only when its status is 2 or more and it has an answerList. It then
         * gets one row per answer plus one footer row. For example, status 3 with 2 answers gives
         * 3 children: answers 0 and 1, then the footer. A status of 1, a missing status or a null
         * answerList gives 0 children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            Map<String, Object> parameterMap = _parameterMapList
                    .get(groupPosition);
            int status = 0;
            if (parameterMap.get("status") != null) {
                status = (Integer) parameterMap.get("status");
            }

            int i = 0;
            if (status >= 2) {
                ArrayList<Map<String, Object>> answerMap = (ArrayList<Map<String, Object>>) parameterMap
                        .get("answerList");
                i = (answerMap != null) ? answerMap.size() + 1 : 0;
            }

            return i;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return _parameterMapList.get(groupPosition);
        }

        /**
         * All ids are 0 and hasStableIds is false, so the list cannot track rows by id across data
         * changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Binds one item's title, text, date, status and remove button. The row is built from a
         * recycled view when one is offered.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View v = convertView;
            final Map<String, Object> parameterMap = _parameterMapList
                    .get(groupPosition);
            String contents = (String) parameterMap.get("contents");
            // A missing "writeDateTime" stays 0, which formats as the epoch date. The value is
            // read as milliseconds for java.util.Date.
            long writeDateTime = 0;
            if (parameterMap.get("writeDateTime") != null) {
                writeDateTime = (Long) parameterMap.get("writeDateTime");
            }
            int status = 0;
            if (parameterMap.get("status") != null) {
                status = (Integer) parameterMap.get("status");
            }

            Date questionDateNormal = new Date(writeDateTime);
            // The pattern is fixed, so the date looks the same in every locale. Only the digits
            // follow Locale.getDefault().
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            String questionDateString = format.format(questionDateNormal);

            GroupViewHolder viewHolder;
            // The views are looked up once per inflated row and cached in its tag. Recycled rows
            // reuse the holder, so every field below must be set again on each call.
            if (v == null) {
                LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = listItemLayoutInflater.inflate(
                        R.layout.listitem_oneonone_history, _expandableListView, false);

                viewHolder = new GroupViewHolder();
                viewHolder._contentsTitleView = (TextView) v
                        .findViewById(R.id.questionTitle);
                viewHolder._contentsTextView = (TextView) v
                        .findViewById(R.id.contentsTextView);
                viewHolder._questionDateTextView = (TextView) v
                        .findViewById(R.id.questionDateTextView);
                viewHolder._statusTextView = (TextView) v
                        .findViewById(R.id.statusTextView);
                viewHolder._bottomLayoutView = v
                        .findViewById(R.id.bottomLayoutView);
                viewHolder._openAnswerView = v.findViewById(R.id.openAnswer);
                viewHolder._removeThisHistory = v
                        .findViewById(R.id.removeThisHistory);

                ImageView removeHistoryButtonImage = (ImageView) viewHolder._removeThisHistory
                        .findViewById(R.id.removeHistoryButtonImage);
                // Tints the remove icon once, at inflation. Recycled rows keep the tint.
                removeHistoryButtonImage.setColorFilter(_mainActivity
                        .getResources().getColor(R.color.b));

                v.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) v.getTag();
            }

            // A "type" of 1 or 2 gives the suggestion or bug report title. Any other value, or no
            // "type" key, hides the title view. The value must be an Integer.
            String titleString = "";
            if (parameterMap.containsKey("type")) {
                int type = (Integer) parameterMap.get("type");
                switch (type) {
                    case 1: // 건의사항
                        titleString = _mainActivity.getString(R.string.suggest);
                        break;
                    case 2: // 버그리포트
                        titleString = _mainActivity.getString(R.string.bug_report);
                        break;
                    default:
                        break;
                }
            }

            if (titleString.length() > 0) {
                viewHolder._contentsTitleView.setText(titleString);
                viewHolder._contentsTitleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder._contentsTitleView.setVisibility(View.GONE);
            }
            viewHolder._contentsTextView.setText(contents);
            viewHolder._questionDateTextView.setText(questionDateString);

            // The listener is replaced on every bind so that it captures the parameterMap of this
            // position, not that of the row the view was recycled from.
            viewHolder._removeThisHistory.setClickable(true);
            viewHolder._removeThisHistory
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirmation text depends on the kind. Cancel, Back and a touch
                            // outside the dialog all just dismiss it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
                            if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                                builder.setMessage(R.string.internal_voc_history_single_item_remove);
                            } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                                builder.setMessage(R.string.opinion_history_single_item_remove);
                            } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                                builder.setMessage(R.string.error_report_history_single_item_remove);
                            } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                                builder.setMessage(R.string.feedbacks_history_single_item_remove);
                            } else {
                                builder.setMessage(R.string.history_single_item_remove);
                            }

                            builder.setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // On OK, every group is collapsed first, then a
                                            // one-element id list is sent. The item stays shown
                                            // until the remove response comes back. An item
                                            // without the active id key only closes the dialog.
                                            if (parameterMap
                                                    .containsKey(_itemIdKey)) {
                                                for (int i = 0; i < _listAdapter
                                                        .getGroupCount(); ++i) {
                                                    _expandableListView
                                                            .collapseGroup(i);
                                                }

                                                ArrayList<Integer> itemList = new ArrayList<Integer>();
                                                int itemId = (Integer) parameterMap
                                                        .get(_itemIdKey);
                                                itemList.add(itemId);
                                                requestAskHistoryRemove(itemList);
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            builder.setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            builder.setCancelable(true);
                            AlertDialog removeConfirmDialog = builder.create();
                            removeConfirmDialog.setCanceledOnTouchOutside(true);
                            removeConfirmDialog.show();
                        }
                    });

            // Maps the numeric status to a label for each kind. Suggestions, error reports and
            // feedback know statuses 1 to 5, while internal VOC and questions know 1 to 3. Any
            // other value leaves the status text empty.
            String statusStr = "";
            if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY) {
                switch (status) {
                    case 1:
                        statusStr = _mainActivity
                                .getString(R.string.internal_voc_received);
                        break;
                    case 2:
                        statusStr = _mainActivity
                                .getString(R.string.reviewing_internal_voc);
                        break;
                    case 3:
                        statusStr = _mainActivity
                                .getString(R.string.internal_voc_answer_finished);
                        break;
                    default:
                        break;
                }
            } else if (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY) {
                switch (status) {
                    case 1:
                        statusStr = _mainActivity
                                .getString(R.string.opnion_received);
                        break;
                    case 2:
                        statusStr = _mainActivity
                                .getString(R.string.reviewing_opnion);
                        break;
                    case 3:
                        statusStr = _mainActivity
                                .getString(R.string.opinion_transferred);
                        break;
                    case 4:
                        statusStr = _mainActivity
                                .getString(R.string.opnion_answer_finished);
                        break;
                    case 5:
                        statusStr = _mainActivity
                                .getString(R.string.opinion_discarded);
                        break;
                    default:
                        break;
                }
            } else if (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY) {
                switch (status) {
                    case 1:
                        statusStr = _mainActivity
                                .getString(R.string.error_report_received);
                        break;
                    case 2:
                        statusStr = _mainActivity
                                .getString(R.string.reviewing_error_report);
                        break;
                    case 3:
                        statusStr = _mainActivity
                                .getString(R.string.error_report_transferred);
                        break;
                    case 4:
                        statusStr = _mainActivity
                                .getString(R.string.error_report_answer_finished);
                        break;
                    case 5:
                        statusStr = _mainActivity
                                .getString(R.string.error_report_discarded);
                        break;
                    default:
                        break;
                }
            } else if (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                switch (status) {
                    case 1:
                        statusStr = _mainActivity
                                .getString(R.string.feedbacks_received);
                        break;
                    case 2:
                        statusStr = _mainActivity
                                .getString(R.string.reviewing_feedbacks);
                        break;
                    case 3:
                        statusStr = _mainActivity
                                .getString(R.string.feedbacks_transferred);
                        break;
                    case 4:
                        statusStr = _mainActivity
                                .getString(R.string.feedbacks_answer_finished);
                        break;
                    case 5:
                        statusStr = _mainActivity
                                .getString(R.string.feedbacks_discarded);
                        break;
                    default:
                        break;
                }
            } else {
                switch (status) {
                    case 1:
                        statusStr = _mainActivity
                                .getString(R.string.question_received);
                        break;
                    case 2:
                        statusStr = _mainActivity
                                .getString(R.string.reviewing_question);
                        break;
                    case 3:
                        statusStr = _mainActivity
                                .getString(R.string.answer_finished);
                        break;

                    default:
                        break;
                }
            }

            viewHolder._statusTextView.setText(statusStr);
            // While the group is expanded, its bottom layout and open-answer hint are hidden, and
            // they show again when it collapses.
            viewHolder._bottomLayoutView
                    .setVisibility(isExpanded == true ? View.GONE
                            : View.VISIBLE);
            viewHolder._openAnswerView
                    .setVisibility(isExpanded == true ? View.GONE
                            : View.VISIBLE);

            return v;
        }

        /**
         * Builds either the footer row, for the last child of an answered item, or one answer row.
         * A new view is inflated for each row. convertView is returned only when neither branch
         * inflates, and null is returned for a null group map.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View v = convertView;

            final Map<String, Object> parameterMap = _parameterMapList
                    .get(groupPosition);
            LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (parameterMap == null) {
                v = null;
            } else {
                // The status here is unboxed straight from the map.
                int status = (Integer) parameterMap.get("status");
                FooterViewHolder viewHolder;
                // The footer test matches getChildrenCount, whose last position is the extra row
                // added after the answers.
                if (isLastChild && status >= 2) {
                    v = listItemLayoutInflater.inflate(
                            R.layout.listitem_oneonone_history_footer, _expandableListView, false);
                    viewHolder = new FooterViewHolder();
                    viewHolder._publicCheckBox = (CheckBox) v
                            .findViewById(R.id.publicCheckBox);
                    viewHolder._replyAnswer = (TextView) v
                            .findViewById(R.id.replyAnswer);
                    viewHolder._evaluationAnswer = (TextView) v
                            .findViewById(R.id.evaluationAnswer);
                    viewHolder._answerLayout = (ViewGroup) v
                            .findViewById(R.id.answerLayout);
                    // In single-item mode the answer layout is hidden. The kind check below may
                    // hide it as well.
                    if (_id != 0) {
                        viewHolder._answerLayout.setVisibility(View.GONE);
                    }
                    v.setTag(viewHolder);

                    // Only question history keeps the public checkbox, the reply link and the
                    // rating controls. Every other kind hides them all.
                    if (_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY
                            || _fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY
                            || _fragmentOpenType == FragmentOpenType.ERROR_HISTORY
                            || _fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY) {
                        viewHolder._publicCheckBox.setVisibility(View.GONE);
                        viewHolder._replyAnswer.setVisibility(View.GONE);
                        viewHolder._evaluationAnswer.setVisibility(View.GONE);
                        viewHolder._answerLayout.setVisibility(View.GONE);
                    } else {
                        // Captured as final for the listeners below. A question without the active
                        // id key fails this unboxing.
                        final int itemID = (Integer) parameterMap
                                .get(_itemIdKey);
                        boolean isPublic = false;
                        if (parameterMap.containsKey("public")) {
                            isPublic = (Boolean) parameterMap.get("public");
                        }
                        // The checked state is set before the listener is attached. This newly
                        // inflated checkbox therefore does not send a public request just for
                        // being shown.
                        viewHolder._publicCheckBox.setChecked(isPublic);
                        viewHolder._publicCheckBox
                                .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(
                                            CompoundButton buttonView,
                                            boolean isChecked) {
                                        // The request is sent and the local map is updated
                                        // together, so rebinding shows the new state without a
                                        // reload.
                                        requestPublic(itemID, isChecked);

                                        parameterMap.put("public", isChecked);
                                    }
                                });

                        // A rating is stored as a nested map whose "rating" entry holds the
                        // number. -1 means the item has not been rated, and a rated item hides the
                        // evaluate link.
                        HashMap<String, Object> map = (HashMap<String, Object>) parameterMap
                                .get("rating");

                        int rating = -1;
                        if (map != null) {
                            rating = (Integer) map.get("rating");
                        }

                        viewHolder._replyAnswer
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reply always opens the ask composer. It carries no
                                        // reference to the item being answered.
                                        performActionLink("voc://view/ask");
                                    }
                                });

                        if (rating != -1) {
                            viewHolder._evaluationAnswer
                                    .setVisibility(View.GONE);
                        }
                        viewHolder._evaluationAnswer
                                .setOnClickListener(new OnClickListener() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public void onClick(final View v) {
                                        // The rating is read again from the map at tap time, so a
                                        // rating saved earlier in this view is picked up. A
                                        // missing rating seeds the bar with 0.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(_mainActivity);
                                        HashMap<String, Object> map = (HashMap<String, Object>) parameterMap
                                                .get("rating");
                                        int rating = 0;
                                        if (map != null) {
                                            rating = (Integer) map.get("rating");
                                        }

                                        builder.setTitle(R.string.rate_answer);
                                        LayoutInflater li = (LayoutInflater) 
                                                _mainActivity
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View evaluationView = li.inflate(
                                                R.layout.dialog_evaluation,
                                                null);
                                        builder.setView(evaluationView);
                                        builder.setNegativeButton(R.string.cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                        );
                                        builder.setPositiveButton(R.string.save,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // Reads the field _ratingBar, which is assigned
                                                        // further down after show(). Before that assignment
                                                        // it points at the bar of the previous dialog, or is
                                                        // null. The rating is also written into the item
                                                        // map, in a new nested map if needed, so a rebind
                                                        // hides the evaluate link. The tapped link is hidden
                                                        // right away.
                                                        requestEvaluation((int) _ratingBar.getRating(), itemID);

                                                        if (parameterMap
                                                                .get("rating") != null) {
                                                            ((HashMap<String, Object>) parameterMap
                                                                    .get("rating"))
                                                                    .put("rating",
                                                                            (int) _ratingBar
                                                                                    .getRating()
                                                                    );
                                                        } else {
                                                            Map<String, Object> ratingHashmap = new HashMap<String, Object>();
                                                            ratingHashmap.put("rating",
                                                                    (int) _ratingBar
                                                                            .getRating()
                                                                    );
                                                            parameterMap.put("rating",
                                                                    ratingHashmap
                                                            );
                                                        }

                                                        v.setVisibility(View.GONE);
                                                    }
                                                }
                                        );
                                        builder.setCancelable(true);

                                        // show() comes before the views are looked up. That works
                                        // because evaluationView was inflated here and already
                                        // holds them.
                                        AlertDialog dialog = builder.create();
                                        dialog.setCanceledOnTouchOutside(true);

                                        dialog.show();
                                        final TextView ratingTextView = 
                                                (TextView) evaluationView
                                                .findViewById(R.id.ratingTextView);
                                        _ratingBar = (RatingBar) evaluationView
                                                .findViewById(R.id.ratingBar);
                                        // The bar is seeded with the stored rating only while it
                                        // reads 0, its starting value. For example, a stored
                                        // rating of 4 shows four stars when the dialog opens.
                                        if (_ratingBar.getRating() == 0) {
                                            _ratingBar.setRating(rating);
                                        }
                                        // The float rating is truncated, so 3.5 stars shows the
                                        // three-star text. Ratings of 0 and 1 share the one-star
                                        // text. The listener is attached after seeding, so the
                                        // seeded value does not run it.
                                        _ratingBar
                                                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                                                    @Override
                                                    public void onRatingChanged(
                                                            RatingBar ratingBar,
                                                            float rating,
                                                            boolean fromUser) {
                                                        switch ((int) rating) {
                                                            case 0:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star1);
                                                                break;
                                                            case 1:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star1);
                                                                break;
                                                            case 2:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star2);
                                                                break;
                                                            case 3:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star3);
                                                                break;
                                                            case 4:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star4);
                                                                break;
                                                            case 5:
                                                                ratingTextView
                                                                        .setText(R.string.rating_star5);
                                                                break;
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                } else {
                    // The child position indexes straight into the answer list. Position 0 is the
                    // first answer.
                    @SuppressWarnings("unchecked")
                    ArrayList<Map<String, Object>> answerArray = (ArrayList<Map<String, Object>>) parameterMap
                            .get("answerList");
                    // A null answer entry, or a null answerList, leaves v as convertView.
                    if (answerArray != null && answerArray.get(childPosition) != null) {
                        v = listItemLayoutInflater.inflate(
                                R.layout.listitem_oneonone_history_answer,
                                _expandableListView, false);

                        // The footer holder type is reused for answer rows. Only the web view, the
                        // date views and the bottom layout are filled.
                        viewHolder = new FooterViewHolder();
                        v.setTag(viewHolder);

                        viewHolder._webView = (VocWebView) v
                                .findViewById(R.id.answerContentWebView);
                        viewHolder._answerDateLayout = v
                                .findViewById(R.id.answerDateLayout);
                        viewHolder._answerDateTextView = (TextView) v
                                .findViewById(R.id.answerDate);
                        viewHolder._bottomLayoutViewForInternalVoc = v
                                .findViewById(R.id.bottomLayoutViewForInternalVoc);

                        Map<String, Object> answer = answerArray
                                .get(childPosition);

                        String answerHtml = (String) answer.get("answer");
                        Long answerDateTime = (Long) answer
                                .get("answerDateTime");

                        if (answerHtml != null) {
                            // Passes the engine's data path to VocWebView.loadPartialData along
                            // with the answer HTML. A missing "answer" loads nothing.
                            viewHolder._webView.loadPartialData(_engine.getDataPath(),answerHtml);
                        }

                        // An answer date is formatted like the question date. A missing date hides
                        // the whole date layout rather than showing an empty one.
                        if (answerDateTime != null) {
                            Date questionDateNormal = new Date(answerDateTime);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String answerDateTimeText = format.format(questionDateNormal);
                            viewHolder._answerDateTextView.setText(answerDateTimeText);
                        } else {
                            viewHolder._answerDateLayout.setVisibility(View.GONE);
                        }

                        // For every kind except questions, the bottom layout shows only under the
                        // last answer. For example, with 3 answers only child 2 shows it.
                        if ((_fragmentOpenType == FragmentOpenType.INTERNAL_VOC_HISTORY)
                                ||  (_fragmentOpenType == FragmentOpenType.SUGGESTION_HISTORY)
                                ||  (_fragmentOpenType == FragmentOpenType.ERROR_HISTORY)
                                ||  (_fragmentOpenType == FragmentOpenType.FEEDBACKS_HISTORY)) {
                            if (answerArray.size() - 1 == childPosition) {
                                viewHolder._bottomLayoutViewForInternalVoc
                                        .setVisibility(View.VISIBLE);
                            } else {
                                viewHolder._bottomLayoutViewForInternalVoc
                                        .setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            return v;
        }

        /**
         * No child can be selected, so taps on answer and footer rows reach only their own
         * clickable views.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Cached views of one group row, set in getGroupView when the row is inflated and read
         * again from the view's tag on reuse.
         */
        protected class GroupViewHolder {
            protected TextView _contentsTextView;
            protected TextView _contentsTitleView;
            protected TextView _questionDateTextView;
            protected View _openAnswerView;
            protected TextView _statusTextView;
            protected View _removeThisHistory;
            protected View _bottomLayoutView;
        }

        /**
         * Shared by footer rows and answer rows. Each row type fills only its own fields and
         * leaves the rest null.
         */
        protected class FooterViewHolder {
            protected TextView _answerDateTextView;
            protected View _answerDateLayout;
            protected CheckBox _publicCheckBox;
            protected TextView _replyAnswer;
            protected TextView _evaluationAnswer;
            protected VocWebView _webView;
            protected ViewGroup _answerLayout;
            protected View _bottomLayoutViewForInternalVoc;
        }
    }
}
