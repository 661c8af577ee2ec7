/*
 * Single public entry point for the concierge module, routing account, push and state calls to one
 * shared instance of each controller. Account updates, user-name changes, push handling and state
 * queries throw ContextNotFoundException until init has stored a Context. Activity launches,
 * observer registration and card creation do not check for one.
 */
package br.org.elmetec.butler.conciergeinterface;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.exceptions.ContextNotFoundException;
import br.org.elmetec.butler.ui.fragment.MainConciergeFragment;

import org.json.JSONObject;

public class ConciergeInterfaceManager {

    private static volatile ConciergeInterfaceManager mConciergeInterfaceManager;
    private ButlerSamsungAccountControl mButlerSamsungAccountControl = new ButlerSamsungAccountControl();
    private ButlerSamsungPushControl mButlerSamsungPushControl = new ButlerSamsungPushControl();
    private ButlerStateManager mButlerStateManager = new ButlerStateManager();

    /**
     * Double-checked locking on the volatile field creates the instance at most once across
     * threads.
     */
    public static ConciergeInterfaceManager getInstance() {
        if (mConciergeInterfaceManager == null) {
            synchronized (ConciergeInterfaceManager.class) {
                if (mConciergeInterfaceManager == null) {
                    mConciergeInterfaceManager = new ConciergeInterfaceManager();
                }
            }
        }
        return mConciergeInterfaceManager;
    }

    private ConciergeInterfaceManager() {
    }

    /**
     * Must run before any call that checks for a context.
     */
    public void init(Context context) {
        ContextController.getInstance().setContext(context);
    }

    public void updateAccountData(Bundle bundle) throws ContextNotFoundException {
        if (ContextController.getInstance().getContext() == null) {
            throw new ContextNotFoundException();
        }
        mButlerSamsungAccountControl.updateAccountData(bundle);
    }

    /**
     * Launches through the caller's context, so it does not depend on init.
     */
    public void requestUpdateAccessToken(Context context) {
        mButlerSamsungAccountControl.requestUpdateAccessToken(context);
    }

    public void requestAccountLoginDialog(Context context) {
        mButlerSamsungAccountControl.requestAccountLoginDialog(context);
    }

    public void updateUserName(String firstName, String lastName) {
        if (ContextController.getInstance().getContext() == null) {
            throw new ContextNotFoundException();
        }
        mButlerSamsungAccountControl.updateUserName(firstName, lastName);
    }

    /**
     * Observers get callbacks only through updateAccountData: samsungAccountUpdated for a bundle,
     * samsungAccountDisconnected for null.
     */
    public void registerSamsungAccountInterface(IButlerInterfaceObserver butlerInterfaceObserver) {
        mButlerSamsungAccountControl.registerObserver(butlerInterfaceObserver);
    }

    public void unRegisterSamsungAccountInterface(IButlerInterfaceObserver butlerInterfaceObserver) {
        mButlerSamsungAccountControl.unRegisterObserver(butlerInterfaceObserver);

    }

    /**
     * A null or non-concierge payload still reaches the push control once the context check
     * passes.
     */
    public void handlePushMessage(JSONObject jsonObject) {
        if (ContextController.getInstance().getContext() == null) {
            throw new ContextNotFoundException();
        }
        mButlerSamsungPushControl.handlePushMessage(jsonObject);
    }

    public void registerConciergeCurrentStateListener(IConciergeCurrentStateObserver conciergeCurrentStateObserver){
        if (ContextController.getInstance().getContext() == null) {
            throw new ContextNotFoundException();
        }
        mButlerStateManager.registerListener(conciergeCurrentStateObserver);

    }

    /**
     * Reading the status also updates the state manager's cached value without notifying its
     * listener.
     */
    public int getConciergeStatus(){
        if (ContextController.getInstance().getContext() == null) {
            throw new ContextNotFoundException();
        }
        return mButlerStateManager.getConciergeCurrentState();
    }

    /**
     * Replaces whatever fragment sits in containerId with a new card fragment; commit schedules
     * the transaction rather than running it at once.
     */
    public void createConciergeCard(int containerId, FragmentManager fragmentManager, ConciergeCardCallback conciergeCardCallback){
        MainConciergeFragment mainConciergeFragment = MainConciergeFragment.newInstance();
        fragmentManager.beginTransaction().replace(containerId, mainConciergeFragment).commit();
    }

    public interface ConciergeCardCallback {

    }

}
