/*
 * Stores the most recent article list as a JSON file in a given directory and reads it back at
 * most once per instance. saveCache pushes lists into a processor whose subscription, set up in
 * the constructor, serializes each list with Gson on the io scheduler, writes it to a temporary
 * file and renames that file over the cache file, so a reader never sees a half-written cache.
 * loadCache turns a missing or unreadable file into an empty stream. clear ends the saving
 * subscription.
 */
package com.samsung.android.voc.newsandtips.api;

import android.util.Log;

import com.google.gson.Gson;
import com.samsung.android.voc.newsandtips.vo.ArticleList;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class ArticleCache {
    private static final String TAG = "ArticleCache";
    private static final String FILE_NAME = "article_cache.json";
    private static final String FILE_NAME_TEMP = FILE_NAME + ".tmp";
    /**
     * Lists from saveCache are buffered rather than dropped during bursts, and observeOn delivers
     * them one at a time, so two writes to the temp file never overlap.
     */
    private PublishProcessor<ArticleList> savingProcessor = PublishProcessor.create();
    private Gson gson = new Gson();
    /**
     * Set by the first loadCache call whether or not a file exists, so every later call returns
     * empty.
     */
    private AtomicBoolean cacheLoaded = new AtomicBoolean(false);
    private final CompositeDisposable disposable = new CompositeDisposable();
    private File cacheDir;
    public ArticleCache(final File dir) {
        this.cacheDir = dir;
        disposable.add(savingProcessor
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .map(list -> {
                    final String jsonString = gson.toJson(list, ArticleList.class);
                    final File output = new File(dir, FILE_NAME_TEMP);
                    // Opening the stream truncates any earlier temp file, and try-with-resources
                    // closes it before the subscriber renames it.
                    try (FileOutputStream temp = new FileOutputStream(new File(dir, FILE_NAME_TEMP))) {
                        temp.write(jsonString.getBytes(StandardCharsets.UTF_8));
                    }
                    // The temp file is emitted, and the subscriber logs the boolean result of
                    // renaming it over FILE_NAME.
                    return output;
                })
                // the temp file replaces the cache file only once it is fully written
                .subscribe(sourceFile -> Log.i(TAG,
                        "Cache Saved : " + sourceFile.renameTo(new File(dir, FILE_NAME))), e -> {
                    // A failed write ends this subscription, so later saves on this instance are
                    // not written; the partly written temp file is deleted so it is not left in
                    // the directory.
                    Log.e(TAG, "onError", e);
                    File temp = new File(dir, FILE_NAME_TEMP);
                    if (temp.exists()) {
                        Log.e(TAG, "Delete reuslt : " + temp.delete());
                    }
                })
        );
    }

    public void saveCache(final ArticleList articleList) {
        Log.d(TAG, "Saving...");
        // Returns at once and the write happens later on an io thread; after clear() the list is
        // dropped because the processor has no subscriber left.
        savingProcessor.onNext(articleList);
    }

    public Observable<ArticleList> loadCache() {
        // getAndSet checks and sets the flag in one atomic step, so only one caller per instance
        // can receive the cached list, even across threads.
        if (cacheLoaded.getAndSet(true)) {
            // Cache is loaded from previous.
            return Observable.empty();
        }
        Log.d(TAG, "Loading...");

        File file = new File(cacheDir, FILE_NAME);
        // The existence check runs on the calling thread; only the read below moves to the io
        // scheduler.
        if (!file.exists()) {
            return Observable.empty();
        }
        return Observable.just(file)
                .map(f -> {
                    // Reads through a UTF-8 reader, the same encoding used when the file was
                    // written.
                    try (FileInputStream fis = new FileInputStream(f);
                         InputStreamReader reader = new InputStreamReader(fis, StandardCharsets.UTF_8)) {
                            return gson.fromJson(reader, ArticleList.class);
                    }
                })
                // don't crash app even the file can't be read.
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io());
    }

    public void clear() {
        // Disposing cannot be undone: the constructor is the only place the saving subscription is
        // added, so this instance cannot save again.
        disposable.dispose();
    }
}
