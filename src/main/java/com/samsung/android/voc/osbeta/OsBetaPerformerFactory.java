/*
 * Registers performers for the OS beta action URIs through `@ActionUriConnector`-annotated static
 * factories. The main and community URIs launch their activities directly. The sign-up intro,
 * sign-up and withdrawal URIs each build a bundle that carries an integer "projectId" from the
 * link's query before starting their activity; both sign-up URIs open `OsBetaSignUpIntroActivity`.
 */
package com.samsung.android.voc.osbeta;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;

public class OsBetaPerformerFactory {
    private static final String TAG = "OsBetaPerformerFactory";

    @ActionUriConnector(ActionUri.OS_BETA_MAIN_ACTIVITY)
    public static Performer getOsBetaMainPerformer() {
        return ActivityPerformer.create(OsBetaMainActivity.class);
    }

    @ActionUriConnector(ActionUri.OS_BETA_SIGN_UP_INTRO_ACTIVITY)
    public static Performer getOsBetaSignUpIntroPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                startTargetActivity(context, OsBetaSignUpIntroActivity.class, createOsBetaCommonBundle(actionLinkUri, bundle));
            }
        };
    }

    @ActionUriConnector(ActionUri.OS_BETA_SIGN_UP_ACTIVITY)
    public static Performer getOsBetaSignUpPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                startTargetActivity(context, OsBetaSignUpIntroActivity.class, createOsBetaCommonBundle(actionLinkUri, bundle));
            }
        };
    }

    @ActionUriConnector(ActionUri.OS_BETA_WITHDRAWAL)
    public static Performer getOsBetaWithdrawalPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLinkUri, Bundle bundle) {
                startTargetActivity(context, OsBetaWithdrawalActivity.class, createOsBetaCommonBundle(actionLinkUri, bundle));
            }
        };
    }

    /**
     * The link must be non-null, because it is trimmed before parsing. A null bundle is replaced
     * by a new one, and any existing extras are kept. For example, "...?projectId=12" adds int 12
     * under "projectId". A missing parameter leaves the bundle without that key, and a non-numeric
     * value makes `parseInt` throw `NumberFormatException`.
     */
    private static Bundle createOsBetaCommonBundle(String actionLinkUri, Bundle bundle) {
        Uri uri = Uri.parse(actionLinkUri.trim());
        if (uri == null) {
            return bundle;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        String queryParameter = uri.getQueryParameter("projectId");
        if (queryParameter != null) {
            bundle.putInt("projectId", Integer.parseInt(queryParameter));
        }
        return bundle;
    }

    @ActionUriConnector(ActionUri.OS_BETA_COMMUNITY)
    public static Performer getOsBetaCommunityPerformer() {
        return ActivityPerformer.create(OsBetaCommunityActivity.class);
    }
}
