// Stand-in for android.databinding.ObservableBoolean (the older data binding runtime, not served):
// the androidx stand-in's ObservableBoolean under the old name.
package android.databinding;

public class ObservableBoolean extends androidx.databinding.ObservableBoolean implements Observable {
    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        super(value);
    }
}
