/*
 * Binds the card_gethelp_feedback layout to a FeedbackModel. It exposes the layout's views as
 * final fields and holds the model in a bindable field. Static factories either inflate the layout
 * or wrap an existing view, and all of them go through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * The concrete subclass supplies setFeedbackModel, which is what pushes the model into the views.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.model.FeedbackModel;

public abstract class CardGethelpFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout askArea;
    @NonNull
    public final FrameLayout contents;
    @NonNull
    public final CardView contentsCard;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView optionButton;
    @NonNull
    public final TextView title;
    @Bindable
    protected FeedbackModel mFeedbackModel;

    /**
     * The view references are stored exactly as the subclass pulls them from its bindings array.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CardGethelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout askArea, FrameLayout contents, CardView contentsCard, TextView feedbackText, TextView optionButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.askArea = askArea;
        this.contents = contents;
        this.contentsCard = contentsCard;
        this.feedbackText = feedbackText;
        this.optionButton = optionButton;
        this.title = title;
    }

    /**
     * Abstract, so the concrete binding decides how a new model marks views for update. Null is
     * allowed here and clears the model.
     */
    public abstract void setFeedbackModel(@Nullable FeedbackModel feedbackModel);

    @Nullable
    public FeedbackModel getFeedbackModel() {
        return this.mFeedbackModel;
    }

    @NonNull
    public static CardGethelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every factory here uses R.layout.card_gethelp_feedback, which is what ties this binding
        // class to that one layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static CardGethelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the card's root takes no layout params
        // from a container until a caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_feedback, null, false, component);
    }

    @NonNull
    public static CardGethelpFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one; the view is
        // expected to come from the same card layout.
        return ViewDataBinding.bind(component, view, R.layout.card_gethelp_feedback);
    }
}
