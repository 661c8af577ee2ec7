/*
 * Row holders for the permission list. create inflates a header layout for type 0 and a permission
 * row for type 1, matching Group.getType and Permission.getType, and rejects any other type. Each
 * holder sets large font scaling on its text views once, at construction, and onBind ignores items
 * of the wrong class.
 */
package com.samsung.android.voc.app.permission;

import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.databinding.ListitemPermissionBinding;
import com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding;

abstract class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * type comes from PermissionListAdapter.getItemViewType, that is, the item's getType.
     */
    static ViewHolder create(ViewGroup viewGroup, int type) {
        switch (type) {
            case 0: {
                SubheaderDividerLayoutBinding binding = SubheaderDividerLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new GroupViewHolder(binding);
            }
            case 1: {
                ListitemPermissionBinding binding = ListitemPermissionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new PermissionViewHolder(binding);
            }
            default:
                // Reached only when a PermissionItem reports a type other than 0 or 1.
                throw new IllegalArgumentException("Unknown item type : " + type);
        }
    }

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract void onBind(PermissionItem item);

    static class GroupViewHolder extends ViewHolder {
        private SubheaderDividerLayoutBinding binding;

        GroupViewHolder(SubheaderDividerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            TextUtility.setFontScaleLarge(binding.subheaderTitle);
        }

        void onBind(PermissionItem item) {
            // Holders are matched to items by type, so a mismatched item is skipped instead of
            // failing on the cast.
            if (!(item instanceof Group)) {
                return;
            }
            Group group = (Group) item;
            // title() is a string resource id, so setText resolves it to text.
            binding.subheaderTitle.setText(group.title());
        }
    }

    static class PermissionViewHolder extends ViewHolder {
        private ListitemPermissionBinding binding;

        PermissionViewHolder(ListitemPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            TextUtility.setFontScaleLarge(binding.title);
            TextUtility.setFontScaleLarge(binding.description);
        }

        void onBind(PermissionItem item) {
            if (!(item instanceof Permission)) {
                return;
            }
            Permission permission = (Permission) item;
            binding.icon.setImageResource(permission.icon);

            // NEARBY_DEVICES takes its title from the system label of that permission group, and
            // falls back to the enum's title resource when the device does not define the group.
            if (Permission.NEARBY_DEVICES.equals(permission)) {
                try {
                    final PackageManager pm = itemView.getContext().getPackageManager();
                    PermissionGroupInfo groupInfo = pm.getPermissionGroupInfo("android.permission-group.NEARBY_DEVICES", 0);
                    String title = groupInfo.loadLabel(pm).toString();
                    binding.title.setText(title);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    binding.title.setText(permission.title);
                }
            } else {
                binding.title.setText(permission.title);
            }

            // The description always comes from the enum, even when the title came from the
            // system.
            binding.description.setText(permission.description);
        }
    }
}
