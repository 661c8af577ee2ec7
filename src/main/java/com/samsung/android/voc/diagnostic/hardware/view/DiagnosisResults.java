/*
 * Data-binding model for one diagnosis result row. It holds observable visibility, a status label
 * id, a good/bad flag and the result text, either as a string resource id or as a literal string.
 * The static helpers turn those values into text and colour for a view, falling back to
 * diagnostic_empty when nothing usable is set.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.R;

public class DiagnosisResults extends BaseObservable {

    public final ObservableBoolean visibility = new ObservableBoolean(true);
    public final ObservableInt statusName = new ObservableInt(0);
    public final ObservableBoolean statusGood = new ObservableBoolean(false);
    public final ObservableInt resultTextId = new ObservableInt(R.string.diagnostic_empty);
    public final ObservableField<String> resultTextString = new ObservableField<>("");

    /**
     * Resource form; resultTextString stays empty, so getResultText uses the id.
     */
    DiagnosisResults(@DiagnosticFormatter.DiagnosisStatus int statusNameRes, boolean statusGood,
                            @DiagnosticFormatter.AppliedResult int resultTextRes){
        this.statusName.set(statusNameRes);
        this.statusGood.set(statusGood);
        this.resultTextId.set(resultTextRes);
    }

    /**
     * Literal form; resultTextId keeps diagnostic_empty.
     */
    DiagnosisResults(@DiagnosticFormatter.DiagnosisStatus int statusNameRes, boolean statusGood, String resultText) {
        this.statusName.set(statusNameRes);
        this.statusGood.set(statusGood);
        this.resultTextString.set(resultText);
    }

    /**
     * A non-empty string wins; otherwise the id is used, with 0 mapped to diagnostic_empty.
     */
    public static CharSequence getResultText(View view, @DiagnosticFormatter.AppliedResult int resultTextRes, String resultText) {
        if (!TextUtils.isEmpty(resultText)) {
            return resultText;
        }
        return view.getResources().getText(resultTextRes==0? R.string.diagnostic_empty:resultTextRes);
    }

    public static int getResultColor(View view, boolean statusGood) {
        return ContextCompat.getColor(view.getContext(), statusGood ? R.color.diagnostic_state_good : R.color.diagnostic_state_bad);
    }

    /**
     * An id that cannot be resolved is logged and yields empty text instead of throwing.
     */
    public static CharSequence getStatusText(View view, @DiagnosticFormatter.DiagnosisStatus int resultTextRes) {
        try {
            return view.getContext().getText(resultTextRes==0? R.string.diagnostic_empty:resultTextRes);
        } catch (Exception e) {
            SCareLog.d(DiagnosisResults.class.getSimpleName(), "getStatusText: " + resultTextRes);
            return "";
        }
    }
}
