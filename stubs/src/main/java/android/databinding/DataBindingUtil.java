// Stand-in for android.databinding.DataBindingUtil (the older data binding runtime, not served):
// hands on to the androidx stand-in's DataBindingUtil, whose mapper binds the older generation's
// layouts by their root tags too.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every method hands on to androidx.databinding.DataBindingUtil, so both runtimes here share one
 * mapper and one default component, whereas the library's older DataBindingUtil keeps its own
 * static mapper and component.
 */
public class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return (DataBindingComponent) androidx.databinding.DataBindingUtil.getDefaultComponent();
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return androidx.databinding.DataBindingUtil.bind(root);
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        return androidx.databinding.DataBindingUtil.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return androidx.databinding.DataBindingUtil.setContentView(activity, layoutId);
    }
}
