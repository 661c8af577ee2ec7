/*
 * Routes by link: init asks the ModuleRouteHolder singleton to set itself up, and a Builder
 * gathers a link with an optional bundle and Uri, fills a RouteElement taken from
 * RouteElementPool, and passes it to RouteNavigation.navigate with the given Context.
 */
package com.sec.android.voc.router;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class ScRouter {
    public static void init(Application application) {
        ModuleRouteHolder.getInstance().init();
    }

    public static class Builder {
        private String link;
        private Bundle bundle;
        private int requestCode;
        private int flag;
        private Bundle optionsBundle;
        private int enterAnim;
        private int exitAnim;
        private Uri uri;

        public Builder(String link) {
            this.link = link;
        }

        public Builder setDataBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        /**
         * requestCode, flag, optionsBundle and the two animation fields have no setters in this
         * class, so they reach the element as 0 or null.
         */
        public void buildAndNavigate(Context application) {
                RouteElement element = RouteElementPool.getInstance().getElement(ele -> {
                        ele.setLink(link);
                        // A null bundle is swapped for an empty one, so the element always carries
                        // a Bundle.
                        ele.setBundle(bundle != null ? bundle : new Bundle());
                        ele.setRequestCode(requestCode);
                        ele.setFlags(flag);
                        ele.setOptionsBundle(optionsBundle);
                        ele.setEnterAnim(enterAnim);
                        ele.setExitAnim(exitAnim);
                        ele.setUri(uri);
                        return null;
                });
                RouteNavigation.navigate(application, element);
        }
    }
}
