// Stand-in for android.databinding.DataBindingComponent (the older data binding generation's
// generated component, not served): the androidx stand-in's component under the old name, so the
// old bindings hand it on to the androidx runtime they extend.
package android.databinding;

public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
