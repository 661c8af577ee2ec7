/*
 * Empty model class in the Home model package; it holds no state.
 */
package com.samsung.android.voc.Home.model;

public class CommunityModel {
}
