/*
 * Builds the rows of a permission list shown in a RecyclerView and fills each row from a
 * PermissionGroup item. The static factory inflates one row layout and returns the one concrete
 * holder for every view type, so all rows share the same layout. Binding sets the icon, title and
 * description. For the nearby-devices group, the title comes from the platform's own label for
 * that permission group, and falls back to the item's title when the device does not define the
 * group.
 */
package com.samsung.android.voc.initialize.datainitialize;

import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.databinding.ListitemKorPermissionBinding;

abstract class PermissionViewHolderBase extends RecyclerView.ViewHolder {
    public PermissionViewHolderBase(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * viewType is ignored. The row is inflated with attachToRoot false because RecyclerView
     * attaches item views itself.
     */
    static PermissionViewHolderBase create(ViewGroup parent, int viewType) {
        ListitemKorPermissionBinding binding = ListitemKorPermissionBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PermissionViewHolder(binding);
    }

    abstract void onBind(PermissionGroup item);

    static class PermissionViewHolder extends PermissionViewHolderBase {
        private ListitemKorPermissionBinding binding;

        PermissionViewHolder(@NonNull ListitemKorPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Large font scaling is applied once, when the holder is created, so rebinding a
            // recycled holder does not apply it again.
            TextUtility.setFontScaleLarge(binding.title);
            TextUtility.setFontScaleLarge(binding.description);
        }

        @Override
        void onBind(PermissionGroup item) {
            if (item == null)
                return;

            binding.icon.setImageResource(item.icon);
            if (PermissionGroup.NEARBY_DEVICES.equals(item)) {
                try {
                    PackageManager pm = itemView.getContext().getPackageManager();
                    PermissionGroupInfo info = pm.getPermissionGroupInfo(
                            "android.permission-group" + "." + "NEARBY_DEVICES", 0);
                    CharSequence groupName = info.loadLabel(pm);
                    binding.title.setText(groupName.toString());
                } catch (PackageManager.NameNotFoundException e) {
                    MLog.warning(this, e);
                    binding.title.setText(item.title);
                }
            } else {
                binding.title.setText(item.title);
            }
            binding.description.setText(item.description);
        }
    }
}
