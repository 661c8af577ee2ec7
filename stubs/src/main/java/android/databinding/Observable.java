// Stand-in for android.databinding.Observable (the older data binding generation; its baseLibrary
// jar would clash with these types): the androidx Observable under the old name, whose callback
// takes the old type.
package android.databinding;

public interface Observable extends androidx.databinding.Observable {
    abstract class OnPropertyChangedCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);

        @Override
        public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            onPropertyChanged((Observable) sender, propertyId);
        }
    }
}
