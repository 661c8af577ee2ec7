/*
 * Holds a draft composition: attached file paths, body text, fragment type ordinals, category and
 * parent ids, a step-by-step history, a log-attached flag and a frequency. Clone copies the path
 * list, so a copy can change its attachments without touching the original. Equality compares
 * every one of these fields.
 */
package com.samsung.android.voc.engine;

import java.io.Serializable;
import java.util.ArrayList;

public class TempCompositionData implements Serializable, Cloneable {
    private ArrayList<String> _attachedFilePathArrayList = null;
    private String _bodyEditText = null;
    private int _fragmentOpenTypeOrdinal = -1;
    private int _fragmentCurrentTypeOrdinal = -1;
    private int _categoryId = -1;
    private int _parentId = -1;
    private StepByStepHistory _stepByStepHistory = null;
    private boolean _isLogAttached;
    private int _frequency = 0;

    public ArrayList<String> getAttachedFilePathArrayList() {
        return _attachedFilePathArrayList;
    }

    public void setAttachedFilePathArrayList(ArrayList<String> attachedFilePathArrayList) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        this._attachedFilePathArrayList = attachedFilePathArrayList;
    }

    public String getBodyEditText() {
        return _bodyEditText;
    }

    public void setBodyEditText(String bodyEditText) {
        this._bodyEditText = bodyEditText;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the lines below repeat that, and only
        // the path list gets a new ArrayList.
        TempCompositionData temp = (TempCompositionData)super.clone();
        temp._attachedFilePathArrayList = this._attachedFilePathArrayList == null
                ? null : (ArrayList<String>)this._attachedFilePathArrayList.clone();
        temp._bodyEditText = this._bodyEditText;
        temp._fragmentOpenTypeOrdinal = this._fragmentOpenTypeOrdinal;
        temp._fragmentCurrentTypeOrdinal = this._fragmentCurrentTypeOrdinal;
        temp._categoryId = this._categoryId;
        temp._parentId = this._parentId;
        // The history is shared, not copied, so proceedStep on either object's history shows in
        // both.
        temp._stepByStepHistory = this._stepByStepHistory;
        temp._isLogAttached = this._isLogAttached;
        temp._frequency = this._frequency;
        return temp;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof TempCompositionData) {
            TempCompositionData target = (TempCompositionData)obj;

            // Each nullable field must be null on both sides or on neither, and non-null values
            // must then match with equals. The primitive fields must match exactly.
            if (((_attachedFilePathArrayList == null && target._attachedFilePathArrayList == null)
                    || (_attachedFilePathArrayList != null && target._attachedFilePathArrayList != null))
                    && (_attachedFilePathArrayList == null || target._attachedFilePathArrayList == null || _attachedFilePathArrayList.equals(target._attachedFilePathArrayList))
                    && ((_bodyEditText == null && target._bodyEditText == null)
                    || (_bodyEditText != null && target._bodyEditText != null))
                    && (_bodyEditText == null || target._bodyEditText == null || _bodyEditText.equals(target._bodyEditText))
                    && _fragmentOpenTypeOrdinal == target._fragmentOpenTypeOrdinal
                    && _fragmentCurrentTypeOrdinal == target._fragmentCurrentTypeOrdinal
                    && _categoryId == target._categoryId
                    && _parentId == target._parentId
                    && ((_stepByStepHistory == null && target._stepByStepHistory == null)
                    || (_stepByStepHistory != null && target._stepByStepHistory != null))
                    && (_stepByStepHistory == null || target._stepByStepHistory == null || _stepByStepHistory.equals(target._stepByStepHistory))
                    && _isLogAttached == target._isLogAttached
                    && _frequency == target._frequency) {
                return true;
            }
        }

        return result;
    }
}
