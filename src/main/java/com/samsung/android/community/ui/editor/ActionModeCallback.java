/*
 * Supplies the floating text-selection toolbar for an editor and hands every button press to an
 * ActionHandler. The constructor fixes whether the toolbar serves a bare cursor (insertion mode)
 * or a selection. onCreateActionMode then builds the menu once through createActionMenu, which
 * asks the clipboard, dictionary and translator probes which optional items to add.
 * onActionItemClicked maps item ids back to handler calls, so the ids chosen in createActionMenu
 * and the cases in its switch have to stay in step. Content-rect and destroy callbacks go to the
 * same handler, and every forward is skipped when the handler is null.
 */
package com.samsung.android.community.ui.editor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.community.R;
import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.util.MLog;

import java.util.List;

public class ActionModeCallback extends ActionMode.Callback2 {
    /**
     * Resource ids are looked up by name in the platform's resources when the class loads.
     * getIdentifier yields 0 when a name does not exist, so any of these can be 0 on a device that
     * lacks the resource.
     */
    private static final int ID_CLOSE = Resources.getSystem().getIdentifier("floatingToolbarClose", "id", "android");

    /**
     * Label string ids for the menu items come from the platform's own strings rather than this
     * app's, except the share label, which comes from the app.
     */
    private static final int mStrClose = Resources.getSystem().getIdentifier("close", "string", "android");
    private static final int mStrSelectAll = Resources.getSystem().getIdentifier("selectAll", "string", "android");
    private static final int mStrCut = Resources.getSystem().getIdentifier("cut", "string", "android");
    private static final int mStrCopy = Resources.getSystem().getIdentifier("copy", "string", "android");
    private static final int mStrPaste = Resources.getSystem().getIdentifier("paste", "string", "android");
    private static final int mStrClipboard = Resources.getSystem().getIdentifier("tw_clipboard_title_text", "string",
            "android");
    private static final int mStrTranslate = Resources.getSystem().getIdentifier("translate", "string", "android");
    private static final int mStrDictionary = Resources.getSystem().getIdentifier("dictionary", "string", "android");
    private Context mContext = null;
    private ActionHandler mActionHandler = null;

    /**
     * True when the toolbar is for a caret with no selection. It decides which item set
     * createActionMenu builds and what hasMenuItem reports.
     */
    private boolean mIsInsertionMode = false;

    /**
     * Receiver of every toolbar action. The callback itself edits no text and only dispatches to
     * these methods.
     */
    public interface ActionHandler {
        void onGetContentRect(ActionMode mode, View view, Rect rect);

        void onDestroyActionMode(ActionMode mode);

        void selectAll();

        void cut();

        void copy();

        void paste();

        void share();

        void clipboard();

        void dictionary();

        void translate();

        void close();
    }

    /**
     * Package-private, so the toolbar is built from within this package. context is used for
     * drawables, system services and package lookups. actionHandler may be null, in which case
     * presses are consumed but do nothing.
     */
    ActionModeCallback(Context context, boolean insertionMode, ActionHandler actionHandler) {
        mContext = context;
        mActionHandler = actionHandler;
        mIsInsertionMode = insertionMode;
    }

    /**
     * Lets the handler fill rect with the area the floating toolbar should position itself around.
     * With no handler the rect is left as passed in.
     */
    public void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        if (mActionHandler != null) {
            mActionHandler.onGetContentRect(actionMode, view, rect);
        }
    }

    /**
     * Always returns true, so the press counts as handled even when no handler is set or the id is
     * unknown.
     */
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.selectAll:
                if (mActionHandler != null) {
                    mActionHandler.selectAll();
                }
                break;
            case android.R.id.cut:
                if (mActionHandler != null) {
                    mActionHandler.cut();
                }
                break;
            case android.R.id.copy:
                if (mActionHandler != null) {
                    mActionHandler.copy();
                }
                break;
            case android.R.id.paste:
                if (mActionHandler != null) {
                    mActionHandler.paste();
                }
                break;
            case android.R.id.shareText:
                if (mActionHandler != null) {
                    mActionHandler.share();
                }
                break;
            // Ids 1, 2 and 3 are this class's own ids for clipboard, dictionary and translate, as
            // assigned in createActionMenu, and must not collide with the android.R.id values
            // above.
            case 1:
                if (mActionHandler != null) {
                    mActionHandler.clipboard();
                }
                break;
            case 2:
                if (mActionHandler != null) {
                    mActionHandler.dictionary();
                }
                break;
            case 3:
                if (mActionHandler != null) {
                    mActionHandler.translate();
                }
                break;
            default:
                // The close id comes from a runtime lookup and is not a compile-time constant, so
                // it cannot be a case label and is checked here instead.
                if (menuItem.getItemId() == ID_CLOSE) {
                    if (mActionHandler != null) {
                        mActionHandler.close();
                    }
                }
                break;
        }

        return true;
    }

    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Clearing title and subtitle leaves only the icon items. Returning true lets the action
        // mode start.
        actionMode.setTitle(null);
        actionMode.setSubtitle(null);
        createActionMenu(menu);

        return true;
    }

    /**
     * Forwarded so the handler learns the toolbar has closed, whichever way it was dismissed.
     */
    public void onDestroyActionMode(ActionMode actionMode) {
        if (mActionHandler != null) {
            mActionHandler.onDestroyActionMode(actionMode);
        }
    }

    /**
     * Builds the item list in display order. Insertion mode gets close, then paste if the
     * clipboard has content, then the clipboard panel if supported. Selection mode adds cut, copy,
     * optional paste, select all, optional clipboard, share, and dictionary and translate when
     * their apps are present. canPaste is read once up front so both branches use one answer.
     */
    private void createActionMenu(Menu menu) {
        boolean canPaste = canPaste();

        try {
            if (mIsInsertionMode) {
                Drawable mClose = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_close_mtrl);
                // The close item gets an icon but no setShowAsAction call, unlike every other item
                // built here.
                menu.add(Menu.NONE, ID_CLOSE, Menu.NONE, mStrClose).setIcon(mClose);

                if (canPaste) {
                    Drawable mPaste = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_paste_mtrl);
                    menu.add(Menu.NONE, android.R.id.paste, Menu.NONE, mStrPaste).setIcon(mPaste).
                            setAlphabeticShortcut('v').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                if (canSupportedClipboard()) {
                    Drawable mClipboard = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_clipboard_mtrl);
                    menu.add(Menu.NONE, 1, Menu.NONE, mStrClipboard).setIcon(mClipboard).
                            setAlphabeticShortcut('p').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }
            } else {
                Drawable mClose = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_close_mtrl);
                menu.add(Menu.NONE, ID_CLOSE, Menu.NONE, mStrClose).setIcon(mClose);

                Drawable mCut = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_cut_mtrl);
                menu.add(Menu.NONE, android.R.id.cut, Menu.NONE, mStrCut).setIcon(mCut).
                        setAlphabeticShortcut('x').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                Drawable mCopy = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_copy_mtrl);
                menu.add(Menu.NONE, android.R.id.copy, Menu.NONE, mStrCopy).setIcon(mCopy).
                        setAlphabeticShortcut('c').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                if (canPaste) {
                    Drawable mPaste = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_paste_mtrl);
                    menu.add(Menu.NONE, android.R.id.paste, Menu.NONE, mStrPaste).setIcon(mPaste).
                            setAlphabeticShortcut('v').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                Drawable mSelectAll = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_selectall_mtrl);
                menu.add(Menu.NONE, android.R.id.selectAll, Menu.NONE, mStrSelectAll).setIcon(mSelectAll).
                        setAlphabeticShortcut('a').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                if (canSupportedClipboard()) {
                    Drawable mClipboard = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_clipboard_mtrl);
                    menu.add(Menu.NONE, 1, Menu.NONE, mStrClipboard).setIcon(mClipboard).
                            setAlphabeticShortcut('p').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                Drawable mShareText = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_share_mtrl);
                menu.add(Menu.NONE, android.R.id.shareText, Menu.NONE, R.string.community_board_share_button).setIcon(mShareText).
                        setAlphabeticShortcut('s').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                if (isDictionaryEnabled(mContext)) {
                    Drawable mDictionary = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_dictionary_mtrl);
                    menu.add(Menu.NONE, 2, Menu.NONE, mStrDictionary).setIcon(mDictionary).
                            setAlphabeticShortcut('d').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                if (isTranslateEnabled()) {
                    Drawable mTranslate = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_translate_mtrl);
                    menu.add(Menu.NONE, 3, Menu.NONE, mStrTranslate).setIcon(mTranslate).
                            setAlphabeticShortcut('t').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                // The first three items, close, cut and copy in this branch, keep
                // SHOW_AS_ACTION_ALWAYS, and every later item is lowered to IF_ROOM. Example: with
                // paste and clipboard available and neither dictionary nor translator, size is 7
                // and indices 3 to 6 (paste, select all, clipboard, share) become IF_ROOM.
                int size = menu.size();
                for (int i = 3; i < size; i += 1) {
                    menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing drawable, is logged and the menu keeps the items
            // added before it. The mode still starts because onCreateActionMode returns true
            // regardless.
            MLog.error(e.toString());
        }
    }

    /**
     * True when at least one activity resolves the translator intent action, so the item appears
     * only when something can receive it.
     */
    private boolean isTranslateEnabled() {
        Intent intent = new Intent("com.sec.android.app.translator.TRANSLATE");
        List<ResolveInfo> mQueryIntentActivities = mContext.getPackageManager().queryIntentActivities(intent, 0);
        return !mQueryIntentActivities.isEmpty();
    }

    /**
     * With the extended clipboard, paste is offered when it holds at least one entry. Otherwise
     * the standard ClipboardManager must report a primary clip. A missing service counts as
     * nothing to paste.
     */
    private boolean canPaste() {
        boolean isSupported = ClipboardHelper.isClipboardExSupported(mContext);
        if (isSupported) {
            SemClipboardManager clipboardManager = (SemClipboardManager) mContext.getSystemService("semclipboard");
            return clipboardManager != null && clipboardManager.getCount() != 0;
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            return clipboardManager != null && clipboardManager.hasPrimaryClip();
        }
    }

    /**
     * The clipboard-panel item exists only with the extended clipboard and at least one stored
     * entry. Without that support this always returns false.
     */
    private boolean canSupportedClipboard() {
        boolean isSupported = ClipboardHelper.isClipboardExSupported(mContext);
        if (isSupported) {
            SemClipboardManager clipboardManager = (SemClipboardManager) mContext.getSystemService("semclipboard");
            return clipboardManager != null && clipboardManager.getCount() > 0;
        } else {
            return false;
        }
    }

    /**
     * Reports whether the menu would hold more than the close item. Selection mode always does,
     * while insertion mode does only when paste or the clipboard panel would be added.
     */
    boolean hasMenuItem() {
        return !mIsInsertionMode || canPaste() || canSupportedClipboard();
    }

    /**
     * Tries the first dictionary package and, only if it is not installed, the second, so either
     * one being present enables the item. A null context gives false.
     */
    static private boolean isDictionaryEnabled(Context context) {
        if (context == null)
            return false;

        PackageManager pm = context.getPackageManager();

        try {
            // getPackageInfo signals a missing package by throwing NameNotFoundException, which is
            // why the fallback lookup sits in the catch block.
            PackageInfo mPackInfo = pm.getPackageInfo("com.diotek.sec.lookup.dictionary", PackageManager.GET_ACTIVITIES);
            if (mPackInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                PackageInfo mPackInfo = pm.getPackageInfo("com.sec.android.app.dictionary", PackageManager.GET_ACTIVITIES);
                if (mPackInfo != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException ee) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returning false tells the framework the menu was not changed, so the items set up at
     * creation stay for the life of the mode.
     */
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
