/*
 * Holds the views of the Bluetooth detail layout as public final fields, so callers reach them
 * without looking them up, and offers inflate methods that build the binding from that layout. The
 * subclass constructor supplies each view, and this constructor only stores them and links the
 * nested function binding. No data variables or observable fields are declared here.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DiagnosticViewDiagnosisDetailBluetoothBinding extends ViewDataBinding {
  public final TextView anotherDeviceAvailable;

  public final LinearLayout bluetoothCheckingLayout;

  public final LinearLayout bluetoothCheckingLayoutTextLayout;

  public final TextView bluetoothCheckingTextView;

  public final TextView bluetoothDeviceTextViewNum;

  public final RelativeLayout bluetoothResultLinearLayout;

  public final TextView bluetoothStateTextView;

  public final RelativeLayout connectableDeviceInfoLinearLayout;

  /**
   * The only field that is itself a binding; it wraps the included function layout and is linked
   * as a contained binding, so the implementing class can invalidate and execute it together with
   * this one.
   */
  @NonNull
  public final DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout;

  public final TextView failTextView;

  public final LottieAnimationView lineIcon;

  public final Button noButton;

  public final TextView resultCenterTextView;

  public final TextView resultDeviceCenterTextView;

  public final Button settingButton;

  public final TextView titleTextView;

  public final Button yesButton;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views arrive
   * already cast from the array of mapped bindings.
   */
  protected DiagnosticViewDiagnosisDetailBluetoothBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView anotherDeviceAvailable, LinearLayout bluetoothCheckingLayout,
      LinearLayout bluetoothCheckingLayoutTextLayout, TextView bluetoothCheckingTextView,
      TextView bluetoothDeviceTextViewNum, RelativeLayout bluetoothResultLinearLayout,
      TextView bluetoothStateTextView, RelativeLayout connectableDeviceInfoLinearLayout,
      DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout, TextView failTextView,
      LottieAnimationView lineIcon, Button noButton, TextView resultCenterTextView,
      TextView resultDeviceCenterTextView, Button settingButton, TextView titleTextView,
      Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anotherDeviceAvailable = anotherDeviceAvailable;
    this.bluetoothCheckingLayout = bluetoothCheckingLayout;
    this.bluetoothCheckingLayoutTextLayout = bluetoothCheckingLayoutTextLayout;
    this.bluetoothCheckingTextView = bluetoothCheckingTextView;
    this.bluetoothDeviceTextViewNum = bluetoothDeviceTextViewNum;
    this.bluetoothResultLinearLayout = bluetoothResultLinearLayout;
    this.bluetoothStateTextView = bluetoothStateTextView;
    this.connectableDeviceInfoLinearLayout = connectableDeviceInfoLinearLayout;
    this.failGuideLayout = failGuideLayout;
    // Has to come after the assignment above, because it links the object just stored.
    setContainedBinding(this.failGuideLayout);
    this.failTextView = failTextView;
    this.lineIcon = lineIcon;
    this.noButton = noButton;
    this.resultCenterTextView = resultCenterTextView;
    this.resultDeviceCenterTextView = resultDeviceCenterTextView;
    this.settingButton = settingButton;
    this.titleTextView = titleTextView;
    this.yesButton = yesButton;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null when none has been set.
   */
  @NonNull
  public static DiagnosticViewDiagnosisDetailBluetoothBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate( inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the Bluetooth detail layout; with attachToRoot false the view is not added to root,
   * and root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static DiagnosticViewDiagnosisDetailBluetoothBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(
        inflater, com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_detail_bluetooth, root, attachToRoot, component
        );
  }
}
