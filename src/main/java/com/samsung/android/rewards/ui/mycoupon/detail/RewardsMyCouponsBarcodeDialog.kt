/*
 * Shows a coupon's name, number and a generated barcode or QR image in a dialog, hands the number
 * and type to BraberaManager while the dialog is visible, and drives the host activity's window
 * brightness from the ambient light sensor. getInstance packs the three strings into arguments,
 * which onCreateDialog, onStart and updateCodeImage read back. onStart starts beaming and
 * registers the light listener, which first snapshots the system brightness settings. Each sensor
 * reading is classed as dark or bright, and only a change of class rewrites the window brightness.
 * onStop undoes beaming, the listener and the brightness override.
 */
package com.samsung.android.rewards.ui.mycoupon.detail

import android.app.Dialog
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.zxing.BarcodeFormat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.barcode.BarCodeDefine
import com.samsung.android.rewards.common.barcode.BarcodeImageBuilder
import com.samsung.android.rewards.common.barcode.BraberaManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.voc.common.util.Utility

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RewardsMyCouponsBarcodeDialog : DialogFragment() {

    private var sensorManager: SensorManager? = null
    /**
     * Assigned only when the device has a light sensor, so setSensorEventListener checks
     * isInitialized before use.
     */
    private lateinit var sensor: Sensor
    private lateinit var braberaManager: BraberaManager
    /**
     * Keeps register and unregister paired, so repeated onStart or onStop calls never register the
     * listener twice or unregister it when it is not registered.
     */
    private var isListenerRegister: Boolean = false
    /**
     * System brightness rescaled from 0..255 to a 0..100 percent, refreshed by checkBrightSetting.
     */
    private var brightnessValue: Int = 0
    private var autoBrightnessMode: Boolean = false
    /**
     * -1 means no reading yet, 0 means dark and 1 means bright; the value doubles as an index into
     * BRIGHT_VAL.
     */
    private var luxLevel: Int = -1
    private var prevLuxLevel: Int = -1

    /**
     * Holds the image-encoding subscription until onDestroy disposes it.
     */
    private val disposable = CompositeDisposable()

    companion object {
        val TAG: String = RewardsMyCouponsBarcodeDialog::class.java.simpleName

        // The argument keys written here must match the keys read in onCreateDialog, onStart and
        // updateCodeImage.
        fun getInstance(name: String, barcodeType: String, number: String): RewardsMyCouponsBarcodeDialog {
            return RewardsMyCouponsBarcodeDialog().also {
                it.arguments = Bundle().apply {
                    putString("name", name)
                    putString("barcodeType", barcodeType)
                    putString("number", number)
                }
            }
        }

        // Screen brightness in percent for dark (index 0) and bright (index 1) surroundings
        private val BRIGHT_VAL = floatArrayOf(50f, 100f)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.sensorManager = sensorManager
        // Without a light sensor the listener is never registered and the window brightness is
        // left alone.
        sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)?.let { sensor = it }
        braberaManager = BraberaManager(context)

        val builder = AlertDialog.Builder(requireActivity(), R.style.BarcodeDialogTheme)
        val view = View.inflate(requireActivity(), R.layout.rewards_my_coupons_barcode_dialog, null)
        builder.setView(view)

        val name = arguments?.getString("name")
        val number = arguments?.getString("number")

        val nameTextView = view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_name)
        val numberTextView = view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_number)

        nameTextView.text = name
        numberTextView.text = number

        val closeButton = view.findViewById<TextView>(R.id.srs_my_coupons_barcode_dialog_close)
        closeButton.setOnClickListener {
            dismiss()
        }

        // Runs before the dialog exists, working directly on the inflated view.
        updateCodeImage(view, number)

        val dialog = builder.create()
        if (Utility.isNightMode(context)) {
            dialog.window?.navigationBarColor = ContextCompat.getColor(context, R.color.sep_background)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val format = arguments?.getString("barcodeType")
        val number = arguments?.getString("number")
        // Paired with braberaManager.stop() in onStop, so beaming runs only while the dialog is
        // started.
        braberaManager.startBeaming(number, format)

        setSensorEventListener(true)
    }

    override fun onStop() {
        super.onStop()

        braberaManager.stop()
        setSensorEventListener(false)
        // Setting -1 drops any override made by changeBrightness, so the activity goes back to the
        // user's system brightness after the dialog stops.
        enableFullBrightness(false)
    }

    private fun updateCodeImage(view: View, number: String?) {
        val background = view.findViewById<ConstraintLayout>(R.id.srs_my_coupons_barcode_dialog_background)
        val barcodeImageView = view.findViewById<ImageView>(R.id.srs_my_coupons_barcode_dialog_image)
        val barcodeType = arguments?.getString("barcodeType")
        // A null or unknown format falls through to the barcode width and height; only QR_CODE
        // gets the square size and alternate layout.
        val format: BarcodeFormat? = BarCodeDefine.getBarCodeFormat(barcodeType)
        val width: Int
        val height: Int

        if (format == BarcodeFormat.QR_CODE) {
            width = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_qr_size)
            height = width
            changeToQrCodeLayout(background, barcodeImageView, width, height)
        } else {
            width = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_barcode_width)
            height = resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_barcode_height)
        }

        // Encode the code image off the main thread, then show it
        disposable.add(Single.create<Bitmap> {
            // If encoding throws, Single.create passes the exception to the error callback, which
            // only logs it and leaves the image empty.
            it.onSuccess(BarcodeImageBuilder.encodeBarcodeImage(number, format, width, height))
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                barcodeImageView.setImageBitmap(it)
            }, {
                LogUtil.w(TAG, "encodeBarcodeImage() $it", it)
            })
        )
    }

    private fun changeToQrCodeLayout(
        background: ConstraintLayout,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        imageView.run {
            layoutParams.apply {
                this.width = width
                this.height = height
            }
            requestLayout()
        }

        // Copies the current constraints of background, edits them, and applyTo commits them; the
        // number text is hidden and the image is pinned to the parent bottom with the QR margin.
        val set = ConstraintSet()
        set.clone(background)

        set.setVisibility(R.id.srs_my_coupons_barcode_dialog_number, View.GONE)
        set.connect(
            R.id.srs_my_coupons_barcode_dialog_image, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            resources.getDimensionPixelOffset(R.dimen.srs_my_coupons_barcode_dialog_qr_bottom_margin)
        )

        set.applyTo(background)
    }

    private fun enableFullBrightness(status: Boolean) {
        val activity = activity ?: return
        val window = activity.window
        val layoutParams  = window.attributes
        if (status) {
            // 1f forces full brightness, while -1f is
            // WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, meaning the system brightness
            // applies.
            layoutParams.screenBrightness = 1f
        } else {
            layoutParams.screenBrightness = -1f
        }
        activity.window.attributes = layoutParams
    }

    private fun setSensorEventListener(status: Boolean) {
        val sensorManager = sensorManager ?: return
        // Registers only when not already registered and a sensor exists, then re-reads the system
        // settings so the first reading is compared against fresh values.
        if (status && !isListenerRegister && ::sensor.isInitialized) {
            sensorManager.registerListener(lightSensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
            isListenerRegister = true
            checkBrightSetting()
        } else if (!status && isListenerRegister) {
            sensorManager.unregisterListener(lightSensorListener)
            isListenerRegister = false
        }
    }

    private val lightSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                // For a light sensor, values[0] is the ambient illuminance in lux.
                checkLuxLevel(event.values[0])
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    private fun checkBrightSetting() {
        val context = context ?: return

        // Resetting to -1 makes the first reading after registration always call changeBrightness.
        prevLuxLevel = -1
        // Integer math, for example 204 * 100 / 255 = 80; a missing setting defaults to 255,
        // giving 100.
        brightnessValue = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 255
        ) * 100 / 255
        // A missing mode setting defaults to 0, which is treated as manual.
        autoBrightnessMode = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE, 0
        ) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        LogUtil.d(TAG, "checkBrightSetting() brightnessValue: $brightnessValue, autoBrightnessMode: $autoBrightnessMode")
    }

    private fun checkLuxLevel(lux: Float) {
        // 50 lux or less gives level 0 (dark), anything above gives 1; only a change from the
        // previous level calls changeBrightness, so steady readings do not rewrite window
        // attributes.
        val level = if (lux <= 50) 0 else 1
        luxLevel = level
        if (luxLevel != prevLuxLevel) {
            prevLuxLevel = level
            changeBrightness()
        }
    }

    private fun changeBrightness() {
        val activity = activity ?: return
        val window = activity.window
        val layoutParams  = window.attributes

        // In the dark keep the user's manual brightness if it is already higher than the preset
        val displayLevel: Float = if (luxLevel == 0 && !autoBrightnessMode && brightnessValue > 50) {
            brightnessValue.toFloat()
        } else {
            BRIGHT_VAL[luxLevel]
        }

        // Worked cases: dark with manual mode at 80% gives 80 / 100 = 0.8; dark in auto mode gives
        // 50 / 100 = 0.5; bright gives 1.0. luxLevel is always 0 or 1 here because checkLuxLevel
        // sets it first.
        val screenBrightness = displayLevel / 100
        layoutParams.screenBrightness = screenBrightness
        LogUtil.d(TAG, "changeBrightness() screenBrightness: $screenBrightness")

        // The attributes must be assigned back to the window for the new brightness to take
        // effect.
        activity.window.attributes = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any encoding still in flight, so its result is never delivered to the
        // image view.
        disposable.dispose()
    }
}
