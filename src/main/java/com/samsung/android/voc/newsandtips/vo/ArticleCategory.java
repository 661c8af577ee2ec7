/*
 * Holds one article category with a display name, icon, type key and tint color, and can be
 * serialized with standard Java serialization. ALL is a shared category whose type is "ALL" and
 * whose other fields are empty. getTint turns the tint string into a color int.
 */
package com.samsung.android.voc.newsandtips.vo;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.FormatKt;

@Keep
public class ArticleCategory implements Serializable {
    public static final ArticleCategory ALL;
    /**
     * Keeps serialized categories readable while the class's fields stay the same.
     */
    private static final long serialVersionUID = 4617648932775133319L;
    private final String icon;
    private final String name;
    public final String type;
    private final String tint;

    static {
        String empty = "";
        // Name, icon and tint are empty, so getTint on ALL returns black.
        ALL = new ArticleCategory(empty, empty, "ALL", empty);
    }

    public ArticleCategory(String name, String icon, String type, String tint) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.tint = tint;
    }

    /**
     * Returns true for any list, including null, without reading it.
     */
    public static boolean isFewerCategories(List<ArticleCategory> list) {
        boolean result = true;
        return result;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public int getTint() {
        // Black is used when tint is null or empty; a tint that Color.parseColor cannot read, such
        // as "blue-ish", makes it throw IllegalArgumentException.
        String colorString = "#000000";
        if (!TextUtils.isEmpty(this.tint)) {
            colorString = this.tint;
        }
        return Color.parseColor(colorString);
    }

    @Override
    public String toString() {
        // Builds the class name followed by @{Name:...,icon:...,type:...,tint:, then passes the
        // tint and the closing brace to FormatKt.appendWithSuffix.
        StringBuilder sb = new StringBuilder();
        String str = "@{Name:";
        sb.append(getClass().getName());
        sb.append(str);
        sb.append(this.name);
        str = ",icon:";
        sb.append(str);
        sb.append(this.icon);
        str = ",type:";
        sb.append(str);
        sb.append(this.type);
        str = ",tint:";
        sb.append(str);
        return FormatKt.appendWithSuffix(sb, this.tint, '}');
    }
}
