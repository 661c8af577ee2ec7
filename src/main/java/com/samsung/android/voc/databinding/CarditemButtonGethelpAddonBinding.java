/*
 * Abstract data binding for the get-help add-on button card: it keeps the phoneCareButton view and
 * the SupportTypeData variable that a subclass binds into the button.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.SupportTypeData;

public abstract class CarditemButtonGethelpAddonBinding extends ViewDataBinding {

	public final Button phoneCareButton;

    protected SupportTypeData mSupportType;

	protected CarditemButtonGethelpAddonBinding(Object bindingComponent, View root, int localFieldCount, Button phoneCareButton) {
		super(bindingComponent, root, localFieldCount);
		this.phoneCareButton = phoneCareButton;
	}
}
