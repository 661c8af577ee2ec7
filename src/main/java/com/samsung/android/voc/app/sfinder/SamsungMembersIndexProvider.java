/*
 * Exposes SamsungMembersIndexModule to the device search app through a ContentProvider. onCreate
 * prepares the shared application state the module's search path reads, and then builds the module
 * under a fixed authority. Every other provider method passes its arguments straight to the module
 * and returns its result, so the module decides how each URI and call method is handled.
 */
package com.samsung.android.voc.app.sfinder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModule;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;

public class SamsungMembersIndexProvider extends ContentProvider {

  private static final String TAG = SamsungMembersIndexProvider.class.getCanonicalName();
  IndexModule indexModule = null;

  @Override
  public boolean onCreate() {
    // Without a context, the initialization is skipped and the module is still built with a null
    // context.
    if (getContext() != null) {
      Context context = getContext().getApplicationContext();
      ContextProvider.setApplicationContext(context);
      // Each shared component is created only if it is not already set up, because a running app
      // process may have done it already.
      if (!GlobalDataManager.isCreated()) {
        GlobalDataManager.create(context);
      }
      if(!CommonData.getInstance().isInitialized()) {
        CommonData.getInstance().init();
      }
    }
    // Built after the initialization above, so the searchable part finds CommonData ready when it
    // checks the intro and feature state.
    indexModule = new SamsungMembersIndexModule(getContext(), "com.samsung.android.voc.sfinder.indexing.provider");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    SCareLog.d(TAG, "query");
    return indexModule.query(uri, projection, selection, selectionArgs, sortOrder);
  }

  @Override
  public String getType(Uri uri) {
    return indexModule.getType(uri);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return indexModule.insert(uri, values);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return indexModule.delete(uri, selection, selectionArgs);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return indexModule.update(uri, values, selection, selectionArgs);
  }

  @Override
  public Bundle call(String method, String request, Bundle args) {
    // Search requests from the finder arrive through call and are handled entirely by the module.
    return indexModule.call(method, request, args);
  }
}
