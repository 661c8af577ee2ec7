/*
 * Abstract section-header row; type 0 makes ViewHolder build a subheader holder.
 */
package com.samsung.android.voc.setting.permission;

abstract class Group implements PermissionItem
{
	@Override
	public int getType()
	{
		return 0;
	}

	abstract int title();
}
