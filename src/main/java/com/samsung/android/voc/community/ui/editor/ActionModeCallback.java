/*
 * Builds the floating text toolbar for an editor and forwards each item click to an ActionHandler.
 * In insertion mode the menu holds close, then paste when the clipboard has data, then a clipboard
 * item when the extended clipboard has items. In selection mode it adds cut, copy, select all and
 * share, plus dictionary and translate when they are installed. The menu is built once in
 * onCreateActionMode and never prepared again. Callers can use hasMenuItem before starting the
 * mode. Labels and the close id are looked up by name in framework resources when the class loads.
 */
package com.samsung.android.voc.community.ui.editor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.content.clipboard.SemClipboardManager;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ClipboardHelper;
import com.samsung.android.voc.common.util.MLog;

import java.util.List;

public class ActionModeCallback extends ActionMode.Callback2 {
    /**
     * Framework resource ids resolved by name. getIdentifier yields 0 for a name that does not
     * exist on the device.
     */
    private static final int ID_CLOSE = Resources.getSystem().getIdentifier("floatingToolbarClose", "id", "android");
    private static final int mStrClose = Resources.getSystem().getIdentifier("close", "string", "android");
    private static final int mStrSelectAll = Resources.getSystem().getIdentifier("selectAll", "string", "android");
    private static final int mStrCut = Resources.getSystem().getIdentifier("cut", "string", "android");
    private static final int mStrCopy = Resources.getSystem().getIdentifier("copy", "string", "android");
    private static final int mStrPaste = Resources.getSystem().getIdentifier("paste", "string", "android");
    private static final int mStrClipboard = Resources.getSystem().getIdentifier("tw_clipboard_title_text", "string", "android");
    private static final int mStrTranslate = Resources.getSystem().getIdentifier("translate", "string", "android");
    private static final int mStrDictionary = Resources.getSystem().getIdentifier("dictionary", "string", "android");
    /**
     * When true, only the short cursor menu is built instead of the full selection menu.
     */
    private boolean mIsInsertionMode;
    private Context mContext = null;
    /**
     * May be null, in which case clicks and callbacks are silently ignored.
     */
    private ActionHandler mActionHandler = null;

    ActionModeCallback(Context context, boolean isInsertionMode, ActionHandler handler) {
        mContext = context;
        mActionHandler = handler;
        mIsInsertionMode = isInsertionMode;
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect rect) {
        if (mActionHandler != null) {
            mActionHandler.onGetContentRect(mode, view, rect);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Ids 1, 2 and 3 are the app's own ids for clipboard, dictionary and translate, matching
        // those used in createActionMenu. The rest are framework ids. Every click is reported as
        // handled.
        switch (item.getItemId()) {
            case 1: {
                if (mActionHandler != null) {
                    mActionHandler.clipboard();
                }
            }
            break;
            case 2: {
                if (mActionHandler != null) {
                    mActionHandler.dictionary();
                }
            }
            break;
            case 3: {
                if (mActionHandler != null) {
                    mActionHandler.translate();
                }
            }
            break;
            case android.R.id.shareText: {
                if (mActionHandler != null) {
                    mActionHandler.share();
                }
            }
            break;
            case android.R.id.selectAll: {
                if (mActionHandler != null) {
                    mActionHandler.selectAll();
                }
            }
            break;
            case android.R.id.cut: {
                if (mActionHandler != null) {
                    mActionHandler.cut();
                }
            }
            break;
            case android.R.id.copy: {
                if (mActionHandler != null) {
                    mActionHandler.copy();
                }
            }
            break;
            case android.R.id.paste: {
                if (mActionHandler != null) {
                    mActionHandler.paste();
                }
            }
            break;
            default: {
                // ID_CLOSE is only known at run time, so it cannot be a case label and is matched
                // here.
                if (item.getItemId() == ID_CLOSE) {
                    if (mActionHandler != null) {
                        mActionHandler.close();
                    }
                }
            }
            break;
        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Clearing the title and subtitle leaves only the item buttons in the toolbar.
        mode.setTitle(null);
        mode.setSubtitle(null);
        createActionMenu(menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (mActionHandler != null) {
            mActionHandler.onDestroyActionMode(mode);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu built in onCreateActionMode is never updated while the
        // mode lives.
        return false;
    }

    /**
     * Item order matters because the loop at the end keys off position. An exception is logged and
     * leaves whatever items were already added.
     */
    private void createActionMenu(Menu menu) {
        // The clipboard is checked once so both menu layouts use the same answer.
        boolean isPasteEnabled = canPaste();

        try {
            if (mIsInsertionMode) {
                Drawable closeDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_close_mtrl);
                menu.add(Menu.NONE, ID_CLOSE, 0, mStrClose).setIcon(closeDrawable);

                if (isPasteEnabled) {
                    Drawable pasteDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_paste_mtrl);
                    menu.add(Menu.NONE, android.R.id.paste, 0, mStrPaste).setIcon(pasteDrawable)
                            .setAlphabeticShortcut('v').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                if (canSupportedClipboard()) {
                    Drawable clipboardDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_clipboard_mtrl);
                    menu.add(Menu.NONE, 1, 0, mStrClipboard).setIcon(clipboardDrawable)
                            .setAlphabeticShortcut('p').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }
            } else {
                Drawable closeDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_close_mtrl);
                menu.add(Menu.NONE, ID_CLOSE, 0, mStrClose).setIcon(closeDrawable);

                Drawable cutDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_cut_mtrl);
                menu.add(Menu.NONE, android.R.id.cut, 0, mStrCut).setIcon(cutDrawable)
                        .setAlphabeticShortcut('x').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                Drawable copyDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_copy_mtrl);
                menu.add(Menu.NONE, android.R.id.copy, 0, mStrCopy).setIcon(copyDrawable)
                        .setAlphabeticShortcut('c').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                if (isPasteEnabled) {
                    Drawable pasteDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_paste_mtrl);
                    menu.add(Menu.NONE, android.R.id.paste, 0, mStrPaste).setIcon(pasteDrawable)
                            .setAlphabeticShortcut('v').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                Drawable selectAllDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_selectall_mtrl);
                menu.add(Menu.NONE, android.R.id.selectAll, 0, mStrSelectAll).setIcon(selectAllDrawable)
                        .setAlphabeticShortcut('a').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

                if (canSupportedClipboard()) {
                    Drawable clipboardDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_clipboard_mtrl);
                    menu.add(Menu.NONE, 1, 0, mStrClipboard).setIcon(clipboardDrawable)
                            .setAlphabeticShortcut('p').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                Drawable shareDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_share_mtrl);
                // Share uses the app's own string resource rather than a framework label.
                menu.add(Menu.NONE, android.R.id.shareText, 0, R.string.community_board_share_button)
                        .setIcon(shareDrawable).setAlphabeticShortcut('s').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_WITH_TEXT);


                if (isDictionaryEnabled(mContext)) {
                    Drawable dictDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_dictionary_mtrl);
                    menu.add(Menu.NONE, 2, 0, mStrDictionary).setIcon(dictDrawable)
                            .setAlphabeticShortcut('d').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                if (isTranslateEnabled()) {
                    Drawable translateDrawable = mContext.getDrawable(R.drawable.tw_text_edit_action_popup_translate_mtrl);
                    menu.add(Menu.NONE, 3, 0, mStrTranslate).setIcon(translateDrawable)
                            .setAlphabeticShortcut('t').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }

                // Only the first three items are always shown; the rest are shown if there is room
                int firstItemCount = 3;
                // For example, with paste available the order is close, cut, copy, paste, select
                // all and so on. Items from index 3 (paste onward) drop from always-shown to
                // if-room, while close, cut and copy stay pinned.
                for (int index = firstItemCount; index < menu.size(); index++) {
                    menu.getItem(index).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
                            | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                }
            }
        } catch (Exception e) {
            MLog.error(e.toString());
        }
    }

    /**
     * Reports true when at least one activity resolves the translate action intent.
     */
    private boolean isTranslateEnabled() {
        Intent intent = new Intent("com.sec.android.app.translator.TRANSLATE");
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the extended clipboard item count when supported, otherwise the standard clipboard's
     * primary clip. A missing service counts as nothing to paste.
     */
    private boolean canPaste() {
        boolean enabled = true;
        if (ClipboardHelper.isClipboardExSupported(mContext)) {
            SemClipboardManager clipboardEx =
                    (SemClipboardManager) mContext.getSystemService("semclipboard");
            if (clipboardEx == null || clipboardEx.getCount() == 0) {
                enabled = false;
            }
        } else {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * Reports true only when the extended clipboard is supported and holds at least one item. It
     * is always false on the standard clipboard.
     */
    private boolean canSupportedClipboard() {
        boolean enabled = false;
        if (ClipboardHelper.isClipboardExSupported(mContext)) {
            SemClipboardManager clipboardEx =
                    (SemClipboardManager) mContext.getSystemService("semclipboard");

            int count = 0;
            if (clipboardEx != null) {
                count = clipboardEx.getCount();
            }

            if (count > 0) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * Mirrors the optional items of createActionMenu. Selection mode always has items, while
     * insertion mode counts only when paste or the clipboard item would be added, since close
     * alone does not count.
     */
    boolean hasMenuItem() {
        return !mIsInsertionMode || canPaste() || canSupportedClipboard();
    }

    /**
     * Probes two dictionary packages in turn, trying the second only when the first is not
     * installed. A null context gives false.
     */
    private static boolean isDictionaryEnabled(final Context context) {
        if (context == null) {
            return false;
        }
        final PackageManager pm = context.getPackageManager();
        boolean isDictionaryEnabled = false;

        try {
            isDictionaryEnabled = pm.getPackageInfo("com.diotek.sec.lookup.dictionary",
                    PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                isDictionaryEnabled = pm.getPackageInfo("com.sec.android.app.dictionary",
                        PackageManager.GET_ACTIVITIES) != null;
            } catch (PackageManager.NameNotFoundException ne) {
            }
        }

        return isDictionaryEnabled;
    }

    /**
     * Receiver of every toolbar action and of the mode's content-rect and destroy callbacks.
     */
    public interface ActionHandler {
        void copy();
        void cut();
        void paste();
        void selectAll();

        void onDestroyActionMode(ActionMode mode);
        void onGetContentRect(ActionMode mode, View view, Rect rect);

        void share();
        void dictionary();
        void translate();
        void clipboard();

        void close();
    }

}
