// Stand-in for androidx.databinding.ViewStubProxy (data binding runtime, not served): holds a
// layout's ViewStub until it is inflated, then the inflated view and, for a bound layout, its
// binding, which runs under the binding that contains the stub.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;
    private ViewStub.OnInflateListener mOnInflateListener;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent,
                    inflated, stub.getLayoutResource());
            mViewStub = null;
            if (mViewDataBinding != null) {
                mViewDataBinding.setContainingBinding(mContainingBinding);
            }
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
            mContainingBinding.invalidateAll();
            // at once, so that the new binding gets its variables in the pass that inflated it
            mContainingBinding.forceExecuteBindings();
        }
    };

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** A listener told once, when the stub inflates (after its binding is made); none once inflated. */
    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }

    /** The binding of the inflated layout; null before inflation or for an unbound layout. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The inflated view; null before inflation. */
    public View getRoot() {
        return mRoot;
    }

    /** The stub itself; null once it has been inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    public boolean isInflated() {
        return mRoot != null;
    }
}
