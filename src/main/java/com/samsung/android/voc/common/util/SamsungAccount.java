/*
 * Process-wide singleton that watches the AccountManager for accounts of one type and turns
 * changes into sign-in and sign-out events for registered observers. enable registers it as an
 * accounts listener and records the current state. onAccountsUpdated compares each new state with
 * prevSignedIn, so observers hear only transitions and not every update. Static helpers report
 * whether such an account exists, return the first one, and build the intent used to bind the
 * account service.
 */
package com.samsung.android.voc.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Intent;

import com.samsung.android.voc.data.config.CommonData;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SamsungAccount implements OnAccountsUpdateListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SamsungAccount instance;

    public interface AccountUpdateObserver {
        void SAAdded();
        void SADeleted();
        void SASignOut();
        /** The account is signed in (told right after SAAdded). */
        default void SASignIn() {}
    }

    /**
     * Records whether an account existed at the last check. Changes against it decide which
     * notifications fire.
     */
    private boolean prevSignedIn;

    /**
     * Copy-on-write iterators see a snapshot, so observers may register or unregister while a
     * notification loop runs.
     */
    private final CopyOnWriteArrayList<AccountUpdateObserver> mOnSaAccountUpdates = new CopyOnWriteArrayList<AccountUpdateObserver>();

    private SamsungAccount() {
        prevSignedIn = false;
    }

    public static SamsungAccount getInstance() {
        if(instance == null) {
            synchronized (SamsungAccount.class) {
                if (instance == null) {
                    instance = new SamsungAccount();
                }
            }
        }
        return instance;
    }

    public void enable() {
        try {
            // The final true asks the manager to report the current accounts immediately as well
            // as on later changes. A registration error is only logged, and the state below is
            // still recorded.
            AccountManager.get(CommonData.getInstance().getAppContext()).addOnAccountsUpdatedListener(this, null, true);
        } catch (IllegalStateException il) {
            Log.error(il.toString());
        }
        prevSignedIn = isSignedIn();
    }

    public void disable() {
        try {
            AccountManager.get(CommonData.getInstance().getAppContext()).removeOnAccountsUpdatedListener(this);
        } catch (IllegalStateException il) {
            Log.error(il.toString());
        }
    }

    public void onAccountsUpdated(Account[] accounts) {
        Log.debug("");

        // Going from signed in to signed out fires SADeleted and then SASignOut. Going from signed
        // out to signed in fires SAAdded and SASignIn, and no change fires nothing. isSignedIn
        // queries the manager again on each call.
        if (isSignedIn() == false && prevSignedIn == true) {
            prevSignedIn = false;
            notifySaDelete();
            eventLogout();
        } else if (isSignedIn() == true && prevSignedIn == false) {
            notifySAAdd();
        }

        if (isSignedIn() == true) {
            prevSignedIn = true;
        }
    }

    public final void registerListener(AccountUpdateObserver listener) {
        // Null observers and observers already registered are ignored, so each observer is told
        // once per event.
        if ((listener != null) && !mOnSaAccountUpdates.contains(listener)) {
            mOnSaAccountUpdates.add(listener);
        }
    }

    public void unregisterListener(AccountUpdateObserver listener) {
        if ((listener != null) && mOnSaAccountUpdates.contains(listener)) {
            mOnSaAccountUpdates.remove(listener);
        }
    }

    /**
     * Signed in means at least one account of type "com.sybebex.app.signin" exists.
     */
    public static boolean isSignedIn() {
        boolean ret = false;
        // Any account of the queried type counts as signed in. A null manager or a null account
        // array reads as signed out.
        final AccountManager manager = AccountManager.get(CommonData.getInstance().getAppContext());
        if (manager != null) {
            final Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");
            if (accounts != null) {
                if (accounts.length > 0) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public static Intent getReqIntent() {
        // Setting the package makes the intent explicit, which bindService requires on current
        // platform versions.
        return new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE").setPackage("com.sybebex.app.signin");
    }

    public void  eventLogout() {
        notifySignOut();
    }

    private void notifySAAdd() {
        Iterator<?> i = mOnSaAccountUpdates.iterator();
        while (i.hasNext()) {
            AccountUpdateObserver listener = (AccountUpdateObserver) i.next();
            if (listener != null) {
                listener.SAAdded();
                listener.SASignIn();
            }
        }
    }

    private void notifySaDelete() {
        Iterator<?> i = mOnSaAccountUpdates.iterator();
        while (i.hasNext()) {
            AccountUpdateObserver listener = (AccountUpdateObserver) i.next();
            if (listener != null) {
                listener.SADeleted();
            }
        }
    }

    private void notifySignOut() {
        Iterator<?> i = mOnSaAccountUpdates.iterator();
        while (i.hasNext()) {
            AccountUpdateObserver listener = (AccountUpdateObserver) i.next();
            if (listener != null) {
                listener.SASignOut();
            }
        }
    }

    public static Account getCurrentAcc() {
        final AccountManager manager = AccountManager.get(CommonData.getInstance().getAppContext());

        if (manager != null) {
            final Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");

            if (accounts != null) {
                if (accounts.length > 0) {
                    // When several accounts of the type exist, the first one the manager returns
                    // is used. The method returns null when there are none.
                    return accounts[0];
                }
            }
        }
        return null;
    }
}
