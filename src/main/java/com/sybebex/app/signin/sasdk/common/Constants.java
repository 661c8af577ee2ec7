/*
 * Holds the sign-in SDK's constants: integer codes for each request type, outcome strings,
 * package-private intent action strings, and the request keys, response keys and error codes used
 * with third-party callers. Every holder class has a private constructor that throws
 * IllegalStateException, so none can be instantiated and all access is static. The class has no
 * methods or mutable state. The ints and Strings are compile-time constants, so the compiler
 * copies their values into each class that reads them, and changing a value means recompiling
 * those readers.
 */
package com.sybebex.app.signin.sasdk.common;

public final class Constants {

	/**
	 * A constructor that throws, rather than one left empty, also blocks construction through
	 * reflection; each nested holder below repeats this.
	 */
	private Constants() {
		throw new IllegalStateException("Constants can not be instantiated");
	}

	/**
	 * As a static final boolean this is a compile-time constant, so readers are compiled against
	 * the value true rather than looking it up at run time.
	 */
	public static final boolean IS_NOPROXY = true;

	// =================================================================================================================
	// Request Response
	// =================================================================================================================

	public static class ServiceType {

		private ServiceType() {
			throw new IllegalStateException("ServiceType can not be instantiated");
		}

		/**
		 * Request type codes run contiguously from 101 to 112, one per operation; reusing a number
		 * would make two operations indistinguishable, so a new one should take 113.
		 */
		public static final int CHECK_DOMAIN = 101;
		public static final int GET_ENTRY_POINT_OF_IDM = 102;
		public static final int SIGNUP = 103;
		public static final int SIGNUP_WITH_PARTNER_ACCOUNT = 104;
		public static final int SIGNIN = 105;
		public static final int CONFIRM_PASSWORD = 106;
		public static final int SIGNOUT = 107;
		public static final int CHANGE_PASSWORD = 108;
		public static final int CHECK_LINKING_STATUS = 109;
		public static final int REQUEST_WEB_LINKING = 110;
		public static final int REQUEST_APP_LINKING = 111;
		public static final int START_CONNECTED_SERVICES = 112;
	}

	public static class Result {

		private Result() {
			throw new IllegalStateException("Result can not be instantiated");
		}

		/**
		 * Outcome strings are lowercase, and String.equals is case-sensitive, so "Success" would
		 * not match SUCCESS.
		 */
		public static final String FAILED = "failed";

		public static final String SUCCESS = "success";
	}

	public static class StandAloneAction {

		/**
		 * The action fields below have no access modifier, so only classes in this package can
		 * read them, even though the class itself is public.
		 */
		private StandAloneAction() {
			throw new IllegalStateException("StandAloneAction can not be instantiated");
		}

		/**
		 * Each pair of literals is joined at compile time, so the field stays a constant; these
		 * six share one prefix and differ only in a suffix ending in FROM_WEB_SDK.
		 */
		static final String ACTION_REQUEST_SIGN_IN = "com.samsung.android.samsungaccount.action." +
				"REQUEST_SIGN_IN_FROM_WEB_SDK";

		static final String ACTION_REQUEST_SIGN_UP = "com.samsung.android.samsungaccount.action." +
				"REQUEST_SIGN_UP_FROM_WEB_SDK";

		static final String ACTION_REQUEST_SIGN_OUT = "com.samsung.android.samsungaccount.action." +
				"REQUEST_SIGN_OUT_FROM_WEB_SDK";

		static final String ACTION_REQUEST_CONFIRM_PW = "com.samsung.android.samsungaccount.action." +
				"REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK";

		static final String ACTION_REQUEST_CHANGE_PW = "com.samsung.android.samsungaccount.action." +
				"REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK";

		static final String ACTION_REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT =
				"com.samsung.android.samsungaccount.action."
				+ "REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK";

		/**
		 * Unlike the six above, this action uses a different prefix, is a single literal and does
		 * not end in FROM_WEB_SDK.
		 */
		static final String ACTION_START_CONNECTED_SERVICES =
				"com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";
	}

	public static class ThirdParty {

		/**
		 * Keys and codes for third-party callers are split into Request keys and Response keys
		 * with their value constants.
		 */
		private ThirdParty() {
			throw new IllegalStateException("ThirdParty can not be instantiated");
		}

		public static class Request {

			private Request() {
				throw new IllegalStateException("Request can not be instantiated");
			}

			/**
			 * Request keys are lowercase snake_case, and each value is its field name in lower
			 * case, except OSP_VER, whose value is its name unchanged.
			 */
			public static final String CLIENT_ID = "client_id";

			public static final String URI = "uri";

			public static final String SCOPE = "scope";

			public static final String STATE = "state";

			public static final String ID_TOKEN = "id_token";

			public static final String PARTNER_CLIENT_ID = "partner_client_id";

			public static final String ACCESS_TOKEN = "access_token";

			public static final String AUTH_CODE = "auth_code";

			public static final String CODE_VERIFIER = "code_verifier";

			public static final String FIRST_NAME = "first_name";

			public static final String LAST_NAME = "last_name";

			public static final String BIRTH_DATE = "birth_date";

			public static final String ACCOUNT_MODE = "account_mode";

			public static final String DISCLAIMER_FLAG = "disclaimer_flag";

			public static final String RETURN_TYPE = "return_type";

			public static final String PARTNER_NAME = "partner_name";

			public static final String IPT_LOGIN_ID = "ipt_login_id";

			public static final String USER_ID = "user_id";

			public static final String REPLACEABLE_CLIENT_ID = "replaceable_client_id";

			public static final String REPLACEABLE_CLIENT_CONNECT_YN = "replaceable_client_connect_yn";

			public static final String REPLACEABLE_DEVICE_PHYSICAL_ADDRESS_TEXT =
					"replaceable_device_physical_address_text";

        	public static final String OSP_VER = "OSP_VER";

		}

		public static class Response {

			private Response() {
				throw new IllegalStateException("Response can not be instantiated");
			}

			/**
			 * Response has two key names; Code and Result nested below hold the value constants.
			 */
			public static final String RESULT = "result";

			public static final String CODE = "code";

			public static class Code {

				private Code() {
					throw new IllegalStateException("Code can not be instantiated");
				}

				/**
				 * Error codes run contiguously from 1001 to 1020, twenty values that don't overlap
				 * the 101 to 112 service types, so an int shows which set it is from.
				 */
				public static final int NO_BROWSERS_AVAILABLE = 1001;

				public static final int SA_APPLICATION_AVAILABLE = 1002;

				public static final int CONTEXT_NULL = 1003;

				public static final int ACTIVITY_NULL = 1004;

				public static final int ISA_SDKRESPONSE_CALLBACK_NULL = 1005;

				public static final int BUNDLE_NULL = 1006;

				public static final int CLIENT_ID_INVALID = 1007;

				public static final int REDIRECT_URI_INVALID = 1008;

				public static final int IPT_LOGIN_ID_INVALID = 1009;

				public static final int NETWORK_NOT_AVAILABLE = 1010;

				public static final int INTERNAL_ERROR = 1011;

				public static final int CODE_VERIFIER_INVALID = 1012;

				public static final int ACCESS_TOKEN_INVALID = 1013;

				public static final int AUTH_CODE_INVALID = 1014;

				public static final int PARTNER_CLIENT_ID_INVALID = 1015;

				public static final int PARTNER_NAME_INVALID = 1016;

				public static final int STAND_ALONE_SA_NOT_AVAILABLE = 1017;

				public static final int SA_NOT_LINKED_FROM_PARTNER = 1018;

				public static final int SA_DENIED_FROM_PARTNER = 1019;

				public static final int ERROR_FROM_PARTNER = 1020;
			}

			public static class Result {

				/**
				 * This Result, nested under Response, is a different class from Constants.Result;
				 * it holds only FALSE, in lowercase.
				 */
				private Result() {
					throw new IllegalStateException("Result can not be instantiated");
				}

				public static final String FALSE = "false";
			}
		}
	}
}
