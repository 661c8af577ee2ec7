/*
 * Compound view that inflates its own icon, title and description layout and fills those views
 * from XML attributes. Any attribute left out keeps whatever the inflated layout already shows.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.voc.diagnostic.R;

public class DiagnosisStateSummaryView extends ConstraintLayout {

    public DiagnosisStateSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view as root makes the inflated children its descendants, which is why
        // findViewById on this works straight after.
        LayoutInflater.from(context).inflate(R.layout.diagnostic_view_diagnosis_summary_state, this, true);
        ImageView icon = findViewById(R.id.icon);
        TextView title = findViewById(R.id.title);
        TextView desc = findViewById(R.id.desc);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiagnosisStateSummaryView);
        Drawable iconDrawable = a.getDrawable(R.styleable.DiagnosisStateSummaryView_icon);
        // The tint is read only when an icon is given and defaults to white; without an icon no
        // color filter is applied at all.
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
            int color = a.getColor(R.styleable.DiagnosisStateSummaryView_tint, Color.WHITE);
            icon.setColorFilter(color);
        }
        String titleString = a.getString(R.styleable.DiagnosisStateSummaryView_title);
        if (titleString != null) title.setText(titleString);
        String descString = a.getString(R.styleable.DiagnosisStateSummaryView_desc);
        if (descString != null) desc.setText(descString);
        // The TypedArray must be recycled once every value has been read, so this stays after the
        // last lookup.
        a.recycle();
    }
}
