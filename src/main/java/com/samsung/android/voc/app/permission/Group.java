/*
 * List section header: the two factories differ only in their title resource, and type 0 makes
 * ViewHolder.create build a header row for it.
 */
package com.samsung.android.voc.app.permission;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class Group implements PermissionItem {
    static Group required() {
        return new AutoValue_Group(2131889698);
    }

    static Group optional() {
        return new AutoValue_Group(2131888918);
    }

    abstract int title();

    @Override
    public int getType() {
        return 0;
    }
}
