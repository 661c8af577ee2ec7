/*
 * Holds string constants for the SDK's server calls: labels for network and TLS failures, client
 * identifiers, keys naming three server URLs, HTTP header and query parameter names, and response
 * field names. Each holder class has a throwing private constructor, so all access is static.
 * Every value is a compile-time constant that the compiler copies into the classes that read it.
 */
package com.sybebex.app.signin.sasdk.server;

public final class ServerConstants {

	private ServerConstants() {
		throw new IllegalStateException("ServerConstants can not be instantiated");
	}

	/**
	 * Each failure label's value equals its own field name in upper snake case.
	 */
	public static final String SOCKET_TIMEOUT_EXCEPTION = "SOCKET_TIMEOUT_EXCEPTION";

	public static final String CONNECT_TIMEOUT_EXCEPTION = "CONNECT_TIMEOUT_EXCEPTION";

	public static final String HTTP_UNKNOWN_HOST_EXCEPTION = "HTTP_UNKNOWN_HOST_EXCEPTION";

	public static final String HTTP_HOST_CONNECT_EXCEPTION = "HTTP_HOST_CONNECT_EXCEPTION";

	public static final String SSL_HANDSHAKE_EXCEPTION = "SSL_HANDSHAKE_EXCEPTION";

	/**
	 * Neither of these two TLS values matches its field name, unlike the labels above.
	 */
	public static final String SSL_ERROR_CODE = "NPC";

	public static final String SSL_CONNECTION_ERROR = "No peer certificate";

	public static final String SDK_CLIENT_ID = "YOUR_SDK_CLIENT_ID";

	public static final String SDK_CLIENT_WEB_KEY = "YOUR_SDK_CLIENT_WEB_KEY";

	public static class ServerUrls {

		/**
		 * These are key names for the auth, IDM and API server addresses, not the addresses
		 * themselves.
		 */
		public static final String AUTH_SERVER_URL = "auth_server_url";

		public static final String IDM_SERVER_URL = "idm_server_url";

		public static final String API_SERVER_URL = "api_server_url";

		private ServerUrls() {
			throw new IllegalStateException("ServerUrls can not be instantiated");
		}
	}

	public static class RequestParameters {

		/**
		 * LOCALE, SVC_PARAM and DeviceType.APP have no access modifier, so only this server
		 * package can read them; the other names here are public.
		 */
		static final String LOCALE = "locale";

		private RequestParameters() {
			throw new IllegalStateException("RequestParameters can not be instantiated");
		}

		/**
		 * The headers are two standard HTTP names plus three with the x-osp- prefix.
		 */
		public static final String CONTENT_TYPE_HEADER = "Content-Type";

		public static final String APP_ID_HEADER = "x-osp-appId";

		public static final String USER_ID_HEADER = "x-osp-userId";

		public static final String AUTHORIZATION_HEADER = "Authorization";

		public static final String AUTH_CODE_HEADER = "x-osp-code";

        static final String SVC_PARAM = "svcParam";

		/**
		 * Query names are camelCase; SERVICE_ID_FOR_CLIENT ("serviceID") and SERVICE_ID_QUERY
		 * ("serviceId") differ only by one letter's case, and AUTH_SERVER_URL_QUERY equals
		 * ServerUrls.AUTH_SERVER_URL.
		 */
		public static final String APP_ID_QUERY = "appID";

		public static final String USER_ID_QUERY = "userID";

		public static final String CLIENT_ID_QUERY = "clientId";

		public static final String SERVICE_ID_FOR_CLIENT = "serviceID";

		public static final String STATE_QUERY = "state";

		public static final String TOKEN_VALUE = "tokenValue";

		public static final String COUNTRY_CODE = "countryCode";

		public static final String LANGUAGE_CODE = "languageCode";

		public static final String SERVICE_ID_QUERY = "serviceId";

		public static final String DISCLAIMER_FLAG_QUERY = "disclaimerYNFlag";

		public static final String RETURN_TYPE_QUERY = "returnType";

		public static final String AUTH_SERVER_URL_QUERY = "auth_server_url";

		public static class DeviceType {

			static final String APP = "APP";

			private DeviceType() {
				throw new IllegalStateException("DeviceType can not be instantiated");
			}
		}
	}

	public static class ResponseParameters {

		private ResponseParameters() {
			throw new IllegalStateException("ResponseParameters can not be instantiated");
		}

		/**
		 * Response field names are camelCase like the query names.
		 */
		public static final String PBE_KY_SPC_ITERS = "pbeKySpcIters";

		public static final String CHKDONUM = "chkDoNum";

		public static final String PKI_PUBLIC_KEY = "pkiPublicKey";

		public static final String SIGNIN_URI = "signInURI";

		public static final String SIGNUP_URI = "signUpURI";

		public static final String SIGNOUT_URI = "signOutURI";

		public static final String CHANGE_PASSWORD_URI = "changePasswordURI";

		public static final String CONFIRM_PASSWORD_URI = "confirmPasswordURI";
	}

}
