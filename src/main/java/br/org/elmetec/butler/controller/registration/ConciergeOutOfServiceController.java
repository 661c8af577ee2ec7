/*
 * Reports contact-center status and hours on top of the expiry check. Hours are read from the
 * database, and business-hour availability is written to shared preferences.
 */
package br.org.elmetec.butler.controller.registration;

import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.holiday.Holiday;
import br.org.elmetec.butler.util.hour.DeviceDateTime;

public class ConciergeOutOfServiceController extends ConciergeExpiredServiceCardController {

    private DeviceDateTime mDeviceDateTime;

    private Holiday mHoliday;

    public ConciergeOutOfServiceController(DeviceDateTime deviceDateTime, Holiday holiday){
        mDeviceDateTime = deviceDateTime;
        mHoliday = holiday;
    }

    /**
     * Always returns true.
     */
    public boolean isContactCenterAvailable(){
        return true;
    }

    public String getContactCenterInfo(){
        final ButlerInfo butlerInfo = DatabaseController.getInstance().getCallCenterInfo();
        // Returns an empty string when no call-center info is stored in the database.
        return butlerInfo != null ? butlerInfo.getBusinessHour() : "";
    }

    /**
     * Both setters are synchronized on the instance, so availability writes through one controller
     * do not interleave.
     */
    public synchronized void changeBusinessHourToAvailable(){
        SharedPreferenceManager.getInstance().setBusinessHourStatus(true);
    }

    public synchronized void changeBusinessHourToUnvailable(){
        SharedPreferenceManager.getInstance().setBusinessHourStatus(false);
    }
}
