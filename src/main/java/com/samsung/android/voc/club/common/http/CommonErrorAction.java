/*
 * Intercepts common responses whose code is 99999 or 99998, showing the matching global dialog and
 * returning true to mark them handled; any other code returns false.
 */
package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.club.ui.main.home.ShowGlobalDialogUtil;
import com.samsung.android.voc.common.data.http.CommonResponseData;
import com.samsung.android.voc.common.data.http.ICommonErrorAction;

public class CommonErrorAction implements ICommonErrorAction {
    @Override
    public boolean intercept(CommonResponseData<Object> t) {
        if (t.getCode() == 99999) { //原服务器挂了
            ShowGlobalDialogUtil.getInstance().showErrorDialog();
            return true;
        } else if (t.getCode() == 99998) { //用户名已注销
            ShowGlobalDialogUtil.getInstance().showWriteOffDialog();
            return true;
        }
        return false;
    }
}
