/*
 * Process-wide holder that forwards context and activity lookups to a provider set through
 * initializeApp; until a provider is set, each lookup returns null and the orientation query
 * returns ORIENTATION_UNDEFINED.
 */
package com.adobe.marketing.mobile.internal.context;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class App {
  private static App INSTANCE = new App();
  private AppContextProvider appContextProvider;

  public interface AppContextProvider {
    Activity getCurrentActivity();

    Context getAppContext();
  }

  public static App getInstance() {
    return INSTANCE;
  }

  public void initializeApp(AppContextProvider contextProvider) {
    appContextProvider = contextProvider;
  }

  public Context getAppContext() {
    return appContextProvider == null ? null : appContextProvider.getAppContext();
  }

  public Activity getCurrentActivity() {
    return appContextProvider == null ? null : appContextProvider.getCurrentActivity();
  }

  /**
   * Orientation is read from the current activity's resource configuration, not from the
   * application context's.
   */
  public int getCurrentOrientation() {
    if (appContextProvider == null || appContextProvider.getCurrentActivity() == null)
      return Configuration.ORIENTATION_UNDEFINED;
    return appContextProvider.getCurrentActivity().getResources().getConfiguration().orientation;
  }

  /**
   * The private constructor leaves INSTANCE as the only instance.
   */
  private App() {}
}
