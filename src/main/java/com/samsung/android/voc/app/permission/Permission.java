/*
 * Fixed set of permission rows, each carrying icon, title and description resource ids and
 * reporting list type 1, so ViewHolder.create binds it as a permission row rather than a header.
 */
package com.samsung.android.voc.app.permission;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public enum Permission implements PermissionItem {
    PHONE(2131231680, 2131889013, 2131888972),
    STORAGE(2131231682, 2131889024, 2131889025),
    LOCATION(2131231676, 2131888995, 2131888997),
    SENSOR(2131231681, 2131889020, 2131889021),
    CAMERA(2131231674, 2131888973, 2131888974),
    MIC(2131231678, 2131888999, 2131889000),
    /**
     * The description resource is chosen once, when the enum is initialised, by
     * SecUtilityWrapper.isJPDevice().
     */
    CONTACT(2131231675, 2131888975, SecUtilityWrapper.isJPDevice() ? 2131888977 : 2131888976),
    CALENDAR(2131231673, 2131888970, 2131888971),
    NEARBY_DEVICES(2131231679, 2131889001, 2131889002),
    ;

    public final int icon;
    public final int title;
    public final int description;
    final boolean requiredP;

    Permission(int icon, int title, int description, boolean requiredP) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.requiredP = requiredP;
    }

    /**
     * Every constant uses this form, so requiredP is false for all of them.
     */
    Permission(int icon, int title, int description) {
        this(icon, title, description, false);
    }

    @Override
    public int getType() {
        return 1;
    }
}
