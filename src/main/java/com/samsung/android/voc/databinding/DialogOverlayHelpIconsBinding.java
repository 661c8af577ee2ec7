/*
 * Abstract data binding for the overlay help-icons dialog, laid out as four numbered rows. Each
 * row has an included icon-line binding, a weight view and a text view, grouped under the
 * layoutIcons and layoutTexts containers. The constructor passes the binding component, root and
 * local field count to ViewDataBinding, then stores each view and nested binding it receives.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogOverlayHelpIconsBinding extends ViewDataBinding {

	public final LinearLayout layoutIcons;
	public final LinearLayout layoutTexts;
	public final ViewOverlayIconLineBinding overlayHelpIcon1;
	public final ViewOverlayIconLineBinding overlayHelpIcon2;
	public final ViewOverlayIconLineBinding overlayHelpIcon3;
	public final ViewOverlayIconLineBinding overlayHelpIcon4;
	/**
	 * These views are only held here; nothing in this class sizes or changes them.
	 */
	public final View overlayHelpIconWeight1;
	public final View overlayHelpIconWeight2;
	public final View overlayHelpIconWeight3;
	public final View overlayHelpIconWeight4;
	public final TextView overlayText1;
	public final TextView overlayText2;
	public final TextView overlayText3;
	public final TextView overlayText4;

	protected DialogOverlayHelpIconsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutIcons, LinearLayout layoutTexts, ViewOverlayIconLineBinding overlayHelpIcon1, ViewOverlayIconLineBinding overlayHelpIcon2, ViewOverlayIconLineBinding overlayHelpIcon3, ViewOverlayIconLineBinding overlayHelpIcon4, View overlayHelpIconWeight1, View overlayHelpIconWeight2, View overlayHelpIconWeight3, View overlayHelpIconWeight4, TextView overlayText1, TextView overlayText2, TextView overlayText3, TextView overlayText4) {
		super(bindingComponent, root, localFieldCount);
		this.layoutIcons = layoutIcons;
		this.layoutTexts = layoutTexts;
		this.overlayHelpIcon1 = overlayHelpIcon1;
		// Each included line binding is registered as contained in this one, so its
		// executePendingBindings defers to this parent binding; any further include needs the same
		// call.
		setContainedBinding(this.overlayHelpIcon1);
		this.overlayHelpIcon2 = overlayHelpIcon2;
		setContainedBinding(this.overlayHelpIcon2);
		this.overlayHelpIcon3 = overlayHelpIcon3;
		setContainedBinding(this.overlayHelpIcon3);
		this.overlayHelpIcon4 = overlayHelpIcon4;
		setContainedBinding(this.overlayHelpIcon4);
		this.overlayHelpIconWeight1 = overlayHelpIconWeight1;
		this.overlayHelpIconWeight2 = overlayHelpIconWeight2;
		this.overlayHelpIconWeight3 = overlayHelpIconWeight3;
		this.overlayHelpIconWeight4 = overlayHelpIconWeight4;
		this.overlayText1 = overlayText1;
		this.overlayText2 = overlayText2;
		this.overlayText3 = overlayText3;
		this.overlayText4 = overlayText4;
	}
}
