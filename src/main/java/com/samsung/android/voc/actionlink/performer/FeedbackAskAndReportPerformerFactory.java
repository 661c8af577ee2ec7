/*
 * Produces account-checked performers that open ReportActivity in one of several composer modes.
 * Most of them build the bundle through createAskAndReportCommonBundle, which adds a numeric
 * categoryId from the link, and then set "FragmentOpenType" to a ComposerFragmentOpenType ordinal.
 * The ask-and-report performer instead expects the caller's bundle to carry the open type already
 * and otherwise falls back to the feedback gate. The contact-us and app-feedback performers skip
 * the shared helper and set their own keys.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.composer.ReportActivity;
import com.samsung.android.voc.composer.constant.ComposerDataConst;

public class FeedbackAskAndReportPerformerFactory {
    public static Performer getAskAndReportPerformer() {
        return new AccountCheckPerformer() {
            // Every performer in this class does its work in doActionWithAccountCheck, the
            // override point of AccountCheckPerformer, rather than in doAction.
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                // The helper never adds FragmentOpenType, so the key can only come from the
                // caller's bundle. On the fallback path the gate performer receives the original
                // bundle argument. If that argument was null, the freshly built reportBundle and
                // its categoryId are dropped.
                if (!reportBundle.containsKey("FragmentOpenType")) {
                    Log.error("missing open type");
                    FeedbackGatePerformerFactory.getGatePerformer().doAction(context, url, bundle);
                    return;
                }
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getAskPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                // The ordinal is written after the helper runs, so it replaces any
                // FragmentOpenType the caller supplied; for example, a bundle carrying REPORT
                // still opens as ASK. The performers below follow the same order with their own
                // types.
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.ASK.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getReportPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.REPORT.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getOpinionPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.OPINION.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getInternalVocPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.INTERNAL_VOC.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getRetailVocPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.RETAIL_VOC.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    public static Performer getOsBetaFeedbackPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                Bundle reportBundle = createAskAndReportCommonBundle(url, bundle);
                reportBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.OS_BETA_FEEDBACK.ordinal());
                startTargetActivity(context, ReportActivity.class, reportBundle);
            }
        };
    }

    /**
     * Returns the caller's bundle, created only when needed, with categoryId added as an int when
     * present. A non-numeric categoryId is logged and left out. On a null parse result the
     * input is returned as is, possibly null.
     */
    private static Bundle createAskAndReportCommonBundle(String url, Bundle bundle) {
        Uri mUri = Uri.parse(url.trim());
        if (mUri == null) {
            return bundle;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        String categoryId = mUri.getQueryParameter("categoryId");
        if (categoryId != null) {
            try {
                // If parsing fails, any categoryId the caller had already put in the bundle is
                // kept as it was.
                bundle.putInt("categoryId", Integer.parseInt(categoryId));
            } catch (NumberFormatException e) {
                Log.error("invalid categoryId: " + categoryId);
            }
        }

        return bundle;
    }

    public static Performer getContactUsSendFeedbackPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // This performer sets only a caller marker and reads nothing from the url. Any
                // open type the composer uses therefore comes from the caller's bundle, and
                // categoryId is not parsed.
                bundle.putInt("caller", ComposerDataConst.Caller.CONTACT_US.ordinal());

                startTargetActivity(context, ReportActivity.class, bundle);
            }
        };
    }

    public static Performer getAppFeedbackPerformer() {
        return new AccountCheckPerformer() {
            @Override
            public void doActionWithAccountCheck(Context context, String url, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // The open type is always APP_FEEDBACK, overriding the caller's value. A
                // packageName in the link, when present, replaces any packageName already in the
                // bundle, while categoryId is not read on this path.
                bundle.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());

                Uri mUri = Uri.parse(url.trim());
                if (mUri != null) {
                    String packageName = mUri.getQueryParameter("packageName");
                    if (packageName != null) {
                        bundle.putString("packageName", packageName);
                    }
                }

                startTargetActivity(context, ReportActivity.class, bundle);
            }
        };
    }
}
