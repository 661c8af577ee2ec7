/*
 * Holds the details shared by a tracked repair or support request for one product, and compares
 * items by value. Subclasses pass raw values to the constructor, which turns the category code
 * into a ProductData.ProductCategory once. Subclasses also decide when a ticket counts as created
 * and when the product is under repair. All fields are final, so an item does not change after it
 * is built.
 */
package com.samsung.android.voc.myproduct.common.repairservice;

import android.text.TextUtils;

import com.samsung.android.voc.myproduct.common.ProductData;

import java.util.Objects;

public abstract class BaseServiceTrackingItem {
	protected final long productId;
	protected final String modelName;
	protected final ProductData.ProductCategory productCategory;
	protected final long requestTime;
	protected final String serialNumber;
	protected final String pendingYn;
	protected final String membersTicketId;
	protected final String ticketId;

	protected BaseServiceTrackingItem(long productId, String modelName, String pendingYn, String productCategoryCode,
									  long requestTime, String serialNumber, String membersTicketId, String ticketId) {
		this.productId = productId;
		this.modelName = modelName;
		this.pendingYn = pendingYn;
		this.productCategory = ProductData.ProductCategory.getCategory(productCategoryCode);
		this.requestTime = requestTime;
		this.serialNumber = serialNumber;
		this.membersTicketId = membersTicketId;
		this.ticketId = ticketId;
	}

	public long getProductId() {
		return productId;
	}

	public String getModelName() {
		return modelName;
	}

	public ProductData.ProductCategory getProductCategory() {
		return productCategory;
	}

	public String getMembersTicketId() {
		return membersTicketId;
	}

	/**
	 * An empty or null ticket id is returned as the string "0", so callers always get a value. The
	 * subclass ticket checks read the raw field instead.
	 */
	public String getTicketId() {
		return TextUtils.isEmpty(ticketId) ? "0" : ticketId;
	}

	public abstract boolean isTicketIdCreated();

    public abstract boolean isUnderRepairing();

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means two different subclasses with equal fields are never
		// equal. It also keeps this method symmetric with the subclass override, which adds its
		// own field.
		if (o == null || getClass() != o.getClass()) return false;
		BaseServiceTrackingItem that = (BaseServiceTrackingItem) o;
		return productId == that.productId && requestTime == that.requestTime && Objects.equals(modelName, that.modelName) && Objects.equals(pendingYn, that.pendingYn) && Objects.equals(productCategory, that.productCategory) && Objects.equals(serialNumber, that.serialNumber) && Objects.equals(membersTicketId, that.membersTicketId) && Objects.equals(ticketId, that.ticketId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(productId, modelName, pendingYn, productCategory, requestTime, serialNumber, membersTicketId, ticketId);
	}

}
