/*
 * Adds to the expiry check a test for the warning day and two switches for the service-expired
 * flag in shared preferences.
 */
package br.org.elmetec.butler.controller.registration;

import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.holiday.Holiday;
import br.org.elmetec.butler.util.hour.DeviceDateTime;

public class ConciergeHomeCardController extends ConciergeOutOfServiceController {

    public ConciergeHomeCardController(DeviceDateTime deviceDateTime, Holiday holiday){
        super(deviceDateTime, holiday);
    }

    /**
     * True only on the warning day while days remain: daysToWarning 0 and dayToExpire 3 gives
     * true, while dayToExpire 0 gives false.
     */
    public boolean conciergeWillExpireService(UserDetails userDetails){
        return userDetails != null && (userDetails.getDaysToWarning() == 0
                && userDetails.getDayToExpire() > 0);
    }

    /**
     * Synchronized on this instance, so flag writes through the same controller happen one at a
     * time.
     */
    public synchronized void changeServiceToExpire(){
        SharedPreferenceManager.getInstance().setServiceExpired(true);
    }

    public synchronized void changeServiceToNotExpire(){
        SharedPreferenceManager.getInstance().setServiceExpired(false);
    }
}
