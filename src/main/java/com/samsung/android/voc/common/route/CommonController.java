/*
 * Routes links for the common module to CommonRouter. init registers the single instance with the
 * dispatcher under the module name and registers every link constant of ModuleLink for it.
 * dispatchRoute then switches on the params string and calls the matching router action. Three
 * routes are added as allowed paths when the instance is built. Events are ignored.
 */
package com.samsung.android.voc.common.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.ModuleController;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;

public class CommonController extends ModuleController {

    private static final String TAG = "CommonController";
    private static final String MODULE = "_common_";

    private static final String ROUTE_USER_BLOCK = "/userblock";
    private static final String ROUTE_GALAXY_LABS = "/galaxyLabs";
    private static final String ROUTE_WEB = "/web";
    private static final String ROUTE_SHARING = "/sharing";
    private static final String ROUTE_WEB_EXTERNAL = "/web_external";
    private static final String ROUTE_SOFTWARE_UPDATE = "/SoftwareUpdate";
    private static final String ROUTE_CHAT = "/chat";

    private CommonController(){
        initAllowPaths();
    }

    /**
     * Only web, external web and sharing are allowed; the other four routes are still dispatched
     * below but are not added here.
     */
    private void initAllowPaths(){
        addAllowPath(ROUTE_WEB);
        addAllowPath(ROUTE_WEB_EXTERNAL);
        addAllowPath(ROUTE_SHARING);
    }

    /**
     * The holder class builds the instance on the first call to getInstance, and the JVM's class
     * initialization keeps it to one.
     */
    private static class SingletonInstance {
        private static final CommonController INSTANCE = new CommonController();
    }

    public static CommonController getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public void init(Context context) {
        SCareDispatcher.getInstance().put(MODULE, this);
        SCareDispatcher.getInstance().putAllStaticFields(ModuleLink.class, this);
    }

    @Override
    protected void dispatchRoute(Context context, String path, String defaultPath, String params, Uri uri, Bundle bundle) {
        SCareLog.info(TAG, "dispatchRoute "+params);
        // The match is on params, not on path, and is exact and case-sensitive; for example,
        // /SoftwareUpdate matches but /softwareupdate falls to default. A null params throws
        // NullPointerException.
        switch(params){
            case ROUTE_USER_BLOCK:
                CommonRouter.tryOpenUserBlockActivity(context, bundle);
                break;
            case ROUTE_GALAXY_LABS:
                CommonRouter.tryOpenGalaxyLibs(context, bundle);
                break;
            case ROUTE_WEB:
                CommonRouter.tryOpenWeb(context, uri, bundle);
                break;
            case ROUTE_SHARING:
                CommonRouter.tryOpenSharing(context);
                break;
            case ROUTE_WEB_EXTERNAL:
                CommonRouter.tryOpenWebExternal(context, uri);
                break;
            case ROUTE_SOFTWARE_UPDATE:
                CommonRouter.trySendSoftwareUpdateBroadcast(context);
                break;
            case ROUTE_CHAT:
                CommonRouter.tryOpenChat(context, uri, bundle);
                break;
            // Unknown routes are dropped without logging beyond the line above.
            default:
                break;
        }
    }

    /**
     * No events are handled by this module.
     */
    @Override
    protected void dispatchEvent(Context context, String event, String... args) {

    }

}
