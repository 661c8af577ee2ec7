/*
 * Request carrying paging values and a category id list for a comment list query.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class MyCommentListRequestVO {
	public int countPerPage;
	public int page;
	public ArrayList<Integer> categories = new ArrayList<Integer>();

	public MyCommentListRequestVO( int countPerPage, int page, ArrayList<Integer> categories ) {
		this.countPerPage = countPerPage;
		this.page = page;
		// The passed list replaces the default empty one by reference, so null stays null and
		// later changes by the caller show here.
		this.categories = categories;
	}
}
