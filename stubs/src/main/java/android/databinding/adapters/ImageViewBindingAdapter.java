// Stand-in for android.databinding.adapters.ImageViewBindingAdapter (the older data binding
// adapters, not served): the androidx stand-in's adapter under the old name.
package android.databinding.adapters;

public class ImageViewBindingAdapter extends androidx.databinding.adapters.ImageViewBindingAdapter {
}
