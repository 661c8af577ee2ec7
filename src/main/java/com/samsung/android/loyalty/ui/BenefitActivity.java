/*
 * Adds nothing to MainActivity, so it runs the same behavior under another class name.
 */
package com.samsung.android.loyalty.ui;

public class BenefitActivity extends MainActivity {

}
