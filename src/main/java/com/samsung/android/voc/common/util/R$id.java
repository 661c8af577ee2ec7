package com.samsung.android.voc.common.util;

public final class R$id {
	 public static final int coordinator;
	 public static final int description;
	 public static final int permission_icon;
	 public static final int permission_list;
	 public static final int permission_title;

	static {
		coordinator = 2131362839;
		description = 2131362879;
		permission_icon = 2131364218;
		permission_list = 2131364220;
		permission_title = 2131364224;
	}
}
