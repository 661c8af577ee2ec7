/*
 * Shared singleton that holds the editor listeners and a start flag, and routes image uploads to a
 * supplied uploader. RichPresenter checks startFromCommand before building the editor screen, and
 * RichEditorActivity copies each non-null listener into its editor.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.EditorInterface;

import java.util.HashMap;
import java.util.List;

public class RichEditorCommand {

    private static RichEditorCommand instance;
    private EditorListener.OnTextChangeListener textChangeListener;
    private EditorListener.AfterInitialLoadListener afterInitialLoadListener;
    private EditorListener.OnDecorationStateListener decorationStateListener;

    /**
     * Zero means no command start; any other value lets the editor screen open.
     */
    private long checkFlag;

    private RichEditorCommand() {
    }

    public static RichEditorCommand getInstance() {

        if (null == instance) {
            synchronized (RichEditorCommand.class) {
                if (null == instance) {
                    instance = new RichEditorCommand();
                }
            }
        }
        return instance;
    }

    public boolean startFromCommand() {
        return 0 != checkFlag;
    }

    public  EditorListener.OnTextChangeListener getTextChangeListener() {
        return textChangeListener;
    }

    public EditorListener.OnDecorationStateListener getDecorationStateListener() {
        return decorationStateListener;
    }

    public EditorListener.AfterInitialLoadListener getAfterInitialLoadListener() {
        return afterInitialLoadListener;
    }



    public void uploadImg(int type,List<String> urls, EditorInterface.ImgUploader imgUploader, EditorInterface.UploadListener uploadListener){
        // Without an uploader, uploadListener is told at once that uploading finished with an
        // empty map, so it must be non-null then.
        if(imgUploader==null)
            uploadListener.onUploadFinish(new HashMap<>());
        else
            imgUploader.uploadImg(type,urls,uploadListener);
    }
}
