/*
 * Turns a list of permission groups into rows, one per group, showing the group's label and icon
 * in the row layout passed to the constructor. Rows are reused when the list hands back an old
 * view and inflated otherwise. Both the label and the icon are looked up through the context given
 * to the constructor.
 */
package com.samsung.android.rewards.ui;

import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.rewards.R;

import java.util.ArrayList;

public class PermissionListAdapter extends ArrayAdapter<PermissionGroupInfo> {

    private final LayoutInflater mInflater;

    private final int mResource;
    private Context mContext;

    public PermissionListAdapter(@NonNull Context context, int resource,
            ArrayList<PermissionGroupInfo> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, View targetView, @NonNull ViewGroup parent) {
        View view = targetView;
        if (view == null) {
            // Inflated without a parent, so the list view attaches the row itself; a recycled view
            // skips this and is simply refilled below.
            view = mInflater.inflate(mResource, null);
        }

        PermissionGroupInfo permissionGroupInfo = getItem(position);
        TextView permissionTextView = view.findViewById(R.id.permission_text);
        ImageView permissionIconView = view.findViewById(R.id.permission_icon);
        // labelRes is resolved against this adapter's context resources, not against the package
        // that defines the group.
        String permissionText = mContext.getResources().getString(permissionGroupInfo.labelRes);
        // An icon id of 0 means the group has no icon; passing null still clears any image left
        // over in a recycled row.
        Drawable icon = (permissionGroupInfo.icon != 0) ? permissionGroupInfo.
                loadIcon(mContext.getPackageManager()) : null;
        permissionTextView.setText(permissionText);
        // Both the text view and the row carry their position as a tag, so listeners can tell
        // which group a view shows.
        permissionTextView.setTag(position);
        permissionIconView.setImageDrawable(icon);

        view.setTag(position);
        return view;
    }
}
