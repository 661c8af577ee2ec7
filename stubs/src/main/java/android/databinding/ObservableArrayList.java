// Stand-in for android.databinding.ObservableArrayList (the older data binding runtime, not
// served): the androidx stand-in's ObservableArrayList under the old name.
package android.databinding;

public class ObservableArrayList<T> extends androidx.databinding.ObservableArrayList<T> {
}
