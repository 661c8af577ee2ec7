/*
 * A subclass of ZmesListBean that declares no members of its own.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean

class ZCircleMyPostItemBean : ZmesListBean() {

}
