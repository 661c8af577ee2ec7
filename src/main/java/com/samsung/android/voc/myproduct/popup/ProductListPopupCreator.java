/*
 * Builds a dropdown-style popup that lists the registered products, with an optional button that
 * leads to product registration. The one static method inflates the layout and fills a
 * RecyclerView with a ProductPopupListAdapter over the product manager's current list. It then
 * sizes the window for tablet or phone and wires the add button, while row taps go straight to the
 * supplied listener. The popup is returned unshown, so the caller decides where to show it.
 */
package com.samsung.android.voc.myproduct.popup;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;

public class ProductListPopupCreator {
    /**
     * Returns null when the activity is missing, finishing or destroyed, so callers must check
     * before showing it; isSupport only decides whether the add-product button appears.
     */
    public static PopupWindow createProductListPopup(Activity activity, View parentView, IProductChangeListener listener, boolean isSupport) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.myproduct_view_support_product_spinner_layout, null, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.productListRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        // The adapter copies the list at this moment, so products registered later appear only in
        // a newly created popup.
        ProductPopupListAdapter adapter = new ProductPopupListAdapter(ProductDataManager.getInstance().getProductDataList(), listener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.addMoreProductButton).setVisibility(isSupport ? View.VISIBLE : View.GONE);

        Point size = new Point();
        Display display = ((WindowManager) (activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        display.getSize(size);

        PopupWindow popupWindow;

        if (SecUtilityWrapper.isTabletDevice()) {
            popupWindow = new PopupWindow(rootView, WRAP_CONTENT, WRAP_CONTENT);
        } else {
            // On phones the popup is the anchor view's width less 48dp; for example, a 1080 px
            // wide anchor at 3x density gives 1080 - 144 = 936 px.
            popupWindow = new PopupWindow(rootView, parentView.getWidth() - DeviceUtil.dp2px(activity.getApplicationContext(), 48), WRAP_CONTENT);
        }

        // Being outside-touchable and focusable with a background set, the window closes on an
        // outside tap or the back key; the transparent drawable lets the layout draw its own
        // background.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);

        // Anonymous classes can capture only effectively final locals, hence this copy.
        final PopupWindow finalPopupWindow = popupWindow;

        rootView.findViewById(R.id.addMoreProductButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below the product limit the popup closes before registration opens; at the limit
                // it stays open and only a toast is shown.
                if (!ProductDataManager.getInstance().isMaxProductsReached()) {
                    finalPopupWindow.dismiss();
                    LinkCenter.Companion.getInstance().performLink(activity, ActionLink.MY_PRODUCT_REGISTER.toString(), null);
                } else {
                    SMToast.makeText(activity, R.string.product_exceeded_max_of_registration, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return popupWindow;
    }
}
