// Stand-in for the device's firmware integrity check (a platform library of the phone's firmware, served nowhere).
// With no firmware here to verify, check() answers 0, the "could not check" value its caller logs as an error.
package com.sec.icdverification;

public class ICDVerification {
    public static int check() {
        return 0;
    }
}
