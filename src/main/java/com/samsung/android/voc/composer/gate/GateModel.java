/*
 * Holds the observable state behind the gate screens. The constructor reads the open type,
 * suggestion flag, beta flag and product id from the argument bundle, then starts two loads: the
 * product list from the shared ProductDataManager and an FAQ search through ApiManager. Each load
 * clears its own loading flag when it ends and calls notifyObservers, so observers should check
 * isLoading() before reading getProductList or getFaqList. close() detaches the product observer
 * and discards pending FAQ requests. saveState and restoreState keep only the suggestion and beta
 * flags.
 */
package com.samsung.android.voc.composer.gate;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.composer.constant.ComposerDataConst;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class GateModel extends Observable {
	private boolean mbShowSuggestion = true; //< Flag indicating whether to show or hide the suggestion item
	private int miCurSelCategoryType = -1;
	private ComposerFragmentOpenType miCurSelComposerOpenType = ComposerFragmentOpenType.GATE_ASK;
	private ComposerFragmentOpenType miInitComposerOpenType = ComposerFragmentOpenType.NONE;
	private boolean mbCheckLogAttachAtThisTimeOnly = false;
	private boolean isBeta = false;
	private long productId = -1;

	private boolean isProductLoading = false;
	private boolean isFaqLoading = false;
	private List<ProductData> mProductList;
	private ArrayList<FaqItem> mFaqList;
	private int mTotalFaqCount = 0;
	private Observer mProductObserver;

	/**
	 * A null bundle returns at once, so no observer is registered and neither load starts;
	 * isLoading then stays false and both lists stay empty.
	 */
	GateModel(Bundle bundle, boolean isAlone) {
		if(bundle == null) return;
		
		if (bundle.containsKey(BundleKey.COMPOSER_OPEN_TYPE.toString())) {
			// The stored int is an index into ComposerFragmentOpenType.values(); an out-of-range
			// value throws ArrayIndexOutOfBoundsException.
			miInitComposerOpenType = ComposerFragmentOpenType.values()[bundle
					.getInt(BundleKey.COMPOSER_OPEN_TYPE.toString())];
		}
		if(bundle.containsKey(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
			mbShowSuggestion = bundle.getBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString());
		}
		if (bundle.containsKey("subType")) {
			// Beta only when subType equals OSBETA's ordinal 3; OSBETA_APP (4) and APPBETA (2)
			// leave it false. A non-Integer value fails the cast.
			isBeta = (int) bundle.get("subType") == ComposerDataConst.SubType.OSBETA.ordinal();
		}

		if (bundle.containsKey("productId")) {
			productId = bundle.getLong("productId", -1);
			Log.info("productId: " + productId);
		}

		// A Bundle argument whose notifyType is not 1 (a missing key reads as -1) counts as a
		// failed load: loading ends, but observers are not notified. Any other argument, null
		// included, refreshes the cached list and notifies.
		mProductObserver = (o, arg) -> {
			Log.debug("mProductObserver update");
			isProductLoading = false;
			if (arg instanceof Bundle && ((Bundle) arg).getInt("notifyType", -1) != 1) {
				Log.error("response is not a list");
				return;
			}
			getProductList();
			setChanged();
			notifyObservers();
		};

		ProductDataManager.getInstance().addObserver(mProductObserver);
		// getProductList also caches any list the manager already holds; a refresh is requested
		// only when the filtered result is empty, which can happen even with a cached list, for
		// example in KR with only non-mobile products.
		if(getProductList().size() == 0) {
			Log.error("request product list");
			ProductDataManager.getInstance().requestUpdateData();
			isProductLoading = true;
		}

		// When isAlone is false the search is limited to page 1 with 5 items; otherwise no paging
		// parameters are sent.
		requestFaqList(isAlone);
	}

	public void close() {
		ProductDataManager.getInstance().deleteObserver(mProductObserver);
		ApiManager.getInstance().discardAllRequestsFrom(mListener);
	}
	
	/**
	 * Selection state, product id and loaded lists are not saved; they come back from the bundle
	 * and the new loads after recreation.
	 */
	void saveState(final Bundle outState) {
		Bundle state = new Bundle();
		state.putBoolean("GATEMODEL_showsuggestion", mbShowSuggestion);
		state.putBoolean("GATEMODEL_osbeta", isBeta);
		outState.putBundle("GATEMODEL", state);
	}

	void restoreState(final Bundle savedInstanceState) {
		if(null == savedInstanceState || !savedInstanceState.containsKey("GATEMODEL"))
			return;
		Bundle bundle = savedInstanceState.getBundle("GATEMODEL");
		// A missing key keeps the current value as the default.
		mbShowSuggestion = bundle.getBoolean("GATEMODEL_showsuggestion", mbShowSuggestion);
		isBeta = bundle.getBoolean("GATEMODEL_osbeta", isBeta);
	}
	
	boolean isBetaMode() {
		return isBeta;
	}

	/**
	 * Falls back to a new empty list when the configuration data or its category list is absent,
	 * so callers never receive null.
	 */
	List<CareCategory> getNormalCategoryList() {
		ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
		if(configurationData != null) {
			if(null != configurationData.getCareCategoryList()) {
				return configurationData.getCareCategoryList();
			}
		}
		return new ArrayList<CareCategory>();
	}
	
	boolean isShowSuggestion() {
		return mbShowSuggestion;
	}
	
	void setCurSelCategoryType(int selectedType) {
		miCurSelCategoryType = selectedType;
	}
	
	int getCurSelCategoryType() {
		return miCurSelCategoryType;
	}
	
	void setCurSelComposerOpenType(ComposerFragmentOpenType selectedType) {
		miCurSelComposerOpenType = selectedType;
	}
	
	ComposerFragmentOpenType getCurSelComposerOpenType() {
		return miCurSelComposerOpenType;
	}
	
	ComposerFragmentOpenType getInitComposerOpenType() {
		return miInitComposerOpenType;
	}

	void setCheckLogAttachAtThisTimeOnly(boolean checkAtThisTimeOnly) {
		mbCheckLogAttachAtThisTimeOnly = checkAtThisTimeOnly;
	}

	boolean getCheckLogAttachAtThisTimeOnly() {
		return mbCheckLogAttachAtThisTimeOnly;
	}

	long getProductId() {
		return productId;
	}

	void setProductId(long productId) {
		this.productId = productId;
	}

	/**
	 * Searches the cached unfiltered list linearly; returns null when productId is -1, nothing is
	 * cached yet, or no product matches.
	 */
	ProductData getCurrentProductData() {
		if(productId != -1 && mProductList != null) {
			for(ProductData product : mProductList) {
				if(product.getProductId() == productId) return product;
			}
		}
		return null;
	}

	ArrayList<ProductListItem> getProductList() {
		ArrayList<ProductListItem> products = new ArrayList<>();

		List<ProductData> productList = ProductDataManager.getInstance().getProductDataList();
		productList = ProductDataManager.getInstance().arrangeProductDataList(productList);
		// An empty result from the manager keeps the previously cached list instead of clearing
		// it.
		if(!productList.isEmpty()) {
			mProductList = productList;
		}

		// No product list has been received yet
		if (mProductList == null) return products;

		// Country code "KR" restricts the list to mobile devices below.
		boolean isKor = TextUtils.equals(((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getCountryCode(), "KR");

		// Both filters can apply at once: in KR beta mode only a mobile product that is the
		// current device survives.
		for (ProductData i : mProductList) {
			if (isKor && !i.getProductCategory().isMobileDevice()) continue;
			if (isBetaMode() && !i.isCurrentDevice()) continue;
			products.add(new ProductListItem(i));
		}

		return products;
	}

	/**
	 * Receives the FAQ search result. Only the first map of the response is read; its faqCnt must
	 * be a present Integer, or unboxing throws.
	 */
	private VocEngine.IListener mListener = new VocEngine.IListener() {
		@Override
		public void onServerResponse(int i, VocEngine.RequestType requestType, int i1, List<Map<String, Object>> list) {
			// A null or empty response leaves the previous list and count in place but still ends
			// loading and notifies observers.
			if (list != null && list.size() > 0) {
				Map<String, Object> data = list.get(0);
				mTotalFaqCount = (Integer) data.get("faqCnt");
				mFaqList = new ArrayList<>();
				List<Map> result = (List<Map>) data.get("faqList");
				Log.info("total: " + mTotalFaqCount + ", result: " + (result != null ? result.size() : 0));
				if (result != null) {
					for (Map item : result) {
						// Each faqList entry must carry an Integer faqId and a String title.
						int id = (Integer) item.get("faqId");
						String title = (String) item.get("title");
						mFaqList.add(new FaqItem(id, title));
					}
				}
			}
			isFaqLoading = false;
			setChanged();
			notifyObservers();
		}

		@Override
		public void onUploadProgress(int i, long l, long l1) {

		}

		@Override
		public void onDownloadProgress(int i, long l, long l1) {

		}

		@Override
		public void onException(int i, VocEngine.RequestType requestType, int i1, int i2, String s) {
			// After an error loading ends and observers are notified with unchanged lists, so they
			// see the same data as for an empty response.
			Log.error(i2 + ":" + s);
			isFaqLoading = false;
			setChanged();
			notifyObservers();
		}
	};

	private void requestFaqList(final boolean isAlone) {
		// Set before the request so isLoading() stays true until onServerResponse or onException
		// clears it.
		isFaqLoading = true;
		Map<String, Object> query = new HashMap<>();
		query.put("contentsTag", "FEEDBACK");
		if (!isAlone) {
			query.put("p", "1");
			query.put("n", "5");
		}
		ApiManager.getInstance().request(mListener, VocEngine.RequestType.SEARCH_FAQ, query);
	}

	/**
	 * True while either load is pending; each call is logged.
	 */
	public boolean isLoading() {
		Log.error("product:" + isProductLoading + " faq:" + isFaqLoading);
		return isProductLoading || isFaqLoading;
	}

	/**
	 * Lazily creates an empty list so callers never get null; a later response replaces it with a
	 * new instance.
	 */
	ArrayList<FaqItem> getFaqList() {
		if(mFaqList == null) mFaqList = new ArrayList<>();
		return mFaqList;
	}

	int getTotalFaqCount() {
		return mTotalFaqCount;
	}

	/**
	 * One FAQ entry taken from a faqList map in the search response.
	 */
	static class FaqItem {
		int id;
		String title;

		FaqItem(int id, String title) {
			this.id = id;
			this.title = title;
		}
	}

	/**
	 * Wraps a product's id and model name; toString returns the name, so anything rendering items
	 * through toString shows the model name.
	 */
	static class ProductListItem {
		private long mId;
		private String mName;

		ProductListItem(ProductData productData) {
			mId = productData.getProductId();
			mName = productData.getModelName();
		}

		@Override
		public String toString() {
			return mName;
		}

		public long getId() {
			return mId;
		}
	}
}
