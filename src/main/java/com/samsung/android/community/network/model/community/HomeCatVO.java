/*
 * Holds a category entry's ids, flag values, integer created and updated values, and admin member
 * ids. The fields have package access and there are no setters or constructor, so code outside
 * this package can only read them.
 */
package com.samsung.android.community.network.model.community;

public class HomeCatVO {
	int categoryId;
	int countryId;
	int bestPostFlag;
	int noticeFlag;
	int created;
	int updated;
	int createAdminMemberId;
	int updatedAdminMemberId;
	
	public int getCategoryId() {
		return categoryId;
	}
	public int getCountryId() {
		return countryId;
	}
	public int getBestPostFlag() {
		return bestPostFlag;
	}
	public int getNoticeFlag() {
		return noticeFlag;
	}
	public int getCreated() {
		return created;
	}
	public int getUpdated() {
		return updated;
	}
	public int getCreateAdminMemberId() {
		return createAdminMemberId;
	}
	public int getUpdatedAdminMemberId() {
		return updatedAdminMemberId;
	}
}
