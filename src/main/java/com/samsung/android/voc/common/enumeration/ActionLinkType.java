/*
 * Kinds of action link; WEB is the one constant declared.
 */
package com.samsung.android.voc.common.enumeration;

public enum ActionLinkType {
    WEB
}
