/*
 * Declares the contact-us card binding: three public view references plus a FeedbackModel slot,
 * filled by a subclass constructor that passes the views in order after the local field count.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.FeedbackModel;

public abstract class CardGethelpContactUsBinding extends ViewDataBinding {

    public final LinearLayout buttonArea;

    public final LinearLayout contents;

    public final CardView contentsCard;

    /**
     * CardGethelpContactUsBindingImpl.setFeedbackModel stores into this field; no binding in these
     * files reads it.
     */
    protected FeedbackModel mFeedbackModel;

    protected CardGethelpContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout buttonArea,
        LinearLayout contents,
        CardView contentsCard) {
        super(_bindingComponent, _root, _localFieldCount);
                this.buttonArea = buttonArea;
                this.contents = contents;
                this.contentsCard = contentsCard;
    }
}
