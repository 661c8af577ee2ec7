/*
 * An empty class that defines no constants, fields or methods.
 */
package com.samsung.android.voc.gethelp.common.constant;

public class BasicConst {

}
