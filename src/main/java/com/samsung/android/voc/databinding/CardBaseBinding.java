/*
 * Base binding for the card_base layout: a card with a header text, a contents container, an
 * add-on description and an add-on bottom button, plus one supportType variable. Subclasses
 * implement setSupportType. The inflate overloads build the layout and return its binding; the
 * three-argument overload uses the default binding component.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.gethelp.SupportTypeData;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final android.widget.Button addonBottomButton;
    public final android.widget.TextView addonDescription;
    /**
     * The linear container that holds the card's body.
     */
    public final LinearLayout contents;
    public final androidx.cardview.widget.CardView contentsCard;
    public final androidx.appcompat.widget.AppCompatTextView header;
    /**
     * Holds the SupportTypeData that the subclass setter stores for the binding pass to read.
     */
    protected SupportTypeData mSupportType;

    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button addonBottomButton
        , android.widget.TextView addonDescription
        , LinearLayout contents
        , androidx.cardview.widget.CardView contentsCard
        , androidx.appcompat.widget.AppCompatTextView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addonBottomButton = addonBottomButton;
        this.addonDescription = addonDescription;
        this.contents = contents;
        this.contentsCard = contentsCard;
        this.header = header;
    }
    public abstract void setSupportType(SupportTypeData SupportType);

    /**
     * Takes an explicit binding component; the overload below passes the default one.
     */
    @Deprecated
    public static CardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.card_base, root, attachToRoot, component);
    }

    public static CardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
