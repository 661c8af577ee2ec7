/*
 * Holds the simple name of a waiting diagnosis in a ViewModel, so the value outlives configuration
 * changes, plus a factory that builds it for ViewModelProvider.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DiagnosisViewModel extends ViewModel {
    private String mWaitingDiagnosisSimpleName = "";

    @Override
    protected void onCleared() {
        super.onCleared();
        mWaitingDiagnosisSimpleName = "";
    }

    public String getWaitingDiagnosisSimpleName() {
        return mWaitingDiagnosisSimpleName;
    }

    public void setWaitingDiagnosisSimpleName(String value) {
        mWaitingDiagnosisSimpleName = value;
    }

    public static class DiagnosisViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
            // DiagnosisViewModel; any other class throws.
            if (modelClass.isAssignableFrom(DiagnosisViewModel.class)) {
                return (T) new DiagnosisViewModel();
            }
            throw new IllegalArgumentException("Unknown View Model class " + modelClass);
        }
    }
}
