/*
 * Package-private class whose only member is a public no-argument constructor.
 */
package com.samsung.android.voc.common.log;

class DebugLevel {
    public DebugLevel() {
    }
}
