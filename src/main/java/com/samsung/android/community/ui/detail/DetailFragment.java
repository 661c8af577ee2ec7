package com.samsung.android.community.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxMenuItem;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.network.model.community.DeviceInfoVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.MainActivity;
import com.samsung.android.community.ui.contest.composer.ContestPostingActivity;
import com.samsung.android.community.ui.contest.contestDetail.ContestPostDetailActivity;
import com.samsung.android.community.ui.detail.CommentInputModeManager.InputMode;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.CommunityCommentImageUploader;
import com.samsung.android.community.util.ImageFileCompressionThread;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.common.util.FileProviderItem;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.TextLimitWatcher;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.common.widget.DexRelativeLayout;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Tag;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateCommentResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DetailFragment extends CommunityBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImageFileCompressionThread.Listener {

    /**
     * Used only for scrolling: to the comment header once when "scrollToComment" was requested on
     * a fresh start, and again each time a new adapter's web view finishes its first resize.
     */
    private final DetailScrollHelper detailScrollHelper = new DetailScrollHelper();

    /**
     * -1 means no post is shown; hasData, initData, the context-menu refresh and the first load in
     * onCreateView all test for it. Each change is also written back into the arguments so a
     * recreated fragment loads the same post.
     */
    private int mPostId = -1;
    /**
     * Built once per post by setupUI and reused for later reloads of that post; clearData drops it
     * so the next response builds a fresh one.
     */
    private DetailRecyclerViewAdapter mAdapter = null;
    private OnFragmentStateChanged mFragmentStateChanged;

    /**
     * Folder under the app's private files directory where ImageFileCompressionThread writes the
     * compressed copies that get attached.
     */
    private String mResizeDirectory;

    /**
     * Kept on the fragment instance, so a second onCreateView on the same instance only rebinds it
     * to the new EditText instead of resetting the mode.
     */
    public CommentInputModeManager mCommentInputManager;

    /**
     * Holds what BaseActivityManager.pressBack returned last time; while it is true, each onResume
     * of the current fragment calls pressBack again.
     */
    private boolean mShouldBack = false;
    private boolean mIsSplitMode;
    /**
     * Collects bookmark requests, throttled menu-click subscriptions and the web view's child
     * container; onDestroy disposes it and onRefresh swaps in a new one.
     */
    private CompositeDisposable mCreateDisposable = new CompositeDisposable();

    /**
     * The six menu flags are set from the post in setupUI, cleared by clearData, and applied
     * either by updateToolbarMenu (split mode) or by onPrepareOptionsMenu (options menu).
     */
    private boolean mEnableBookmarkMenu = false;
    private boolean mEnableUnbookmarkMenu = false;
    private boolean mEnableShareMenu = false;
    private boolean mEnableDeleteMenu = false;
    private boolean mEnableEditMenu = false;
    private boolean mEnableReportMenu = false;

    private TextView mNoSelectedPostView;
    private ProgressBar mDetailLayoutProgressbar;
    private RecyclerView mCommentRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewGroup mCommentEditboxLayout;
    private ScrollView mCommentParentScroll;
    private Button mCommentSendButton;
    private View mAttachButton;
    private CommentEditText mCommentEdittext;
    private String mCategoryId;
    /**
     * Last full response; when the adapter survives a view recreation, onCreateView rebuilds the
     * screen from it without a network call.
     */
    private PostResp mBoardCommentResponseVO;
    private PostType postType = PostType.COMMUNITY_POST;
    /**
     * Lets a failed bookmark removal be retried only once; the success consumer sets it before
     * retrying and both consumers reset it.
     */
    private boolean mRemoveBookmarkRetry = false;
    /**
     * The post part of the last response; its favoriteFlag is flipped in place when a bookmark
     * change succeeds, so the next toggle starts from the new state.
     */
    private Post mGetPostResponseVO;
    /**
     * At most one drag-and-drop receiver is registered at a time; the drag callback and
     * onDestroyView unregister it before replacing or dropping it.
     */
    private BroadcastReceiver mDragAndDropReceiver = null;
    private boolean mExecutedBySFinder;
    private MenuItem mBookmarkMenu;
    private MenuItem mUnbookmarkMenu;
    private DexRelativeLayout mDexLayout;
    private Toolbar mToolbar;
    private RequestManager mGlideRequest;

    private boolean mIsFromPostList;
    /**
     * Created in onCreate with one worker and an unbounded queue, so image compressions run one at
     * a time in the order submitted; the comment uploader is given the same executor.
     */
    private ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * This and the next two arrays are indexed in parallel by attachment slot 0 to 3: thumbnail
     * image, its container and its delete button.
     */
    private int[] mAttachedImageViewIds = {
            R.id.attached_image1, R.id.attached_image2, R.id.attached_image3, R.id.attached_image4
    };
    private int[] mAttachedImageViewContainerIds = {
            R.id.attached_image1_container, R.id.attached_image2_container, R.id.attached_image3_container, R.id.attached_image4_container
    };
    private int[] deleteButtonIds = {
            R.id.attached_image1_delete, R.id.attached_image2_delete, R.id.attached_image3_delete, R.id.attached_image4_delete
    };

    /**
     * Holds the attachment lists, the edit comment id, the local attachment cache and the
     * pending-dialog flags, so they outlive view and configuration changes.
     */
    private PostDetailViewModel model;


    /**
     * An empty Bundle is always installed, so the factories below can write into getArguments()
     * right after construction.
     */
    public DetailFragment() {
        MLog.debug("");
        setArguments(new Bundle());
    }
    /**
     * Base factory that the other factories build on; "split_mode" decides in onCreateView whether
     * the fragment's own toolbar carries the menu.
     */
    public static DetailFragment newInstance(int id, boolean isSplit) {
        DetailFragment f = new DetailFragment();
        f.getArguments().putInt("postId", id);
        f.getArguments().putBoolean("split_mode", isSplit);
        return f;
    }

    /**
     * A split page re-created by its host: the comment draft (text, attachments, input mode and
     * focused comment) is taken back from these arguments as from saved state.
     */
    public static DetailFragment newInstance(int id, boolean isSplit, String commentText, ArrayList<CommentAttachFile> attachedFiles,
            ArrayList<CommentAttachFile> removedWebFiles, InputMode inputMode, Comment focusComment) {
        // Starts from the base factory and adds the draft keys that onCreate (attachment lists)
        // and onCreateView (input mode, focused comment, text) read back on first creation only.
        DetailFragment f = newInstance(id, isSplit);
        f.getArguments().putString("commentText", commentText);
        f.getArguments().putSerializable("attachedFiles", attachedFiles);
        f.getArguments().putSerializable("removedWebFiles", removedWebFiles);
        f.getArguments().putSerializable("commentInputMode", inputMode);
        f.getArguments().putSerializable("focusCommentVO", focusComment);
        return f;
    }

    public int getPostId() {
        return mPostId;
    }

    /** Whether a post is shown (the pager's detail page has one). */
    public boolean hasData() {
        // Reads the field, which clearData and initData keep in step with the arguments.
        return mPostId != -1;
    }

    public String getCommentText() {
        // Null until onCreateView has bound the EditText, so a host asking too early gets null
        // rather than an empty string.
        return mCommentEdittext == null ? null : mCommentEdittext.getText().toString();
    }

    public ArrayList<CommentAttachFile> getAttachedFileList() {
        // Returns a copy, so the caller can keep the list while the model's own list is cleared
        // after a send; null before onCreate has set the model.
        return model == null ? null : new ArrayList<>(model.getCommentAttachList());
    }

    public ArrayList<CommentAttachFile> getRemovedWebFileList() {
        return model == null ? null : new ArrayList<>(model.getCommentRemovedAttachList());
    }

    /**
     * Copies the known keys from a launch bundle, using defaults when a key is absent; split mode
     * is always false here. A bundle without "postId" gives -1, so onCreateView makes no request.
     */
    public static DetailFragment newInstance(Bundle bundle) {
        int id = bundle.getInt("postId", -1);
        String categoryId = bundle.getString("categoryId", null);
        boolean isSFinder = bundle.getBoolean("executed_by_s_finder", false);
        String referer = bundle.getString("referer", "");
        boolean isFromPostList = bundle.getBoolean("isFromPostList", false);
        String contestStatus = bundle.getString("contestStatus", "");
        boolean isStoryContest = bundle.getBoolean("isStoryContest", false);
        String actionLink = bundle.getString("actionLink", "");

        DetailFragment f = newInstance(id, false);
        f.getArguments().putString("categoryId", categoryId);
        f.getArguments().putBoolean("executed_by_s_finder", isSFinder);
        f.getArguments().putString("referer", referer);
        f.getArguments().putBoolean("isFromPostList", isFromPostList);
        f.getArguments().putString("contestStatus", contestStatus);
        f.getArguments().putBoolean("isStoryContest", isStoryContest);
        f.getArguments().putString("actionLink", actionLink);
        f.getArguments().putBoolean("scrollToComment", bundle.getBoolean("scrollToComment", false));

        return f;
    }

    /**
     * Only logs; all view work is done in onCreateView and onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        MLog.debug(this, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.debug(this, "onResume");

        // When a BaseActivityManager exists and reports another fragment as current, this one
        // skips the menu refresh and the pending back press; with no manager the checks run.
        if (getBaseActivityManager() != null && getBaseActivityManager().getCurrentFragment() != this) {
            MLog.debug(this, "DetailFragment onResume returned");
            return;
        }

        MLog.debug("onResume called");
        updateToolbarMenu();

        if(mShouldBack){
            pressBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MLog.debug("onCreate");

        super.onCreate(savedInstanceState);
        // The ViewModel is fetched before the client check, so the model field is set even when
        // the activity is finished right after.
        model = ViewModelProviders.of(this).get(PostDetailViewModel.class);

        // Without an initialised API client nothing on this screen can load, so the host activity
        // is finished and the rest of setup is skipped.
        if(!LithiumAPIClient.isInitialized() && getActivity() != null) {
            getActivity().finish();
            return;
        }

        mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        // Attachments from a draft-carrying factory are copied only on first creation; after
        // recreation the ViewModel already holds the live lists and copying again would duplicate
        // entries.
        if (savedInstanceState == null && getArguments().getSerializable("attachedFiles") != null) {
            model.getCommentAttachList().addAll((ArrayList<CommentAttachFile>) getArguments().getSerializable("attachedFiles"));
            model.getCommentRemovedAttachList().addAll((ArrayList<CommentAttachFile>) getArguments().getSerializable("removedWebFiles"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        MLog.info("onCreateView");

        View onCreateView = inflater.inflate(R.layout.detail_fragment, container, false);
        mGlideRequest = Glide.with(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Mode, post id, category and entry flags are read from the arguments on each view
            // creation, so values written back by initData and clearData take effect here.
            mIsSplitMode = bundle.getBoolean("split_mode", false);

            mPostId = bundle.getInt("postId", -1);
            mCategoryId = bundle.getString("categoryId");
            mExecutedBySFinder = bundle.getBoolean("executed_by_s_finder", false);
            mIsFromPostList = bundle.getBoolean("isFromPostList", false);
        }

        mNoSelectedPostView = (TextView)onCreateView.findViewById(R.id.community_detail_no_selected_posts);
        mToolbar = (Toolbar) onCreateView.findViewById(R.id.community_detail_toolbar);

        // In split mode the menu lives in the fragment's own toolbar and the "no selected post"
        // label shows until setupUI hides it for a loaded post.
        if (mIsSplitMode) {
            MLog.debug("init toolbar");
            mToolbar.getMenu().clear();
            mToolbar.inflateMenu(R.menu.board_detail_menu);
            setMenuAccessible(mToolbar.getMenu());
            setNoSelectedPostVisibility(View.VISIBLE);
        }

        mResizeDirectory = getActivity().getFilesDir() + "/detail_resize/";

        mAttachButton = onCreateView.findViewById(R.id.comment_attach_file_button);
        mAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four is the slot count of the thumbnail row; at four attachments the picker is
                // not opened and a toast names the limit instead.
                if(model.getCommentAttachList().size() < 4) {
                    hideKeyboard(getActivity(), getView());
                    dispatchGalleryIntent();
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.community_attachment_error_file_number, "4"), Toast.LENGTH_SHORT);
                }

                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_ATTACH);
            }
        });
        mCommentEditboxLayout = (ViewGroup)onCreateView.findViewById(R.id.comment_layout_container);
        mCommentParentScroll = onCreateView.findViewById(R.id.comment_parent);
        // The edit box and the main container are sized with Utility.setListWidth here and again
        // in onConfigurationChanged.
        Utility.setListWidth(mCommentEditboxLayout);

        mDexLayout = onCreateView.findViewById(R.id.detail_dex_layout_container);
        Utility.setListWidth(mDexLayout);
        mDexLayout.registerDexListener(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) onCreateView.findViewById(R.id.community_detail_recycler_view_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2);

        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, so it
        // can skip relayout of the list bounds on updates.
        mCommentRecyclerView = (RecyclerView) onCreateView.findViewById(R.id.community_detail_recycler_view);
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                // return false to prevent shifting the Detail Post.
                if (child == mAdapter.getPostLayout()) {
                    return false;
                } else {
                    return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
                }
            }
        });
        // Nested scrolling is turned off so the list does not pass its scroll to enclosing
        // scrolling parents.
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        mCommentRecyclerView.addItemDecoration(new RoundedDecoration(getActivity(), true, RoundedDecoration.Style.TOP));
        // Change animations are turned off so rows updated by notifyItemRangeChanged (e.g.
        // entering reply mode) redraw in place instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = mCommentRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mDetailLayoutProgressbar = (ProgressBar) onCreateView.findViewById(R.id.detail_layout_progress_bar);

        mCommentSendButton = (Button) onCreateView.findViewById(R.id.comment_send_button);
        mCommentEdittext = (CommentEditText) onCreateView.findViewById(R.id.comment_edittext);
        // The flag stops the keyboard from switching to a full-screen extracted editor in
        // landscape, keeping the comment field visible in layout.
        mCommentEdittext.setImeOptions(mCommentEdittext.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // While the finger is on the EditText, the outer ScrollView is told not to intercept, so a
        // long comment can scroll inside its own field.
        mCommentEdittext.setOnTouchListener((v, tcEvent) -> {
            mCommentParentScroll.requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // A touch on the ScrollView itself hands interception back, so the surrounding area
        // scrolls normally again.
        mCommentParentScroll.setOnTouchListener((v, tcEvent) -> {
            mCommentParentScroll.requestDisallowInterceptTouchEvent(false);
            return false;
        });
        // TextLimitWatcher is given a 4000 limit; on top of it, send is enabled only for text that
        // is non-empty after trim, so typing "   " leaves the button disabled.
        mCommentEdittext.addTextChangedListener(new TextLimitWatcher(getActivity(), 4000, mCommentEdittext){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mCommentSendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // On each focus change moderators get a warning toast, and the clipboard paste handler is
        // attached on focus gain and cleared on focus loss.
        mCommentEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                if (userInfo != null && userInfo.moderatorFlag) {
                    ToastUtil.show(getActivity(), R.string.moderator_warning, Toast.LENGTH_LONG);
                }

                registerPasteHandler(hasFocus);
            }
        });

        // Restore source is saved state when present, else the arguments; the saved mode is used
        // only when both the mode and the focused comment exist, otherwise the composer starts in
        // add mode.
        if(mCommentInputManager == null) {
            mCommentInputManager = new CommentInputModeManager();
            Bundle restore = savedInstanceState != null ? savedInstanceState : getArguments();
            if (restore != null && restore.getSerializable("commentInputMode") != null && restore.getSerializable("focusCommentVO") != null) {
                mCommentInputManager.setCommentInputMode((InputMode) restore.getSerializable("commentInputMode"), (Comment) restore.getSerializable("focusCommentVO"), mCommentEdittext);
            } else {
                mCommentInputManager.setCommentInputMode(InputMode.ADD_COMMENT_MODE, null, mCommentEdittext);
            }
        } else {
            mCommentInputManager.updateCommentEdittext(mCommentEdittext);
        }
        // The draft text from the factory is applied once and then removed from the arguments, so
        // a later onCreateView on the same instance does not overwrite what the user has typed
        // since.
        if (savedInstanceState == null && bundle != null && bundle.getString("commentText") != null) {
            mCommentEdittext.setText(bundle.getString("commentText"));
            bundle.remove("commentText");
        }

        if (getActivity() != null)
            Utility.addResizeFullscreenOnSoftInput(getActivity().getWindow());

        final String comment_text = getArguments().getString("commentText");
        if (savedInstanceState == null && !TextUtils.isEmpty(comment_text)) {
            MLog.debug("init comment text  - " + comment_text);
            mCommentEdittext.setText(comment_text);
        }

        // Draws thumbnails for any attachments already in the model, e.g. after rotation or a
        // draft-carrying factory.
        updateCommentThumbnailView(onCreateView);

        // When the adapter and last response survived (same instance, new view), the screen is
        // rebuilt from memory; otherwise the post is fetched, but only when an id is set.
        if (mAdapter != null && mBoardCommentResponseVO != null) {
            setupUI(onCreateView, mBoardCommentResponseVO, false, -1);
        } else {
            //first time
            if (mPostId != -1) {
                callBoardCommentAPI(onCreateView, false, -1);
            }
        }

        // Connects the drag-and-drop helper to this screen; dropped files go through
        // setAttachedFile, the same path as picked files.
        DragAndDropUtil.setDragAndDropListener(new DragAndDropUtil.EventCallback() {
            @Override
            public void onItemDrop(FileProviderItem fileProviderItem) {
                setAttachedFile(fileProviderItem.getUri(), fileProviderItem.getPath(), fileProviderItem.getMime());
            }

            @Override
            public boolean canAddItem() {
                // Without the storage permission the request is made (code 7001) and the drop is
                // refused; onRequestPermissionsResult does nothing for that code, so the user has
                // to drop again.
                if (!PermissionUtil.isPermissionAllowed(getActivity(), DetailFragment.this,
                        getString(R.string.permission_dialog_msg, getString(R.string.app_name)), 7001, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return false;
                }

                // A drop is accepted only below four attachments and below 102400 total;
                // onCompressCompleted counts that total in kilobytes.
                return (model.getCommentAttachList().size() < 4) && model.getCommentAttachTotalSize() < 102400;
            }

            @Override
            public boolean isSupportedType(String mimeType) {
                return mimeType != null && mimeType.startsWith("image/");
            }

            @Override
            public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
                // Any receiver left from an earlier registration is unregistered first, so at most
                // one stays attached to the activity.
                if (mDragAndDropReceiver != null)
                    getActivity().unregisterReceiver(mDragAndDropReceiver);

                mDragAndDropReceiver = broadcastReceiver;

                // Registered with a broadcast permission, so only senders holding that permission
                // can deliver to it.
                getActivity().registerReceiver(mDragAndDropReceiver, filter, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null);
            }

            @Override
            public void unregisterReceiver() {
                if (mDragAndDropReceiver != null) {
                    getActivity().unregisterReceiver(mDragAndDropReceiver);
                    mDragAndDropReceiver = null;
                }
            }
        }, mDexLayout, mCommentEditboxLayout, mCommentEdittext);

        // Content committed through the keyboard arrives as a URI and goes straight to compression
        // without the MIME check in setAttachedFile.
        mCommentEdittext.setOnCommitContentListener(uri -> startImageCompressionThread(uri, null, null));
        return onCreateView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Only a fresh start with "scrollToComment" in the arguments asks the helper to scroll to
        // the comments; after recreation the list keeps its own position.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("scrollToComment")) {
            detailScrollHelper.initScrollToComment(mCommentRecyclerView);
        }
    }

    /**
     * Reopens delete dialogs that the ViewModel records as still open, e.g. after a rotation;
     * setupUI calls it right after a new adapter is attached, because the comment dialog lives in
     * the adapter.
     */
    private void checkRemainDialog() {
        if (model == null || mAdapter == null || getActivity() == null)
            return;

        if (model.getNeedShowPostDeletePopup()) {
            showDeleteBoardDialog();
        }

        if (model.getNeedShowCommentDeletePopup()) {
            mAdapter.showDeleteCommentDialog(model.getDeleteCommentId());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Widths are recomputed for the new configuration, and the adapter redraws its report
        // dialog so it fits the new size.
        Utility.setListWidth(mCommentEditboxLayout);
        Utility.setListWidth(mDexLayout);

        if (mAdapter != null) {
            mAdapter.redrawReportDialog();
        }
    }

    /**
     * Registering a null handler on focus loss clears the paste hook, so pastes only land in this
     * screen while the comment field has focus.
     */
    void registerPasteHandler(boolean hasFocus) {
        MLog.info("register: " + hasFocus);
        ClipboardHelper.PasteEventHandler handler = new ClipboardHelper.PasteEventHandler() {
            @Override
            public void onPasteText(String text) {
                ClipboardHelper.insert(mCommentEdittext, text);
            }

            @Override
            public void onPasteHtml(String html, String text) {
                // Only the plain-text form of an HTML paste is inserted; the markup is dropped.
                ClipboardHelper.insert(mCommentEdittext, text);
            }

            @Override
            public void onPasteImage(FileDescriptor fileDescriptor) {
                // A pasted image arrives as a file descriptor and is compressed like any picked
                // image before it can be attached.
                startImageCompressionThread(null, null, fileDescriptor);
            }

            @Override
            public void onPasteUri(ClipData clipData) {
                if (clipData != null && clipData.getDescription() != null) {
                    MLog.info("clipData: " + clipData);
                    ClipDescription description = clipData.getDescription();
                    // Clips carrying that label get a response broadcast first, and the receiver
                    // is run only when that broadcast was sent; other clips are handled directly
                    // by handleClipData.
                    if (description.getLabel() != null && "startDoPDrag".equals(description.getLabel().toString())) {
                        if (DragAndDropUtil.sendResponseBroadcast(getActivity(), clipData, true)) {
                            DragAndDropUtil.runBroadcastReceiver(getActivity(), clipData, true);
                        }
                    } else {
                        DragAndDropUtil.handleClipData(getActivity(), clipData);
                    }
                } else {
                    MLog.error("no clipData " + clipData);
                }
            }
        };

        // A typed null local selects the same registerPasteHandler overload in both branches of
        // the conditional.
        ClipboardHelper.PasteEventHandler nullHandler = null;
        ClipboardHelper.registerPasteHandler(getActivity(), hasFocus ? handler : nullHandler);
    }

    private void dispatchGalleryIntent() {
        // Without the storage permission the request is made with code 4003 and the method
        // returns; onRequestPermissionsResult calls this method again once it is granted.
        if (!PermissionUtil.isPermissionAllowed(getActivity(), DetailFragment.this,
                getString(R.string.permission_dialog_msg, getString(R.string.gallery)), 4003, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        final String GALLERY_ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT";
        Intent intent = new Intent(GALLERY_ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The intent targets one gallery package with multi-pick extras; pick-max-item is the
        // number of free slots, e.g. one attachment already present gives 3.
        intent.setPackage("com.sec.android.gallery3d");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        intent.putExtra("multi-pick", true);
        intent.putExtra("pick-max-item", 4 - model.getCommentAttachList().size());
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 100 is handled in onActivityResult, which attaches each returned URI.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; 4003 and 4005 reopen the picker, 4006 redraws
        // the thumbnails, and any other code (including 7001) does nothing.
        if(grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            switch (requestCode) {
                case 4003:
                case 4005:
                {
                    dispatchGalleryIntent();
                    break;
                }
                case 4006:
                    updateCommentThumbnailView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called by the host when this fragment becomes the top of its stack, so the title and menu
     * match this post again.
     */
    public void onTopStackChanged() {
        updateActionbar();
        updateToolbarMenu();
    }

    /**
     * Returns the screen to its empty state: no adapter, hidden composer, no attachments, post id
     * -1 in field and arguments, and every menu item hidden.
     */
    public void clearData(){
        MLog.debug("clearData.");

        if (mAdapter != null) {
            mAdapter.setOnWebViewResizeListener(null);
            mAdapter = null;
        }
        // Setting the now-null adapter empties the list at once, and the next setupUI builds a new
        // adapter for the next post.
        mCommentRecyclerView.setAdapter(mAdapter);

        mCommentEditboxLayout.setVisibility(View.GONE);

        model.getCommentAttachList().clear();
        model.getCommentRemovedAttachList().clear();
        updateCommentThumbnailView(getView());

        mPostId = -1;
        getArguments().putInt("postId", mPostId);

        // Passing false switches back to add mode while keeping the text that was typed.
        makeNormalCommentUI(false);
        hideKeyboard(getActivity(), getView());

        mEnableBookmarkMenu = false;
        mEnableUnbookmarkMenu = false;
        mEnableShareMenu = false;
        mEnableDeleteMenu = false;
        mEnableEditMenu = false;
        mEnableReportMenu = false;

        updateToolbarMenu();
    }

    /**
     * Entry point for showing another post in an existing fragment; the previous post is cleared
     * before the new id is stored and fetched.
     */
    public void initData(Bundle extras) {
        // With no view or activity there is nothing to load into, so only the pull-to-refresh
        // spinner is stopped.
        if (getView() == null || getActivity() == null) {
            onDetailRefreshLoadFinish();
            return;
        }

        clearData();

        mPostId = extras.getInt("postId", -1);
        MLog.debug("initData. mPostId:" + mPostId);

        getArguments().putInt("postId", mPostId);

        // An id of -1 leaves the screen empty and just ends the refresh spinner.
        if (mPostId != -1) {
            callBoardCommentAPI(getView(), false, -1);
        } else {
            onDetailRefreshLoadFinish();
        }
    }

    /**
     * Only split mode has the "no selected post" label, so calls outside split mode do nothing.
     */
    public void setNoSelectedPostVisibility(int visibility) {
        if (mIsSplitMode && mNoSelectedPostView != null) {
            mNoSelectedPostView.setVisibility(visibility);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyboard stays hidden when the screen opens; it only appears when the user taps the
        // field or enters reply or edit mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 5555 is the request code of the edit screens; coming back from them reloads the post
            // through onRefresh.
            case 5555:
                onRefresh();
                break;
            case 100: {
                if (resultCode == Activity.RESULT_OK) {

                    // single pick
                    try {
                        // A single pick returns one URI in getData(); a multi-pick returns a
                        // "selectedItems" list instead and each entry is attached in order.
                        if (data.getData() != null) {
                            Uri selectedImage = data.getData();
                            setAttachedFile(selectedImage, null, null);
                        } else {
                            List<Uri> fileUris = data.getParcelableArrayListExtra("selectedItems");
                            if(fileUris != null) {
                                ListIterator<Uri> e = fileUris.listIterator();
                                while(e.hasNext()) {
                                    Uri fileUri = e.next();
                                    setAttachedFile(fileUri, null, null);
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // Any failure while reading the result is only logged, so a bad result
                        // never closes the screen.
                        MLog.warning(this, e);
                    }
                }

                break;
            }
        }
    }

    /**
     * Removes the attachment in the given slot; callers pass slot indexes from
     * updateCommentThumbnailView.
     */
    private void unsetAttachedFile(int index) {
        CommentAttachFile commentAttachFile = model.getCommentAttachList().get(index);
        if (commentAttachFile == null) {
            return;
        }

        // Paths starting with "http" are server-side files loaded for editing; they are also
        // recorded in the removed list, while a local file is simply dropped.
        if (commentAttachFile.getPath().startsWith("http")) {
            model.getCommentRemovedAttachList().add(commentAttachFile);
        }

        // The thumbnails are redrawn only if the list really changed, which shifts later
        // attachments down one slot.
        if (model.getCommentAttachList().remove(commentAttachFile)) {
            MLog.debug("unsetAttachedFile. removed. index - " + index + " from size - " + model.getCommentAttachList().size());
            updateCommentThumbnailView(getView());
        }
    }

    /**
     * Public form used after permission results and compression callbacks, drawing into the
     * current view.
     */
    public void updateCommentThumbnailView() {
        updateCommentThumbnailView(getView());
    }

    /**
     * Display attached files as thumbnails.
     * If there are no attached files, hide the thumnail layout
     * @param rootView Detail layout
     */
    private void updateCommentThumbnailView(View rootView) {
        // Null before onCreateView or after the view is gone; the model keeps the attachments so
        // they are drawn when a view exists again.
        if (rootView == null) {
            return;
        }

        LinearLayout attachListLayout = (LinearLayout) rootView.findViewById(R.id.comment_attachment_list_container);

        boolean isListEmtpy = (model.getCommentAttachList().size() == 0);
        if (isListEmtpy) {
            attachListLayout.setVisibility(View.GONE);
        } else {
            attachListLayout.setVisibility(View.VISIBLE);

            // Filled in slot order while the loop runs, so a thumbnail's slot index is also its
            // index in this preview list.
            final ArrayList<String> previewFileList = new ArrayList<>();

            // Four fixed slots: slot i shows only when i is below the attachment count, e.g. with
            // two attachments slots 0 and 1 show and 2 and 3 are hidden.
            for (int i = 0; i < 4; i++) {
                RelativeLayout layoutContainer = (RelativeLayout) rootView.findViewById(mAttachedImageViewContainerIds[i]);
                ImageView attachedImageView = (ImageView) rootView.findViewById(mAttachedImageViewIds[i]);
                attachedImageView.setImageBitmap(null);
                if (i >= model.getCommentAttachList().size()) {
                    layoutContainer.setVisibility(View.GONE);
                } else {
                    layoutContainer.setVisibility(View.VISIBLE);
                    final int index = i;
                    layoutContainer.setOnClickListener((v) -> {
                        hideKeyboard(getActivity(), v);
                        DetailRecyclerViewAdapter.previewImageList(requireActivity(), previewFileList, index, 1);
                    });

                    RelativeLayout attachDeleteButton = (RelativeLayout) rootView.findViewById(deleteButtonIds[i]);
                    attachDeleteButton.setVisibility(View.VISIBLE);
                    attachDeleteButton.setContentDescription(getResources().getString(R.string.preview_delete));
                    attachDeleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While the progress bar is showing (an upload or request in flight)
                            // deleting is ignored, so the list being uploaded does not change
                            // underneath it.
                            if (isProcessing()) {
                                return;
                            }

                            MLog.debug("Comment thumbnail's delete button is clicked. index - " + index);
                            unsetAttachedFile(index);

                            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_DELETE_ATTACH);
                        }
                    });

                    attachedImageView.setImageBitmap(null);
                    final CommentAttachFile commentAttachFile = model.getCommentAttachList().get(i);

                    if (commentAttachFile != null) {
                        final String imgPath = commentAttachFile.getPath();
                        // Cached local copy recorded for this file name under the comment now
                        // being edited; it serves as the fallback when the remote path fails.
                        String localThumb = model.getCachedAttachPathForName(model.getEditCommentId(), commentAttachFile.getName());
                        RequestBuilder<Drawable> originalSizeRequest = mGlideRequest.load(localThumb);

                        // The remote path is used unless this file was marked wrong before and a
                        // cached copy exists; only then is the local copy shown.
                        String imgPath_r = (localThumb.isEmpty() || !commentAttachFile.isWrongUrl()) ? imgPath : localThumb;
                        previewFileList.add(imgPath_r);

                        // Loads a 150 by 150 center-cropped thumbnail, keeps the source data in
                        // the disk cache, and falls back to the cached local copy on error.
                        mGlideRequest.load(imgPath_r)
                                .fitCenter()
                                .thumbnail(0.5f)
                                .centerCrop()
                                .override(150, 150)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .error(originalSizeRequest)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        MLog.debug(index + ", " + commentAttachFile.getPath() + ", " + localThumb);

                                        // Fall back to the locally cached file from now on.
                                        commentAttachFile.setWrongUrl(true);
                                        // Replaces the preview entry at this slot so the
                                        // full-screen preview opens the local copy; returning
                                        // false lets Glide go on to the error request.
                                        previewFileList.set(index, localThumb);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false leaves it to Glide to put the image into
                                        // the view.
                                        return false;
                                    }
                                })
                                .into(attachedImageView);
                    }
                }
            }
        } // end of getCommentAttachList().size() > 0
    }

    private void setAttachedFile(Uri fileUri, String filePath, String mime) {
        /*
         * Check if this file is an image
         */
        String mimeType;
        // MIME type comes from the explicit value first, then from the file path; a bare URI gets
        // none.
        if(mime != null) {
            mimeType = mime;
        } else if (filePath != null) {
            mimeType = FileUtil.getMimeTypeFromPath(filePath);
        } else {
            mimeType = null;
        }

        // Because && binds tighter than ||, a file passes when its URI path contains "images" or
        // when its MIME type starts with "image"; e.g. a media URI ending "/images/media/12"
        // passes with no MIME type.
        if (fileUri != null && fileUri.getPath().contains("images")
                || (mimeType != null && mimeType.startsWith("image"))) {
            //resize image
            startImageCompressionThread(fileUri, filePath, null);
        } else {
            ToastUtil.show(getActivity(), com.samsung.android.voc.common.R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Exactly one of the URI, the name or the descriptor is normally set; the compression task
     * reports back through onCompressCompleted.
     */
    private void startImageCompressionThread(Uri resizedimageUri, String resizedimageName, FileDescriptor fileDescriptor) {
        try {
            // After onDestroy shuts the executor down it becomes terminated; a new cached pool
            // then takes its place so later attachments still compress.
            if (mThreadPoolExecutor.isTerminated()) {
                mThreadPoolExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
            }

            mThreadPoolExecutor.execute(new ImageFileCompressionThread(this, this, mResizeDirectory, resizedimageUri, resizedimageName, fileDescriptor));
        } catch (RejectedExecutionException e) {
            MLog.error("error occured while attaching images. ", e);
        }
    }

    @Override
    public void onCompressCompleted(AttachmentFile attachmentFile) {
        // An empty resized path means the compression gave no usable file, which is reported as an
        // unsupported format.
        String resizedPath = attachmentFile.getResizedPathIfExists();
        final String errorMessageForUser;

        if (!TextUtils.isEmpty(resizedPath)) {
            // Size is counted in kilobytes, e.g. a 512000-byte file counts as 500.
            long size = new File(resizedPath).length() / 1024;

            // Checks run in order: already attached, total over 102400 KB (the message is
            // formatted with 100), four already present, then the add itself; the first that fails
            // sets the message.
            if (model.hasCommentAttach(resizedPath)) {
                errorMessageForUser = CommonData.getInstance().getAppContext().getResources().getString(R.string.community_attachment_error_file_exist);
            } else if (model.getCommentAttachTotalSize() + size > 102400L) {
                errorMessageForUser = String.format(CommonData.getInstance().getAppContext().getResources().getString(R.string.community_attachment_error_file_size),
                        100);
            } else if (model.getCommentAttachList().size() >= 4) {
                errorMessageForUser = String.format(CommonData.getInstance().getAppContext().getResources().getString(R.string.community_attachment_error_file_number),
                        "4");

            } else if (!model.addCommentAttach(attachmentFile, false)) {
                errorMessageForUser = CommonData.getInstance().getAppContext().getResources().getString(R.string.community_attachment_error_file_exist);
                MLog.error("failed to add file");
            } else {
                errorMessageForUser = null;
            }

        } else {
            errorMessageForUser = CommonData.getInstance().getAppContext().getResources().getString(R.string.community_attachment_error_file_format_not_supported);
        }

        // Toasts and thumbnail updates are posted to the UI thread, since this callback may arrive
        // on the executor thread; a detached fragment skips them.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (errorMessageForUser != null) {
                    ToastUtil.show(getActivity(), errorMessageForUser, Toast.LENGTH_SHORT);
                    MLog.error(errorMessageForUser);
                } else {
                    updateCommentThumbnailView();
                }
            });
        }
    }

    /**
     * Stops the pull-to-refresh spinner; every end of a load path calls it whether the load
     * succeeded or not.
     */
    private void onDetailRefreshLoadFinish() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the post with its comments; isNeedToScroll and commentPosition pass through to
     * setupUI, where -1 means scroll to the top.
     */
    protected void callBoardCommentAPI(final View holderView, final boolean isNeedToScroll, final int commentPosition) {    //API call for getting Board comments
        if (getActivity() == null) {
            onDetailRefreshLoadFinish();
            return;
        }

        String actionLink = getArguments().getString("actionLink", "");
        // A non-empty action link that does not contain this region's host opens the other-country
        // dialog instead of loading here.
        if (!actionLink.isEmpty() && !actionLink.contains(LithiumNetworkData.INSTANCE.getHostBase())) {
            OtherCountryPostDialogFragment.newInstnce(actionLink).show(getFragmentManager(), DetailFragment.class.getCanonicalName());
            return;
        }

        // Same preference key and default as commentDone, so both agree on where a new comment
        // appears.
        String pref_key = "com.samsung.android.voc.community.comment_how_sort";
        String default_value = "oldest";
        String savedHowSort = Pref.getInstance(getActivity()).getString(pref_key, default_value);

        // Asks for the first page of 10 comments, in the saved sort order, with threaded replies
        // and HTML bodies.
        Map<String, String> options = new HashMap<>();
        options.put("postId", Integer.toString(mPostId));
        options.put("countPerPage", Integer.toString(10));
        options.put("page", "1");
        options.put("sort", savedHowSort);
        options.put("plainTextBody", "false");
        options.put("threadedReplies", "true");

        // The layout progress bar is shown only when pull-to-refresh is not already showing its
        // own spinner.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mDetailLayoutProgressbar.setVisibility(View.VISIBLE);
        }

        // The service call is a suspend function; runBlocking runs it inside fromCallable on an
        // I/O thread, and the result is delivered on the main thread.
        Single.fromCallable(() -> BuildersKt.<PostResp>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                LithiumAPIClient.getService().getPostWithComments(
                LithiumNetworkData.INSTANCE.getCommunityId(),
                LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                options,
                LithiumHeaderHelper.getHeaders(), continuation)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PostResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        /* empty */
                    }

                    @Override
                    public void onSuccess(PostResp postCommentResponseVO) {
                        if (postCommentResponseVO != null) {
                            MLog.debug("getPostWithCommentList onSuccess");

                            // A response whose post id no longer matches mPostId belongs to a post
                            // the user has left, so it is dropped.
                            if (postCommentResponseVO.getPost() == null || postCommentResponseVO.getPost().id != mPostId) {
                                MLog.error("ignore getPostWithCommentList onSuccess! because focusing postId is changed while waiting for receiving response.");
                                hideProgress();
                                onDetailRefreshLoadFinish();
                                return;
                            }

                            // A post whose board is the deleted-post category is handled as
                            // missing: a toast, and a delete broadcast through handleNoPostError.
                            if (CategoryManager.isDeletedPostCategory(postCommentResponseVO.getPost().boardId)) {
                                ToastUtil.show(getContext(), R.string.community_post_already_deleted, Toast.LENGTH_LONG);
                                handleNoPostError(ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST, mPostId);
                                hideProgress();
                                onDetailRefreshLoadFinish();
                                return;
                            }

                            // An existing adapter gets the new comment data here before setupUI
                            // decides how to scroll.
                            if (mAdapter != null) {
                                mAdapter.setCommentCount(mGetPostResponseVO != null ? postCommentResponseVO.getPost().commentCount : 0);
                                mAdapter.initCommentData(postCommentResponseVO);
                            }

                            // Cached so onCreateView can rebuild the screen without a request when
                            // the view is recreated.
                            mBoardCommentResponseVO = postCommentResponseVO;
                            mGetPostResponseVO = postCommentResponseVO.getPost();

                            setupUI(holderView, postCommentResponseVO, isNeedToScroll, commentPosition);

                            // The read, comment and like counts are broadcast in one bundle so
                            // screens listing this post can update their counts.
                            Bundle bundle = new Bundle();
                            bundle.putInt("postId", mPostId);
                            bundle.putInt("readCount", mBoardCommentResponseVO.getPost().readCount);
                            bundle.putInt("commentCount", mBoardCommentResponseVO.getPost().commentCount);
                            bundle.putInt("likeCount", mBoardCommentResponseVO.getPost().likeCount);
                            bundle.putBoolean("myLikeFlag", mBoardCommentResponseVO.getPost().myLikeFlag);
                            LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_READ_CHANGED, bundle);
                            LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_COMMENT_CHANGED, bundle);
                            LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_LIKE_CHANGED, bundle);
                        } else {
                            ToastUtil.show(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                            hideProgress();
                        }
                        onDetailRefreshLoadFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.error(e);

                        hideProgress();
                        ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                        // Only API exceptions carry a server error code; anything else, such as a
                        // parse failure, is handled as UNKNOWN_ERROR.
                        if (e instanceof LithiumApiException) {
                            LithiumApiException lithiumApiException = (LithiumApiException) e;
                            errorCode = lithiumApiException.getErrorCode();
                        }

                        showErrorToast(errorCode);
                        handleNoPostError(errorCode, mPostId);
                        onDetailRefreshLoadFinish();
                    }
                });
    }

    private void updateToolbarMenu() {
        // Split mode sets each toolbar item by its flag and hides the toolbar when none are
        // visible; the click listeners are attached again on each call.
        if (mIsSplitMode) {
            mToolbar.getMenu().findItem(R.id.action_bookmark)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    .setVisible(mEnableBookmarkMenu);
            mToolbar.getMenu().findItem(R.id.action_unbookmark)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    .setVisible(mEnableUnbookmarkMenu);
            mToolbar.getMenu().findItem(R.id.action_share)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    .setVisible(mEnableShareMenu);
            mToolbar.getMenu().findItem(R.id.action_edit)
                    .setVisible(mEnableEditMenu);
            mToolbar.getMenu().findItem(R.id.action_delete)
                    .setVisible(mEnableDeleteMenu);
            mToolbar.getMenu().findItem(R.id.action_report)
                    .setVisible(mEnableReportMenu);
            mToolbar.setVisibility(mToolbar.getMenu().hasVisibleItems() ? View.VISIBLE : View.GONE);
            addMenuClickListener(mToolbar.getMenu());
        } else {
            // Otherwise the activity's options menu is rebuilt, and onPrepareOptionsMenu applies
            // the same flags.
            setHasOptionsMenu(true);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Mode and focused comment are saved here; onCreateView reads them back and falls back to
        // add mode when either is missing.
        if (mCommentInputManager != null) {
            outState.putSerializable("commentInputMode", mCommentInputManager.getCommentInputMode());
            outState.putSerializable("focusCommentVO", mCommentInputManager.getFocusedCommentVO());
        }
    }

    private void setupUI(View rootView, PostResp postCommentVO, boolean isNeedToScroll, int commentPosition) {
        // Called from onCreateView or after a load, so a null view, response or activity just logs
        // and returns.
        if (rootView == null || postCommentVO == null || getActivity() == null) {
            MLog.error("this fragment is not attached");
            return;
        }

        // Missing posts and posts in the deleted-post category are not drawn; callBoardCommentAPI
        // reports them separately.
        if(postCommentVO.getPost() == null || CategoryManager.isDeletedPostCategory(postCommentVO.getPost().boardId)) {
            MLog.error("invalid post");
            return;
        }

        // Contest boards decide the post type: story contest when the category has that meta or
        // the arguments say so, image contest otherwise; other boards keep the current type.
        Category category = CategoryManager.getInstance().getCategory(postCommentVO.getPost().boardId);

        if (category != null && category.isContestType()) {
            if (category.hasMeta("contest-story") || getArguments().getBoolean("isStoryContest", false)) {
                postType = PostType.STORY_CONTEST;
            } else {
                postType = PostType.IMAGE_CONTEST;
            }
        }

        //-- comment layout setting
        mCommentEditboxLayout.setVisibility(postCommentVO.getPost().readOnly ? View.GONE : View.VISIBLE);
        // The composer shows only for posts that are not read-only, and the "no selected post"
        // label is hidden from here on.
        setNoSelectedPostVisibility(View.GONE);

        //-- option menu setting
        boolean myPost = mGetPostResponseVO.isMyPost();
        // Example: the user's own non-contest post that is not bookmarked shows bookmark, edit and
        // delete, hides unbookmark and report, and shows share only outside JP, outside beta and
        // with a web URL.
        boolean isBeta = CategoryManager.getInstance().isBeta();
        mEnableBookmarkMenu = !mGetPostResponseVO.favoriteFlag && !postType.isContestPost();
        mEnableUnbookmarkMenu = mGetPostResponseVO.favoriteFlag && !postType.isContestPost();
        mEnableShareMenu = !LithiumNetworkData.INSTANCE.isJpCountry() && !isBeta && mGetPostResponseVO.getWebUrl() != null && !postType.isContestPost();
        mEnableEditMenu = myPost;
        mEnableDeleteMenu = myPost;
        mEnableReportMenu = !myPost && !mGetPostResponseVO.myReportFlag;

        updateToolbarMenu();

        // The board id from the response replaces the argument value, so the title and back
        // navigation follow the post's real board.
        mCategoryId = postCommentVO.getPost().boardId;

        updateActionbar();

        // The first response for a post builds the adapter; later responses go through the else
        // branch and reuse it.
        if (mAdapter == null) {
            MLog.debug("setupUI - create mAdapter");
            // A child container for web view work, held inside mCreateDisposable so onDestroy
            // disposes it too.
            CompositeDisposable createWebViewDisposable = new CompositeDisposable();
            mCreateDisposable.add(createWebViewDisposable);

            mAdapter = new DetailRecyclerViewAdapter(getActivity(), mPostId, this, mCommentInputManager, mDetailLayoutProgressbar, postCommentVO, mGlideRequest, createWebViewDisposable, model, postType);
            mAdapter.setHasStableIds(true);

            if (postType.isContestPost() && getArguments() != null) {
                String contestStatus = getArguments().getString("contestStatus", "");
                mAdapter.setContestStatus(contestStatus);
            }
            mCommentRecyclerView.setAdapter(mAdapter);

            // Dialogs that were open before a recreation are reopened only once the adapter
            // exists, because the comment dialog lives in the adapter.
            checkRemainDialog();

            // With no web view there is no resize to wait for, so the list goes straight to the
            // top.
            if (mAdapter.getWebview() == null) {
                mCommentRecyclerView.scrollToPosition(0);
            }

            // Once the web view has been resized, scroll to the comment header.
            mAdapter.setOnWebViewResizeListener(() -> {
                // After the first web view resize the list scrolls to the comment header 200 ms
                // later, and the listener removes itself so later resizes do not scroll again.
                mCommentRecyclerView.postDelayed(() -> detailScrollHelper.smoothScrollToCommentHeader(mCommentRecyclerView), 200);
                if (mAdapter != null)
                    mAdapter.setOnWebViewResizeListener(null); // prevent from loop of resizing
            });

        } else {
            hideProgress();

            // After a comment is added, edited or deleted the data is replaced and the list
            // scrolls to the given position, or to the top for -1.
            if (isNeedToScroll) {
                mAdapter.initCommentData(postCommentVO);

                if (commentPosition != -1) {
                    mCommentRecyclerView.postDelayed(() -> {
                        if (mAdapter == null)
                            return;

                        // Clamped to the last row, e.g. 2 header rows and 5 comments give 6, so a
                        // requested 9 becomes 6.
                        int maxVisibleCount = mAdapter.getHeaderItemCount() + mAdapter.getCommentsCount() - 1;
                        mCommentRecyclerView.scrollToPosition(commentPosition > maxVisibleCount ? maxVisibleCount : commentPosition);
                    }, 100);

                } else {
                    mCommentRecyclerView.scrollToPosition(0);
                }
            } else {
                // A plain reload swaps the data without moving the list.
                mAdapter.setPostCommentVO(postCommentVO);
            }

            // The adapter is attached again when the view was recreated while the adapter
            // survived.
            if (mCommentRecyclerView.getAdapter() == null) {
                mCommentRecyclerView.setAdapter(mAdapter);
            }
        }

        // The send handler is installed on each setupUI and chooses create, reply or edit from the
        // current input mode.
        mCommentSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check is on the raw text, while the button's enabled state uses the trimmed
                // text.
                if (TextUtils.isEmpty(mCommentEdittext.getText())) {
                    ToastUtil.show(getActivity(), R.string.community_board_detail_comment_no_text_toast, Toast.LENGTH_SHORT);
                } else {
                    showProgress();
                    hideKeyboard(getActivity(), getView());
                    // When not signed in, sign-in is started and nothing is sent; after it
                    // succeeds the user has to press send again.
                    if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
                        if (CommunitySignIn.getInstance().isSignedIn()) {

                            switch (mCommentInputManager.getCommentInputMode()) {
                                case ADD_COMMENT_MODE:
                                    callSetCommentAPI(false);
                                    break;
                                case ADD_REPLY_MODE:
                                    callSetCommentAPI(true);
                                    break;
                                case EDIT_COMMENT_MODE:
                                case EDIT_REPLY_MODE:
                                    callUpdateCommentAPI();
                                    break;
                            }
                        } else {
                            hideProgress();
                            CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                                @Override
                                public void onAbort() {
                                    MLog.debug("send comment error - signin abort");
                                }

                                @Override
                                public void onFail() {
                                    MLog.debug("send comment error - signin onFail");
                                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess() {/* empty */}
                            });
                        }
                    } else {
                        hideProgress();
                    }
                }
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SEND );
            }
        });
    }

    /**
     * Toggles the bookmark; adapter.isUpdating blocks a second toggle until a consumer clears it.
     */
    private void updateIsFavorite() {
        if (getActivity() == null || mAdapter == null || mAdapter.isUpdating || mGetPostResponseVO == null) {
            return;
        }

        if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
            if (CommunitySignIn.getInstance().isSignedIn()) {

                mAdapter.isUpdating = true;
                // The request is the opposite of the post's current flag, so a bookmarked post
                // sends a removal.
                boolean request = !mGetPostResponseVO.favoriteFlag;// toggle
                MLog.debug("request: " + request);
                // Both branches add the request to mCreateDisposable, so leaving the screen or
                // refreshing cancels it.
                if (request) {
                    // insert bookmark
                    mCreateDisposable.add(LithiumAPIClient.getService().addBookmarkMessage(Integer.toString(mPostId), "bookmark", LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BookmarkOnSuccessConsumer(true, mGetPostResponseVO), new BookmarkOnErrorConsumer()));
                } else {
                    // delete bookmark
                    mCreateDisposable.add(LithiumAPIClient.getService().removeBookmarkMessage(Integer.toString(mPostId), LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BookmarkOnSuccessConsumer(false, mGetPostResponseVO), new BookmarkOnErrorConsumer()));
                }
            } else {
                // When not signed in, sign-in is started and isUpdating is left unset, so the user
                // can tap the bookmark again afterwards.
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onFail() {
                        MLog.debug("signin fail");
                        Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {/* empty */}

                    @Override
                    public void onAbort() {
                        MLog.debug("signin abort");
                    }
                });
            }
        }
    }

    /**
     * Device and caller fields sent as query options with create and edit requests; null when the
     * fragment is no longer attached to a live view.
     */
    private Map<String,String> getOptionsWithDeviceInfo(){
        if (!isSafe())
            return null;

        DeviceInfoVO deviceInfoVO = new DeviceInfoVO(getActivity());
        MLog.debug(deviceInfoVO.toString());

        Map<String, String> options = new HashMap<>();
        options.put("dvcBuildNo", deviceInfoVO.buildId);
        options.put("dvcModelNo", deviceInfoVO.model);
        options.put("dvcName", deviceInfoVO.name);
        options.put("dvcNetwork", deviceInfoVO.networkOperator);
        options.put("devRelNo", deviceInfoVO.androidVersion);
        options.put("callerPackageName", getCallerPackage());
        options.put("dvcUid", deviceInfoVO.dvcUid);
        return options;
    }

    /**
     * Posts a new comment, or with true a reply to the focused comment, after its attachments are
     * uploaded.
     */
    private void callSetCommentAPI(boolean isReplyComment) {

        if (getActivity() == null) {
            MLog.error("no activity, prevent npe");
            return;
        }

        // A reply uses the focused comment's id as parent; a top-level comment uses the post id.
        final int parentId = isReplyComment ? mCommentInputManager.getFocusedCommentVO().id : mPostId;
        // Line breaks become <br> because the body is sent as HTML, e.g. "a\nb" is sent as
        // "a<br>b".
        final String messageText = mCommentEdittext.getText().toString().replace("\n", "<br>");

        // The send button stays disabled until the success path (commentDone) or a failure path
        // enables it again, so one tap gives one request.
        if (mCommentSendButton != null) {
            mCommentSendButton.setEnabled(false); // prevent from multiple requests for posting
        }
        //request to LithiumAPI for posting comment with image(s) and text
        new CommunityCommentImageUploader(mThreadPoolExecutor, model.getCommentAttachList(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages arriving after the activity is gone are dropped, since every step below
                // touches views.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                // 1: upload started, 3: upload done, 2: upload failed
                if (msg.what == 1) {
                    // While the upload runs, the attach button stops taking clicks, so the list
                    // being uploaded cannot grow.
                    showProgress();
                    if(mAttachButton != null){
                        mAttachButton.setClickable(false);
                    }
                }
                else if (msg.what == 3)
                {
                    // The string from the uploader is passed as the last argument of createComment
                    // together with the text.
                    final String dataPrefix = (String) msg.obj;

                    LithiumAPIClient.getService().createComment(LithiumNetworkData.INSTANCE.getCommunityId(),
                            getOptionsWithDeviceInfo(),
                            LithiumHeaderHelper.getHeaders(),
                            Integer.toString(parentId),
                            messageText,
                            dataPrefix)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<CreateCommentResp>() {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    /* empty */
                                }

                                @Override
                                public void onSuccess(CreateCommentResp commentVO) {
                                    final int commentId = commentVO.id();

                                    // The local attachment paths are cached under the new comment
                                    // id, so editing that comment later can show local thumbnails
                                    // when the remote ones fail.
                                    model.setCommentAttachCache(commentId, model.getCommentAttachPathList());

                                    commentDone(commentId);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();

                                    if(mAttachButton != null){
                                        mAttachButton.setClickable(true);
                                    }
                                    if (mCommentSendButton != null) {
                                        mCommentSendButton.setEnabled(true);
                                    }

                                    hideProgress();

                                    // Non-API errors become UNKNOWN_ERROR, which shows the generic
                                    // server error toast and keeps the draft.
                                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                    if (e instanceof LithiumApiException) {
                                       LithiumApiException lithiumApiException = (LithiumApiException)e;
                                       errorCode = lithiumApiException.getErrorCode();
                                    }

                                    handleCommentingFail(errorCode);
                                }
                            });
                } else if (msg.what == 2) {

                    if(mAttachButton != null){
                        mAttachButton.setClickable(true);
                    }
                    if (mCommentSendButton != null) {
                        mCommentSendButton.setEnabled(true);
                    }

                    hideProgress();

                    // Only an ErrorCode payload gets a specific message; any other failure just
                    // re-enables the controls.
                    if (msg.obj instanceof ErrorCode) {
                        ErrorCode errorCode = (ErrorCode)msg.obj;
                        handleCommentingFail(errorCode);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs after a successful create: re-enables controls, announces the new comment, reloads the
     * post scrolled to the new comment and clears the draft.
     */
    private void commentDone(int commentId) {
        if (mAttachButton != null) {
            mAttachButton.setClickable(true);
        }
        if (mCommentSendButton != null) {
            mCommentSendButton.setEnabled(true);
        }

        // The broadcast count is the cached count plus one, e.g. 7 becomes 8, and the broadcast is
        // sent even when the fragment is already detached.
        Bundle bundle = new Bundle();
        bundle.putInt("postId", mPostId);
        bundle.putInt("commentId", commentId);
        bundle.putInt("commentCount", mGetPostResponseVO != null ? mGetPostResponseVO.commentCount + 1 : 1);
        bundle.putString("categoryId", mCategoryId);
        bundle.putString("contentState", "add");
        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_COMMENT_CHANGED, bundle);

        if (getActivity() == null) {
            return;
        }

        int targetPosition = -1;

        String pref_key = "com.samsung.android.voc.community.comment_how_sort";
        String default_value = "oldest";
        String savedHowSort = Pref.getInstance(getActivity()).getString(pref_key, default_value);

        MLog.debug("callSetCommentAPI - savedHowSort : " + savedHowSort);

        // Comments load 10 per page. With "oldest" sorting, the new comment is at the end, so the
        // list only scrolls to it when it fits on the first page. For example, 2 header items and
        // 7 comments give target position 9. With 10 or more comments, -1 is passed and the list
        // scrolls to the top.
        if ("oldest".equals(savedHowSort)) {
            //When writing a comment, if the number of existing comments is less than 10, scroll to end.
            if (mAdapter != null && mAdapter.getCommentsCount() < 10) {
                // Header rows plus the existing comments is the row where the new last comment
                // will sit.
                targetPosition = mAdapter.getHeaderItemCount() + mAdapter.getCommentsCount();
            }
        } else {
            // Other sorts show the new comment first, right after the header rows.
            if (mAdapter != null) {
                targetPosition = mAdapter.getHeaderItemCount();
            }
        }

        // Reloads with scrolling on, so setupUI clamps and applies targetPosition after the new
        // data arrives.
        callBoardCommentAPI(getView(), true, targetPosition);

        hideProgress();

        // The draft is cleared after the reload has been started, and makeNormalCommentUI then
        // empties the text as well.
        model.getCommentAttachList().clear();
        model.getCommentRemovedAttachList().clear();
        updateCommentThumbnailView( getView() );
        makeNormalCommentUI();
    }

    /**
     * Edits the focused comment; the mode must be an edit mode, since the focused comment is read
     * without a null check.
     */
    private void callUpdateCommentAPI() {

        // Id and text are captured before the upload, so later typing does not change what is
        // sent.
        final int editCommentId = mCommentInputManager.getFocusedCommentVO().id;
        final String messageText = mCommentEdittext.getText().toString().replace("\n", "<br>");

        new CommunityCommentImageUploader(mThreadPoolExecutor, model.getCommentAttachList(), new Handler(Looper.getMainLooper()) { // request to LithiumAPI for posting comment with image(s) and text
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                // 1: upload started, 3: upload done, 2: upload failed
                if(msg.what == 1){
                    showProgress();
                }
                else if (msg.what == 3)
                {
                    final String dataPrefix = (String) msg.obj;

                    LithiumAPIClient.getService().editComment(LithiumNetworkData.INSTANCE.getCommunityId(),
                            getOptionsWithDeviceInfo(),
                            LithiumHeaderHelper.getHeaders(),
                            Integer.toString(editCommentId),
                            messageText,
                            dataPrefix)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {/* empty */}

                                @Override
                                public void onComplete() {
                                    // The row is found before the reload, so the list scrolls back
                                    // to the edited comment afterwards.
                                    final int position = mAdapter.findPositionByCommentId(editCommentId);

                                    callBoardCommentAPI(getView(), true, position);

                                    makeNormalCommentUI();

                                    model.getCommentAttachList().clear();
                                    model.getCommentRemovedAttachList().clear();
                                    updateCommentThumbnailView(getView());

                                    hideProgress();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("commentId", editCommentId);
                                    bundle.putString("contentState", "change");
                                    // "change" marks the broadcast as an edit, where commentDone
                                    // sends "add" and broadcastPostDeleted sends "delete".
                                    LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_COMMENT_CHANGED, bundle);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    MLog.debug("Comment update Fail");
                                    e.printStackTrace();

                                    if(mCommentSendButton != null) {
                                        mCommentSendButton.setEnabled(true);
                                    }

                                    hideProgress();

                                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                                    if (e instanceof LithiumApiException) {
                                        LithiumApiException lithiumApiException = (LithiumApiException)e;
                                        errorCode = lithiumApiException.getErrorCode();
                                    }

                                    handleCommentingFail(errorCode);

                                    // A failed edit drops its attachment lists, so the next
                                    // attempt starts without them.
                                    model.getCommentAttachList().clear();
                                    model.getCommentRemovedAttachList().clear();
                                    updateCommentThumbnailView(getView());
                                }
                            });
                } else if (msg.what == 2) {

                    if(mCommentSendButton != null) {
                        mCommentSendButton.setEnabled(true);
                    }
                    hideProgress();

                    if (msg.obj instanceof ErrorCode) {
                        ErrorCode errorCode = (ErrorCode)msg.obj;
                        handleCommentingFail(errorCode);
                    }

                    model.getCommentAttachList().clear();
                    model.getCommentRemovedAttachList().clear();
                }
            }
        }).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // In split mode the items live in the fragment's toolbar, so nothing is inflated here;
        // addMenuItemClickListener skips ids the menu does not have.
        if (!mIsSplitMode) {
            inflater.inflate(R.menu.board_detail_menu, menu);
        }
        addMenuClickListener(menu);
    }

    /**
     * Share and report go to the adapter, bookmark items both toggle, and edit picks the contest
     * composer only for image contests; story contests use the regular editor.
     */
    private void addMenuClickListener(Menu menu) {
        addMenuItemClickListener(menu, R.id.action_share, o -> notifyActionMenuClicked(R.id.action_share));
        addMenuItemClickListener(menu, R.id.action_report, o -> notifyActionMenuClicked(R.id.action_report));
        addMenuItemClickListener(menu, R.id.action_bookmark, o -> updateIsFavorite());
        addMenuItemClickListener(menu, R.id.action_unbookmark, o -> updateIsFavorite());
        addMenuItemClickListener(menu, R.id.action_delete, o -> showDeleteBoardDialog());
        addMenuItemClickListener(menu, R.id.action_edit, o -> {
            if (postType == PostType.IMAGE_CONTEST) {
                launchContestPostEditPage();
            } else {
                launchEditPage();
            }
        });
    }

    /**
     * Clicks are throttled so a fast double tap fires once; subscriptions live in
     * mCreateDisposable and missing items are skipped.
     */
    private void addMenuItemClickListener(Menu menu, @IdRes int resId, Consumer<Object> observableConsumer) {
        MenuItem menuItem = menu.findItem(resId);
        if (menuItem != null) {
            mCreateDisposable.add(RxObservable.throttleEvents(RxMenuItem.clicks(menuItem)).subscribe(observableConsumer));
        }
    }

    /**
     * Share and report are handled by the adapter; before a post has loaded there is no adapter
     * and the click is ignored.
     */
    private void notifyActionMenuClicked(int id) {
        if (mAdapter != null) {
            mAdapter.notifyActionMenuClicked(id);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MLog.debug("onPrepareOptionsMenu called");
        // The bookmark items are kept in fields so setBookmarkMenu can flip their visibility later
        // without rebuilding the menu.
        if (menu.findItem(R.id.action_bookmark) != null) {
            mBookmarkMenu = menu.findItem(R.id.action_bookmark);
            mBookmarkMenu.setVisible(mEnableBookmarkMenu);
        }
        if (menu.findItem(R.id.action_unbookmark) != null) {
            mUnbookmarkMenu = menu.findItem(R.id.action_unbookmark);
            mUnbookmarkMenu.setVisible(mEnableUnbookmarkMenu);
        }
        if (menu.findItem(R.id.action_share) != null) {
            menu.findItem(R.id.action_share).setVisible(mEnableShareMenu);
        }
        if (menu.findItem(R.id.action_edit) != null) {
            menu.findItem(R.id.action_edit).setVisible(mEnableEditMenu);
        }
        if (menu.findItem(R.id.action_delete) != null) {
            menu.findItem(R.id.action_delete).setVisible(mEnableDeleteMenu);
        }
        if (menu.findItem(R.id.action_report) != null) {
            menu.findItem(R.id.action_report).setVisible(mEnableReportMenu);
        }
    }

    /**
     * Handles the bookmark response; requestFavorite is the state asked for and post is the object
     * whose flag is updated on success.
     */
    private class BookmarkOnSuccessConsumer implements Consumer<StatusResp> {

        boolean requestFavorite;
        Post post;

        BookmarkOnSuccessConsumer(boolean requestFavorite, Post post) {
            this.requestFavorite = requestFavorite;
            this.post = post;
        }

        @Override
        public void accept(StatusResp value) {
            if (getActivity() == null || isActivityFinished()) {
                return;
            }

            // A removal that answers with status "error" is retried once through
            // removeBookmarkThread, using this same consumer; the flag is already set, so the
            // second answer goes on to the success steps.
            if (!requestFavorite
                    && !mRemoveBookmarkRetry
                    && value.response != null
                    && TextUtils.equals(value.response.status, "error")) {
                MLog.error("failed to remove bookmark. try again.");
                mRemoveBookmarkRetry = true;
                // try again
                mCreateDisposable.add(
                        LithiumAPIClient.getService().removeBookmarkThread(
                                Integer.toString(mPostId),
                                LithiumHeaderHelper.getHeaders())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this, new BookmarkOnErrorConsumer()));
                return;
            }
            // From here the change counts as done: the flag is cleared, the menu items flip, and
            // the post's own flag is updated.
            mRemoveBookmarkRetry = false;
            setBookmarkMenu(requestFavorite);

            post.favoriteFlag = requestFavorite;// update
            // Screens listing the post are told about the new bookmark state.
            LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(mPostId, post.favoriteFlag);
            if (requestFavorite) {
                RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);
                ToastUtil.show(getActivity(), R.string.community_post_list_add_bookmark_toast, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(getActivity(), R.string.community_post_list_remove_bookmark_toast, Toast.LENGTH_SHORT);
            }

            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_INTEREST,
                    new String[]{"onOff"}, new String[]{requestFavorite? "1" : "0"});
            // Releases the lock taken in updateIsFavorite so the next toggle is allowed.
            mAdapter.isUpdating = false;

        }
    }

    /**
     * Shared error path for adding and removing bookmarks: clears the retry flag, reports the
     * error, and releases the toggle lock.
     */
    class BookmarkOnErrorConsumer implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();

            if (getActivity() == null || isActivityFinished()) {
                return;
            }

            mRemoveBookmarkRetry = false;

            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
            if (throwable instanceof LithiumApiException) {
                LithiumApiException lithiumApiException = (LithiumApiException)throwable;
                errorCode = lithiumApiException.getErrorCode();
            }

            showErrorToast(errorCode);
            // A missing post also triggers the delete broadcast so lists can drop it.
            handleNoPostError(errorCode, mPostId);

            mAdapter.isUpdating = false;
        }
    }

    /**
     * Contest posts never show either bookmark item; only items captured by onPrepareOptionsMenu
     * are touched here.
     */
    void setBookmarkMenu(boolean favorite) {
        mEnableBookmarkMenu = !favorite && !postType.isContestPost();
        mEnableUnbookmarkMenu = favorite && !postType.isContestPost();
        if (mBookmarkMenu != null) {
            mBookmarkMenu.setVisible(mEnableBookmarkMenu);
        }
        if (mUnbookmarkMenu != null) {
            mUnbookmarkMenu.setVisible(mEnableUnbookmarkMenu);
        }
    }

    /**
     * Opens the editor in MainActivity; the post itself is handed over through the static
     * MainActivity.sPostToEdit, and tags go as plain strings.
     */
    private void launchEditPage() {
        if (mGetPostResponseVO != null) {
            // The options menu is hidden while the editor is open; onActivityResult code 5555
            // reloads through onRefresh on return.
            setHasOptionsMenu(false);
            getActivity().invalidateOptionsMenu();
            ArrayList<String> tagArrayList = new ArrayList<>();
            if (mBoardCommentResponseVO.getTags() != null) {
                for (Tag tag : mBoardCommentResponseVO.getTags()) {
                    tagArrayList.add(tag.getTag());
                }
            }

            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("launchType", 3);
            intent.putExtra("categoryId", mCategoryId);
            intent.putExtra("BoardPostId", mPostId);
            MainActivity.sPostToEdit = mGetPostResponseVO;
            intent.putStringArrayListExtra("tagArrayList", tagArrayList);
            startActivityForResult(intent, 5555);

            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_EDIT);
        }
    }

    /**
     * The contest composer receives the post inside the intent and returns with the same 5555 code
     * as the regular editor.
     */
    private void launchContestPostEditPage() {
        if (mGetPostResponseVO != null) {
            setHasOptionsMenu(false);
            getActivity().invalidateOptionsMenu();

            Intent intent = new Intent(getActivity(), ContestPostingActivity.class);
            intent.putExtra("contestId", mGetPostResponseVO.boardId);
            intent.putExtra("post", mGetPostResponseVO);
            startActivityForResult(intent, 5555);

            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_EDIT);
        }
    }

    /**
     * Both the OK button and any other dismissal go back, so the user always leaves a post that no
     * longer exists.
     */
    private void showPostDeletedDialog() {
        if (getActivity() == null) {
            MLog.debug("showPostDeletedDialog failed : no context");
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.community_post_deleted_dialog_msg)
                .setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
                    if(getActivity() != null) {
                        pressBack();
                    }
                })
                .setOnDismissListener((dialog) -> {
                    if (getActivity() != null) {
                        pressBack();
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirms before deleting; the ViewModel flag is set while the dialog is open, so
     * checkRemainDialog can reopen it after recreation.
     */
    private void showDeleteBoardDialog() {
        if (getActivity() == null) {
            MLog.debug("showDeleteBoardDialog failed : no context");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.community_delete_board_dialog_content))
                .setPositiveButton(getString(R.string.community_board_detail_menu_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBoard(mPostId);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel_button), null)
                .setOnDismissListener( dialog1 -> model.setNeedShowPostDeletePopup(false) )
                .setCancelable(true)
                .create();

        // Dismissal, including after the delete button, clears the flag again.
        model.setNeedShowPostDeletePopup(true);
        dialog.show();

        InteractionObjectID id = postType.isContestPost() ? InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_DELETE : InteractionObjectID.COMMUNITY_DETAIL_DELETE;
        usabilityLog(id);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String title = getActionbarTitle();
        if (!TextUtils.isEmpty(title)) {
            menu.setHeaderTitle(title);
        }
        // Item id 1 is the refresh entry that onContextItemSelected handles.
        menu.add(0, 1, 0, getString(R.string.dex_context_menu_refresh));

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Refresh from the context menu reloads only when a post is shown; the event is
                // consumed either way.
                if (mPostId != -1) {
                    callBoardCommentAPI(getView(), false, -1);
                }
                return true;
            default:
                return false;
        }
    }

    private void pressBack() {
        hideKeyboard(getActivity(), getView());

        getBaseActivityManager();
        // The result is kept so onResume can try again while it stays true.
        mShouldBack = BaseActivityManager.pressBack(getActivity());
    }

    /**
     * Deletes the post on the server; the progress bar doubles as a guard, so a second tap during
     * the request does nothing.
     */
    private void deleteBoard(final int postId) {
        MLog.info("postId: " + postId);

        if(postId == -1 || mDetailLayoutProgressbar.getVisibility() == View.VISIBLE) {
            return;
        }

        mDetailLayoutProgressbar.setVisibility(View.VISIBLE);

        LithiumAPIClient.getService().deleteMessage(LithiumNetworkData.INSTANCE.getCommunityId(), postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {/* empty */}

                    @Override
                    public void onComplete() {
                        ToastUtil.show(getActivity(), R.string.community_post_deleted, Toast.LENGTH_LONG);
                        hideProgress();
                        // Observers are notified of the deletion first; only MainActivity and the
                        // contest detail activity then leave the screen, other hosts stay.
                        notifyObservers(new BoardDeletedEvent(postId));

                        if (getActivity() != null && (getActivity() instanceof MainActivity || getActivity() instanceof ContestPostDetailActivity)) {
                            pressBack();
                        }

                        // The delete broadcast lets list screens remove the post.
                        broadcastPostDeleted(postId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.error("Error Code:" + e.toString());
                        hideProgress();
                        if (getActivity() != null) {
                            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                            if (e instanceof LithiumApiException) {
                                LithiumApiException lithiumApiException = (LithiumApiException) e;
                                errorCode = lithiumApiException.getErrorCode();
                            }

                            showErrorToast(errorCode);
                            // A post already missing on the server is still announced as deleted.
                            handleNoPostError(errorCode, postId);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        MLog.info("onDestroyView");
        // The drag callback is cleared before the receiver is unregistered, so no new receiver can
        // be registered afterwards.
        DragAndDropUtil.setDragAndDropListener(null);
        if (getActivity() != null && mDragAndDropReceiver != null) {
            getActivity().unregisterReceiver(mDragAndDropReceiver);
            mDragAndDropReceiver = null;
        }
        hideKeyboard(getActivity(), getView());

        mDexLayout.unregisterDexListener();

        // The post's web view is destroyed with the view hierarchy that holds it.
        if ( mAdapter != null && mAdapter.getWebview() != null) {
            mAdapter.getWebview().onDestroy();
        }

        super.onDestroyView();
        // After super, the Glide request manager is destroyed and Glide's memory cache is cleared;
        // the next onCreateView makes a new manager.
        if(mGlideRequest != null) {
            mGlideRequest.onDestroy();
            Glide.get(CommonData.getInstance().getAppContext()).clearMemory();
            mGlideRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        MLog.info("onDestroy");

        super.onDestroy();

        // Cancels every outstanding subscription; shutdown lets queued compressions finish but
        // refuses new ones until startImageCompressionThread replaces the terminated executor.
        mCreateDisposable.dispose();
        if (mThreadPoolExecutor != null && !mThreadPoolExecutor.isShutdown()) {
            MLog.debug("shutdown ThreadPoolExecutor");
            mThreadPoolExecutor.shutdown();
        }
    }

    /**
     * Does nothing when the context or view is missing, which happens during teardown.
     */
    private void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        final InputMode commentMode = mCommentInputManager.getCommentInputMode();
        // In reply or edit mode, back only returns the composer to add mode and stays on the
        // screen.
        if (commentMode != InputMode.ADD_COMMENT_MODE) {
            makeNormalCommentUI();
            return;
        }

        // The rate popup may take the back press; otherwise, when mExecutedBySFinder is set, the
        // whole task is finished, and in every other case only the keyboard is hidden before the
        // normal back handling.
        if (RatePopup.showPopup(getActivity(), RatePopup.PopupType.COMMUNITY)) {
            MLog.debug("show google market dialog");
        } else if (mExecutedBySFinder) {
            Activity attachActivity = getActivity();

            if (attachActivity != null) {
                attachActivity.finishAffinity();
            }
        } else {
            hideKeyboard(getActivity(), getView());
        }

        super.onBackPressed();
    }

    @Override
    protected void updateActionbar() {
        // In MainActivity the title is the board name and the up button may open the board or
        // contest screen before finishing; the contest activity shows a fixed title and just
        // finishes.
        if (getActivity() instanceof MainActivity) {
            androidx.appcompat.widget.Toolbar toolbar = ((MainActivity) getActivity()).getToolbar();
            getBaseActivityManager().setToolbar(toolbar);
            getBaseActivityManager().setToolbarAsActionBar();

            getBaseActivityManager().setTitle(getActionbarTitle());

            toolbar.setNavigationOnClickListener((view) -> {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_BACK);

                // Only when the post was not opened from a post list and its board is known does
                // the up button open a parent screen first.
                if (!mIsFromPostList && mCategoryId != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Category currentCategory = CategoryManager.getInstance().getCategory(mCategoryId);
                        if (currentCategory != null) {
                            Category boardCategory = currentCategory.getMainCategory();
                            if (!postType.isContestPost()) {
                                String action = "voc://activity/community/board?categoryId=" + boardCategory.getVo().getId();
                                ActionUri.GENERAL.perform(activity, action, null);
                            } else {
                                Category contestCategory = CategoryManager.getInstance().getContestCategory();
                                // The contest category is preferred as sub-category, and the main
                                // board's parent is used when it is missing.
                                final String subCategoryId = (contestCategory != null ? contestCategory : boardCategory.getParent()).getVo().getId();
                                String action = "voc://activity/community/contestDetail?contestId=" + mCategoryId + "&categoryId=" + subCategoryId;
                                ActionUri.GENERAL.perform(getContext(), action, null);
                            }
                        }
                    }
                }

                getActivity().finish();
            });
        } else if (getActivity() instanceof ContestPostDetailActivity) {
            /* Contest */
            androidx.appcompat.widget.Toolbar toolbar = ((ContestPostDetailActivity) getActivity()).getToolbar();
            getBaseActivityManager().setToolbar(toolbar);
            getBaseActivityManager().setToolbarAsActionBar();

            getBaseActivityManager().setTitle(getString(R.string.contest));

            toolbar.setNavigationOnClickListener((view) -> {
                InteractionObjectID interactionObjectID = InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_BACK;
                usabilityLog(interactionObjectID);
                getActivity().finish();
            });
        }
    }

    /**
     * Falls back to the beta or normal community title when no category is known, so the title is
     * never empty.
     */
    private String getActionbarTitle() {
        CategoryManager categoryManager = CategoryManager.getInstance();
        String default_title = getString(categoryManager.isBeta() ? R.string.community_title_beta : R.string.community_title);
        if (!TextUtils.isEmpty(mCategoryId) && categoryManager.getCategory(mCategoryId) != null) {
            Category currentCategory = categoryManager.getCategory(mCategoryId);
            if (currentCategory != null) {
                default_title = currentCategory.getCategoryName();
            }
        }

        return default_title;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return postType.isContestPost() ? ScreenID.COMMUNITY_CONTEST_POST_DETAIL : ScreenID.COMMUNITY_DETAIL;
    }

    /**
     * Two parallel arrays, keys then values: post id, category id and referer for the page-view
     * log.
     */
    @Override
    protected Object[] getUserEventLogPageViewData() {
        if (getArguments() == null) {
            return null;
        }

        return new Object[]{
                new String[]{"ID", "CategoryID", "referer"},
                new String[]{Integer.toString(mPostId), mCategoryId, getArguments().getString("referer")}
        };
    }

    /**
     * Returns the composer to add mode; with isClear an edit draft is discarded, because its text
     * and files belong to the comment being edited.
     */
    private void makeNormalCommentUI(boolean isClear) {

        // Get previous mode because we are changing it inside.
        final InputMode prevCommentMode = mCommentInputManager.getCommentInputMode();

        MLog.debug("clearData - " + isClear + ", prevMode - " + prevCommentMode);

        if ( (prevCommentMode == InputMode.EDIT_COMMENT_MODE || prevCommentMode == InputMode.EDIT_REPLY_MODE)  && isClear ) {
            mCommentEdittext.setText("");
            model.getCommentAttachList().clear();
            model.getCommentRemovedAttachList().clear();
            updateCommentThumbnailView(getView());
        }

        // The text is read before the mode switch and written back afterwards when isClear is
        // false, so clearData keeps the draft as typed.
        String savedComment = mCommentEdittext.getText().toString();
        mCommentInputManager.setCommentInputMode(InputMode.ADD_COMMENT_MODE, null, mCommentEdittext);

        if (!isClear) {
            mCommentEdittext.setText(savedComment);
        }

        // All rows are rebound, so any highlight on the comment that was being replied to or
        // edited goes away.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used after sends and failures, where the text is dropped as well.
     */
    private void makeNormalCommentUI() {
        makeNormalCommentUI(true);
    }

    /**
     * Enters reply mode for the given comment and scrolls it into view once the keyboard is up.
     */
    public void makeReplyCommentUI(int position, Comment commentVO) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        final InputMode prevCommentMode = mCommentInputManager.getCommentInputMode();
        // An edit in progress is discarded first, so its text and server files do not end up in
        // the reply.
        if ( prevCommentMode == InputMode.EDIT_COMMENT_MODE || prevCommentMode == InputMode.EDIT_REPLY_MODE) {
            mCommentEdittext.setText("");

            model.getCommentAttachList().clear();
            model.getCommentRemovedAttachList().clear();

            updateCommentThumbnailView(getView());
        }

        mCommentInputManager.setCommentInputMode(InputMode.ADD_REPLY_MODE, commentVO, mCommentEdittext);

        if (mAdapter != null) {
            // Only comment rows are rebound: the range starts after the header rows and spans
            // every comment.
            mAdapter.notifyItemRangeChanged(mAdapter.getHeaderItemCount(), mAdapter.getCommentsCount());//reset replies 'comment with background color' in all comments
        }

        mCommentEdittext.requestFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCommentEdittext, 0);

        // keyboard is not opened yet.
        addViewTreeObserver(rootView, position);
    }

    /**
     * Loads the comment into the composer for editing, including its server-side files, which
     * unsetAttachedFile later records as removed.
     */
    public void makeEditCommentUI(int position, Comment commentVO) {
        final View rootView = getView();
        if (rootView == null) {
            return;
        }

        boolean isParentComment = commentVO.isParentComment();
        if (isParentComment) {
            mCommentInputManager.setCommentInputMode(InputMode.EDIT_COMMENT_MODE, commentVO, mCommentEdittext);
        }
        else {
            mCommentInputManager.setCommentInputMode(InputMode.EDIT_REPLY_MODE, commentVO, mCommentEdittext);
        }

        // The lists are cleared and the edit id recorded before files are added, so
        // getCachedAttachPathForName looks in this comment's cache.
        model.getCommentAttachList().clear();
        model.getCommentRemovedAttachList().clear();
        model.setEditCommentId(commentVO.id);

        // Server files come in with the second argument true, in the same order as in the
        // comment's thumbnail info.
        if (commentVO.thumbnailInfo != null && commentVO.thumbnailInfo.files != null && commentVO.thumbnailInfo.files.size() > 0) {
            List<FileInfo> fileInfos = commentVO.thumbnailInfo.files;
            for (FileInfo e : fileInfos) {
                model.addCommentAttach(new AttachmentFile(e), true);
            }
        }
        updateCommentThumbnailView(getView());
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(mAdapter.getHeaderItemCount(), mAdapter.getCommentsCount());//reset replies 'comment with background color' in all comments
        }
        mCommentEdittext.requestFocus();

        // keyboard is not opened yet.
        getView().postDelayed(() -> {
            // The keyboard is requested after 300 ms, and the scroll waits for it through
            // addViewTreeObserver.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mCommentEdittext, 0);

            addViewTreeObserver(rootView, position);
        }, 300);
    }

    /**
     * Called when a comment is deleted; if it was the one being replied to or edited, the composer
     * returns to add mode before the reload.
     */
    public void notifyCommentDeleted(int comment_id) {
        final Comment editingComment = mCommentInputManager.getFocusedCommentVO();
        if (editingComment != null && editingComment.id == comment_id) {
            MLog.debug("notifyCommentDeleted - target comment is deleted");
            makeNormalCommentUI();
        }

        int focusPosition = -1;
        if (mAdapter != null) {
            focusPosition = mAdapter.findPositionByCommentId(comment_id);
            // Positions of 10 and above reset to -1, so the reload scrolls to the top, e.g.
            // position 12 goes to the top and position 4 stays.
            if (focusPosition >= 10) {
                focusPosition = -1;
            }
        }

        callBoardCommentAPI(getView(), true, focusPosition);
    }

    /**
     * Scrolls to the position on the first layout where the screen is more than 200 dp shorter
     * than the root, then removes itself.
     */
    private void addViewTreeObserver(final View rootView, final int position) {
        if (rootView == null)
            return;

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > Utility.pxFromDp(200)) { // if more than 200 dp, it's probably a keyboard...
                    MLog.debug("heightDiff:" + heightDiff + " position:" + position);

                    mCommentRecyclerView.scrollToPosition(position);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Hides the report item after the post has been reported; ignored once the fragment is
     * detached.
     */
    public void notifyPostReported() {
        if (getActivity() != null) {
            mEnableReportMenu = false;
            updateToolbarMenu();
        }
    }

    /**
     * Cancels pending subscriptions, starts a new container, and reloads the same post through
     * initData, which clears the screen first.
     */
    @Override
    public void onRefresh() {
        usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_REFRESH);
        mCreateDisposable.dispose();
        mCreateDisposable = new CompositeDisposable();

        Bundle bundle = new Bundle();
        bundle.putInt("postId", mPostId);
        initData(bundle);
    }

    /**
     * After any error toast, these three codes also drop the draft and return to add mode, since
     * the target or request is no longer valid.
     */
    private void handleCommentingFail(ErrorCode errorCode) {
        showErrorToast(errorCode);

        switch (errorCode) {
            case MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER:
            case POST_OR_COMMENT_DOES_NOT_EXIST:
            case NO_EDIT_PERMISSION:
                makeNormalCommentUI();
                break;
        }
    }

    /**
     * The host's callback, told about each onPause.
     */
    public void setFragmentStateChanged(OnFragmentStateChanged fragmentStateChanged) {
        mFragmentStateChanged = fragmentStateChanged;
    }

    private void notifyFragmentPaused() {
        if (mFragmentStateChanged != null) {
            mFragmentStateChanged.onPaused();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        notifyFragmentPaused();
    }

    /**
     * Checks every condition needed before touching the activity or view; getOptionsWithDeviceInfo
     * returns null without it.
     */
    protected boolean isSafe() {
        return !isRemoving() && getActivity() != null && !isDetached()
                && isAdded() && getView() != null;
    }

    /**
     * Maps a server error to feedback: deleted posts get a dialog that leaves the screen,
     * other-country posts get their dialog, duplicate actions are silent, and anything unlisted
     * gets the generic error toast.
     */
    void showErrorToast(ErrorCode errorCode) {
            switch (errorCode) {
                case MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER:
                case SESSION_KEY_EXPIRED_OR_INVALID:
                case SESSION_KEY_NOT_PASSED:
                    ToastUtil.show(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                    break;
                case POST_OR_COMMENT_DOES_NOT_EXIST:
                    // The post was deleted on the server
                    showPostDeletedDialog();
                    break;
                case NO_EDIT_PERMISSION:
                case INVALID_SOLUTION_VALUE:
                case SELF_MARK_SOLUTION:
                    ToastUtil.show(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                    break;
                case NETWORK_ERROR:
                    ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG);
                    break;
                case DUPLICATED_MARK_SOLUTION:
                case EXCEEDS_MARK_SOLUTION_LIMIT:
                case DUPLICATED_LIKE:
                case DUPLICATED_BOOKMARK:
                    break;
                case SUBJECT_OR_BODY_EXCEEDS_MAX_LENGTH:
                    ToastUtil.show(getActivity(), R.string.common_characters_limit_reached2, Toast.LENGTH_SHORT);
                    break;
                case FLOOD_PROTECTION_THRESHOLD:
                    ToastUtil.show(getActivity(), R.string.flood_protection_error_message, Toast.LENGTH_LONG);
                    break;
                case OTHER_COUNTRY_POST:
                    if (getArguments() != null) {
                        String actionLink = getArguments().getString("actionLink", "");
                        OtherCountryPostDialogFragment.newInstnce(actionLink).show(getFragmentManager(), DetailFragment.class.getCanonicalName());
                    } else {
                        ToastUtil.show(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                    }
                    break;
                default:
                    ToastUtil.show(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
            }
    }

    void showProgress() {
        if (mDetailLayoutProgressbar != null) {
            mDetailLayoutProgressbar.setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        if (mDetailLayoutProgressbar != null) {
            mDetailLayoutProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar's visibility doubles as the busy flag for thumbnail deletion; deleteBoard
     * checks it directly.
     */
    private boolean isProcessing() {
        return mDetailLayoutProgressbar != null && mDetailLayoutProgressbar.getVisibility() == View.VISIBLE;
    }

    /**
     * Freezing layout and disabling pull-to-refresh together lets the adapter stop all list
     * scrolling, e.g. while another view takes touches.
     */
    void setScrollable(boolean scroll) {
        if (mCommentRecyclerView != null) {
            MLog.info(scroll + "");
            mCommentRecyclerView.setLayoutFrozen(!scroll);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(scroll);
        }
    }

    /**
     * Only a missing post triggers the delete broadcast; other codes are left to showErrorToast.
     */
    void handleNoPostError(ErrorCode errorCode, int postId) {
        if (errorCode == ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST) {
            broadcastPostDeleted(postId);
        }
    }

    /**
     * Broadcast with "delete" as content state; the same action and keys cover deletes here and
     * missing posts found by loads.
     */
    private void broadcastPostDeleted(int postId) {
        Bundle bundle = new Bundle();
        bundle.putString("contentState", "delete");
        bundle.putInt("postId", postId);
        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(),
                CommunityActions.ACTION_POST_CHANGED, bundle);
    }

    /**
     * Lets the host react when this fragment pauses, through setFragmentStateChanged and onPause.
     */
    public interface OnFragmentStateChanged {
        void onPaused();
    }
}
