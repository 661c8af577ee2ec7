/*
 * Maps product-related action links to Performers that open MainActivity. action passes the link,
 * its params and this class to ActionPathExecutor, and each static factory below is tagged with an
 * @ActionPath string and returns a new anonymous Performer. Every performer builds an explicit
 * Intent for MainActivity carrying an integer launchType that differs per path, plus any extras
 * parsed from the link's query string. Four of the five performers extend AccountCheckPerformer
 * and do their work in doActionWithAccountCheck; the detail performer is a plain Performer that
 * overrides doAction.
 */
package com.samsung.android.loyalty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.loyalty.ui.MainActivity;
import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionlink.ActionPath;
import com.samsung.android.voc.common.actionlink.ActionPathExecutor;
import com.samsung.android.voc.common.actionperformer.Performer;

public class ProductPerformerFactory {
    public static void action(Context context, String actionLink, Bundle params) {
        ActionPathExecutor.action(ProductPerformerFactory.class, context, actionLink, params);
    }

    @ActionPath("myproduct")
    public static Performer getProductPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String actionLink, Bundle params) {
                Intent intent = new Intent(context, MainActivity.class);
                // Only launchType is sent; nothing is read from actionLink or params on this path.
                intent.putExtra("launchType", 12);
                context.startActivity(intent);
            }
        };
    }

    @ActionPath("myproduct/register")
    public static Performer getProductRegisterPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String actionLink, Bundle params) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("launchType", 10);
                context.startActivity(intent);
            }
        };
    }

    @ActionPath("myproduct/detail")
    public static Performer getProductDetailPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle params) {
                Uri uri = Uri.parse(actionLink);
                // Uri.getBooleanQueryParameter returns the false default when the key is absent,
                // false for "false" or "0" in any letter case, and true for any other value, so
                // "?isCurrentDevice=yes" gives true.
                boolean isCurrentDevice = uri.getBooleanQueryParameter("isCurrentDevice", false);
                String productId = uri.getQueryParameter("productId");

                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("launchType", 8);
                // An absent or empty productId only leaves this extra off; the Intent is still
                // started, unlike the edit path.
                if (!TextUtils.isEmpty(productId)) {
                    intent.putExtra("productId", productId);
                }
                // Always written, so the receiver sees false when the link omits the flag.
                intent.putExtra("isCurrentDevice", isCurrentDevice);
                context.startActivity(intent);
            }
        };
    }

    @ActionPath("myproduct/edit")
    public static Performer getProductEditPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String actionLink, Bundle params) {
                Uri uri = Uri.parse(actionLink);
                String productId = uri.getQueryParameter("productId");
                boolean isCurrentDevice = uri.getBooleanQueryParameter("isCurrentDevice", false);
                // Without a non-empty productId nothing is launched and the method returns
                // quietly, so "myproduct/edit?isCurrentDevice=true" starts no activity.
                if (!TextUtils.isEmpty(productId)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("launchType", 9);
                    intent.putExtra("productId", productId);
                    intent.putExtra("isCurrentDevice", isCurrentDevice);
                    context.startActivity(intent);
                }
            }
        };
    }

    @ActionPath("myproduct/selectproducts")
    public static Performer getSelectProductPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String actionLink, Bundle params) {
                Uri uri = Uri.parse(actionLink);
                // Falls back to false when the link has no multiSelection parameter; the value is
                // put on the Intent in either case.
                boolean multiSelection = uri.getBooleanQueryParameter("multiSelection", false);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("launchType", 11);
                intent.putExtra("multiSelection", multiSelection);
                context.startActivity(intent);
            }
        };
    }
}
