/*
 * Builds the restart history screen. It reads the recorded restarts from ReStartUtil once per view
 * creation, hands them to a ReStartHistoryListAdapter inside a vertical RecyclerView, and toggles
 * the list against the empty text.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentRestartHistoryBinding;
import com.samsung.android.voc.diagnosis.hardware.util.ReStartUtil;

import java.util.List;

/**
 * Lists the device's recorded restarts, or the no-contents text when there are none.
 */
public class ReStartHistoryFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DiagnosisFragmentRestartHistoryBinding binding =
                DiagnosisFragmentRestartHistoryBinding.inflate(inflater, container, false);
        // The list is read once here and not refreshed while the view exists. It must not be null,
        // because isEmpty is called on it below.
        List<ReStartUtil.RestartHistoryItem> restarts = ReStartUtil.getRestartList();

        ReStartHistoryListAdapter adapter = new ReStartHistoryListAdapter();
        binding.restartList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.restartList.setAdapter(adapter);
        adapter.submitList(restarts);

        // The two visibility lines are opposite, so exactly one of the empty text and the list is
        // shown.
        binding.noContents.setVisibility(restarts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.restartList.setVisibility(restarts.isEmpty() ? View.GONE : View.VISIBLE);
        return binding.getRoot();
    }
}
