package br.org.elmetec.butler.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;

/**
 * This should be used for any simple dialogs
 *
 */
public class SimpleDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used to transport ID of dialog
     */
    private int mDialogId = -1;

    /**
     * Flag used to indicate if title should be shown or not
     */
    private static boolean headerVisibility;

    /**
     * Implemented interface to be implemented in order to activate the functionality of this dailog
     */
    private SimpleDialogListener mListener;

    /**
     * Button default text body
     */
    private String mButtonText = null;

    /**
     * Dialog default body title
     */
    private String mDialogTitle = null;

    /**
     * Dialog default body content
     */
    private String mDialogMessage = null;

    /**
     * Create a new instance of simple dialog with title
     *
     * @param title    Dialog title
     * @param message  Dialog message
     */
    public static SimpleDialog newInstance(int title, int message, int neutralText, int id) {
        SimpleDialog dialog = null;
        // Setting default values for the dailog fragment
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putInt("neutral_text", neutralText);
        bundle.putInt("dialog_id", id);
        // headerVisibility is static; each SimpleDialog sets it again from its own arguments in
        // onCreate before reading it in onCreateView.
        headerVisibility = true;
        dialog = new SimpleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Create a new instance of simple dialog without title
     *
     * @param message  Dialog message
     */
    public static SimpleDialog newInstance(int message, int neutralText, int id) {
        SimpleDialog dialog = null;
        // Setting default values for the dailog fragment
        Bundle bundle = new Bundle();
        // -1 tells onCreate to skip loading a title.
        bundle.putInt("title", -1);
        bundle.putInt("message", message);
        bundle.putInt("neutral_text", neutralText);
        bundle.putInt("dialog_id", id);
        headerVisibility = false;
        dialog = new SimpleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Create a new instance of simple dialog without title and add a predefined message
     *
     * @param message  Dialog message
     * @param neutralText  Button text
     * @param errorCode error code to display to user
     */
    public static SimpleDialog newInstance(int message, String errorCode, int neutralText, int id) {
        SimpleDialog dialog = null;
        // Setting default values for the dailog fragment
        Bundle bundle = new Bundle();
        bundle.putInt("title", -1);
        bundle.putInt("message", message);
        bundle.putInt("neutral_text", neutralText);
        bundle.putInt("dialog_id", id);
        bundle.putString("error_code", errorCode);
        headerVisibility = false;
        dialog = new SimpleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the dialog stays cancelable.
        if (bundle != null) {
            // Do not allow this dailog to cancel;
            setCancelable(false);
            int title = bundle.getInt("title");
            int message = bundle.getInt("message");
            int neutralText = bundle.getInt("neutral_text");
            String[] values = bundle.getStringArray("values");
            String errorCode = bundle.getString("error_code");

            // Load title only if it's provided
            if (title != -1) {
                mDialogTitle = getResources().getString(title);
            }
            headerVisibility = title != -1;

            mDialogMessage = getResources().getString(message,
                    values);

            // Load error code if its values have been sent
            if (errorCode != null) {
                // The code goes just before the last character, e.g. "Error code: ." (13 chars)
                // with "E12" inserts at index 12, giving "Error code: E12."; the message must be
                // non-empty.
                mDialogMessage = (new StringBuilder(mDialogMessage)).insert(mDialogMessage
                        .length() - 1, errorCode).toString();
            }

            mButtonText = getResources().getString(neutralText);
            // Returned unchanged to the listener so the host can tell dialogs apart.
            mDialogId = bundle.getInt("dialog_id");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the dialog events.
        if (activity  instanceof SimpleDialogListener) {
            mListener = (SimpleDialogListener) activity;
        } else {
            // If the parent is a fragment, see if it implements
            Fragment parent = getFragmentManager().findFragmentById(R.id.butler_place_holder);
            // Only the fragment in butler_place_holder is tried, not getParentFragment();
            // otherwise IllegalArgumentException is thrown.
            if (parent == null || !(parent instanceof SimpleDialogListener)) {
                throw new IllegalArgumentException("Activity must implement SimpleDialogListener");
            }
            mListener = (SimpleDialogListener) parent;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.butler_dialog_simple, container, false);

        // Must be requested before the window's content is set; calling requestFeature later
        // throws AndroidRuntimeException.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Text for the neutral button
        final Button neutralBtn = view.findViewById(R.id.butler_btn_neutral);
        final TextView dialogTitle = view.findViewById(R.id.butler_txt_dialog_title);
        final TextView dialogMessage = view.findViewById(R.id.butler_txt_dialog_body);
        final View header = view.findViewById(R.id.butler_dialog_header);

        neutralBtn.setText(mButtonText);
        dialogTitle.setText(mDialogTitle);
        dialogMessage.setText(mDialogMessage);

        if (savedInstanceState != null) {
            // A restored value overrides the factory's; the key is written only when the flag is
            // true, so a missing key reads false and hides the header.
            headerVisibility = savedInstanceState.getBoolean("bundle_header_visibility");
        }

        if (headerVisibility == false) {
            header.setVisibility(View.GONE);
        }

        neutralBtn.setOnClickListener(this);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (headerVisibility) {
            outState.putBoolean("bundle_header_visibility", headerVisibility);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // The dismiss notice goes first; only the neutral button then reports the id.
        mListener.onSimpleDialogDismiss();
        if (view.getId() == R.id.butler_btn_neutral) {
            mListener.onNeutralButtonClick(mDialogId);
        }
    }
}
