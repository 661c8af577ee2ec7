/*
 * Shows the user's registered products in a dialog list and lets them pick one as the current
 * product of the get-help view model. initProductList fills the list from the view model's product
 * list, ordered by ProductDataManager, and records the selected product id. Binding then tints the
 * selected row and shows the error and default marks. Tapping a row either selects that product
 * and dismisses the dialog or, for a duplicated product, asks the server to delete it and drops
 * the row once the delete response arrives.
 */
package com.samsung.android.voc.home.gethelp.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.home.gethelp.GetHelpProductViewModel;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter class for product list
 */
public class MyProductListDialogAdapter extends RecyclerView.Adapter {

    /**
     * Source of the product list and the current product. It is set by initProductList, which must
     * run before any row is clicked because the click handler calls it.
     */
    private GetHelpProductViewModel viewModel;

    /**
     * Application context taken from CommonData, used to resolve colors and to show toasts.
     */
    private Context context;

    /**
     * Selected Product's product Id
     */
    private long selectedProductId = -1;


    /**
     * Product data list
     */
    ArrayList<Object> productListData;

    /**
     * Dismissed once a product has been chosen.
     */
    private MyProductListDialogFragment dialog;

    MyProductListDialogAdapter(MyProductListDialogFragment dialog) {
        this.dialog = dialog;
        context = CommonData.getInstance().getAppContext();
        this.productListData = new ArrayList<Object>();
    }

    /**
     * Set product data list at first time
     *
     * @param viewModel
     */
    void initProductList(GetHelpProductViewModel viewModel) {
        this.viewModel = viewModel;
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        productListData.clear();

        // A null or empty product list leaves the adapter with zero rows.
        if (null != viewModel.getProductList().getValue()
                && !viewModel.getProductList().getValue().isEmpty()) {

            List<ProductData> arrangedProductData =
                    ProductDataManager.getInstance().arrangeProductDataList(
                            viewModel.getProductList().getValue());

            productListData.addAll(arrangedProductData);
        }

        // Without a current product, selectedProductId keeps its earlier value, which is -1 until
        // one is set, so no row matches unless a product id equals -1.
        if(null != viewModel.getProduct().getValue()) {
            selectedProductId = viewModel.getProduct().getValue().getProductId();
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View item = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new GetHelpProductItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetHelpProductItemViewHolder productViewHolder = (GetHelpProductItemViewHolder) holder;
        updateItem(productViewHolder, position);
    }

    /**
     * Update Item and its data
     *
     * @param holder
     * @param position
     */
    private void updateItem(final GetHelpProductItemViewHolder holder, int position) {
        // Items are stored as Object, but every entry added by initProductList is a ProductData.
        final ProductData data = (ProductData) productListData.get(position);

        // Icon
        holder.productIcon.setImageResource(data.getProductCategory().mIconRes);
        // The selected product draws its icon and name in the primary app color, and all other
        // rows use the common text colors.
        if (data.getProductId() == selectedProductId) {
            holder.productIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_primary));
            holder.productModelName.setTextColor(ContextCompat.getColor(context,
                    R.color.app_primary));
        } else {
            holder.productIcon.setColorFilter(ContextCompat.getColor(context,
                    R.color.text_color_common_3));
            holder.productModelName.setTextColor(ContextCompat.getColor(context,
                    com.samsung.android.rewards.R.color.text_color_common_1));
        }

        holder.productModelName.setText(data.getProductName());
        holder.productCategory.setText(data.getProductCategory().mCategoryNameRes);

        // Alert Sign
        if (ProductData.ProductState.DUPLICATED.equals(data.getProductState())
                || ProductData.ProductState.ERROR.equals(data.getProductState())) {
            // Both DUPLICATED and ERROR products show the error mark, but only DUPLICATED blocks
            // selection in the click handler below.
            holder.statusErrorMark.setVisibility(View.VISIBLE);
        } else {
            holder.statusErrorMark.setVisibility(View.GONE);
        }

        // Default Sign
        if (data.isDefaultProduct()) {
            holder.productDefaultMark.setVisibility(View.VISIBLE);
        } else {
            holder.productDefaultMark.setVisibility(View.GONE);
        }

        // Click Listener
        holder.getView().setOnClickListener(v -> {
            // Any state other than DUPLICATED, including ERROR, selects the product. The logged
            // event code differs for the current device and for another device.
            if (data.getProductState() != ProductData.ProductState.DUPLICATED) {
                UsabilityLogger.eventLog("SPR1",
                        data.isCurrentDevice() ? "EPR2" : "EPR3");

                // Set product and remove dialog
                viewModel.setCurrentProduct(data.getProductId());
                // The selection is handed to the view model before the dialog closes.
                dialog.dismiss();

            } else {
                // A duplicated product cannot be selected, so the user is told that registration
                // failed and a delete request is sent for it.
                Toast.makeText(context, R.string.product_registration_failed,
                        Toast.LENGTH_SHORT).show();

                VocEngine.IListener listener = new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int i,
                                                 VocEngine.RequestType requestType, int statusCode,
                                                 List<Map<String, Object>> list) {
                        MLog.debug("onServerResponse transactionId : " + i);
                        // Any DELETE_PRODUCT response, whatever its statusCode, asks
                        // ProductDataManager to refresh and removes this row from the local list
                        // by equality.
                        if (requestType == VocEngine.RequestType.DELETE_PRODUCT) {
                            // Request product data from server to update
                            ProductDataManager.getInstance().requestUpdateData();
                            productListData.remove(data);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onException(int i,
                                            VocEngine.RequestType requestType,
                                            int errorCode, int error, String message) {
                        // Failures are only logged, so the duplicated row stays in the list.
                        MLog.error("onException transactionId : " + i);
                    }

                    @Override
                    public void onDownloadProgress(int i, long l, long l1) {
                    }

                    @Override
                    public void onUploadProgress(int i, long l, long l1) {
                    }
                };

                Map<String, Object> param = new HashMap<>();
                // The server identifies the product to delete by its productId.
                param.put("productId", data.getProductId());

                ApiManager.getInstance()
                        .request(listener, VocEngine.RequestType.DELETE_PRODUCT, param);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productListData.isEmpty() ? 0 : productListData.size();
    }

    /**
     * Holds the views of one product row, looked up once when the row layout is inflated.
     */
    public static class GetHelpProductItemViewHolder extends RecyclerView.ViewHolder {
        ImageView productIcon;
        TextView productCategory;
        TextView productModelName;
        ImageView statusErrorMark;
        ImageView productDefaultMark;

        GetHelpProductItemViewHolder(View itemView) {
            super(itemView);

            productIcon = itemView.findViewById(R.id.item_product_icon);
            productCategory = itemView.findViewById(R.id.item_product_category);
            productModelName = itemView.findViewById(R.id.item_product_model_name);
            statusErrorMark = itemView.findViewById(R.id.item_product_status_error);
            productDefaultMark = itemView.findViewById(R.id.item_product_default_mark);
        }

        /**
         * Root view of the row, used to attach the click listener.
         */
        public View getView() {
            return itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Negative positions get -1. Every real position uses the single product item layout,
        // whose resource id also serves as the view type.
        if (position < 0) {
            return -1;
        }
        return R.layout.fragment_get_help_product_item;
    }
}
