/*
 * Holds a paged list of favorite posts in reactive processors. The constructor merges FavoriteBus
 * events with its own events subject and handles them on the io scheduler. It also subscribes to
 * FavoriteBus changes and starts loading the first page. loadPage fetches ten posts per request
 * through the repository's Gson and hands start, finish, success and error to FavoriteConsumer,
 * FavoriteAction and PageConsumer callbacks. removeFavorite filters the current list by post id
 * and passes the result to a FavoriteConsumer. Request subscriptions share one
 * CompositeDisposable, which is itself added to the view model's subscriptions.
 */
package com.samsung.android.voc.newsandtips.vm;

import com.google.gson.Gson;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import unnamed.DisposableViewModel;
import unnamed.FavoriteAction;
import unnamed.FavoriteBus;
import unnamed.FavoriteConsumer;
import unnamed.FavoriteListRequest;
import unnamed.PageConsumer;
import unnamed.PostIdPredicate;
import unnamed.Repository;
import unnamed.RepositoryProvider;
import unnamed.ResultMapper;

public class FavoriteDataViewModel extends DisposableViewModel {
   public final BehaviorProcessor favorites = BehaviorProcessor.create();
   /**
    * Starts false so the constructor's first loadPage call is not skipped.
    */
   public final BehaviorProcessor loading = BehaviorProcessor.createDefault(Boolean.FALSE);
   /**
    * Starts at STABLE; EMPTY and ERROR are the other values it can hold.
    */
   public final BehaviorProcessor state = BehaviorProcessor.createDefault(FavoriteDataViewModel.VM.STABLE);
   public final Subject events = PublishSubject.create().toSerialized();
   public final CompositeDisposable disposables = new CompositeDisposable();
   public final Repository repository = RepositoryProvider.get();

   public FavoriteDataViewModel() {
      // Adding the composite here tracks every request subscription alongside the bus
      // subscriptions.
      this.subscriptions.add(this.disposables);
      this.addSubscription(FavoriteBus.events().mergeWith(this.events).observeOn(Schedulers.io()).subscribe(new FavoriteConsumer(this, 5)));
      Disposable var1 = FavoriteBus.changes().subscribe(new FavoriteConsumer(this, 6));
      this.subscriptions.add(var1);
      this.loadPage(0);
   }

   public final void removeFavorite(long var1) {
      List var3 = (List)this.favorites.getValue();
      // A null or empty list makes the call do nothing.
      if (var3 != null && !var3.isEmpty()) {
         // The loop walks a copy, so the list held by favorites is not modified in place. The
         // first post with a matching id gets a rebuilt copy with favorite set to false.
         ListIterator var4 = (new ArrayList(var3)).listIterator();

         while(true) {
            boolean var5 = var4.hasNext();
            if (!var5) {
               break;
            }

            ArticlePost var6 = (ArticlePost)var4.next();
            if (var6.id() == var1) {
               ArticlePost var7 = var6.toBuilder().setFavorite(Boolean.FALSE).build();
               var4.set(var7);
               break;
            }
         }

         // Filters the original list with PostIdPredicate for this id, using its size as capacity.
         // The collected list goes to FavoriteConsumer mode 3.
         Disposable var9 = Observable.fromIterable(var3).filter(new PostIdPredicate(var1)).toList(var3.size()).subscribe(new FavoriteConsumer(this, 3));
         this.disposables.add(var9);
      }
   }

   public final void loadPage(int var1) {
      // Skip while a load is already running.
      if ((Boolean)this.loading.getValue()) {
         return;
      }

      Repository var2 = this.repository;
      // Page numbers sent to the request are one-based, so loadPage(0) asks for page 1 with page
      // size 10. Work is subscribed and observed on the io scheduler.
      Disposable var6 = Single.fromCallable(new FavoriteListRequest((Gson)var2.gson, var1 + 1, 10).toCallable()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new ResultMapper(5)).doOnSubscribe(new FavoriteConsumer(this, 1)).doFinally(new FavoriteAction(this, 0)).subscribe(new PageConsumer(this, var1), new FavoriteConsumer(this, 2));
      this.disposables.add(var6);
   }

   public enum VM {
      STABLE,
      EMPTY,
      ERROR;
   }
}
