/*
 * Lets an implementer report its FAB's visibility, drawable icon resource, int icon description
 * and default status.
 */
package com.samsung.android.voc.common.ui;

import androidx.annotation.DrawableRes;

public interface IMainFabSupporter {

    public boolean isFabVisible();

    @DrawableRes
    public int getIconResource();
    public int getIconDescription();

    public boolean isDefaultFab();

}
