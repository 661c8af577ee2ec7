package br.org.elmetec.butler.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.elmetec.butler.R;

/**
 * This should be used for any permission dialogs
 *
 */
public class PermissionDialog extends OptionDialog implements View.OnClickListener {

    /**
     * Empty until onCreate loads the description resource.
     */
    private String mPermissionDesc = "";

    private Drawable mPermissionIcon = null;

    /**
     * Create a new instance of option permission dialog
     *
     * @param title          Dialog title
     * @param message        Dialog message
     * @param positiveButton Positive button display string
     * @param negativeButton Negative button display string
     * @param permissionIcon Icon to be displayed on a permission dialog
     * @param permissionDesc Description to be displayed on a permission dialog
     * @param id             Dialog reference id, which can be used to differentiate multiple
     *                       dailogs
     */
    public static PermissionDialog newInstance(int title, int message, int positiveButton,
                                               int negativeButton, int permissionIcon,
                                               int permissionDesc, int id) {
        return buildDialog(title, message, positiveButton, negativeButton, permissionIcon,
                permissionDesc, id);
    }

    /**
     * Return dialog instance
     */
    protected static PermissionDialog buildDialog(int title, int messageResourceId,
                                                  int positiveButton, int negativeButton,
                                                  int permissionIcon, int permissionDesc, int id) {
        PermissionDialog dialog = null;
        // Setting default values for the dailog fragment
        Bundle bundle = new Bundle();
        // "key_message_string" and "type_message" are not written, so OptionDialog.onCreate reads
        // type 0 and loads the message from messageResourceId without a status argument.
        bundle.putInt("title", title);
        bundle.putInt("key_message_resource", messageResourceId);
        bundle.putInt("permission_icon_res", permissionIcon);
        bundle.putInt("permission_desc_res", permissionDesc);
        bundle.putInt("positive_text", positiveButton);
        bundle.putInt("negative_text", negativeButton);
        bundle.putInt("dialog_id", id);
        dialog = new PermissionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first, so title, message and button texts are already loaded when the
        // permission extras are read.
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Do not allow this dailog to cancel;
        setCancelable(false);
        int iconRes = 0;
        int descRes = 0;

        if (bundle != null) {
            iconRes = bundle.getInt("permission_icon_res", -1);
            descRes = bundle.getInt("permission_desc_res", -1);
        }

        // descRes must be a valid string resource; otherwise getString throws
        // Resources.NotFoundException.
        mPermissionDesc = getResources().getString(descRes);

        // The icon is optional; without it the ImageView keeps whatever the layout gives it.
        if (iconRes != -1) {
            mPermissionIcon = getResources().getDrawable(iconRes, null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must use OptionDialog's button ids, since the inherited onClick dispatches
        // on them.
        View view = inflater.inflate(R.layout.butler_dialog_option_permission, container, false);

        // Must be requested before the window's content is set; calling requestFeature later
        // throws AndroidRuntimeException.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final TextView optionDialogTitle = view.findViewById(R.id.butler_txt_dialog_title);
        final TextView optionDialogMessage = view.findViewById(R.id.butler_txt_dialog_body);
        final ImageView permissionIcon = view.findViewById(R.id.butler_permission_icon);
        final TextView permissionDesc = view.findViewById(R.id.butler_permission_desc);
        final Button negativeBtn = view.findViewById(R.id.butler_btn_negative);
        final Button positiveBtn = view.findViewById(R.id.butler_btn_positive);
        final View header = view.findViewById(R.id.butler_dialog_header);

        // Set style
        optionDialogTitle.setText(mDialogTitle);
        optionDialogMessage.setText(mDialogMessage);
        if (mPermissionIcon != null) {
            permissionIcon.setImageDrawable(mPermissionIcon);
        }
        permissionDesc.setText(mPermissionDesc);
        negativeBtn.setText(mNegativeButtonText);
        positiveBtn.setText(mPositiveButtonText);


        if (mDialogTitle == null || mDialogTitle.isEmpty()) {
            // If no information was sent through bundle, consider there is no title
            header.setVisibility(View.GONE);
        } else {
            // Set the header visibility as visible
            header.setVisibility(View.VISIBLE);
        }

        // onClick comes from OptionDialog, so clicks reach the same listener with the same dialog
        // id.
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        return view;
    }
}
