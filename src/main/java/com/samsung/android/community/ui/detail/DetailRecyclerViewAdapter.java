/*
 * Drives the post detail screen's RecyclerView as one list: a fixed block of rows (post header,
 * post body or contest image, optional tag row, like row, comment header), then accepted
 * solutions, then loaded comments, then a load-more footer while the server holds more comments.
 * Every row position is computed from the tag flag, the accepted-solution count and the loaded
 * comment count, so changes to those lists must be followed by notify calls. The first comment
 * page comes inside the PostResp, and later pages of ten are fetched when the footer is bound. Row
 * actions such as likes, reports, accepting solutions and deletes call the community API on an io
 * thread, update the shared Post and Comment objects on the main thread, and hand screen-level
 * work to DetailFragment. Once the adapter is attached, like and bookmark broadcasts and changes
 * to the signed-in user's info keep the shown post current, including changes this adapter
 * broadcasts itself.
 */
package com.samsung.android.community.ui.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.databinding.DetailCommentAcceptedSolutionBinding;
import com.samsung.android.community.databinding.DetailCommentHeaderLayoutBinding;
import com.samsung.android.community.databinding.DetailCommentMainItemBinding;
import com.samsung.android.community.databinding.DetailContestPostLayoutBinding;
import com.samsung.android.community.databinding.DetailHeaderLayoutBinding;
import com.samsung.android.community.databinding.DetailLikeLayoutBinding;
import com.samsung.android.community.network.model.community.ReportVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.ui.MainActivity;
import com.samsung.android.community.ui.Util;
import com.samsung.android.community.ui.detail.report.ReportDialog;
import com.samsung.android.voc.community.ui.detail.FullscreenableChromeClient;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.WarningLinkify;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.contest.ContestStatus;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentList;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Tag;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.LoadCommentListResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailRecyclerViewAdapter extends RecyclerView.Adapter {
   /**
    * View types are the layout resource IDs themselves. This lets onCreateViewHolder inflate the
    * post, tag and footer rows straight from the type value, and lets getItemId fall back to the
    * type for fixed rows.
    */
   private static final int HEADER_LAYOUT = R.layout.detail_header_layout;
   private static final int POST_LAYOUT = R.layout.detail_post_layout;
   private static final int CONTEST_POST_LAYOUT = R.layout.detail_contest_post_layout;
   private static final int TAG_LAYOUT = R.layout.detail_tag_layout;
   private static final int LIKE_LAYOUT = R.layout.detail_like_layout;
   private static final int COMMENT_HEADER_LAYOUT = R.layout.detail_comment_header_layout;
   private static final int COMMENT_LAYOUT = R.layout.detail_comment_main_item;
   private static final int ACCEPTED_SOLUTION_LAYOUT = R.layout.detail_comment_accepted_solution;
   private static final int FOOTER_LAYOUT = R.layout.board_item_load_more_new;
   /**
    * Page size sent as countPerPage for every request after the first page. The first page comes
    * embedded in the PostResp, with whatever size the server put there.
    */
   private static final int COMMENTS_PER_PAGE = 10;
   private Context mContext;
   private RequestManager mGlideRequest;
   private int mPostId;
   private DetailFragment mDetailFragment;
   private PostResp mPostResp;
   private CommentInputModeManager mCommentInputManager;
   private ProgressBar mProgressBar;
   /**
    * Comments loaded so far, in server order. Page 1 replaces the list and later pages append, so
    * index i is shown at adapter position i + getHeaderAndSolutionCount().
    */
   private List<Comment> mCommentItem;
   /**
    * Accepted solutions get their own rows between the comment header and the comments. When a
    * comment is accepted in updateCommentAccept, the same Comment object sits in both this list
    * and mCommentItem.
    */
   private List<Comment> mAcceptedSolutions = new ArrayList<>();
   private LayoutInflater mInflater;
   /**
    * Next page number the footer will request. It starts at 1, becomes 2 once the embedded first
    * page is applied, and advances only when a fetched page is actually inserted.
    */
   private int mPageIndex = 1;
   /**
    * Single-flight guard for loadCommentList: while a request is running, rebinding the footer
    * starts nothing.
    */
   private boolean mIsLoadingComments;
   /**
    * Server total of comments, used by getItemCount to decide whether the load-more footer row is
    * added.
    */
   private int mCommentsTotalCount;
   private Pattern mWebUrlPattern;
   /**
    * Shared by the post like flow and the comment like flow, so only one like or unlike request of
    * either kind runs at a time. It is cleared in the request callbacks.
    */
   boolean isUpdating;
   private CompositeDisposable mDisposable;
   private PostDetailViewModel model;
   private ReportDialog reportDialog;
   private PostType postType;
   private Category category;
   private OnWebViewResizeListener webViewResizeListener;
   private RichWebTextEditor mWebview;
   private RecyclerView mRecyclerView;
   /**
    * Compared with the string form of ContestStatus.ACTIVE when the like row is bound. Null or any
    * other value binds the row as inactive.
    */
   private String contestStatus;

   public void setContestStatus(String contestStatus) {
      this.contestStatus = contestStatus;
   }

   public void setOnWebViewResizeListener(OnWebViewResizeListener webViewResizeListener) {
      this.webViewResizeListener = webViewResizeListener;
   }

   /**
    * The post inside postResp must be non-null here, because its boardId selects the category.
    * That category decides the reply and accept-solution rules. setPostCommentVO then loads the
    * first comment page and the accepted solutions, so the lists are filled before the adapter is
    * attached.
    */
   DetailRecyclerViewAdapter(Context context, int postId, DetailFragment detailFragment, CommentInputModeManager inputManager, ProgressBar progressBar, PostResp postResp, RequestManager requestManager, CompositeDisposable disposable, PostDetailViewModel model, PostType postType) {
      this.model = model;
      this.mContext = context;
      this.mGlideRequest = requestManager;
      this.mPostId = postId;
      this.mDetailFragment = detailFragment;
      this.mCommentInputManager = inputManager;
      this.mProgressBar = progressBar;
      this.mCommentItem = new ArrayList<>();
      // Matches http or https links: the scheme and "://", then a run of letters (combining marks
      // included), digits, connector punctuation and URL symbols, at least one dot, and a second
      // such run. Comment bodies are linkified with it.
      this.mWebUrlPattern = Pattern.compile("(http|https)://[-\\p{Alpha}\\p{gc=Mn}\\p{gc=Me}\\p{gc=Mc}\\p{Digit}\\p{gc=Pc}+&@#/%?=~_|!:,.;]+[.]+[-\\p{Alpha}\\p{gc=Mn}\\p{gc=Me}\\p{gc=Mc}\\p{Digit}\\p{gc=Pc}+&@#/%?=~_|!:,.;]+");
      this.isUpdating = false;
      this.mDisposable = disposable;
      this.postType = postType;
      // The code below treats a null category as turning off the reply option and the
      // accept-solution options.
      category = CategoryManager.getInstance().getCategory(postResp.getPost().boardId);
      setPostCommentVO(postResp);
   }

   /**
    * Replaces the whole post response and rebuilds the comment state from it; initCommentData
    * redraws every row.
    */
   void setPostCommentVO(PostResp postResp) {
      mPostResp = postResp;
      initCommentData(postResp);
   }

   /**
    * Resets paging to the comments embedded in postResp. Example: a totalCount of 25 with 10
    * embedded comments fills mCommentItem with those 10 and sets mPageIndex to 2; getItemCount
    * then adds the footer that later asks for page 2. A null comment list or a zero total leaves
    * mCommentItem empty, mPageIndex at 1 and no footer.
    */
   void initCommentData(PostResp postResp) {
      CommentList commentListVo = postResp.getComment();
      mPageIndex = 1;
      mIsLoadingComments = false;
      mCommentItem.clear();
      mCommentsTotalCount = (commentListVo != null) ? commentListVo.getTotalCount() : 0;
      if (commentListVo != null && commentListVo.getComments() != null && mCommentsTotalCount > 0) {
         insertCommentItems(mPageIndex, commentListVo.getComments());
         mPageIndex++;
      }
      List<Comment> acceptedSolutionsVOS = postResp.getAcceptedSolutions();
      // Cleared and refilled in place. A null or empty server list leaves no solution rows, and
      // the comment header then hides its solution header.
      mAcceptedSolutions.clear();
      if (acceptedSolutionsVOS != null && !acceptedSolutionsVOS.isEmpty()) {
         mAcceptedSolutions.addAll(acceptedSolutionsVOS);
      }
      // The position of every row after the fixed block depends on the two lists just rebuilt, so
      // a full refresh is used.
      notifyDataSetChanged();
      // Writes the comment list back, so mPostResp carries it even when the postResp passed in is
      // not the stored response.
      mPostResp.setComment(commentListVo);
   }

   /**
    * Page 1 clears the list first, so a reload after a sort change starts from an empty list;
    * later pages append in order. A null page adds nothing.
    */
   private void insertCommentItems(int pageIndex, List<Comment> commentVOs) {
      if (pageIndex == 1) mCommentItem.clear();
      if (commentVOs != null) mCommentItem.addAll(commentVOs);
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      // Kept for the full-screen video callbacks, which save and restore the layout manager's
      // scroll state through it.
      mRecyclerView = recyclerView;
      // Both registrations happen on attach. The user-info observer is bound to the fragment's
      // lifecycle, and the broadcast subscription is held in the CompositeDisposable supplied by
      // the caller.
      observeMyUserInfo();
      registerBR();
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      MLog.debug("onCreateViewHolder: " + viewType);
      RecyclerView.ViewHolder holder;
      View view;
      // Stored in a field because resetLikeAvatars inflates avatar views with it. A holder is
      // always created before it is bound, so the field is set before any like row binds.
      mInflater = LayoutInflater.from(parent.getContext());
      if (HEADER_LAYOUT == viewType) {
         DetailHeaderLayoutBinding binding = DetailHeaderLayoutBinding.inflate(mInflater, parent, false);
         return new HeaderViewHolder(binding.getRoot(), binding);
      } else if (CONTEST_POST_LAYOUT == viewType) {
         DetailContestPostLayoutBinding binding = DetailContestPostLayoutBinding.inflate(mInflater, parent, false);
         return new ContestPostViewHolder(binding);
      } else if (LIKE_LAYOUT == viewType) {
         DetailLikeLayoutBinding binding = DetailLikeLayoutBinding.inflate(mInflater, parent, false);
         return new LikeViewHolder(binding.getRoot(), binding);
      } else if (COMMENT_HEADER_LAYOUT == viewType) {
         DetailCommentHeaderLayoutBinding binding = DetailCommentHeaderLayoutBinding.inflate(mInflater, parent, false);
         return new CommentHeaderViewHolder(binding.getRoot(), binding);
      } else if (COMMENT_LAYOUT == viewType) {
         DetailCommentMainItemBinding binding = DetailCommentMainItemBinding.inflate(mInflater, parent, false);
         return new CommentViewHolder(binding.getRoot(), binding);
      } else if (ACCEPTED_SOLUTION_LAYOUT == viewType) {
         DetailCommentAcceptedSolutionBinding binding = DetailCommentAcceptedSolutionBinding.inflate(mInflater, parent, false);
         return new AcceptedSolutionCommentViewHolder(binding.getRoot(), binding);
      } else {
         // The remaining types are inflated from the type value itself, since each type is a
         // layout ID.
         view = mInflater.inflate(viewType, parent, false);
         if (POST_LAYOUT == viewType) {
            holder = new PostViewHolder(view);
            // The post row's view is exposed through getPostLayout. Its web content is set up
            // here, once per created holder, because onBindPostViewHolder does nothing.
            mPostLayout = holder.itemView;
            initPostLayoutUI((PostViewHolder) holder);
         } else if (TAG_LAYOUT == viewType) {
            holder = new TagViewHolder(view);
         } else {
            // Any other type, in practice FOOTER_LAYOUT, gets a plain holder; the footer does its
            // work when it is bound.
            holder = new FooterViewHolder(view);
         }
      }
      return holder;
   }

   /**
    * Sets up the post body web view in this order: full-screen video handling, audio stop on
    * pause, height fix-up after rendering, and video, long-press and image handlers. Last, it
    * loads the body with its attachments as JSON. When the post or the fragment is missing it only
    * logs, and the web view stays unloaded.
    */
   private void initPostLayoutUI(final PostViewHolder holder) {
      if (mPostResp == null || mPostResp.getPost() == null || mDetailFragment == null) {
         MLog.debug("init Post Layout Failed.");
         return;
      }
      final Post postVo = mPostResp.getPost();
      final RichWebTextEditor contentWebView = holder.getContentWebView();
      //Initialize WebChromeClient for normalViewMode and fullScreenViewMode.
      contentWebView.setWebChromeClient(new FullscreenableChromeClient(mDetailFragment.getActivity(), new FullscreenableChromeClient.OnFullScreenStateChanged() {
         // Scroll state captured when a video enters full screen. It is restored and dropped when
         // the video leaves full screen, so the list returns to the same place.
         Parcelable mState;

         @Override
         public void onShowFullScreen() {
            if (DetailRecyclerViewAdapter.this.mRecyclerView != null) {
               mState = DetailRecyclerViewAdapter.this.mRecyclerView.getLayoutManager().onSaveInstanceState();
            }
         }

         @Override
         public void onHideFullScreen() {
            if (DetailRecyclerViewAdapter.this.mRecyclerView != null && mState != null) {
               DetailRecyclerViewAdapter.this.mRecyclerView.getLayoutManager().onRestoreInstanceState(mState);
               mState = null;
            }
         }
      }));
      // Registers a pause callback on the fragment, so audio playing in the post body stops when
      // the fragment pauses.
      mDetailFragment.setFragmentStateChanged(new DetailFragment.OnFragmentStateChanged() {
         @Override
         public void onPaused() {
            if (contentWebView != null)
               contentWebView.stopAudioplay();
         }
      });
      contentWebView.setOnLayoutChangeListener(new RichWebTextEditor.OnLayoutChangeListener() {
         // Inner height the container had while still match_parent, measured on the first resize
         // report. A value of 0 means it has not been measured yet.
         int matchParentH = 0;

         @Override
         public void onResize(int h) {
            // Any resize report, even a negative one, is taken as a sign the body has rendered, so
            // the progress indicator is hidden first.
            mDetailFragment.hideProgress();
            MLog.info("height: " + h);
            if (h < 0)
               return;
            View view = holder.getContainer();
            // On the first report the container's inner height is recorded, and a one-second timer
            // is set that forces wrap_content whatever later reports say. Example: a 2000 px
            // container with 16 px top and bottom padding gives matchParentH 1968.
            if (matchParentH == 0) {
               matchParentH = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
               MLog.info("matchParentH: " + matchParentH);

               new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     setWrapContent();
                  }
               }, 1000);

            }

            // While the content is shorter than the full container and holds media, the container
            // stays match_parent; the timer above ends this state. Example: with matchParentH
            // 1968, a report of 900 for a body with a video returns here, while 900 with no media
            // switches to wrap_content at once.
            if (h < matchParentH && contentWebView.hasMedia()) {
               MLog.info("contains media, keep match_parent for a while");
               return;
            }

            setWrapContent();
         }

         // Lets the container shrink to the rendered body and tells the listener the height is
         // settled. For one render this can run twice: once from a report and once from the timer.
         private void setWrapContent() {
            MLog.info("set wrap_content");
            View view = holder.getContainer();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);

            if(webViewResizeListener != null) {
               webViewResizeListener.onWebViewHeightFixed();
            }
         }

         @Override
         public void onDragMedia(int i) {
         }

         @Override
         public void onScrollTo(int i) {
         }
      });
      //Add video button click event.
      contentWebView.setOnButtonClickListener(new RichWebTextEditor.OnButtonClickListener() {
         @Override
         public void onVideoButtonClicked(String videoUrl) {
            contentWebView.requestFocus();
            if (videoUrl != null && mContext != null) {
               Intent playVideo = new Intent(Intent.ACTION_VIEW);
               boolean fromServer = videoUrl.startsWith("http://") || videoUrl.startsWith("https://");
               Uri videoUri = fromServer ? Uri.parse(videoUrl) : Uri.parse(URI.create(videoUrl).getPath());
               playVideo.setDataAndType(videoUri, "video/*");
               mContext.startActivity(playVideo);
               mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PLAY_VIDEO);
            }
         }
      });
      contentWebView.setOnLongClickListener(new RichWebTextEditor.OnLongClickListener() {
         @Override
         public void onLongClick(boolean noPasteHandler) {
            if (mDetailFragment != null) {
               // The fragment's scrolling follows the long-press state: scrolling is turned off
               // when noPasteHandler is true and on otherwise.
               mDetailFragment.setScrollable(!noPasteHandler);
            }
         }
      });
      // Kept so the fragment can reach the body web view through getWebview.
      mWebview = contentWebView;
      AttachmentFileList attachmentFileList = new AttachmentFileList();
      // Every post attachment is handed to the web view, images or not. This loop needs
      // thumbnailInfo and its files list to be non-null.
      for (FileInfo fileInfo : postVo.thumbnailInfo.files) {
         attachmentFileList.add(new AttachmentFile(fileInfo));
      }

      // Receives the clicked image url and the attachment ids in the body. Only image attachments
      // enter the preview list. selected is the index in the preview list of the last image whose
      // id is contained in the url, or 0 if none is.
      contentWebView.setOnImageClickListener((string, attachIds) -> {
         if (TextUtils.isEmpty(string)) {
            MLog.error("no url");
            return;
         }
         if (attachIds == null || attachIds.length == 0) {
            MLog.error("no attach");
            return;
         }
         MLog.debug("url: " + string);
         ArrayList<String> urlArray = new ArrayList<>();
         int selected = 0;
         // Example: ids [a, b, c], where b is not an image and the url contains c, give urlArray
         // [url of a, url of c] and selected 1.
         for (int i = 0; i < attachIds.length; i++) {
            String attachId = attachIds[i];
            FileInfo fileInfo = postVo.thumbnailInfo.getFileInfoById(attachId);
            MLog.debug(attachId + ", " + fileInfo);
            if (fileInfo != null && fileInfo.isImageFile()) {
               urlArray.add(fileInfo.fileUrl);
               if (string.contains(attachId)) {
                  selected = urlArray.size() - 1;
               }
            }
         }
         MLog.info("total: " + urlArray.size() + ", selected: " + selected);
         // Preview type 1 is the same type used for comment attachments; the contest image uses 2.
         previewImageList(mDetailFragment.requireActivity(), urlArray, selected, 1);
         mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_VIEW_IMAGE);

      });
      // The body is loaded only after every listener above is set, so callbacks from the first
      // render reach them.
      contentWebView.loadData(mDetailFragment.getActivity(), postVo.body, Util.makeJson(mDetailFragment.getActivity(), attachmentFileList, null));

      contentWebView.setVisibility(View.VISIBLE);
   }

   /**
    * Opens a member's page through the action URI. Only the view's context is used, and the
    * referer sent is always the search-result screen id, whichever screen calls this.
    */
   public static void openUserProfile(View view, int userId) {
      Bundle bundle = new Bundle();
      bundle.putInt("userId", userId);
      bundle.putString("referer", UserEventLog.ScreenID.COMMUNITY_SEARCH_RESULT.getScreenId());
      ActionUri.COMMUNITY_MYPAGE.perform(view.getContext(), bundle);
   }

   /**
    * Fetches one page of comments, with threaded replies, for the given sort. The flag is set
    * before subscribing and cleared in both callbacks, so the footer cannot start a second request
    * while one runs. The page is used only if the sort still matches the stored preference; a
    * response for a sort the user has since left is dropped and mPageIndex does not advance.
    */
   private void loadCommentList(final String howSort, final int pageIndex) {
      if (mIsLoadingComments) return;
      mIsLoadingComments = true;
      Map<String, String> options = new HashMap<>();
      options.put("postId", Integer.toString(mPostId));
      options.put("countPerPage", Integer.toString(COMMENTS_PER_PAGE));
      options.put("page", Integer.toString(pageIndex));
      options.put("sort", howSort);
      options.put("threadedReplies", "true");

      LithiumAPIClient.getService()
              .loadCommentList(LithiumNetworkData.INSTANCE.getCommunityId(), options, LithiumHeaderHelper.getHeaders())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SingleObserver<LoadCommentListResp>() {
                 @Override
                 public void onSuccess(LoadCommentListResp value) {
                    mIsLoadingComments = false;
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished() || value == null)
                       return;
                    // The total is refreshed from every successful response, so a changed server
                    // count adds or removes the footer at the next refresh.
                    mCommentsTotalCount = (value.getComment() != null) ? value.getComment().getTotalCount() : 0;
                    List<Comment> loadedComments = null;
                    if (value.getComment() != null) {
                       loadedComments = value.getComment().getComments();
                    }
                    if (loadedComments != null && Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest").equals(howSort)) {
                       insertCommentItems(pageIndex, loadedComments);
                       notifyDataSetChanged();
                       // The page index advances only when the page was applied.
                       mPageIndex++;
                    }
                 }

                 @Override
                 public void onSubscribe(Disposable d) {
                 }

                 @Override
                 public void onError(Throwable e) {
                    e.printStackTrace();
                    mIsLoadingComments = false;
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished())
                       return;
                    // Errors other than the API's own exception type are shown as UNKNOWN_ERROR.
                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    if (e instanceof LithiumApiException) {
                       errorCode = ((LithiumApiException) e).getErrorCode();
                    }
                    mDetailFragment.showErrorToast(errorCode);
                 }
              });
   }

   @Override
   public long getItemId(int position) {
      // Comments use their server id and accepted solutions their object hash; the size checks
      // keep a stale position from indexing past the lists. Fixed rows and the footer return their
      // view type as the id.
      int type = getItemViewType(position);
      if (type == COMMENT_LAYOUT && mCommentItem.size() > position - getHeaderAndSolutionCount()) {
         return mCommentItem.get(position - getHeaderAndSolutionCount()).id;
      } else if (type == ACCEPTED_SOLUTION_LAYOUT && mAcceptedSolutions.size() > position - getHeaderItemCount()) {
         return mAcceptedSolutions.get(position - getHeaderItemCount()).hashCode();
      }
      return type;
   }


   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Dispatch is by holder type. Rows backed by a list get an index relative to the start of
      // that list: for example, with a tag row and 2 solutions, adapter position 7 becomes comment
      // index 0.
      int viewType = holder.getItemViewType();
      if (viewType == HEADER_LAYOUT) {
         onBindHeaderViewHolder((HeaderViewHolder) holder);
      } else if (viewType == POST_LAYOUT) {
         onBindPostViewHolder((PostViewHolder) holder);
      } else if (viewType == CONTEST_POST_LAYOUT) {
         onBindContestPostViewHolder((ContestPostViewHolder) holder);
      } else if (viewType == TAG_LAYOUT) {
         onBindTagViewHolder((TagViewHolder) holder);
      } else if (viewType == LIKE_LAYOUT) {
         onBindLikeViewHolder((LikeViewHolder) holder);
      } else if (viewType == COMMENT_HEADER_LAYOUT) {
         onBindCommentHeaderViewHolder((CommentHeaderViewHolder) holder);
      } else if (viewType == ACCEPTED_SOLUTION_LAYOUT) {
         onBindAcceptedSoultionViewHolder(position - getHeaderItemCount(), (AcceptedSolutionCommentViewHolder) holder);
      } else if (viewType == COMMENT_LAYOUT) {
         onBindCommentViewHolder(position - getHeaderAndSolutionCount(), (CommentViewHolder) holder);
      } else if (viewType == FOOTER_LAYOUT) {
         MLog.debug("FOOTER_LAYOUT called - " + mPageIndex);
         // Binding the footer is the load-more trigger: each time it is bound, the next page for
         // the stored sort is requested. loadCommentList ignores the call while a request is
         // already running.
         loadCommentList(Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest"), mPageIndex);
         mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REFRESH);
      } else {
         MLog.error("unknown viewType - " + viewType);
      }
   }

   /**
    * Nothing to bind: the post row is set up once, in initPostLayoutUI, when its holder is
    * created.
    */
   private void onBindPostViewHolder(PostViewHolder holder) {
   }

   private void onBindHeaderViewHolder(final HeaderViewHolder holder) {
      if (mPostResp == null || mPostResp.getPost() == null) return;

      final Post postVo = mPostResp.getPost();
      // The header layout's binding renders the post header from the post and the post type.
      holder.binding.setPost(postVo);
      holder.binding.setPostType(postType);
   }

   private void onBindTagViewHolder(TagViewHolder holder) {
      // Needs an attached fragment, because tag chips are inflated with the activity's inflater.
      if (mDetailFragment.getActivity() == null) return;

      List<Tag> tags = mPostResp.getTags();
      // Chips are rebuilt on every bind; clearing first keeps a recycled holder from piling up
      // chips.
      holder.getLayout().removeAllViews();
      LayoutInflater inflater = mDetailFragment.getActivity().getLayoutInflater();
      for (final Tag tag : tags) {
         TextView tagView = (TextView) inflater.inflate(R.layout.detail_tag_flexbox_item, holder.getLayout(), false);
         tagView.setText(tag.getTag());
         tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_SELECT_TAG, new String[]{"tag"}, new String[]{tag.getTag()});
               //open board tag
               try {
                  // The tag is URL-encoded as UTF-8 into the board deep link's tagName query. A
                  // failure in encoding or opening is only logged.
                  ActionUri.GENERAL.perform(mContext, "voc://activity/community/board?tagName=" + URLEncoder.encode(tag.getTag(), "utf-8"), null);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
         holder.getLayout().addView(tagView);
      }
   }

   private void onBindLikeViewHolder(LikeViewHolder holder) {
      UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
      Post post = mPostResp.getPost();

      // Ownership is decided by comparing user ids. With no cached user info, or no post author,
      // the post counts as not mine.
      final boolean isMine = post.userInfo != null && userInfo != null && post.userInfo.userId == userInfo.userId;
      holder.binding.setIsMyPost(isMine);
      holder.binding.setPostType(postType);
      holder.binding.setPost(post);
      holder.binding.setAdapter(this);
      holder.binding.setIsActive(TextUtils.equals(contestStatus, ContestStatus.ACTIVE.toString()));
      AccessibilityUtil.setAccessibilityElementTypeToButton(holder.binding.likeLayout);
      ArrayList<UserInfo> likedUsers = post.likedUsers != null ? post.likedUsers.userInfo : null;
      // Avatars appear only when the post carries a non-empty liked-user list. Contest posts keep
      // the voters title either way; other posts switch to the empty-like text.
      if (likedUsers != null && !likedUsers.isEmpty()) {
         resetLikeAvatars(holder, likedUsers);
         holder.binding.likeAvatarArea.setVisibility(View.VISIBLE);
         holder.binding.likeTitle.setText(postType.isContestPost() ? R.string.members_who_voted : R.string.like_text_in_post);
      } else {
         holder.binding.likeAvatarArea.setVisibility(View.GONE);
         holder.binding.likeTitle.setText(postType.isContestPost() ? R.string.members_who_voted : R.string.like_text_in_post_is_empty);
      }
      // Only contest posts show the thumb-up button here, and tapping it toggles the vote through
      // updateIsPostLike.
      if (postType.isContestPost()) {
         holder.binding.thumbUp.setVisibility(View.VISIBLE);
         holder.binding.thumbUp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
               updateIsPostLike();
            }
         });
      }
   }

   private void onBindCommentHeaderViewHolder(CommentHeaderViewHolder commentHeaderViewHolder) {
      if (mPostResp == null || mPostResp.getPost() == null)
         return;

      Post postVo = mPostResp.getPost();
      commentHeaderViewHolder.binding.setPost(postVo);
      // The spinner's adapter and listener are recreated on every bind. Each item pairs a label
      // with the sort key sent to the API, oldest or latest.
      ArrayList<CommentSortItem> sortItems = new ArrayList<>();
      sortItems.add(new CommentSortItem(mContext.getString(R.string.community_comment_sort_oldest), "oldest"));
      sortItems.add(new CommentSortItem(mContext.getString(R.string.community_comment_sort_newest), "latest"));
      final ArrayAdapter<CommentSortItem> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, sortItems);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      AccessibilityUtil.setAccessibilityElementTypeToDropdown(commentHeaderViewHolder.binding.commentSortSpinner);
      commentHeaderViewHolder.binding.commentSortSpinner.setAdapter(adapter);
      commentHeaderViewHolder.binding.commentSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (adapter.getItem(position) != null) {
               String sort = adapter.getItem(position).toString();
               commentHeaderViewHolder.binding.commentSortSpinner.setContentDescription(sort + " " + mContext.getString(R.string.sort_by));
               String howSort = adapter.getItem(position).getHowSort();
               // Only a change of sort stores the new key and asks the fragment to reload the
               // comments. Selecting the sort already stored, as the initial selection below does,
               // refetches nothing; the usability log is written either way.
               if (!Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest").equals(howSort)) {
                  Pref.getInstance(mContext).putString("com.samsung.android.voc.community.comment_how_sort", howSort);
                  mDetailFragment.callBoardCommentAPI(view,false, -1);
               }
               mDetailFragment.usabilityLog(TextUtils.equals(howSort, "latest") ? UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SORT_NEWEST : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SORT_OLDEST);
            } else {
               MLog.debug("comment Item returns null");
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });

      // init CommentVO sort spinner selection
      String sort = Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
      // Selects the item whose key equals the stored sort. A stored value matching neither key
      // leaves the spinner on its default first item.
      for (int i = 0; i < adapter.getCount(); i++) {
         String _sort = (adapter.getItem(i)).getHowSort();
         if (sort.equals(_sort)) {
            MLog.debug("CommentVO sort spinner, init sort spinner selection - " + i + ", " + sort);
            commentHeaderViewHolder.binding.commentSortSpinner.setSelection(i);
         }
      }

      // The solution header is part of this row, so it shows only when solution rows follow it.
      if (!mAcceptedSolutions.isEmpty()) {
         commentHeaderViewHolder.binding.acceptedSoultionHeader.setVisibility(View.VISIBLE);
      } else {
         commentHeaderViewHolder.binding.acceptedSoultionHeader.setVisibility(View.GONE);
      }
   }

   private void onBindContestPostViewHolder(final ContestPostViewHolder holder) {
      if (mPostResp == null || mPostResp.getPost() == null || mDetailFragment == null) {
         MLog.debug("init Contest Post Layout Failed.");
         return;
      }

      final Post postVo = mPostResp.getPost();
      // Only the first attachment is shown as the contest image. It loads with a color placeholder
      // and a thumbnail at 10% size first.
      if (postVo.thumbnailInfo.files.size() > 0) {
         FileInfo fileInfo = postVo.thumbnailInfo.files.get(0);
         if (fileInfo != null)
            mGlideRequest.load(fileInfo.fileUrl)
                    .placeholder(R.color.bp)
                    .thumbnail(0.1f)
                    .into(new CustomTarget<Drawable>() {
                       @Override
                       public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                          // The image view's ratio is set from the picture so the picture keeps
                          // its shape. Example: 800 wide by 600 high gives 0.75 and the ratio
                          // string 1:0.75, width to height. A picture with a zero side is shown
                          // with the layout's existing ratio.
                          if (!(resource.getIntrinsicHeight() == 0 || resource.getIntrinsicWidth() == 0)) {
                             float aspectRatio = (float) resource.getIntrinsicHeight() / (float) resource.getIntrinsicWidth();
                             ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.image.getLayoutParams();
                             layoutParams.dimensionRatio = "1:" + aspectRatio;
                             holder.binding.image.setImageDrawable(resource);
                          } else {
                             holder.binding.image.setImageDrawable(resource);
                          }
                       }

                       @Override
                       public void onLoadCleared(@Nullable Drawable placeholder) {
                       }
                    });
      }

      UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();

      final boolean isMe = (postVo.userInfo != null && userInfo != null && postVo.userInfo.userId == userInfo.userId);
      holder.binding.setIsMe(isMe);
      holder.binding.setPost(postVo);
      holder.binding.setAdapter(this);
      holder.binding.image.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Opens the same first attachment full screen, with preview type 2.
            if (postVo.thumbnailInfo.files.size() < 1) return;

            ArrayList<String> url = new ArrayList<>();
            url.add(postVo.thumbnailInfo.files.get(0).fileUrl);
            previewImageList(mDetailFragment.requireActivity(), url, 0, 2);
            mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_IMAGE_FULL_SCREEN);
         }
      });
      // For contest posts the progress indicator is hidden here; for the web-view post row it is
      // hidden on resize.
      mDetailFragment.hideProgress();
   }

   /**
    * Returns a shallow copy of the loaded comments; the Comment objects are shared with
    * mCommentItem.
    */
   private ArrayList<Comment> getList() {
      ArrayList<Comment> commentItem = new ArrayList<>();
      commentItem.addAll(mCommentItem);
      return commentItem;
   }

   /**
    * position is the index in mAcceptedSolutions, not the adapter position.
    */
   private void onBindAcceptedSoultionViewHolder(int position, AcceptedSolutionCommentViewHolder holder) {
      final Comment commentItem = mAcceptedSolutions.get(position);
      holder.binding.setComment(commentItem);
      holder.binding.setAdapter(this);
      holder.binding.setHolder(holder);
      holder.binding.setPosition(position);
      // Only the last solution row gets the bottom margin. Every other row is set back to 0,
      // because a recycled holder may still carry the margin from an earlier bind.
      holder.isLastAcceptedSolution = position == mAcceptedSolutions.size() - 1;
      int bottomMargin = holder.isLastAcceptedSolution ?
              holder.binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.community_detail_accepted_solution_list_margin_bottom) : 0;

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.getRoot().getLayoutParams();
      params.bottomMargin = bottomMargin;
      holder.binding.getRoot().requestLayout();

      String message = commentItem.getBody();
      if (message != null) {
         holder.binding.commentContent.setText(message);
         holder.binding.commentContent.requestLayout();
      }
      // Links are added after the text is set, using the shared URL pattern and a transform filter
      // that keeps each matched text as its URL.
      WarningLinkify.addLinks(holder.binding.commentContent, mWebUrlPattern, null, null, mTransformFilter);

      // Up to four attachment slots are filled. Example: 6 files show slots 0 to 3 and preview
      // only those 4; 2 files show slots 0 and 1 and hide slots 2 and 3.
      if (commentItem.thumbnailInfo != null && commentItem.thumbnailInfo.files != null && commentItem.thumbnailInfo.files.size() > 0) {
         holder.mCommentAttachmentLayout.setVisibility(View.VISIBLE);
         final ArrayList<String> previewFileList = new ArrayList<>();
         final int MAX_ATTACHMENT_COUNT = 4;

         for (int i = 0; i < MAX_ATTACHMENT_COUNT; i++) {
            final RelativeLayout relativeLayout = holder.getAttachedImageViewContainer(i);
            final ImageView imageView = holder.getAttachedImageView(i);
            // Cleared first, so a recycled slot never shows the previous comment's image while the
            // new one loads.
            imageView.setImageBitmap(null);

            if (i >= commentItem.thumbnailInfo.files.size()) {
               relativeLayout.setVisibility(View.GONE);
               continue;
            }

            final FileInfo fileInfo = commentItem.thumbnailInfo.files.get(i);
            final String fileUrl = fileInfo.fileUrl;
            // Local cache path for this file, looked up in the view model by comment id and file
            // name. It serves as the Glide error fallback and as the preview entry when the remote
            // load fails.
            final String fallbackPath = model.getCachedAttachPathForName(commentItem.id, fileInfo.fileName);
            // Entries are added in slot order with no gaps, so slot i matches preview index i. The
            // failure listener below relies on this to replace the right entry.
            previewFileList.add(fileInfo.fileUrl);
            relativeLayout.setVisibility(View.VISIBLE);
            final int index = i;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  MLog.debug(previewFileList.size());
                  previewImageList(mDetailFragment.requireActivity(), previewFileList, index, 1);
                  mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_VIEW_ATTACH);
               }
            });

            if (mGlideRequest != null) {
               // Loads a 150 by 150 centre-cropped image, keeping the original data in the disk
               // cache. A half-size thumbnail request runs first, and the cached local file is the
               // error fallback.
               RequestBuilder requestBuilder = mGlideRequest.load(fileUrl)
                       .override(150, 150)
                       .diskCacheStrategy(DiskCacheStrategy.DATA)
                       .centerCrop().thumbnail(0.5f)
                       .error(mGlideRequest.load(fallbackPath));
               final int capturedIndex = i;

               requestBuilder
                       .listener(new RequestListener<Drawable>() {
                          @Override
                          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             MLog.debug(capturedIndex + ", " + fileUrl + ", " + fallbackPath);
                             // When the remote load fails, the preview list points at the local
                             // copy instead, so tapping the slot opens the fallback. Returning
                             // false lets Glide go on to the error request.
                             previewFileList.set(capturedIndex, fallbackPath);
                             return false;
                          }

                          @Override
                          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             return false;
                          }
                       })
                       .into(imageView);
               imageView.setClipToOutline(true);
            } else {
               MLog.error("glideRequest is null! need to check how it can be null");
            }
         }
      } else {
         holder.mCommentAttachmentLayout.setVisibility(View.GONE);
      }
   }

   private void onBindCommentViewHolder(int position, final CommentViewHolder holder) {
      // position is the index in the loaded comments list, not the adapter position.
      final Comment commentItem = getList().get(position);
      // When the comment's author is the post author, the level name is nulled on the shared
      // Comment object itself, so it stays null on later binds too, and the writer flag is set.
      if (commentItem.userInfo != null && mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().userInfo != null && mPostResp.getPost().userInfo.userId == commentItem.userInfo.userId) {
         // This comment was written by the writer of post
         if (commentItem.userInfo.levelInfo != null) {
            commentItem.userInfo.levelInfo.levelName = null;
         }
         holder.binding.setWriter(true);
      } else {
         holder.binding.setWriter(false);
      }

      holder.binding.setComment(commentItem);
      holder.binding.setLike(commentItem.myLikeFlag);
      holder.binding.setLikeCount(commentItem.likeCount);
      holder.binding.setAdapter(this);
      holder.binding.setHolder(holder);
      holder.binding.setPosition(position);
      holder.binding.setPostType(postType);
      holder.binding.setIsReadOnly(mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().readOnly);
      // Replies are offered only on posts that are not read-only, in forum or gallery categories;
      // a missing category turns them off.
      holder.binding.setEnableReply(!holder.binding.getIsReadOnly() && category != null && (category.isForumType() || category.isGalleryType()));
      // Marks the first loaded comment, index 0, not the first row after the fixed block.
      holder.isFirstComment = position == 0;
      Comment focusedCommentVO = mCommentInputManager.getFocusedCommentVO();
      // The row is highlighted only while a reply to this exact comment is being written. Edit
      // mode, or a reply to another comment, leaves it unselected.
      if (focusedCommentVO != null && focusedCommentVO.id == commentItem.id && mCommentInputManager.getCommentInputMode() == CommentInputModeManager.InputMode.ADD_REPLY_MODE) {
         holder.binding.setSelected(true);
      } else {
         holder.binding.setSelected(false);
      }

      // Replies that show their parent get an "@nickname" prefix with a clickable span, and the
      // span needs LinkMovementMethod to receive taps.
      if (commentItem.isShowParentUserInfo()) {
         holder.binding.commentContent.setText(getBodyWithParent(commentItem.parentUserInfo, commentItem.getBody()));
         holder.binding.commentContent.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
         holder.binding.commentContent.setText(commentItem.getBody());
      }
      holder.binding.commentContent.requestLayout();
      WarningLinkify.addLinks(holder.binding.commentContent, mWebUrlPattern, null, null, mTransformFilter);

      if (commentItem.thumbnailInfo != null && commentItem.thumbnailInfo.files != null && commentItem.thumbnailInfo.files.size() > 0) {
         holder.mCommentAttachmentLayout.setVisibility(View.VISIBLE);
         final ArrayList<String> previewFileList = new ArrayList<>();
         final int MAX_ATTACHMENT_COUNT = 4;

         // Same four-slot attachment handling as in onBindAcceptedSoultionViewHolder, with the
         // same slot-to-preview index rule and the same local fallback.
         for (int i = 0; i < MAX_ATTACHMENT_COUNT; i++) {
            final RelativeLayout relativeLayout = holder.getAttachedImageViewContainer(i);
            final ImageView imageView = holder.getAttachedImageView(i);
            imageView.setImageBitmap(null);

            if (i >= commentItem.thumbnailInfo.files.size()) {
               relativeLayout.setVisibility(View.GONE);
               continue;
            }

            final FileInfo fileInfo = commentItem.thumbnailInfo.files.get(i);
            final String fileUrl = fileInfo.fileUrl;
            final String fallbackPath = model.getCachedAttachPathForName(commentItem.id, fileInfo.fileName);
            previewFileList.add(fileInfo.fileUrl);
            relativeLayout.setVisibility(View.VISIBLE);
            final int index = i;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  MLog.debug(previewFileList.size());
                  previewImageList(mDetailFragment.requireActivity(), previewFileList, index, 1);
                  mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_VIEW_ATTACH);
               }
            });

            if (mGlideRequest != null) {
               RequestBuilder requestBuilder = mGlideRequest.load(fileUrl)
                       .override(150, 150)
                       .diskCacheStrategy(DiskCacheStrategy.DATA)
                       .centerCrop().thumbnail(0.5f)
                       .error(mGlideRequest.load(fallbackPath));
               final int capturedIndex = i;

               requestBuilder
                       .listener(new RequestListener<Drawable>() {
                          @Override
                          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                             MLog.debug(capturedIndex + ", " + fileUrl + ", " + fallbackPath);
                             previewFileList.set(capturedIndex, fallbackPath);
                             return false;
                          }

                          @Override
                          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                             return false;
                          }
                       })
                       .into(imageView);
               imageView.setClipToOutline(true);
            } else {
               MLog.error("glideRequest is null! need to check how it can be null");
            }
         }
      } else {
         holder.mCommentAttachmentLayout.setVisibility(View.GONE);
      }
      // The options menu depends on ownership, report state and the accept-solution rules, so it
      // is rebuilt on every bind.
      addCommentOption(commentItem, holder);
   }

   private CharSequence getBodyWithParent(UserInfo parentUserInfo, String body) {
      if (parentUserInfo == null) {
         return body;
      }
      final String tag = "@" + parentUserInfo.nickname;
      final int userId = parentUserInfo.userId;
      CharacterStyle[] characterStyles = new CharacterStyle[]{
              new ClickableSpan() {
                 @Override
                 public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", userId);
                    ActionUri.COMMUNITY_MYPAGE.perform(mContext, bundle);
                 }

                 @Override
                 public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                 }
              },
              new StyleSpan(Typeface.BOLD),
              new ForegroundColorSpan(mContext.getResources().getColor(R.color.au))};
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append(tag);
      for (CharacterStyle cs : characterStyles) {
         // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from spreading over the spaces and the body
         // appended next.
         ssb.setSpan(cs, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      ssb.append("  ");
      ssb.append(body);
      return ssb;
   }

   /**
    * Opens the image preview through MainActivity, passing the file list, start index and preview
    * type as intent extras. Callers pass type 1 for post body and comment images and type 2 for
    * the contest image.
    */
   static void previewImageList(Context context, ArrayList<String> previewFileList, int index, int type) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.putExtra("launchType", 7);
      intent.putExtra("preview_init_position", index);
      intent.putStringArrayListExtra("fileList", previewFileList);
      intent.putExtra("type", type);
      context.startActivity(intent);
   }

   /**
    * Passes the holder's current adapter position, not the index from bind time, together with the
    * comment.
    */
   public void onReplyClick(CommentViewHolder viewHolder, Comment commentItem) {
      mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPLY);
      mDetailFragment.makeReplyCommentUI(viewHolder.getAdapterPosition(), commentItem);
   }

   /**
    * Builds the options as pairs of menu id and title string, then shows the options button only
    * if at least one option applies. Owners get edit (unless the post is read-only) and delete.
    * Others get report (unless already reported), plus, on my own non-contest post with a known
    * category, accept or decline according to the category's accept-solution type.
    */
   private void addCommentOption(final Comment commentItem, final CommentViewHolder viewHolder) {
      final ArrayList<int[]> optionItemList = new ArrayList<>();
      if (commentItem.isOwnerFlag()) {
         if (mPostResp != null && mPostResp.getPost() != null && !mPostResp.getPost().readOnly) {
            optionItemList.add(new int[]{R.id.action_edit, R.string.community_board_detail_menu_edit});
         }
         optionItemList.add(new int[]{R.id.action_delete, R.string.community_board_detail_menu_delete});
      } else {
         if (!commentItem.isReported()) {
            optionItemList.add(new int[]{R.id.action_report, R.string.community_board_report_button});
         }

         final Post postVO = (mPostResp != null) ? mPostResp.getPost() : null;
         if (postVO != null && !postType.isContestPost()) {
            Category category = this.category;
            if (category != null) {
               String acceptSolutionType = category.getVo().getAcceptSolutionType();
               if (postVO.isMyPost()) {
                  // The multiple type lets any comment be toggled. The single type offers accept
                  // only while no solution exists and decline only on the accepted comment, so
                  // once one is accepted the others get no solution option. Any other type value
                  // adds nothing.
                  if (acceptSolutionType.equals("multiple")) {
                     optionItemList.add(new int[]{R.id.action_accept_solution, commentItem.isAcceptedSolution ? R.string.decline_solution : R.string.accept_solution});
                  } else if (acceptSolutionType.equals("single")) {
                     if (!postVO.hasAcceptedSolution) {
                        optionItemList.add(new int[]{R.id.action_accept_solution, R.string.accept_solution});
                     } else if (commentItem.isAcceptedSolution) {
                        optionItemList.add(new int[]{R.id.action_accept_solution, R.string.decline_solution});
                     }
                  }
               }
            }
         }
      }

      if (!optionItemList.isEmpty()) {
         viewHolder.binding.optionPopup.setVisibility(View.VISIBLE);
      } else {
         viewHolder.binding.optionPopup.setVisibility(View.GONE);
         return;
      }

      viewHolder.binding.optionPopup.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View view) {
            PopupMenu popup = new PopupMenu(mContext, view);
            for (int i = 0; i < optionItemList.size(); i++) {
               int[] item = optionItemList.get(i);
               // List order becomes the menu order, so items appear in the order they were added
               // above.
               popup.getMenu().add(Menu.FIRST, item[0], i, mContext.getString(item[1]));
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
               @Override
               public boolean onMenuItemClick(MenuItem item) {
                  if (item.getItemId() == R.id.action_report) {
                     updateCommentReport(viewHolder, commentItem);
                  } else if (item.getItemId() == R.id.action_accept_solution) {
                     // Declining asks for confirmation first; accepting sends the request straight
                     // away.
                     if (commentItem.isAcceptedSolution) {
                        new AlertDialog.Builder(viewHolder.itemView.getContext())
                                .setMessage(R.string.decline_solution_q)
                                .setNegativeButton(R.string.dialog_cancel_button, null)
                                .setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
                                   updateCommentAccept(viewHolder, commentItem);
                                }).show();
                     } else {
                        updateCommentAccept(viewHolder, commentItem);
                     }
                  } else if (item.getItemId() == R.id.action_edit) {
                     mDetailFragment.makeEditCommentUI(viewHolder.getAdapterPosition(), commentItem);
                     mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_EDIT);
                  } else if (item.getItemId() == R.id.action_delete) {
                     showDeleteCommentDialog(commentItem);
                     mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_DELETE);
                  }
                  return false;
               }
            });
            popup.show();
         }
      });
   }

   /**
    * Shows the delete confirmation and records in the view model that it is open and which comment
    * it is for. Dismissing it in any way clears the open flag, and only the delete button calls
    * deleteComment.
    */
   private void showDeleteCommentDialog(final Comment commentItem) {
      new androidx.appcompat.app.AlertDialog.Builder(mContext)
              .setMessage(mContext.getString(R.string.delete_comment_message))
              .setPositiveButton(mContext.getString(R.string.community_board_detail_menu_delete), new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                    deleteComment(commentItem.id);
                 }
              })
              .setNegativeButton(mContext.getString(R.string.dialog_cancel_button), null)
              .setCancelable(true)
              .setOnDismissListener(dialog -> model.setNeedShowCommentDeletePopup(false))
              .create()
              .show();
      model.setNeedShowCommentDeletePopup(true);
      model.setDeleteCommentId(commentItem.id);
   }

   /**
    * Looks up a loaded comment by id and opens the confirmation for it. An id that is not among
    * the loaded comments does nothing, and the first match wins.
    */
   protected void showDeleteCommentDialog(int commentId) {
      for (Comment comment : mCommentItem) {
         if (commentId == comment.id) {
            showDeleteCommentDialog(comment);
            break;
         }
      }
   }

   /**
    * Toggles the current user's like on the post. It returns without a request when the fragment
    * is detached, a like request is running, the post is the user's own, or the account check
    * fails. When the user is not signed in it only starts sign-in and returns, so the user must
    * tap again afterwards. On success the count and flag change by one and a like broadcast is
    * sent, which onLikeChanged in this adapter also receives.
    */
   public void updateIsPostLike() {
      if (mDetailFragment.getActivity() == null || isUpdating) return;

      final LithiumAuthData lithiumAuthData = (LithiumAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
      // With no auth data the id is USER_ID_INVALID, so the own-post check blocks only when the
      // auth data identifies the author.
      int userId = lithiumAuthData == null ? UserInfo.USER_ID_INVALID : lithiumAuthData.getUserId();
      UserInfo postOwner = mPostResp.getPost().userInfo;
      if (postOwner != null && postOwner.userId == userId) {
         // prevent to recommend own post
         return;
      }

      if (!SamsungAccountHelper2.precheckAccountState(mDetailFragment.getActivity())) {
         return;
      }

      if (!CommunitySignIn.getInstance().isSignedIn()) {
         CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
               MLog.info("signin fail");
               Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAbort() {
               MLog.info("signin abort");
            }
         });
         return;
      }
      isUpdating = true;
      // The direction of the request comes from the current flag: a liked post is unliked, and an
      // unliked post is liked.
      final boolean requestLike = !mPostResp.getPost().myLikeFlag;
      MLog.info("updateIsPostLike - " + requestLike);
      SingleObserver<StatusResp> singleObserver = new SingleObserver<StatusResp>() {
         @Override
         public void onSubscribe(Disposable d) {

         }

         @Override
         public void onSuccess(StatusResp value) {
            if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
               return;
            }


            // Only a response whose status is success changes local state; anything else is logged
            // and the count and flag stay as they were.
            if (value != null && value.response != null && TextUtils.equals(value.response.status, "success")) {
               Post post = mPostResp.getPost();
               // Example: a likeCount of 4 with requestLike true becomes 5 and the flag becomes
               // true; an unlike from 5 gives 4.
               post.likeCount = requestLike ? post.likeCount + 1 : post.likeCount - 1;
               post.myLikeFlag = requestLike;
               // Sent after the post is updated, so receivers, this adapter included, get the new
               // count and flag.
               LocalBroadcastHelper.INSTANCE.broadcastLikeChange(post.id, post.likeCount, post.myLikeFlag);
               // The rating prompt check runs only on a new like, never on an unlike.
               if (requestLike) RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);

               mDetailFragment.usabilityLog(postType.isContestPost() ? UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_RECOMMEND, new String[]{"Detail", "Value"}, new String[]{String.valueOf(post.id), Integer.toString(post.myLikeFlag ? 1 : 0)});
            } else {
               MLog.error("updateIsLike failed.");
            }
            isUpdating = false;
         }

         @Override
         public void onError(Throwable e) {
            e.printStackTrace();
            if (mContext == null) {
               return;
            }
            if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
               return;
            }

            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
            if (e instanceof LithiumApiException) {
               errorCode = ((LithiumApiException) e).getErrorCode();
            }
            mDetailFragment.showErrorToast(errorCode);
            // Lets the fragment react when the error code says the post no longer exists.
            mDetailFragment.handleNoPostError(errorCode, mPostId);

            isUpdating = false;
         }
      };

      if (requestLike) {
         LithiumAPIClient.getService().like(Integer.toString(mPostId), LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(singleObserver);
      } else {
         LithiumAPIClient.getService().unlike(Integer.toString(mPostId), LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(singleObserver);
      }
   }

   /**
    * Rebuilds the avatar strip from at most the first 20 liked users; each avatar opens that
    * member's page. The extra "more" tile depends on the post's likeCount, not the list size. So
    * 25 likes with 20 listed users show 20 avatars plus a "more" tile that opens the full like
    * list.
    */
   private void resetLikeAvatars(LikeViewHolder holder, final ArrayList<UserInfo> likeUsers) {
      MLog.debug("like count: " + likeUsers.size());
      holder.binding.likeAvatarArea.removeAllViews();
      for (int i = 0; i < likeUsers.size(); i++) {
         if (i >= 20) break;

         final UserInfo userInfo = likeUsers.get(i);
         ImageView image = (ImageView) mInflater.inflate(R.layout.detail_like_viewpager_item, holder.binding.likeAvatarArea, false);
         image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mDetailFragment.usabilityLog(postType.isContestPost() ? UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP_USER_AVATAR : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_SELECT_MEMBER);
               Bundle bundle = new Bundle();
               bundle.putInt("userId", userInfo.userId);
               ActionUri.COMMUNITY_MYPAGE.perform(mContext, bundle);
            }
         });
         GlideUtil.loadAvatarImage(userInfo.avatarUrl, image, userInfo.moderatorFlag);
         image.setVisibility(View.VISIBLE);
         image.setContentDescription(userInfo.nickname);
         // Tooltips are available from API 26 on; older devices get only the content description.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            image.setTooltipText(userInfo.nickname);
         }
         AccessibilityUtil.setAccessibilityElementTypeToButton(image);
         holder.binding.likeAvatarArea.addView(image);
      }

      if (mPostResp.getPost().likeCount > 20) {
         LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.detail_like_viewpager_item_more, holder.binding.likeAvatarArea, false);
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Bundle bundle = new Bundle();
               bundle.putInt("postId", mPostId);
               bundle.putBoolean("isContest", postType.isContestPost());
               ActionUri.COMMUNITY_LIKE_LIST.perform(mContext, bundle);
               mDetailFragment.usabilityLog(postType.isContestPost() ? UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP_USER_MORE : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_MORE_MEMBER);
            }
         });
         holder.binding.likeAvatarArea.addView(layout);
      }
   }

   /**
    * Paste handling is turned off while the report dialog is open and turned back on when it is
    * dismissed.
    */
   private void updateCommentReport(final CommentViewHolder viewHolder, final Comment commentItem) {
      if (mDetailFragment.getActivity() == null) return;

      mDetailFragment.registerPasteHandler(false);
      mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPORT);
      reportDialog = new ReportDialog(mDetailFragment.requireActivity(), null, new ReportDialog.ReportDialogListener() {
         @Override
         public void onPositiveButtonClicked(ReportVO reportVO) {
            // The adapter position is read when the user confirms, so the row redrawn after the
            // report is the one where the comment sits at that moment.
            sendCommentReport(viewHolder.getAdapterPosition(), commentItem, reportVO);
         }

         @Override
         public void onDismissed() {
            mDetailFragment.registerPasteHandler(true);
         }
      });
      reportDialog.show();
   }

   /**
    * Marks or unmarks the comment as a solution, after the same account and sign-in checks as
    * liking. If the user is not signed in, it starts sign-in and stops.
    */
   private void updateCommentAccept(final CommentViewHolder viewHolder, final Comment commentItem) {
      if (mDetailFragment.getActivity() == null) return;

      mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_ACCEPT_SOLUTION);

      if (!SamsungAccountHelper2.precheckAccountState(mDetailFragment.getActivity())) {
         return;
      }

      if (!CommunitySignIn.getInstance().isSignedIn()) {
         CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
               MLog.debug("report comment error - signin onFail");
               Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAbort() {
               MLog.debug("report comment error - signin abort");
            }
         });
         return;
      }

      // Captured before the request, so the callback flips the state the request was based on.
      final boolean isAcceptedSolution = commentItem.isAcceptedSolution;
      CompletableObserver completableObserver = new CompletableObserver() {
         @Override
         public void onSubscribe(Disposable d) {
         }

         @Override
         public void onComplete() {
            // On success the post's solution flag takes the comment's new state, and the comment
            // is added to the solution rows or removed from them by id. Example: accepting a
            // comment sets both flags true and appends it, which adds one row and moves every
            // comment row down by one; hence the full refresh.
            mPostResp.getPost().hasAcceptedSolution = !isAcceptedSolution;
            commentItem.isAcceptedSolution = !isAcceptedSolution;
            if (!commentItem.isAcceptedSolution) {
               for (Comment comment : mAcceptedSolutions) {
                  if (comment.id == commentItem.id) {
                     mAcceptedSolutions.remove(comment);
                     break;
                  }
               }
            } else {
               mAcceptedSolutions.add(commentItem);
            }
            notifyDataSetChanged();
         }

         @Override
         public void onError(Throwable e) {
            e.printStackTrace();

            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
            if (e instanceof LithiumApiException) {
               errorCode = ((LithiumApiException) e).getErrorCode();
            }

            if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
               return;
            }
            mDetailFragment.showErrorToast(errorCode);
         }
      };
      Map<String, String> options = new HashMap<>();
      // The comment's id is sent under the postId key, and solutionValue chooses mark or unmark.
      options.put("postId", Integer.toString(commentItem.id));

      if (isAcceptedSolution) {
         options.put("solutionValue", "unmark");
         LithiumAPIClient.getService().markSolution(LithiumNetworkData.INSTANCE.getCommunityId(), options, LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(completableObserver);
      } else {
         options.put("solutionValue", "mark");
         LithiumAPIClient.getService().markSolution(LithiumNetworkData.INSTANCE.getCommunityId(), options, LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(completableObserver);
      }
   }

   /**
    * Follows the same guards and flow as updateIsPostLike, but for a single comment, with no
    * own-content check and no broadcast.
    */
   public void updateIsCommentLike(final CommentViewHolder viewHolder, final Comment commentItem) {
      if (mDetailFragment.getActivity() == null || isUpdating)
         return;

      if (!SamsungAccountHelper2.precheckAccountState(mDetailFragment.getActivity())) {
         return;
      }

      if (!CommunitySignIn.getInstance().isSignedIn()) {
         CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
               MLog.info("signin fail");
               Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAbort() {
               MLog.info("signin abort");
            }
         });
         return;
      }
      isUpdating = true;
      final boolean requestLike = !commentItem.isMyLikeFlag();
      MLog.info("updateIsCommentLike, id:" + commentItem.id + " - " + requestLike);
      SingleObserver<StatusResp> singleObserver = new SingleObserver<StatusResp>() {
         @Override
         public void onSubscribe(Disposable d) {
         }

         @Override
         public void onSuccess(StatusResp value) {
            if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
               return;
            }
            if (value != null && value.response != null && TextUtils.equals(value.response.status, "success")) {
               commentItem.likeCount = requestLike ? commentItem.likeCount + 1 : commentItem.likeCount - 1;
               commentItem.myLikeFlag = requestLike;
               // The holder is updated directly only if its item id still matches this comment, so
               // a holder recycled to another comment is left alone.
               if (viewHolder.getItemId() == commentItem.id) {
                  viewHolder.binding.setLike(commentItem.myLikeFlag);
                  viewHolder.binding.setLikeCount(commentItem.likeCount);
               }

               if (requestLike) RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);

               mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_LIKE, new String[]{"onOff"}, new String[]{Integer.toString(commentItem.isMyLikeFlag() ? 1 : 0)});
            } else {
               MLog.error("updateIsLike failed.");
            }
            isUpdating = false;
         }

         @Override
         public void onError(Throwable e) {
            e.printStackTrace();
            if (mContext == null) {
               return;
            }

            if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
               return;
            }

            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
            if (e instanceof LithiumApiException) {
               errorCode = ((LithiumApiException) e).getErrorCode();
            }

            mDetailFragment.showErrorToast(errorCode);

            isUpdating = false;
         }
      };


      if (requestLike) {
         LithiumAPIClient.getService().like(Integer.toString(commentItem.id), LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(singleObserver);
      } else {
         LithiumAPIClient.getService().unlike(Integer.toString(commentItem.id), LithiumHeaderHelper.getHeaders())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(singleObserver);
      }
   }

   /**
    * Rows before the accepted solutions: header, post, optional tag row, like row and comment
    * header. That is 5 with tags and 4 without.
    */
   int getHeaderItemCount() {
      return ((mPostResp != null && mPostResp.hasTag()) ? 5 : 4);
   }

   int getAcceptedSolutionCount() {
      return mAcceptedSolutions.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Maps a position to its row. Example with tags, 2 solutions and 10 of 25 comments loaded: 0
      // is the header, 1 the post, 2 the tag row, 3 the like row, 4 the comment header, 5 and 6
      // the solutions, 7 to 16 the comments and 17 the footer. Without tags, position 2 is the
      // like row; the position == 2 branch matches it first, and it also equals
      // getHeaderItemCount() - 2.
      if (position == 0) {
         return HEADER_LAYOUT;
      } else if (position == 1 && postType == PostType.IMAGE_CONTEST) {
         return CONTEST_POST_LAYOUT;
      } else if (position == 1) {
         return POST_LAYOUT;
      } else if (position == 2) {
         return (mPostResp != null && mPostResp.hasTag()) ? TAG_LAYOUT : LIKE_LAYOUT;
      } else if (position == getHeaderItemCount() - 2) {
         return LIKE_LAYOUT;
      } else if (position == getHeaderItemCount() - 1) {
         return COMMENT_HEADER_LAYOUT;
         //is accepted soultion item
      } else if (position < getHeaderAndSolutionCount()) {
         return ACCEPTED_SOLUTION_LAYOUT;
      } else if (position < mCommentItem.size() + getHeaderAndSolutionCount()) {
         return COMMENT_LAYOUT;
      } else {
         return FOOTER_LAYOUT;
      }
   }

   public int getHeaderAndSolutionCount() {
      return getHeaderItemCount() + getAcceptedSolutionCount();
   }

   @Override
   public int getItemCount() {
      int commentCount = mCommentItem.size();
      int acceptedSolCount = mAcceptedSolutions.size();

      // One extra row is added for the footer while fewer comments are loaded than the server
      // total. Example: 10 loaded of 25, with 2 solutions and tags, gives 10 + 2 + 5 + 1 = 18.
      if (commentCount < mCommentsTotalCount) {
         return commentCount + acceptedSolCount + getHeaderItemCount() + 1;
      }
      return commentCount + acceptedSolCount + getHeaderItemCount();
   }

   /**
    * Counts loaded comments only, not the server total and not the solution rows.
    */
   public int getCommentsCount() {
      return mCommentItem.size();
   }

   /**
    * Linear scan over the loaded comments only; accepted solutions are not searched.
    */
   private boolean isCommentExist(int commentId) {
      for (Comment item : mCommentItem) {
         if (item.id == commentId) return true;
      }
      return false;
   }

   private Comment getCommentVOFromCommentId(int commentId) {
      for (Comment comment : mCommentItem) {
         if (comment.id == commentId) {
            return comment;
         }
      }
      return null;
   }

   /**
    * The visible progress bar also works as a guard, so a second delete while one is running is
    * ignored. Success, or an error saying the comment no longer exists, goes through
    * deleteCommentItem; other errors only show a toast.
    */
   private void deleteComment(final int commentId) {
      if (mProgressBar.getVisibility() == View.VISIBLE) {
         return;
      }
      mProgressBar.setVisibility(View.VISIBLE);
      LithiumAPIClient.getService().deleteMessage(LithiumNetworkData.INSTANCE.getCommunityId(), commentId)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CompletableObserver() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onComplete() {
                    MLog.debug("comment " + commentId + " deleted");
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished()) return;
                    mProgressBar.setVisibility(View.GONE);
                    deleteCommentItem(commentId);
                 }

                 @Override
                 public void onError(Throwable e) {
                    MLog.error("Error Code:" + e.toString());
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished() || mContext == null) return;


                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    if (e instanceof LithiumApiException) {
                       errorCode = ((LithiumApiException) e).getErrorCode();
                    }
                    mDetailFragment.showErrorToast(errorCode);

                    if (errorCode.equals(ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST)) {
                       deleteCommentItem(commentId);
                    }
                    mProgressBar.setVisibility(View.GONE);

                 }
              });
   }

   /**
    * The fragment is told first. The toast and the comment-changed broadcast follow only if the
    * comment is still among the loaded comments, and the count sent is the post's commentCount
    * minus one. The toast says reply or comment depending on isReply.
    */
   private void deleteCommentItem(final int commentId) {
      mDetailFragment.notifyCommentDeleted(commentId);

      Comment commentVO = getCommentVOFromCommentId(commentId);
      if (isCommentExist(commentId) && commentVO != null) {
         ToastUtil.show(mContext, commentVO.isReply() ? R.string.community_reply_deleted : R.string.community_comment_deleted, Toast.LENGTH_SHORT);

         Bundle bundle = new Bundle();
         bundle.putInt("postId", commentVO.topicId);
         bundle.putInt("commentId", commentId);
         bundle.putInt("commentCount", mPostResp.getPost().commentCount - 1);
         bundle.putString("contentState", "delete");
         LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_COMMENT_CHANGED, bundle);
      }
   }

   /**
    * Adapter position of a loaded comment: its list index plus the header and solution rows.
    * Example: index 3 with 4 fixed rows and 1 solution gives 8. Returns -1 when the id is not
    * loaded; solution rows are not searched.
    */
   int findPositionByCommentId(int commentId) {
      int pos = 0;
      for (Comment commentItem : mCommentItem) {
         if (commentItem.id == commentId) {
            return pos + getHeaderAndSolutionCount();
         }

         pos++;
      }
      return -1;
   }

   /**
    * Handles the post's toolbar actions, share and report; any other id does nothing.
    */
   void notifyActionMenuClicked(int itemId) {
      if (itemId == R.id.action_share) {
         mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_SHARE);
         Util.shareBoard(mContext, mPostResp.getPost());
      } else if (itemId == R.id.action_report) {
         mDetailFragment.usabilityLog(postType.isContestPost() ? UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_REPORT : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_REPORT);
         mDetailFragment.registerPasteHandler(false);
         // The toolbar is passed to this dialog, while the comment report dialog is given null.
         reportDialog = new ReportDialog(mDetailFragment.requireActivity(),
                 mDetailFragment.getBaseActivityManager().getToolbar(),
                 new ReportDialog.ReportDialogListener() {
                    @Override
                    public void onPositiveButtonClicked(ReportVO reportVO) {
                       sendPostReport(mPostId, reportVO);
                    }

                    @Override
                    public void onDismissed() {
                       mDetailFragment.registerPasteHandler(true);
                    }
                 });
         reportDialog.show();
      }
   }

   /**
    * On success the post is flagged as reported by me and the fragment is notified. On error a
    * toast is shown and the fragment handles a missing post. Both callbacks do nothing once the
    * fragment's activity is finishing.
    */
   private void sendPostReport(int postId, ReportVO reportVO) {
      ReportDialog.sendPostReport(mDetailFragment.requireContext(), postId, reportVO, () -> {
         if (mDetailFragment == null || mDetailFragment.isActivityFinished()) return;
         mPostResp.getPost().myReportFlag = true;
         mDetailFragment.notifyPostReported();
      }, e -> {
         if (mDetailFragment == null || mDetailFragment.isActivityFinished()) return;

         ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
         if (e instanceof LithiumApiException) {
            errorCode = ((LithiumApiException) e).getErrorCode();
         }
         mDetailFragment.showErrorToast(errorCode);
         mDetailFragment.handleNoPostError(errorCode, postId);
      });
   }

   /**
    * position is the adapter position taken when the user confirmed. On success only that row is
    * redrawn, after the comment is flagged as reported, so the report option drops out at that
    * bind.
    */
   private void sendCommentReport(final int position, final Comment commentItem, final ReportVO reportVO) {
      MLog.debug("sendCommentReport. position - " + position);
      LithiumAPIClient.getService().reportMessage(LithiumNetworkData.INSTANCE.getCommunityId(), commentItem.id, reportVO.reportCode, reportVO.reason)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CompletableObserver() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onComplete() {
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished())
                       return;
                    ToastUtil.show(mContext, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG);
                    commentItem.setMyReportFlag(true);
                    notifyItemChanged(position);
                 }

                 @Override
                 public void onError(Throwable e) {
                    MLog.debug("Error Code:" + e.toString());
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished()) return;

                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    if (e instanceof LithiumApiException) {
                       errorCode = ((LithiumApiException) e).getErrorCode();
                    }
                    mDetailFragment.showErrorToast(errorCode);
                 }
              });
   }

   /**
    * Shows an open report dialog again by hiding it and showing it; nothing happens when no dialog
    * is showing.
    */
   public void redrawReportDialog() {
      if (reportDialog != null && reportDialog.isShowing()) {
         reportDialog.hide();
         reportDialog.show();
      }
   }

   /**
    * Follows the signed-in user's info for the fragment's lifecycle and swaps it in wherever it is
    * shown. That covers the post header when the post is mine, each of my loaded comments, and my
    * entry among the first 20 liked users (the same 20 that resetLikeAvatars draws). Each change
    * redraws only the affected rows.
    */
   private void observeMyUserInfo() {
      LithiumUserInfoDataManager dataManager =
              (LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);
      if (dataManager != null) {
         dataManager.getLiveData().observe(mDetailFragment, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
               if (mDetailFragment.getActivity() == null || userInfo == null) {
                  return;
               }

               if (mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().isMyPost()) {
                  mPostResp.getPost().userInfo = userInfo;
                  notifyItemChanged(0);
               }

               if (mCommentItem != null) {
                  for (int i = 0; i < mCommentItem.size(); i++) {
                     Comment commentItem = mCommentItem.get(i);
                     if (commentItem.isMyComment()) {
                        commentItem.userInfo = userInfo;
                        // Comment index i is shown at i plus the header and solution rows.
                        notifyItemChanged(i + getHeaderAndSolutionCount());
                     }
                  }
               }

               if (mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().likedUsers != null && mPostResp.getPost().myLikeFlag && mPostResp.getPost().likedUsers.userInfo != null) {
                  ArrayList<UserInfo> likedUserList = mPostResp.getPost().likedUsers.userInfo;
                  for (int i = 0; i < likedUserList.size(); i++) {
                     if (i >= 20) break;
                     if (likedUserList.get(i).isMe()) {
                        likedUserList.set(i, userInfo);
                        // getHeaderItemCount() - 2 is the like row, with or without a tag row.
                        notifyItemChanged(getHeaderItemCount() - 2);
                        break;
                     }
                  }
               }
            }
         });
      }
   }

   /**
    * Subscribes to app-wide like and bookmark broadcasts. The subscription is added to the shared
    * CompositeDisposable, so it ends when that container is cleared or disposed.
    */
   private void registerBR() {
      mDisposable.add(LocalBroadcastHelper.INSTANCE.register(
              CommonData.getInstance().getAppContext(),
              CommunityActions.ACTION_LIKE_CHANGED,
              CommunityActions.ACTION_BOOKMARK_CHANGED).subscribe(new Consumer<Intent>() {
         @Override
         public void accept(Intent intent) {
            if (intent == null || intent.getAction() == null)
               return;

            if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
               onLikeChanged(intent.getExtras());
            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_BOOKMARK_CHANGED.getActionName())) {
               onBookmarkChanged(intent.getExtras());
            }
         }
      }));
   }

   /**
    * Applies a like change only if it is for this post; a missing likeCount reads as -1 and is
    * ignored. When the current user's info is cached, a copy with avatar, id, moderator flag and
    * nickname is added to the liked users on a like and removed by id on an unlike. Then the like
    * row is redrawn, plus the contest row at position 1 for contests.
    */
   private void onLikeChanged(Bundle bundle) {
      if (bundle == null || bundle.isEmpty()) {
         return;
      }
      int postId = bundle.getInt("postId", -1);
      int likeCount = bundle.getInt("likeCount", -1);
      boolean likeFlag = bundle.getBoolean("myLikeFlag", false);

      MLog.debug("likeCount = " + likeCount + " likeFlag = " + likeFlag + " mPostId = " + mPostId + " postId = " + postId);
      if (postId == mPostId && likeCount >= 0) {
         mPostResp.getPost().likeCount = likeCount;
         mPostResp.getPost().myLikeFlag = likeFlag;
         LithiumUserInfoDataManager dataManager = (LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);
         if (dataManager != null) {
            UserInfo myUserInfo = dataManager.getData();
            if (myUserInfo != null) {
               if (likeFlag) {
                  UserInfo likedUser = new UserInfo();
                  likedUser.avatarUrl = myUserInfo.avatarUrl;
                  likedUser.userId = myUserInfo.userId;
                  likedUser.moderatorFlag = myUserInfo.moderatorFlag;
                  likedUser.nickname = myUserInfo.nickname;
                  mPostResp.getPost().addLikedUser(likedUser);
               } else {
                  mPostResp.getPost().removeLikedUser(myUserInfo.userId);
               }
            }
         }

         notifyItemChanged(getHeaderItemCount() - 2);
         if (postType.isContestPost()) notifyItemChanged(1);
      }
   }

   /**
    * Updates the bookmark flag and the fragment's menu when the broadcast is for this post; a
    * missing bookmarkFlag counts as false.
    */
   private void onBookmarkChanged(Bundle bundle) {
      if (bundle == null || bundle.isEmpty()) {
         return;
      }
      int postId = bundle.getInt("postId", -1);
      boolean bookmarkFlag = bundle.getBoolean("bookmarkFlag", false);
      MLog.debug("bookmarkFlag = " + bookmarkFlag + " mPostId = " + mPostId + " postId = " + postId);
      if (postId == mPostId) {
         mPostResp.getPost().favoriteFlag = bookmarkFlag;
         mDetailFragment.setBookmarkMenu(bookmarkFlag);
      }
   }

   /**
    * Only the header row shows the comment count, so only position 0 is redrawn.
    */
   public void setCommentCount(int commentCount) {
      if (mPostResp != null && mPostResp.getPost() != null) {
         mPostResp.getPost().commentCount = commentCount;
         notifyItemChanged(0);
      }
   }

   /**
    * Tells RoundedDecoration that the first row has rounded top corners.
    */
   private static class HeaderViewHolder extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerStyleItem {
      DetailHeaderLayoutBinding binding;

      HeaderViewHolder(View itemView, DetailHeaderLayoutBinding binding) {
         super(itemView);
         this.binding = binding;
      }

      @Override
      public RoundedDecoration.Style getRoundedCornerStyle() {
         return RoundedDecoration.Style.TOP;
      }

      @Override
      public boolean hasRoundedCorner() {
         return true;
      }
   }

   /**
    * Holds the body web view and the container whose height initPostLayoutUI switches from
    * match_parent to wrap_content.
    */
   private static class PostViewHolder extends RecyclerView.ViewHolder {
      private RichWebTextEditor mContentWebView;

      private View mContainer;

      PostViewHolder(View itemView) {
         super(itemView);
         mContentWebView = itemView.findViewById(R.id.web_content);
         mContainer = itemView.findViewById(R.id.webview_container);
      }

      RichWebTextEditor getContentWebView() {
         return mContentWebView;
      }

      View getContainer() {
         return mContainer;
      }
   }

   /**
    * The row's root view is the container that tag chips are added to.
    */
   private static class TagViewHolder extends RecyclerView.ViewHolder {
      TagViewHolder(View view) {
         super(view);
      }

      ViewGroup getLayout() {
         return (ViewGroup) itemView;
      }
   }

   /**
    * Tells RoundedDecoration that the like row has rounded bottom corners, closing the post block.
    */
   private static class LikeViewHolder extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerStyleItem {
      DetailLikeLayoutBinding binding;

      LikeViewHolder(View itemView, DetailLikeLayoutBinding binding) {
         super(itemView);
         this.binding = binding;
      }

      @Override
      public RoundedDecoration.Style getRoundedCornerStyle() {
         return RoundedDecoration.Style.BOTTOM;
      }

      @Override
      public boolean hasRoundedCorner() {
         return true;
      }
   }

   private static class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
      DetailCommentHeaderLayoutBinding binding;

      CommentHeaderViewHolder(View itemView, DetailCommentHeaderLayoutBinding binding) {
         super(itemView);
         this.binding = binding;
      }
   }

   /**
    * Has no views to bind; binding it only starts the next page load.
    */
   private static class FooterViewHolder extends RecyclerView.ViewHolder {

      FooterViewHolder(View itemView) {
         super(itemView);
      }
   }

   private static class ContestPostViewHolder extends RecyclerView.ViewHolder {
      public DetailContestPostLayoutBinding binding;

      public ContestPostViewHolder(DetailContestPostLayoutBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

   public RichWebTextEditor getWebview() {
      return mWebview;
   }

   /**
    * Root of the most recently created post row; it stays null until one is created.
    */
   private View mPostLayout;

   /**
    * Called each time the post container switches to wrap_content, which can happen twice for one
    * render.
    */
   public interface OnWebViewResizeListener {
      void onWebViewHeightFixed();
   }

   public View getPostLayout() {
      return mPostLayout;
   }

   /**
    * Keeps the matched text unchanged as the link target, so a link opens exactly what the pattern
    * found in the comment.
    */
   private WarningLinkify.TransformFilter mTransformFilter = new WarningLinkify.TransformFilter() {
      @Override
      public String transformUrl(Matcher match, String url) {
         return match.group();
      }
   };
}
