// Stand-in for android.databinding.ObservableInt (the older data binding runtime, not served): the
// androidx stand-in's ObservableInt under the old name.
package android.databinding;

public class ObservableInt extends androidx.databinding.ObservableInt implements Observable {
    public ObservableInt() {
    }

    public ObservableInt(int value) {
        super(value);
    }
}
