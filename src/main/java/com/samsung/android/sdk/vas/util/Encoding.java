package com.samsung.android.sdk.vas.util;

import java.net.URLEncoder;

/**
 * Inner library for Viewer Analytics. Do not create an instance for this class. {@hide}
 */
public final class Encoding {
	/**
	 * Translates a string into "UTF-8" encoding<br>
	 * @param value The string to encode
	 * @return the translated String
	 */
	public static String encodingUTF8(String value){
		// On failure returns the literal "INVALID" instead of throwing.
		try{
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "INVALID";
		}
	}

	/**
	 * Translates a parameter to "UTF-8" encoding<br>
	 * @param value The string to encode
	 * @return the translated String
	 */
	public static String encodingUTF8Parameter(String value){
		// URL-encodes only the values of a key=value&... string; keys, '=' and '&' are copied as
		// they are. Example: "a=b c&d=" gives "a=b+c&d=". A null value gives "INVALID".
		try {
			StringBuffer returnValue = new StringBuffer();
			
			int startPos = 0;
			int equalPos = 0;
			int endPos = 0;
			
			while(startPos < value.length()){
				equalPos = value.indexOf("=", startPos);
				
				if(equalPos > -1){
					endPos = value.indexOf("&", equalPos);		
					returnValue.append(value.substring(startPos, equalPos+1));

					if(endPos == -1)
						endPos = value.length();

					if(equalPos != endPos-1){
						returnValue.append(encodingUTF8(value.substring(equalPos+1, endPos)));
					}
				}else {
					if(startPos == 0) {
						// Input with no '=' at all is returned unchanged.
						return value;
					}
					
					// Text after the last pair that has no '=' is not copied. For example, "a=1&x"
					// gives "a=1".
					endPos = value.length();
				}
				
				startPos = endPos;
			}
			
			return returnValue.toString();
		} catch (Exception e) {
			return "INVALID";
		}
	}
}
