package br.org.elmetec.butler.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

/**
 * The local database helper
 *
 */
public class ButlerDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "butler_database";
    private static final int DATABASE_VERSION = 2;

    /**
     * Constructor.
     */
    public ButlerDatabaseHelper() {
        // Uses the shared context from ContextController, so this constructor only works once that
        // controller holds a context.
        super(ContextController.getInstance().getContext(), DATABASE_NAME,
                null, DATABASE_VERSION);
    }

    /**
     * Constructor.
     *
     * @param ctx The context.
     */
    public ButlerDatabaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME,
                null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        executeSqlCommand(database, "create_script_butler.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Applies one step script per version, in order. For example, going from 1 to 3 runs
        // script_butler_from_1_to_2.sql and then script_butler_from_2_to_3.sql, so raising
        // DATABASE_VERSION needs a script for every new step.
        for (int version = oldVersion; version < newVersion; version++) {
            String sqlPath = String.format("script_butler_from_%d_to_%d.sql", version, version + 1);
            executeSqlCommand(database, sqlPath);
        }
    }

    /**
     * Import the SQL commands and execute the SQL script.
     *
     * @param database The database to execute the sql command.
     * @param fileName The name of the SQL script file to execute.
     */
    private void executeSqlCommand(SQLiteDatabase database, String fileName) {
        // Only IllegalArgumentException is caught and logged, then rethrown, so the helper does
        // not record the new version. Other exceptions propagate out of
        // onCreate/onUpgrade.
        try {
            // Script files are always read through the ContextController context, even when the
            // helper was built with its own context.
            final Context context = ContextController.getInstance().getContext();
            String[] statementsSql = Util.getStatementSql(context, fileName);
            for (String strStmt : statementsSql) {
                // Null or empty statements from the split script are skipped, because execSQL
                // rejects them.
                if (strStmt != null && !strStmt.isEmpty()) {
                   database.execSQL(strStmt);
                }
            }
        } catch (IllegalArgumentException e) {
            LogButler.printError("There is a problem on sql", e);
            throw e;
        }
    }
}
