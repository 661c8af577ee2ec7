/*
 * Builds the extras for an app-error report on an Intent and holds the string keys and values it
 * uses. Every string comes from one shared cache: the first read of a slot runs decodeChars on a
 * char array, interns the result and stores it, and later reads return the stored string.
 * buildAppErrorIntent reads the same slots that several public constants use, so both always see
 * identical interned strings. The caller passes an Intent that carries an ApplicationErrorReport,
 * and gets the same Intent back with its data and extras set.
 */
package com.samsung.android.voc;

import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class ContactUs {

    // Decoded string constants, filled lazily per slot
    public static final String[] stringCache=new String[39];

    /**
     * Each constant follows the same pattern: if its slot is null, it decodes the string, interns
     * it and stores it; otherwise it reuses the stored one. If two threads fill a slot at once,
     * intern still makes both results the same instance.
     */
    public static final String APPID_SYSTEM_PLATFORM=(stringCache[13]==null)?(stringCache[13]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[13];
    public static final String ERROR_TYPE_SYSTEM_PLATFORM=(stringCache[14]==null)?(stringCache[14]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[14];
    public static final String APPID_QCOM_KERNEL=(stringCache[15]==null)?(stringCache[15]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[15];
    public static final String ERROR_TYPE_QCOM_KERNEL=(stringCache[16]==null)?(stringCache[16]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[16];
    public static final String APPID_LSI_KERNEL=(stringCache[17]==null)?(stringCache[17]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[17];
    public static final String ERROR_TYPE_LSI_KERNEL=(stringCache[18]==null)?(stringCache[18]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[18];
    public static final String APPID_ERROR_MEMBERS=(stringCache[19]==null)?(stringCache[19]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[19];
    public static final String ERROR_TYPE_MEMBERS=(stringCache[20]==null)?(stringCache[20]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[20];
    /**
     * The ANR pair uses slots 11 and 12, and the crash constants use slots 4 to 10.
     * buildAppErrorIntent writes these slots as the app id and error-type values.
     */
    public static final String APPID_ERROR_ANR=(stringCache[11]==null)?(stringCache[11]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[11];
    public static final String ERROR_TYPE_ANR=(stringCache[12]==null)?(stringCache[12]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[12];
    public static final String NATIVE_CRASH_CLASS=(stringCache[4]==null)?(stringCache[4]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[4];
    public static final String APPID_ERROR_NATIVE=(stringCache[6]==null)?(stringCache[6]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[6];
    public static final String ERROR_TYPE_NATIVE=(stringCache[8]==null)?(stringCache[8]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[8];
    public static final String APPID_ERROR_JAVA=(stringCache[9]==null)?(stringCache[9]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[9];
    public static final String ERROR_TYPE_JAVA=(stringCache[10]==null)?(stringCache[10]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[10];
    public static final String ACTION_TYPE_SEND_ERROR_REPORTS=(stringCache[21]==null)?(stringCache[21]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[21];
    public static final String KEY_LOG_ATTACH_DIALOG_VISIBILITY=(stringCache[22]==null)?(stringCache[22]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[22];
    public static final String KEY_COMMUNITY_VISIBILITY=(stringCache[23]==null)?(stringCache[23]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[23];
    public static final String KEY_CALL_VISIBILITY=(stringCache[24]==null)?(stringCache[24]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[24];
    public static final String KEY_FEEDBACK_VISIBILITY=(stringCache[25]==null)?(stringCache[25]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[25];
    public static final String KEY_FAQ_VISIBILITY=(stringCache[26]==null)?(stringCache[26]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[26];
    public static final String KEY_LOGTYPES=(stringCache[27]==null)?(stringCache[27]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[27];
    /**
     * This key shares slot 2 with the boolean extra that buildAppErrorIntent sets to false.
     */
    public static final String KEY_IS_VIA_CONTACTUS=(stringCache[2]==null)?(stringCache[2]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[2];
    public static final String KEY_ACTIONTYPE=(stringCache[28]==null)?(stringCache[28]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[28];
    public static final String KEY_FEEDBACKTYPE=(stringCache[29]==null)?(stringCache[29]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[29];
    public static final String KEY_PRELOADBODY=(stringCache[30]==null)?(stringCache[30]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[30];
    public static final String KEY_CALLNUMBER=(stringCache[31]==null)?(stringCache[31]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[31];
    public static final String KEY_CALLURL=(stringCache[32]==null)?(stringCache[32]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[32];
    public static final String KEY_FAQURL=(stringCache[33]==null)?(stringCache[33]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[33];
    public static final String KEY_FEEDBACKURL=(stringCache[34]==null)?(stringCache[34]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[34];
    public static final String KEY_APPVER=(stringCache[35]==null)?(stringCache[35]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[35];
    public static final String KEY_APPNAME=(stringCache[36]==null)?(stringCache[36]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[36];
    public static final String KEY_APPID=(stringCache[5]==null)?(stringCache[5]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[5];
    public static final String KEY_PACKAGE=(stringCache[7]==null)?(stringCache[7]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[7];
    public static final String KEY_APP_PACKAGE=(stringCache[37]==null)?(stringCache[37]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[37];
    /**
     * This is parsed once during class initialization. Unlike the constants above, it is not
     * final, so it can be reassigned.
     */
    public static Uri URI = Uri.parse((stringCache[38]==null)?(stringCache[38]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[38]);

    /**
     * The class has only static members, so it is never instantiated.
     */
    private ContactUs() {}

    /**
     * The method mutates and returns the Intent it is given. If the report extra is absent, it
     * returns the Intent unchanged.
     */
    public static Intent buildAppErrorIntent(Intent target){
        // getExtras returns null when the Intent has no extras. The next line would then fail, so
        // callers must pass an Intent that carries extras.
        Bundle extras = target.getExtras();
        if (extras.containsKey(((stringCache[0]==null)?(stringCache[0]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[0]))) {
            // The parcelable stored under slot 0 is cast directly to ApplicationErrorReport, so
            // any other type stored under that key fails here with ClassCastException.
            ApplicationErrorReport report = (ApplicationErrorReport)
                    target.getParcelableExtra(((stringCache[0]==null)?(stringCache[0]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[0]));
            // The data URI and the two extras below are set before the switch, so they are present
            // for every report type, including those that reach the default branch.
            target.setData(Uri.parse(((stringCache[1]==null)?(stringCache[1]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[1])));
            target.putExtra(((stringCache[2]==null)?(stringCache[2]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[2]), false);
            // The open type is passed as an enum ordinal. Whoever reads this extra must map it
            // back using the same order of enum constants.
            target.putExtra(((stringCache[3]==null)?(stringCache[3]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[3]), MainActivity.ComposerFragmentOpenType.APP_ERROR_REPORT.ordinal());
            // Pick app id and error type by the kind of report
            switch (report.type) {
            // For a crash, the exception class name is compared with the slot 4 string. A match
            // writes the native-crash app id and type (slots 6 and 8); anything else writes the
            // Java pair (slots 9 and 10).
            case ApplicationErrorReport.TYPE_CRASH:
                // crashInfo is only read in this branch, which runs only when the report type is
                // TYPE_CRASH.
                if (report.crashInfo.exceptionClassName.equals(((stringCache[4]==null)?(stringCache[4]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[4]))) {
                    target.putExtra(((stringCache[5]==null)?(stringCache[5]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[5]), ((stringCache[6]==null)?(stringCache[6]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[6]));
                    target.putExtra(((stringCache[7]==null)?(stringCache[7]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[7]), ((stringCache[8]==null)?(stringCache[8]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[8]));
                } else {
                    // The same two keys (slots 5 and 7) are used in both branches, so only the
                    // values differ between the native and Java cases.
                    target.putExtra(((stringCache[5]==null)?(stringCache[5]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[5]), ((stringCache[9]==null)?(stringCache[9]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[9]));
                    target.putExtra(((stringCache[7]==null)?(stringCache[7]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[7]), ((stringCache[10]==null)?(stringCache[10]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[10]));
                }
                break;
            // For an ANR, the key slots 5 and 7 get the ANR values from slots 11 and 12.
            case ApplicationErrorReport.TYPE_ANR:
                target.putExtra(((stringCache[5]==null)?(stringCache[5]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[5]), ((stringCache[11]==null)?(stringCache[11]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[11]));
                target.putExtra(((stringCache[7]==null)?(stringCache[7]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[7]), ((stringCache[12]==null)?(stringCache[12]=new String(decodeChars("".toCharArray(),new char[]{})).intern()):stringCache[12]));
                break;
            // Any other report type adds no app id or error type, but keeps the data and extras
            // set above.
            default:
                break;
            }
        }
        return target;
    }

    // XORs the chars in place with the repeating key
    static char[] decodeChars(char[] ciphertext,char[] key) {
        // k indexes the key separately from i, so the key repeats across the whole input.
        int k=0;
        // If the input is empty, the loop body never runs and the key is never read.
        for (int i=0;i<ciphertext.length;i++) {
            // Each char is XORed with the current key char and written back into the caller's
            // array. The key must not be empty when there is input, otherwise key[0] throws
            // ArrayIndexOutOfBoundsException.
            ciphertext[i]=(char)(key[k++]^ciphertext[i]);
            // k wraps to 0 after the last key char. For example, a 5-char input with a 2-char key
            // uses key indices 0, 1, 0, 1, 0.
            if (k>=key.length) k=0;
        }
        // The same array that was passed in is returned, now holding the decoded chars. Callers
        // wrap it in a new String.
        return ciphertext;
    }


}
