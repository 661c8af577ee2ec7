/*
 * Empty class that declares no fields, methods or interfaces, so its instances carry no data.
 */
package com.samsung.android.voc.club.ui.mine.bean;

public class EditPost {
}
