/*
 * Shows a list of benefit items in a RecyclerView, where each item's class picks one of five row
 * layouts. getItemViewType maps an item's class to a number, onCreateViewHolder inflates the
 * layout and holder for that number, and onBindViewHolder hands the holder to the item itself,
 * which fills in the views. The adapter owns the item list, which changes only through clear() and
 * addAll(), and each of those redraws the whole list.
 */
package com.samsung.android.loyalty.ui.benefit.mybenefit;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.common.Subheader;
import com.samsung.android.loyalty.ui.benefit.common.SubheaderViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsCouponsViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsGotoTabViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemCoupons;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemGotoTab;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemPaidServices;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemSalesInfo;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsPaidServicesViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsSalesInfoViewHolder;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link BenefitsItem}.
 */
public class MyBenefitsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in every adapter callback; it starts empty, so getItemCount is
     * 0 before the first addAll.
     */
    private List<BenefitsItem> mItems = new ArrayList<>();

    /**
     * Passed to each item when binding; while it is null, rows are still created but never bound.
     */
    private Context mContext;

    public MyBenefitsRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside 0 to 4, such as the -1 that getItemViewType returns
        // for an item of an unknown class.
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        Log.debug("viewType=" + viewType);

        // view types match the values returned by getItemViewType()
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.benefits_coupons_item, parent, false);
                vh = new BenefitsCouponsViewHolder(itemView);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.benefits_paid_services_item, parent, false);
                vh = new BenefitsPaidServicesViewHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.subheader, parent, false);
                vh = new SubheaderViewHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.benefits_goto_tab_item, parent, false);
                vh = new BenefitsGotoTabViewHolder(itemView);
                break;
            case 4:
                itemView = inflater.inflate(R.layout.benefits_sales_info, parent, false);
                vh = new BenefitsSalesInfoViewHolder(itemView);
                break;
            default:
                Log.debug("Undefined viewType");
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Without a context the item cannot be displayed, so binding is skipped and the holder
        // keeps whatever it showed before.
        if (mContext == null) {
            return;
        }

        BenefitsItem item = mItems.get(position);

        // Binding is handed to the item, which gets the adapter, the holder and the context
        // bundled in one Parameters object and writes into the holder's views itself.
        item.display(new BenefitsItem.Parameters(this, holder, mContext));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1, after an error log, for an item of any class not checked below; the checks run
        // in this order and the first match wins.
        int viewType = -1;

        BenefitsItem item = mItems.get(position);

        if (item instanceof BenefitsItemCoupons) {
            viewType = 0;
        } else if (item instanceof BenefitsItemPaidServices) {
            viewType = 1;
        } else if (item instanceof Subheader) {
            viewType = 2;
        } else if (item instanceof BenefitsItemGotoTab) {
            viewType = 3;
        } else if (item instanceof BenefitsItemSalesInfo) {
            viewType = 4;
        } else {
            Log.error("Unexpected item=" + item);
        }

        return viewType;
    }

    /**
     * Empties the list and redraws, so the next addAll starts from nothing.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the given items and then one go-to-tab entry for the my-benefits view, so that entry
     * comes last; calling addAll again without clear() adds another one after the new items. For
     * example, passing two items gives three rows: both items, then the go-to-tab row.
     */
    public void addAll(List<BenefitsItem> items) {
        mItems.addAll(items);
        mItems.add(new BenefitsItemGotoTab(BenefitsViewType.MY_BENEFITS));
        notifyDataSetChanged();
    }
}
