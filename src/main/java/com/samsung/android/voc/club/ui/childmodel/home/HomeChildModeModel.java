/*
 * An empty model for the child-mode home contract; it adds nothing to BaseModel.
 */
package com.samsung.android.voc.club.ui.childmodel.home;

import com.samsung.android.voc.club.common.base.BaseModel;

public class HomeChildModeModel extends BaseModel implements HomeChildModelContract.IModel {
}
