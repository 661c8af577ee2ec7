/*
 * Maps data-binding layout ids to binding objects for three layouts in this module, and returns
 * three other mappers through collectDependencies for the layouts it does not handle. The static
 * LAYOUT_IDS table turns a layout resource id into an internal type from 1 to 3, and getDataBinder
 * branches on that type. Within each type, the root view's tag string picks the concrete binding
 * class, so the portrait and landscape banners share one type. getLayoutId and convertBrIdToString
 * answer the reverse lookups, from a layout name and from a BR id, through shared lookup tables.
 */
package com.samsung.android.loyalty;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.ScrollObservableWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BenefitsBannerBinding;
import unnamed.BenefitsBannerLandBinding;
import unnamed.BrIdLookup;
import unnamed.LayoutLookup;
import unnamed.MysamsungWebviewFragmentBinding;
import unnamed.StringUtils;
import unnamed.WebviewFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * SparseIntArray.get returns 0 for a missing key, so 0 means "not handled here", which is why
	 * the types start at 1.
	 */
	public static final SparseIntArray LAYOUT_IDS;

	static {
		LAYOUT_IDS = new SparseIntArray(3);
		SparseIntArray sparseIntArray = LAYOUT_IDS;
		sparseIntArray.put(R.layout.benefits_banner, 1);
		sparseIntArray.put(R.layout.mysamsung_webview_fragment, 2);
		sparseIntArray.put(R.layout.webview_fragment, 3);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// Holds the base adapters mapper, then the rewards mapper, then the common mapper.
		ArrayList arrayList = new ArrayList(3);
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		arrayList.add(new com.samsung.android.rewards.DataBinderMapperImpl());
		arrayList.add(new com.samsung.android.voc.common.DataBinderMapperImpl());
		return arrayList;
	}

	@Override
	public final String convertBrIdToString(int i) {
		return (String) BrIdLookup.ID_TO_NAME.get(i);
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
		// A layout id outside the table gives 0, so control falls through to the final return
		// null.
		int layoutType = LAYOUT_IDS.get(i);
		if (layoutType > 0) {
			// With a known type, a null tag ends in the RuntimeException below, and a tag that
			// matches none of the expected strings raises IllegalArgumentException with the
			// received tag appended.
			Object tag = view.getTag();
			if (tag != null) {
				if (layoutType != 1) {
					if (layoutType != 2) {
						if (layoutType != 3) {
							return null;
						} else {
							if ("layout/webview_fragment_0".equals(tag)) {
								// mapBindings fills 5 slots. Slot 0 is the RelativeLayout root, 1
								// the bound view, 2 the web view, and 3 and 4 progress bars. The
								// constructor receives slot 4 before slot 3.
								Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, WebviewFragmentBinding.INCLUDES);
								View boundView = (View) bindings[1];
								SeslProgressBar firstProgressBar = (SeslProgressBar) bindings[4];
								SeslProgressBar secondProgressBar = (SeslProgressBar) bindings[3];
								ScrollObservableWebView webView = (ScrollObservableWebView) bindings[2];
								WebviewFragmentBinding webviewBinding = new WebviewFragmentBinding(dataBindingComponent, view, boundView, firstProgressBar, secondProgressBar, webView);
								// -1 sets every bit of the dirty flags, marking each bound
								// expression as needing evaluation.
								webviewBinding.mDirtyFlags = -1;
								((RelativeLayout) bindings[0]).setTag((Object) null);
								// The root's layout tag is cleared just above, before this binding
								// is attached to the root view.
								webviewBinding.setRootTag(view);
								webviewBinding.invalidateAll();
								return webviewBinding;
							}
							throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for webview_fragment is invalid. Received: "));
						}
					} else if ("layout/mysamsung_webview_fragment_0".equals(tag)) {
						// Follows the same steps with 4 slots: a ConstraintLayout root at 0, the
						// bound view at 1, the web view at 2 and a single progress bar at 3.
						Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, MysamsungWebviewFragmentBinding.INCLUDES);
						View boundView = (View) bindings[1];
						SeslProgressBar progressBar = (SeslProgressBar) bindings[3];
						ScrollObservableWebView webView = (ScrollObservableWebView) bindings[2];
						MysamsungWebviewFragmentBinding mySamsungBinding = new MysamsungWebviewFragmentBinding(dataBindingComponent, view, boundView, progressBar, webView);
						mySamsungBinding.mDirtyFlags = -1;
						((ConstraintLayout) bindings[0]).setTag((Object) null);
						mySamsungBinding.setRootTag(view);
						mySamsungBinding.invalidateAll();
						return mySamsungBinding;
					} else {
						throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for mysamsung_webview_fragment is invalid. Received: "));
					}
				} else if ("layout/benefits_banner_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, BenefitsBannerBinding.INCLUDES);
					RoundImageView roundImageView = (RoundImageView) bindings[1];
					TextView textView = (TextView) bindings[4];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
					TextView secondTextView = (TextView) bindings[3];
					BenefitsBannerBinding bannerBinding = new BenefitsBannerBinding(dataBindingComponent, view, 0);
					bannerBinding.mDirtyFlags = -1;
					((RelativeLayout) bindings[0]).setTag((Object) null);
					bannerBinding.setRootTag(view);
					bannerBinding.invalidateAll();
					return bannerBinding;
				} else if ("layout-land/benefits_banner_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, BenefitsBannerLandBinding.INCLUDES);
					RoundImageView roundImageView = (RoundImageView) bindings[1];
					TextView textView = (TextView) bindings[4];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
					TextView secondTextView = (TextView) bindings[3];
					BenefitsBannerLandBinding landBannerBinding = new BenefitsBannerLandBinding(dataBindingComponent, view, 0);
					landBannerBinding.mDirtyFlags = -1;
					((LinearLayout) bindings[0]).setTag((Object) null);
					landBannerBinding.setRootTag(view);
					landBannerBinding.invalidateAll();
					return landBannerBinding;
				} else {
					throw new IllegalArgumentException(StringUtils.withPrefix(tag, "The tag for benefits_banner is invalid. Received: "));
				}
			}
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}

	@Override
	public final int getLayoutId(String str) {
		Integer num;
		// A null name and a name missing from NAME_TO_ID both return 0, the same "unknown" value
		// used by LAYOUT_IDS.
		if (str == null || (num = (Integer) LayoutLookup.NAME_TO_ID.get(str)) == null) {
			return 0;
		}
		return num.intValue();
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
		// Returns null for a null or empty array, an unhandled layout id, or a first view that has
		// a tag. It throws only when a handled layout's first view has no tag.
		if (viewArr == null || viewArr.length == 0 || LAYOUT_IDS.get(i) <= 0 || viewArr[0].getTag() != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}
}
