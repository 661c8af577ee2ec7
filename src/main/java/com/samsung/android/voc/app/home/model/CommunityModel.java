/*
 * Declares an empty model type with no fields or behavior.
 */
package com.samsung.android.voc.app.home.model;

public class CommunityModel {
}
