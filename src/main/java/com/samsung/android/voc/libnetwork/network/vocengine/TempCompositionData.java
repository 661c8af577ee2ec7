/*
 * Holds one draft composition's state: the attached file paths, body text, two fragment type
 * ordinals, category and parent ids, a log-attached flag and a frequency count, in a form that can
 * be written with Java serialization and copied. Only the path list and body text have accessors
 * here. clone gives the copy its own path list, and equals compares every field by value.
 */
package com.samsung.android.voc.libnetwork.network.vocengine;

import java.io.Serializable;
import java.util.ArrayList;

public class TempCompositionData implements  Serializable, Cloneable
{
    /**
     * Null is kept distinct from an empty list: clone preserves it, and equals treats null and
     * empty as unequal.
     */
    private ArrayList<String> _attachedFilePathArrayList = null;
    private String _bodyEditText = null;
    private int _fragmentOpenTypeOrdinal = -1;
    private int _fragmentCurrentTypeOrdinal = -1;
    private int _categoryId = -1;
    private int _parentId = -1;
    private boolean _isLogAttached;
    private int _frequency = 0;

    public ArrayList<String> getAttachedFilePathArrayList()
    {
        return _attachedFilePathArrayList;
    }

    public void setAttachedFilePathArrayList(ArrayList<String> attachedFilePathArrayList)
    {
        _attachedFilePathArrayList = attachedFilePathArrayList;
    }

    public String getBodyEditText()
    {
        return _bodyEditText;
    }

    public void setBodyEditText(String bodyEditText)
    {
        _bodyEditText = bodyEditText;
    }

    /**
     * super.clone copies every field as is, so the only real change is the path list, replaced
     * with a new ArrayList holding the same String elements; adding to or removing from the copy's
     * list leaves the original's list unchanged. The later assignments re-store values super.clone
     * already copied.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        TempCompositionData newData = null;
        newData = (TempCompositionData) super.clone();
        newData._attachedFilePathArrayList = _attachedFilePathArrayList != null
                ? (ArrayList<String>) _attachedFilePathArrayList.clone()
                : null;
        newData._bodyEditText = _bodyEditText;
        newData._fragmentOpenTypeOrdinal = _fragmentOpenTypeOrdinal;
        newData._fragmentCurrentTypeOrdinal = _fragmentCurrentTypeOrdinal;
        newData._categoryId = _categoryId;
        newData._parentId = _parentId;
        newData._isLogAttached = _isLogAttached;
        newData._frequency = _frequency;
        return newData;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object instanceof TempCompositionData)
        {
            TempCompositionData comparisonObj = (TempCompositionData) object;

            // Both null counts as equal, exactly one null as unequal, and two lists are compared
            // element by element in order, so ["a","b"] and ["b","a"] differ.
            if (this._attachedFilePathArrayList == null && comparisonObj._attachedFilePathArrayList != null)
                return false;
            else if (this._attachedFilePathArrayList != null && comparisonObj._attachedFilePathArrayList == null)
                return false;
            if (this._attachedFilePathArrayList != null && comparisonObj._attachedFilePathArrayList != null)
            {
                if (!this._attachedFilePathArrayList.equals(comparisonObj._attachedFilePathArrayList))
                    return false;
            }

            // Same null rule as the list: two null texts match, null against any string does not.
            if (this._bodyEditText == null && comparisonObj._bodyEditText != null)
                return false;
            else if (this._bodyEditText != null && comparisonObj._bodyEditText == null)
                return false;
            if (this._bodyEditText != null && comparisonObj._bodyEditText != null)
            {
                if (!this._bodyEditText.equals(comparisonObj._bodyEditText))
                    return false;
            }

            if (this._fragmentOpenTypeOrdinal != comparisonObj._fragmentOpenTypeOrdinal)
                return false;

            if (this._fragmentCurrentTypeOrdinal != comparisonObj._fragmentCurrentTypeOrdinal)
                return false;

            if (this._categoryId != comparisonObj._categoryId)
                return false;

            if (this._parentId != comparisonObj._parentId)
                return false;

            if (this._isLogAttached != comparisonObj._isLogAttached)
                return false;

            if (this._frequency != comparisonObj._frequency)
                return false;

            return true;
        }

        return false;
    }
}
