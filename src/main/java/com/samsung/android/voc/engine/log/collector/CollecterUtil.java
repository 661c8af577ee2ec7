/*
 * Provides RxJava building blocks that the collectors chain together. prefixName groups a stream
 * of files by the index of the first name prefix each starts with and drops files that match none.
 * sortGrouppedLastestModified turns each group into its newest files, and FileCopyConsumer copies
 * each file into a destination directory under its own name. The two path mappers turn string
 * paths into File objects for that consumer.
 */
package com.samsung.android.voc.engine.log.collector;

import android.support.annotation.NonNull;
import android.util.Printer;

import com.samsung.android.voc.engine.log.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.GroupedObservable;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class CollecterUtil {
    private CollecterUtil(){}

    /**
     * Varargs form of the List overload below; the arguments are wrapped into a list.
     */
    static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(@NonNull String ... prefixes) {
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> ob) {
                return ob.groupBy(new PrefixGroupper(Arrays.asList(prefixes)))
                        .filter(new PrefixFilter());
            }
        };
    }

    static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(@NonNull List<String> prefixes) {
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> ob) {
                return ob.groupBy(new PrefixGroupper(prefixes))
                        .filter(new PrefixFilter());
            }
        };
    }

    /**
     * Sorts each group newest first, keeps at most maxCount, and merges the groups' results.
     * Example: with maxCount 3 and five matching files modified at times 1 to 5, the files at 5, 4
     * and 3 pass. Sorting needs the whole group, so output waits for the source to complete.
     */
    static ObservableTransformer<GroupedObservable<Integer, File>, File> sortGrouppedLastestModified(final int maxCount) {
        final Function<GroupedObservable<Integer, File>, Observable<File>> flatMap
                = new Function<GroupedObservable<Integer, File>, Observable<File>>() {
            @Override
            public Observable<File> apply(GroupedObservable<Integer, File> gob) throws Exception {
                return gob.sorted(new LatestFileComparator()).take(maxCount);
            }
        };

        return new ObservableTransformer<GroupedObservable<Integer, File>, File>() {
            @Override
            public Observable<File> apply(Observable<GroupedObservable<Integer, File>> ob) {
                return ob.flatMap(flatMap);
            }
        };
    }

    static
    class PrefixGroupper implements Function<File, Integer> {
        List<String> prefixes;

        PrefixGroupper(List<String> prefixes) {
            this.prefixes = prefixes;
        }

        @Override
        public Integer apply(File file) throws Exception {
            final String name = file.getName();
            for (int idx = 0; idx < prefixes.size(); ++idx) {
                if (name.startsWith(prefixes.get(idx))) {
                    return idx;
                }
            }
            return -1;
        }
    }

    static
    class PrefixFilter implements Predicate<GroupedObservable<Integer, File>> {

        @Override
        public boolean test(GroupedObservable<Integer, File> gob) throws Exception {
            return gob.getKey() != -1;
        }
    }

    static
    class LatestFileComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            // in order to descend by modified date time
            return Long.compare(rhs.lastModified(), lhs.lastModified());
        }
    }

    static
    class FileCreateMapper implements Function<String, File> {
        @Override
        public File apply(String s) throws Exception {
            return new File(s);
        }
    }

    static
    class PathToFile implements Function<String, File> {
        @Override
        public File apply(String s) throws Exception {
            return new File(s);
        }
    }

    static
    class FileCopyConsumer implements Consumer<File> {
        File desc;
        Printer printer;

        FileCopyConsumer(File desc, Printer printer) {
            this.desc = desc;
            this.printer = printer;
        }

        @Override
        public void accept(File file) throws Exception {
            if (FileUtil.checkFileAccessible(file, printer))
                FileUtil.copyFile(file, new File(desc, file.getName()), printer);
            else {
                printer.println("Can not copy : " + file.getAbsolutePath());
            }
        }
    }
}
