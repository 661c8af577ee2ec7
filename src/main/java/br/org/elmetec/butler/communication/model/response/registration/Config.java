package br.org.elmetec.butler.communication.model.response.registration;

import java.util.List;

/**
 * The response to the configuration request contains a list with key-value pairs.
 */
public class Config {

    /**
     * Null on a fresh instance, because no setter assigns it.
     */
    private List<ConfigItem> configItems;

    public List<ConfigItem> getConfigItems() {
        return configItems;
    }
}
