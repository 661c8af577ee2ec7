/*
 * Abstract data binding for the get-help feedback card. It exposes the card's six views as final
 * fields and holds the FeedbackModel variable that a subclass binds into them. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then only stores
 * the views it receives.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.FeedbackModel;

public abstract class CardGethelpFeedbackBinding extends ViewDataBinding {

	public final LinearLayout askArea;
	public final FrameLayout contents;
	public final CardView contentsCard;
	public final TextView feedbackText;
	public final Button optionButton;
	public final TextView title;

    protected FeedbackModel mFeedbackModel;

	protected CardGethelpFeedbackBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout askArea, FrameLayout contents, CardView contentsCard, TextView feedbackText, Button optionButton, TextView title) {
		super(bindingComponent, root, localFieldCount);
		this.askArea = askArea;
		this.contents = contents;
		this.contentsCard = contentsCard;
		this.feedbackText = feedbackText;
		this.optionButton = optionButton;
		this.title = title;
	}
}
