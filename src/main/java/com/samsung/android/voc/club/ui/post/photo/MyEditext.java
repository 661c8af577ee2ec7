package com.samsung.android.voc.club.ui.post.photo;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit text of a reused list row: it keeps the text watchers added to it, so that
 * clearTextListener can drop them before the row is bound to another item.
 */
public class MyEditext extends AppCompatEditText {
    private final List<TextWatcher> watchers = new ArrayList<>();

    public MyEditext(Context context) {
        super(context);
    }

    public MyEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            watchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    public void clearTextListener() {
        for (TextWatcher watcher : watchers) {
            removeTextChangedListener(watcher);
        }
        watchers.clear();
    }
}
