/*
 * Stands in for the maker's One UI appcompat library's base of its theme resources
 * (androidx.appcompat.oneui.common.internal.resource.ThemeResource), which no registry serves:
 * a resource that depends on the context's theme.
 */
package androidx.appcompat.oneui.common.internal.resource;

import android.content.Context;

public abstract class ThemeResource<T> {
    public abstract T getResource(Context context);
}
