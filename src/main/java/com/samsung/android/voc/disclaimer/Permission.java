/*
 * Lists the permissions shown as list entries, each carrying an icon, a title and a description
 * resource. Every constant reports view type 0 to the list adapter.
 */
package com.samsung.android.voc.disclaimer;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

enum Permission implements PermissionItem {
    STORAGE(R.drawable.ic_oobe_icon_storage, R.string.permission_storage, R.string.permission_storage_description),
    LOCATION(R.drawable.ic_oobe_icon_location, R.string.permission_location, R.string.permission_location_description),
    SENSOR(R.drawable.ic_oobe_icon_sensor, R.string.permission_sensor, R.string.permission_sensor_description),
    CAMERA(R.drawable.ic_oobe_icon_camera, R.string.permission_camera, R.string.permission_camera_description),
    MIC(R.drawable.ic_oobe_icon_mic, R.string.permission_mic, R.string.permission_mic_description),
    /**
     * The CONTACT description is chosen once, when the enum class loads: the JP text on JP
     * devices, the default text otherwise.
     */
    CONTACT(R.drawable.ic_oobe_icon_manage_assistant, R.string.permission_manage_assistant, (SecUtilityWrapper.isJPDevice() ? R.string.permission_manage_assistant_description_jp : R.string.permission_manage_assistant_description));

    final int description;
    final int icon;
    /**
     * Every constant uses the three-argument constructor, so requiredP is false for all of them.
     */
    final boolean requiredP;
    final int title;

    private Permission(@DrawableRes int icon, @StringRes int title, @StringRes int description) {
        this(icon, title, description, false);
    }

    private Permission(@DrawableRes int icon, @StringRes int title, @StringRes int description, boolean requiredP) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.requiredP = requiredP;
    }

    @Override
    public int getType() {
        // Every constant has the same type, so the adapter uses a single view type.
        return 0;
    }
}
