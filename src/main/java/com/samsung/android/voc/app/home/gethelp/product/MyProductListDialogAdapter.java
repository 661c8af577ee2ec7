/*
 * Feeds a RecyclerView in the product-picker dialog with the user's registered products and
 * handles taps on them. initProductList copies the view model's product list, arranged by
 * ProductDataManager, into productListData. It also records the current product's id, which
 * updateItem uses to tint the matching row. updateProductList later swaps in a whole new list.
 * Tapping a row either makes it the view model's current product and dismisses the dialog, or, for
 * a DUPLICATED product, asks the server to delete it and drops it from the list once the response
 * arrives. initProductList must run before any tap, because the click handler reads viewModel.
 */
package com.samsung.android.voc.app.home.gethelp.product;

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

import com.samsung.android.voc.app.home.gethelp.GetHelpProductViewModel;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProductListDialogAdapter extends RecyclerView.Adapter {
    private MyProductListDialogFragment dialog;
    /**
     * Holds ProductData items typed as Object; updateItem casts each entry back, so only
     * ProductData may be added.
     */
    ArrayList<Object> productListData;
    private GetHelpProductViewModel viewModel;
    /**
     * Id of the view model's current product at init time; stays -1 until initProductList finds
     * one, and neither updateProductList nor a tap changes it.
     */
    private long selectedProductId = -1;
    private Context context;

    MyProductListDialogAdapter(MyProductListDialogFragment dialog) {
        this.dialog = dialog;
        // Colors and the toast use the app-wide context from CommonData rather than the dialog's.
        this.context = CommonData.getInstance().getAppContext();
        productListData = new ArrayList<>();
    }

    /**
     * Caches the row's five child views, looked up once per inflated row by their report-module
     * ids.
     */
    public static class GetHelpProductItemViewHolder extends RecyclerView.ViewHolder {
        ImageView productIcon;
        TextView productCategory;
        TextView productModelName;
        ImageView statusErrorMark;
        ImageView productDefaultMark;

        GetHelpProductItemViewHolder(View view) {
            super(view);
            productIcon = view.findViewById(com.samsung.android.voc.report.R.id.product_icon);
            productCategory = view.findViewById(com.samsung.android.voc.report.R.id.product_category);
            productModelName = view.findViewById(com.samsung.android.voc.report.R.id.product_model_name);
            statusErrorMark = view.findViewById(com.samsung.android.voc.report.R.id.status_error_mark);
            productDefaultMark = view.findViewById(com.samsung.android.voc.report.R.id.default_device_mark);
        }

        public View getView() {
            return this.itemView;
        }
    }

    /**
     * Resets the list from the view model, so a null or empty LiveData value leaves it empty. Also
     * stores the view model, which the click handlers use later.
     */
    void initProductList(GetHelpProductViewModel getHelpProductViewModel) {
        this.viewModel = getHelpProductViewModel;

        productListData.clear();
        if (getHelpProductViewModel.getProductList().getValue() != null && !getHelpProductViewModel.getProductList().getValue().isEmpty()) {
            List<ProductData> list = ProductDataManager.getInstance().arrangeProductDataList(getHelpProductViewModel.getProductList().getValue());

            productListData.addAll(list);
        }
        // Selection is updated only when a current product exists; otherwise the previous
        // selectedProductId, or -1, stays.
        if (getHelpProductViewModel.getProduct().getValue() != null) {
            selectedProductId = getHelpProductViewModel.getProduct().getValue().getProductId();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a copy of the given one; highlighting still follows the
     * selectedProductId set by initProductList.
     */
    void updateProductList(List<ProductData> list) {
        productListData = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int productId) {
        // The parameter named productId is really the view type, which getItemViewType makes a
        // layout resource id, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(productId, parent, false);
        return new GetHelpProductItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        updateItem((GetHelpProductItemViewHolder) viewholder, position);
    }

    private void updateItem(GetHelpProductItemViewHolder viewHolder, int position) {
        final ProductData data = (ProductData) productListData.get(position);
        viewHolder.productIcon.setImageResource(data.getProductCategory().mIconRes);
        // Example: with selectedProductId 42, only the row whose product id is 42 gets the primary
        // color on icon and name. Every other row is reset to the common colors, which matters
        // because recycled holders keep the previous row's tint.
        if (data.getProductId() == selectedProductId) {
            viewHolder.productIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_primary));
            viewHolder.productModelName.setTextColor(ContextCompat.getColor(context, R.color.app_primary));
        } else {
            viewHolder.productIcon.setColorFilter(ContextCompat.getColor(context, com.samsung.android.voc.R.color.text_color_common_3));
            viewHolder.productModelName.setTextColor(ContextCompat.getColor(context, R.color.text_color_common_1));
        }

        viewHolder.productModelName.setText(data.getProductName());
        viewHolder.productCategory.setText(data.getProductCategory().mCategoryNameRes);
        // The warning mark covers both DUPLICATED and ERROR states, but only DUPLICATED rows are
        // blocked from selection below.
        viewHolder.statusErrorMark.setVisibility((
                        ProductData.ProductState.DUPLICATED.equals(data.getProductState()) || ProductData.ProductState.ERROR.equals(data.getProductState())
                ) ? View.VISIBLE : View.GONE);

        viewHolder.productDefaultMark.setVisibility(data.isDefaultProduct() ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind and captures this row's data, so a recycled view
        // never acts on its old item.
        viewHolder.getView().setOnClickListener(view -> {
            if (data.getProductState() != ProductData.ProductState.DUPLICATED) {
                // The second event code depends on whether the tapped product is the current
                // device.
                UsabilityLogger.eventLog("SPR1", data.isCurrentDevice() ? "EPR2" : "EPR3");

                viewModel.setCurrentProduct(data.getProductId());
                dialog.dismiss();
            } else {
                // A duplicated product can't be selected; it is deleted on the server instead
                SMToast.makeText(context, com.samsung.android.voc.R.string.product_register_duplicated_product, Toast.LENGTH_SHORT).show();
                // Response handler for the delete request; other request types are ignored, and
                // failures are only logged, leaving the row in place.
                final VocEngine.IListener listener = new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int i, VocEngine.RequestType requestType, int i1, List<Map<String, Object>> list) {
                        SCareLog.d("MyProductListDialogAdapter", "onServerResponse transactionId : " + i);
                        if (requestType == VocEngine.RequestType.DELETE_PRODUCT) {
                            // After a successful delete, product data is refreshed and the
                            // captured item is removed from whichever list the field holds at
                            // response time, then the whole list is redrawn.
                            ProductDataManager.getInstance().requestUpdateData();
                            productListData.remove(data);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onException(int i, VocEngine.RequestType requestType, int i1, int i2, String s) {
                        SCareLog.e("MyProductListDialogAdapter", "onException transactionId : " + i);
                    }

                    @Override
                    public void onDownloadProgress(int i, long l, long l1) {
                    }

                    @Override
                    public void onUploadProgress(int i, long l, long l1) {
                    }
                };

                // The request body carries only the duplicated product's id.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("productId", data.getProductId());
                ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.DELETE_PRODUCT, hashMap);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equivalent to size(); an empty list yields 0.
        return (!productListData.isEmpty()) ? productListData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every valid position uses the same item layout; -1 is returned only for negative
        // positions.
        if (position < 0) {
            return -1;
        } else {
            return com.samsung.android.voc.report.R.layout.myproduct_get_help_my_product_list_item;
        }
    }
}
