/*
 * A bound Android service for community posts. onCreate first injects an API helper, presenter and
 * uploader from a lazily built component, then subscribes a PostConsumer on the io scheduler to a
 * serialized publish subject. That subscription is held in a CompositeDisposable and cleared in
 * onDestroy. Every client receives the same ServiceBinder, which, like the consumer, is handed
 * this service instance. verifyPenUpCaller checks whether the calling uid belongs to one specific
 * package signed with one of two embedded certificates.
 */
package com.samsung.android.voc.community;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityComponentImpl;
import unnamed.ApiHelper;
import unnamed.ComponentHolder;
import unnamed.ComponentOwner;
import unnamed.ComponentProvider;
import unnamed.PostConsumer;
import unnamed.PostPresenter;
import unnamed.PostUploader;
import unnamed.ServiceBinder;
import unnamed.ServiceComponent;

public class CommunityPostService extends Service implements ComponentOwner {
    /**
     * This lock guards only the lazy creation of the component holder.
     */
    public final Object lock = new Object();

    /**
     * The field is volatile so that the unlocked read in getComponent sees a fully constructed
     * holder.
     */
    public volatile ComponentHolder component;
    /**
     * This flag makes the injection run at most once.
     */
    public boolean injected = false;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LinkedList pendingPosts = new LinkedList<>();
    public final AtomicBoolean uploading = new AtomicBoolean();

    /**
     * toSerialized allows onNext to be called from several threads while still delivering items
     * one at a time.
     */
    public final Subject postSubject = PublishSubject.create().toSerialized();

    public ApiHelper apiHelper;

    public PostPresenter presenter;
    public PostUploader uploader;

    public final ServiceBinder binder = new ServiceBinder(this);


    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            // The component returned by getComponent must be both a ServiceComponent and a
            // ComponentProvider, or this cast chain throws.
            ActivityComponentImpl activityComponent = ((ComponentProvider) (ServiceComponent) getComponent()).activityComponent;
            apiHelper = (ApiHelper) activityComponent.apiHelperProvider.get();
            presenter = activityComponent.postPresenter();
            uploader = (PostUploader) activityComponent.postUploaderProvider.get();
        }

        // The superclass onCreate is invoked here rather than in onCreate, and it runs on every
        // call, not only the first.
        super.onCreate();
    }

    @Override
    public final Object getComponent() {
        // This is double-checked locking: the common path avoids the lock, and the second check
        // stops two threads from both creating a holder.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ComponentHolder(this);
                }
            }
        }

        // Callers get the holder's contents, not the holder itself.
        return component.get();
    }

    // Accepts the calling app only if it is PenUp signed with the release or debug key
    public static boolean verifyPenUpCaller(CommunityPostService service, Context context) {
        // Signature(String) parses the hex text as the raw certificate bytes.
        String penUpSignatureStr = "308202313082019aa003020102020451629b5c300d06092a864886f70d0101050500305d310b3009060355040613024b4f3110300e060355040813074759454f4e4749310e300c060355040713055355574f4e310c300a060355040a1303534543310c300a060355040b13035345433110300e0603550403130753616d73756e67301e170d3133303430383130323633365a170d3430303832343130323633365a305d310b3009060355040613024b4f3110300e060355040813074759454f4e4749310e300c060355040713055355574f4e310c300a060355040a1303534543310c300a060355040b13035345433110300e0603550403130753616d73756e6730819f300d06092a864886f70d010101050003818d00308189028181009027d9d70de2ba8a740468e026b28f53e319029cf73353a9b7561ad50db9bbb37cadf0826792dca5bd25225d89b24dd71d705ddc2e81ba3ee16b93f1fe9f1d49f7f37112857354ced0bfc29398e0365546f52a0b5560bfbc79fd69e6d0230f6d8b13bb760874f83ad2656d4870b4ee6f529dc53a3c83f76725960515e0b3692d0203010001300d06092a864886f70d0101050500038181000a91406a37742dcca17db64cbd439d6f7d0428d470914243e88fbea38fb71af87093b24711b9ce7a37a51bb43e0da75587d84eb5be6c0cc2ead3affdd3f942d8596413d9655eb61888bf5bcd8649942cc766d3914ae27a08e329d996f74141c0e478852231aab393a949ee477e9cd2877fe3741a488797b046513aad21f3e934";
        Signature penUpSignature = new Signature(penUpSignatureStr);

        String penUpDebugSignatureStr = "308201dd30820146020101300d06092a864886f70d010105050030373116301406035504030c0d416e64726f69642044656275673110300e060355040a0c07416e64726f6964310b3009060355040613025553301e170d3139303130383035333130325a170d3438313233313035333130325a30373116301406035504030c0d416e64726f69642044656275673110300e060355040a0c07416e64726f6964310b300906035504061302555330819f300d06092a864886f70d010101050003818d0030818902818100d7a2c13ed158a63b4f3c28c7f709238d48ca015fa60057197652060026430645129f4764bb38a7149a2907757e315f179aae297a3202cafc21daa015fdc36d5f248ec8d653f62c8328a523da7cb28213ca8c6fca247e2f976395fb71f60838e5fba9238545eeb1053bab25e96fccd0009dc4289cdaafef88cc4e4013183e16cf0203010001300d06092a864886f70d010105050003818100332b85f261522ca94f37c9148d160ce6667a5b52b715d71461a1d2b42f2be9669edade1d42d81d7dc4953cad8dacdd11a13252b94942396dbe7d252466313b3d6ff5078a0158b1b7befdcefae6bea7cfdb8506298e311cfc7eaf05c1072b7507b82699eaf3c781306766065502cfff384bada4b7f0ffbccfccaed5e236837d0f";
        Signature penUpDebugSignature = new Signature(penUpDebugSignatureStr);

        // This lists every package sharing the calling uid. Binder.getCallingUid identifies the
        // remote caller only while an incoming binder transaction is being handled.
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        String SPEN_NOTE_PACKAGE = "com.sec.penup";
        try {
            // Only an exact match on the package name leads to the signature check.
            for (String pkg : packages) {
                if (SPEN_NOTE_PACKAGE.equals(pkg)) {
                    PackageManager pm = context.getPackageManager();
                    // GET_SIGNING_CERTIFICATES and signingInfo require API level 28 or higher.
                    PackageInfo penup = pm.getPackageInfo(SPEN_NOTE_PACKAGE, PackageManager.GET_SIGNING_CERTIFICATES);
                    // Only the first signer is compared, so an APK whose first signer differs is
                    // rejected even if a later signer would match.
                    Signature[] signatures = penup.signingInfo.getApkContentsSigners();
                    if (signatures != null && signatures.length > 0 && penUpSignature.equals(signatures[0])) {
                        Log.d("CommunityPostService", "PenUp Signature");
                        return true;
                    }
                    if (signatures != null && signatures.length > 0 && penUpDebugSignature.equals(signatures[0])) {
                        Log.d("CommunityPostService", "PenUp Debug Signature");
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package disappears between the uid lookup and this query, the error is logged
            // and the method falls through to false.
            Log.e("CommunityPostService", e.getMessage(), e);
        }
        // The result is false when no package of the caller matches, the signers are missing, or
        // neither certificate matches.
        return false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.i("CommunityPostService", "CommunityPostService onBind");
        // The same binder instance is returned to every client.
        return binder;
    }


    @Override
    public final void onCreate() {
        injectDependencies();
        Log.i("CommunityPostService", "CommunityPostService onCreate");

        // Both subscribing and delivery happen on the io scheduler, so PostConsumer never runs on
        // the main thread.
        Disposable disposable = postSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new PostConsumer(this, 5));
        // Adding the subscription to the container lets onDestroy stop the consumer.
        disposables.add(disposable);
    }

    @Override
    public final void onDestroy() {
        // clear disposes the subscription but leaves the container reusable, and it runs before
        // the superclass teardown.
        disposables.clear();
        super.onDestroy();
        Log.i("CommunityPostService", "CommunityPostService onDestroy");
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Log.i("CommunityPostService", "CommunityPostService onUnbind");
        // Service's default onUnbind returns false, so onRebind is not requested for later
        // clients.
        return super.onUnbind(intent);
    }
}
