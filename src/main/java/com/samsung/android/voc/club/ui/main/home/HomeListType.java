/*
 * Class with no fields or methods beyond the implicit default constructor.
 */
package com.samsung.android.voc.club.ui.main.home;

public class HomeListType {
}
