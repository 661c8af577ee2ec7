/*
 * Holds three test server values; nothing in the class assigns them, so each getter returns null.
 */
package com.sybebex.app.signin.sasdk.test;

public class TestProperty {
    private static String sTestApiServer = null;
    private static String sTestAuthServer = null;
    private static String sTestIdmServer = null;

    public static String getTestApiServer() {
        return sTestApiServer;
    }

    public static String getTestAuthServer() {
        return sTestAuthServer;
    }

    public static String getTestIdmServer() {
        return sTestIdmServer;
    }
}
