// Stand-in for android.databinding.BaseObservable (the older data binding runtime, not served): the
// androidx stand-in's BaseObservable under the old name.
package android.databinding;

public class BaseObservable extends androidx.databinding.BaseObservable implements Observable {
}
