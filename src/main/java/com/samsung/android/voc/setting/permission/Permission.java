/*
 * Fixed set of permission rows, each holding drawable, title and guide-text resource ids that
 * PermissionViewHolder reads when binding. getType returns 1 for every constant, so the adapter
 * creates a PermissionViewHolder for each of them.
 */
package com.samsung.android.voc.setting.permission;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.device.DeviceInfo;

enum Permission implements PermissionItem
{
	STORAGE(
			R.drawable.ic_perm_group_storage,
			R.string.permission_storage,
			R.string.permission_storage_guide
	),
	LOCATION(
			R.drawable.ic_perm_group_location,
			R.string.permission_location,
			R.string.permission_location_guide
	),
	SENSOR(
			R.drawable.ic_perm_group_sensors,
			R.string.permission_sensor,
			R.string.permission_sensor_guide
	),
	CAMERA(
			R.drawable.ic_perm_group_camera,
			R.string.permission_camera,
			R.string.permission_camera_guide
	),
	MIC(
			R.drawable.ic_perm_group_microphone,
			R.string.permission_mic,
			R.string.permission_mic_guide
	),
	/**
	 * The contact guide text is picked once, when the enum class is initialised, from
	 * DeviceInfo.isJapanDevice().
	 */
	CONTACT(
			R.drawable.ic_perm_group_contacts,
			R.string.permission_contact,
			DeviceInfo.isJapanDevice() ? R.string.permission_contact_guide_jp : R.string.permission_contact_guide
	),
	PHONE(
			R.drawable.ic_perm_group_phone_calls,
			R.string.permission_phone,
			R.string.permission_call_guide
	),
	NEARBY_DEVICES(
			R.drawable.ic_perm_group_nearby_devices,
			R.string.permission_nearby_devices,
			R.string.permission_nearby_devices_guide
	),;

	final int icon;
	final int title;
	final int description;
	/**
	 * Every constant uses the three-argument constructor, so requiredP is false for all of them.
	 */
	final boolean requiredP;

	Permission(int icon, int title, int description)
	{
		this(icon, title, description, false);
	}

	Permission(int icon, int title, int description, boolean requiredP)
	{
		this.icon = icon;
		this.title = title;
		this.description = description;
		this.requiredP = requiredP;
	}

	@Override
	public int getType()
	{
		return 1;
	}
}
