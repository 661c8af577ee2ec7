/*
 * Holds no fields of its own; toString always returns one fixed text in which every listed EXIF
 * attribute reads 'null'.
 */
package com.samsung.android.voc.club.ui.post.mybean.photopostbean;

public class EXIFInfo {

    @Override
    public final String toString() {
        return "EXIFInfo{artist='null', make='null', model='null', orientation='null', flash='null', flashEnergy='null', lat='null', lon='null', latRef='null', lonRef='null', locationDesc='null'}";
    }
}
