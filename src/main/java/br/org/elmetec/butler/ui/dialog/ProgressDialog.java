package br.org.elmetec.butler.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * Spinning wait dialog shown while a request runs; the user can't close it, the caller hides it.
 */
public class ProgressDialog extends DialogFragment {

    public static ProgressDialog newInstance() {
        ProgressDialog dialog = new ProgressDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
