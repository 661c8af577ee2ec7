/*
 * An empty class implementing DeviceDateTime; it adds no members or behavior.
 */
package br.org.elmetec.butler.util.hour;

public class SaoPauloDeviceDateTimeImpl implements DeviceDateTime{

}
