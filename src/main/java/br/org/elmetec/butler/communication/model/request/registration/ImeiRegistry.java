/*
 * Device registration record: setters fill in the IMEI, model and serial number, while the expiry
 * fields (days to expire, expiration date, days to warning) only have getters.
 */
package br.org.elmetec.butler.communication.model.request.registration;

public class ImeiRegistry {

    private String imei;
    private String deviceModel;
    private String serialNumber;
    private int daysToExpire;
    private String expirationDate;
    private int daysToWarning;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getDaysToExpire() {
        return daysToExpire;
    }

    /**
     * The date is kept as an unparsed string.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    public int getDaysToWarning() {
        return daysToWarning;
    }
}
