// Stand-in for android.databinding.ViewDataBinding (the older data binding runtime, not served):
// the base of the older generation's bindings; the androidx stand-in's ViewDataBinding does the work
// (maps views, observes, rebinds), built with the old component type.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The drawable of the resource in the view's theme. */
    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }
}
