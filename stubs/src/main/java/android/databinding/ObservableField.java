// Stand-in for android.databinding.ObservableField (the older data binding runtime, not served):
// the androidx stand-in's ObservableField under the old name.
package android.databinding;

public class ObservableField<T> extends androidx.databinding.ObservableField<T> implements Observable {
    public ObservableField(T value) {
        super(value);
    }

    public ObservableField() {
    }
}
