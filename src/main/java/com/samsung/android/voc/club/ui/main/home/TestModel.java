/*
 * Model type extending BaseModel that adds no fields or methods of its own.
 */
package com.samsung.android.voc.club.ui.main.home;

import com.samsung.android.voc.club.common.base.BaseModel;

public class TestModel extends BaseModel {
}
