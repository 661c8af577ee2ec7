/*
 * Builds the request for an FAQ list and turns the JSON reply into a FAQResult. createWithTag
 * wraps one instance in a Single, so no request is made until something subscribes. The overrides
 * supply the parameter map, the request type and the parsing step. Parsing uses a Gson instance
 * fitted with the FAQResult and Item adapter factories.
 */
package com.samsung.android.voc.diagnosis.faq;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import io.reactivex.Single;

import java.util.Map;

public class FAQLoadingCallable extends VocEngineAdapterCallable<FAQResult> {

	private final String contentsTag;

	private FAQLoadingCallable(String contentsTag) {
		// The Gson has to exist before the superclass is built, so it comes from a static factory,
		// not from an instance field.
		super(createGson());
		this.contentsTag = contentsTag;
	}

	private static Gson createGson() {
		return new GsonBuilder()
				.registerTypeAdapterFactory(FAQResult.TypeAdapterFactory.create())
				.registerTypeAdapterFactory(FAQResult.Item.TypeAdapterFactory.create()).create();
	}

	public static Single<FAQResult> createWithTag(String contentsTag) {
		return Single.fromCallable(new FAQLoadingCallable(contentsTag).create());
	}

	@Override
	protected Map<String, Object> getParamMap() {
		ArrayMap<String, Object> map = new ArrayMap<>();

		ProductData product = ProductDataManager.getInstance().getDefaultProduct();

		// Without a default product the category key is left out entirely; valueOf requires the
		// stored category name to match a ProductCategory constant exactly.
		if (product != null)
			map.put("productCategory", ProductCategory.valueOf(product.getCategoryName()).name());

		map.put("contentsTag", contentsTag);
		map.put("n", 100);

		// The beta flag is only ever sent as true; on other builds the key is absent rather than
		// false.
		if (DeviceInfo.isBetaBinary())
			map.put("isBeta", true);

		return map;
	}

	@Override
	protected VocEngine.RequestType getRequestType() {
		return VocEngine.RequestType.GET_SUPPORT_FAQ_LIST;
	}

	@Override
	protected FAQResult returnValue(String s) {
		return getGson().fromJson(s, FAQResult.class);
	}
}
