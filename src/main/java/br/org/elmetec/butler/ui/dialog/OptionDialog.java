package br.org.elmetec.butler.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.util.LogButler;

/**
 * This should be used for any two options dialogs, with two buttons
 *
 */
public class OptionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Interface to be implemented in order to activate the functionality of this dailog
     */
    public interface OptionDialogListener {

        /**
         * Called first on every button click, before the button-specific callback; the dialog
         * never dismisses itself.
         */
        void onOptionDialogDismiss();

        void onPositiveButtonClick(int dialogId);

        void onNegativeButtonClick(int dialogId);

    }

    private OptionDialogListener mListener;

    protected String mDialogTitle = null;

    protected String mDialogMessage = null;

    protected String mPositiveButtonText = null;

    protected String mNegativeButtonText = null;

    /**
     * -1 until onCreate reads the id from the arguments.
     */
    private int mDialogId = -1;

    /**
     * Create a new instance of option dialog
     *
     * @param title          Dialog title
     * @param message        Dialog message
     * @param positiveButton Positive button display string
     * @param negativeButton Negative button display string
     * @param id             Dialog reference id, which can be used to differentiate multiple
     *                       dailogs
     */
    public static OptionDialog newInstance(int title, int message, int positiveButton,
                                           int negativeButton, int id) {
        // Type 0 with an empty string selects the resource message, and status -1 leaves
        // "status_res" out, so no format argument is applied.
        return buildDialog(title, message, "", 0, -1, positiveButton, negativeButton, id);
    }

    /**
     * Return dialog instance
     */
    private static OptionDialog buildDialog(int title, int messageResourceId,
                                            String messageResourceString, int typeMessage,
                                            int statusRes, int positiveButton, int negativeButton,
                                            int id) {
        OptionDialog dialog = null;
        // Setting default values for the dailog fragment
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putString("key_message_string", messageResourceString);
        bundle.putInt("key_message_resource", messageResourceId);
        bundle.putInt("type_message", typeMessage);
        bundle.putInt("positive_text", positiveButton);
        bundle.putInt("negative_text", negativeButton);
        bundle.putInt("dialog_id", id);
        // Written only for a real status resource; onCreate reads its absence back as -1.
        if (statusRes != -1) {
            bundle.putInt("status_res", statusRes);
        }
        dialog = new OptionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Resolves the dialog listener from the host activity or fragment.
     *
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        // androidx onAttach(Context) also calls this overload when there is a host activity, so
        // both overloads resolve the listener the same way and must stay in step.
        super.onAttach(activity);
        // Verify that the host activity implements the dialog events.
        if (activity instanceof OptionDialogListener) {
            mListener = (OptionDialogListener) activity;
        } else {
            // If the parent is a fragment, see if it implements
            Fragment parent = getFragmentManager().findFragmentById(R.id.butler_place_holder);
            if (parent == null) {
                parent = getParentFragment();
            }
            if (parent == null || !(parent instanceof OptionDialogListener)) {
                throw new IllegalArgumentException("Activity must implement SimpleDialogListener");
            }
            mListener = (OptionDialogListener) parent;
        }
    }

    /**
     * Resolves the dialog listener from the host activity or fragment.
     *
     * {@inheritDoc}
     * @param context activity context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the dialog events.
        FragmentActivity activity = getActivity();
        if (activity instanceof OptionDialogListener) {
            mListener = (OptionDialogListener) activity;
        } else {
            // If the parent is a fragment, see if it implements
            Fragment parent = getFragmentManager().findFragmentById(R.id.butler_place_holder);
            if (parent == null) {
                parent = getParentFragment();
            }
            if (parent == null || !(parent instanceof OptionDialogListener)) {
                throw new IllegalArgumentException("Activity must implement SimpleDialogListener");
            }
            mListener = (OptionDialogListener) parent;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Do not allow this dailog to cancel;
        setCancelable(false);
        int title = 0;
        int messageResourceId = 0;
        String messageResourceString = null;
        int typeMessage = 0;
        int statusRes = 0;
        int positiveButton = 0;
        int negativeButton = 0;

        if (bundle != null) {
            // A title of -1, or no key, leaves mDialogTitle null, which hides the header in
            // onCreateView.
            title = bundle.getInt("title", -1);
            messageResourceId = bundle.getInt("key_message_resource");
            messageResourceString = bundle.getString("key_message_string", "");
            typeMessage = bundle.getInt("type_message");
            statusRes = bundle.getInt("status_res", -1);
            positiveButton = bundle.getInt("positive_text");
            negativeButton = bundle.getInt("negative_text");
            mDialogId = bundle.getInt("dialog_id");
        }

        // Load title only if it's provided
        if (title != -1) {
            mDialogTitle = getResources().getString(title);
        }

        // Retrieve dialog message
        if (typeMessage == 0) {
            if (statusRes != -1) {
                // The status string fills the message's first format argument, e.g. "Status: %1$s"
                // with "Pending" gives "Status: Pending".
                mDialogMessage = getString(messageResourceId, getString(statusRes));
            } else {
                mDialogMessage = getString(messageResourceId);
            }
        } else {
            mDialogMessage = messageResourceString;
        }

        // Retrieve positive button text
        mPositiveButtonText = getResources().getString(positiveButton);

        // Retrieve negative button text
        mNegativeButtonText = getResources().getString(negativeButton);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.butler_dialog_option, container, false);

        // Must be requested before the window's content is set; calling requestFeature later
        // throws AndroidRuntimeException.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final TextView optionDialogTitle = view.findViewById(R.id.butler_txt_dialog_title);
        final TextView optionDialogMessage = view.findViewById(R.id.butler_txt_dialog_body);
        final Button negativeBtn = view.findViewById(R.id.butler_btn_negative);
        final Button positiveBtn = view.findViewById(R.id.butler_btn_positive);
        final View header = view.findViewById(R.id.butler_dialog_header);

        // Set style
        optionDialogTitle.setText(mDialogTitle);
        optionDialogMessage.setText(mDialogMessage);
        negativeBtn.setText(mNegativeButtonText);
        positiveBtn.setText(mPositiveButtonText);


        // An empty title counts as no title as well.
        if (mDialogTitle == null || mDialogTitle.isEmpty()) {
            // If no information was sent through bundle, consider there is no title
            header.setVisibility(View.GONE);
        } else {
            // Set the header visibility as visible
            header.setVisibility(View.VISIBLE);
        }

        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // The dismiss notice goes out before the button callback, so the host sees both for every
        // click.
        mListener.onOptionDialogDismiss();
        if (view.getId() == R.id.butler_btn_negative) {
            mListener.onNegativeButtonClick(mDialogId);
        } else if (view.getId() == R.id.butler_btn_positive) {
            mListener.onPositiveButtonClick(mDialogId);
        } else {
            LogButler.print("Invalid resource ID");
        }
    }
}
