// Stand-in for android.databinding.adapters.TextViewBindingAdapter (the older data binding
// adapters, not served): the androidx stand-in's adapter under the old name.
package android.databinding.adapters;

public class TextViewBindingAdapter extends androidx.databinding.adapters.TextViewBindingAdapter {
}
