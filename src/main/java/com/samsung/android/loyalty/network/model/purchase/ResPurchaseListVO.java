/*
 * Maps a purchase-list response into benefit list items for one of two screens. transform picks
 * the items by the requested view type and reads the four public fields, which must be filled
 * before it is called. Only the benefits tab uses totalCount, the pre-purchases and the sales
 * info; the my-benefits screen uses the purchases alone.
 */
package com.samsung.android.loyalty.network.model.purchase;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItemTransformable;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.common.Subheader;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemPaidServices;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemSalesInfo;
import com.samsung.android.voc.common.util.CommonData;

import java.util.ArrayList;
import java.util.List;

public class ResPurchaseListVO implements BenefitsItemTransformable {
    public int totalCount;
    public ResSalesInfo salesInfo;
    public List<ResPrePurchaseVO> prePurchases = new ArrayList<>();
    public List<ResPurchaseVO> purchases = new ArrayList<>();

    @Override
    public List<BenefitsItem> transform(BenefitsViewType fragmentType) {
        List<BenefitsItem> itemList = new ArrayList<>();
        switch (fragmentType) {
            case BENEFITS_TAB:
                // A zero total hides the whole section, sales info included, even when the lists
                // hold entries.
                if (totalCount != 0) {
                    itemList.add(new BenefitsItemPaidServices(prePurchases, purchases, totalCount,
                            BenefitsViewType.BENEFITS_TAB));

                    // Sales info is shown only when its seller text is present and not empty.
                    if (null != salesInfo && null != salesInfo.sellerInfoText && !salesInfo.sellerInfoText.equals(""))
                        itemList.add(new BenefitsItemSalesInfo(salesInfo));
                }
                break;
            case MY_BENEFITS:
                if (!purchases.isEmpty()) {
                    // The header string is a format pattern filled with the purchase count; with 3
                    // purchases its placeholder receives 3.
                    String subHeaderText = String.format(
                            CommonData.getInstance().getAppContext().getString(R.string.benefits_membership_paid_service),
                            purchases.size()
                    );
                    itemList.add(new Subheader(subHeaderText));
                    // Pre-purchases are left out by passing an empty list, and the count given is
                    // the purchases size rather than totalCount.
                    itemList.add(new BenefitsItemPaidServices(new ArrayList<ResPrePurchaseVO>(), purchases, purchases.size(), BenefitsViewType.MY_BENEFITS));
                }
                break;
            // Any other view type yields an empty list.
            default:
                break;
        }
        return itemList;
    }

}
