/*
 * Shows the ring sensor test result for three sensors (wearing detection, heart rate and
 * temperature) and reports each sensor's outcome. restoreState either fills the results map from a
 * stored result and calls showResults, or shows the start guide when no result exists. When
 * wearing detection failed and the prompt has not yet been handled, showResults first asks the
 * user to put the ring on. After that it draws the result rows, repair info and help buttons.
 * reportResults turns results into strings under the same DiagnosisDetailResultType keys that
 * restoreState reads, and createView must run first because binding is lateinit.
 */
package com.samsung.android.voc.diagnosis.wearable.ring

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import unnamed.DiagnosisDetailBase
import unnamed.DiagnosisUtils
import unnamed.ListitemDiagnosisResultBinding
import unnamed.ViewDiagnosisDetailCommonBinding
import java.util.LinkedHashMap

class RingSensorDiagnosis(context: Context) :
    DiagnosisDetailBase(
        context, DiagnosisType.RING_SENSORS,
        WearableRequestTestType.RING_SENSORS
    ) {
    /**
     * Each sensor carries the string resource used as its row title in the result list.
     */
    enum class SensorType(@StringRes val titleRes: Int) {
        WEARING_DETECTION(R.string.diagnosis_ring_wearing_detection_sensor), HEART_RATE_METER(
            R.string.diagnosis_ring_heart_rate_meter_sensor
        ),
        TEMPERATURE(R.string.diagnosis_ring_temperature_sensor);
    }

    /**
     * Records whether the put-on prompt has been handled; once this is true, showResults goes
     * straight to the result screen.
     */
    private var guideShown = false
    /**
     * Holds only sensors that have a stored outcome. LinkedHashMap keeps insertion order, and
     * restoreState inserts in enum order, so the rows appear in that order.
     */
    private val results: MutableMap<SensorType, Boolean> = LinkedHashMap()
    private lateinit var binding: ViewDiagnosisDetailCommonBinding

    override fun reportResults() {
        val result: MutableMap<DiagnosisDetailResultType, String?> =
            HashMap()
        // Every sensor gets a key, even when no outcome is stored for it.
        for (sensorType in SensorType.entries) {
            var key: DiagnosisDetailResultType =
                DiagnosisDetailResultType.RING_SENSORS_WEARING_DETECTION
            when (sensorType) {
                SensorType.WEARING_DETECTION -> key =
                    DiagnosisDetailResultType.RING_SENSORS_WEARING_DETECTION

                SensorType.HEART_RATE_METER -> key =
                    DiagnosisDetailResultType.RING_SENSORS_HEART_RATE_METER

                SensorType.TEMPERATURE -> key =
                    DiagnosisDetailResultType.RING_SENSORS_TEMPERATURE
            }
            // An absent outcome is sent as an empty string, and restoreState skips empty strings,
            // so the sensor is still absent after a round trip. A present outcome becomes "true"
            // or "false".
            var value: String? = ""
            if (results[sensorType] != null) {
                value = results[sensorType].toString()
            }
            result[key] = value
        }
        sendResults(result)
    }

    private fun showResults(result: Boolean) {
        // Example: if wearing detection is stored as false, the first call shows the put-on prompt
        // instead of the result. guideShown is set first, so the call made again from either
        // button draws the result.
        if (!guideShown && results[SensorType.WEARING_DETECTION] == false) {
            guideShown = true
            progress.dismiss()
            binding.contentText.setText(context.getString(R.string.diagnosis_ring_sensor_put_ring))
            binding.contentText.visibility = View.VISIBLE

            bindConfirmButtons(footer.positiveButton, footer.negativeButton)
            footer.positiveButton.visibility = View.VISIBLE
            footer.negativeButton.visibility = View.VISIBLE

            // The positive button keeps the original result, while the negative one below forces a
            // failing result.
            footer.positiveButton.setOnClickListener {
                showResults(
                    result
                )
            }

            footer.negativeButton.setOnClickListener {
                showResults(
                    false
                )
            }
        } else {
            setResultTitle(if (result) R.string.normal else R.string.diagnosis_sensor_not_working)
            progress.dismiss()
            binding.resultLayout.visibility = View.VISIBLE
            binding.resultIcon.visibility = View.VISIBLE
            // A failed wearing check gets its own detail text; any other failure uses the generic
            // sensor text.
            if (results[SensorType.WEARING_DETECTION] == false) {
                binding.detailText.setText(
                    context.resources.getString(
                        R.string.diagnosis_ring_sensor_wear_detection_fail
                    )
                )
            } else {
                binding.detailText.setText(
                    context.resources.getString(
                        R.string.diagnosis_ring_sensor_sensors_fail
                    )
                )
            }
            binding.detailText.visibility = if (result) View.GONE else View.VISIBLE

            bindRetry(footer.retryBtn)

            // Each stored sensor gets a row whose title combines the sensor name and its outcome
            // through DiagnosisUtils.formatResult. If wearing detection is false, only its own row
            // is added.
            for ((sensorType, value) in results) {
                val itemView = DataBindingUtil.inflate<ListitemDiagnosisResultBinding>(
                    LayoutInflater.from(context),
                    R.layout.listitem_diagnosis_result,
                    binding.resultItemLayout,
                    false
                )
                itemView.title.text = DiagnosisUtils.formatResult(context, context.resources.getString(sensorType.titleRes), value)
                itemView.subTitle.visibility = View.GONE
                itemView.detailView.visibility = View.GONE
                val root = itemView.root

                // Other sensors are listed only when the ring was detected on the finger
                if (SensorType.WEARING_DETECTION.ordinal == sensorType.ordinal) {
                    binding.resultItemLayout.addView(root)
                } else if (results[SensorType.WEARING_DETECTION] == true) {
                    binding.resultItemLayout.addView(root)
                }
            }

            val repair: MutableList<DiagnosisRepairType> = ArrayList()
            if (result) {
                repair.add(DiagnosisRepairType.RING_SENSORS_SUCCESS)
            } else {
                // Only sensors present in results are checked, so an absent sensor adds no repair
                // entry even when the result fails. Each present false adds its own failure repair
                // type.
                for ((key, value1) in results) {
                    val success = value1 == true
                    if (key == SensorType.WEARING_DETECTION && !success) {
                        repair.add(DiagnosisRepairType.RING_SENSORS_FINGER_DETECTION_FAIL)
                    } else if (key == SensorType.HEART_RATE_METER && !success) {
                        repair.add(DiagnosisRepairType.RING_SENSORS_HEART_RATE_SENSOR_FAIL)
                    } else if (key == SensorType.TEMPERATURE && !success) {
                        repair.add(DiagnosisRepairType.RING_SENSORS_TEMPERATURE_SENSOR_FAIL)
                    }
                }
            }
            bindRepairInfo(result, repair)

            bindRepairButton(footer.repairBtn, repair)

            // A pass offers only error reports; a failure puts the fail FAQ, service centre, chat
            // and call entries ahead of it.
            val buttons: MutableList<DiagnosisFunctionType> = ArrayList()
            if (!result) {
                buttons.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
                buttons.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER)
                buttons.add(DiagnosisFunctionType.TEXT_CHAT)
                buttons.add(DiagnosisFunctionType.CALL_US)
            }
            buttons.add(DiagnosisFunctionType.ERROR_REPORTS)

            bindFunctions(
                binding.resultFunctionLayout, buttons, if (result) DiagnosisAppResultType.RING_BIO_SENSOR_PASS_1 else DiagnosisAppResultType.RING_BIO_SENSOR_FAIL_1
            )
            binding.resultFunctionLayout.root.visibility = View.VISIBLE
        }
    }

    override fun createView(parent: ViewGroup?, start: Boolean): View {
        binding = ViewDiagnosisDetailCommonBinding.inflate(LayoutInflater.from(context), parent)
        contentLayout = binding.contentLayout

        bindTitle(binding.commonTitleLayout)

        return binding.root
    }

    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Clearing first drops outcomes from an earlier restore, so only the sensors in the stored
        // result remain.
        results.clear()
        if (hasResult()) {
            // With a stored result the prompt is skipped, so showResults draws the result at once.
            guideShown = true
            val resultMap: MutableMap<DiagnosisDetailResultType, String?> = resultMap()
            val wearingDetection: String? =
                resultMap[DiagnosisDetailResultType.RING_SENSORS_WEARING_DETECTION]
            val heartRateMeter: String? =
                resultMap[DiagnosisDetailResultType.RING_SENSORS_HEART_RATE_METER]
            val temperature: String? = resultMap[DiagnosisDetailResultType.RING_SENSORS_TEMPERATURE]
            // Empty or missing values are left out of results rather than parsed as false.
            if (!TextUtils.isEmpty(wearingDetection)) {
                results[SensorType.WEARING_DETECTION] = java.lang.Boolean.parseBoolean(
                    wearingDetection
                )
            }
            if (!TextUtils.isEmpty(heartRateMeter)) {
                results[SensorType.HEART_RATE_METER] = java.lang.Boolean.parseBoolean(
                    heartRateMeter
                )
            }
            if (!TextUtils.isEmpty(temperature)) {
                results[SensorType.TEMPERATURE] = temperature.toBoolean()
            }
            Log.i(
                "RingSensorDiagnosis",
                "diagnosisDetailResultmap : $wearingDetection / $heartRateMeter / $temperature"
            )
            showResults(isPassing)
        } else {
            // With no stored result, the guide and start button are shown; tapping start only
            // marks the guide as handled.
            guideShown = false
            binding.contentText.setText(context.getString(R.string.diagnosis_ring_sensor_guide))
            binding.contentText.visibility = View.VISIBLE
            footer.startBtn.visibility = View.VISIBLE
            footer.startBtn.setOnClickListener { guideShown = true }
        }
    }
}
