/*
 * Runs the vibration self-test. The constructor looks up the Vibrator system service under a name
 * that is built once and cached for every instance, and it registers a vibration-intensity
 * pre-check. onCreateDetailView inflates the test screen and wires its buttons. The start button
 * vibrates for 2 s, and a handler callback then stops the vibration and shows the judgement panel.
 * The positive or negative answer records the result text and disables the start button. onPause
 * clears a pending "processing" message, stops the vibration and drops queued handler callbacks,
 * so the delayed switch to the judgement panel cannot run after the pause.
 */
package com.samsung.android.voc.diagnosis;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.Objects;

public class VibratorDiagnosis extends DiagnosisBase {
    /**
     * A single static slot shared by all instances. The first constructor fills it and later
     * constructors reuse the stored name.
     */
    public static final String[] serviceNameCache = new String[1];
    private static final String _TAG = VibratorDiagnosis.class.getSimpleName();
    protected ViewGroup _detailView;

    protected Vibrator _vibrator;

    public VibratorDiagnosis(Context context) {
        super(context, context.getString(R.string.auto_diagnosis_vibration), R.drawable.self_diagnose_btn_vibration);
        String str = serviceNameCache[0];
        if (str == null) {
            // The name is decoded in place by xorChars and interned, and the result is stored so
            // this work runs only once per process.
            str = new String(xorChars("".toCharArray(), new char[]{})).intern();
            serviceNameCache[0] = str;
        }
        // Context.getSystemService returns null for a name it does not recognise, which is why
        // isSupported and onPause check _vibrator before using it.
        this._vibrator = (Vibrator) context.getSystemService(str);
        this._preCheckList = new ArrayList<>();
        this._preCheckList.add(DiagnosisBase.DiagnosisPreCheck.VIBRATION_INTENSITY);
    }

    /**
     * XORs each char of dataChars in place with the key, cycling through the key. For example, 5
     * data chars with a 2-char key use key indices 0,1,0,1,0. The same array is returned. Empty
     * data returns at once, while non-empty data with an empty key throws
     * ArrayIndexOutOfBoundsException.
     */
    static char[] xorChars(char[] dataChars, char[] key) {
        int key2 = 0;
        for (int i = 0; i < dataChars.length; i++) {
            dataChars[i] = (char) (key[key2] ^ dataChars[i]);
            key2++;
            if (key2 >= key.length) {
                key2 = 0;
            }
        }
        return dataChars;
    }

    @Override
    public boolean isSupported() {
        boolean z = false;
        Vibrator vibrator = this._vibrator;
        try {
            // Calling getClass on a null reference throws NullPointerException, so a missing
            // vibrator returns false here and hasVibrator is never reached.
            vibrator.getClass();
        } catch (NullPointerException e) {
            return z;
        }
        z = this._vibrator.hasVibrator();
        return z;
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        // The layout is inflated with attachToRoot false, so the caller must add the returned view
        // to its parent.
        this._detailView = (ViewGroup) LayoutInflater.from(this._context).inflate(R.layout.view_diagnosis_detail_vibrator, viewGroup, false);
        final View testLayout = this._detailView.findViewById(R.id.testLayout);
        final View judgementLayout = this._detailView.findViewById(R.id.judgementLayout);
        final ViewGroup checkLinearLayout = (ViewGroup) this._detailView.findViewById(R.id.checkLinearLayout);
        final ViewGroup vibratingLinearLayout = (ViewGroup) this._detailView.findViewById(R.id.vibratingLinearLayout);
        final ViewGroup resultLinearLayout = (ViewGroup) this._detailView.findViewById(R.id.resultLinearLayout);
        final TextView vibratorResultTextView = (TextView) this._detailView.findViewById(R.id.vibratorResultTextView);
        TextView failGuideTextView = (TextView) this._detailView.findViewById(R.id.failGuideTextView);
        final ImageView iconImageView = (ImageView) this._detailView.findViewById(R.id.iconImageView);
        final Button vibrationStartButton = (Button) this._detailView.findViewById(R.id.vibrationStartButton);
        final ViewGroup failGuideLayout = (ViewGroup) this._detailView.findViewById(R.id.failGuideLayout);
        ((TextView) this._detailView.findViewById(R.id.moreTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorDiagnosis.this.showFailGuidePopUpWindow(failGuideLayout);
            }
        });
        Button positiveButton = (Button) this._detailView.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorDiagnosis.this.updateTestResultMessage(R.string.normal);
                // 0 is View.VISIBLE and 8 is View.GONE. This hides the judgement panel and shows
                // the result area without the fail guide.
                testLayout.setVisibility(0);
                judgementLayout.setVisibility(8);
                checkLinearLayout.setVisibility(8);
                failGuideLayout.setVisibility(8);
                resultLinearLayout.setVisibility(0);
                vibratorResultTextView.setText(R.string.normal);
                vibratorResultTextView.setTextColor(VibratorDiagnosis.this._context.getResources().getColor(R.color.y));
                // Disabling start prevents a second run after a verdict has been given on this
                // screen.
                vibrationStartButton.setEnabled(false);
            }
        });
        Button negativeButton = (Button) this._detailView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorDiagnosis.this.updateTestResultMessage(R.string.need_to_inspection_btn);
                testLayout.setVisibility(0);
                judgementLayout.setVisibility(8);
                checkLinearLayout.setVisibility(8);
                // Unlike the positive path, the fail guide is shown here, and the icon changes to
                // the failure drawable.
                failGuideLayout.setVisibility(0);
                resultLinearLayout.setVisibility(0);
                vibratorResultTextView.setText(R.string.need_to_inspection_btn);
                vibratorResultTextView.setTextColor(VibratorDiagnosis.this._context.getResources().getColor(R.color.tbr));
                vibrationStartButton.setEnabled(false);
                iconImageView.setImageDrawable(VibratorDiagnosis.this._context.getResources().getDrawable(R.drawable.self_diagnose_vibration_fail));
            }
        });
        this._commonViewControlListener.showButtonShape(positiveButton);
        this._commonViewControlListener.showButtonShape(negativeButton);
        vibrationStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorDiagnosis.this.updateTestResultMessage(R.string.processing);
                checkLinearLayout.setVisibility(8);
                vibratingLinearLayout.setVisibility(0);
                iconImageView.setImageDrawable(VibratorDiagnosis.this._context.getResources().getDrawable(R.drawable.self_diagnose_vibration));
                // The vibration and the delayed callback both use 2000 ms. The callback's cancel
                // stops the motor even if the vibration is still running, then it hides the test
                // panel and reveals the judgement buttons.
                VibratorDiagnosis.this._vibrator.vibrate(2000L);
                VibratorDiagnosis.this._handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VibratorDiagnosis.this._vibrator.cancel();
                        testLayout.setVisibility(8);
                        vibratingLinearLayout.setVisibility(8);
                        judgementLayout.setVisibility(0);
                    }
                }, 2000L);
            }
        });
        return this._detailView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The result is cleared only when it still reads "processing", which means the test was
        // interrupted. String.valueOf turns null text into "null", so that case does not match.
        if (Objects.equals(this._context.getString(R.string.processing), String.valueOf(this._resultTextView.getText()))) {
            this._resultTextView.setText(null);
        }
        Vibrator vibrator = this._vibrator;
        try {
            vibrator.getClass();
        } catch (NullPointerException e) {
            // Even without a vibrator, the pending callbacks are removed. Passing null to
            // removeCallbacksAndMessages removes every queued callback and message on _handler,
            // including the delayed 2 s runnable.
            this._handler.removeCallbacksAndMessages(null);
            return;
        }
        this._vibrator.cancel();
        this._handler.removeCallbacksAndMessages(null);
    }
}
