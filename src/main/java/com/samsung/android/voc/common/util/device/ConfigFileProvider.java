/*
 * Package-private class whose only member is a public no-argument constructor.
 */
package com.samsung.android.voc.common.util.device;

class ConfigFileProvider {
    public ConfigFileProvider() {
    }
}
