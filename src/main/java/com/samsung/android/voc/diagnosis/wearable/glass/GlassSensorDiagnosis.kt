/*
 * Checks six sensors on a glass wearable (magnetic, two accelerometers, two gyroscopes and light)
 * and shows a pass/fail row for each recorded one, plus repair hints. loadResults either rebuilds
 * sensorResults from the saved GLASS_SENSOR detail strings and calls showResult, or sends one test
 * request with no payload and no guide step. showResult renders whatever sensorResults holds and
 * marks the header complete, and collectResults turns the map back into strings for saving.
 * sensorResults is the state shared by these steps, and loadResults is the only shown code that
 * fills it.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import kotlinx.coroutines.launch
import unnamed.BaseWearableDiagnosis
import unnamed.DiagnosisResultTextUtil
import unnamed.ListitemDiagnosisResultBinding
import unnamed.SensorTestResultListener
import unnamed.TestResultCallback
import unnamed.ViewDiagnosisDetailCommonBinding

class GlassSensorDiagnosis(context: Context) : BaseWearableDiagnosis(context, DiagnosisType.GLASS_SENSOR, WearableRequestTestType.GLASS_SENSOR) {
    lateinit var binding: ViewDiagnosisDetailCommonBinding

    /**
     * titleRes labels the sensor's result row. The enum order is the key order that collectResults
     * walks, not the order in which rows are shown.
     */
    enum class SensorType(val titleRes: Int) {
        MAGNETIC(R.string.diagnosis_glass_magnetic),
        ACCELEROMETER(R.string.auto_diagnosis_accelerometer),
        SUB_ACCELEROMETER(R.string.diagnosis_glass_sub_accelerometer_sensor),
        GYROSCOPE(R.string.auto_diagnosis_gyroscope),
        SUB_GYROSCOPE(R.string.diagnosis_glass_sub_gyroscope_sensor),
        LIGHT(R.string.light_sensor),
    }

    /**
     * Insertion order sets the order of the rows and repair types. On restore that order is
     * accelerometer, sub accelerometer, gyroscope, sub gyroscope, magnetic, light, which differs
     * from the enum order.
     */
    val sensorResults = LinkedHashMap<SensorType, Boolean>() // sensor type, result

    override fun createView(parent: ViewGroup, importantForAccessibility: Boolean): View {
        binding = ViewDiagnosisDetailCommonBinding.inflate(LayoutInflater.from(context), parent)
        contentView = binding.contentLayout
        setupTitleLayout(binding.commonTitleLayout)
        // The header attached here is the one that showResult later marks complete.
        headerView.attach(binding.headerLayout)
        return binding.root
    }

    override fun loadResults(bundle: Bundle) {
        super.loadResults(bundle)
        val map = sensorResults
        // Cleared first so that a reload does not mix its entries with an earlier run's.
        map.clear()
        if (hasSavedResult()) {
            val savedMap = savedResults()
            val s1 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_ACCELEROMETER]
            val s2 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_SUB_ACCELEROMETER]
            val s3 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_GYROSCOPE]
            val s4 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_SUB_GYROSCOPE]
            val s5 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_MAGNETIC]
            val s6 = savedMap[DiagnosisDetailResultType.GLASS_SENSOR_LIGHT]
            // A null or empty value means the sensor was not recorded, so it gets no row.
            // toBoolean() gives true only for "true" in any letter case, so a value such as "1"
            // counts as a fail.
            if (!TextUtils.isEmpty(s1)) {
                map[SensorType.ACCELEROMETER] = s1.toBoolean()
            }
            if (!TextUtils.isEmpty(s2)) {
                map[SensorType.SUB_ACCELEROMETER] = s2.toBoolean()
            }
            if (!TextUtils.isEmpty(s3)) {
                map[SensorType.GYROSCOPE] = s3.toBoolean()
            }
            if (!TextUtils.isEmpty(s4)) {
                map[SensorType.SUB_GYROSCOPE] = s4.toBoolean()
            }
            if (!TextUtils.isEmpty(s5)) {
                map[SensorType.MAGNETIC] = s5.toBoolean()
            }
            if (!TextUtils.isEmpty(s6)) {
                map[SensorType.LIGHT] = s6.toBoolean()
            }

            Log.i("GlassSensorDiagnosis", "diagnosisDetailResultmap : " + s1 + " / " + s2 + " / " + s3 + " / " + s4 + " / " + s5 + " / " + s6)

            // A restored run renders at once and returns before any new request can go out.
            showResult(isPass())
            return
        }
        // There is no start button here: the request goes out as soon as nothing is saved. It
        // carries a null payload and two separate SensorTestResultListener instances.
        requestTest(null, TestResultCallback(testInfo.testItem, SensorTestResultListener(this), SensorTestResultListener(this)), null)
    }

    /**
     * Left empty because setup happens in loadResults.
     */
    override fun onPrepare(bundle: Bundle) {
    }

    fun showResult(isPass: Boolean) {
        // The title, repair types and result code follow isPass, while the rows follow
        // sensorResults.
        setTitle(if (isPass) R.string.normal else R.string.diagnosis_sensor_not_working)
        headerView.complete()
        binding.resultLayout.setVisibility(View.VISIBLE)
        binding.resultHeader.setVisibility(View.VISIBLE)

        bindRetryButton(actionButtons.retryBtn)

        // Adds one row per entry in map order. For example, {GYROSCOPE=false, LIGHT=true} gives a
        // failing gyroscope row and then a passing light row.
        sensorResults.forEach {
            val sensorResult: Map.Entry<SensorType, Boolean> = it
            val type = sensorResult.key
            val result = sensorResult.value
            val view = DataBindingUtil.inflate<ListitemDiagnosisResultBinding>(LayoutInflater.from(context), R.layout.listitem_diagnosis_result, binding.resultListLayout, false as Boolean)
            view.titleText.setText(DiagnosisResultTextUtil.getResultText(context, context.resources.getString(type.titleRes), result))
            view.descriptionText.setVisibility(View.GONE)
            view.arrowIcon.setVisibility(View.GONE)
            binding.resultListLayout.addView(view.root)
        }

        val repairTypes = ArrayList<DiagnosisRepairType>()
        if (isPass) {
            repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_SUCCESS)
        } else {
            // Each key matches at most one branch, so every false entry adds exactly one fail
            // type, in map order. {MAGNETIC=false, LIGHT=false} gives MAGNETIC_SENSOR_FAIL and
            // then LIGHT_SENSOR_FAIL, and a non-pass with no false entry leaves the list empty.
            for ((key, value) in sensorResults) {
                if (key == SensorType.ACCELEROMETER && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_ACCELEROMETER_SENSOR_FAIL)
                } else if (key == SensorType.SUB_ACCELEROMETER && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_SUB_ACCELEROMETER_SENSOR_FAIL)
                } else if (key == SensorType.GYROSCOPE && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_GYROSCOPE_SENSOR_FAIL)
                } else if (key == SensorType.SUB_GYROSCOPE && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_SUB_GYROSCOPE_SENSOR_FAIL)
                } else if (key == SensorType.MAGNETIC && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_MAGNETIC_SENSOR_FAIL)
                } else if (key == SensorType.LIGHT && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_SENSOR_LIGHT_SENSOR_FAIL)
                }
            }
        }
        showRepairTypes(isPass, repairTypes)

        val functions = ArrayList<DiagnosisFunctionType>()
        // On failure only, a coroutine in the host fragment's lifecycle scope appends each
        // recommended function it delivers to the list passed to showFunctions. ERROR_REPORTS is
        // appended whether the run passed or failed.
        if (!isPass) {
            val scope = hostFragment.lifecycleScope
            val functionDispatcher = dispatcher
            val device = hostFragment.wearableDevice
            val onFunctionLoaded: (DiagnosisFunctionType) -> Unit = { functions.add(it) }
            scope.launch {
                getRecommendedFunctionIfNotPremium(device, onFunctionLoaded, functionDispatcher)
            }
        }
        functions.add(DiagnosisFunctionType.ERROR_REPORTS)
        showFunctions(binding.resultFunctionLayout, functions, if (isPass) DiagnosisAppResultType.GLASS_SENSOR_PASS_1 else DiagnosisAppResultType.GLASS_SENSOR_FAIL_1)
        binding.resultFunctionLayout.root.setVisibility(View.VISIBLE)
    }

    override fun collectResults() {
        val resultMap: HashMap<DiagnosisDetailResultType, String> = HashMap()

        // Every sensor gets a key, holding an empty string when it has no entry, and loadResults
        // ignores empty values. So {ACCELEROMETER=true} saves "true" for the accelerometer and ""
        // for the other five, and a reload restores just that one sensor.
        for (value in SensorType.entries) {
            when (value) {
                SensorType.MAGNETIC -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_MAGNETIC] = if (sensorResults[SensorType.MAGNETIC] != null) sensorResults[SensorType.MAGNETIC].toString() else ""
                SensorType.ACCELEROMETER -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_ACCELEROMETER] = if (sensorResults[SensorType.ACCELEROMETER] != null) sensorResults[SensorType.ACCELEROMETER].toString() else ""
                SensorType.SUB_ACCELEROMETER -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_SUB_ACCELEROMETER] = if (sensorResults[SensorType.SUB_ACCELEROMETER] != null) sensorResults[SensorType.SUB_ACCELEROMETER].toString() else ""
                SensorType.GYROSCOPE -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_GYROSCOPE] = if (sensorResults[SensorType.GYROSCOPE] != null) sensorResults[SensorType.GYROSCOPE].toString() else ""
                SensorType.SUB_GYROSCOPE -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_SUB_GYROSCOPE] = if (sensorResults[SensorType.SUB_GYROSCOPE] != null) sensorResults[SensorType.SUB_GYROSCOPE].toString() else ""
                SensorType.LIGHT -> resultMap[DiagnosisDetailResultType.GLASS_SENSOR_LIGHT] = if (sensorResults[SensorType.LIGHT] != null) sensorResults[SensorType.LIGHT].toString() else ""
            }
        }

        setResults(resultMap)
    }

}
