package com.samsung.android.voc.common.util;

public final class R$layout {
    public static final int permission_item_list;
    public static final int permission_item_placeholder;

    static {
        permission_item_list = 2131559360;
        permission_item_placeholder = 2131559361;
    }
}
