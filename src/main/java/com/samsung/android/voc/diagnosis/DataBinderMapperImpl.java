/*
 * Resolves this module's layout resource ids and root-view tags into the matching binding classes,
 * and turns binding-variable ids back into names. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which gives a dense internal id from 1 to 69. getDataBinder splits
 * that id into blocks of 50 and passes it to internalGetViewDataBinding0 or
 * internalGetViewDataBinding1, which check the view's tag and build the binding. getLayoutId goes
 * the other way, from a tag to a layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads names from InnerBrLookup. All tables are static and are filled by static initializers, so
 * instances share no mutable state and need no call order.
 */
package com.samsung.android.voc.diagnosis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.databinding.DiagnosisAutoCheckupProgressBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsResultBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpWearableDiagnosisBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpWearableDiagnosisResultBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisEmptyFragmentBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisEntryPageFragmentBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosisGateBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosticsBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosticsBindingLandImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosticsBindingSw600dpLandImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentRestartHistoryBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentWifiControlledAppListBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosisCommonFunctionBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosticsBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosticsHeaderBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnosticsMainBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisGriditemDiagnoticsMainBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisLayoutDiagnosisCountNumberBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisLayoutWifiControlledAppItemBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisResultBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisWearableBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonResultsBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBatteryBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBluetoothBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsChargingBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsMicBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsSpeakerBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsTouchBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsWearDetectionBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailButtonBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFaceBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFingerprintBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFlashBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailGpsBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailHeadphoneBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailHeatingBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailIrisBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailLatestSwBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailMicBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailMobileNetworkBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailNfcBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailPlugBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailProximityRecognitionBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailRestartBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenHoveringBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenTouchingBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSdCardBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSensorBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSimCardBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSoftwareCheckBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSpeakerBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailTouchBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailVibratorBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchBezelBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchButtonBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchDetectionBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchLatestSwBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchMicBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchMobileNetworkBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchNotificationBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchSpeakerBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchTouchBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchVibrationBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchWifiBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchWirelessChargingBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWifiBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWirelessChargingBindingImpl;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisRestartHistoryListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance answers the same way. Each layout appears
 * in four places that must agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case
 * in one of the two internalGetViewDataBinding methods, and at least one tag entry in
 * InnerLayoutIdLookup. Adding, removing or renaming a layout means changing all four. If one is
 * left behind, the layout is either never found or its tag check throws IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because getDataBinder reads 0 from SparseIntArray.get as
   * "layout not known here". A constant set to 0 would make its layout unreachable. The constants
   * use each value from 1 to 69 exactly once. The declaration order below is not the value order
   * in every place.
   */
  private static final int LAYOUT_DIAGNOSISAUTOCHECKUPPROGRESS = 1;

  private static final int LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICS = 2;

  private static final int LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICSRESULT = 3;

  private static final int LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSIS = 4;

  private static final int LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSISRESULT = 5;

  private static final int LAYOUT_DIAGNOSISEMPTYFRAGMENT = 6;

  private static final int LAYOUT_DIAGNOSISENTRYPAGEFRAGMENT = 7;

  private static final int LAYOUT_DIAGNOSISFRAGMENTDIAGNOSISGATE = 8;

  /**
   * Id 9 stands for one layout resource that has three folder variants. It is the only internal id
   * whose case accepts more than one tag and can return more than one binding class.
   */
  private static final int LAYOUT_DIAGNOSISFRAGMENTDIAGNOSTICS = 9;

  private static final int LAYOUT_DIAGNOSISFRAGMENTRESTARTHISTORY = 10;

  private static final int LAYOUT_DIAGNOSISFRAGMENTWIFICONTROLLEDAPPLIST = 11;

  private static final int LAYOUT_DIAGNOSISGRIDITEMDIAGNOSISCOMMONFUNCTION = 12;

  private static final int LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICS = 13;

  private static final int LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSHEADER = 14;

  private static final int LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSMAIN = 15;

  /**
   * Id 16 is separate from id 15 above, although the two constant names differ by one letter. Each
   * has its own layout resource, its own tag and its own binding class, and the two must not be
   * swapped.
   */
  private static final int LAYOUT_DIAGNOSISGRIDITEMDIAGNOTICSMAIN = 16;

  private static final int LAYOUT_DIAGNOSISLAYOUTDIAGNOSISCOUNTNUMBER = 17;

  private static final int LAYOUT_DIAGNOSISLAYOUTWIFICONTROLLEDAPPITEM = 18;

  private static final int LAYOUT_DIAGNOSISLISTITEMDIAGNOSISRESULT = 19;

  private static final int LAYOUT_DIAGNOSISLISTITEMDIAGNOSISWEARABLE = 20;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONFUNCTION = 21;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONRESULTS = 22;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBATTERY = 23;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBLUETOOTH = 24;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSCHARGING = 25;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSMIC = 26;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSSPEAKER = 27;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSTOUCH = 28;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSWEARDETECTION = 29;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUTTON = 30;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILCAMERA = 31;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFACE = 32;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFINGERPRINT = 33;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFLASH = 34;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILGPS = 35;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEADPHONE = 36;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEATING = 37;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILIRIS = 38;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILLATESTSW = 39;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMIC = 40;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMOBILENETWORK = 41;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILNFC = 42;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPLUG = 43;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPROXIMITYRECOGNITION = 44;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILRESTART = 45;

  /**
   * SDCARD takes 48 while SPENHOVERING and SPENTOUCHING, declared after it, take 46 and 47. The
   * values follow the order of the layout file names, where s_pen sorts before sd_card, not the
   * order of these declarations. Only the value matters for routing. 48 falls in the first block
   * because (48 - 1) / 50 is 0.
   */
  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSDCARD = 48;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSENSOR = 49;

  /**
   * SIMCARD at 50 is the last id of the first block. (50 - 1) / 50 = 0, so getDataBinder sends it
   * to internalGetViewDataBinding0, and its case must live there.
   */
  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSIMCARD = 50;

  /**
   * SOFTWARECHECK at 51 opens the second block. (51 - 1) / 50 = 1, so its case is in
   * internalGetViewDataBinding1. Renumbering a layout across the 50 boundary means moving its case
   * to the other method as well, or its lookup returns null.
   */
  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSOFTWARECHECK = 51;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPEAKER = 52;

  /**
   * It is declared here by name order but valued 46, inside the first block. Its case therefore
   * sits in internalGetViewDataBinding0, beside SDCARD.
   */
  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENHOVERING = 46;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENTOUCHING = 47;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILTOUCH = 53;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILVIBRATOR = 54;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBEZEL = 55;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBUTTON = 56;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHDETECTION = 57;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHLATESTSW = 58;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMIC = 59;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMOBILENETWORK = 60;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHNOTIFICATION = 61;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHSPEAKER = 62;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHTOUCH = 63;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHVIBRATION = 64;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIFI = 65;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIRELESSCHARGING = 66;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIFI = 67;

  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIRELESSCHARGING = 68;

  /**
   * 69 is both the highest id and the number of layouts. (69 - 1) / 50 = 1, so the second block
   * covers ids 51 to 69, nineteen layouts. The first block covers 1 to 50.
   */
  private static final int LAYOUT_DIAGNOSISVIEWDIAGNOSISRESTARTHISTORYLIST = 69;

  /**
   * Maps each R.layout resource id to one of the internal ids above. The initial capacity of 69
   * equals the number of puts in the static block that follows. A resource id that was never put
   * reads back as 0 from get, and getDataBinder relies on that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // This block runs once, when the class is initialized, before any instance method can read the
    // table. Keys are resource ids from the module's R class. Values are the small consecutive
    // constants that the (id - 1) / 50 split in getDataBinder depends on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_auto_checkup_progress, LAYOUT_DIAGNOSISAUTOCHECKUPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_card_gethelp_diagnostics, LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_card_gethelp_diagnostics_result, LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_card_gethelp_wearable_diagnosis, LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_card_gethelp_wearable_diagnosis_result, LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_empty_fragment, LAYOUT_DIAGNOSISEMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_entry_page_fragment, LAYOUT_DIAGNOSISENTRYPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_fragment_diagnosis_gate, LAYOUT_DIAGNOSISFRAGMENTDIAGNOSISGATE);
    // diagnosis_fragment_diagnostics has three tagged variants but only one resource id, so it
    // takes a single entry here. Which variant's binding is built is decided later, from the view
    // tag, inside internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_fragment_diagnostics, LAYOUT_DIAGNOSISFRAGMENTDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_fragment_restart_history, LAYOUT_DIAGNOSISFRAGMENTRESTARTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_fragment_wifi_controlled_app_list, LAYOUT_DIAGNOSISFRAGMENTWIFICONTROLLEDAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_griditem_diagnosis_common_function, LAYOUT_DIAGNOSISGRIDITEMDIAGNOSISCOMMONFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_griditem_diagnostics, LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_griditem_diagnostics_header, LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_griditem_diagnostics_main, LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSMAIN);
    // diagnotics and diagnostics are separate resource ids here and map to 16 and 15. Each one
    // reaches its own case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_griditem_diagnotics_main, LAYOUT_DIAGNOSISGRIDITEMDIAGNOTICSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_layout_diagnosis_count_number, LAYOUT_DIAGNOSISLAYOUTDIAGNOSISCOUNTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_layout_wifi_controlled_app_item, LAYOUT_DIAGNOSISLAYOUTWIFICONTROLLEDAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_listitem_diagnosis_result, LAYOUT_DIAGNOSISLISTITEMDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_listitem_diagnosis_wearable, LAYOUT_DIAGNOSISLISTITEMDIAGNOSISWEARABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_common_function, LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_common_results, LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_battery, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_bluetooth, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_buds_charging, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_buds_mic, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_buds_speaker, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_buds_touch, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_buds_wear_detection, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSWEARDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_button, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_camera, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_face, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_fingerprint, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_flash, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_gps, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_headphone, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEADPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_heating, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_iris, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILIRIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_latest_sw, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILLATESTSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_mic, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_mobile_network, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMOBILENETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_nfc, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_plug, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_proximity_recognition, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPROXIMITYRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_restart, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILRESTART);
    // The two s_pen layouts are put here in name order with values 46 and 47, ahead of sd_card at
    // 48. Their position in this block has no effect on the result; only the key and value of each
    // put matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_s_pen_hovering, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENHOVERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_s_pen_touching, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENTOUCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_sd_card, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_sensor, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_sim_card, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSIMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_software_check, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSOFTWARECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_speaker, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_touch, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_vibrator, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILVIBRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_bezel, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBEZEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_button, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_detection, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_latest_sw, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHLATESTSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_mic, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_mobile_network, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMOBILENETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_notification, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_speaker, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_touch, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_vibration, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHVIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_wifi, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_watch_wireless_charging, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIRELESSCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_wifi, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_detail_wireless_charging, LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIRELESSCHARGING);
    // This is the last put. After it the table holds 69 entries, one for each LAYOUT_ constant,
    // and no two keys share an internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diagnosis_view_diagnosis_restart_history_list, LAYOUT_DIAGNOSISVIEWDIAGNOSISRESTARTHISTORYLIST);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For each id it compares the tag with the exact
   * string that this layout's root view is expected to carry. On a match it constructs that
   * layout's binding class with the given component and view. A non-null tag that matches none of
   * the strings throws IllegalArgumentException with the received value in the message, so a view
   * from some other layout is not bound to the wrong class. tag is never null here, because
   * getDataBinder rejects a null tag before calling this method.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case ends in a return or a throw, so no case can fall through into the next one.
    switch(internalId) {
      case  LAYOUT_DIAGNOSISAUTOCHECKUPPROGRESS: {
        // This layout accepts only the layout-sw600dp tag. A view tagged with the plain layout/
        // folder for this name reaches the throw below. equals is called on the string literal, so
        // a tag that is not a String compares as unequal and also throws.
        if ("layout-sw600dp/diagnosis_auto_checkup_progress_0".equals(tag)) {
          return new DiagnosisAutoCheckupProgressBindingImpl(component, view);
        }
        // The message joins the layout name and the tag by string concatenation, which uses the
        // tag's toString.
        throw new IllegalArgumentException("The tag for diagnosis_auto_checkup_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICS: {
        // In this method, the cases after the first one, except the diagnostics case, accept only
        // a tag with the plain layout/ folder and the _0 ending.
        if ("layout/diagnosis_card_gethelp_diagnostics_0".equals(tag)) {
          return new DiagnosisCardGethelpDiagnosticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_card_gethelp_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISCARDGETHELPDIAGNOSTICSRESULT: {
        if ("layout/diagnosis_card_gethelp_diagnostics_result_0".equals(tag)) {
          return new DiagnosisCardGethelpDiagnosticsResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_card_gethelp_diagnostics_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSIS: {
        if ("layout/diagnosis_card_gethelp_wearable_diagnosis_0".equals(tag)) {
          return new DiagnosisCardGethelpWearableDiagnosisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_card_gethelp_wearable_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISCARDGETHELPWEARABLEDIAGNOSISRESULT: {
        if ("layout/diagnosis_card_gethelp_wearable_diagnosis_result_0".equals(tag)) {
          return new DiagnosisCardGethelpWearableDiagnosisResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_card_gethelp_wearable_diagnosis_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISEMPTYFRAGMENT: {
        if ("layout/diagnosis_empty_fragment_0".equals(tag)) {
          return new DiagnosisEmptyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_empty_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISENTRYPAGEFRAGMENT: {
        if ("layout/diagnosis_entry_page_fragment_0".equals(tag)) {
          return new DiagnosisEntryPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_entry_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISFRAGMENTDIAGNOSISGATE: {
        if ("layout/diagnosis_fragment_diagnosis_gate_0".equals(tag)) {
          return new DiagnosisFragmentDiagnosisGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_fragment_diagnosis_gate is invalid. Received: " + tag);
      }
      // This is the only case with more than one accepted tag. Three variants share one internal
      // id, and each tag yields its own binding class: one for the sw600dp-land tag, one for the
      // default tag and one for the land tag. Each check is an exact match, so the order of the
      // three checks does not change which class is built.
      case  LAYOUT_DIAGNOSISFRAGMENTDIAGNOSTICS: {
        // For example, a root view tagged with this sw600dp-land string gets
        // DiagnosisFragmentDiagnosticsBindingSw600dpLandImpl. The same layout id with the land tag
        // fails this check and the next one, then matches the third.
        if ("layout-sw600dp-land/diagnosis_fragment_diagnostics_0".equals(tag)) {
          return new DiagnosisFragmentDiagnosticsBindingSw600dpLandImpl(component, view);
        }
        if ("layout/diagnosis_fragment_diagnostics_0".equals(tag)) {
          return new DiagnosisFragmentDiagnosticsBindingImpl(component, view);
        }
        if ("layout-land/diagnosis_fragment_diagnostics_0".equals(tag)) {
          return new DiagnosisFragmentDiagnosticsBindingLandImpl(component, view);
        }
        // Reached only when the tag equals none of the three variant strings above.
        throw new IllegalArgumentException("The tag for diagnosis_fragment_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISFRAGMENTRESTARTHISTORY: {
        if ("layout/diagnosis_fragment_restart_history_0".equals(tag)) {
          return new DiagnosisFragmentRestartHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_fragment_restart_history is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISFRAGMENTWIFICONTROLLEDAPPLIST: {
        if ("layout/diagnosis_fragment_wifi_controlled_app_list_0".equals(tag)) {
          return new DiagnosisFragmentWifiControlledAppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_fragment_wifi_controlled_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISGRIDITEMDIAGNOSISCOMMONFUNCTION: {
        if ("layout/diagnosis_griditem_diagnosis_common_function_0".equals(tag)) {
          return new DiagnosisGriditemDiagnosisCommonFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_griditem_diagnosis_common_function is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICS: {
        if ("layout/diagnosis_griditem_diagnostics_0".equals(tag)) {
          return new DiagnosisGriditemDiagnosticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_griditem_diagnostics is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSHEADER: {
        if ("layout/diagnosis_griditem_diagnostics_header_0".equals(tag)) {
          return new DiagnosisGriditemDiagnosticsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_griditem_diagnostics_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISGRIDITEMDIAGNOSTICSMAIN: {
        if ("layout/diagnosis_griditem_diagnostics_main_0".equals(tag)) {
          return new DiagnosisGriditemDiagnosticsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_griditem_diagnostics_main is invalid. Received: " + tag);
      }
      // This case and the one above belong to two different layouts, ids 16 and 15. Their tags and
      // binding classes differ by the same single letter as their names, and each must stay paired
      // with its own.
      case  LAYOUT_DIAGNOSISGRIDITEMDIAGNOTICSMAIN: {
        if ("layout/diagnosis_griditem_diagnotics_main_0".equals(tag)) {
          return new DiagnosisGriditemDiagnoticsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_griditem_diagnotics_main is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISLAYOUTDIAGNOSISCOUNTNUMBER: {
        if ("layout/diagnosis_layout_diagnosis_count_number_0".equals(tag)) {
          return new DiagnosisLayoutDiagnosisCountNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_layout_diagnosis_count_number is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISLAYOUTWIFICONTROLLEDAPPITEM: {
        if ("layout/diagnosis_layout_wifi_controlled_app_item_0".equals(tag)) {
          return new DiagnosisLayoutWifiControlledAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_layout_wifi_controlled_app_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISLISTITEMDIAGNOSISRESULT: {
        if ("layout/diagnosis_listitem_diagnosis_result_0".equals(tag)) {
          return new DiagnosisListitemDiagnosisResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_listitem_diagnosis_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISLISTITEMDIAGNOSISWEARABLE: {
        if ("layout/diagnosis_listitem_diagnosis_wearable_0".equals(tag)) {
          return new DiagnosisListitemDiagnosisWearableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_listitem_diagnosis_wearable is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONFUNCTION: {
        if ("layout/diagnosis_view_diagnosis_common_function_0".equals(tag)) {
          return new DiagnosisViewDiagnosisCommonFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_common_function is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISCOMMONRESULTS: {
        if ("layout/diagnosis_view_diagnosis_common_results_0".equals(tag)) {
          return new DiagnosisViewDiagnosisCommonResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_common_results is invalid. Received: " + tag);
      }
      // From here to the end of this method the cases follow the same single-tag pattern, one per
      // detail layout, in the order of their ids.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBATTERY: {
        if ("layout/diagnosis_view_diagnosis_detail_battery_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_battery is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBLUETOOTH: {
        if ("layout/diagnosis_view_diagnosis_detail_bluetooth_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBluetoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_bluetooth is invalid. Received: " + tag);
      }
      // The buds cases, ids 25 to 29, each accept only their own plain layout/ tag and build their
      // own binding class.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSCHARGING: {
        if ("layout/diagnosis_view_diagnosis_detail_buds_charging_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBudsChargingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_buds_charging is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSMIC: {
        if ("layout/diagnosis_view_diagnosis_detail_buds_mic_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBudsMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_buds_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSSPEAKER: {
        if ("layout/diagnosis_view_diagnosis_detail_buds_speaker_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBudsSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_buds_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSTOUCH: {
        if ("layout/diagnosis_view_diagnosis_detail_buds_touch_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBudsTouchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_buds_touch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUDSWEARDETECTION: {
        if ("layout/diagnosis_view_diagnosis_detail_buds_wear_detection_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailBudsWearDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_buds_wear_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILBUTTON: {
        if ("layout/diagnosis_view_diagnosis_detail_button_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILCAMERA: {
        if ("layout/diagnosis_view_diagnosis_detail_camera_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFACE: {
        if ("layout/diagnosis_view_diagnosis_detail_face_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_face is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFINGERPRINT: {
        if ("layout/diagnosis_view_diagnosis_detail_fingerprint_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailFingerprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILFLASH: {
        if ("layout/diagnosis_view_diagnosis_detail_flash_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailFlashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_flash is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILGPS: {
        if ("layout/diagnosis_view_diagnosis_detail_gps_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEADPHONE: {
        if ("layout/diagnosis_view_diagnosis_detail_headphone_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailHeadphoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_headphone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILHEATING: {
        if ("layout/diagnosis_view_diagnosis_detail_heating_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailHeatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_heating is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILIRIS: {
        if ("layout/diagnosis_view_diagnosis_detail_iris_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailIrisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_iris is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILLATESTSW: {
        if ("layout/diagnosis_view_diagnosis_detail_latest_sw_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailLatestSwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_latest_sw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMIC: {
        if ("layout/diagnosis_view_diagnosis_detail_mic_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILMOBILENETWORK: {
        if ("layout/diagnosis_view_diagnosis_detail_mobile_network_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailMobileNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_mobile_network is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILNFC: {
        if ("layout/diagnosis_view_diagnosis_detail_nfc_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailNfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_nfc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPLUG: {
        if ("layout/diagnosis_view_diagnosis_detail_plug_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailPlugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_plug is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILPROXIMITYRECOGNITION: {
        if ("layout/diagnosis_view_diagnosis_detail_proximity_recognition_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailProximityRecognitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_proximity_recognition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILRESTART: {
        if ("layout/diagnosis_view_diagnosis_detail_restart_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailRestartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_restart is invalid. Received: " + tag);
      }
      // The two s_pen cases come before SDCARD in this switch and hold ids 46 and 47. The position
      // of a case in a switch does not matter, only the constant it names.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENHOVERING: {
        if ("layout/diagnosis_view_diagnosis_detail_s_pen_hovering_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSPenHoveringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_s_pen_hovering is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPENTOUCHING: {
        if ("layout/diagnosis_view_diagnosis_detail_s_pen_touching_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSPenTouchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_s_pen_touching is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSDCARD: {
        if ("layout/diagnosis_view_diagnosis_detail_sd_card_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_sd_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSENSOR: {
        if ("layout/diagnosis_view_diagnosis_detail_sensor_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_sensor is invalid. Received: " + tag);
      }
      // This is the last case of the first block, id 50. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSIMCARD: {
        if ("layout/diagnosis_view_diagnosis_detail_sim_card_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSimCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_sim_card is invalid. Received: " + tag);
      }
    }
    // Returned for an id that has no case in this method. getDataBinder sends only ids 1 to 50
    // here, and each of those has a case. On that path, this line is reached only if a constant
    // and its case stop matching.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 69, in the same way as internalGetViewDataBinding0.
   * Each layout in this block accepts exactly one tag, always in the plain layout/ folder. Any
   * other non-null tag throws IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first value that (id - 1) / 50 sends to this method.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSOFTWARECHECK: {
        if ("layout/diagnosis_view_diagnosis_detail_software_check_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSoftwareCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_software_check is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILSPEAKER: {
        if ("layout/diagnosis_view_diagnosis_detail_speaker_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILTOUCH: {
        if ("layout/diagnosis_view_diagnosis_detail_touch_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailTouchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_touch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILVIBRATOR: {
        if ("layout/diagnosis_view_diagnosis_detail_vibrator_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailVibratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_vibrator is invalid. Received: " + tag);
      }
      // The watch cases, ids 55 to 66, each pair one layout name with its own binding class. A
      // watch view tagged with a non-watch name of the same kind, such as the plain mic tag,
      // throws here.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBEZEL: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_bezel_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchBezelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_bezel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHBUTTON: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_button_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHDETECTION: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_detection_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHLATESTSW: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_latest_sw_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchLatestSwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_latest_sw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMIC: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_mic_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHMOBILENETWORK: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_mobile_network_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchMobileNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_mobile_network is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHNOTIFICATION: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_notification_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHSPEAKER: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_speaker_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHTOUCH: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_touch_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchTouchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_touch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHVIBRATION: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_vibration_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchVibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_vibration is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIFI: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_wifi_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWATCHWIRELESSCHARGING: {
        if ("layout/diagnosis_view_diagnosis_detail_watch_wireless_charging_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWatchWirelessChargingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_watch_wireless_charging is invalid. Received: " + tag);
      }
      // Id 67 is the phone-side wifi layout, distinct from the watch wifi case at 65 above.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIFI: {
        if ("layout/diagnosis_view_diagnosis_detail_wifi_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISDETAILWIRELESSCHARGING: {
        if ("layout/diagnosis_view_diagnosis_detail_wireless_charging_0".equals(tag)) {
          return new DiagnosisViewDiagnosisDetailWirelessChargingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_detail_wireless_charging is invalid. Received: " + tag);
      }
      // Id 69 is the highest. A layout added after it would take 70, which still falls in this
      // block because (70 - 1) / 50 is 1, and would stay here up to id 100.
      case  LAYOUT_DIAGNOSISVIEWDIAGNOSISRESTARTHISTORYLIST: {
        if ("layout/diagnosis_view_diagnosis_restart_history_list_0".equals(tag)) {
          return new DiagnosisViewDiagnosisRestartHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diagnosis_view_diagnosis_restart_history_list is invalid. Received: " + tag);
      }
    }
    // Returned for an id that has no case here, just as in the first method. Through getDataBinder
    // this happens only if a constant in 51 to 69 lost its case.
    return null;
  }

  /**
   * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
   * not one of this module's layouts. It translates layoutId through INTERNAL_LAYOUT_ID_LOOKUP,
   * requires a tag on the view, and then dispatches by block. For example, a layout mapped to 23
   * gives (23 - 1) / 50 = 0 and goes to internalGetViewDataBinding0. A layout mapped to 60 gives
   * (60 - 1) / 50 = 1 and goes to internalGetViewDataBinding1.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads back as 0, the SparseIntArray default for a missing key, and skips
    // straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored values are 1 or more, so this test is true exactly for the 69 known layouts and
    // false for everything else.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's. A view from any
      // other layout is never checked for a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view fails with an exception instead of returning
        // null. That keeps it from looking like "layout not handled by this mapper", which null
        // means.
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 first maps ids 1 to 50 to block 0 and 51 to 100 to block 1. Without it, id
      // 50 would land in block 1 and miss its case there. With ids capped at 69, only blocks 0 and
      // 1 occur.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Block 0 hands over the internal id, not the resource id, because the cases switch on
          // internal ids.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached for a block number with no case. With the highest id at 69, that cannot come
    // from the current table.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views. It returns null for a null or
   * empty array before any lookup, and it reads the tag only from the first view. Its switch has
   * no cases. For a known layout with a tagged first view it therefore returns null. For a known
   * layout whose first view has no tag it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array play no part.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The block number is computed as in the single-view overload, but no block has a case, so
      // control falls to the null return.
      switch((localizedLayoutId-1)/50) {
      }
    }
    return null;
  }

  /**
   * Looks up a tag string and returns its layout resource id, using InnerLayoutIdLookup. It
   * returns 0 for a null tag and for a tag not in the table, which is the same value
   * INTERNAL_LAYOUT_ID_LOOKUP gives for an unknown layout. For example, each of the three
   * diagnosis_fragment_diagnostics tags returns the same resource id, so the variant cannot be
   * told from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null without reading InnerLayoutIdLookup.sKeys. Because of that, a null tag
    // alone never initializes that nested class.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block. Later calls read the map that was already built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key. The conditional turns that into 0 before unboxing;
    // unboxing null directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name using InnerBrLookup. It returns null for any id not in
   * the table, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of InnerBrLookup.sKeys runs that class's static block, so the name table is
    // built only when a name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of six other modules to be used beside this one: the library's base adapters
   * mapper and five from the application's own packages. Each call builds a new list of new mapper
   * instances, so callers may keep or change the list without affecting later calls. The initial
   * capacity of 6 equals the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper from the androidx data binding library comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.common.util.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.gethelp.common.DataBinderMapperImpl());
    result.add(new com.samsung.android.voc.report.api.DataBinderMapperImpl());
    // This is the last of the six adds. The list holds exactly these six and does not include this
    // mapper itself.
    result.add(new com.sec.android.voc.router.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString, keyed by BR variable id, with the name of the BR
   * field that each id comes from. As a nested static class it is initialized on the first read of
   * sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Sized for exactly the 35 names put below, each keyed by its BR id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // _all comes first. Every later put pairs a BR field with a string spelled exactly like that
      // field's name, so a name read back matches the field it came from.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agreeAllClickedListener, "agreeAllClickedListener");
      sKeys.put(BR.callSpeakerSuccess, "callSpeakerSuccess");
      sKeys.put(BR.gpsResult, "gpsResult");
      sKeys.put(BR.hasCallSpeaker, "hasCallSpeaker");
      sKeys.put(BR.hasMultiMic, "hasMultiMic");
      sKeys.put(BR.introViewModel, "introViewModel");
      sKeys.put(BR.isConnected, "isConnected");
      sKeys.put(BR.isLeftSuccess, "isLeftSuccess");
      sKeys.put(BR.isLeftTesting, "isLeftTesting");
      sKeys.put(BR.isNocard, "isNocard");
      sKeys.put(BR.isPopSupported, "isPopSupported");
      sKeys.put(BR.isRightSuccess, "isRightSuccess");
      sKeys.put(BR.isSupportStorage, "isSupportStorage");
      sKeys.put(BR.isWifiControlledAppExisted, "isWifiControlledAppExisted");
      sKeys.put(BR.mediaSpeakerSuccess, "mediaSpeakerSuccess");
      sKeys.put(BR.mic1Success, "mic1Success");
      sKeys.put(BR.mic2Success, "mic2Success");
      sKeys.put(BR.micType, "micType");
      sKeys.put(BR.oneStopDiagnosis, "oneStopDiagnosis");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.results, "results");
      sKeys.put(BR.showFailNotice, "showFailNotice");
      sKeys.put(BR.showSuccessNotice, "showSuccessNotice");
      sKeys.put(BR.speakerType, "speakerType");
      sKeys.put(BR.stateType, "stateType");
      sKeys.put(BR.status, "status");
      sKeys.put(BR.statusType, "statusType");
      sKeys.put(BR.term, "term");
      sKeys.put(BR.testResult, "testResult");
      sKeys.put(BR.testResultSuccess, "testResultSuccess");
      sKeys.put(BR.testStep, "testStep");
      // viewModel, viewmodel and vm are three separate entries whose strings differ in case or
      // length. Which one a caller gets depends only on the id passed to convertBrIdToString.
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.viewmodel, "viewmodel");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Holds the table behind getLayoutId, from a view tag string to a layout resource id. It has 71
   * entries for 69 layouts because diagnosis_fragment_diagnostics has three tags. The initial
   * capacity of 71 equals that entry count. Like InnerBrLookup, it is filled on the first read of
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // The tag strings here are the same strings the two internalGetViewDataBinding methods
      // compare against. A tag listed here but not accepted there would resolve to a layout id
      // whose binding attempt then throws. This entry keeps the layout-sw600dp folder, matching
      // the only tag its case accepts.
      sKeys.put("layout-sw600dp/diagnosis_auto_checkup_progress_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_auto_checkup_progress);
      sKeys.put("layout/diagnosis_card_gethelp_diagnostics_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_card_gethelp_diagnostics);
      sKeys.put("layout/diagnosis_card_gethelp_diagnostics_result_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_card_gethelp_diagnostics_result);
      sKeys.put("layout/diagnosis_card_gethelp_wearable_diagnosis_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_card_gethelp_wearable_diagnosis);
      sKeys.put("layout/diagnosis_card_gethelp_wearable_diagnosis_result_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_card_gethelp_wearable_diagnosis_result);
      sKeys.put("layout/diagnosis_empty_fragment_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_empty_fragment);
      sKeys.put("layout/diagnosis_entry_page_fragment_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_entry_page_fragment);
      sKeys.put("layout/diagnosis_fragment_diagnosis_gate_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_diagnosis_gate);
      // These three entries, one per folder variant, all map to the same resource id. getLayoutId
      // cannot tell the variants apart. Only getDataBinder, through the tag checks in
      // internalGetViewDataBinding0, picks the variant's binding class.
      sKeys.put("layout-sw600dp-land/diagnosis_fragment_diagnostics_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_diagnostics);
      sKeys.put("layout/diagnosis_fragment_diagnostics_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_diagnostics);
      sKeys.put("layout-land/diagnosis_fragment_diagnostics_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_diagnostics);
      sKeys.put("layout/diagnosis_fragment_restart_history_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_restart_history);
      sKeys.put("layout/diagnosis_fragment_wifi_controlled_app_list_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_fragment_wifi_controlled_app_list);
      sKeys.put("layout/diagnosis_griditem_diagnosis_common_function_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_griditem_diagnosis_common_function);
      sKeys.put("layout/diagnosis_griditem_diagnostics_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_griditem_diagnostics);
      sKeys.put("layout/diagnosis_griditem_diagnostics_header_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_griditem_diagnostics_header);
      sKeys.put("layout/diagnosis_griditem_diagnostics_main_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_griditem_diagnostics_main);
      // diagnotics and diagnostics, in this line and the one above, map to separate resource ids.
      // A tag typed with the other spelling finds the other layout, not 0.
      sKeys.put("layout/diagnosis_griditem_diagnotics_main_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_griditem_diagnotics_main);
      sKeys.put("layout/diagnosis_layout_diagnosis_count_number_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_layout_diagnosis_count_number);
      sKeys.put("layout/diagnosis_layout_wifi_controlled_app_item_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_layout_wifi_controlled_app_item);
      sKeys.put("layout/diagnosis_listitem_diagnosis_result_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_listitem_diagnosis_result);
      sKeys.put("layout/diagnosis_listitem_diagnosis_wearable_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_listitem_diagnosis_wearable);
      sKeys.put("layout/diagnosis_view_diagnosis_common_function_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function);
      sKeys.put("layout/diagnosis_view_diagnosis_common_results_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_results);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_battery_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_battery);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_bluetooth_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_bluetooth);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_buds_charging_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_charging);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_buds_mic_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_mic);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_buds_speaker_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_speaker);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_buds_touch_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_touch);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_buds_wear_detection_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_wear_detection);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_button_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_button);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_camera_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_camera);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_face_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_face);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_fingerprint_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_fingerprint);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_flash_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_flash);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_gps_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_gps);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_headphone_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_headphone);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_heating_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_heating);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_iris_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_iris);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_latest_sw_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_latest_sw);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_mic_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_mic);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_mobile_network_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_mobile_network);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_nfc_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_nfc);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_plug_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_plug);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_proximity_recognition_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_proximity_recognition);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_restart_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_restart);
      // The s_pen tags follow the same folder and _0 pattern as the rest and map to the resource
      // ids stored under internal ids 46 and 47.
      sKeys.put("layout/diagnosis_view_diagnosis_detail_s_pen_hovering_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_s_pen_hovering);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_s_pen_touching_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_s_pen_touching);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_sd_card_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_sd_card);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_sensor_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_sensor);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_sim_card_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_sim_card);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_software_check_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_software_check);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_speaker_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_speaker);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_touch_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_touch);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_vibrator_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_vibrator);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_bezel_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_bezel);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_button_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_button);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_detection_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_detection);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_latest_sw_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_latest_sw);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_mic_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_mic);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_mobile_network_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_mobile_network);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_notification_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_notification);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_speaker_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_speaker);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_touch_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_touch);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_vibration_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_vibration);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_wifi_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_wifi);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_watch_wireless_charging_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_watch_wireless_charging);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_wifi_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_wifi);
      sKeys.put("layout/diagnosis_view_diagnosis_detail_wireless_charging_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_wireless_charging);
      // This is the last of the 71 puts. Every layout keyed in INTERNAL_LAYOUT_ID_LOOKUP has at
      // least one tag here, so each has at least one tag that getLayoutId maps back to it.
      sKeys.put("layout/diagnosis_view_diagnosis_restart_history_list_0", com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_restart_history_list);
    }
  }
}
