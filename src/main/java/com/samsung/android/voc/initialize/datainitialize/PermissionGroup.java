/*
 * Lists the permission groups the app presents. Each constant carries a drawable id for its icon,
 * a string id for its title and a string id for its guide text, for one row of the permission
 * list.
 */
package com.samsung.android.voc.initialize.datainitialize;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.device.DeviceInfo;

enum PermissionGroup {
    STORAGE(R.drawable.ic_perm_group_storage, R.string.permission_storage, R.string.permission_storage_guide),
    LOCATION(R.drawable.ic_perm_group_location, R.string.permission_location, R.string.permission_location_guide),
    SENSOR(R.drawable.ic_perm_group_sensors, R.string.permission_sensor, R.string.permission_sensor_guide),
    CAMERA(R.drawable.ic_perm_group_camera, R.string.permission_camera, R.string.permission_camera_guide),
    MIC(R.drawable.ic_perm_group_microphone, R.string.permission_mic, R.string.permission_mic_guide),
    /**
     * CONTACT chooses its guide text once, when the enum class is first loaded, depending on
     * whether DeviceInfo reports a Japan device.
     */
    CONTACT(R.drawable.ic_perm_group_contacts, R.string.permission_contact, DeviceInfo.isJapanDevice() ? R.string.permission_contact_guide_jp : R.string.permission_contact_guide),
    PHONE(R.drawable.ic_perm_group_phone_calls, R.string.permission_phone, R.string.permission_call_guide),
    NEARBY_DEVICES(R.drawable.ic_perm_group_nearby_devices, R.string.permission_nearby_devices, R.string.permission_nearby_devices_guide);

    final int icon;
    final int title;
    final int description;
    /**
     * requiredP is false for every constant here, because each one uses the three-argument
     * constructor.
     */
    final boolean requiredP;

    PermissionGroup(final int icon, final int title, final int description) {
        this(icon, title, description, false);
    }

    PermissionGroup(final int icon, final int title, final int description, final boolean requiredP) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.requiredP = requiredP;
    }
}
