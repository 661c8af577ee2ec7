/*
 * Declares the typed binding for one network-device list row. It keeps the bound NetworkDevice in
 * mDevice and offers static factories that either inflate the row layout or bind a view that is
 * already inflated. Every overload ends in ViewDataBinding's inflateInternal or bind with the same
 * layout resource. The overloads without a component argument pass DataBindingUtil's default
 * component. A subclass supplies setDevice, which must store the device before getDevice can
 * return it.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;

public abstract class MyproductItemWifiScanProductBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setDevice; it stays null until a device is set.
   */
  protected NetworkDevice mDevice;

  protected MyproductItemWifiScanProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDevice(NetworkDevice device);

  public NetworkDevice getDevice() {
    return mDevice;
  }

  public static MyproductItemWifiScanProductBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductItemWifiScanProductBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<MyproductItemWifiScanProductBinding>inflateInternal(inflater, R.layout.myproduct_item_wifi_scan_product, root, attachToRoot, component);
  }

  public static MyproductItemWifiScanProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductItemWifiScanProductBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MyproductItemWifiScanProductBinding>inflateInternal(inflater, R.layout.myproduct_item_wifi_scan_product, null, false, component);
  }

  public static MyproductItemWifiScanProductBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductItemWifiScanProductBinding bind(View view,
      Object component) {
    // The cast narrows the ViewDataBinding returned for this layout resource to the row's binding
    // type.
    return (MyproductItemWifiScanProductBinding)bind(component, view, R.layout.myproduct_item_wifi_scan_product);
  }
}
