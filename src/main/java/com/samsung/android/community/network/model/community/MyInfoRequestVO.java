/*
 * Request carrying only a category list, which is empty and mutable by default.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class MyInfoRequestVO {
	public ArrayList<Integer> categories = new ArrayList<Integer>();
}
