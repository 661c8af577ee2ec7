/*
 * Stand-in for TelephonyManager.semGetTelephonyProperty and semGetServiceState, members the maker's
 * framework adds to android.telephony.TelephonyManager (android-all has none, and a platform class
 * can't take new members, so callers come here). A slot's telephony property is its entry in the
 * comma-separated system property; a slot's service state is the platform's service state of the
 * subscription in that slot (searching while the platform has none).
 */
package stubs.platform;

import android.os.SemSystemProperties;
import android.telephony.AccessNetworkConstants;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class SemTelephonyManager {
    private SemTelephonyManager() {
    }

    public static String semGetTelephonyProperty(int slotIndex, String property, String defaultValue) {
        String value = SemSystemProperties.get(property, "");
        String[] values = value.split(",", -1);
        if (value.isEmpty() || slotIndex < 0 || slotIndex >= values.length || values[slotIndex].isEmpty()) {
            return defaultValue;
        }
        return values[slotIndex];
    }

    public static ServiceState semGetServiceState(TelephonyManager telephonyManager, int slotIndex) {
        int subscriptionId = SubscriptionManager.getSubscriptionId(slotIndex);
        TelephonyManager forSubscription = telephonyManager.createForSubscriptionId(subscriptionId);
        // A host that keeps no manager of its own for the subscription answers through the given one;
        // a phone always holds a service state with its circuit and packet registrations, searching
        // until the modem says otherwise.
        ServiceState state = (forSubscription != null ? forSubscription : telephonyManager).getServiceState();
        if (state == null) {
            state = new ServiceState();
            for (int domain : new int[] {NetworkRegistrationInfo.DOMAIN_CS, NetworkRegistrationInfo.DOMAIN_PS}) {
                state.addNetworkRegistrationInfo(new NetworkRegistrationInfo.Builder().setDomain(domain)
                        .setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN)
                        .setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_NOT_REGISTERED_OR_SEARCHING)
                        .build());
            }
        }
        return state;
    }
}
