/*
 * RecyclerView adapter for the product edit list. It maps item classes to view types, inflates a
 * dimmed read-only row, a header or an editable row, and lets each item draw itself. For editable
 * rows it attaches a text watcher that writes the typed name into the shared product data and
 * toggles the Done button. The fragment fills it through clear, addAll and setProductData.
 */
package com.samsung.android.voc.myproduct.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.TextLimitWatcher;
import com.samsung.android.voc.myproduct.detail.ProductDetailCommonHeaderViewHolder;
import com.samsung.android.voc.myproduct.detail.ProductDetailCommonViewHolder;
import com.samsung.android.voc.myproduct.detail.ProductDetailData;
import com.samsung.android.voc.myproduct.detail.ProductDetailItem;
import com.samsung.android.voc.myproduct.detail.ProductDetailItemCommon;
import com.samsung.android.voc.myproduct.detail.ProductDetailItemCommonHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductEditRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductDetailItem> mItems = new ArrayList<>();
    private Context mContext;
    private Button mDoneButton;
    private ProductDetailData mProductData;
    /**
     * One watcher per holder, so a recycled holder drops its previous watcher instead of stacking
     * a new one on top.
     */
    private final Map<RecyclerView.ViewHolder, TextLimitWatcher> mEditWatchers = new HashMap<>();

    public ProductEditRecyclerViewAdapter(Context context, Button doneButton) {
        mContext = context;
        mDoneButton = doneButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        switch (viewType) {
            // Read-only rows are drawn at 45% opacity to set them apart from the editable name
            // row.
            case 0: // common item
                view = inflater.inflate(R.layout.product_detail_common_item, viewGroup, false);
                viewHolder = new ProductDetailCommonViewHolder(view);
                ((ProductDetailCommonViewHolder) viewHolder).nameText.setAlpha(0.45f);
                ((ProductDetailCommonViewHolder) viewHolder).contentText.setAlpha(0.45f);
                ((ProductDetailCommonViewHolder) viewHolder).divider.setAlpha(0.45f);
                break;
            case 1: // common header
                view = inflater.inflate(R.layout.product_subheader, viewGroup, false);
                viewHolder = new ProductDetailCommonHeaderViewHolder(view);
                break;
            case 4: // editable item
                view = inflater.inflate(2130968999, viewGroup, false);
                viewHolder = new ProductEditCommonViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailItem item = mItems.get(position);
        // The item fills the views before the new watcher is attached, so on a first bind the
        // initial text does not enable Done.
        item.display(this, viewHolder, position, mContext);

        if (viewHolder instanceof ProductEditCommonViewHolder) {
            TextLimitWatcher oldWatcher = mEditWatchers.get(viewHolder);
            if (oldWatcher != null) {
                ((ProductEditCommonViewHolder) viewHolder).contentText.removeTextChangedListener(oldWatcher);
            }
            // Besides the length limit handled by TextLimitWatcher, each change stores the text as
            // the device user name and enables Done only for non-empty text, e.g. clearing the
            // field disables it.
            TextLimitWatcher watcher = new TextLimitWatcher(mContext, 2131623948, ((ProductEditCommonViewHolder) viewHolder).contentText) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);

                    String str = s.toString();
                    Log.d("onTextChanged", str);
                    mDoneButton.setEnabled(!str.isEmpty());
                    // This relies on setProductData having been called before the user types; the
                    // fragment does that right after addAll.
                    mProductData.deviceUserName = str;

                }
            };
            ((ProductEditCommonViewHolder) viewHolder).contentText.addTextChangedListener(watcher);
            mEditWatchers.put(viewHolder, watcher);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        ProductDetailItem item = mItems.get(position);

        // Type codes match the cases in onCreateViewHolder: 0 read-only row, 1 header, 4 editable
        // row, and -1 for any other item class.
        return item instanceof ProductDetailItemCommon ? 0 :
                item instanceof ProductDetailItemCommonHeader ? 1 :
                        item instanceof ProductEditItemCommon ? 4 : -1;
    }

    /**
     * Both list changes refresh the whole list rather than signalling ranges.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<ProductDetailItem> transformedResponse) {
        mItems.addAll(transformedResponse);
        notifyDataSetChanged();

    }

    public void setProductData(ProductDetailData productData) {
        mProductData = productData;
    }
}
