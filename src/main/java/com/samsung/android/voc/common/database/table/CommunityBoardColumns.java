/*
 * Public string constants naming the columns of a community board table, for use in queries and
 * content values.
 */
package com.samsung.android.voc.common.database.table;

public class CommunityBoardColumns {
    public static final String ID = "id";
    public static final String CATEGORY_ID = "category_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String SUBJECT = "subject";
    public static final String BODY = "body";
    /**
     * The constant is plural, but the stored column name is the singular "tag".
     */
    public static final String TAGS = "tag";
    public static final String ATTACHED_FILES = "attached_files";
    public static final String REMOVED_WEB_FILES = "removed_web_files";
    public static final String IS_EDIT = "is_edit";
    public static final String TIME = "time";
}
