/*
 * Shows a dialog that helps the user find a product's serial number. newInstance packs a title, a
 * body text and an image flag into the fragment arguments, and onCreateDialog reads them back. It
 * inflates a custom layout into an AlertDialog whose OK button dismisses it, applies TextUtility's
 * large font scaling to the header and body views before setting their texts, and reveals the
 * barcode image only when the flag is set.
 */
package com.samsung.android.voc.myproduct.register;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.myproduct.R;

public class ProductRegisterFindSerialDialogFragment extends DialogFragment {
    private static String KEY_BODY = "keyBody";
    private static String KEY_IS_SHOW_IMAGE = "keyIsShowImage";
    private static String KEY_TITLE = "keyTitle";

    /**
     * Despite the Res suffix, the title and body are stored as ready strings, not resource ids,
     * and are shown as given.
     */
    public static ProductRegisterFindSerialDialogFragment newInstance(String titleRes, String bodyRes, boolean isShowImage) {
        Bundle args = new Bundle();

        ProductRegisterFindSerialDialogFragment fragment = new ProductRegisterFindSerialDialogFragment();
        args.putString(KEY_TITLE, titleRes);
        args.putString(KEY_BODY, bodyRes);
        args.putBoolean(KEY_IS_SHOW_IMAGE, isShowImage);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is no inflater or context for the custom view, so the
        // plain default dialog is returned instead.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        // These defaults apply only when no arguments were set, and the barcode image then keeps
        // the visibility the layout gives it.
        String title = "";
        String body = "";
        boolean showImage = false;
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            body = getArguments().getString(KEY_BODY);
            showImage = getArguments().getBoolean(KEY_IS_SHOW_IMAGE);
        }

        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.myproduct_custom_dialog_myproduct_serial, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> dismiss())
                .setCancelable(true)
                .create();

        TextView headerTextView = view.findViewById(R.id.dialog_header);
        if (headerTextView != null) {
            TextUtility.setFontScaleLarge(headerTextView);
            headerTextView.setText(title);
        }

        TextView bodyTextView = view.findViewById(R.id.dialog_body_text);
        if (bodyTextView != null) {
            TextUtility.setFontScaleLarge(bodyTextView);
            bodyTextView.setText(body);
        }

        // A false flag does not hide the image; it only skips making it visible.
        if (showImage) {
            ImageView image = view.findViewById(R.id.barcode_image);
            if (image != null)
                image.setVisibility(View.VISIBLE);
        }

        return dialog;
    }
}
