/*
 * Builds reusable Rx steps that pick log files by name prefix and recency and copy them.
 * prefixName groups files by the index of the first matching prefix and drops files matching none.
 * sortGrouppedLastestModified then sorts each group newest first, keeps up to maxCount per group
 * and merges the groups back into one stream. FileCopyConsumer copies that stream into a target
 * directory.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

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

    public static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(final String... prefixs) {
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> ob) {
                return ob.groupBy(new PrefixGroupper(Arrays.asList(prefixs)))
                        .filter(new PrefixFilter());
            }
        };
    }

    /* package */ static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(final List<String> prefixs) {
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> ob) {
                return ob.groupBy(new PrefixGroupper(prefixs))
                        .filter(new PrefixFilter());
            }
        };
    }

    public static ObservableTransformer<GroupedObservable<Integer, File>, File> sortGrouppedLastestModified(final int maxCount) {
        Function<GroupedObservable<Integer, File>, Observable<File>> flatMap
                = new Function<GroupedObservable<Integer, File>, Observable<File>>() {
            @Override
            public Observable<File> apply(GroupedObservable<Integer, File> gob) throws Exception {
                // sorted waits for the whole group before emitting, then take keeps the first
                // maxCount. Example: with maxCount 10 and 14 files in a group, only the 10 newest
                // pass.
                return gob.sorted(new LatestFileComparator()).take(maxCount);
            }
        };

        return new ObservableTransformer<GroupedObservable<Integer, File>, File>() {
            @Override
            public Observable<File> apply(Observable<GroupedObservable<Integer, File>> ob) {
                // Groups are merged, so files from different prefixes may interleave in the
                // output.
                return ob.flatMap(flatMap);
            }
        };
    }

    static class PrefixGroupper implements Function<File, Integer> {
        List<String> prefixs;
        PrefixGroupper(List<String> prefixs) {
            this.prefixs = prefixs;
        }

        @Override
        public Integer apply(File files) throws Exception {
            String fileName = files.getName();
            for (int i = 0; i < prefixs.size(); ++i) {
                if (fileName.startsWith(prefixs.get(i)))
                    return i;
            }
            return -1;
        }
    }

    static class PrefixFilter implements Predicate<GroupedObservable<Integer, File>> {
        @Override
        public boolean test(GroupedObservable<Integer, File> gob) throws Exception {
            // Drops the -1 group, which holds files matching no prefix.
            return gob.getKey() != -1;
        }
    }

    static class FileCreateMapper implements Function<String, File> {
        public File apply(String s) throws Exception {
            return new File(s);
        }
    }

    public static class FileCopyConsumer implements Consumer<File> {
        File desc;
        Printer printer;

        public FileCopyConsumer(File desc, Printer printer) {
            this.desc = desc;
            this.printer = printer;
        }

        @Override
        public void accept(File file) throws Exception {
            // Copies into desc under the same name. An inaccessible file is only reported and does
            // not stop the stream.
            if (FileUtil.checkFileAccessible(file, printer)) {
                FileUtil.copyFile(file, new File(desc, file.getName()), printer);
            } else {
                printer.println("Can not copy : " + file.getAbsolutePath());
            }
        }
    }

    static class LatestFileComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // Arguments are reversed to sort by descending modification time, newest first. Files
            // whose time cannot be read report 0 and sort last.
            return Long.compare(f2.lastModified(), f1.lastModified());
        }
    }
}
