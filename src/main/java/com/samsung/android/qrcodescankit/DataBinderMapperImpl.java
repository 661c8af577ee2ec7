/*
 * Data binding mapper for one layout, qr_code_scan_view_layout. getDataBinder turns a resource
 * layout id into a local constant, checks the root view's tag against the expected string and
 * builds the generated binding. getLayoutId maps that tag back to the resource id,
 * convertBrIdToString names binding ids, and collectDependencies adds the base adapters mapper for
 * the library to consult.
 */
package com.samsung.android.qrcodescankit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.qrcodescankit.databinding.QrCodeScanViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because the lookup returns 0 for unknown ids, which the callers
     * read as not handled.
     */
    private static final int LAYOUT_QRCODESCANVIEWLAYOUT = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.samsung.android.qrcodescankit.R.layout.qr_code_scan_view_layout, LAYOUT_QRCODESCANVIEWLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.qr_code_scan_view_layout maps to 1 and enters the switch; any
        // other id maps to 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_QRCODESCANVIEWLAYOUT: {
                    // The tag must match exactly, so a view inflated from another layout variant
                    // is rejected instead of bound.
                    if (!"layout/qr_code_scan_view_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for qr_code_scan_view_layout is invalid. Received: " + tag);
                    }
                    return new QrCodeScanViewLayoutBindingImpl(component, view);
                }
            }
        }
        // Null tells the caller this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is always
        // present.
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
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returning the base adapters mapper lets the binding library consult it too.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray returns null for unregistered ids; only id 0 maps to a name, "_all".
        String id = InnerBrLookup.brNames.get(localId);
        return id;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or an unknown tag both yield 0, the same value getDataBinder treats as no
        // match.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            layoutIds.put("layout/qr_code_scan_view_layout_0", com.samsung.android.qrcodescankit.R.layout.qr_code_scan_view_layout);
        }
    }
}
