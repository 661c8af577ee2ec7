/*
 * Draws a full-screen grid of small cells and turns each cell to the active color the first time a
 * touch point lands inside it, calling gridListener.onComplete once every cell has been hit.
 * initialize must run before onTouch, because it sets targetView, sizes the grid for phone or
 * tablet, fills grids with false and rebuilds the child views. The caller passes in MotionEvents;
 * onTouch turns each pointer into screen coordinates and hands them to checkGrid. The grids list,
 * checkedCount and the child views share one index: cell i is child i and grids[i].
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class TouchCheckGridLayout : GridLayout {
    interface OnGridListener {
        fun onComplete()
    }

    private lateinit var targetView: View
    private var row = 20
    private var column = 12
    /**
     * Only a starting value; initialize computes it again from the row and column it chooses.
     */
    private var totalGridCount = row * column
    private var checkedCount: Int = 0
    /**
     * One flag per cell, true once touched, so that each cell is counted only once toward
     * checkedCount.
     */
    private val grids: ArrayList<Boolean> = ArrayList()
    var gridListener: OnGridListener? = null
    private val activeBackground = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.diagnosis_interactive_check_touch_active))
        setCornerRadius(DeviceUtil.dp2px(CommonData.getInstance().appContext,4).toFloat())
    }
    private val inactiveBackground = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.diagnosis_interactive_check_touch_inactive))
        setCornerRadius(DeviceUtil.dp2px(CommonData.getInstance().appContext,4).toFloat())
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    fun initialize(view: View) {
        targetView = view
        // A tablet gets 34 x 28 = 952 cells and a phone gets 20 x 12 = 240.
        row = if (SecUtilityWrapper.isTabletDevice() == true) 34 else 20
        column = if (SecUtilityWrapper.isTabletDevice() == true) 28 else 12
        totalGridCount = row * column
        checkedCount = 0
        grids.clear()
        grids.addAll(BooleanArray(totalGridCount) {false}.toList())
        // Old cells are removed before new ones are built, so child indices start at 0 again and
        // line up with the freshly cleared grids list.
        removeAllViews()
        createCheckGrid()
    }

    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            ACTION_DOWN -> {
                // rawX and rawY are already screen coordinates for the first pointer.
                checkGrid(event.rawX, event.rawY)
            }
            ACTION_MOVE -> {
                // Every active pointer is checked on each move, so several fingers can fill cells
                // at once.
                for(i:Int in 0 until event.pointerCount){
                  checkGrid(getRawX(event, i), getRawY(event, i))

                }
            }
            ACTION_POINTER_DOWN -> {
                // Only the pointer that just went down is checked; other action types are ignored.
                checkGrid(getRawX(event, event.actionIndex), getRawY(event, event.actionIndex))
            }
        }
    }

    private fun createCheckGrid() {
        val displayMetrics = DisplayMetrics()
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)

        // The cell area is the display size minus 20dp of height and 14dp of width.
        val height: Int = displayMetrics.heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        val width: Int = displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()

        columnCount = column
        // The grid declares one more row than the loop fills.
        rowCount = row + 1;
        var r = 0
        var c = 0
        for (count in 0 until totalGridCount) {
            // This wraps to the next row after the last column; with 12 columns, count 12 gives r
            // = 1 and c = 0.
            if(c == column){
                r++
                c = 0
            }
            val view = View(context)
            val param = LayoutParams()
            // Subtracting 10 px makes room for the 5 px margins on each side. For example, 1044 px
            // / 12 = 87, so the cell is 77 px wide and takes 87 px with its margins. Integer
            // division drops any remainder.
            param.height = height / row - (10)
            param.width = width / column - (10)
            param.leftMargin = 5
            param.rightMargin = 5
            param.topMargin = 5
            param.bottomMargin = 5
            param.setGravity(Gravity.CENTER)
            param.columnSpec = spec(c)
            param.rowSpec = spec(r)
            view.layoutParams = param
            // Every cell starts out with the same inactiveBackground instance.
            view.background = inactiveBackground
            addView(view)
            c++
        }
    }


    private fun fillGrid(index:Int){
        val childView = getChildAt(index)
        childView.setBackground(activeBackground)
    }

    private fun checkGrid(x: Float, y: Float) {
        for (i in 0 until totalGridCount) {
            val childView = getChildAt(i)
            // The grids[i] check keeps a cell from being counted twice. Because of it,
            // checkedCount reaches totalGridCount only once, so onComplete fires at most once per
            // initialize.
            if (DiagnosisUtils.isPointInsideView(x, y, childView) && !grids[i]) {
                grids[i] = true
                fillGrid(i)
                checkedCount++
                if (checkedCount == totalGridCount) {
                    gridListener?.onComplete()
                }
            }
        }
    }

    /**
     * getX and getY are relative to the view that received the event. Adding targetView's screen
     * origin makes them comparable to rawX and rawY, so events should come from targetView.
     */
    private fun viewScreenLocation(): IntArray {
        val touchLocation = IntArray(2)
        targetView.getLocationOnScreen(touchLocation)
        return touchLocation
    }

    private fun getRawX(event: MotionEvent, index: Int) : Float {
        val touchLocation = viewScreenLocation()
        return event.getX(index) + touchLocation[0]
    }

    private fun getRawY(event: MotionEvent, index: Int) : Float {
        val touchLocation = viewScreenLocation()
        return event.getY(index) + touchLocation[1]
    }

    companion object {
        const val TOUCH_TYPE_PEN:Int = 0
        const val TOUCH_TYPE_HOVER:Int = 1
        const val TOUCH_TYPE_TOUCH:Int = 2
    }
}
