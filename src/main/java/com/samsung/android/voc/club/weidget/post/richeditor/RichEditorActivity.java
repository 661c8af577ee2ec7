/*
 * Runs the rich text editor screen: toolbar image buttons send formatting, insertion and undo/redo
 * commands to a RichEditor view, and a TextView mirrors the editor text. onCreate hands startup to
 * RichPresenter, which closes the screen unless RichEditorCommand reports a command start, then
 * calls initView before initEditor; initEditor depends on the editor view found by initView. Image
 * and video buttons start gallery requests, and onActivityResult turns the returned content uri
 * into a file path and inserts it. Listeners held by the RichEditorCommand singleton and extras on
 * the launching intent configure the editor.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;
import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.ExportHtmlListener;

import java.io.File;
import java.util.List;

public class RichEditorActivity extends Activity implements    RichPresenter.IRichView, View.OnClickListener {

    private RichEditor editor;
    private RichEditorCommand editorCommand;
    private TextView mPreview;

    /**
     * Keys are the toolbar button ids; initView walks them to make this activity the click
     * listener of each button.
     */
    private ArrayMap<Integer, ImageButton> ib_map;
    private ImageButton ib_undo;
    private ImageButton ib_redo;
    private ImageButton ib_bold;
    private ImageButton ib_italic;
    private ImageButton ib_subscript;
    private ImageButton ib_superscript;
    private ImageButton ib_strikethrough;
    private ImageButton ib_underline;
    private ImageButton ib_heading1;
    private ImageButton ib_heading2;
    private ImageButton ib_heading3;
    private ImageButton ib_heading4;
    private ImageButton ib_heading5;
    private ImageButton ib_heading6;
    private ImageButton ib_txt_color;
    private ImageButton ib_bg_color;
    private ImageButton ib_indent;
    private ImageButton ib_outdent;
    private ImageButton ib_align_left;
    private ImageButton ib_align_center;
    private ImageButton ib_align_right;
    private ImageButton ib_insert_bullets;
    private ImageButton ib_insert_numbers;
    private ImageButton ib_blockquote;
    private ImageButton ib_insert_image;
    private ImageButton ib_insert_video;
    private ImageButton ib_insert_link;
    private ImageButton ib_insert_checkbox;


    private RichPresenter presenter;
    /**
     * Source for the two quick emoji buttons, which insert entries 0 and 1.
     */
    private List<ZoneEmoji> emojiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_rich_editor_activity_uilib);
        // The presenter may finish the activity here; view and editor setup run only when it does
        // not.
        presenter = new RichPresenter(this);
        presenter.onCreate();
    }

    public void initView() {
        editor = (RichEditor) findViewById(R.id.editor);
        mPreview = (TextView) findViewById(R.id.preview);
        ib_map=new ArrayMap<>();

        ib_map.put(R.id.ib_undo,ib_undo);
        ib_map.put(R.id.ib_redo,ib_undo);
        ib_map.put(R.id.ib_bold,ib_undo);
        ib_map.put(R.id.ib_italic,ib_undo);
        ib_map.put(R.id.ib_subscript,ib_undo);
        ib_map.put(R.id.ib_superscript,ib_undo);
        ib_map.put(R.id.ib_strikethrough,ib_undo);
        ib_map.put(R.id.ib_underline,ib_undo);
        ib_map.put(R.id.ib_heading1,ib_undo);
        ib_map.put(R.id.ib_heading2,ib_undo);
        ib_map.put(R.id.ib_heading3,ib_undo);
        ib_map.put(R.id.ib_heading4,ib_undo);
        ib_map.put(R.id.ib_heading5,ib_undo);
        ib_map.put(R.id.ib_heading6,ib_undo);
        ib_map.put(R.id.ib_txt_color,ib_undo);
        ib_map.put(R.id.ib_bg_color,ib_undo);
        ib_map.put(R.id.ib_indent,ib_undo);
        ib_map.put(R.id.ib_outdent,ib_undo);
        ib_map.put(R.id.ib_align_left,ib_undo);
        ib_map.put(R.id.ib_align_center,ib_undo);
        ib_map.put(R.id.ib_align_right,ib_undo);
        ib_map.put(R.id.ib_insert_bullets,ib_undo);
        ib_map.put(R.id.ib_insert_numbers,ib_undo);
        ib_map.put(R.id.ib_blockquote,ib_undo);
        ib_map.put(R.id.ib_insert_image,ib_undo);
        ib_map.put(R.id.ib_insert_video,ib_undo);
        ib_map.put(R.id.ib_insert_link,ib_undo);
        ib_map.put(R.id.ib_insert_checkbox,ib_undo);
        ib_map.put(R.id.ib_insert_emoji1,ib_undo);
        ib_map.put(R.id.ib_insert_emoji2,ib_undo);

        // Visits every id by index so that all toolbar clicks reach onClick.
        for(int i=0;i<ib_map.size();i++) {
            int id=ib_map.keyAt(i);
            ImageButton ib=ib_map.valueAt(i);
            createImageButton(id, ib);
        }
        // The export button shares the same click dispatcher.
        findViewById(R.id.bt_out_html).setOnClickListener(this);

        // initEditor later passes the command's text listener to this same setter when one is set.
        editor.setOnTextChangeListener(new EditorListener.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                mPreview.setText(text);
            }
        });
    }

    /**
     * Looks up the button for id and registers this activity as its listener; a missing view for
     * any id makes this throw.
     */
    private void createImageButton(int id, ImageButton ib) {
        ib = (ImageButton) findViewById(id);
        ib.setOnClickListener(this);
    }

    public void initEditor(Intent intent) {
        // Each listener from the shared command is handed to the editor only when non-null, so
        // unset ones leave the editor's current listener untouched.
        editorCommand = RichEditorCommand.getInstance();

        if (null != editorCommand.getTextChangeListener()) {
            editor.setOnTextChangeListener(editorCommand.getTextChangeListener());
        }

        if (null != editorCommand.getDecorationStateListener()) {
            editor.setOnDecorationChangeListener(editorCommand.getDecorationStateListener());
        }

        if (null != editorCommand.getAfterInitialLoadListener()) {
            editor.setOnInitialLoadListener(editorCommand.getAfterInitialLoadListener());
        }

        // -1 marks an absent extra, so an extra is applied only when present and not -1; a font
        // color of -1, which is opaque white as an ARGB int, is therefore ignored.
        if (intent.getIntExtra("font_size", -1) != -1) {
            editor.setEditorFontSize(intent.getIntExtra("font_size", 0));
        }
        if (intent.getIntExtra("font_color", -1) != -1) {
            editor.setEditorFontColor(intent.getIntExtra("font_color", -1));
        }
        if (intent.getStringExtra("text_hint") != null) {
            editor.setPlaceholder(intent.getStringExtra("text_hint"));
        }
        // Padding is applied only for an array of exactly four ints, read as start, top, end,
        // bottom as setPaddingRelative takes them.
        if (intent.getIntArrayExtra("layout_padding") != null && intent.getIntArrayExtra("layout_padding").length == 4) {
            int[] padding = intent.getIntArrayExtra("layout_padding");
            editor.setPaddingRelative(padding[0], padding[1], padding[2], padding[3]);
        }


    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view id; each branch maps one button to one editor call or
        // gallery request.
        int i = v.getId();
        if (i == R.id.ib_undo) {
            editor.undo();

        } else if (i == R.id.ib_redo) {
            editor.redo();

        } else if (i == R.id.ib_bold) {
            editor.setBold();

        } else if (i == R.id.ib_italic) {
            editor.setItalic();

        } else if (i == R.id.ib_subscript) {
            editor.setSubscript();

        } else if (i == R.id.ib_superscript) {
            editor.setSuperscript();

        } else if (i == R.id.ib_strikethrough) {
            editor.setStrikeThrough();

        } else if (i == R.id.ib_underline) {
            editor.setUnderline();

        } else if (i == R.id.ib_heading1) {
            // Heading buttons pass levels 1 to 6 straight to setHeading.
            editor.setHeading(1);

        } else if (i == R.id.ib_heading2) {
            editor.setHeading(2);

        } else if (i == R.id.ib_heading3) {
            editor.setHeading(3);

        } else if (i == R.id.ib_heading4) {
            editor.setHeading(4);

        } else if (i == R.id.ib_heading5) {
            editor.setHeading(5);

        } else if (i == R.id.ib_heading6) {
            editor.setHeading(6);

        } else if (i == R.id.ib_txt_color) {
            // Both color buttons apply a fixed Color.BLACK.
            editor.setTextColor(Color.BLACK);

        } else if (i == R.id.ib_bg_color) {
            editor.setTextBackgroundColor(Color.BLACK);

        } else if (i == R.id.ib_indent) {
            editor.setIndent();

        } else if (i == R.id.ib_outdent) {
            editor.setOutdent();

        } else if (i == R.id.ib_align_left) {
            editor.setAlignLeft();

        } else if (i == R.id.ib_align_center) {
            editor.setAlignCenter();

        } else if (i == R.id.ib_align_right) {
            editor.setAlignRight();

        } else if (i == R.id.ib_insert_bullets) {
            editor.setBullets();

        } else if (i == R.id.ib_insert_numbers) {
            editor.setNumbers();

        } else if (i == R.id.ib_blockquote) {
            editor.setBlockquote();

        } else if (i == R.id.ib_insert_image) {
            // This request code must match the image case in onActivityResult, as 0x04 below must
            // match the video case.
            RichEditorUtil.getGalleryImg(RichEditorActivity.this, 0x01);


        } else if (i == R.id.ib_insert_video) {
            RichEditorUtil.getGalleryVideo(RichEditorActivity.this, 0x04);


        } else if (i == R.id.ib_insert_link) {
            editor.insertLink("herf", "title");

        } else if (i == R.id.ib_insert_checkbox) {
            editor.insertTodo();

        } else if (i == R.id.ib_insert_emoji1) {
            // Does nothing unless emojiList holds the needed entry. The tag id is made distinct by the
            // current time in milliseconds.
            if (emojiList != null && emojiList.size() > 0) {
                editor.insertEmoji(emojiList.get(0), "img" + System.currentTimeMillis());
            }

        } else if (i == R.id.ib_insert_emoji2) {
            if (emojiList != null && emojiList.size() > 1) {
                editor.insertEmoji(emojiList.get(1), "img" + System.currentTimeMillis());
            }

        } else if (i == R.id.bt_out_html) {

            // The result arrives through one of these callbacks: success with the local html and
            // first local image path, failure with a type code and the error.
            editor.getHtml(new ExportHtmlListener() {
                @Override
                public void exportHtmlSuccess(String localHtml, String firstLocalImgPath) {

                    long end = System.currentTimeMillis();

                }

                @Override
                public void exportHtmlFailed(int type, Throwable e) {
                    long end = System.currentTimeMillis();
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 0 is Activity.RESULT_CANCELED; a cancelled pick or a result without an intent
        // inserts nothing.
        if (resultCode == 0 || data == null)
            return;

        switch (requestCode) {
            case 0x01:
                // A uri that resolves to no path skips the insert.
                String imagePath = getPath(data.getData());
                if (imagePath == null)
                    break;
                // The tag id is img followed by the current time in milliseconds, which keeps ids
                // of separate inserts apart.
                editor.insertImage(new File(imagePath).getAbsolutePath(), "i am image", "img" + System.currentTimeMillis());
                break;
            case 0x04:
                String videoPath = getPath(data.getData());
                if (videoPath == null)
                    break;
                editor.insertVideo(new File(videoPath).getAbsolutePath(), "i am video");
                break;
        }
    }

    /**
     * Reads the DATA column of the first row; returns null when there is no row or no value.
     * managedQuery ties the cursor to this activity's lifecycle.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null)
            return null;
        // Throws IllegalArgumentException if the provider has no DATA column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst())
            return null;
        return cursor.getString(column_index);
    }
}
