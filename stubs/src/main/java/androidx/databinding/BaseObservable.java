// Stand-in for androidx.databinding.BaseObservable (data binding runtime, not served): an
// Observable that keeps its property callbacks in a CallbackRegistry (databinding-common).
package androidx.databinding;

public class BaseObservable implements Observable {
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /** Tells the callbacks that every property changed (BR id 0). */
    public void notifyChange() {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    /** Tells the callbacks that the property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    /** Calls each callback with the observable and the changed property's BR id. */
    static class PropertyChangeRegistry
            extends CallbackRegistry<OnPropertyChangedCallback, Observable, Void> {
        private static final NotifierCallback<OnPropertyChangedCallback, Observable, Void> NOTIFIER =
                new NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                    @Override
                    public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender,
                            int arg, Void notUsed) {
                        callback.onPropertyChanged(sender, arg);
                    }
                };

        PropertyChangeRegistry() {
            super(NOTIFIER);
        }
    }
}
