package dialog;

import android.content.DialogInterface;
import android.util.Log;

/**
 * The declining button of the dialogs that offer to install or update an app (1 WeChat update,
 * 2 Alipay, 3 WeChat): closes the dialog.
 */
public class WechatDialogNegativeListener implements DialogInterface.OnClickListener {
    public final int type;

    public WechatDialogNegativeListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("WechatDialog", "negative:" + type);
        dialog.dismiss();
    }
}
