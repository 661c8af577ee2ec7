/*
 * Starts the app's feature modules on demand while the intro has not yet been confirmed. The
 * get-help and report modules start only where configuration supports get-help, and the club
 * module always starts, with init called before initClub.
 */
package com.samsung.android.voc.app.initialize;

import android.app.Application;

import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.GethelpModuleController;
import com.samsung.android.voc.report.route.ReportController;

public class InitializeUtils
{
    private static void forceInitModules(Application application)
    {
        if(ConfigUtils.isSupportGetHelp())
        {
            GethelpModuleController.init(application);
            ReportController.getInstance().initManager(application);
        }

        ClubInitializer.init(application);
        ClubInitializer.initClub(application);
    }

    public static void initIfIntroUnchecked(Application application)
    {
        if(CommonData.getInstance().isIntroChecked())
            return;

        forceInitModules(application);
    }
}
