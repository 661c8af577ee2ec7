/*
 * Carries the title, subtitle, image, close listener and buttons for a SuggestAppBarView. create,
 * inherited from AppBarModel, builds the view by reflection. init then pushes each field into that
 * view and returns the same instance.
 */
package com.google.android.material.appbar.model

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.model.view.SuggestAppBarView
import kotlin.reflect.KClass

open class SuggestAppBarModel<T : SuggestAppBarView>(
    kclazz: KClass<*>,
    context: Context,
    val title: String?,
    val titleMaxLine: Int = 0,
    val subTitle: String? = null,
    val subTitleMaxLine: Int = 0,
    val imageDrawable: Drawable? = null,
    val closeClickListener: AppBarModel.OnClickListener? = null,
    val buttonListModel: ButtonListModel,
) : AppBarModel<T>((kclazz), context) {


    /**
     * The view gets a reference to this model before any content setter runs. updateResource runs
     * last, after the title, subtitle, image, listener and buttons are in place.
     */
    override fun init(moduleView: T): T {
        with(moduleView) {
            setModel(this@SuggestAppBarModel)
            // A max line value of 0 is the default, and it is passed to the view unchanged.
            setTitle(title, titleMaxLine)
            setSubTitle(subTitle, subTitleMaxLine)
            setImage(imageDrawable)
            setCloseClickListener(closeClickListener)
            setButtonModules(buttonListModel)
            updateResource(context)
        }
        return moduleView
    }

    class Builder(context: Context) {

    }
}
