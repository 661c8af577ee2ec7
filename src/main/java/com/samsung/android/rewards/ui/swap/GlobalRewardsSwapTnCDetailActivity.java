/*
 * Shows one partner's terms, which arrive in the intent as a PartnerDetailTerms under
 * "extra_terms_detail"; the screen closes at once when that extra is missing. Plain-text terms go
 * into a scrolling TextView. Any other type is wrapped in an HTML page with side margins of 18,
 * marked right-to-left when the layout is RTL, and loaded into the WebView. All setup runs in
 * onPermissionGrant, so the screen is built only when the base activity calls it.
 */
package com.samsung.android.rewards.ui.swap;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailTerms;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

import java.nio.charset.StandardCharsets;

public class GlobalRewardsSwapTnCDetailActivity extends RewardsBaseActivity {

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        setContentView(R.layout.srs_tnc_detail);

        Toolbar toolbar = findViewById(R.id.tnc_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the title with up navigation, on the list background colour.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)));
        actionBar.setTitle(R.string.global_rewards_exchange_points);

        PartnerDetailTerms term = getIntent()
                .getParcelableExtra("extra_terms_detail");

        if (term == null) {
            finish();
            return;
        }
        // Only the exact type text/plain uses the TextView; every other value, including null,
        // goes to the WebView.
        if (TextUtils.equals("text/plain", term.type)) {
            findViewById(R.id.rewards_swap_tnc_detail_scrollview).setVisibility(View.VISIBLE);
            findViewById(R.id.rewards_swap_tnc_detail_web).setVisibility(View.GONE);
            TextView textView = findViewById(R.id.rewards_swap_tnc_detail_text);
            textView.setText(term.content);
        } else {
            WebView wv = findViewById(R.id.rewards_swap_tnc_detail_web);
            wv.setHapticFeedbackEnabled(false);
            StringBuilder data = new StringBuilder();
            data.append("<html>" + "<body leftmargin=" + 18 + " " + " rightmargin=" + 18 + ">");
            if (RewardsUiUtils.isRTL(getApplicationContext())) {
                data.append("<div style = \"word-wrap:break-word\" dir=\"RTL\">");
            } else {
                data.append("<div style = \"word-wrap:break-word\">");
            }
            data.append(term.content);
            data.append("</body></html>");
            // The charset is declared in the MIME type and the data is passed base64-encoded.
            wv.loadData(Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=UTF-8", "base64");
        }
    }
}
