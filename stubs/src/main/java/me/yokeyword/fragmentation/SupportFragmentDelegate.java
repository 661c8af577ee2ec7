// Stand-in for me.yokeyword.fragmentation.SupportFragmentDelegate (Fragmentation, not served):
// the fragment's helper object, with the members the app calls.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragmentDelegate {
    private final Fragment fragment;

    public SupportFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public void hideSoftInput() {
        if (fragment.getActivity() != null) {
            SupportHelper.hideSoftInput(fragment.getActivity().getWindow().getDecorView());
        }
    }
}
