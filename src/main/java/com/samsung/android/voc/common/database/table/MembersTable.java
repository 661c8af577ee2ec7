/*
 * Defines the app's SQLite tables as enum constants, each holding a table name and its column
 * definitions and building the create and drop statements from them.
 */
package com.samsung.android.voc.common.database.table;

public enum MembersTable {

    /**
     * Each column fragment after the first starts with a comma, so the concatenated string forms a
     * valid column list; a new column must start with its own comma.
     */
    COMMUNITY_BOARD("t_community_board",
            "id INTEGER primary key autoincrement " +
                    ",topic_id INTEGER " +
                    ",category_id TEXT " +
                    ",subject TEXT " +
                    ",body TEXT " +
                    ",tag TEXT " +
                    ",time TEXT " +
                    ",is_edit BOOLEAN " +
                    ",attached_files TEXT " +
                    ",removed_web_files TEXT " +
                    ",labels TEXT"
    );

    String mTableName;
    String mColumnInfo;

    MembersTable(String tableName, String columnInfo) {
        mTableName = tableName;
        mColumnInfo = columnInfo;
    }

    /**
     * For example, COMMUNITY_BOARD gives CREATE TABLE IF NOT EXISTS t_community_board(id INTEGER
     * primary key autoincrement ,topic_id INTEGER ...); and running it on an existing table
     * changes nothing.
     */
    public String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + mTableName + "(" + mColumnInfo + ");";
    }

    public String dropTableSql() {
        return "DROP TABLE IF EXISTS " + mTableName;
    }
}
