/*
 * Tracks whether an account of one fixed type is present and tells registered observers when that
 * changes. enable subscribes the singleton to AccountManager updates and records the current
 * signed-in state. Each update recomputes the state and compares it with the recorded one, so only
 * transitions reach observers. A sign-in fires added, and a sign-out fires deleted and then
 * signOut. disable unsubscribes, but observers stay registered until they are removed.
 */
package com.samsung.android.voc.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class SamsungAccount implements OnAccountsUpdateListener {
    /**
     * Signed-in state seen at the last enable or update; onAccountsUpdated compares against it, so
     * repeated updates with no change notify nobody.
     */
    private boolean prevSignedIn = false;

    public interface AccountUpdateObserver {
        void added();
        void deleted();
        void signOut();
    }

    /**
     * Copy-on-write, so the notify loops iterate a snapshot: an observer may unregister itself
     * inside a callback, or another thread may register, without disturbing a loop in progress.
     * addIfAbsent keeps one observer from being called twice per event.
     */
    private final CopyOnWriteArrayList<AccountUpdateObserver> mOnSaAccountUpdates = new CopyOnWriteArrayList<>();


    public void registerListener(AccountUpdateObserver observer) {
        mOnSaAccountUpdates.addIfAbsent(observer);
    }

    public void unregisterListener(AccountUpdateObserver observer) {
        mOnSaAccountUpdates.remove(observer);
    }

    private static volatile SamsungAccount instance;
    private SamsungAccount() {
    }

    public static SamsungAccount getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads, and the second null check inside the lock stops two racing callers from
        // each creating one.
        if (instance == null) {
            synchronized (SamsungAccount.class) {
                if (instance == null) {
                    instance = new SamsungAccount();
                }
            }
        }
        return instance;
    }

    public void enable() {
        Context context = ContextProvider.getApplicationContext();
        try {
            AccountManager accountManager = AccountManager.get(context);
            // With updateImmediately true the listener also receives the current accounts right
            // away; the null handler sends callbacks to the main thread.
            accountManager.addOnAccountsUpdatedListener(this, null, true);
        }
        catch (IllegalStateException e) {
            SCareLog.e("SamsungAccount", e.toString());
        }
        // Recorded even when registration threw, so transitions reported later are measured from
        // the state at enable time.
        prevSignedIn = isSignedIn();
    }

    public void disable() {
        Context context = ContextProvider.getApplicationContext();

        try {
            AccountManager accountManager = AccountManager.get(context);
            accountManager.removeOnAccountsUpdatedListener(this);
        }
        catch (IllegalStateException e) {
            SCareLog.e("SamsungAccount", e.toString());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAccountsUpdated(Account[] accounts) {
        SCareLog.d("SamsungAccount", "onAccountsUpdated");

        boolean isSignedIn = isSignedIn();

        // The accounts argument is ignored and the state is re-read through isSignedIn. Example:
        // prevSignedIn true and the last account removed gives isSignedIn false, so observers get
        // deleted then signOut; prevSignedIn false and an account appearing gives added.
        if (!isSignedIn && prevSignedIn) {
            // logout
            prevSignedIn = false;
            notifySaDelete();
            eventLogout();
        }
        else if (isSignedIn && !prevSignedIn) {
            // login
            notifySAAdd();
        }

        // Only the true case is set here because the logout branch already stores false, so the
        // field ends equal to isSignedIn either way.
        if (isSignedIn)
            prevSignedIn = true;
    }


    public static boolean isSignedIn() {
        Context context = ContextProvider.getApplicationContext();
        // Reports signed out whenever ConfigUtils.isIntroChecked is false, even if an account of
        // the type exists.
        if (!ConfigUtils.isIntroChecked(context))
            return false;

        boolean result = false;
        final AccountManager accountManager = AccountManager.get(context);

        if (accountManager != null) {
            Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");
            if (accounts != null) {
                result = accounts.length > 0;
            }
        }
        return result;
    }

    public static Intent getReqIntent() {
        return new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE").setPackage("com.sybebex.app.signin");
    }

    /**
     * Public so callers can push signOut to observers directly, outside an account change; it does
     * not fire deleted.
     */
    public void eventLogout() {
        notifySignOut();
    }


    private void notifySAAdd() {
        // The list accepts null elements, so null entries are skipped rather than invoked; the
        // same holds in the other two notify loops.
        for (AccountUpdateObserver callback: mOnSaAccountUpdates) {
            if (callback != null)
                callback.added();
        }
    }


    private void notifySaDelete() {
        for (AccountUpdateObserver callback: mOnSaAccountUpdates) {
            if (callback != null)
                callback.deleted();
        }
    }

    private void notifySignOut() {
        for (AccountUpdateObserver callback: mOnSaAccountUpdates) {
            if (callback != null)
                callback.signOut();
        }
    }

    public static boolean isSignIn() {
        try {
            // Any exception from the extension call is logged and reported as signed out.
            return AccountManagerExtensionKt.isSignIn(AccountManager.get(ContextProvider.getApplicationContext()));
        } catch (Exception exception) {
            SCareLog.e("isLogin: " + exception.getMessage());
            return false;
        }
    }
}
