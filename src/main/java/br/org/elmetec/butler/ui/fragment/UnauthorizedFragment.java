/*
 * Shows the unauthorized-device message as the whole screen. The view is one TextView built in
 * code, with no layout resource.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.elmetec.butler.R;

/**
 * Tells the user that this device is not authorized for the concierge service.
 */
public class UnauthorizedFragment extends BaseFragment {

    public static UnauthorizedFragment newInstance() {
        return new UnauthorizedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call to onCreateView builds a new TextView, so no view is kept between creations.
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.butler_device_unauthorized_title);
        return text;
    }
}
