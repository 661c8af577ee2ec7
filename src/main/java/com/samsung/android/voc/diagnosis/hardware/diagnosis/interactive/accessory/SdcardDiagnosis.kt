/*
 * Runs an interactive SD card check, then shows the result. It reads the mount state from
 * StorageManager and the tray status and failure reason from sysfs nodes, which debug config
 * values can override. It turns these into a pass or fail and a card case, then builds a result
 * screen with repair entries, capacity figures and follow-up actions. createView must run first,
 * because it sets binding, skipped, supportsReason and the SD card path that later steps read.
 * onViewCreated then either restores a saved result or starts CHECKING, and updateState moves
 * between states by calling itself. success, skipped, supportsReason and cardCase are shared by
 * all these calls, and saveResult stores cardCase so a restored screen rebuilds the same result.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory

import android.content.Context
import android.os.Bundle
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.voc.R
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Optional
import unnamed.BindingUtil
import unnamed.DiagnosisMode
import unnamed.DiagnosticsConfigMode
import unnamed.InteractiveDiagnosis
import unnamed.LogUtil
import unnamed.SdcardDiagnosisClickListener
import unnamed.SdcardNodeStatus
import unnamed.StorageUtil
import unnamed.SysfsUtil
import unnamed.ViewDiagnosisDetailSdCardBinding

class SdcardDiagnosis(context: Context) : InteractiveDiagnosis(context, DiagnosisType.SD_CARD) {
    lateinit var binding: ViewDiagnosisDetailSdCardBinding
    /**
     * updateState passes these states to the binding. In the code shown, RESULT_ONE_STOP is set on
     * the binding directly, in the one-stop branch of RESULT, and is never passed to updateState.
     */
    enum class StateType {
        CHECKING,
        CONFIRM,
        RESULT,
        RESULT_ONE_STOP
    }
    /**
     * Set either by the CHECKING branch or from the stored result in onViewCreated, and read by
     * the RESULT branch to pick the repair entries, title and actions.
     */
    var success = false
    /**
     * Cleared in createView and set by onFinish in one-stop mode. When it is true, RESULT hides
     * the buttons but returns before recording anything.
     */
    var skipped = false
    /**
     * Set in createView from SysfsUtil. It chooses between the reason-based card-case check and
     * the simpler mount and status check, and it decides whether a result description is shown.
     */
    var supportsReason = false
    /**
     * Each reason-based check starts from "1_1", and only certain mount/status/reason combinations
     * reassign it. Any other combination leaves "1_1".
     */
    var cardCase = "1_1"

    /**
     * When config mode is enabled, SD_CARD_MOUNT 1 forces true and 2 forces false, and any other
     * value falls through to the real check. The real check returns true at the first volume that
     * is both removable and in state "mounted". An empty volume list, or no such volume, gives
     * false.
     */
    private fun isSdCardMounted(): Boolean {
        val configModeEnabled = DiagnosticsConfigMode.isEnabled()
        if (configModeEnabled) {
            when (DiagnosticsConfig.SD_CARD_MOUNT.value) {
                1 -> {
                    return true
                }
                2 -> {
                    return false
                }
            }
        }

        val storageManager = context.getSystemService("storage") as StorageManager
        val iterator = storageManager.storageVolumes.iterator()

        var volume: StorageVolume
        // Keeps taking volumes until one meets both conditions, and returns false as soon as the
        // iterator runs out.
        do {
            if (!iterator.hasNext()) {
                return false
            }

            volume = iterator.next()
        } while(!volume.isRemovable || "mounted" != volume.state)

        return true
    }

    /**
     * The binding state is set before the state's work runs. CHECKING ends by calling updateState
     * again with RESULT or CONFIRM, so one CHECKING call runs the whole check and renders its
     * outcome.
     */
    fun updateState(stateType: StateType) {
        Log.d("SdcardDiagnosis", "updateDetail state: $stateType")
        binding.setState(stateType)
        var resId: Int
        when(stateType) {
            StateType.CHECKING -> {
                    val isMounted = isSdCardMounted()
                    // Config values 1 to 3 replace the status node read. Any other value, or
                    // config mode off, reads /sys/class/sec/sdcard/status, which can give null.
                    val status: String? = if (DiagnosticsConfigMode.isEnabled()) {
                        when (DiagnosticsConfig.SD_CARD_STATUS.value) {
                            1 -> "Insert"
                            2 -> "Remove"
                            3 -> "Notray"
                            else -> SysfsUtil.read("/sys/class/sec/sdcard/status")
                        }
                    } else {
                        SysfsUtil.read("/sys/class/sec/sdcard/status")
                    }
                    Log.i("SdcardDiagnosis", "check isMounted:$isMounted, status:$status, isSupportReason: $supportsReason")

                    // success takes the value of this if-expression. The reason-based path yields
                    // the result of the card-case check. Otherwise a mounted card passes, and an
                    // unmounted card fails whether its status is null or known.
                    success = if (supportsReason) {
                        val reason: String? = if (DiagnosticsConfigMode.isEnabled()) {
                            when (DiagnosticsConfig.SD_CARD_REASON.value) {
                                1 -> "INITFAIL"
                                2 -> "NORMAL"
                                3 -> "PERMWP"
                                4 -> "NOCARD"
                                else -> SysfsUtil.read("/sys/class/sec/sdinfo/reason")
                            }
                        } else {
                            SysfsUtil.read("/sys/class/sec/sdinfo/reason")
                        }
                        Log.d("SdcardDiagnosis", "checkInternalReason reason: $reason")
                        // Reset on every check so a case from an earlier run cannot carry over
                        // into this one.
                        cardCase = "1_1"
                        // Map the mount state, tray status and kernel reason to a card case
                        if (isMounted) {
                            if (status == "Insert") {
                                if (reason == "NORMAL") {
                                    cardCase = "1_1"
                                } else if (reason == "PERMWP") {
                                    cardCase = "1_2"
                                }
                            }
                        } else {
                            if (status == "Insert") {
                                if (reason == "NORMAL") {
                                    cardCase = "1_3"
                                } else if (reason == "PERMWP") {
                                    cardCase = "1_5"
                                }
                            } else if (status == "Remove" && reason == "INITFAIL") {
                                cardCase = "1_4"
                            }
                            // Example: unmounted, status "Remove", reason "NOCARD". The block
                            // above leaves "1_1" because the reason is not "INITFAIL", and this
                            // block then sets "2_1", which counts as a pass.
                            if (reason == "NOCARD") {
                                if (status == "Remove") {
                                    cardCase = "2_1"
                                } else if (status == "Notray") {
                                    cardCase = "3_1"
                                }
                            }
                        }
                        Log.d("SdcardDiagnosis", "checkInternalReason cardCase:$cardCase")
                        // Only these three cases pass. For example, mounted with "Insert" and
                        // "PERMWP" gives "1_2" and fails, while mounted with status "Remove" stays
                        // "1_1" and passes.
                        when (cardCase) {
                            "1_1", "2_1", "3_1" -> true
                            else -> false
                        }
                    } else if (isMounted) {
                        true
                    } else if (status == null) {
                        Log.d("SdcardDiagnosis", "status is null");
                        false
                    } else {

                        // On this path the node-status mapping and the sd_data read below only
                        // feed log output; the branch always yields false.
                        var nodeStatus = if (status == "Insert") {
                            SdcardNodeStatus.INSERT
                        } else if (status == "Remove") {
                            SdcardNodeStatus.REMOVE
                        } else if (status == "Notray") {
                            SdcardNodeStatus.NOTRAY
                        } else {
                            SdcardNodeStatus.UNKNOWN
                        }

                        if (nodeStatus == SdcardNodeStatus.INSERT) {
                            val statusBySdData = SysfsUtil.read("/sys/class/sec/sddata/sd_data")
                            Log.d("SdcardDiagnosis", "cardStatus: $statusBySdData");
                        }
                        Log.i("SdcardDiagnosis", "nodeStatus: $nodeStatus");
                        false
                    }
                    // A failure without reason support stops the progress and moves to CONFIRM,
                    // where the user answers with the positive or negative button. Reason-based
                    // failures and every pass go straight to RESULT.
                    if (!success) {
                        if (supportsReason) {
                            updateState(StateType.RESULT)
                        } else {
                            controller.stopProgress();
                            updateState(StateType.CONFIRM)
                        }
                    } else {
                        updateState(StateType.RESULT)
                    }
            }
                StateType.CONFIRM -> {
                // The buttons shown here are the ones wired to SdcardDiagnosisClickListener in
                // createView.
                baseBinding().positiveButton.visibility = View.VISIBLE
                baseBinding().negativeButton.visibility = View.VISIBLE
            }
                StateType.RESULT -> {
                baseBinding().positiveButton.visibility = View.GONE
                baseBinding().negativeButton.visibility = View.GONE
                val isSuccess =
                    success
                Log.d("SdcardDiagnosis", "updateResult success: $isSuccess, cardCase:$cardCase")

                // A skipped run returns after hiding the buttons. So setResult is never called,
                // and progress is not stopped here, because onFinish has already stopped it.
                if (skipped) {
                    return
                }

                // A pass gets SD_CARD_SUCCESS, plus an extra entry for "2_1" or "3_1". Failing
                // cases "1_2" to "1_5" map to SD_CARD_1_FAIL to SD_CARD_4_FAIL in order. A failure
                // whose case is still "1_1", as on the path without reason support, gets an empty
                // list.
                val repairList: MutableList<DiagnosisRepairType> = ArrayList()
                if (isSuccess) {
                    repairList.add(DiagnosisRepairType.SD_CARD_SUCCESS)
                    if (cardCase == "2_1") {
                        repairList.add(DiagnosisRepairType.SD_CARD_NO_SDCARD_INSERTED)
                    } else if (cardCase == "3_1") {
                        repairList.add(DiagnosisRepairType.SD_CARD_NO_TRAY)
                    }
                } else if (cardCase == "1_2") {
                    repairList.add(DiagnosisRepairType.SD_CARD_1_FAIL)
                } else if (cardCase == "1_3") {
                    repairList.add(DiagnosisRepairType.SD_CARD_2_FAIL)
                } else if (cardCase == "1_4") {
                    repairList.add(DiagnosisRepairType.SD_CARD_3_FAIL)
                } else if (cardCase == "1_5") {
                    repairList.add(DiagnosisRepairType.SD_CARD_4_FAIL)
                }
                setResult(isSuccess, repairList)
                controller.stopProgress()
                // One-stop mode shows only the compact result in the status layout and reports
                // completion. The capacity, description and action sections are built only outside
                // one-stop mode.
                if (DiagnosisMode.isOneStop) {
                    binding.setState(StateType.RESULT_ONE_STOP)
                    controller.showOneStopResult(binding.statusLayout)
                    notifyCompleted()
                } else {
                    if (isSuccess) {
                        resId = R.string.normal;
                    } else {
                        resId = R.string.diagnosis_sd_card_issue_detected;
                    }
                    setResultTitle(resId);
                    // Reads StatFs at the path hasSdCard stored. If getStatFs returns null, -1 is
                    // passed to formatSize.
                    val totalBytes = StorageUtil.getStatFs(StorageUtil.sdCardPath)?.totalBytes ?: -1L
                    LogUtil.info(StorageUtil.TAG, "getTotalSpace() path : ${StorageUtil.sdCardPath}, capacity : $totalBytes")
                    binding.totalCapacityText.text =
                        context.getString(
                            R.string.diagnosis_sd_card_total_capacity,
                            StorageUtil.formatSize(context, totalBytes)
                        )
                    // Used space is total minus available. For example, 64 GB total with 40 GB
                    // available shows 24 GB used. A null StatFs gives -1.
                    val usedBytes = StorageUtil.getStatFs(StorageUtil.sdCardPath)?.let { it.totalBytes - it.availableBytes } ?: -1L
                    LogUtil.info(StorageUtil.TAG, "getUsedBytes() path : ${StorageUtil.sdCardPath}, capacity : $usedBytes")
                    binding.usedCapacityText.text =
                        context.getString(
                            R.string.diagnosis_sd_card_used_capacity,
                            StorageUtil.formatSize(context, usedBytes)
                        )
                    // For failing cases "1_2" to "1_5", the title set just above is replaced with
                    // a more specific one.
                    if (supportsReason) {
                        // Cases with no branch below, such as "1_1", show no description.
                        var text2 = ""
                        when (cardCase) {
                            "1_5" -> {
                                setResultTitle(R.string.diagnosis_sd_card_corrupted)
                                text2 = context.getString(R.string.diagnosis_sd_card_not_mount_insert_permwp)
                            }
                            "1_4" -> {
                                setResultTitle(R.string.diagnosis_sd_card_damaged)
                                text2 = context.getString(R.string.diagnosis_sd_card_not_mount_remove_initfail)
                            }
                            "1_3" -> {
                                setResultTitle(R.string.diagnosis_sd_card_issue_detected)
                                // trimIndent removes the shared indent and the blank first and
                                // last lines, which leaves the two strings on separate lines.
                                text2 = """
                        ${context.getString(R.string.diagnosis_sd_card_notice_required_description)}
                        ${context.getString(R.string.diagnosis_sd_card_notice_fail)}
                        """.trimIndent()
                            }
                            "1_2" -> {
                                setResultTitle(R.string.diagnosis_sd_card_lifespan_exceed)
                                text2 = context.getString(R.string.diagnosis_sd_card_mount_insert_permwp)
                            }
                            "2_1" -> {
                                text2 = context.getString(R.string.diagnosis_sd_card_not_mount_remove)
                                // The no-card and no-tray cases also show a notice whose title
                                // repeats the description and whose body is cleared.
                                binding.setShowNotice(true)
                                binding.noticeTitle.text = context.getString(R.string.diagnosis_sd_card_not_mount_remove)
                                binding.noticeDescription.text = null;
                            }
                            "3_1" -> {
                                text2 = context.getString(R.string.diagnosis_sd_card_not_mount_notray)
                                binding.setShowNotice(true)
                                binding.noticeTitle.text = context.getString(R.string.diagnosis_sd_card_not_mount_notray)
                                binding.noticeDescription.text = null;
                            }
                        }
                        binding.descriptionText.text = text2
                    }
                    binding.setSuccess(isSuccess)
                    setRetryButton(baseBinding().retryBtn)
                    setRepairButton(baseBinding().repairBtn, repairList)
                    // Failures, and reason-based passes with "2_1" or "3_1", get FAQ, text chat,
                    // call and AI chat. Other passes get only AI chat. ERROR_REPORTS is always
                    // appended last.
                    val diagnosisFunctionTypes: MutableList<DiagnosisFunctionType> = ArrayList()
                    if (isSuccess) {
                        if (supportsReason && (cardCase == "2_1" || cardCase == "3_1")) {
                            diagnosisFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
                            diagnosisFunctionTypes.add(DiagnosisFunctionType.TEXT_CHAT)
                            diagnosisFunctionTypes.add(DiagnosisFunctionType.CALL_US)
                        }
                        diagnosisFunctionTypes.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
                    } else {
                        diagnosisFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
                        diagnosisFunctionTypes.add(DiagnosisFunctionType.TEXT_CHAT)
                        diagnosisFunctionTypes.add(DiagnosisFunctionType.CALL_US)
                        diagnosisFunctionTypes.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
                    }
                    diagnosisFunctionTypes.add(DiagnosisFunctionType.ERROR_REPORTS)
                    var diagnosisResult = DiagnosisAppResultType.MOBILE_SD_CARD_FAIL_1
                    if (isSuccess) {
                        diagnosisResult = DiagnosisAppResultType.MOBILE_SD_CARD_PASS_1
                    }
                    setFunctionLayout(binding.resultFunctionLayout, diagnosisFunctionTypes, diagnosisResult)
                    binding.resultFunctionLayout.root.visibility = View.VISIBLE
                }
            }
                else -> {

            }
        }
    }

    /**
     * Only cardCase is stored here. onViewCreated reads it back, and success is restored from
     * isResultSuccess.
     */
    override fun saveResult() {
        val ret: HashMap<DiagnosisDetailResultType, Any?> = HashMap<DiagnosisDetailResultType, Any?>()
        ret[DiagnosisDetailResultType.SD_CARD_CASE_TYPE] = cardCase
        setDetailResultMap(ret)
    }

    /**
     * The diagnosis is offered only when the tray status node can be read, meaning the read is not
     * null.
     */
    override fun isSupported(): Boolean {
        return SysfsUtil.read("/sys/class/sec/sdcard/status") != null
    }

    /**
     * Outside one-stop mode this returns true and does nothing else. In one-stop mode it marks the
     * run as skipped, so a later RESULT records nothing, stops the progress, notifies the skip and
     * returns false.
     */
    override fun onFinish(): Boolean {
        if (!DiagnosisMode.isOneStop) {
            return true
        } else {
            skipped = true
            controller.stopProgress()
            notifySkipped()
            return false
        }
    }

    /**
     * Resets skipped and supportsReason each time a view is created, and assigns the lateinit
     * binding, which updateState needs. hasSdCard also sets StorageUtil.sdCardPath, which the
     * capacity figures in RESULT read.
     */
    override fun createView(parent: ViewGroup, isSelected: Boolean): View {
        this.isSelected = isSelected
        skipped = false;
        supportsReason = SysfsUtil.isSdCardReasonSupported()
        this.binding = BindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.view_diagnosis_detail_sd_card, parent, false
        ) as ViewDiagnosisDetailSdCardBinding
        this.binding.setHasSdCard(hasSdCard())
        contentView = binding.contentContainer
        this.setCommonTitle(binding.commonTitleLayout)
        this.controller.setStatusLayout(binding.statusLayout)
        // The listener receives this diagnosis together with 0 for the positive button or 1 for
        // the negative button.
        baseBinding().positiveButton.setOnClickListener(SdcardDiagnosisClickListener(this, 0))
        baseBinding().negativeButton.setOnClickListener(SdcardDiagnosisClickListener(this, 1))
        setConfirmButtons(baseBinding().positiveButton, baseBinding().negativeButton)

        return binding.root
    }

    // Uses hidden StorageManager volume APIs via reflection to find a mounted SD card and remember its path.
    private fun hasSdCard(): Boolean {
        var hasSdCard = false
        val storageManager = context.getSystemService("storage") as StorageManager
        val managerClass = storageManager.javaClass
        try {
            // If getVolumes does not return a List, the result is false. A NoSuchMethodException,
            // InvocationTargetException or IllegalAccessException from any reflective call is
            // logged, and hasSdCard keeps its current value.
            val storageVolumes = managerClass.getMethod("getVolumes").invoke(storageManager) as? List<*> ?: return false

            for (volume in storageVolumes) {
                val volumeClass = volume!!.javaClass
                // A null state becomes -1 before it is passed to getEnvironmentForState.
                val state = Optional.ofNullable(volumeClass.getMethod("getState").invoke(volume) as Int?).orElse(-1)
                if ("mounted" == volumeClass.getMethod("getEnvironmentForState", Int::class.javaPrimitiveType)
                        .invoke(volume, state) as String?
                ) {
                    val disk = volumeClass.getMethod("getDisk").invoke(volume)
                    if (disk != null) {
                        val isSd = disk.javaClass.getMethod("isSd")
                        val path = volumeClass.getMethod("getPath").invoke(volume) as File?
                        if (path == null) {
                            LogUtil.debug(
                                StorageUtil.TAG,
                                "updateStorageMountState() path is null. Check 'Disable SD Card or USB host storage' policy."
                            )
                        } else if (isSd.invoke(disk) as Boolean) {
                            StorageUtil.sdCardPath = path.absolutePath
                            LogUtil.info(StorageUtil.TAG, "isSupportedSpace sd card supported, path: " + StorageUtil.sdCardPath)
                            hasSdCard = true
                            break
                        }
                    }
                }
            }
        } catch (e: NoSuchMethodException) {
            LogUtil.error(StorageUtil.TAG, e)
        } catch (e: InvocationTargetException) {
            LogUtil.error(StorageUtil.TAG, e)
        } catch (e: IllegalAccessException) {
            LogUtil.error(StorageUtil.TAG, e)
        }

        return hasSdCard
    }

    override fun onCreate(args: Bundle?) {

    }

    /**
     * When a stored result exists, success and cardCase are restored (a missing cardCase becomes
     * "1_1") and RESULT is rendered without re-checking. Otherwise a fresh check starts.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        if (hasResult()) {
            success = isResultSuccess()
            cardCase = getDetailResultMap()[DiagnosisDetailResultType.SD_CARD_CASE_TYPE] as String? ?: "1_1"
            Log.d("SdcardDiagnosis", "diagnosisDetailResultMap cardCase:$cardCase")
            updateState(StateType.RESULT)
        } else {
            updateState(StateType.CHECKING)
        }
    }
}
