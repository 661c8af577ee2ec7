/*
 * Holds a feedback form draft that can be written with Java serialization and copied: attached
 * file paths, body text, two fragment type ordinals, category and parent ids, a log flag, a
 * frequency and an issue time. Only the path list, body, frequency and issue time have accessors
 * here; the rest are carried along by clone and compared by equals. clone gives the copy its own
 * path list, and equals compares all nine fields with null-aware checks.
 */
package com.samsung.android.voc.report.feedback.askandreport.draft;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackDraftData implements Serializable, Cloneable {
    /**
     * Fixed so files written by FeedbackDraftDataManager still deserialize; a different value
     * makes readObject fail on files already on disk, and the manager then logs the error and
     * returns null.
     */
    private static final long serialVersionUID = -4534977076621180324L;

    private ArrayList<String> _attachedFilePathArrayList = null;
    private String _bodyEditText = null;
    /**
     * Numeric fields start at -1 or 0 and the references at null, so two freshly built drafts
     * compare equal.
     */
    private int _fragmentOpenTypeOrdinal = -1;
    private int _fragmentCurrentTypeOrdinal = -1;
    private int _categoryId = -1;
    private int _parentId = -1;
    private boolean _isLogAttached;
    private int _frequency = 0;
    private String _issueTime = null;

    public FeedbackDraftData() {
    }

    public ArrayList<String> getAttachedFilePathArrayList() {
        return _attachedFilePathArrayList;
    }

    public void setAttachedFilePathArrayList(ArrayList<String> attachedFilePathArrayList) {
        this._attachedFilePathArrayList = attachedFilePathArrayList;
    }

    public String getBodyEditText() {
        return _bodyEditText;
    }

    public void setBodyEditText(String bodyEditText) {
        this._bodyEditText = bodyEditText;
    }

    public void setFrequency(int _frequency) {
        this._frequency = _frequency;
    }

    public int getFrequency() {
        return _frequency;
    }

    public String getIssueTime() {
        return _issueTime;
    }

    public void setIssueTime(String _issueTime) {
        this._issueTime = _issueTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the only real change is the new
        // ArrayList, so adding or removing paths on the clone leaves this draft's list alone,
        // while the String elements themselves are shared.
        FeedbackDraftData feedbackDraftDataClone = (FeedbackDraftData) super.clone();
        ArrayList<String> tempAttachedFilePathArrayList = _attachedFilePathArrayList == null
                ? null : (ArrayList<String>) _attachedFilePathArrayList.clone();
        feedbackDraftDataClone._attachedFilePathArrayList = tempAttachedFilePathArrayList;
        feedbackDraftDataClone._bodyEditText = _bodyEditText;
        feedbackDraftDataClone._fragmentOpenTypeOrdinal = _fragmentOpenTypeOrdinal;
        feedbackDraftDataClone._fragmentCurrentTypeOrdinal = _fragmentCurrentTypeOrdinal;
        feedbackDraftDataClone._categoryId = _categoryId;
        feedbackDraftDataClone._parentId = _parentId;
        feedbackDraftDataClone._isLogAttached = _isLogAttached;
        feedbackDraftDataClone._frequency = _frequency;
        feedbackDraftDataClone._issueTime = _issueTime;
        return feedbackDraftDataClone;
    }

    @Override
    public boolean equals(Object object) {
        // Starts false so null and other types give false; instanceof means a subclass instance is
        // compared on these nine fields only, ignoring anything it adds. Each later check runs
        // only while result is still true.
        boolean result = false;

        if (object instanceof FeedbackDraftData) {
            FeedbackDraftData feedbackDraftData = (FeedbackDraftData) object;
            result = true;

            // A null list and a non-null one differ even when the non-null one is empty: null
            // against [] gives false.
            if (_attachedFilePathArrayList == null && feedbackDraftData._attachedFilePathArrayList != null) {

                result = false;
            } else if (_attachedFilePathArrayList != null && feedbackDraftData._attachedFilePathArrayList == null) {
                result = false;
            }

            // ArrayList.equals compares element by element in order, so ["a","b"] and ["b","a"]
            // make different drafts.
            if (result && _attachedFilePathArrayList != null && feedbackDraftData._attachedFilePathArrayList != null) {
                if (_attachedFilePathArrayList.equals(feedbackDraftData._attachedFilePathArrayList) == false) {
                    result = false;
                }
            }

            if (result && _bodyEditText == null && feedbackDraftData._bodyEditText != null) {
                result = false;
            } else if (result && _bodyEditText != null && feedbackDraftData._bodyEditText == null) {
                result = false;
            }

            if (result && _bodyEditText != null && feedbackDraftData._bodyEditText != null) {
                if (_bodyEditText.equals(feedbackDraftData._bodyEditText) == false) {
                    result = false;
                }
            }

            // Primitive fields are compared with !=, so a draft with category 5 and one with the
            // default -1 differ.
            if (result && _fragmentOpenTypeOrdinal != feedbackDraftData._fragmentOpenTypeOrdinal) {
                result = false;
            }

            if (result && _fragmentCurrentTypeOrdinal != feedbackDraftData._fragmentCurrentTypeOrdinal) {
                result = false;
            }

            if (result && _categoryId != feedbackDraftData._categoryId) {
                result = false;
            }

            if (result && _parentId != feedbackDraftData._parentId) {
                result = false;
            }

            if (result && _isLogAttached != feedbackDraftData._isLogAttached) {
                result = false;
            }

            if (result && _frequency != feedbackDraftData._frequency) {
                result = false;
            }

            // Issue time follows the same null-then-equals pattern as the body text.
            if (result && _issueTime == null && feedbackDraftData._issueTime != null) {
                result = false;
            } else if (result && _issueTime != null && feedbackDraftData._issueTime == null) {
                result = false;
            }

            if (result && _issueTime != null && feedbackDraftData._issueTime != null) {

                if (_issueTime.equals(feedbackDraftData._issueTime) == false) {
                    result = false;
                }
            }

        }
        return result;
    }
}
