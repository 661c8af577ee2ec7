/*
 * Binds each package name in the fragment's unused-app list to a row that shows an icon, name,
 * size, unused days and a checkbox. getView reuses rows through a ViewHolder kept in the view tag
 * and looks up the row's AppData in the fragment's map. Icon bitmaps are cached per package in an
 * in-memory cache that clearCache empties. Checkbox changes write into the fragment's shared
 * checked-package set and then ask the fragment to refresh its delete-all box, selected count and
 * options menu.
 */
package com.samsung.android.voc.diagnostic.optimization

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.IImageCache
import com.samsung.android.voc.common.util.ui.ImageMemoryCache
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.libwrapper.PackageManagerWrapper

class ListAdapter(
        val unusedFrag: UnusedAppsFragment
) : BaseAdapter() {
    /**
     * Keeps a row's subviews and its original background, so a highlight can be undone.
     */
    class ViewHolder {
        var _rootView: View? = null
        var _iconImageView: ImageView? = null
        var _titleTextView: TextView? = null       // appname
        var _subTitleTextView: TextView? = null    // app size
        var _daysTextView: TextView? = null
        var _checkBox: CheckBox? = null
        var _rootBackground: Drawable? = null        // item view background
        /**
         * A checked row gets a flat color at alpha 8 out of 255, which is a faint tint. Unchecking
         * restores the background saved at inflation. Nothing happens while _rootView is unset.
         */
        fun setChecked(checked: Boolean, checkedBackgroundColor: Int) {
            val v = _rootView
            if (v != null) {
                if (checked) {
                    v.setBackgroundColor(checkedBackgroundColor)
                    v.background.alpha = 8
                } else {
                    v.background = _rootBackground
                }
            }
        }
    }

    /**
     * The highlight color that the checkbox listener passes to ViewHolder.setChecked.
     */
    val itemSelectedBackground: Int = BaseApplication.instance.resources.getColor(R.color.tar)

    private val imageCache: IImageCache = ImageMemoryCache()
    private val packageManager: PackageManager = BaseApplication.instance.packageManager
    private val wrapper = PackageManagerWrapper(BaseApplication.instance)

    override fun getCount(): Int {
        return unusedFrag._unusedAppList.size
    }

    override fun getItem(position: Int): Any? {
        return unusedFrag._unusedAppList[position]
    }

    /**
     * Ids are positions, so an item's id shifts when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View
        val holder: ViewHolder
        if (convertView == null) {
            // Inflated with attachToRoot false, because the adapter view adds the row itself.
            v = LayoutInflater.from(parent.context).inflate(R.layout.diagnostic_listitem_unused_app, unusedFrag._listView, false)
            holder = ViewHolder()
            holder.apply {
                _rootView = v
                // Saved before any highlight is applied, so setChecked can restore it later.
                _rootBackground = v.background
                _iconImageView = v.findViewById<View>(R.id.iconImageView) as ImageView
                _titleTextView = v.findViewById<View>(R.id.titleTextView) as TextView
                _subTitleTextView = v.findViewById<View>(R.id.subTitleTextView) as TextView
                _daysTextView = v.findViewById<View>(R.id.daysTextView) as TextView
                _checkBox = v.findViewById<View>(R.id.checkBox) as CheckBox
                // The listener is set once per inflated row. It reads the package and holder from
                // tags that getView rewrites on every bind, so a recycled row updates the package
                // it currently shows.
                _checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                    val packageName = buttonView.getTag(R.id.diagnostic_tag_profile_name) as String?
                    val viewHolder = buttonView.getTag(R.id.diagnostic_tag_view) as ViewHolder
                    // With a null tag, the highlight and the fragment's UI still update, but the
                    // checked set is left unchanged.
                    if (packageName != null) {
                        if (isChecked) {
                            unusedFrag._checkedAppSet.add(packageName)
                        } else {
                            unusedFrag._checkedAppSet.remove(packageName)
                        }
                    }
                    viewHolder.setChecked(isChecked, itemSelectedBackground)

                    // update deleteAll check
                    unusedFrag.updateDeleteAllCheckBox()
                    unusedFrag.updateSelectedCount()
                    unusedFrag.updateOptionsMenu()
                }
            }
            v.tag = holder
        } else {
            v = convertView
            holder = convertView.tag as ViewHolder
        }
        // The list holds package names, and the map supplies the row's data. When the map has no
        // entry, the row keeps whatever it showed before.
        val pName = getItem(position) as String

        val appData: UnusedAppsFragment.AppData? = unusedFrag._packageNameAppDataMap.get(pName)
        if (appData != null) {
            val packageName: String = appData._packageName ?: throw IllegalArgumentException("packageName is null")
            // Cleared first, so a recycled row does not keep the previous app's icon when no icon
            // is found.
            holder._iconImageView?.setImageDrawable(null)
            // On a cache miss, the icon comes from the package manager. Only BitmapDrawable icons
            // are cached. Any other drawable is set directly and loaded again on every bind.
            var bitmap: Bitmap? = imageCache.getBitmap(packageName)
            if (bitmap == null) {
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package is logged, and the row stays without an icon.
                    SCareLog.e(UnusedAppsFragment::class.java.simpleName, e.message, e)
                }
                if (packageInfo != null) {
                    val drawable = wrapper.getApplicationIconForIconTray(packageInfo.applicationInfo)
                    if (drawable != null) {
                        if (drawable is BitmapDrawable) {
                            bitmap = drawable.bitmap
                        } else {
                            holder._iconImageView?.setImageDrawable(drawable)
                        }
                    }
                }
                if (bitmap != null) {
                    imageCache.addBitmap(packageName, bitmap)
                }
            }
            if (bitmap != null) {
                holder._iconImageView?.setImageBitmap(bitmap)
            }

            holder._titleTextView?.setText(appData._name)
            // A negative size shows an empty subtitle.
            if (appData._size >= 0) {
                val humanFriendlySize = Utility.getHumanFriendlySizeString(appData._size)
                holder._subTitleTextView?.setText(humanFriendlySize)
            } else {
                holder._subTitleTextView?.setText("")
            }

            holder._daysTextView?.let{
                // -1 marks an app that was never used. Any other count picks the plural form; for
                // example, 1 selects the singular string, which is then formatted with 1.
                if (appData._unusedDays == -1) {
                    it.setText(R.string.diagnostic_uninstall_unusedapp_never_used)
                } else {
                    val formatString: String = BaseApplication.instance.resources
                            .getQuantityString(R.plurals.diagnostic_uninstall_unusedapp_days, appData._unusedDays)
                    it.setText(String.format(formatString, appData._unusedDays))
                }
            }

            // The tags must be set before setChecked, because setChecked may fire the listener,
            // which reads them. The listener fires only on a state change, and since it is the
            // only code that changes the highlight, the highlight stays in step with the checkbox
            // on reuse.
            holder._checkBox?.run {
                setTag(pName)
                setTag(R.id.diagnostic_tag_view, holder)
                setTag(R.id.diagnostic_tag_profile_name, pName)
                setChecked(unusedFrag._checkedAppSet.contains(pName))
            }
        }
        return v
    }

    /**
     * Drops every cached icon, so later binds reload them from the package manager.
     */
    fun clearCache() {
        imageCache.clear()
    }

}
