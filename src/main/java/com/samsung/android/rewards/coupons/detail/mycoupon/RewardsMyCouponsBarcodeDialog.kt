/*
 * Shows a coupon's name, number and a generated barcode or QR image in an alert dialog, and
 * adjusts the host activity's window brightness from a light sensor while the dialog is visible.
 * Arguments set by the factory are read back in onCreateDialog, which builds the views and the
 * image, and in onStart, which starts the beaming manager and the sensor listener. onStop reverses
 * both and releases the brightness override. Brightness state lives in fields shared by the sensor
 * callback, the settings snapshot and the brightness update.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.zxing.BarcodeFormat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.coupons.detail.mycoupon.barcode.BarCodeDefine
import com.samsung.android.rewards.coupons.detail.mycoupon.barcode.BarcodeImageBuilder
import com.samsung.android.rewards.coupons.detail.mycoupon.barcode.BraberaManager
import com.samsung.android.rewards.utils.RewardsUiUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RewardsMyCouponsBarcodeDialog : DialogFragment() {

    /**
     * Holds the background image-encoding subscription so onDestroy can cancel it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Assigned only when the device reports a light sensor, so it must be checked with
     * isInitialized before use.
     */
    private lateinit var sensor: Sensor
    private lateinit var braberaManager: BraberaManager
    private var sensorManager: SensorManager? = null

    /**
     * Brightness levels are indices into BRIGHT_VAL, whose entries are percentages later divided
     * by 100 into the 0–1 window brightness range.
     */
    companion object {
        private val TAG = RewardsMyCouponsBarcodeDialog::class.java.simpleName

        private const val BRIGHT_MIN_VAL = 0
        private const val BRIGHT_MAX_VAL = 1
        private val BRIGHT_VAL = floatArrayOf(50f, 100f)

        /**
         * All three values travel through the fragment arguments Bundle, which is where the
         * lifecycle methods read them back.
         */
        fun getInstance(name: String, barcodeType: String, number: String): RewardsMyCouponsBarcodeDialog {
            val fragment = RewardsMyCouponsBarcodeDialog()
            val arguments = Bundle().apply {
                putString("name", name)
                putString("barcodeType", barcodeType)
                putString("number", number)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * luxLevel and prevLuxLevel start at -1 so that the first sensor reading always differs and
     * triggers a brightness update.
     */
    private var isListenerRegister = false
    private var luxLevel = -1
    private var prevLuxLevel = -1
    /**
     * A 0–100 snapshot of the system brightness; autoBrightnessMode is true only when the system
     * mode is automatic.
     */
    private var brightnessValue = 0
    private var autoBrightnessMode = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // If there is no light sensor the let block is skipped and the sensor field stays
        // uninitialized.
        sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)?.let { sensor = it }
        braberaManager = BraberaManager(context)

        val alertDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
        val view = View.inflate(requireActivity(), R.layout.rewards_my_coupons_barcode_dialog, null)
        alertDialogBuilder.setView(view)

        val name = arguments?.getString("name")
        val number = arguments?.getString("number")

        view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_name).text = name
        view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_number).text = number
        view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_close).setOnClickListener { dismiss() }

        // Runs before the dialog is created; the bitmap arrives asynchronously and is set on the
        // inflated image view.
        updateCodeImage(view, number)

        val alertDialog = alertDialogBuilder.create()

        alertDialog.window?.run {
            if (RewardsUiUtils.isNightMode(context)) {
                navigationBarColor = ContextCompat.getColor(context, R.color.sep_background)
            }
        }

        return alertDialog
    }

    /**
     * The manager must be created in onCreateDialog before this runs, because it is a lateinit
     * field.
     */
    override fun onStart() {
        super.onStart()
        val barcodeType = arguments?.getString("barcodeType")
        val number = arguments?.getString("number")
        braberaManager.startBeaming(number, barcodeType)
        setSensorEventListener(true)
    }

    /**
     * enableFullBrightness(false) sets BRIGHTNESS_OVERRIDE_NONE, handing control back to the
     * system brightness after the sensor-driven overrides.
     */
    override fun onStop() {
        super.onStop()
        braberaManager.stop()
        setSensorEventListener(false)
        enableFullBrightness(false)
    }

    private fun updateCodeImage(view: View, number: String?) {
        val background = view.findViewById<ConstraintLayout>(R.id.srs_my_coupons_barcode_dialog_background)
        val imageView = view.findViewById<ImageView>(R.id.srs_my_coupons_barcode_dialog_image)
        // The format chooses the sizing: QR codes use a square dimension and a changed layout, and
        // other formats use separate barcode width and height dimensions.
        val barCodeFormat = BarCodeDefine.getBarCodeFormat(arguments?.getString("barcodeType"))

        val (width, height) = if (barCodeFormat == BarcodeFormat.QR_CODE) {
            val qrWidth = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_qr_size)
            val qrHeight = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_qr_size)
            changeToQrCodeLayout(background, imageView, qrWidth, qrHeight)
            qrWidth to qrHeight
        } else {
            val barcodeWidth = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_barcode_width)
            val barcodeHeight = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_barcode_height)
            barcodeWidth to barcodeHeight
        }

        // Encoding runs on the computation scheduler and the result is applied on the main thread;
        // any exception is only logged, which leaves the image view empty.
        disposable.add(Single.create<Bitmap> {
            val bitmap = BarcodeImageBuilder.encodeBarcodeImage(number, barCodeFormat, width, height)
            it.onSuccess(bitmap)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                imageView.setImageBitmap(it)
            }, {
                LogUtil.w(TAG, "encodeBarcodeImage() $it", it)
            }))
    }

    /**
     * Resizes the image to the QR square, hides the number text, and pins the image bottom to the
     * parent's bottom with the QR margin.
     */
    private fun changeToQrCodeLayout(background: ConstraintLayout, imageView: ImageView, width: Int, height: Int) {
        imageView.layoutParams.width = width
        imageView.layoutParams.height = height
        imageView.requestLayout()

        val constraintSet = ConstraintSet()
        constraintSet.clone(background)
        constraintSet.setVisibility(R.id.srs_my_coupons_barcode_dialog_number, View.GONE)

        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_qr_bottom_margin)
        constraintSet.connect(
            R.id.srs_my_coupons_barcode_dialog_image, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            bottomMargin)
        constraintSet.applyTo(background)
    }

    /**
     * Writes the window attributes back, because changing the copy alone does not affect the
     * window.
     */
    private fun enableFullBrightness(status: Boolean) {
        activity?.let {
            val layoutParams = it.window.attributes
            if (status) {
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            } else {
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
            it.window.attributes = layoutParams
        }
    }

    /**
     * The isListenerRegister flag makes repeated calls harmless: registration happens once and
     * unregistration only after a registration. Registering also reloads the brightness settings.
     */
    private fun setSensorEventListener(status: Boolean) {
        sensorManager?.let {
            if (status && !isListenerRegister && ::sensor.isInitialized) {
                it.registerListener(
                    lightSensorListener,
                    sensor,
                    SensorManager.SENSOR_DELAY_UI)
                isListenerRegister = true
                checkBrightSetting()
            } else if (!status && isListenerRegister) {
                it.unregisterListener(lightSensorListener)
                isListenerRegister = false
            }
        }
    }

    private val lightSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                // values[0] carries the ambient light in lux for light sensor events.
                checkLuxLevel(event.values[0])
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * The system brightness is read on a 0–255 scale, with 255 as the fallback, and scaled to a
     * percentage with integer division. For example, 200 gives 20000/255 = 78 and 128 gives 50.
     * Resetting prevLuxLevel forces the next reading to reapply brightness.
     */
    private fun checkBrightSetting() {
        val context = context ?: return

        prevLuxLevel = -1
        brightnessValue = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255
        autoBrightnessMode = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) ==
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        LogUtil.d(TAG, "checkBrightSetting() brightnessValue: $brightnessValue, autoBrightnessMode: $autoBrightnessMode")
    }

    /**
     * Readings of 50 lux or less map to level 0 and anything brighter to level 1. For example, 30
     * lux gives 0 and 51 gives 1; a change is applied only when the level differs from the
     * previous one.
     */
    private fun checkLuxLevel(luxValue: Float) {
        luxLevel = if (luxValue <= 50) {
            BRIGHT_MIN_VAL
        } else {
            BRIGHT_MAX_VAL
        }

        if (luxLevel != prevLuxLevel) {
            prevLuxLevel = luxLevel
            changeBrightness()
        }
    }

    /**
     * Turns the chosen percentage into a window brightness fraction. In bright light BRIGHT_VAL[1]
     * gives 100/100 = 1.0. In low light with manual mode and a stored value of 78, the result is
     * 0.78; with a stored 50 or with auto mode, it falls back to 50/100 = 0.5.
     */
    private fun changeBrightness() {
        activity?.let {
            val layoutParams = it.window.attributes
            // In low light, keep a manual user brightness that is already above the dim level
            val screenBrightness =
                if (luxLevel == 0 && !autoBrightnessMode && brightnessValue > 50) {
                    brightnessValue.toFloat()
                } else {
                    BRIGHT_VAL[luxLevel]
                }
            layoutParams.screenBrightness = screenBrightness / 100
            LogUtil.d(TAG, "changeBrightness() screenBrightness: ${layoutParams.screenBrightness}")
            it.window.attributes = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a barcode encoding still in progress so its result is not delivered after the
        // fragment is destroyed.
        disposable.dispose()
    }
}
