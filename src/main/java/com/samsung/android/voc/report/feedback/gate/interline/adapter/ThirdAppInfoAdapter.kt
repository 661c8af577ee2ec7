/*
 * Lists other apps as RecyclerView rows and passes the tapped app to the view model. On each bind
 * it loads the app's icon from a file under ThirdAppHelper.PATH_IMG_THIRD_INFO named by
 * ThirdAppInfo.localFileName, then fills in the name and package text. It also subscribes a
 * throttled click stream that writes the row's ThirdAppInfo into mThirdAppSelected, where
 * observers of that value pick up the choice. The supplied DiffUtil callback decides how list
 * updates are matched.
 */
package com.samsung.android.voc.report.feedback.gate.interline.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.RxObservable
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.feedback.gate.interline.ThirdAppPickViewModel
import com.samsung.android.voc.report.feedback.gate.interline.utils.ThirdAppHelper
import java.io.File

class ThirdAppInfoAdapter(
    private val viewModel: ThirdAppPickViewModel,
    itemCallback: DiffUtil.ItemCallback<ThirdAppInfo>
) : ListAdapter<ThirdAppInfo, ThirdAppInfoAdapter.ThirdAppInfoHolder>(itemCallback) {
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ThirdAppInfoHolder {
        val rootView = LayoutInflater.from(group.context)
            .inflate(R.layout.report_third_app_pick_item, group, false)
        return ThirdAppInfoHolder(rootView)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ThirdAppInfoHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            val context = holder.itemView.context
            if (context != null) {
                // Glide's in-memory cache is cleared before each load, so a bitmap held in memory
                // for the same file path is not reused for this row.
                Glide.get(context).clearMemory()
                val imgFile = File(ThirdAppHelper.PATH_IMG_THIRD_INFO, data.localFileName)
                // The image is first cropped to fill the view, then its corners are rounded with a
                // 20 dp radius converted to pixels for this screen.
                Glide.with(context).load(imgFile).apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DeviceUtil.dp2px(context, 20))
                        )
                    )
                ).into(holder.mImgThirdAppIcon)
            }
            holder.mTvThirdAppName.text = data.appName
            holder.mTvThirdPackageName.text = data.packageName
            RxObservable.throttleEvents(holder.itemView.clicks())
                .subscribe {
                    // The same ThirdAppInfo held in the list is handed over, not a clone.
                    viewModel.mThirdAppSelected.value = data
                }
        }


    }

    class ThirdAppInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImgThirdAppIcon: ImageView = itemView.findViewById(R.id.imgThirdAppIcon)
        val mTvThirdAppName: TextView = itemView.findViewById(R.id.tvThirdAppName)
        val mTvThirdPackageName: TextView = itemView.findViewById(R.id.tvThirdPackageName)
    }
}
