/*
 * Shows a fixed question layout; it is inflated with a null parent, so the root view's layout
 * parameters from the XML are not applied.
 */
package com.samsung.android.voc.club.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.R;

public class QuestionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.club_fragment_new_question, null);
    }
}
