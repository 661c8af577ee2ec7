/*
 * Shows a bottom-anchored dialog for picking a month/day, hour and minute between a start and an
 * end time, both given as "yyyy-MM-dd HH:mm" text, and hands the choice to ResultHandler in the
 * same format. The constructor checks both strings, inflates the layout and gives the range to the
 * month/day wheel; show must be called next, and it derives the start/end fields, fills the
 * wheels, wires listeners and applies the initial time. All wheels write into the shared
 * selectedCalendar and cascade: a month/day change rebuilds the hours, and an hour change rebuilds
 * the minutes. On the start day or end day, that keeps the lists from going past the range limits.
 */
package com.samsung.android.voc.common.widget.datepicker

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.widget.TextView

/**
 * 自定义的月日时间选择器
 * 支持月日、小时、分钟进行滑动选择
 */
class CustomMonthAndDayPicker(
    context: Context,
    title: String,
    resultHandler: ResultHandler,
    startDate: String,
    endDate: String
) {

    /**
     * 定义结果回调接口
     */
    fun interface ResultHandler {
        /**
         * Called from the confirm button with selectedCalendar formatted as "yyyy-MM-dd HH:mm".
         */
        fun handle(time: String)
    }

    /**
    可滑动的单位
     */
    enum class SCROLLTYPE(val value: Int) {
        /**
         * Bit flags; each scroll check masks mScrollUnits with one flag and compares the result
         * with that flag.
         */
        HOUR(0x01), MINUTE(0x01 shl 1)
    }

    /**
     * 0x01 + 0x02 = 3 has both bits set, so every HOUR and MINUTE check in this class passes.
     */
    private val mScrollUnits = SCROLLTYPE.HOUR.value + SCROLLTYPE.MINUTE.value

    private val MAX_MINUTE = 59
    private var MIN_HOUR = 0
    private val MAX_HOUR = 23
    private var M_MIN_MINUTE = 0
    private val MAX_MONTH = 12
    /**
     * Set only when both constructor strings parse strictly; while false the lateinit fields stay
     * unset, and show and setSelectedTime do nothing.
     */
    private var canAccess = false

    private lateinit var context: Context

    private var handler: ResultHandler? = null

    //标题
    private var title: String? = null

    private lateinit var pickMonthDay: MonthAndDayPickView
    private lateinit var hour_pv: MonthAndDayPickView
    private lateinit var minute_pv: MonthAndDayPickView
    private lateinit var tv_title: TextView
    private lateinit var tvLastYear: TextView
    private lateinit var tv_cancel: AppCompatButton
    private lateinit var tv_select: AppCompatButton
    private lateinit var hour_text: TextView
    private lateinit var minute_text: TextView

    //小时 分钟
    private lateinit var hour: ArrayList<String>
    private lateinit var minute: ArrayList<String>

    //开始Calendar，用于设置最小日期
    private lateinit var startCalendar: Calendar

    //选中Calendar，用于记录选中的日期
    private lateinit var selectedCalendar: Calendar

    //结束Calendar，用于设置结束日期
    private lateinit var endCalendar: Calendar

    private lateinit var currentMon//选中的月份
            : String

    private lateinit var currentDay//选中的日
            : String

    /**
     * Read by hourChange and minuteChange for clamping, so it must hold a value before a month/day
     * or hour selection fires; setSelectedTime assigns it from the time part.
     */
    private lateinit var currentHour//选中的时
            : String

    private lateinit var currentMin//选中的分钟
            : String

    private lateinit var datePickerDialog: AlertDialog

    private lateinit var datePickerView: View

    /**
     * Calendar parts of the range with 1-based months, refilled by initParameter on every show.
     */
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var startHour = 0
    private var startMinute = 0

    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    private var endHour = 0
    private var endMinute = 0

    private var spanYear = false
    private var spanMon = false
    private var spanDay = false
    private var spanHour = false
    private var spanMin = false

    //初始化
    init {
        // Both strings must pass the non-lenient parse, or nothing below runs and the picker stays
        // inert.
        if (isValidDate(startDate, "yyyy-MM-dd HH:mm") && isValidDate(
                endDate, "yyyy-MM-dd HH:mm"
            )
        ) {
            canAccess = true
            this.context = context
            handler = resultHandler

            this.title = title
            selectedCalendar = Calendar.getInstance()
            startCalendar = Calendar.getInstance()
            endCalendar = Calendar.getInstance()
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            try {
                startCalendar.setTime(format.parse(startDate))
                endCalendar.setTime(format.parse(endDate))
            } catch (e: ParseException) {
                // 如果出现异常，就使用默认值（当前日期）
                e.printStackTrace()
            }
            initDialog()
            initView()
            // hour_pv and minute_pv receive these same list instances through setData, and later
            // rebuilds clear and refill them.
            hour = ArrayList<String>()
            minute = ArrayList<String>()
            // A clone is passed, so any change the wheel makes to that calendar does not reach
            // startCalendar; endCalendar is passed as is.
            pickMonthDay.setData(startCalendar.clone() as Calendar, endCalendar)
        }
    }

    //设置当前时间
    fun setSelectedTime(time: String) {
        // If the parse fails, selectedCalendar keeps its previous value, yet the raw string is
        // still split below.
        if (canAccess) {
            val calendar = Calendar.getInstance()
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            try {
                calendar.setTime(format.parse(time))
                pickMonthDay.setSelected(MonthAndDayPickView.getDateDesc(calendar));
                selectedCalendar = calendar
            } catch (e: ParseException) {
                SCareLog.e("CustomMonthAndDayPicker", "时间的格式不对")
            }
            // The split depends on the "yyyy-MM-dd HH:mm" shape: index 0 is the date, and its
            // parts 1 and 2 are month and day. A date without two dashes throws here.
            val dateTimeParts = time.split(" ").toTypedArray()
            val monthAndDay = dateTimeParts[0].split("-").toTypedArray()
            val year = selectedCalendar[Calendar.YEAR]
            currentMon = monthAndDay[1]
            val month = selectedCalendar[Calendar.MONTH] + 1
            currentDay = monthAndDay[2]
            if (dateTimeParts.size == 2) {
                //时 分
                val hms = dateTimeParts[1].split(":").toTypedArray()

                /*hour*/
                if (mScrollUnits and SCROLLTYPE.HOUR.value == SCROLLTYPE.HOUR.value) {
                    hour.clear()
                    var temp: Int
                    val day = selectedCalendar[Calendar.DAY_OF_MONTH] //选中的天数
                    // With a start of 2023-05-01 22:15, choosing 2023-05-01 gives hours 22 and 23.
                    // The end day gives 00 up to endHour, and any other day gives 00..23.
                    if (year == startYear && month == startMonth && day == startDay) {
                        //如果是同一天
                        temp = startHour
                        while (temp <= MAX_HOUR) {
                            hour.add(formatTimeUnit(temp))
                            temp++
                        }
                    } else if (year == endYear && month == endMonth && day == endDay) {
                        temp = MIN_HOUR
                        while (temp <= endHour) {
                            hour.add(formatTimeUnit(temp))
                            temp++
                        }
                    } else {
                        temp = MIN_HOUR
                        while (temp <= MAX_HOUR) {
                            hour.add(formatTimeUnit(temp))
                            temp++
                        }
                    }
                    hour_pv.setData(hour)
                    hour_pv.setSelected(hms[0])
                    currentHour = hms[0]
                    executeAnimator(hour_pv)
                }

                /*minute*/
                if (mScrollUnits and SCROLLTYPE.MINUTE.value == SCROLLTYPE.MINUTE.value) {
                    var temp: Int
                    minute.clear()
                    val day = selectedCalendar[Calendar.DAY_OF_MONTH] //选中的天数
                    val hour = selectedCalendar[Calendar.HOUR_OF_DAY] //选中的小时
                    // Minutes start at startMinute only when both the day and the hour match the
                    // start. For example, a start of 10:45 with hour 10 selected gives 45..59.
                    if (year == startYear && month == startMonth && day == startDay && hour == startHour) {
                        temp = startMinute
                        while (temp <= MAX_MINUTE) {
                            minute.add(formatTimeUnit(temp))
                            temp++
                        }
                    } else if (year == endYear && month == endMonth && day == endDay && hour == endHour) {
                        temp = M_MIN_MINUTE
                        while (temp <= endMinute) {
                            minute.add(formatTimeUnit(temp))
                            temp++
                        }
                    } else {
                        temp = M_MIN_MINUTE
                        while (temp <= MAX_MINUTE) {
                            minute.add(formatTimeUnit(temp))
                            temp++
                        }
                    }
                    minute_pv.setData(minute)
                    minute_pv.setSelected(hms[1])
                    currentMin = hms[1]
                    executeAnimator(minute_pv)
                }
            }
            executeScroll()
        }
    }

    //初始化日期时间选择器对话框
    @SuppressLint("InflateParams")
    private fun initDialog() {

        datePickerView =
            LayoutInflater.from(context).inflate(R.layout.common_month_day_pick, null)

        val builder =
            AlertDialog.Builder(context)
        datePickerDialog = builder.setView(datePickerView).create()


        // Gravity is set on the window attributes before show; if the window is null, nothing
        // changes.
        val lp = datePickerDialog.window?.attributes
        lp?.gravity = Gravity.BOTTOM

    }

    /**
     * Binds the views and wires cancel and confirm. Confirm reads selectedCalendar, so it reports
     * whatever the listeners last wrote there.
     */
    private fun initView() {

        pickMonthDay = datePickerView.findViewById(R.id.pickMonthDay)
        hour_pv = datePickerView.findViewById(R.id.hour_pv)
        minute_pv = datePickerView.findViewById(R.id.minute_pv)
        tv_title = datePickerView.findViewById(R.id.tv_title)
        tvLastYear = datePickerView.findViewById(R.id.tvLastYear)
        tv_cancel = datePickerView.findViewById(R.id.tv_cancel)
        tv_select = datePickerView.findViewById(R.id.tv_select)
        hour_text = datePickerView.findViewById(R.id.hour_text)
        minute_text = datePickerView.findViewById(R.id.minute_text)

        pickMonthDay.setIsLoop(false);
        tv_title.text = title
        //取消
        tv_cancel.setOnClickListener {
            datePickerDialog.dismiss()
        }
        //确定
        tv_select.setOnClickListener {
            // Same pattern the constructor accepts, so the result can be fed back into show or
            // setSelectedTime.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            handler?.handle(
                format.format(
                    selectedCalendar.time
                )
            );
            datePickerDialog.dismiss()
        }
    }

    /**
     * Opens only if the constructor succeeded, time parses strictly, and start is strictly before
     * end. initParameter must run before initTimer, which reads its span flags and bounds.
     * setSelectedTime then rebuilds the lists for the requested time.
     */
    fun show(time: String) {
        if (canAccess && isValidDate(time, "yyyy-MM-dd HH:mm")
            && startCalendar.time.time < endCalendar.time.time
        ) {
            canAccess = true
            initParameter()
            initTimer()
            addListener()
            setSelectedTime(time)
            datePickerDialog.show()
        }
    }

    private fun addListener() {
        pickMonthDay.setOnSelectListener(object : MonthAndDayPickView.onSelectListener {
            override fun onSelect(text: String) {
                Log.i("tester", "onSelect: $text")
                // The label's first space-separated token is split at 月 and 日. For example,
                // "12月25日" gives month "12" and day "25". A token lacking either character makes
                // indexOf return -1 and the substring call throw.
                val dateStr = text.split(" ")[0]
                val month = dateStr.substring(0, dateStr.indexOf("月"))
                val day = dateStr.substring(dateStr.indexOf("月") + 1, dateStr.indexOf("日"))
                selectedCalendar[Calendar.MONTH] = month.toInt() - 1
                selectedCalendar[Calendar.DAY_OF_MONTH] = day.toInt()
                // A month/day on or before the end month/day is taken as endYear, and a later one
                // as startYear. For example, with start in month 12 and end in month 1, choosing
                // 12月25日 gives 12 > 1, so startYear is used and its label is shown. The year is
                // rewritten on every selection.
                if (month.toInt() <= endMonth && (month.toInt() != endMonth || day.toInt() <= endDay)) {
                    if (tvLastYear.visibility == View.VISIBLE) {
                        tvLastYear.visibility = View.INVISIBLE
                    }
                    selectedCalendar[Calendar.YEAR] = endYear
                } else {
                    if (tvLastYear.visibility != View.VISIBLE) {
                        tvLastYear.visibility = View.VISIBLE
                    }
                    selectedCalendar[Calendar.YEAR] = startYear
                }
                // Rebuilds the hours for the new day; the minutes follow after a delay.
                hourChange()
            }
        })

        hour_pv.setOnSelectListener(object : MonthAndDayPickView.onSelectListener {
            override fun onSelect(text: String) {
                // Unlike hourChange, this rebuilds the minutes at once for the newly chosen hour.
                selectedCalendar[Calendar.HOUR_OF_DAY] = text.toInt()
                currentHour = text
                minuteChange()
            }
        })

        minute_pv.setOnSelectListener(object : MonthAndDayPickView.onSelectListener {
            override fun onSelect(text: String) {
                // The minute is the last unit, so nothing further is rebuilt.
                selectedCalendar[Calendar.MINUTE] = text.toInt()
                currentMin = text
            }
        })
    }


    /*时*/
    private fun hourChange() {
        if (mScrollUnits and SCROLLTYPE.HOUR.value == SCROLLTYPE.HOUR.value) {
            var temp: Int
            hour.clear()
            // The year, month and day come from selectedCalendar, which the month/day listener has
            // just written.
            val year = selectedCalendar[Calendar.YEAR]
            val month = selectedCalendar[Calendar.MONTH] + 1
            val day = selectedCalendar[Calendar.DAY_OF_MONTH] //选中的天数
            if (year == startYear && month == startMonth && day == startDay) {
                temp = startHour
                while (temp <= MAX_HOUR) {
                    hour.add(formatTimeUnit(temp))
                    temp++
                }
            } else if (year == endYear && month == endMonth && day == endDay) {
                temp = MIN_HOUR
                while (temp <= endHour) {
                    hour.add(formatTimeUnit(temp))
                    temp++
                }
            } else {
                temp = MIN_HOUR
                while (temp <= MAX_HOUR) {
                    hour.add(formatTimeUnit(temp))
                    temp++
                }
            }
            hour_pv.setData(hour)
            // The current hour is clamped to the first or last entry when it is out of range. For
            // example, an end hour of 5 gives the list 00..05 (size 6), so a current hour of 10 becomes "05".
            if (hour.size < 24) {
                val hour = currentHour.toInt()
                if (hour < this.hour.first().toInt()) {
                    currentHour = this.hour.first()
                } else if (hour > this.hour.last().toInt()) {
                    currentHour = this.hour.last()
                }
            }
            hour_pv.setSelected(currentHour)
            // Writing the clamped hour back matters because minuteChange compares HOUR_OF_DAY with
            // startHour and endHour.
            selectedCalendar[Calendar.HOUR_OF_DAY] = currentHour.toInt() //选中的小时

            executeAnimator(hour_pv)
        }
        // Posted through hour_pv's queue, minuteChange runs 100 ms after this method returns and
        // reads the hour set above.
        hour_pv.postDelayed({ minuteChange() }, 100)
    }

    /*分*/
    private fun minuteChange() {
        if (mScrollUnits and SCROLLTYPE.MINUTE.value == SCROLLTYPE.MINUTE.value) {
            var temp: Int
            minute.clear()
            val year = selectedCalendar[Calendar.YEAR]
            val month = selectedCalendar[Calendar.MONTH] + 1
            val day = selectedCalendar[Calendar.DAY_OF_MONTH] //选中的天数
            val hour = selectedCalendar[Calendar.HOUR_OF_DAY] //选中的小时
            if (year == startYear && month == startMonth && day == startDay && hour == startHour) {
                temp = startMinute
                while (temp <= MAX_MINUTE) {
                    minute.add(formatTimeUnit(temp))
                    temp++
                }
            } else if (year == endYear && month == endMonth && day == endDay && hour == endHour) {
                temp = M_MIN_MINUTE
                while (temp <= endMinute) {
                    minute.add(formatTimeUnit(temp))
                    temp++
                }
            } else {
                temp = M_MIN_MINUTE
                while (temp <= MAX_MINUTE) {
                    minute.add(formatTimeUnit(temp))
                    temp++
                }
            }
            minute_pv.setData(minute)
            // A full list of 60 holds every minute, so no clamping is needed.
            if (minute.size < 60) {
                if (currentMin.toInt() < minute.first().toInt()) {
                    currentMin = minute.first()
                } else if (currentMin.toInt() > minute.last().toInt()) {
                    currentMin = minute.last()
                }
            }
            minute_pv.setSelected(currentMin)
            selectedCalendar[Calendar.MINUTE] = currentMin.toInt() //选中的分钟
            executeAnimator(minute_pv)
        }
        // Run after the rebuilds so that a wheel left with a single entry is locked.
        executeScroll()
    }

    /*动画*/
    private fun executeAnimator(view: View) {
        // Fades 1→0→1 and scales 1→1.3→1 over 200 ms to mark a wheel whose list was just rebuilt.
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(200)
            .start()
    }

    /**
     * 初始化时间和分钟
     */
    private fun initTimer() {
        // Fills the lists only when spanHour or spanMin is set; otherwise both stay empty. For
        // example, a start of 10:00 and an end of 12:30 on the same day set spanHour, giving hours
        // 10..12 and minutes 00..59.
        initArrayList()
        if (spanHour) {
            //时 分
            if (mScrollUnits and SCROLLTYPE.HOUR.value != SCROLLTYPE.HOUR.value) {
                //不滚动
                hour.add(formatTimeUnit(startHour))
            } else {
                var i = startHour
                while (i <= endHour) {
                    hour.add(formatTimeUnit(i))
                    i++
                }
            }
            if (mScrollUnits and SCROLLTYPE.MINUTE.value != SCROLLTYPE.MINUTE.value) {
                minute.add(formatTimeUnit(startMinute))
            } else {
                var i = startMinute
                while (i <= MAX_MINUTE) {
                    minute.add(formatTimeUnit(i))
                    i++
                }
            }
        } else if (spanMin) {
            //hour
            hour.add(formatTimeUnit(startHour))
            if (mScrollUnits and SCROLLTYPE.MINUTE.value != SCROLLTYPE.MINUTE.value) {
                minute.add(formatTimeUnit(startMinute))
            } else {
                var i = startMinute
                while (i <= endMinute) {
                    minute.add(formatTimeUnit(i))
                    i++
                }
            }
        }
        loadComponent()
    }

    private fun initArrayList() {
        hour.clear()
        minute.clear()
    }

    /**
     * 加载组件
     */
    private fun loadComponent() {
        hour_pv.setData(hour)
        minute_pv.setData(minute)
        // These calls pass an Int, while every other setSelected call in this class passes the
        // entry text.
        hour_pv.setSelected(0)
        minute_pv.setSelected(0)
        executeScroll()
    }

    private fun formatTimeUnit(unit: Int): String {
        // Pads to two digits, so 7 becomes "07". The padded text matches the HH:mm parts passed to
        // setSelected.
        return if (unit < 10) "0$unit" else unit.toString()
    }

    /**
     * 设置是否可以滚动
     */

    private fun executeScroll() {
        // A wheel scrolls only with two or more entries and its unit flag set.
        hour_pv.setCanScroll(
            hour.size > 1 && mScrollUnits and SCROLLTYPE.HOUR.value == SCROLLTYPE.HOUR.value
        )
        minute_pv.setCanScroll(
            minute.size > 1 && mScrollUnits and SCROLLTYPE.MINUTE.value == SCROLLTYPE.MINUTE.value
        )
    }

    //初始化年月日的一些参数值
    private fun initParameter() {
        // Months are made 1-based so they compare directly with the month numbers parsed from
        // labels and with MONTH + 1 used elsewhere.
        startYear = startCalendar[Calendar.YEAR]
        startMonth = startCalendar[Calendar.MONTH] + 1
        startDay = startCalendar[Calendar.DAY_OF_MONTH]
        startHour = startCalendar[Calendar.HOUR_OF_DAY]
        startMinute = startCalendar[Calendar.MINUTE]
        endYear = endCalendar[Calendar.YEAR]
        endMonth = endCalendar[Calendar.MONTH] + 1
        endDay = endCalendar[Calendar.DAY_OF_MONTH]
        endHour = endCalendar[Calendar.HOUR_OF_DAY]
        endMinute = endCalendar[Calendar.MINUTE]
        // Each flag after spanYear depends only on the flag just before it. For example,
        // 2023-05-01 10:00 to 2023-05-01 12:30 leaves year, month and day equal, so only spanHour
        // is true.
        spanYear = startYear != endYear
        spanMon = !spanYear && startMonth != endMonth
        spanDay = !spanMon && startDay != endDay
        spanHour = !spanDay && startHour != endHour
        spanMin = !spanHour && startMinute != endMinute
        // Resets the selection to the start on every show, discarding a previous session's choice.
        selectedCalendar.time = startCalendar.time
        // The last two digits of startYear plus 年, so 2023 gives "23年". The month/day listener
        // shows it for entries placed in startYear.
        val lastYearShow = startYear.toString().substring(2) + "年"
        tvLastYear.text = lastYearShow
    }

    /**
     * 判断字符串是否是一个有效的日期字符串
     *
     * @param date       日期字符串
     * @param dateFormat 日期格式
     */
    private fun isValidDate(date: String, dateFormat: String): Boolean {
        var isValid = true
        try {
            val formatter = SimpleDateFormat(dateFormat, Locale.CHINA)
            // With lenient parsing off, out-of-range fields such as month 13 or minute 60 are
            // rejected instead of rolled over.
            formatter.isLenient = false
            formatter.parse(date)
        } catch (e: Exception) {
            // Any exception from the format pattern or the parse yields false.
            isValid = false
        }
        return isValid
    }

    companion object
}
