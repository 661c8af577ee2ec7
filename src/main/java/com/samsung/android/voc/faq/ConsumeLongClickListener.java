/*
 * Long-click listener whose handler always returns true, so every long press counts as handled and
 * no default long-press behaviour runs.
 */
package com.samsung.android.voc.faq;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final FaqDetailFragment faqDetailFragment;
    ConsumeLongClickListener(final FaqDetailFragment faqDetailFragment) {
        this.faqDetailFragment = faqDetailFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
