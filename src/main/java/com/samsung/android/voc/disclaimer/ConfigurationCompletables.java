/*
 * Wraps the disclaimer flow's server calls and local setup steps as RxJava Single and Completable
 * sources. Each network source registers a VocEngine listener, sends a request through ApiManager,
 * and turns the callback into success, completion or error. setCancellable discards the listener's
 * pending requests once the subscriber disposes. Failures go through tryOnError, which returns
 * false instead of reporting when the subscriber is gone, so those late errors are only logged.
 * The fetched configuration is written into the global data stores before the Single resolves.
 */
package com.samsung.android.voc.disclaimer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Terms;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.smp.VocNotification;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConfigurationCompletables {

  /**
   * Signals that a configuration arrived but its terms failed validation; the message is the
   * terms' string form, or "Empty terms" when they are null.
   */
  static class InvalidInfoException extends RuntimeException {
    InvalidInfoException(Terms terms) {
      super(terms == null ? "Empty terms" : terms.toString());
    }
  }

  /**
   * Fetches the first-launch configuration. It emits only when the stored configuration reports
   * valid terms; a JSON parse failure or invalid terms end in an error.
   */
  static Single<ConfigurationData> createConfigurationSingle() {
    return Single.create(emitter -> {
      VocEngine.IListener listener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType type, int serverCode, List<Map<String, Object>> responseData) {
          // The callback's list is ignored. The raw JSON is read back from ApiManager by request
          // id and parsed with a Gson that handles the AutoValue types.
          String jsonStr = ApiManager.getInstance().getResponse(requestId);
          GsonBuilder gsonBuilder = new GsonBuilder();
          gsonBuilder.registerTypeAdapterFactory(AutoValueGsonFactory.create());
          Gson gson = gsonBuilder.create();
          ConfigurationData configurationData;
          try {
            configurationData = gson.fromJson(jsonStr, ConfigurationData.class);
          } catch (JsonParseException e) {
            emitter.tryOnError(e);
            return;
          }
          // Stored in both global holders before the terms check, so a configuration that then
          // fails with InvalidInfoException still stays in place.
          GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).updateData(configurationData);
          GlobalData.getInstance().setGlobalData(configurationData);
          ConfigurationDataManager configDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
          // The analytics module starts only when the configuration enables it, and it gets the
          // country code in a Bundle.
          if (configDataManager.isAdobeEnable()) {
            Bundle bundle = new Bundle();
            bundle.putString("countryCode", configDataManager.getCountryCode());
            UsabilityLogManager.getInstance().initializeAnalyticsModule(
                    IUsabilityLogManager.AnalyticsModuleType.ADOBE_ANALYTICS,
                    VocApplication.getVocApplication(),
                    bundle);
          }
          // Validity is read from the data manager just updated, not from the parsed object.
          if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).isValidTerms()) {
            emitter.onSuccess(configurationData);
          } else {
            RuntimeException exception = new InvalidInfoException(configurationData.getTerms());
            if (!emitter.tryOnError(exception)) {
              Log.d("Config", "Terms error", exception);
            }
          }
        }

        @Override
        public void onException(int id, VocEngine.RequestType requestType, int requestCode, int errorCode, String message) {
          VocHttpException exception = new VocHttpException.Builder()
                  .requestType(requestType)
                  .errorCode(errorCode)
                  .code(requestCode)
                  .message(message)
                  .build();
          if (!emitter.tryOnError(exception)) {
            Log.d("Config", "CongigurationException", exception);
          }
        }

        @Override
        public void onDownloadProgress(int i, long l, long l1) {

        }

        @Override
        public void onUploadProgress(int i, long l, long l1) {

        }
      };
      Map<String, Boolean> map = new HashMap<>();
      map.put("isFirst", true);
      ApiManager.getInstance().requestNewConfiguration(listener, map);
      // Registered after the request is sent; disposing discards every request still tied to this
      // listener.
      emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(listener));
    });
  }

  /**
   * Records the marketing choice first, whatever the sign-in state. If the user is signed in, it
   * then sends the EULA agreement and, once that succeeds, the notification settings. A signed-out
   * user completes at once.
   */
  static Completable createEULACompletable(boolean marketingAgreement) {
    return Completable.fromAction(() -> {
      VocNotification.Group.MARKETING.setEnable(marketingAgreement);
    }).andThen(Single.<Boolean>create(emitter -> {
      AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
      // All three must hold, so a missing AccountData or an empty access token counts as signed
      // out.
      boolean loggedIn = SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext()) && (accountData != null) && !TextUtils.isEmpty(accountData.mAccessToken);
      emitter.onSuccess(loggedIn);
    })).flatMapCompletable(aBoolean -> aBoolean ? createEULACompletableInner().andThen(createNotificationCompletable()) : Completable.complete());
  }

  /**
   * Posts eulaAgreement=true; any server response counts as success, and its contents are ignored.
   */
  private static Completable createEULACompletableInner() {
      return Completable.create(emitter -> {
          Map<String, Boolean> map = new HashMap();
          map.put("eulaAgreement", true);
          VocEngine.IListener listener = new VocEngine.IListener() {
              @Override
              public void onServerResponse(int id, VocEngine.RequestType requestType, int requestCode, List<Map<String, Object>> list) {
                  emitter.onComplete();
              }

              @Override
              public void onException(int id, VocEngine.RequestType requestType, int requestCode, int errorCode, String message) {
                  VocHttpException exception = new VocHttpException.Builder()
                          .requestType(requestType)
                          .errorCode(errorCode)
                          .code(requestCode)
                          .message(message)
                          .build();
                  if (!emitter.tryOnError(exception)) {
                    Log.d("Config", "EULAException", exception);
                  }
              }

              @Override
              public void onDownloadProgress(int i, long l, long l1) {
              }

              @Override
              public void onUploadProgress(int i, long l, long l1) {
              }
          };
          ApiManager.getInstance().request(listener, VocEngine.RequestType.EULA_AGREEMENT, map);
          emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(listener));
      });
  }

  /**
   * Sends the notification state through VocNotification; it completes on any response and errors
   * on a request exception.
   */
  private static Completable createNotificationCompletable() {
    return Completable.create(emitter -> {
      VocEngine.IListener listener = new VocEngine.IListener() {

        @Override
        public void onServerResponse(int id, VocEngine.RequestType requestType, int requestCode, List<Map<String, Object>> list) {
          emitter.onComplete();
        }

        @Override
        public void onException(int id, VocEngine.RequestType requestType, int requestCode, int errorCode, String message) {
          VocHttpException exception = new VocHttpException.Builder()
                  .requestType(requestType)
                  .errorCode(errorCode)
                  .code(requestCode)
                  .message(message)
                  .build();
          if (!emitter.tryOnError(exception)) {
            Log.d("Config", "NotifiException", exception);
          }
        }

        @Override
        public void onDownloadProgress(int i, long l, long l1) {

        }

        @Override
        public void onUploadProgress(int i, long l, long l1) {

        }
      };
      VocNotification.sendToServer(listener);
      emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(listener));
    });

  }



  static Completable createInitializeGlobalDataCompletable(Context context) {
    return DataInitializer.initialize(context);
  }

  /**
   * Marks the intro as checked only when subscribed, not when the Completable is created.
   */
  static Completable createFinishCompletable(Context context) {
    return Completable.fromAction(() -> CommonData.getInstance().setIntroChecked());
  }

  static Completable createUnifiedCscDeviceConfiguration() {
    // Evaluated when this method is called, not at subscription. Only unified-CSC models with no
    // stored general CSC build the request; all others get an already completed Completable.
    if (SecUtilityWrapper.isUnifiedCscModel() && CommonData.getGeneralCsc() == null) {
      return Completable.create(emitter -> {
        VocEngine.IListener listener = new VocEngine.IListener() {
          @Override
          public void onServerResponse(int id, VocEngine.RequestType requestType, int requestCode, List<Map<String, Object>> list) {
            Map<String, Object> stringObjectMap = list.get(0);
            String csc = null;
            if (stringObjectMap != null && !stringObjectMap.isEmpty()) {
              csc = (String) stringObjectMap.get("csc");
            }
            // Stored only when exactly three characters long; any other value is ignored and the
            // step still completes.
            if (csc != null && csc.length() == 3) {
              CommonData.setGeneralCsc(csc);
            }
            emitter.onComplete();
          }

          @Override
          public void onException(int id, VocEngine.RequestType requestType, int requestCode, int errorCode, String message) {
            VocHttpException exception = new VocHttpException.Builder()
                    .requestType(requestType)
                    .errorCode(errorCode)
                    .code(requestCode)
                    .message(message)
                    .build();
            // The error is printed and swallowed, so a failed lookup completes the step instead of
            // breaking the surrounding chain.
            exception.printStackTrace();
            emitter.onComplete();
          }

          @Override
          public void onDownloadProgress(int i, long l, long l1) {

          }

          @Override
          public void onUploadProgress(int i, long l, long l1) {

          }
        };
        ApiManager.getInstance().requestGeneralCsc(listener);
        emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(listener));
      });
    }

    return Completable.complete();
  }


}
