/*
 * Keys of the payload maps that models hand to the delegator and consumers; each model fills its
 * own group of keys.
 */
package com.samsung.android.voc.diagnostic.systemsupport.connector;

public enum Type {
	BATTERY_INFO_LAST_PLUGGED,
	BATTERY_INFO_LAST_REMAINED,
	BATTERY_INFO_LAST_HEALTH,
	BATTERY_INFO_LAST_TEMPERATURE,

	RAM_STORAGE_RAM_TOTAL,
	RAM_STORAGE_RAM_AVAILABLE,
	RAM_STORAGE_STORAGE_TOTAL,
	RAM_STORAGE_STORAGE_AVAILABLE,
	
	UNUSED_APP_LIST,
	
	RECOMMENDED_SETTING_NEED_OR_NOT,
	
	;
}
