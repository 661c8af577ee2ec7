/*
 * Builds the RecyclerView view holders for a community post detail screen, picking a binding class
 * by the layout resource id passed as the view type. The calls must come in order: init supplies
 * the fragment and list, setParentViewGroup supplies the inflater, and only then can
 * createViewHolder run. When the post layout holder is created, initPostLayoutUI wires its rich
 * web editor: fullscreen video through FullscreenableChromeClient, a pause callback on the
 * fragment, height fixing that ends in OnWebViewResizeListener, and video and image tap handling.
 * It then loads the post body with its attachments as JSON. The post view and its editor are kept
 * so getPostLayout and getWebview can hand them out later.
 */
package com.samsung.android.voc.community.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.community.ui.Util;
import com.samsung.android.voc.community.ui.detail.viewholder.ContestPostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.HeaderViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.PostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.RelatedPostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.TagViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.ViewHolderUtil;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.community.ui.editor.RichWebTextEditor.OnButtonClickListener;
import com.samsung.android.community.ui.editor.RichWebTextEditor.OnLayoutChangeListener;
import com.samsung.android.community.ui.editor.RichWebTextEditor.OnLongClickListener;
import com.samsung.android.voc.databinding.CommunityRelatedPostLayoutBinding;
import com.samsung.android.voc.databinding.DetailCommentAcceptedSolutionBinding;
import com.samsung.android.voc.databinding.DetailCommentHeaderLayoutBinding;
import com.samsung.android.voc.databinding.DetailCommentMainItemBinding;
import com.samsung.android.voc.databinding.DetailContestPostLayoutBinding;
import com.samsung.android.voc.databinding.DetailHeaderLayoutBinding;
import com.samsung.android.voc.databinding.DetailPostLayoutBinding;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;

import java.net.URI;
import java.util.ArrayList;

public class DetailRecyclerViewHolderFactory {
    private DetailFragment detailFragment;
    private RecyclerView recyclerView;
    private LayoutInflater layoutInflater;
    private ViewGroup parentViewGroup;
    /**
     * Set only when the post layout holder is created, and null until then.
     */
    private View mPostLayout;
    /**
     * Assigned near the end of initPostLayoutUI, so it stays null when that method returns early.
     */
    private RichWebTextEditor mWebview;
    private OnWebViewResizeListener webViewResizeListener;

    /**
     * Called each time the content container is switched to wrap_content, which can happen more
     * than once per load: on qualifying resizes and once from the one-second fallback.
     */
    public interface OnWebViewResizeListener {
        void onWebViewHeightFixed();
    }

    /**
     * Must run before the post layout is created. Without a fragment, initPostLayoutUI returns
     * early, and without a list, the fullscreen callbacks skip saving and restoring the scroll
     * state.
     */
    public void init(RecyclerView recyclerView, DetailFragment detailFragment) {
        this.recyclerView = recyclerView;
        this.detailFragment = detailFragment;
    }

    /**
     * The inflater comes from this group's context, so this must run before createViewHolder or
     * inflation fails on a null inflater.
     */
    public void setParentViewGroup(final ViewGroup parentViewGroup) {
        this.parentViewGroup = parentViewGroup;
        layoutInflater = LayoutInflater.from(parentViewGroup.getContext());
    }

    /**
     * viewType is a layout resource id. Ids without their own branch reach the final else, where
     * the tag layout gets a TagViewHolder and every other id a FooterViewHolder. data is only read
     * for the post layout.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, PostResp data) {
        if (R.layout.detail_header_layout == viewType) {
            DetailHeaderLayoutBinding headerLayoutBinding = DetailHeaderLayoutBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new HeaderViewHolder(headerLayoutBinding.getRoot(), headerLayoutBinding);
        } else if (R.layout.detail_contest_post_layout == viewType) {
            DetailContestPostLayoutBinding binding = DetailContestPostLayoutBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new ContestPostViewHolder(binding);
        } else if (R.layout.community_related_post_layout == viewType) {
            CommunityRelatedPostLayoutBinding binding = CommunityRelatedPostLayoutBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new RelatedPostViewHolder(binding.getRoot(), binding);
        } else if (R.layout.detail_comment_header_layout == viewType) {
            DetailCommentHeaderLayoutBinding binding = DetailCommentHeaderLayoutBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new DetailRecyclerViewAdapter.CommentHeaderViewHolder(binding.getRoot(), binding);
        } else if (R.layout.detail_comment_main_item == viewType) {
            DetailCommentMainItemBinding binding = DetailCommentMainItemBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new CommentViewHolder(binding.getRoot(), binding);
        } else if (R.layout.detail_comment_accepted_solution == viewType) {
            DetailCommentAcceptedSolutionBinding binding = DetailCommentAcceptedSolutionBinding.inflate(
                    layoutInflater, parentViewGroup, false);
            return new AcceptedSolutionCommentViewHolder(binding.getRoot(), binding);
        } else {
            // Plain inflation for the layouts that are built without a generated binding.
            View view = layoutInflater.inflate(viewType, parentViewGroup, false);
            RecyclerView.ViewHolder newViewHolder;
            if (R.layout.detail_post_layout == viewType) {
                DetailPostLayoutBinding postLayoutBinding = DetailPostLayoutBinding.inflate(
                        layoutInflater, parentViewGroup, false);
                newViewHolder = new PostViewHolder(postLayoutBinding);
                // Recorded before initPostLayoutUI, so getPostLayout returns it even when that
                // setup returns early.
                mPostLayout = newViewHolder.itemView;
                initPostLayoutUI((PostViewHolder) newViewHolder, data);
            } else if (R.layout.detail_tag_layout == viewType) {
                newViewHolder = new TagViewHolder(view);
            } else {
                newViewHolder = new DetailRecyclerViewAdapter.FooterViewHolder(view);
            }
            return newViewHolder;
        }
    }

    /**
     * Logs and wires nothing when the response, its post or the fragment is missing.
     */
    private void initPostLayoutUI(final PostViewHolder viewHolder, PostResp data) {
        if (data == null || data.getPost() == null || detailFragment == null) {
            MLog.debug("init Post Layout Failed.");
            return;
        }

        Post post = data.getPost();

        final RichWebTextEditor contentWebView = viewHolder.binding.webContent;
        // The listener saves the list's layout manager state on entering fullscreen and restores
        // it once on leaving. This keeps the scroll position across the window change, and the
        // null check means no restore happens without a save.
        contentWebView.setWebChromeClient(new FullscreenableChromeClient(detailFragment.getActivity(), new FullscreenableChromeClient.OnFullScreenStateChanged() {
            Parcelable mState = null;

            @Override
            public void onShowFullScreen() {
                if (recyclerView != null) {
                    mState = recyclerView.getLayoutManager().onSaveInstanceState();
                }
            }

            @Override
            public void onHideFullScreen() {
                if (recyclerView != null && mState != null) {
                    recyclerView.getLayoutManager().onRestoreInstanceState(mState);
                    mState = null;
                }
            }
        }));

        detailFragment.setFragmentStateChanged(new DetailFragment.OnFragmentStateChanged() {
            @Override
            public void onPaused() {
                // Stop media playback
                if (contentWebView != null) {
                    contentWebView.stopAudioplay();
                }
            }
        });

        /***************************************************
         * ContentsView
         ***************************************************/
        contentWebView.setOnLayoutChangeListener(new OnLayoutChangeListener() {
            // Inner height of the container, taken on the first non-negative resize; 0 means not
            // measured yet.
            int matchParentH = 0;

            @Override
            public void onResize(int h) {
                // Every resize hides the fragment's progress indicator, including negative
                // heights, which are then ignored.
                detailFragment.hideProgress();

                MLog.info("height: " + h);
                if (h < 0)
                    return;

                View webviewContainer = viewHolder.binding.webviewContainer;
                // On the first measured resize, the container height minus its vertical padding
                // stands for the match_parent height. For example, 1200 with 16 and 16 padding
                // gives 1168. A one-second fallback then forces wrap_content even if later resizes
                // keep returning early for media.
                if (matchParentH == 0) {
                    matchParentH = webviewContainer.getHeight() -
                            webviewContainer.getPaddingTop() -
                            webviewContainer.getPaddingBottom();
                    MLog.info("matchParentH: " + matchParentH);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setWrapContent();
                        }
                    }, 1000);
                }

                // With matchParentH 1168, a resize to 600 in content that has media returns here
                // and keeps the full height. A resize to 1300, or any height without media, goes
                // on to wrap_content.
                if (h < matchParentH && contentWebView.hasMedia()) {
                    // Post contains image/video
                    MLog.info("contains media, keep match_parent for a while");
                    return;
                }
                setWrapContent();
            }

            @Override
            public void onDragMedia(int pos) {

            }

            @Override
            public void onScrollTo(int y) {

            }

            // Changes only the height in the existing layout params and reapplies them so the
            // container follows the content, then notifies the resize listener if one is set.
            private void setWrapContent() {
                MLog.info("set wrap_content");
                View webviewContainer = viewHolder.binding.webviewContainer;
                ViewGroup.LayoutParams lp = webviewContainer.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                webviewContainer.setLayoutParams(lp);

                if (webViewResizeListener != null) {
                    webViewResizeListener.onWebViewHeightFixed();
                }
            }
        });
        contentWebView.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onVideoButtonClicked(String url) {
                // Focus returns to the editor before the checks, so it happens even when nothing
                // is launched.
                contentWebView.requestFocus();

                if (url == null || detailFragment.getContext() == null) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                boolean isContentUri = url.startsWith("http://") || url.startsWith("https://");
                Uri uri = isContentUri ? Uri.parse(url) : Uri.parse(URI.create(url).getPath());
                intent.setDataAndType(uri, "video/*");
                detailFragment.getContext().startActivity(intent);

                detailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PLAY_VIDEO);
            }
        });
        contentWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public void onLongClick(boolean pressed) {
                if (detailFragment != null) {
                    // Scrolling of the fragment is turned off while the press is held and back on
                    // when it is released.
                    detailFragment.setScrollable(pressed == false);
                }
            }
        });
        mWebview = contentWebView;
        contentWebView.requestFocus();

        // Attaches
        AttachmentFileList attachmentFileList = new AttachmentFileList();
        // Every attachment of the post, not only images, goes into the list handed to the editor
        // as JSON when the body loads.
        for (FileInfo info : post.thumbnailInfo.files) {
            attachmentFileList.add(new AttachmentFile(info));
        }

        // The editor reports the tapped image url and the attachment ids found in the content;
        // both are required before a preview opens.
        contentWebView.setOnImageClickListener((url, ids) -> {
            if (TextUtils.isEmpty(url)) {
                MLog.error("no url");
                return;
            }

            if (ids == null || ids.length == 0) {
                MLog.error("no attach");
                return;
            }

            MLog.debug("url: " + url);
            int checkedPosition = 0;
            ArrayList<String> imageUrls = new ArrayList<>();
            // Builds the image-only url list in ids order. The selected index is the last image
            // whose id occurs in the tapped url, and it stays 0 if none does. For example, with
            // ids [a, b, c] where b is not an image and the url contains c, the list is [a, c] and
            // the position is 1.
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                FileInfo attachmentInfo = post.thumbnailInfo.getFileInfoById(id);
                MLog.debug(id + ", " + attachmentInfo);
                if (attachmentInfo != null && attachmentInfo.isImageFile()) {
                    String link = attachmentInfo.fileUrl;
                    imageUrls.add(link);

                    if (url.contains(id)) {
                        // Position within the image list, not within all attachments
                        checkedPosition = imageUrls.size() - 1;
                    }
                }
            }
            MLog.info("total: " + imageUrls.size() + ", selected: " + checkedPosition);
            ViewHolderUtil.previewImageList(detailFragment.requireActivity(), imageUrls, checkedPosition, 1);

            detailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_VIEW_IMAGE);
        });
        // Runs after every listener is attached, so callbacks raised while the body loads find
        // them in place.
        contentWebView.loadData(detailFragment.getActivity(), post.body, Util.makeJson(detailFragment.getActivity(), attachmentFileList, null));

        contentWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Can be set after the holder is built, because setWrapContent reads this field each time it
     * runs.
     */
    public void setWebViewResizeListener(OnWebViewResizeListener webViewResizeListener) {
        this.webViewResizeListener = webViewResizeListener;
    }

    /**
     * Null until the post layout holder has been created.
     */
    public View getPostLayout() {
        return mPostLayout;
    }

    /**
     * Null until initPostLayoutUI has got past its early-return check.
     */
    public RichWebTextEditor getWebview() {
        return mWebview;
    }
}
