/*
 * Bridges account events into the app. A non-null bundle becomes a stored token and cached user
 * details, a null bundle triggers sign-out, and registered observers are then told which of the
 * two happened. Two request methods launch a fixed external activity with different block types,
 * and only when it resolves. updateUserName writes a combined name into the cache, then hands the
 * details to CommunicationController on a background thread. All state lives in the shared
 * singletons (preferences, cache, database), not in this class.
 */
package br.org.elmetec.butler.conciergeinterface;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.CacheUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SamsungAccountUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

class ButlerSamsungAccountControl extends ButlerObservable {
    public void updateAccountData(Bundle bundle) {
        handleSamsungAccountInformation(bundle);
    }

    public void requestUpdateAccessToken(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.voc", "com.samsung.android.voc.UserBlockActivity"));
        // The activity starts only when the explicit component resolves; otherwise the call does
        // nothing. NEW_TASK is needed because the context may not be an Activity.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("blockType", 8);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void requestAccountLoginDialog(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.voc", "com.samsung.android.voc.UserBlockActivity"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Bundle bundle = new Bundle();
            // Same launch as requestUpdateAccessToken, with block type 12 instead of 8.
            bundle.putInt("blockType", 12);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Observers are notified only after the token and details are stored, or after sign-out, so a
     * listener reading the cache sees the new state.
     */
    private void handleSamsungAccountInformation(Bundle bundle) {
        if (bundle != null) {
            handleRequestToken(bundle);
            notifySamsungAccountUpdated();
        } else {
            disconnect();
            notifySamsungAccountWasDisconnected();
        }
    }

    public void handleRequestToken(Bundle bundle) {
        // The signed-out flag is cleared when app data was deleted, before the new token is
        // stored.
        if (SharedPreferenceManager.getInstance().hasDeletedAppData()) {
            SharedPreferenceManager.getInstance().disableSamsungAccountUserSignedOut();
        }
        String receivedToken = SamsungAccountUtil.extractAccessToken(bundle);
        String receivedEmail = SamsungAccountUtil.extractEmail(bundle);
        String receivedBirthday = SamsungAccountUtil.extractBirthdate(bundle);
        String receivedSAid = SamsungAccountUtil.extractSamsungAccountId(bundle);

        // The name starts empty and is replaced by the cached name when one exists; with no cached
        // details the stored name stays empty.
        UserDetails userDetails = new UserDetails();
        userDetails.setName("");
        userDetails.setBirthdate(receivedBirthday);
        userDetails.setEmail(receivedEmail);
        userDetails.setSamsungAccountID(receivedSAid);

        UserDetails cachedUserDetails = CacheUtil.getInstance().getCachedUserDetails();
        if(cachedUserDetails != null) {
            //This will avoid overwriting user's first and last name when a new token arrives
            userDetails.setName(cachedUserDetails.getName());
        }

        // The token and the details are written together, so both come from the same bundle.
        SharedPreferenceManager.getInstance().storeToken(receivedToken);
        CacheUtil.getInstance().cacheUserDetails(userDetails);
        CacheUtil.getInstance().setCacheSamsungAccountInfo(userDetails);
    }

    /**
     * Does nothing unless both names are non-null and details are already cached; for firstName
     * "A" and lastName "B" the cached name becomes "A B".
     */
    public void updateUserName(String firstName, String lastName) {
        String concatName = null;
        if (firstName != null && lastName != null) {
            UserDetails cachedUserDetails = CacheUtil.getInstance().getCachedUserDetails();
            if (cachedUserDetails != null) {
                concatName = firstName.concat(" ".concat(lastName));

                cachedUserDetails.setName(concatName);
                CacheUtil.getInstance().cacheUserDetails(cachedUserDetails);

                // The upload runs on its own thread and re-reads the cache there, so the method
                // returns before the save finishes.
                new Thread() {
                    @Override
                    public void run() {
                        UserDetails userDetails = CacheUtil.getInstance().getCachedUserDetails();
                        if (userDetails != null) {
                            String IMEI = DeviceUtil.getDeviceIMEI();
                            String serialNumber = DeviceUtil.getSerialNumber();
                            // IMEI and serial number are attached only when an IMEI is available;
                            // the serial is never set on its own.
                            if (!TextUtils.isEmpty(IMEI)) {
                                userDetails.setIMEI(IMEI);
                                userDetails.setSerialNumber(serialNumber);
                            }
                            CommunicationController.getInstance().saveOrUpdateCustomerInfo(userDetails);
                        }
                    }
                }.start();

            }
        }
    }

    private void disconnect() {
        // Account state is marked disconnected first; the full sign-out runs only when the
        // database still holds user details.
        SamsungAccountUtil.samsungAccountDisconnected();

        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        if (userDetails != null) {
            LogButler.print("User has signed out");
            Util.performSASignOut();
        }
    }

    private void notifySamsungAccountUpdated() {
        // Iterates a snapshot from getObservers and skips null entries.
        for (IButlerInterfaceObserver butlerInterfaceObserver : getObservers()) {
            if (butlerInterfaceObserver != null) {
                butlerInterfaceObserver.samsungAccountUpdated();
            }
        }
    }

    private void notifySamsungAccountWasDisconnected() {
        for (IButlerInterfaceObserver butlerInterfaceObserver : getObservers()) {
            if (butlerInterfaceObserver != null) {
                butlerInterfaceObserver.samsungAccountDisconnected();
            }
        }
    }

}
