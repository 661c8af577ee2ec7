package com.samsung.android.voc.common.initialize.datainitialize.common;

/**
 * Reason a data initialize step failed, read from InitializeException.initializeFailType.
 */
public enum InitializeFailType {
	// SA
	SA_LOGGED_OUT, // Samsung Account is logged out

	UNVERIFIED_SA_ACCOUNT, // unverified samsung account
	SA_TOKEN_EXPIRED, // Samsung account auth token is expired
	SA_AUTH_DATA_EMPTY, // SA Auth Data is empty
	SA_AUTH_SERVICE_ERROR, // SA Auth Service error

	// Data
	CARE_AUTH_DATA_EMPTY, // care auth data is empty
	LITHIUM_AUTH_DATA_EMPTY, // Lithium Auth Data is empty
	CONFIG_DATA_EMPTY,

	// Etc
	NETWORK_ERROR,
	API_EXCEPTION,
	UNKNOWN
}
