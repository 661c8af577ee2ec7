// Stand-in for android.databinding.adapters.CompoundButtonBindingAdapter (the older data binding
// adapters, not served): the androidx stand-in's adapter under the old name.
package android.databinding.adapters;

public class CompoundButtonBindingAdapter extends androidx.databinding.adapters.CompoundButtonBindingAdapter {
}
