/*
 * Drives a contact-us panel of four article tiles and a description line through data binding. The
 * constructor binds the grid layout, registers itself as the binding's helper, and builds the
 * description text with a tappable app-name span. createArticles fills the tiles from the first
 * four posts and flips the observable visibility, which the binding applies to the panel's root
 * view. onDestroyView tears down what the other two set up: image loads, click listeners and the
 * bindings.
 */
package com.samsung.android.voc.contactus;

import android.content.Context;
import android.databinding.ObservableInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.adobe.marketing.mobile.R;
import com.bumptech.glide.Glide;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ContactUsNewsntipsGrid4Binding;
import com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.newsandtips.util.CollectionUtil;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.newsandtips.vo.Articles;
import com.samsung.android.voc.newsandtips.vo.DefaultArticleCategory;
import com.samsung.android.voc.util.ContextUtil;

import java.util.List;

public final class ArticleHelper {
    Context context;

    boolean visible = false;
    /**
     * Read by the binding for the root view's visibility. It starts as GONE, so the panel stays
     * hidden until createArticles succeeds.
     */
    public ObservableInt visibility = new ObservableInt(View.GONE);

    /**
     * Plain field, not observable. The binding reads it on its next rebind after setHelper or
     * invalidateAll, not at the moment it is reassigned.
     */
    public CharSequence description = "";

    ContactUsNewsntipsGrid4Binding viewBinding;
    ContactUsNewsntipsItemBinding[] bindingFrames;

    public ArticleHelper(Context context, View apply) {
        this.context = context;
        viewBinding = ContactUsNewsntipsGrid4Binding.bind(apply);
        viewBinding.setHelper(this);

        // Fixed order of the four included tiles. createArticles fills them by index from posts 0
        // to 3.
        bindingFrames = new ContactUsNewsntipsItemBinding[]{viewBinding.frame1, viewBinding.frame2, viewBinding.frame3, viewBinding.frame4};

        String templateAll;

        // Picks one of four string templates from the tablet check and the JP device check.
        if (SecUtilityWrapper.isTabletDevice()) {
            if (SecUtilityWrapper.isJPDevice())
                templateAll = context.getText(R.string.faq_for_product_all_this_device_this_feature_tablet_only).toString();
            else
                templateAll = context.getText(R.string.faq_for_product_all_this_device_this_feature_tablet).toString();
        } else {
            if (SecUtilityWrapper.isJPDevice())
                templateAll = context.getText(R.string.faq_for_product_all_this_device_this_feature_phone_only).toString();
            else
                templateAll = context.getText(R.string.faq_for_product_all_this_device_this_feature_phone).toString();
        }

        // Fills the template's first two format arguments with empty text, so only its fixed
        // wording, including the app name, remains.
        templateAll = String.format(templateAll, "", "");

        CharSequence appName = context.getText(R.string.app_name);

        // Last occurrence of the app name, or -1 when the template lacks it; in that case the
        // description stays plain text.
        int cur = templateAll.lastIndexOf(appName.toString());

        SpannableStringBuilder spb = SpannableStringBuilder.valueOf(templateAll);

        if(cur != -1) {
            AppNameClickSpan spanSelect = new AppNameClickSpan();
            spanSelect.context = context;
            // The span covers exactly the app name. With the name found at index 20 and 7
            // characters long, it spans 20 to 27. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge out of the span.
            spb.setSpan(spanSelect, cur, cur + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        description = spb;
    }

    /**
     * Click handler for the app name. It has no constructor of its own, so its context is assigned
     * right after it is created.
     */
    static final class AppNameClickSpan extends ClickableSpan
    {
        Context context;

        @Override
        public void onClick(View widget) {
            // Ignores the tap when the context is not usable. Otherwise it logs an event and opens
            // the beta or the normal main screen, depending on the build.
            if(ContextUtil.isSafeContext(context)) {
                VocApplication.eventLog("SCU1", "ECU9");
                ActionLinkManager.performActionLinkInContext(context,
                        DeviceInfo.isBetaBinary() ? ActionLink.OS_BETA_MAIN_ACTIVITY : ActionLink.NORMAL_MAIN_ACTIVITY);
            }
        }
    }

    /**
     * Keeps the boolean and the observable in step. The observable change reaches the binding
     * through its registration on helper.visibility.
     */
    void setVisible(boolean visible) {
        this.visible = visible;
        visibility.set(visible ? View.VISIBLE : View.GONE);
    }

    public void createArticles(List<ArticleCategory> categories, List<ArticlePost> articles) {
        // Needs at least four posts. A null, empty or shorter list hides the panel, and posts
        // beyond the fourth are ignored.
        if(!CollectionUtil.isNullOrEmpty(articles) && articles.size() >= 4) {
            // Categories are refreshed before DefaultArticleCategory.find is used for each post
            // below.
            DefaultArticleCategory.updateCategory(categories);
            // Without a link movement method, the clickable span in the description would not
            // react to taps.
            viewBinding.description.setMovementMethod(LinkMovementMethod.getInstance());
            //create article into frames.
            for(int i = 0; i<4; ++i) {
                ContactUsNewsntipsItemBinding binding = bindingFrames[i];

                ArticlePost articlePost = articles.get(i);
                ArticleCategory category = DefaultArticleCategory.find( articlePost.type() );

                Glide.with(context).load(articlePost.thumbnail()).into(binding.thumbnail);
                // Each tile's listener captures its own post, so a tap logs and opens that post's
                // id.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VocApplication.eventLog("SCU1", "ECU10", Utility.getJson("id", Long.toString(articlePost.id())));
                        Articles.show(context, articlePost.contentType(), articlePost.viewType(),
                                articlePost.id(), articlePost.url(), articlePost.type(), "SCU1");
                    }
                });

                binding.setArticle(articlePost);
                binding.setCategory(category);

                // Applies the article and category to the tile's views now rather than on the next
                // frame.
                if(binding.hasPendingBindings()) {
                    binding.executePendingBindings();
                }
            }
            this.setVisible(true);
        } else {
            this.setVisible(false);
        }
    }

    public void onDestroyView() {
        // Clears each tile's image load and click listener before unbinding, so the tiles no
        // longer hold the context or posts through them.
        for(ContactUsNewsntipsItemBinding b : bindingFrames) {
            Glide.clear(b.thumbnail);
            b.getRoot().setOnClickListener(null);
            b.unbind();
        }
        // Resets the text both in the field and in the view before the grid binding itself is
        // unbound.
        description = "";
        viewBinding.description.setText(null);
        viewBinding.unbind();
    }
}
