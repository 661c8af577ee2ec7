/*
 * Holds one feedback draft: attached file paths, body text, two ordinals, a category id, a parent
 * id, a frequency and a log flag. It is Serializable, so FeedbackDraftDataManager writes it to
 * disk with object streams. Its clone and equals cover every field, and clone copies the path list
 * so the copy's list can change without touching this draft's list.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackDraftData implements Serializable, Cloneable {

    private ArrayList<String> _attachedFilePathArrayList = null;
    private String _bodyEditText = null;
    /**
     * Both ordinals and both ids start at -1 until set; frequency starts at 0 and the log flag at
     * false.
     */
    private int _fragmentOpenTypeOrdinal = -1;
    private int _fragmentCurrentTypeOrdinal = -1;
    private int _categoryId = -1;
    private int _parentId = -1;
    private int _frequency = 0;
    private boolean _isLogAttached;

    public ArrayList<String> getAttachedFilePathArrayList() {
        return _attachedFilePathArrayList;
    }

    public void setAttachedFilePathArrayList(ArrayList<String> attachedFilePathArrayList) {
        this._attachedFilePathArrayList = attachedFilePathArrayList;
    }

    public String getBodyEditText() {
        return _bodyEditText;
    }

    public void setBodyEditText(String bodyEdittext) {
        this._bodyEditText = bodyEdittext;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        FeedbackDraftData res = (FeedbackDraftData)super.clone();
        // Cloning the list means adding or removing paths on the copy leaves this draft's list
        // unchanged; the String elements are shared, and Strings cannot change.
        res._attachedFilePathArrayList = _attachedFilePathArrayList == null ? null : (ArrayList<String>)_attachedFilePathArrayList.clone();
        res._bodyEditText = _bodyEditText;
        res._fragmentOpenTypeOrdinal = _fragmentOpenTypeOrdinal;
        res._fragmentCurrentTypeOrdinal = _fragmentCurrentTypeOrdinal;
        res._categoryId = _categoryId;
        res._parentId = _parentId;
        res._isLogAttached = _isLogAttached;
        res._frequency = _frequency;

        return res;
    }

    /**
     * Compares field by field, treating two null lists or two null bodies as equal. res is never
     * set back to true, so any single mismatch makes the result false: drafts that differ only in
     * _frequency, 1 against 2, are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = true;
        if(!(obj instanceof FeedbackDraftData)) {
            res = false;
        }
        else {
            FeedbackDraftData otherData = (FeedbackDraftData)obj;
            if(_attachedFilePathArrayList == null && otherData._attachedFilePathArrayList != null) {
                res = false;
            }
            else if(_attachedFilePathArrayList != null && otherData._attachedFilePathArrayList == null) {
                res = false;
            }
            else if(_attachedFilePathArrayList != null && otherData._attachedFilePathArrayList != null) {
                if(!_attachedFilePathArrayList.equals(otherData._attachedFilePathArrayList)) {
                    res = false;
                }
            }

            if(_bodyEditText == null && otherData._bodyEditText != null) {
                res = false;
            }
            else if(_bodyEditText != null && otherData._bodyEditText == null) {
                res = false;
            }
            else if(_bodyEditText != null && otherData._bodyEditText != null) {
                if(!_bodyEditText.equals(otherData._bodyEditText)) {
                    res = false;
                }
            }

            // The primitive fields, including the log flag, are compared directly with !=.
            if(_fragmentOpenTypeOrdinal != otherData._fragmentOpenTypeOrdinal) {
                res = false;
            }
            if(_fragmentCurrentTypeOrdinal != otherData._fragmentCurrentTypeOrdinal) {
                res = false;
            }
            if(_categoryId != otherData._categoryId) {
                res = false;
            }
            if(_parentId != otherData._parentId) {
                res = false;
            }
            if(_isLogAttached != otherData._isLogAttached) {
                res = false;
            }
            if(_frequency != otherData._frequency) {
                res = false;
            }
        }
        return res;
    }
}
