/*
 * Two upload states, added and finished, carrying no data.
 */
package com.samsung.android.voc.community.postupload;

public enum PostUploadEvent {
    ADDED,
    FINISHED
}
