package callbacks;

import com.samsung.android.voc.club.utils.SingleBtnDialog;

/**
 * The confirm button of a one-button notice dialog (1: the club web page's message): closes the
 * dialog.
 */
public class DialogConfirmListener implements SingleBtnDialog.ConfirmListener {
    private final SingleBtnDialog dialog;
    public final int type;

    public DialogConfirmListener(SingleBtnDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void doAterConfirm() {
        dialog.dismiss();
    }
}
