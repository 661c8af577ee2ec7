/*
 * Feeds a RecyclerView with either the single local device entry or the sorted list of registered
 * products, chosen by setMode. mData holds mixed objects, LocalProductItem or ProductData, and
 * getItemViewType maps each to its layout resource id, which doubles as the view type that
 * onCreateViewHolder inflates and onBindViewHolder dispatches on. Each bind attaches a click
 * listener that logs usage and then opens product detail or manual registration, or, for a
 * duplicated product, sends a delete request whose response triggers a data refresh. setMode and
 * initProductList both clear mData before refilling it and call notifyDataSetChanged.
 */
package com.samsung.android.voc.myproduct.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductState;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recyclerview adapter for list of registered products.
 */
public class MyProductsListAdapter extends RecyclerView.Adapter {
    /**
     * These layout ids also serve as view types, so onCreateViewHolder can inflate whatever type
     * it receives directly.
     */
    private static final int REGISTERED_ITEM_LAYOUT = R.layout.myproduct_list_item_registered;
    private static final int LOCAL_DEVICE_ITEM_LAYOUT = R.layout.myproduct_list_item_local;
    /**
     * The {@link AdapterMode#SIGNED} sets the full list of product data items.
     * The {@link AdapterMode#NOT_SIGNED} shows only the local device item.
     */
    public enum AdapterMode{
        SIGNED, NOT_SIGNED
    }
    private MyProductsListFragment mFragment;
    private Context mContext;
    /**
     * Holds LocalProductItem in NOT_SIGNED mode and ProductData in SIGNED mode; views are picked
     * by each item's runtime class.
     */
    private ArrayList<Object> mData;
    private AdapterMode mAdapterMode;

    public MyProductsListAdapter(MyProductsListFragment fragment) {
        mFragment = fragment;
        mContext = CommonData.getInstance().getAppContext();
        mData = new ArrayList<>();

        // The adapter starts with just the local device entry until the fragment sets the mode
        // from the account state.
        setMode(AdapterMode.NOT_SIGNED);
    }

    /**
     * Set Adapter Mode to change its behavior from full list of registered products to local device item mode
     * @param adapterMode SIGNED for signed-in mode, NOT_SIGNED for sign-out mode.
     */
    public void setMode(AdapterMode adapterMode){
        Log.debug("setMode. adapterMode - " + adapterMode);
        // Cleared first so items from the previous mode never linger; initProductList clears
        // again, which does no harm.
        mData.clear();
        mAdapterMode = adapterMode;
        if (mAdapterMode == AdapterMode.SIGNED) {
            // Shows the cached list at once, then asks the manager to refresh; when it notifies,
            // the fragment's data observer calls initProductList with the new list.
            initProductList(ProductDataManager.getInstance().getProductDataList());
            ProductDataManager.getInstance().requestUpdateData();
        } else if (mAdapterMode == AdapterMode.NOT_SIGNED) {
            mData.add(new LocalProductItem());
        } else {
            Log.error("invalid adapter mode - " + mAdapterMode);
        }
        notifyDataSetChanged();
    }

    public void initProductList(List<ProductData> productDataList) {
        Log.debug("initProductList");
        mData.clear();
        // A null or empty list leaves the adapter empty, with no local entry shown in its place;
        // otherwise the manager's ordering is used unchanged.
        if (productDataList != null && !productDataList.isEmpty()) {
            List<ProductData> sortedProdsuctList = ProductDataManager.getInstance().arrangeProductDataList(productDataList);
            mData.addAll(sortedProdsuctList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolderType = null;
        if (viewType == LOCAL_DEVICE_ITEM_LAYOUT) {
            viewHolderType = new LocalProductViewHolder(view);
        } else if (viewType == REGISTERED_ITEM_LAYOUT) {
            viewHolderType = new RegisteredProductViewHolder(view);
        }
        return viewHolderType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOCAL_DEVICE_ITEM_LAYOUT) {
            updateLocalDeviceItem((LocalProductViewHolder) holder, position);
        } else if (type == REGISTERED_ITEM_LAYOUT) {
            updateRegisteredItem((RegisteredProductViewHolder) holder, position);
        }
    }

    private void updateLocalDeviceItem(LocalProductViewHolder holder, int position) {
        // The cast relies on getItemViewType having classified this position as a
        // LocalProductItem.
        final LocalProductItem product = (LocalProductItem) mData.get(position);
        holder.mProductImage.setImageResource(product.getProductImageResId());
        holder.mProductName.setText(product.getProductName());
        // Passing an int to setText treats it as a string resource id.
        holder.mProductType.setText(product.getProductCategoryNameResId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPR1", "EPR2");
                Bundle bundle = new Bundle();
                // The local entry is not a registered product, so the manager's default product id
                // is sent to the detail screen instead.
                bundle.putLong("productId", ProductDataManager.getInstance().getDefaultProductId());
                LinkCenter.Companion.getInstance().performLink(mFragment.getActivity(), ActionLink.PRODUCT_DETAIL_ACTIVITY.toString(), bundle);
            }
        });
    }

    private void updateRegisteredItem(RegisteredProductViewHolder holder, int position) {
        final ProductData productData = (ProductData) mData.get(position);
        boolean isCurrentDevice = productData.isCurrentDevice();
        holder.mProductImage.setImageResource(productData.getProductCategory().mIconRes);
        holder.mProductName.setText(productData.getProductName());
        // The selected state lets the image drawable mark which registered product is the device
        // the app runs on.
        holder.mProductImage.setSelected(isCurrentDevice);
        holder.mProductType.setText(productData.getProductCategory().mCategoryNameRes);
        // Visibility is set in both branches because a recycled holder keeps the status mark from
        // whatever item it showed before.
        if (productData.getProductState() == ProductState.DUPLICATED) {
            holder.mProductStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mProductStatus.setVisibility(View.GONE);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event code differs by whether the tapped product is this device, matching
                // the code the local entry sends.
                UsabilityLogger.eventLog("SPR1", productData.isCurrentDevice() ? "EPR2" : "EPR3");
                Bundle bundle = new Bundle();
                bundle.putLong("productId", productData.getProductId());
                // The state is read again at click time, and it decides among three actions:
                // delete a duplicate, re-register an errored product, or open details.
                if (productData.getProductState() == ProductState.DUPLICATED) {
                    SMToast.makeText(mContext, R.string.product_register_duplicated_product, Toast.LENGTH_SHORT).show();
                    // Progress callbacks do nothing and errors are only logged; only a
                    // DELETE_PRODUCT response leads to a refresh.
                    VocEngine.IListener duplicatedCheckListener = new VocEngine.IListener() {
                        @Override
                        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {
                            // Not used
                        }

                        @Override
                        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {
                            // Not used
                        }

                        @Override
                        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int resquestResult, List<Map<String, Object>> list) {
                            Log.debug("onServerResponse transactionId : " + transactionId);
                            switch (requestType) {
                                case DELETE_PRODUCT:
                                    // Refetching makes the fragment's observer rebuild the list
                                    // without the deleted duplicate.
                                    ProductDataManager.getInstance().requestUpdateData();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onException(int transactionId, VocEngine.RequestType requestType, int resquestResult, int errorCode, String errorMessage) {
                            Log.error("onException transactionId : " + transactionId);
                        }
                    };
                    Map<String, Object> requestMap = new HashMap<>();
                    requestMap.put("productId", productData.getProductId());
                    // A duplicated product is deleted by its id on tap instead of being opened,
                    // after the toast tells the user why.
                    ApiManagerImpl.getInstance().request(duplicatedCheckListener, VocEngine.RequestType.DELETE_PRODUCT, requestMap);
                } else if (productData.getProductState() == ProductState.ERROR) {
                    // An errored product opens manual registration with the same productId bundle.
                    LinkCenter.Companion.getInstance().performLink(mFragment.getActivity(), ActionLink.MY_PRODUCT_REGISTER_MANUAL.toString(), bundle);
                } else {
                    LinkCenter.Companion.getInstance().performLink(mFragment.getActivity(), ActionLink.PRODUCT_DETAIL_ACTIVITY.toString(), bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of failing if the list is absent.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int result = -1;
        // Negative positions such as RecyclerView.NO_POSITION (-1) give -1 without touching the
        // list.
        if (position < 0) {
            return result;
        }
        // Items of any class other than the two below also give -1.
        Object item = mData.get(position);
        if (item instanceof ProductData) {
            result = REGISTERED_ITEM_LAYOUT;
        } else if (item instanceof LocalProductItem) {
            result = LOCAL_DEVICE_ITEM_LAYOUT;
            Log.debug("getItemViewType - LOCAL. pos - " + position);
        }
        return result;
    }
}
