package com.samsung.android.voc.diagnostic.systemsupport.connector;

/**
 * Categories a consumer can subscribe to. NONE is the model default when no type is given.
 */
public enum InterestType {
	NONE,
	// TODO: add what your own interest categories are
	
	///< Diagnosis tasks
	BATTERY,
	BLUETOOTH,
	BUTTON,
	CAMERA,
	MIC,
	PLUG,
	SENSOR,
	SIM_CARD,
	SPEAKER,
	SPEN,
	TOUCH,
	VIBRATOR,
	WIFI,

	///< Opt tasks
	RAM_STORAGE,
	UNUSED_APPS,
	SETTING_OPTIMIZE,
	
	///< Quick
	QUICK_CHECKS,
	;
}
