/*
 * One key-value pair from the configuration response, with both name and value kept as strings.
 */
package br.org.elmetec.butler.communication.model.response.registration;

public class ConfigItem {

    private String configName;
    private String configValue;

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }
}
