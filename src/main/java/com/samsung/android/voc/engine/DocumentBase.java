/*
 * Abstract serializable base for engine documents. It holds an id, a parent id, the text fields, a
 * modified time and a type that each subclass constructor fixes. Getters are public but setters
 * are package-private, so only this package fills a document in. Equality and hashing use just the
 * id, title, subtitle and description.
 */
package com.samsung.android.voc.engine;

import java.io.Serializable;
import java.util.Objects;

public abstract class DocumentBase implements Serializable {

    protected int _id = -1;

    protected int _parentId = -1;

    protected String _title;

    protected String _subTitle;

    protected String _description;

    protected Long _modifiedTime;

    protected final VocEngine.DocumentType _type;

    DocumentBase(int id, VocEngine.DocumentType type) {
        _id = id;
        _type = type;
    }

    public int getId() {
        return _id;
    }

    public int getParentId() {
        return _parentId;
    }

    void setParentId(int parentId) {
        _parentId = parentId;
    }

    public String getTitle() {
        return _title;
    }

    void setTitle(String title) {
        _title = title;
    }

    public String getSubTitle() {
        return _subTitle;
    }

    void setSubTitle(String subTitle) {
        _subTitle = subTitle;
    }

    public String getDescription() {
        return _description;
    }

    void setDescription(String description) {
        _description = description;
    }

    void setModifiedTime(Long time) {
        _modifiedTime = time;
    }

    public VocEngine.DocumentType getType() {
        return _type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DocumentBase) {
            DocumentBase target = (DocumentBase) obj;
            // Comparing hash codes first rejects most mismatches cheaply. Objects.equals then lets
            // null texts match null. Type, parent id and modified time are ignored, so documents
            // of different subclasses with the same id and texts count as equal.
            if (hashCode() == target.hashCode()
                    && _id == target.getId()
                    && Objects.equals(_title, target.getTitle())
                    && Objects.equals(_subTitle, target.getSubTitle())
                    && Objects.equals(_description, target.getDescription())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Concatenation writes null fields as the text null, so id 3 with title A and nothing else
        // hashes "3/A/null/null". The slashes keep neighbouring fields from merging.
        return    (_id
                +   "/"
                +   _title
                +   "/"
                +   _subTitle
                +   "/"
                +   _description
                ).hashCode();
    }
}
