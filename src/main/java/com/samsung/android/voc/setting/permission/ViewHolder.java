/*
 * Creates and binds the two kinds of permission-list rows. create maps view type 0 to a subheader
 * holder and 1 to a permission holder, matching the values returned by Group.getType and
 * Permission.getType, and throws for any other value. Each holder enlarges the font scale of its
 * text views once when constructed. Its onBind fills the views only when the item has the matching
 * type and leaves them untouched otherwise.
 */
package com.samsung.android.voc.setting.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.databinding.SubheaderDividerLayoutBinding;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.databinding.ListitemPermissionBinding;

abstract class ViewHolder extends RecyclerView.ViewHolder {
    static ViewHolder create(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // attachToParent is false because RecyclerView attaches holder views itself.
                SubheaderDividerLayoutBinding binding = SubheaderDividerLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                return new GroupViewHolder(binding);
            }
            case 1: {
                ListitemPermissionBinding binding = ListitemPermissionBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
                return new PermissionViewHolder(binding);
            }
            default:
                // Any other type fails fast; for example, type 2 throws with "Unknown item type :
                // 2".
                throw new IllegalArgumentException("Unknown item type : " + viewType);
        }
    }

    public ViewHolder(View itemView) {
        super(itemView);
    }

    abstract void onBind(PermissionItem item);

    static class GroupViewHolder extends ViewHolder {
        private SubheaderDividerLayoutBinding binding;

        GroupViewHolder(SubheaderDividerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Font scaling is set in the constructor, not in onBind, because a holder is reused
            // for many bindings.
            TextUtility.setFontScaleLarge(this.binding.subheaderTitle);
        }

        @Override
        void onBind(PermissionItem item) {
            if (item instanceof Group) {
                Group group = (Group) item;
                // title() returns a string resource id, which setText resolves.
                binding.subheaderTitle.setText(group.title());
            }
        }
    }

    static class PermissionViewHolder extends ViewHolder {
        private ListitemPermissionBinding binding;

        PermissionViewHolder(ListitemPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            TextUtility.setFontScaleLarge(this.binding.title);
            TextUtility.setFontScaleLarge(this.binding.description);
        }

        @Override
        void onBind(PermissionItem item) {
            if (item instanceof Permission) {
                Permission permission = (Permission) item;
                binding.icon.setImageResource(permission.icon);
                // The nearby-devices title is the system's own label for that permission group; if
                // PackageManager cannot find the group, the warning is logged and the app's own
                // title string is used instead.
                if (Permission.NEARBY_DEVICES.equals(permission)) {
                    try {
                        PackageManager pm = itemView.getContext().getPackageManager();
                        String label = pm.getPermissionGroupInfo(Manifest.permission_group.NEARBY_DEVICES,
                                                     0)
                                .loadLabel(pm)
                                .toString();
                        binding.title.setText(label);
                    } catch (PackageManager.NameNotFoundException e) {
                        MLog.warning(this, e);
                        binding.title.setText(permission.title);
                    }
                } else {
                    binding.title.setText(permission.title);
                }
                // The description is always the enum's guide-text resource, whichever title was
                // chosen.
                binding.description.setText(permission.description);
            }
        }
    }
}
