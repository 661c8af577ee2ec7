/*
 * Routes feedback action links to ReportActivity. action asks ActionUri.canPerformActionLink
 * whether the link string is usable, logs and stops if not, and otherwise passes the string,
 * context and bundle to ActionLinkExecutor along with this class. Each static getter is tagged
 * with @ActionUriConnector naming one ActionUri and returns a Performer. Most of those Performers
 * run the link through createAskAndReportCommonBundle to pick up a numeric categoryId, add a
 * FragmentOpenType ordinal and start ReportActivity with the result. The contact-us and
 * app-feedback Performers build their bundles directly, and the no-action Performer goes through
 * startLauncherActivity instead.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;

public class FeedbackAskAndReportPerformerFactory {
    private static final String TAG = FeedbackAskAndReportPerformerFactory.class.getSimpleName();

    /**
     * The check runs first so that a link the device cannot handle only produces a debug log and
     * never reaches the executor; the bundle is passed on untouched and may be null.
     */
    public static void action(final Context context, final ActionUri actionUri, final Bundle bundle) {
        String uriString = actionUri.toString();
        if (!ActionUri.canPerformActionLink(context, uriString)) {
            Log.d(TAG, "Cannot handle the action link: " + uriString);
            return;
        }
        ActionLinkExecutor.action(FeedbackAskAndReportPerformerFactory.class, context, uriString, bundle);
    }

    @ActionUriConnector(ActionUri.ASK_AND_REPORT)
    public static Performer getAskAndReportPerformer() {
        // Unlike the ask, report and other typed getters, this one sets no FragmentOpenType of its
        // own, so the caller's bundle must already carry it.
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                // createAskAndReportCommonBundle mutates a non-null bundle in place, so on this
                // fallback path GENERAL receives the caller's bundle possibly with categoryId
                // already added; a null bundle is passed on as null.
                if (!args.containsKey("FragmentOpenType")) {
                    Log.e(TAG, "missing open type");
                    ActionUri.GENERAL.perform(context, uriString, bundle);
                    return;
                }
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.ASK_AND_REPORT_NO_ACTION)
    public static Performer getAskAndReportNoActionPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                // The incoming uriString is ignored: the launcher always receives the fixed
                // ASK_AND_REPORT_NO_ACTION string, so query parameters on the original link are
                // dropped.
                startLauncherActivity(context, ActionUri.ASK_AND_REPORT_NO_ACTION.toString(), bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.ASK)
    public static Performer getAskPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                // The open type travels as an enum ordinal int, so the receiver decodes it by
                // position; reordering FeedbackComposerOpenType constants would change what
                // already-built links open.
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.REPORT)
    public static Performer getReportPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.REPORT.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.OPINION)
    public static Performer getOpinionPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.OPINION.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.INTERNAL_VOC)
    public static Performer getInternalVocPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.INTERNAL_VOC.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.RETAIL_VOC)
    public static Performer getRetailVocPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.RETAIL_VOC.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    @ActionUriConnector(ActionUri.CONTACT_US_SENDFEEDBACK)
    public static Performer getContactUsSendFeedbackPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                // This path skips createAskAndReportCommonBundle, so a categoryId in the link is
                // not read and no FragmentOpenType is set; only the caller marker is added.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putInt("caller", ComposerDataConst.Caller.CONTACT_US.ordinal());
                startTargetActivity(context, ReportActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.OS_BETA_FEEDBACK)
    public static Performer getOsBetaFeedbackPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                Bundle args = createAskAndReportCommonBundle(uriString, bundle);
                args.putInt("FragmentOpenType", FeedbackComposerOpenType.OS_BETA_FEEDBACK.ordinal());
                startTargetActivity(context, ReportActivity.class, args);
            }
        };
    }

    /**
     * Trims the link, parses it, and copies a numeric categoryId query parameter into the bundle,
     * creating one when the caller passed null. The caller's bundle object is modified and
     * returned, not copied. uriString must be non-null because trim is called on it first.
     * Example: "...?categoryId=42" stores int 42 under "categoryId"; with no such parameter the
     * bundle comes back without that key.
     */
    private static Bundle createAskAndReportCommonBundle(String uriString, Bundle bundle) {
        // Trimming keeps surrounding whitespace from ending up in the parsed URI, where it could
        // otherwise become part of the query value.
        String correctUrl = uriString.trim();

        Uri uri = Uri.parse(correctUrl);
        // When parsing yields null the caller's bundle is returned as is, which may still be null.
        if (uri == null) {
            return bundle;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }

        String value = uri.getQueryParameter("categoryId");
        if (value != null) {
            try {
                // Integer.parseInt rejects both non-digits and out-of-range values: "abc" and
                // "99999999999" each throw NumberFormatException.
                bundle.putInt("categoryId", Integer.parseInt(value));
            } catch (NumberFormatException e) {
                // On a bad value the key is simply not written, so the activity sees no categoryId
                // rather than a default.
                Log.i(TAG, value + e.toString());
            }
        }
        return bundle;
    }

    @ActionUriConnector(ActionUri.APP_FEEDBACK)
    public static Performer getAppFeedbackPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String uriString, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The open type is fixed to APP_FEEDBACK before the link is read, so it is set
                // even when the URI yields no package name.
                bundle.putInt("FragmentOpenType",
                        FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
                String correctUrl = uriString.trim();
                Uri uri = Uri.parse(correctUrl);
                if (uri != null) {
                    // Only packageName is taken from this link; categoryId is not parsed here,
                    // unlike the typed performers that use createAskAndReportCommonBundle.
                    String packageName = uri.getQueryParameter("packageName");
                    if (packageName != null) {
                        bundle.putString("packageName", packageName);
                    }
                }
                startTargetActivity(context, ReportActivity.class, bundle);
            }
        };
    }

}
