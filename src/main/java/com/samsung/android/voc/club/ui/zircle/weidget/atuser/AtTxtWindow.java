/*
 * A small popup with one tappable text that calls AtTxtListener.addAtText when tapped, and does
 * nothing if no listener was given.
 */
package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

public class AtTxtWindow extends PopupWindow {
    private View mRootView;
    TextView mAtTv;


    public AtTxtWindow(Activity activity,AtTxtListener atListener){
        LayoutInflater inflater = LayoutInflater.from(activity);
        mRootView = inflater.inflate(R.layout.club_window_at_txt, null);
        mAtTv = mRootView.findViewById(R.id.club_at_tv);
        mAtTv.setOnClickListener(v->{
            if(atListener!=null)atListener.addAtText();
        });
        setContentView(mRootView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable, so showing the popup does not take focus or the keyboard from the window
        // beneath it.
        setFocusable(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface AtTxtListener{
        void addAtText();
    }
}
