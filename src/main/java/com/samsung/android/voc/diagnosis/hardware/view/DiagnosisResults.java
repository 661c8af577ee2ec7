/*
 * Holds one observable result row for data binding, plus static helpers that turn the row's values
 * into text and color for a view. The result text comes either from a string resource or from a
 * literal string. The helpers prefer a non-empty literal string, fall back to the resource, and
 * map id 0 to the empty placeholder resource.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisResults extends BaseObservable {
    public final ObservableBoolean visibility = new ObservableBoolean(true);
    public final ObservableInt statusName = new ObservableInt(0);
    public final ObservableBoolean statusGood = new ObservableBoolean(false);
    public final ObservableInt resultTextId = new ObservableInt(R.string.diagnosis_empty);
    public final ObservableField<String> resultTextString = new ObservableField<>("");

    /**
     * resultTextString stays empty here, so getResultText falls back to this resource id.
     */
    public DiagnosisResults(int statusName, boolean statusGood, @StringRes int resultText) {
        this.statusName.set(statusName);
        this.statusGood.set(statusGood);
        this.resultTextId.set(resultText);
    }

    /**
     * resultTextId keeps its placeholder default; a non-empty string here takes priority in
     * getResultText.
     */
    public DiagnosisResults(int statusName, boolean statusGood, @NonNull String resultText) {
        this.statusName.set(statusName);
        this.statusGood.set(statusGood);
        this.resultTextString.set(resultText);
    }

    public static CharSequence getResultText(View v, @StringRes int resultId, String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            return resultString;
        }
        return v.getResources().getText(resultId == 0? R.string.diagnosis_empty: resultId);
    }

    public static int getResultColor(View v, boolean status) {
        // True picks the good-state color and false the bad-state color.
        return ContextCompat.getColor(v.getContext(), status ? R.color.diagnosis_state_good : R.color.diagnosis_state_bad);
    }

    public static CharSequence getStatusText(View v, @StringRes int textId) {
        try {
            // Any lookup failure is logged with the id and yields an empty string instead of
            // throwing.
            return v.getContext().getText(textId == 0 ? R.string.diagnosis_empty : textId);
        } catch (Exception e) {
            SCareLog.d("DiagnosisResults", "getStatusText: " + textId);
        }
        return "";
    }
}
