/*
 * SQL fragments, each starting with a space, for appending column types and modifiers into table
 * definitions.
 */
package com.samsung.android.voc.common.database.table;

public class ColumnInfo {
    static final String DELIMITER = " ,";
    static final String KEY_AUTO_INCREMENT = " primary key autoincrement";

    static final String BOOLEAN = " BOOLEAN";
    static final String INTEGER = " INTEGER";
    static final String TEXT = " TEXT";
}
