/*
 * Routes events, given as category, action and optional label, to one registered listener after
 * writing category and action to the Butler log. A lazily created, double-checked singleton holds
 * the listener. Events where both category and action are empty are dropped before any logging or
 * dispatch.
 */
package br.org.elmetec.butler.conciergeinterface.sa;

import android.text.TextUtils;

import br.org.elmetec.butler.util.LogButler;

public class ConciergeSAManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ConciergeSAManager mConciergeSAManager;
    private IConciergeSAEventListener mListener;

    public static ConciergeSAManager getInstance(){
        if(mConciergeSAManager == null){
            synchronized (ConciergeSAManager.class){
                if(mConciergeSAManager == null){
                    mConciergeSAManager = new ConciergeSAManager();
                }
            }
        }
        return mConciergeSAManager;
    }

    private ConciergeSAManager() {
    }

    /**
     * Replaces any previous listener. Passing null stops dispatch, but logging continues.
     */
    public void setSAListener(IConciergeSAEventListener listener){
        mListener = listener;
    }

    public void eventLog(String category, String action){
        if (TextUtils.isEmpty(category) && TextUtils.isEmpty(action)) {
            return;
        }
        // Logging and dispatch happen in the three-argument overload, with a null label.
        eventLog(category, action, null);
    }

    public void eventLog(String category, String action, String label) {
        if (TextUtils.isEmpty(category) && TextUtils.isEmpty(action)) {
            return;
        }
        printOnButlerLog(category, action);
        // Read into a local once, so the null check and the call use the same reference even if
        // setSAListener runs in between.
        IConciergeSAEventListener listener = mListener;
        if(listener != null){
            listener.eventLog(category, action, label);
        }
    }

    private void printOnButlerLog(String category, String action) {
        String log = category + " " + action;
        LogButler.print(ConciergeSAManager.class.getSimpleName(), log);
    }
}
