/*
 * Defines a checked exception type with a nested static Builder class; neither declares members.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

/**
 * 异常类
 */
public class CareApiException extends Exception {

    public static class Builder {
    }
}
