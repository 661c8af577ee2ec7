/*
 * Callback contract, serializable, for a simple dialog's neutral-button clicks and dismissal.
 */
package br.org.elmetec.butler.ui.dialog.listeners;

import java.io.Serializable;

public interface SimpleDialogListener extends Serializable {
	
	public void onNeutralButtonClick(int requestCode);
	public void onSimpleDialogDismiss();
}
