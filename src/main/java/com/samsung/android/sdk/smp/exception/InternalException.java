/*
 * Groups the SDK's internal checked exceptions as static nested classes of one holder, so callers
 * catch them by name, such as InternalException.DBException. Most take no message. Only
 * ImageDecodingException passes a message to Exception, and BuildClientsException carries its own
 * error code and message.
 */
package com.samsung.android.sdk.smp.exception;

public class InternalException {
    public static class InvalidDataException extends Exception {}
    public static class NotSupportedTypeException extends Exception {}
    public static class ImageDecodingException extends Exception {
        public ImageDecodingException() {}
        public ImageDecodingException(String message) {
            super(message);
        }
    }
    public static class InvalidArgumentException extends Exception {}
    public static class DBException extends Exception {}
    public static class AppIconNotfoundException extends Exception {}
    public static class LocaleNotMatchException extends Exception {}
    public static class WrongMarketingDataException extends Exception {}
    public static class IllegalPushChannelException extends Exception {}

    public static class BuildClientsException extends Exception {

        private String mErrorCode;
        private String mErrorMessage;

        /**
         * The code and message are stored in this class's own fields and are not passed to super,
         * so getMessage() returns null. Read them through getErrorCode and getErrorMessage.
         */
        public BuildClientsException(String code, String message) {
            this.mErrorCode = code;
            this.mErrorMessage = message;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
