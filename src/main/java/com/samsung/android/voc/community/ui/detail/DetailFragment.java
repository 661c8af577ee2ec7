/*
 * Shows one community post with its comments in a RecyclerView and lets the user write, reply to
 * or edit a comment with up to four image attachments. Launch arguments are read into fields in
 * onCreateView, the view model loads the post, and extension functions attach observers and build
 * the list, while this class keeps the adapter, the last response and the menu flags, all of which
 * outlive a rebuilt view. Images picked from the gallery, dropped, or committed by the keyboard
 * pass through setAttachedFile or go straight to startImageCompressionThread. They are compressed
 * on a worker pool and come back through onCompressCompleted, which checks for duplicates, total
 * size and count before adding them to the model and redrawing the thumbnails on the UI thread.
 * Menu clicks are throttled Rx subscriptions held in mCreateDisposable, which onRefresh replaces
 * and onDestroy disposes. In split mode the toolbar's own menu replaces the activity options menu.
 */
package com.samsung.android.voc.community.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jakewharton.rxbinding2.view.RxMenuItem;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.detail.CommentEditText;
import com.samsung.android.community.ui.detail.CommentInputModeManager;
import com.samsung.android.community.ui.detail.CommentInputModeManager.InputMode;
import com.samsung.android.community.ui.detail.PostDetailViewModel;
import com.samsung.android.voc.R;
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
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.TextLimitWatcher;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.util.sm.DragAndDropUtil;
import com.samsung.android.voc.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.ImageFileCompressionThread;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.databinding.DetailFragmentBinding;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Post detail screen: the post, its comments and the comment editor (up to 4 images, 100 MB in
 * total). The post is loaded through the view model; the screen's actions stand in the
 * DetailFragment*Ext files.
 */
public class DetailFragment extends CommunityBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImageFileCompressionThread.Listener {

    /**
     * Used twice: once for the first-creation scroll to the comments in onViewCreated, and again
     * by scrollToComment to smooth-scroll to the comment header.
     */
    final DetailScrollHelper detailScrollHelper = new DetailScrollHelper();

    /**
     * Null until onCreateView runs. That is why several helpers check it before they touch views.
     */
    DetailFragmentBinding binding;
    PostDetailViewModel model;
    /**
     * Held on the fragment rather than the view, so onViewCreated can reuse it together with
     * mBoardCommentResponseVO after the view is rebuilt. clearData sets it back to null.
     */
    DetailRecyclerViewAdapter mAdapter = null;
    /**
     * Keeps the comment input mode (add, reply or edit) and the comment being replied to or
     * edited. onSaveInstanceState writes both so they can be restored.
     */
    CommentInputModeManager mCommentInputManager;
    DetailCommentAttachView commentAttachView;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Handed to deleteBoard when the user confirms the delete dialog.
     */
    UriIdlingResource idlingResource;
    RequestManager mGlideRequest;
    /**
     * Made in onCreate with one worker, unless the fragment finished early there.
     * startImageCompressionThread swaps in a cached pool once this one has terminated.
     */
    ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * Holds the throttled menu click subscriptions. Once disposed, a CompositeDisposable disposes
     * anything added later, so onRefresh replaces it instead of reusing it.
     */
    CompositeDisposable mCreateDisposable = new CompositeDisposable();

    String mCategoryId;
    /**
     * The last loaded response. onViewCreated passes it to setupUI to rebuild the list without
     * loading again.
     */
    PostResp mBoardCommentResponseVO;
    /**
     * commentDone reads commentCount from it to report the new total; when it is null the count
     * sent is 1.
     */
    Post mGetPostResponseVO;
    /**
     * Chooses between the contest and regular variants of the title, screen ID, delete log ID and
     * edit page. setBookmarkMenu also uses it to hide both bookmark items for contest posts.
     */
    PostType postType = PostType.COMMUNITY_POST;
    /**
     * True only while the single retry of a failed bookmark removal is in flight.
     */
    boolean mRemoveBookmarkRetry = false;

    /**
     * Visibility flags for the menu items. updateToolbarMenu reads them in split mode, and
     * onPrepareOptionsMenu reads them otherwise. clearData turns off the six that have a toolbar
     * item.
     */
    boolean mEnableBookmarkMenu = false;
    boolean mEnableUnbookmarkMenu = false;
    boolean mEnableShareMenu = false;
    boolean mEnableDeleteMenu = false;
    boolean mEnableEditMenu = false;
    boolean mEnableReportMenu = false;
    boolean mEnableWhoLikeMenu = false;

    /**
     * Told when the fragment pauses; it may be null, in which case nothing is notified.
     */
    private OnFragmentStateChanged mFragmentStateChanged;
    /**
     * Set in onCreateView and passed to each compression task as its output directory.
     */
    private String mResizeDirectory;
    /**
     * Read from the "split_mode" argument. It switches menu handling from the activity options
     * menu to the fragment's own toolbar.
     */
    private boolean mIsSplitMode;
    private boolean mExecutedBySFinder;
    private boolean mIsFromPostList;
    /**
     * At most one receiver is registered at a time. It is replaced in registerReceiver and
     * released in unregisterReceiver or onDestroyView.
     */
    private BroadcastReceiver mDragAndDropReceiver = null;
    /**
     * Cached by onPrepareOptionsMenu so setBookmarkMenu can change visibility without rebuilding
     * the menu.
     */
    private MenuItem mBookmarkMenu;
    private MenuItem mUnbookmarkMenu;
    /**
     * java.util.Observable only notifies observers after setChanged, so this override calls it
     * first. That way every notifyObservers call reaches the registered observers.
     */
    private final Observable observers = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    /**
     * Starts with an empty Bundle, so the factories can put values into getArguments without a
     * null check.
     */
    public DetailFragment() {
        setArguments(new Bundle());
    }

    /**
     * Only the post id and the split flag are stored; the other keys read later fall back to their
     * defaults.
     */
    public static DetailFragment newInstance(int id, boolean isSplit) {
        DetailFragment f = new DetailFragment();
        f.getArguments().putInt("postId", id);
        f.getArguments().putBoolean("split_mode", isSplit);
        return f;
    }

    /**
     * Copies only the listed keys, with defaults: -1 for the post id, empty strings, and false flags.
     */
    public static DetailFragment newInstance(Bundle bundle) {
        // A missing post id becomes -1, which onViewCreated, onRefresh and the context menu treat
        // as "no post" and do not load. Split mode is always false on this path.
        DetailFragment f = newInstance(bundle.getInt("postId", -1), false);
        Bundle args = f.getArguments();
        args.putString("categoryId", bundle.getString("categoryId", null));
        args.putBoolean("executed_by_s_finder", bundle.getBoolean("executed_by_s_finder", false));
        args.putString("referer", bundle.getString("referer", ""));
        args.putBoolean("isFromPostList", bundle.getBoolean("isFromPostList", false));
        args.putString("contestStatus", bundle.getString("contestStatus", ""));
        args.putBoolean("isStoryContest", bundle.getBoolean("isStoryContest", false));
        args.putString("actionLink", bundle.getString("actionLink", ""));
        args.putBoolean("scrollToComment", bundle.getBoolean("scrollToComment", false));
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the post id and the comment attachments survive
        // configuration changes.
        model = new ViewModelProvider(this).get(PostDetailViewModel.class);
        idlingResource = DIObjectKt.provideUriIdlingResource();

        // Without an initialized API client the screen cannot load, so the host activity is closed.
        if (!LithiumAPIClient.isInitialized() && getActivity() != null) {
            // Finishing the activity does not stop the remaining lifecycle calls, so the thread
            // pool is left null in this case.
            getActivity().finish();
            return;
        }
        // One worker: image compressions run one at a time, in order.
        mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the fragment on top refreshes the menu.
        if (getBaseActivityManager() != null && getBaseActivityManager().getCurrentFragment() != this) {
            return;
        }
        // Applies the current menu flags either to the split-mode toolbar or through
        // invalidateOptionsMenu.
        updateToolbarMenu();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DetailFragmentBinding.inflate(inflater, container, false);
        // Image loads are tied to this fragment; the request manager is destroyed and dropped in
        // onDestroyView.
        mGlideRequest = Glide.with(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsSplitMode = bundle.getBoolean("split_mode", false);
            // The view model holds the id from now on, and later code reads it back through
            // getPostId.
            model.setPostId(bundle.getInt("postId", -1));
            mCategoryId = bundle.getString("categoryId");
            mExecutedBySFinder = bundle.getBoolean("executed_by_s_finder", false);
            mIsFromPostList = bundle.getBoolean("isFromPostList", false);
        }

        if (mIsSplitMode) {
            // The toolbar menu is cleared before inflating, so a rebuilt view does not get the
            // menu items twice.
            binding.communityDetailToolbar.getMenu().clear();
            binding.communityDetailToolbar.inflateMenu(R.menu.board_detail_menu);
            setMenuAccessible(binding.communityDetailToolbar.getMenu());
            // The "no post selected" placeholder starts visible. Only split mode shows it, because
            // setNoSelectedPostVisibility does nothing otherwise.
            setNoSelectedPostVisibility(View.VISIBLE);
        }

        // Working directory for resized copies made by ImageFileCompressionThread.
        mResizeDirectory = requireActivity().getFilesDir() + "/detail_resize/";

        binding.commentAttachFileButton.setOnClickListener(v -> {
            // 4 is the maximum number of attachments per comment.
            if (model.getCommentAttachList().size() < 4) {
                hideKeyboard(getActivity(), getView());
                DetailFragmentExtensionKtKt.dispatchGalleryIntent(this);
            } else {
                // The count is formatted into the message as the string "4". The attachments
                // already added are left as they are.
                ToastUtil.show(getActivity(), getString(R.string.community_attachment_error_file_number, "4"), Toast.LENGTH_SHORT);
            }
            // The tap is logged whether the gallery opened or the limit toast was shown.
            usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_ATTACH);
        });
        Utility.setListWidth(binding.commentLayoutContainer);
        Utility.setListWidth(binding.detailDexLayoutContainer);
        // Paired with unregisterDexListener in onDestroyView.
        binding.detailDexLayoutContainer.registerDexListener(this);

        binding.communityDetailRecyclerViewRefresh.setOnRefreshListener(this);
        // Pull-to-refresh calls onRefresh on this fragment.
        binding.communityDetailRecyclerViewRefresh.setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2);

        RecyclerView recyclerView = binding.communityDetailRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                // false keeps the post from shifting when a child in it takes focus.
                if (mAdapter != null && child == mAdapter.getPostLayout()) {
                    return false;
                }
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            }
        });
        // With nested scrolling off, the list does not pass its scroll on to parent layouts.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RoundedDecoration(getActivity(), true));
        // Turning off change animations makes item updates redraw in place instead of cross-fading
        // old and new views.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        CommentEditText commentEditText = binding.commentEdittext;
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor in
        // landscape, so the comment box stays visible.
        commentEditText.setImeOptions(commentEditText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Long text scrolls inside the box; touching the parent hands scrolling back.
        commentEditText.setOnTouchListener((v, event) -> {
            binding.commentParent.requestDisallowInterceptTouchEvent(true);
            return false;
        });
        binding.commentParent.setOnTouchListener((v, event) -> {
            binding.commentParent.requestDisallowInterceptTouchEvent(false);
            return false;
        });
        // Input is capped at 4000 characters; send is enabled only for text other than whitespace.
        commentEditText.addTextChangedListener(new TextLimitWatcher(getActivity(), 4000, commentEditText) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // For example, "  " trims to "", so the send button stays disabled.
                binding.commentSendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The moderator warning is shown on every focus change; the paste handler is registered or
        // removed to match the new focus state.
        commentEditText.setOnFocusChangeListener((v, hasFocus) -> {
            UserInfo userInfo = model.getMyUserInfo();
            if (userInfo != null && userInfo.moderatorFlag) {
                ToastUtil.show(getActivity(), R.string.moderator_warning, Toast.LENGTH_LONG);
            }
            registerPasteHandler(hasFocus);
        });

        // The manager lives on the fragment, so it survives view recreation; only its edit text is swapped.
        if (mCommentInputManager == null) {
            mCommentInputManager = new CommentInputModeManager();
            // Both saved values must be present. A saved state without a focused comment falls
            // back to add mode with no comment.
            if (savedInstanceState != null && savedInstanceState.getSerializable("commentInputMode") != null && savedInstanceState.getSerializable("focusCommentVO") != null) {
                mCommentInputManager.setCommentInputMode((InputMode) savedInstanceState.getSerializable("commentInputMode"), (Comment) savedInstanceState.getSerializable("focusCommentVO"), commentEditText);
            } else {
                mCommentInputManager.setCommentInputMode(InputMode.ADD_COMMENT_MODE, null, commentEditText);
            }
        } else {
            // The restored manager is pointed at the new view's edit text so its mode still drives
            // the visible box.
            mCommentInputManager.updateCommentEdittext(commentEditText);
        }

        if (getActivity() != null) {
            // Lets the window resize for the soft keyboard even in fullscreen, so the comment bar
            // stays above it.
            Utility.addResizeFullscreenOnSoftInput(getActivity().getWindow());
        }

        // Optional prefilled comment text taken from the launch arguments.
        String commentText = bundle != null ? bundle.getString("commentText") : null;
        // Only on first creation, so restored text is not overwritten by the launch argument.
        if (savedInstanceState == null && !TextUtils.isEmpty(commentText)) {
            commentEditText.setText(commentText);
        }

        DragAndDropUtil.setDragAndDropListener(new DragAndDropUtil.EventCallback() {
            @Override
            public void onItemDrop(FileProviderItem fileProviderItem) {
                // Dropped items bring their own path and MIME type, so setAttachedFile can check
                // the type without relying on the URI.
                setAttachedFile(fileProviderItem.getUri(), fileProviderItem.getPath(), fileProviderItem.getMime());
            }

            @Override
            public boolean canAddItem() {
                // If the storage permission is not yet granted, request code 7001 is used and the
                // drop is refused for now.
                if (!PermissionUtil.isPermissionAllowed(getActivity(), DetailFragment.this,
                        getString(R.string.permission_dialog_msg, getString(R.string.app_name)), 7001, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return false;
                }
                // The same limits as onCompressCompleted: at most 4 files and 102400 KB in total.
                return model.getCommentAttachList().size() < 4 && model.getCommentAttachTotalSize() < 102400;
            }

            @Override
            public boolean isSupportedType(String mimeType) {
                // Only MIME types starting with "image/" are offered for dropping; a null type is
                // refused.
                return mimeType != null && mimeType.startsWith("image/");
            }

            @Override
            public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
                if (mDragAndDropReceiver != null) {
                    requireActivity().unregisterReceiver(mDragAndDropReceiver);
                }
                mDragAndDropReceiver = broadcastReceiver;
                // Registering with a broadcast permission means only senders holding that
                // permission can reach this receiver.
                requireActivity().registerReceiver(mDragAndDropReceiver, filter, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null);
            }

            @Override
            public void unregisterReceiver() {
                if (mDragAndDropReceiver != null) {
                    // Clearing the field stops onDestroyView from unregistering the same receiver
                    // a second time.
                    requireActivity().unregisterReceiver(mDragAndDropReceiver);
                    mDragAndDropReceiver = null;
                }
            }
        }, binding.detailDexLayoutContainer, binding.commentLayoutContainer, commentEditText);

        // Images committed from the keyboard go the same way as picked files.
        commentEditText.setOnCommitContentListener(uri -> startImageCompressionThread(uri, null, null));
        // The root of the binding becomes the fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before any load is started below. The thumbnails are redrawn from
        // whatever attachments the view model still holds.
        DetailFragmentExtensionKtKt.setupObservers(this);
        DetailFragmentViewExtensionKt.updateCommentThumbnailView(this);

        // A view rebuilt while the adapter and the last answer are held shows them again; else the post is loaded.
        if (mAdapter != null && mBoardCommentResponseVO != null) {
            DetailFragmentViewExtensionKt.setupUI(this, mBoardCommentResponseVO, false, RecyclerView.NO_POSITION);
        } else if (model.getPostId() != -1 && !DetailFragmentKhorosExtKtKt.isOtherCountryDialogDisplayed(this)) {
            model.reloadPost(false, RecyclerView.NO_POSITION);
        }

        // Only on first creation; the launch argument must not force a scroll again after recreation.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("scrollToComment")) {
            detailScrollHelper.initScrollToComment(binding.communityDetailRecyclerView);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive while no view exists, so the width updates need the
        // binding.
        if (binding != null) {
            Utility.setListWidth(binding.commentLayoutContainer);
            Utility.setListWidth(binding.detailDexLayoutContainer);
        }
        if (mAdapter != null) {
            // A report dialog that is open is redrawn to fit the new configuration.
            mAdapter.redrawReportDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4003 and 4005 reopen the gallery, 4006 redraws the thumbnails.
        if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            if (requestCode == 4003 || requestCode == 4005) {
                DetailFragmentExtensionKtKt.dispatchGalleryIntent(this);
            } else if (requestCode == 4006) {
                DetailFragmentViewExtensionKt.updateCommentThumbnailView(this);
            }
        }
    }

    /**
     * Has no effect outside split mode or before the view exists.
     */
    public void setNoSelectedPostVisibility(int visibility) {
        if (mIsSplitMode && binding != null) {
            binding.communityDetailNoSelectedPosts.setVisibility(visibility);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The soft input mode is set on the host window, so it affects the whole activity rather
        // than only this view.
        super.onActivityCreated(savedInstanceState);
        // The keyboard stays closed when the screen opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5555 is the request code for the post edit page.
        if (requestCode == 5555) {
            // Back from the edit page: the post is loaded again, whatever the result.
            onRefresh();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // Both branches send each URI through setAttachedFile with no path or MIME type.
            try {
                // A single pick comes back as data, a multi pick as the "selectedItems" list.
                if (data.getData() != null) {
                    setAttachedFile(data.getData(), null, null);
                } else {
                    List<Uri> fileUris = data.getParcelableArrayListExtra("selectedItems");
                    if (fileUris != null) {
                        for (Uri fileUri : fileUris) {
                            setAttachedFile(fileUri, null, null);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the picked items is logged and the remaining picks are
                // skipped.
                MLog.warning(this, e);
            }
        }
    }

    /**
     * A MIME type given explicitly wins; otherwise it is guessed from the path; otherwise it stays
     * null. A gallery pick passes only a URI, so it is accepted only when the URI's path contains
     * "images". A dropped file with MIME type "image/png" passes on its type alone.
     */
    private void setAttachedFile(Uri fileUri, String filePath, String mime) {
        String mimeType = mime != null ? mime : filePath != null ? FileUtil.getMimeTypeFromPath(filePath) : null;
        // Accepted if the URI path names images or the MIME type is an image's.
        if (fileUri != null && fileUri.getPath() != null && fileUri.getPath().contains("images")
                || (mimeType != null && mimeType.startsWith("image"))) {
            // The file path is passed as the name argument, and the MIME type is not passed on.
            startImageCompressionThread(fileUri, filePath, null);
        } else {
            ToastUtil.show(getActivity(), R.string.common_file_format_not_supported, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Callers pass one source: a picked or committed URI, a dropped URI and path, or a pasted image's descriptor.
     */
    void startImageCompressionThread(Uri resizedImageUri, String resizedImageName, FileDescriptor fileDescriptor) {
        // mThreadPoolExecutor is expected to exist here. onCreate leaves it null only when it
        // finished the activity.
        try {
            // A pool drained after onDestroy's shutdown is replaced.
            if (mThreadPoolExecutor.isTerminated()) {
                // A pool is terminated only after shutdown and once its queued tasks have
                // finished. The replacement is a cached pool, which may run several compressions
                // at the same time.
                mThreadPoolExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
            }
            // The fragment is passed twice, as the host and as the Listener whose
            // onCompressCompleted receives the result.
            mThreadPoolExecutor.execute(new ImageFileCompressionThread(this, this, mResizeDirectory, resizedImageUri, resizedImageName, fileDescriptor));
        } catch (RejectedExecutionException e) {
            // execute throws this when the pool is shut down but not yet terminated. The image is
            // then dropped, and the error is only logged.
            MLog.error("error occured while attaching images. ", e);
        }
    }

    @Override
    public void onCompressCompleted(AttachmentFile attachmentFile) {
        // An empty resized path means no usable image came out of compression, so the result is
        // reported as an unsupported format.
        String resizedPath = attachmentFile.getResizedPathIfExists();
        final String errorMessageForUser;
        if (!TextUtils.isEmpty(resizedPath)) {
            // Size in KB, rounded down.
            long size = new File(resizedPath).length() / 1024;
            // Checks run in order: duplicate, total size, count, then the add itself. For example,
            // with 100000 KB already attached, a 3000 KB image gives 103000 > 102400, so the size
            // error is shown with 100 as the limit.
            if (model.hasCommentAttach(resizedPath)) {
                errorMessageForUser = CommonData.getInstance().getAppContext().getString(R.string.community_attachment_error_file_exist);
            } else if (model.getCommentAttachTotalSize() + size > 102400L) {
                errorMessageForUser = String.format(CommonData.getInstance().getAppContext().getString(R.string.community_attachment_error_file_size), 100);
            } else if (model.getCommentAttachList().size() >= 4) {
                errorMessageForUser = String.format(CommonData.getInstance().getAppContext().getString(R.string.community_attachment_error_file_number), "4");
            } else if (!model.addCommentAttach(attachmentFile, false)) {
                errorMessageForUser = CommonData.getInstance().getAppContext().getString(R.string.community_attachment_error_file_exist);
            } else {
                errorMessageForUser = null;
            }
        } else {
            errorMessageForUser = CommonData.getInstance().getAppContext().getString(R.string.community_attachment_error_file_format_not_supported);
        }

        // Once detached, no message or redraw is posted. An attachment that was added stays in the
        // model, and onViewCreated redraws it later.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (errorMessageForUser != null) {
                    ToastUtil.show(getActivity(), errorMessageForUser, Toast.LENGTH_SHORT);
                } else {
                    DetailFragmentViewExtensionKt.updateCommentThumbnailView(this);
                }
            });
        }
    }

    /**
     * Stops the pull-to-refresh spinner when a load ends or when there is nothing to load.
     */
    void onDetailRefreshLoadFinish() {
        if (binding != null) {
            binding.communityDetailRecyclerViewRefresh.setRefreshing(false);
        }
    }

    void updateToolbarMenu() {
        // Split mode drives the toolbar's own menu directly. Otherwise the activity options menu
        // is rebuilt and onPrepareOptionsMenu reads the same flags.
        if (mIsSplitMode) {
            Menu menu = binding.communityDetailToolbar.getMenu();
            menu.findItem(R.id.action_bookmark).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setVisible(mEnableBookmarkMenu);
            menu.findItem(R.id.action_unbookmark).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setVisible(mEnableUnbookmarkMenu);
            menu.findItem(R.id.action_share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setVisible(mEnableShareMenu);
            menu.findItem(R.id.action_edit).setVisible(mEnableEditMenu);
            menu.findItem(R.id.action_delete).setVisible(mEnableDeleteMenu);
            menu.findItem(R.id.action_report).setVisible(mEnableReportMenu);
            // In split mode the toolbar is hidden when no item shows.
            binding.communityDetailToolbar.setVisibility(menu.hasVisibleItems() ? View.VISIBLE : View.GONE);
            // Click handlers are attached again each time the toolbar menu is refreshed.
            addMenuClickListener(menu);
        } else if (getActivity() != null) {
            // setHasOptionsMenu makes the fragment take part in the options menu, so
            // invalidateOptionsMenu leads to onCreateOptionsMenu and onPrepareOptionsMenu here.
            setHasOptionsMenu(true);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads these keys back when it builds a new input manager.
        if (mCommentInputManager != null) {
            outState.putSerializable("commentInputMode", mCommentInputManager.getCommentInputMode());
            outState.putSerializable("focusCommentVO", mCommentInputManager.getFocusedCommentVO());
        }
    }

    /**
     * After a comment is sent: the post is loaded again and the list scrolls to the new comment where the first page shows it.
     */
    void commentDone(int commentId) {
        // Sending is re-enabled before the reload, so the user can comment again at once.
        binding.commentAttachFileButton.setClickable(true);
        binding.commentSendButton.setEnabled(true);

        Bundle bundle = new Bundle();
        bundle.putInt("postId", model.getPostId());
        bundle.putInt("commentId", commentId);
        // The count sent is the loaded count plus the new comment; for example, 7 becomes 8.
        bundle.putInt("commentCount", mGetPostResponseVO != null ? mGetPostResponseVO.commentCount + 1 : 1);
        bundle.putString("categoryId", mCategoryId);
        bundle.putString("contentState", "add");
        // Lists elsewhere in the app hear this broadcast and can update their comment counts.
        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_COMMENT_CHANGED, bundle);

        if (getActivity() == null) {
            return;
        }

        int targetPosition = RecyclerView.NO_POSITION;
        // The saved sort order defaults to "oldest".
        String savedHowSort = Pref.getInstance(getActivity()).getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
        // Comments load 10 a page: oldest first, the new comment is last and shown when it fits on
        // the first page; newest first, it follows the header rows.
        if ("oldest".equals(savedHowSort)) {
            // For example, with 2 header rows and 3 comments, the target is 5: headers take
            // positions 0 and 1, comments 2 to 4, and the new comment lands at 5. At 10 comments
            // or more there is no target.
            if (mAdapter != null && mAdapter.getCommentsCount() < 10) {
                targetPosition = mAdapter.getHeaderItemCount() + mAdapter.getCommentsCount();
            }
        } else if (mAdapter != null) {
            // For example, with 2 header rows the target is position 2, the first comment slot.
            targetPosition = mAdapter.getHeaderItemCount();
        }
        // Passes true here, while refresh and the context menu pass false, together with the
        // scroll target.
        model.reloadPost(true, targetPosition);

        hideProgress();
        // Both attachment lists are emptied after a send, then the thumbnails and the input UI are
        // reset to add mode.
        model.getCommentAttachList().clear();
        model.getCommentRemovedAttachList().clear();
        DetailFragmentViewExtensionKt.updateCommentThumbnailView(this);
        DetailFragmentViewExtensionKt.makeNormalCommentUI(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Split mode uses the toolbar menu, so nothing is inflated here. Click handlers are still
        // attached to whatever items this menu has.
        if (!mIsSplitMode) {
            inflater.inflate(R.menu.board_detail_menu, menu);
        }
        addMenuClickListener(menu);
    }

    private void addMenuClickListener(Menu menu) {
        addMenuItemClickListener(menu, R.id.action_share, o -> notifyActionMenuClicked(R.id.action_share));
        addMenuItemClickListener(menu, R.id.action_report, o -> notifyActionMenuClicked(R.id.action_report));
        // The bookmark and unbookmark items both call updateIsFavorite; setBookmarkMenu then
        // decides which of the two shows.
        addMenuItemClickListener(menu, R.id.action_bookmark, o -> DetailFragmentKhorosExtKtKt.updateIsFavorite(this));
        addMenuItemClickListener(menu, R.id.action_unbookmark, o -> DetailFragmentKhorosExtKtKt.updateIsFavorite(this));
        addMenuItemClickListener(menu, R.id.action_delete, o -> showDeleteBoardDialog());
        addMenuItemClickListener(menu, R.id.action_edit, o -> {
            // Image contest posts open the contest edit page; all other post types use the regular
            // edit page.
            if (postType == PostType.IMAGE_CONTEST) {
                DetailFragmentExtensionKtKt.launchContestPostEditPage(this);
            } else {
                DetailFragmentExtensionKtKt.launchEditPage(this);
            }
        });
    }

    /**
     * Clicks are throttled so a quick double tap acts once.
     */
    private void addMenuItemClickListener(Menu menu, @IdRes int resId, Consumer<Object> consumer) {
        MenuItem menuItem = menu.findItem(resId);
        // Items missing from the menu are skipped, so either menu source works.
        if (menuItem != null) {
            // The subscription is kept so that onRefresh or onDestroy can end it.
            mCreateDisposable.add(RxObservable.throttleEvents(RxMenuItem.clicks(menuItem)).subscribe(consumer));
        }
    }

    /**
     * Share and report are handled by the adapter. With no post loaded, nothing happens.
     */
    private void notifyActionMenuClicked(int id) {
        if (mAdapter != null) {
            mAdapter.notifyActionMenuClicked(id);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Kept so setBookmarkMenu can flip them after a bookmark change.
        mBookmarkMenu = menu.findItem(R.id.action_bookmark);
        mUnbookmarkMenu = menu.findItem(R.id.action_unbookmark);
        setItemVisible(menu, R.id.action_bookmark, mEnableBookmarkMenu);
        setItemVisible(menu, R.id.action_unbookmark, mEnableUnbookmarkMenu);
        setItemVisible(menu, R.id.action_share, mEnableShareMenu);
        setItemVisible(menu, R.id.action_edit, mEnableEditMenu);
        setItemVisible(menu, R.id.action_delete, mEnableDeleteMenu);
        setItemVisible(menu, R.id.action_report, mEnableReportMenu);
    }

    /**
     * A null-tolerant setter, since the menu may not contain the item.
     */
    private static void setItemVisible(Menu menu, @IdRes int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * For example, favorite true on a regular post shows unbookmark and hides bookmark. On a
     * contest post both are hidden whatever the value.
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

    // The adapter calls this after a like change; the menu is laid out again from the current flags.
    void setLikeMenu(boolean like, boolean isMyPost) {
        updateToolbarMenu();
    }

    void showDeleteBoardDialog() {
        if (getActivity() == null) {
            return;
        }
        // Confirming deletes the post with its id from the view model.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.community_delete_board_dialog_content))
                .setPositiveButton(getString(R.string.community_board_detail_menu_delete),
                        (d, which) -> DetailFragmentKhorosExtKtKt.deleteBoard(this, model.getPostId(), idlingResource))
                .setNegativeButton(getString(R.string.dialog_cancel_button), null)
                .setOnDismissListener(d -> model.setNeedShowPostDeletePopup(false))
                .setCancelable(true)
                .create();
        // Lets checkRemainDialog show the dialog again after recreation; dismissing clears it.
        model.setNeedShowPostDeletePopup(true);
        dialog.show();
        // The delete tap is logged under the contest or the regular ID, depending on the post
        // type.
        usabilityLog(postType.isContestPost() ? InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_DELETE : InteractionObjectID.COMMUNITY_DETAIL_DELETE);
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The header uses the same title logic as the action bar and is left out when it is empty.
        String title = getActionbarTitle();
        if (!TextUtils.isEmpty(title)) {
            menu.setHeaderTitle(title);
        }
        // Item 1 is the refresh entry.
        menu.add(0, 1, 0, getString(R.string.dex_context_menu_refresh));
        // The super call comes after the refresh item is added, so that item is listed first.
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Item 1 is handled even without a post id, so the event is always consumed.
        if (item.getItemId() == 1) {
            if (model.getPostId() != -1) {
                model.reloadPost(false, RecyclerView.NO_POSITION);
            }
            return true;
        }
        // Other items are left for other handlers.
        return false;
    }

    /**
     * Takes the clipboard's pastes into the comment box while it has focus.
     */
    void registerPasteHandler(boolean register) {
        // The comment box's focus listener calls this on every focus change.
        DetailFragmentExtensionKtKt.registerPasteHandler(this, register);
    }

    void pressBack() {
        // The keyboard is closed before the back press so it does not linger over the next screen.
        hideKeyboard(getActivity(), getView());
        BaseActivityManager.pressBack(getActivity());
    }

    /**
     * Hands an event (a deleted post) to this screen's observers.
     */
    void notifyObservers(Object event) {
        // Only the overridden Observable above is notified, so every call reaches its observers.
        observers.notifyObservers(event);
    }

    @Override
    public void onDestroyView() {
        // The drop listener set in onCreateView is cleared together with the view.
        DragAndDropUtil.setDragAndDropListener(null);
        if (getActivity() != null && mDragAndDropReceiver != null) {
            getActivity().unregisterReceiver(mDragAndDropReceiver);
            mDragAndDropReceiver = null;
        }
        hideKeyboard(getActivity(), getView());
        // binding is not set to null here. Its views stay referenced until the next onCreateView.
        binding.detailDexLayoutContainer.unregisterDexListener();
        // The web view goes with the view, though the adapter may be reused.
        if (mAdapter != null && mAdapter.getWebview() != null) {
            mAdapter.getWebview().onDestroy();
        }
        // Glide's requests are destroyed after the super call, once the view is gone.
        super.onDestroyView();
        if (mGlideRequest != null) {
            mGlideRequest.onDestroy();
            mGlideRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued compressions still run; no new one is taken.
        mCreateDisposable.dispose();
        if (mThreadPoolExecutor != null && !mThreadPoolExecutor.isShutdown()) {
            // shutdown lets queued compressions finish but rejects new ones, which
            // startImageCompressionThread catches and logs.
            mThreadPoolExecutor.shutdown();
        }
    }

    private void hideKeyboard(Context context, View view) {
        // Before a view exists, or after detach, nothing is hidden.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves reply or edit mode and keeps the screen open.
        if (mCommentInputManager != null && mCommentInputManager.getCommentInputMode() != InputMode.ADD_COMMENT_MODE) {
            DetailFragmentViewExtensionKt.makeNormalCommentUI(this);
            return;
        }
        // handleRatePopup may show a rating dialog. Except when leaving reply or edit mode,
        // super.onBackPressed runs in every branch.
        if (DetailFragmentExtensionKtKt.handleRatePopup(this)) {
            MLog.debug("show google market dialog");
        } else if (mExecutedBySFinder) {
            if (getActivity() != null) {
                // Opened by the device search: the whole task closes.
                getActivity().finishAffinity();
            }
        } else {
            hideKeyboard(getActivity(), getView());
        }
        super.onBackPressed();
    }

    @Override
    protected void updateActionbar() {
        // The title needs a host activity, so nothing is updated without one.
        if (getActivity() == null) {
            return;
        }
        getBaseActivityManager().setTitle(postType.isContestPost() ? getString(R.string.contest) : getActionbarTitle());
    }

    private String getActionbarTitle() {
        CategoryManager categoryManager = CategoryManager.getInstance();
        // The category's name when known, else the community's title.
        String title = getString(categoryManager.isBeta() ? R.string.community_title_beta : R.string.community_title);
        // An empty id skips the lookup. An unknown id returns null and keeps the community title.
        Category currentCategory = TextUtils.isEmpty(mCategoryId) ? null : categoryManager.getCategory(mCategoryId);
        if (currentCategory != null) {
            title = currentCategory.getCategoryName();
        }
        return title;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Contest posts are logged under their own screen ID.
        return postType.isContestPost() ? ScreenID.COMMUNITY_CONTEST_POST_DETAIL : ScreenID.COMMUNITY_DETAIL;
    }

    @Override
    protected Object[] getUserEventLogPageViewData() {
        // Without arguments no page view data is logged.
        if (getArguments() == null) {
            return null;
        }
        // Parallel arrays of keys and values. The category id and the referer may be null.
        return new Object[]{
                new String[]{"ID", "CategoryID", "referer"},
                new String[]{Integer.toString(model.getPostId()), mCategoryId, getArguments().getString("referer")}
        };
    }

    /**
     * If the deleted comment is the one replied to or edited, the input returns to add mode before the reload.
     */
    public void notifyCommentDeleted(int commentId) {
        // Uses the manager made in onCreateView, so this must not be called before the view was
        // first created.
        Comment editingComment = mCommentInputManager.getFocusedCommentVO();
        if (editingComment != null && editingComment.id == commentId) {
            DetailFragmentViewExtensionKt.makeNormalCommentUI(this);
        }
        int focusPosition = RecyclerView.NO_POSITION;
        if (mAdapter != null) {
            // For example, a comment at position 7 keeps its position, while one at 12 becomes
            // NO_POSITION.
            focusPosition = mAdapter.findPositionByCommentId(commentId);
            // Past the first page (10 comments) the reload scrolls to the top.
            if (focusPosition >= 10) {
                focusPosition = RecyclerView.NO_POSITION;
            }
        }
        model.reloadPost(true, focusPosition);
    }

    public void notifyPostReported() {
        // A reported post hides the report item, and the menu is laid out again.
        if (getActivity() != null) {
            mEnableReportMenu = false;
            updateToolbarMenu();
        }
    }

    void scrollToComment() {
        // Relies on the binding, so it must only be called while the view exists.
        detailScrollHelper.smoothScrollToCommentHeader(binding.communityDetailRecyclerView);
    }

    @Override
    public void onRefresh() {
        // The refresh is logged first, before anything that might end it early.
        usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_REFRESH);
        // A disposed container disposes what is added later, so it is replaced.
        mCreateDisposable.dispose();
        mCreateDisposable = new CompositeDisposable();
        // Without a view or activity, only the spinner is stopped.
        if (getView() == null || getActivity() == null) {
            onDetailRefreshLoadFinish();
            return;
        }
        clearData();
        // A post id of -1 has nothing to load, so the spinner is simply stopped.
        if (model.getPostId() != -1) {
            model.reloadPost(false, RecyclerView.NO_POSITION);
        } else {
            onDetailRefreshLoadFinish();
        }
    }

    /**
     * Back to no post shown: the adapter goes, attachments and menus are cleared, the typed text stays.
     */
    private void clearData() {
        if (mAdapter != null) {
            // The resize listener is removed before the adapter is dropped, so the old adapter no
            // longer reports to this screen.
            mAdapter.setOnWebViewResizeListener(null);
            mAdapter = null;
        }
        binding.communityDetailRecyclerView.setAdapter(null);
        // The comment bar is hidden until the post loads again.
        binding.commentLayoutContainer.setVisibility(View.GONE);
        model.getCommentAttachList().clear();
        model.getCommentRemovedAttachList().clear();
        DetailFragmentViewExtensionKt.updateCommentThumbnailView(this);
        // The input is reset to add mode; mCommentInputManager keeps the text that was typed.
        DetailFragmentViewExtensionKt.makeNormalCommentUI(this, false);
        hideKeyboard(getActivity(), getView());
        mEnableBookmarkMenu = false;
        mEnableUnbookmarkMenu = false;
        mEnableShareMenu = false;
        mEnableDeleteMenu = false;
        mEnableEditMenu = false;
        mEnableReportMenu = false;
        // The cleared flags are applied at once, so no menu item shows without a post.
        updateToolbarMenu();
    }

    /**
     * One listener is kept at a time; a new one replaces the old.
     */
    public void setFragmentStateChanged(OnFragmentStateChanged fragmentStateChanged) {
        mFragmentStateChanged = fragmentStateChanged;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is told after the super call.
        if (mFragmentStateChanged != null) {
            mFragmentStateChanged.onPaused();
        }
    }

    void showProgress() {
        // Like hideProgress, this does nothing when the view does not exist.
        if (binding != null) {
            binding.detailLayoutProgressBar.setVisibility(View.VISIBLE);
        }
    }

    void hideProgress() {
        if (binding != null) {
            binding.detailLayoutProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Blocks both scrolling and pull-to-refresh together, and allows both again.
     */
    void setScrollable(boolean scroll) {
        if (binding != null) {
            // A frozen layout does not scroll; the swipe refresh goes off with it.
            binding.communityDetailRecyclerView.setLayoutFrozen(!scroll);
            binding.communityDetailRecyclerViewRefresh.setEnabled(scroll);
        }
    }

    void handleNoPostError(ErrorCode errorCode, int postId) {
        // Only a missing post is told to the lists as deleted.
        if (errorCode == ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST) {
            // Other error codes leave the lists as they are.
            broadcastPostDeleted(postId);
        }
    }

    /**
     * The same "contentState" key is used as in commentDone's broadcast, here set to "delete" with
     * the post id.
     */
    void broadcastPostDeleted(int postId) {
        Bundle bundle = new Bundle();
        bundle.putString("contentState", "delete");
        bundle.putInt("postId", postId);
        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_POST_CHANGED, bundle);
    }


    /**
     * The single callback is sent from onPause.
     */
    public interface OnFragmentStateChanged {
        void onPaused();
    }
}
