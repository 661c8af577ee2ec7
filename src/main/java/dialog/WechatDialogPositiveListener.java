package dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.samsung.android.qrcodescankit.utils.AppStoreUtil;

/**
 * The accepting button of the WeChat update dialog (type 1): opens WeChat's page in the app store.
 */
public class WechatDialogPositiveListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int type;

    public WechatDialogPositiveListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppStoreUtil.isAppStoreAvailable(context.getApplicationContext())) {
            AppStoreUtil.gotoAppStore(context.getApplicationContext(), "com.tencent.mm");
        }
        dialog.dismiss();
    }
}
