package com.samsung.android.qrcodescankit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.qrcodescankit.databinding.QrCodeScanViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Must be above zero: SparseIntArray.get returns 0 for unknown ids, and the callers treat 0 as
     * "not this module".
     */
    private static final int LAYOUT_QRCODESCANVIEWLAYOUT = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.samsung.android.qrcodescankit.R.layout.qr_code_scan_view_layout, LAYOUT_QRCODESCANVIEWLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layout ids that this module does not own fall through and return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Generated layouts carry a tag on their root, so a missing tag means the view was not
            // inflated from a bound layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_QRCODESCANVIEWLAYOUT: {
                    // The tag must name this layout with the "_0" suffix; any other value means
                    // the view does not match this binding.
                    if (!"layout/qr_code_scan_view_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for qr_code_scan_view_layout is invalid. Received: " + tag);
                    }
                    // Map the 17 bound views of the layout and build the binding from them
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null, QrCodeScanViewLayoutBindingImpl.viewsWithIds);
                    View view8 = (View) bindings[8];
                    ImageView image9 = (ImageView) bindings[9];
                    View view10 = (View) bindings[10];
                    FrameLayout frame7 = (FrameLayout) bindings[7];
                    ConstraintLayout root0 = (ConstraintLayout) bindings[0];
                    LottieAnimationView lottie5 = (LottieAnimationView) bindings[5];
                    ImageButton button6 = (ImageButton) bindings[6];
                    ImageButton button2 = (ImageButton) bindings[2];
                    ImageButton button3 = (ImageButton) bindings[3];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                    RelativeLayout layout14 = (RelativeLayout) bindings[14];
                    FrameLayout frame11 = (FrameLayout) bindings[11];
                    TextView text4 = (TextView) bindings[4];
                    ImageView image15 = (ImageView) bindings[15];
                    ImageView image16 = (ImageView) bindings[16];
                    ImageView image12 = (ImageView) bindings[12];
                    LottieAnimationView lottie13 = (LottieAnimationView) bindings[13];
                    QrCodeScanViewLayoutBindingImpl binding = new QrCodeScanViewLayoutBindingImpl(component, view, view8,
                            image9, view10, root0, lottie5, button6, button2, button3, layout1, layout14, frame11, text4,
                            image15, image16, image12, lottie13);
                    // -1L sets all 64 dirty bits, so the first pass rebinds every expression.
                    binding.dirtyFlags = -1L;
                    // Clears the layout tag from the root view once it has been matched.
                    binding.rootLayout.setTag(null);
                    // Links the root view back to this binding so it can be found from the view
                    // later.
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty or null array has no root view to read a tag from, so null is returned.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout here has several roots, so even a tagged match ends with null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the base adapters mapper so ids it owns can be resolved as well.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id not registered in brNames.
        String id = InnerBrLookup.brNames.get(localId);
        return id;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means "unknown layout", both for a null tag and for a tag not in the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // BR id 0 is registered as "_all", the only name this module knows.
            brNames.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            // The key must match the "_0" tag checked in getDataBinder.
            layoutIds.put("layout/qr_code_scan_view_layout_0", com.samsung.android.qrcodescankit.R.layout.qr_code_scan_view_layout);
        }
    }
}
