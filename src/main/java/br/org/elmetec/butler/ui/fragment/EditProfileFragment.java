package br.org.elmetec.butler.ui.fragment;

/**
 * The registration form opened to edit a registered profile; RegistrationFragment switches its
 * event codes and phone handling on this type.
 */
public class EditProfileFragment extends RegistrationFragment {

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }
}
