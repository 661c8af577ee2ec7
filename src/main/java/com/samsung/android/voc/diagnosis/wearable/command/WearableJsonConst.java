/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.samsung.android.voc.diagnosis.wearable.command;

public class WearableJsonConst {
}
