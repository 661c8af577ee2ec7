/*
 * Extends the shared network callback so that a successful response carrying a levelChange object
 * also shows a level-up dialog over the current activity. onResponse inspects the body first and
 * then always hands the response to BaseCallback. Normal listener handling therefore runs whether
 * a dialog is shown or parsing fails. showLevelUpDialog is public and static, so it can also be
 * called directly, and it waits 500 ms on a Handler before building the dialog.
 */
package com.samsung.android.community.network.http.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.util.CommonData;

import org.json.JSONObject;

import retrofit2.Response;

public class CommunityBaseCallback<T> extends BaseCallback<T> {

    public CommunityBaseCallback(BaseListener listener) {
        super(listener);
    }

    /**
     * The body is round-tripped through Gson into a JSONObject so any response type T can be
     * checked for a top-level "levelChange" key. A missing level name or nickname throws and is
     * caught, so no dialog appears; a missing avatar URL is passed on as null.
     */
    @Override
    public void onResponse(Response<T> response) {
        if (response.isSuccessful()) {
            // The level check runs only when a listener was supplied; without one, the body is not
            // inspected.
            if (mListener != null) {
                try {
                    if (response.body() != null) {
                        String result = new Gson().toJson(response.body());
                        JSONObject json = new JSONObject(result);
                        // The key is looked up in Gson's serialized form of the body, so it must
                        // match the name Gson writes for that field.
                        if (json != null && json.has("levelChange")) {
                            String level = json.getJSONObject("levelChange").getString("levelName");
                            String nick = json.getJSONObject("levelChange").getString("nickname");
                            String icon = json.getJSONObject("levelChange").optString("avatarUrl", null);
                            showLevelUpDialog(level, nick, icon);
                        }
                    }
                } catch (Exception e) {
                    // Any error is only logged, and control falls through to super.onResponse.
                    e.printStackTrace();
                }
            }
        }
        super.onResponse(response);
    }

    public static void showLevelUpDialog(String level, String nick, String iconUrl) {
        if(CommonData.getInstance().getCurrentActivity() != null) {
            // new Handler() binds to the calling thread's Looper, so the caller's thread must have
            // one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is read again after the delay, because the one checked above
                    // may have changed during the 500 ms.
                    Activity context = CommonData.getInstance().getCurrentActivity();

                    if(context != null) {
                        LayoutInflater inflater = context.getLayoutInflater();
                        View alertLayout = inflater.inflate(R.layout.view_level_dialog, null);

                        // With a null level or nickname nothing is shown; direct callers of this
                        // static method may pass null.
                        if (level != null && nick != null) {
                            TextView levelTextView = alertLayout.findViewById(R.id.level);
                            levelTextView.setText(String.format(context.getResources().getString(R.string.level_name), level));
                            TextView nickTextView = alertLayout.findViewById(R.id.nickname);
                            nickTextView.setText(nick);
                            ImageView avatarIcon = alertLayout.findViewById(R.id.avatar_icon);
                            // iconUrl is null when the response had no avatarUrl, and it is passed
                            // to Glide unchanged.
                            Glide.with(context).load(iconUrl).dontAnimate().into(avatarIcon);

                            AlertDialog.Builder builder = new AlertDialog.Builder(CommonData.getInstance().getCurrentActivity());
                            builder.setView(alertLayout);
                            AlertDialog alert = builder.create();

                            // The dialog has no builder buttons, so the layout's exit button is
                            // the only control that dismisses it.
                            View exitButton = alertLayout.findViewById(R.id.exit_button);
                            exitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        }
                    }
                }
            }, 500);
        }

    }
}
