/*
 * Declares an empty interface with no methods for device date and time types.
 */
package br.org.elmetec.butler.util.hour;

public interface DeviceDateTime {
}
