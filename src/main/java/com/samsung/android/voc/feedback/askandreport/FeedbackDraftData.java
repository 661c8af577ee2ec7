/*
 * Holds one feedback draft: attached file paths, body text, open and current type ordinals,
 * category, parent id, a log-attached flag and a frequency. It is Serializable so
 * FeedbackDraftDataManager can write it to disk whole, Cloneable so a copy can be edited apart
 * from the original, and its equals and hashCode compare the same eight fields.
 */
package com.samsung.android.voc.feedback.askandreport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class FeedbackDraftData implements Serializable, Cloneable {

    /**
     * A null list and an empty list are different values for equals: null against an empty list
     * returns false.
     */
    private ArrayList<String> _attachedFilePathArrayList = null;
    private String _bodyEditText = null;
    /**
     * Ints start at -1, except _frequency at 0, so a fresh draft is distinguishable from one whose
     * ordinals or ids were set to 0.
     */
    private int _fragmentOpenTypeOrdinal = -1;
    private int _fragmentCurrentTypeOrdinal = -1;
    private int _categoryId = -1;
    private int _parentId = -1;
    private boolean _isLogAttached;
    private int _frequency = 0;

    /**
     * Returns the stored list itself, so changes made by the caller change this draft; the setter
     * likewise keeps the caller's reference.
     */
    public ArrayList<String> getAttachedFilePathArrayList() {
        return _attachedFilePathArrayList;
    }

    public void setAttachedFilePathArrayList(ArrayList<String> attachedFilePathArrayList) {
        _attachedFilePathArrayList = attachedFilePathArrayList;
    }

    public String getBodyEditText() {
        return _bodyEditText;
    }

    public void setBodyEditText(String bodyEditText) {
        _bodyEditText = bodyEditText;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field; the next line replaces the shared list reference
        // with ArrayList.clone, a new list holding the same String elements, so adding or removing
        // paths on the copy leaves the original alone.
        FeedbackDraftData feedbackDraftData = (FeedbackDraftData) super.clone();
        feedbackDraftData._attachedFilePathArrayList = _attachedFilePathArrayList == null ? null : (ArrayList<String>) _attachedFilePathArrayList.clone();
        feedbackDraftData._bodyEditText = _bodyEditText;
        feedbackDraftData._fragmentOpenTypeOrdinal = _fragmentOpenTypeOrdinal;
        feedbackDraftData._fragmentCurrentTypeOrdinal = _fragmentCurrentTypeOrdinal;
        feedbackDraftData._categoryId = _categoryId;
        feedbackDraftData._parentId = _parentId;
        feedbackDraftData._isLogAttached = _isLogAttached;
        feedbackDraftData._frequency = _frequency;
        return feedbackDraftData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedbackDraftData)) return false;
        FeedbackDraftData otherData = (FeedbackDraftData) o;
        // These null-aware checks give the same result as Objects.equals on each reference field:
        // both null is equal, one null is unequal, otherwise the objects' equals decides.
        if (_attachedFilePathArrayList == null && otherData._attachedFilePathArrayList != null) return false;
        if (_attachedFilePathArrayList != null && otherData._attachedFilePathArrayList == null) return false;
        if (_attachedFilePathArrayList != null && otherData._attachedFilePathArrayList != null) {
            if (!_attachedFilePathArrayList.equals(otherData._attachedFilePathArrayList)) return false;
        }
        if (_bodyEditText == null && otherData._bodyEditText != null) return false;
        if (_bodyEditText != null && otherData._bodyEditText == null) return false;
        if (_bodyEditText != null && otherData._bodyEditText != null) {
            if (!_bodyEditText.equals(otherData._bodyEditText)) return false;
        }
        if (_fragmentOpenTypeOrdinal != otherData._fragmentOpenTypeOrdinal) return false;
        if (_fragmentCurrentTypeOrdinal != otherData._fragmentCurrentTypeOrdinal) return false;
        if (_categoryId != otherData._categoryId) return false;
        if (_parentId != otherData._parentId) return false;
        if (_isLogAttached != otherData._isLogAttached) return false;
        if (_frequency != otherData._frequency) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so equal drafts always hash the same;
        // Objects.hash treats null fields as 0.
        return Objects.hash(_attachedFilePathArrayList, _bodyEditText, _fragmentOpenTypeOrdinal,
                _fragmentCurrentTypeOrdinal, _categoryId, _parentId, _isLogAttached, _frequency);
    }
}
