/*
 * Registration screen reused for editing a profile. It swaps in its own title and an
 * EditProfileFragment. Back, from the toolbar or the device, goes through handleBack. That method
 * closes straight away unless there are unsaved changes to a stored user with a phone number, in
 * which case it asks to discard them. A confirmed discard clears mShouldValidate and runs
 * handleBack again, which then closes.
 */
package br.org.elmetec.butler.ui;

import android.text.TextUtils;
import android.view.MenuItem;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.ui.fragment.EditProfileFragment;
import br.org.elmetec.butler.util.LogButler;

public class EditProfileActivity extends RegistrationActivity {

    /**
     * Becomes false only once discarding is confirmed, so that the next handleBack skips the
     * change check.
     */
    private boolean mShouldValidate = true;

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.butler_reg_edit_title);
    }

    @Override
    protected void setFragment() {
        // After recreation the restored fragment is reused instead of a new one being added.
        if(getFragmentByTag(EditProfileFragment.class.toString()) != null) {
            fragment = getFragmentByTag(EditProfileFragment.class.toString());
        } else {
            fragment = EditProfileFragment.newInstance();
        }

        changeFragmentOrAdd(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P911", "S000P9211");
                handleBack();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");

        }
        return true;
    }

    public void handleBack() {
        if (fragment != null) {
            // This cast holds because setFragment only ever stores an EditProfileFragment.
            EditProfileFragment editProfileFragment = (EditProfileFragment) fragment;

            if (mShouldValidate) {
                UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
                // Example: if there is no stored user, the stored phone is empty, or nothing
                // changed, edit mode ends and the screen closes without asking.
                if (userDetails == null || TextUtils.isEmpty(userDetails.getPhone()) || !editProfileFragment.isDataChanged()) {
                    editProfileFragment.finishEditMode();
                    editProfileFragment.ignoreChanges();
                    finish();
                } else {
                    // Only reached when there are unsaved edits to a stored user with a phone
                    // number. The dialog's answer comes back through onPositiveButtonClick.
                    mDialogManager.showDiscardChanges(getSupportFragmentManager());
                }
            } else {
                editProfileFragment.finishEditMode();
                editProfileFragment.ignoreChanges();
                finish();
            }
        }
    }

    @Override
    public void onPositiveButtonClick(int dialogId) {
        // The superclass only records the dialog id in CrashReport, so it is safe to call first.
        super.onPositiveButtonClick(dialogId);
        // Discard-changes dialog confirmed
        if (dialogId == 1007) {
            // Cleared before calling handleBack so that the second pass takes the
            // close-without-asking branch.
            mShouldValidate = false;
            handleBack();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the device back key does not close the screen directly and can
        // show the discard dialog.
        handleBack();
    }
}
