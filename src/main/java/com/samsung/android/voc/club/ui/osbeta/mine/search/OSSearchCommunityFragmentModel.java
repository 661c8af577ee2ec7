/*
 * A model that takes its behaviour from BaseModel, implements the contract's IModel and declares
 * no members itself.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.base.BaseModel;

public class OSSearchCommunityFragmentModel extends BaseModel implements OSSearchCommunityFragmentContract.IModel {
}
