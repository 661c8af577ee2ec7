/*
 * A view contract that exposes the hosting ZmeDetailActivity, which may be null, and a root View.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import android.view.View
import com.samsung.android.voc.club.common.base.IBaseView

interface IBaseDetailActivityView : IBaseView {

    val activity: ZmeDetailActivity?

    val rootView: View
}
