/*
 * Runs a one-time account migration flow through a chain of dialogs. needToMigrate decides from a
 * server response, a country code and an account whether the flow should start. startMigration
 * stores a single MigrationImpl in the static mImpl and shows the welcome dialog. From there the
 * user either sends the request at once with the default Samsung account or picks an account in
 * the import dialog; MigrationImpl then sends a MIGRATION request through VocApplication and shows
 * a result dialog from the engine callback. continueMigration rebuilds a pending import dialog,
 * and endMigration drops mImpl.
 */
package com.samsung.android.voc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.voc.engine.VocEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MigrationHelper {
    /**
     * Key looked up in the first map of the server response by needToMigrate.
     */
    public static final String KEY_MIGRATION;
    /**
     * The only response value that counts as a pending migration; needToMigrate compares it with
     * equals, so the stored value must be an Integer 0.
     */
    public static final Integer VALUE_MIGRATE;
    /**
     * Backing slots for KEY_MIGRATION (0), CODE_INDIA (1), ACCOUNT_SAMSUNG (2) and ACCOUNT_GOOGLE
     * (3). Each slot is filled once and interned; getDefaultSamsungAccount checks slot 2 again
     * before using it.
     */
    public static final String[] stringCache_ = new String[4];
    private static final String ACCOUNT_GOOGLE;
    private static final String ACCOUNT_SAMSUNG;
    private static final String CODE_INDIA;
    /**
     * The one migration in progress, or null when none is running; startMigration replaces any
     * earlier instance and endMigration clears it.
     */
    private static MigrationImpl mImpl;

    static {
        VALUE_MIGRATE = 0;
        // A slot is decoded only while it is still null, so running this again never overwrites a
        // value already stored.
        if (stringCache_[0] == null) {
            stringCache_[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        KEY_MIGRATION = stringCache_[0];
        if (stringCache_[1] == null) {
            stringCache_[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        CODE_INDIA = stringCache_[1];
        if (stringCache_[2] == null) {
            stringCache_[2] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        ACCOUNT_SAMSUNG = stringCache_[2];
        if (stringCache_[3] == null) {
            stringCache_[3] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        ACCOUNT_GOOGLE = stringCache_[3];
    }

    /**
     * Continues a migration which was started before
     */
    public static void continueMigration(Activity activity) {
        // When the activity is finishing, the flow is dropped instead of reopening dialogs on it.
        if (!activity.isFinishing()) {
            // The getClass call is a null check: with no migration started, or after endMigration,
            // nothing happens.
            try {
                mImpl.getClass();
            }
            catch (NullPointerException e) {
                return;
            }
            mImpl.continueMigrationInner();
            return;
        }
        endMigration();
    }

    /**
     * XORs each char in place with the key chars in turn, wrapping to the first key after the
     * last, and returns the same array. For example, with chars of length 3 and keys of length 2,
     * the keys used are 0, 1, 0. keys must not be empty when chars is not, because keys[0] is read
     * on the first pass.
     */
    static char[] xorChars(char[] chars, char[] keys) {
        int nowKey = 0;
        for(int i=0; i<chars.length; i++) {
            char c = chars[i];
            char key = keys[nowKey];
            nowKey++;
            if(nowKey>=keys.length) {
                nowKey=0;
            }
            chars[i] = (char)(c ^ key);
        }
        return chars;
    }

    /**
     * Clearing mImpl makes continueMigration a no-op until startMigration runs again.
     */
    public static void endMigration() {
        mImpl = null;
    }

    public static String getDefaultSamsungAccount(Context context) {
        if (stringCache_[2] == null) {
            stringCache_[2] = new String(xorChars("".toCharArray(), new char[]{})).intern();
        }
        // Slot 2 holds the same value as ACCOUNT_SAMSUNG, so this lists the accounts of that type.
        Account[] accounts = AccountManager.get(context).getAccountsByType(stringCache_[2]);
        String s;
        // Only the first account of the type is used; with no such account the result is an empty
        // string, which needToMigrate treats as no account.
        if (accounts.length != 0) {
            s = accounts[0].name;
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Checks the server response, the country code and the account for a pending migration
     * @return true if migration is required
     */
    public static boolean needToMigrate(List<Map<String, Object>> list, String s_countruCode, String account) {
        // A null response list means no migration.
        try {
            list.getClass();
        } catch (NullPointerException e) {
            return false;
        }
        if (!list.isEmpty()) {
            // Only the first map of the list is checked; later maps are ignored.
            if (!list.get(0).containsKey(KEY_MIGRATION)) {
                return false;
            }
            // The value is cast to Integer, so a value of another type throws a ClassCastException
            // here instead of returning false. For example, a stored 0 passes on to the country
            // check and a stored 1 returns false.
            if (!MigrationHelper.VALUE_MIGRATE.equals((Integer) list.get(0).get(KEY_MIGRATION))) {
                return false;
            }
            // CODE_INDIA is the receiver, so a null country code simply fails the check.
            if (!CODE_INDIA.equals(s_countruCode)) {
                return false;
            }
            try {
                account.getClass();
            }
            catch (NullPointerException nullpointerexception) {
                return false;
            }
            // All checks have passed, so the result is true exactly when the account is non-null
            // and non-empty.
            return !account.isEmpty();

        }
        return false;
    }

    /**
     * Must run before continueMigration can do anything, because it is what sets mImpl.
     */
    public static void startMigration(Context context) {
        mImpl = new MigrationImpl(context);
        mImpl.showWelcomeDialog();
    }

    /**
     * Holds the dialogs and radio widgets of one migration run, plus the Context they are built
     * on. The dialog methods call each other through button listeners, and the engine callback in
     * apiListener decides which closing dialog to show.
     */
    private static class MigrationImpl {
        private static final String AGREE;
        private static final String DISAGREE;
        private static final String PARAM_AGREEMENT;
        private static final String PARAM_EMAIL;
        /**
         * This cache shadows the outer one inside this class. Slots 0 to 2 feed the resource
         * lookup in showWelcomeDialog, 3 the inflater service name, 4 and 5 the account types, and
         * 6 to 9 the request keys and values.
         */
        public static final String stringCache_[] = new String[10];

        static {

            // Slots 7, 6, 9 and 8 back PARAM_AGREEMENT, PARAM_EMAIL, DISAGREE and AGREE;
            // startMigrationInner reads the same slots directly.
            if (stringCache_[7] == null) {
                stringCache_[7] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            PARAM_AGREEMENT = stringCache_[7];

            if (stringCache_[6] == null) {
                stringCache_[6] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            PARAM_EMAIL = stringCache_[6];

            if (stringCache_[9] == null) {
                stringCache_[9] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            DISAGREE = stringCache_[9];

            if (stringCache_[8] == null) {
                stringCache_[8] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            AGREE = stringCache_[8];
        }


        /**
         * Set by startMigrationInner. Only a request sent with agree true gets a success or
         * failure dialog.
         */
        private boolean agreeStatus = false;
        /**
         * Non-null from showImportDialog until startMigrationInner runs; continueMigrationInner
         * uses this to tell whether an import dialog is still pending.
         */
        private AlertDialog importDialog;
        private ProgressDialog progressDialog;
        private Spinner googleSpinner;
        private RadioButton googleRadio;
        private Context mContext;
        private RadioButton samsungRadio;


        /**
         * The two radio buttons are kept exclusive by hand: clicking one unchecks the other. The
         * spinner is enabled only for the Google choice, and either click enables the OK button
         * that showImportDialog disabled.
         */
        private View.OnClickListener radioListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (view == googleRadio) {
                    googleSpinner.setEnabled(true);
                    samsungRadio.setChecked(false);
                    importDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else if (view == samsungRadio) {
                    googleSpinner.setEnabled(false);
                    googleRadio.setChecked(false);
                    importDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);

                }
                // The log tag slot is decoded on first use and reused after that.
                String TAG = stringCache__[0];
                if(TAG == null) {
                    stringCache__[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                    TAG = stringCache__[0];
                }
                Log.d(TAG, getSelectedAccount());
            }

            public static final String stringCache__[] = new String[1];

            // This listener's own copy of the XOR helper, with the same wrap-around key rule as
            // the outer one.
            static char[] xorChars(char[] chars, char[] keys) {
                int nowKey = 0;
                for(int i=0; i<chars.length; i++) {
                    char c = chars[i];
                    char key = keys[nowKey];
                    nowKey++;
                    if(nowKey>=keys.length) {
                        nowKey=0;
                    }
                    chars[i] = (char)(c ^ key);
                }
                return chars;
            }
        };

        /**
         * Both terminal callbacks dismiss the progress dialog first. Only then does agreeStatus
         * choose whether a result dialog follows; the progress callbacks do nothing.
         */
        private VocEngine.IListener apiListener = new VocEngine.IListener() {
            public void onDownloadProgress(int i, long current, long total) {
            }

            public void onException(int i, VocEngine.RequestType requestType, int i1, int i2, String s) {
                dismissProgressDialog();

                // A failed request sent from the welcome dialog (agree false) shows nothing, and
                // mImpl is not cleared here.
                if (agreeStatus) {
                    onFailMigration();
                }
            }

            public void onServerResponse(int i, VocEngine.RequestType requestType, int i1, List<Map<String, Object>> listMap) {
                dismissProgressDialog();

                if (agreeStatus) {
                    onSuccessMigration();
                }
            }

            public void onUploadProgress(int i, long current, long total) {
            }
        };
        /**
         * Used by the success dialog so that the flow ends once the user confirms.
         */
        private DialogInterface.OnClickListener endListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                endMigration();
            }
        };
        /**
         * Lets the user pick an account again after a failed request.
         */
        private DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showImportDialog();
            }
        };

        MigrationImpl(Context context) {
            mContext = context;
        }

        /**
         * Safe to call when no progress dialog is showing; the field is nulled so a second
         * callback does not dismiss twice.
         */
        private void dismissProgressDialog() {
            try {
                progressDialog.getClass();
            }
            catch (NullPointerException e) {
                return;
            }
            progressDialog.dismiss();
            progressDialog = null;
        }

        /**
         * If the Samsung radio is checked, this returns its label, which setupAccountView set to
         * the first Samsung account name. Otherwise it returns the spinner item, which is null
         * when no Google accounts were loaded.
         */
        private String getSelectedAccount() {
            String s;
            if (samsungRadio.isChecked()) {
                s = (String) samsungRadio.getText();
            } else {
                s = (String) googleSpinner.getSelectedItem();
            }
            return s;
        }

        /**
         * The dialog cannot be cancelled. Ignore closes it without ending the flow, so mImpl stays
         * set.
         */
        private void onFailMigration() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setTitle(R.string.migration_fail_title);
            builder.setMessage(R.string.migration_fail_message);
            builder.setNegativeButton(R.string.retry, retryListener);
            builder.setPositiveButton(R.string.ignore, null);
            builder.create().show();
        }

        /**
         * Not cancellable, so OK through endListener is the only way out, and that clears mImpl.
         */
        private void onSuccessMigration() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);

            builder.setTitle(R.string.migration_success_title);
            builder.setMessage(R.string.migration_success_message);
            builder.setPositiveButton(R.string.ok, endListener);
            builder.setCancelable(false);
            builder.create().show();
        }

        /**
         * Fills the import view: one row with a spinner of all Google accounts, and one row with a
         * radio labelled with the first Samsung account. A row with no accounts of its type is
         * hidden.
         */
        private void setupAccountView(View view) {
            if (stringCache_[4] == null) {
                stringCache_[4] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            Account[] googleAccount = AccountManager.get(mContext).getAccountsByType(stringCache_[4]);
            View google = view.findViewById(R.id.account_google);
            googleRadio = RadioButton.class.cast(view.findViewById(R.id.radio_google));
            googleRadio.setOnClickListener(radioListener);
            googleSpinner = Spinner.class.cast(view.findViewById(R.id.spinner_google));

            // The labelled block lets the null case skip the spinner setup and still go on to the
            // Samsung row.
            label0:
            {
                try {
                    googleAccount.getClass();
                }
                catch (NullPointerException e) {
                    google.setVisibility(View.GONE);
                    break label0;
                }

                // The spinner lists the account names in AccountManager order, one entry per
                // account.
                if (googleAccount.length > 0) {
                    List<String> listToDisplay = new ArrayList<String>(googleAccount.length);
                    for (int a = 0; a < googleAccount.length; ++a) {
                        listToDisplay.add(googleAccount[a].name);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listToDisplay);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    googleSpinner.setAdapter(adapter);
                } else {
                    google.setVisibility(View.GONE);
                }
            }
            if (stringCache_[5] == null) {
                stringCache_[5] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // Slot 5 is read here; slot 4 was used for the Google account type above.
            Account[] samsungAccount = AccountManager.get(mContext).getAccountsByType(stringCache_[5]);
            View samsung = view.findViewById(R.id.account_samsung);
            samsungRadio = RadioButton.class.cast(view.findViewById(R.id.radio_samsung));
            samsungRadio.setOnClickListener(radioListener);

            try {
                samsungAccount.getClass();
            }
            catch (NullPointerException e) {
                samsung.setVisibility(View.GONE);
                return;
            }
            // Only the first Samsung account is offered, matching getDefaultSamsungAccount.
            if (samsungAccount.length > 0) {
                samsungRadio.setText(samsungAccount[0].name);
            } else {
                samsung.setVisibility(View.GONE);
            }

        }

        /**
         * Accounts are read each time this runs, so rebuilding the dialog picks up accounts added
         * since it was last shown.
         */
        private void showImportDialog() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setTitle(R.string.migration_import_title);
            builder.setMessage(R.string.migration_import_message);
            if (stringCache_[3] == null) {
                stringCache_[3] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // Slot 3 supplies the system service name, and the result is cast to LayoutInflater.
            View view = ((LayoutInflater) mContext.getSystemService(stringCache_[3])).inflate(R.layout.view_migration_import, null);
            setupAccountView(view);
            builder.setView(view);
            // Opens the add-account settings. The dialog closes but importDialog stays set, so
            // continueMigration can rebuild it with the new account.
            builder.setNegativeButton(R.string.migration_import_new_account_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SettingUtility settingutils = new SettingUtility(mContext);
                    settingutils.openSetting(SettingUtility.SettingType.ADD_ACCOUNT);
                }
            });
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Requests from this dialog always go with agree true, so a result dialog
                    // follows.
                    startMigrationInner(getSelectedAccount(), true);
                }
            });
            importDialog = builder.create();
            importDialog.show();
            // getButton returns the button only after show(). OK stays disabled until a radio is
            // clicked in radioListener.
            importDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

        private void showProgressDialog() {
            // The progress dialog is indeterminate and cannot be cancelled; it stays until an
            // engine callback calls dismissProgressDialog.
            progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.please_wait), true, false);
        }

        static char[] xorChars(char[] chars, char[] keys) {
            int nowKey = 0;
            for(int i=0; i<chars.length; i++) {
                char c = chars[i];
                char key = keys[nowKey];
                nowKey++;
                if(nowKey>=keys.length) {
                    nowKey=0;
                }
                chars[i] = (char)(c ^ key);
            }
            return chars;
        }

        /**
         * Clearing importDialog first stops continueMigrationInner from reopening the import
         * dialog while the request runs.
         */
        private void startMigrationInner(String account, boolean agree) {
            importDialog = null;
            showProgressDialog();
            // The map holds exactly two entries: the account under slot 6 and the agreement flag
            // under slot 7.
            Map<String, Object> triggerMap = new ArrayMap<String, Object>(2);
            String setParam;
            if (stringCache_[6] == null) {
                stringCache_[6] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            triggerMap.put(stringCache_[6], account);
            if (stringCache_[7] == null) {
                stringCache_[7] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // The agreement value is slot 8 when agree is true and slot 9 otherwise.
            if (agree) {
                if (stringCache_[8] == null) {
                    stringCache_[8] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                setParam = stringCache_[8];
            } else {
                if (stringCache_[9] == null) {
                    stringCache_[9] = new String(xorChars("".toCharArray(), new char[]{})).intern();
                }
                setParam = stringCache_[9];
            }
            triggerMap.put(stringCache_[7], setParam);
            // Must be set before the request goes out, because apiListener reads it in the
            // callback.
            agreeStatus = agree;
            VocApplication.getVocApplication().request(apiListener, VocEngine.RequestType.MIGRATION, triggerMap);
        }

        /**
         * Does nothing unless an import dialog is pending. Otherwise it replaces that dialog with
         * a fresh one.
         */
        public void continueMigrationInner() {
            try {
                importDialog.getClass();
            }
            catch (NullPointerException e) {
                return;
            }
            // Dismissing before rebuilding means only one import dialog is shown at a time.
            importDialog.dismiss();
            importDialog = null;
            showImportDialog();
        }

        /**
         * Show a welcome dialog, which shows information about migration, and give options to migrate
         */
        public void showWelcomeDialog() {
            // The welcome dialog cannot be cancelled, so one of its two buttons must be chosen.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setTitle(R.string.migration_welcome_title);
            builder.setMessage(R.string.migration_welcome_message);
            builder.setNegativeButton(R.string.migration_welcome_import_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    showImportDialog();
                }
            });
            builder.setPositiveButton(R.string.migration_welcome_start_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the request right away with the default Samsung account and agree
                    // false, so no result dialog follows.
                    startMigrationInner(getDefaultSamsungAccount(mContext), false);
                }
            });
            AlertDialog diag = builder.create();
            // The dialog must be shown before its content views exist for findViewById below.
            diag.show();
            Resources resources_ = mContext.getResources();
            if (stringCache_[0] == null) {
                stringCache_[0] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            if (stringCache_[1] == null) {
                stringCache_[1] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            if (stringCache_[2] == null) {
                stringCache_[2] = new String(xorChars("".toCharArray(), new char[]{})).intern();
            }
            // getIdentifier returns 0 when no such resource exists, so the view is changed only
            // when the lookup succeeds.
            int toStartId = resources_.getIdentifier(stringCache_[0], stringCache_[1], stringCache_[2]);
            if (toStartId > 0) {
                TextView textView = (TextView) diag.findViewById(toStartId);
                try {
                    textView.getClass();
                }
                catch (NullPointerException NPE) {
                    return;
                }
                // Lets the found text view wrap over several lines instead of one.
                textView.setSingleLine(false);
            }
        }
    }
}
