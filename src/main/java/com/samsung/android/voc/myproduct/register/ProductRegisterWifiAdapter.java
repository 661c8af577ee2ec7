/*
 * Lists the devices found by the network scan in a RecyclerView, one data-bound row per device.
 * Each row's binding receives its device at bind time. The item count is read from the list passed
 * in, which the adapter keeps without copying, so later changes to that list show up in the count.
 */
package com.samsung.android.voc.myproduct.register;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.myproduct.databinding.MyproductItemWifiScanProductBinding;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;

import java.util.List;

public class ProductRegisterWifiAdapter extends RecyclerView.Adapter<ProductRegisterWifiAdapter.WifiDeviceViewHolder> {

    List<NetworkDevice> deviceList;

    public ProductRegisterWifiAdapter(List<NetworkDevice> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public WifiDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds each row itself.
        MyproductItemWifiScanProductBinding binding = MyproductItemWifiScanProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WifiDeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WifiDeviceViewHolder holder, int position) {
        NetworkDevice networkDevice = this.deviceList.get(position);
        holder.binding.setDevice(networkDevice);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class WifiDeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can hand the device to the row without looking its views up
         * again.
         */
        public MyproductItemWifiScanProductBinding binding;

        public WifiDeviceViewHolder(MyproductItemWifiScanProductBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}
