/*
 * Finishes the editor activity unless RichEditorCommand reports a command start; otherwise runs
 * view setup, then editor setup.
 */
package com.samsung.android.voc.club.weidget.post.richeditor;

public class RichPresenter {


    private RichEditorActivity richView;

    public RichPresenter(IRichView richView) {
        // The cast means only a RichEditorActivity may be passed.
        this.richView = (RichEditorActivity) richView;
    }

    public void onCreate() {

        boolean startFromCommand = RichEditorCommand.getInstance().startFromCommand();
        if (!startFromCommand) {
            richView.finish();
            return;
        }

        richView.initView();
        richView.initEditor(richView.getIntent());
    }

    public interface IRichView {
    }
}
