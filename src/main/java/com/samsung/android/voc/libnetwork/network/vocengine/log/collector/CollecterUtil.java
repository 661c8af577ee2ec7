/*
 * Supplies the RxJava building blocks shared by collectors that pick log files out of a directory
 * listing. A naming transformer groups files by the index of the first prefix or substring they
 * match and drops files that match none. sortGrouppedLastestModified then keeps the newest files
 * of each group. FileCopyConsumer copies each remaining file into the output directory. Collectors
 * chain them as compose(naming), then compose(sortGrouppedLastestModified(n)), then
 * blockingForEach(FileCopyConsumer).
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.GroupedObservable;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class CollecterUtil {

    /**
     * Public varargs form for callers outside the package. It wraps the array in a list and
     * behaves like the List overload below.
     */
    public static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(String... prefix){
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> upstream) {
                return upstream.groupBy(new PrefixGroupper(Arrays.asList(prefix)))
                        .filter(new PrefixFilter());
            }
        };
    }

    static ObservableTransformer<File, GroupedObservable<Integer, File>> prefixName(List<String> prefix){
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> upstream) {
                return upstream.groupBy(new PrefixGroupper(prefix))
                        .filter(new PrefixFilter());
            }
        };
    }

    /**
     * Same as prefixName, but the match may be anywhere in the name. With contains ["traceLog_L",
     * "traceLog_R"], a file old_traceLog_R.txt falls into group 1.
     */
    static ObservableTransformer<File, GroupedObservable<Integer, File>> containName(List<String> contains){
        return new ObservableTransformer<File, GroupedObservable<Integer, File>>() {
            @Override
            public Observable<GroupedObservable<Integer, File>> apply(Observable<File> upstream) {
                return upstream.groupBy(new ContainGroupper(contains))
                        .filter(new ContainFilter());
            }
        };
    }

    /**
     * sorted waits for its group to complete and then emits newest first, so take keeps the
     * maxCount most recent files of each group separately. Example: maxCount 4 with six files in
     * group 0 and two in group 1 yields four plus two files. maxCount 0 yields none.
     */
    public static ObservableTransformer<GroupedObservable<Integer, File>, File> sortGrouppedLastestModified(final int maxCount){
        final Function<GroupedObservable<Integer, File>, ObservableSource<File>> flatMap = new Function<GroupedObservable<Integer, File>, ObservableSource<File>>() {
            @Override
            public ObservableSource<File> apply(GroupedObservable<Integer, File> su) throws Exception {
                return su.sorted(new LatestFileComparator()).take(maxCount);
            }
        };

        return new ObservableTransformer<GroupedObservable<Integer, File>, File>() {
            @Override
            public Observable<File> apply(Observable<GroupedObservable<Integer, File>> upstream) {
                return upstream.flatMap(flatMap);
            }
        };
    }

    /**
     * Each file is written to desc under its own name, so equally named files from different
     * sources map to the same target. A file that fails the accessibility check is logged and
     * skipped, not thrown.
     */
    public static class FileCopyConsumer implements Consumer<File>{
        Printer printer;
        File desc;

        public FileCopyConsumer(File desc, Printer printer) {

            this.desc = desc;
            this.printer = printer;
        }

        @Override
        public void accept(File src) throws Exception {
            if(FileUtil.checkFileAccessible(src, printer)){
                FileUtil.copyFile(src, new File(desc, src.getName()), printer);
            } else{
                printer.println("Can not copy : " + src.getAbsolutePath());
            }
        }
    }

    static class FileCreateMapper implements Function<String, File>{
        @Override
        public File apply(String path) throws Exception {
            return new File(path);
        }
    }

    /**
     * The arguments are swapped to sort newest first. lastModified gives 0 for a file that no
     * longer exists, so such a file sorts last and is the first one cut by take.
     */
    static class LatestFileComparator implements Serializable, Comparator<File>{
        @Override
        public int compare(File o1, File o2) {
            return Long.compare(o2.lastModified(), o1.lastModified());
        }
    }

    /**
     * Returns the index of the first entry the name contains, so list order decides when several
     * entries match. -1 means no match, and ContainFilter removes it.
     */
    static class ContainGroupper implements Function<File, Integer>{
        List<String> contains;

        ContainGroupper(List<String> contains) {
            this.contains = contains;
        }

        @Override
        public Integer apply(File f) throws Exception {
            final String name = f.getName();
            for(int i=0; i<contains.size(); ++i){
                if(name.contains(contains.get(i))) return i;
            }
            return -1;
        }
    }

    /**
     * With prefixes ["dump", "dumpState"], dumpState_01.log gets key 0, because the earlier prefix
     * is checked first.
     */
    static class PrefixGroupper implements Function<File, Integer>{
        List<String> prefixes;

        PrefixGroupper(List<String> prefixes) {
            this.prefixes = prefixes;
        }

        @Override
        public Integer apply(File f) throws Exception {
            final String name = f.getName();
            for(int i=0; i<prefixes.size(); ++i){
                if(name.startsWith(prefixes.get(i))) return i;
            }
            return -1;
        }
    }

    /**
     * Removes the -1 group so unmatched files never reach sorting or copying. PrefixFilter below
     * applies the same test for the prefix transformers.
     */
    static class ContainFilter implements Predicate<GroupedObservable<Integer, File>>{
        @Override
        public boolean test(GroupedObservable<Integer, File> su) throws Exception {
            return su.getKey() != -1;
        }
    }

    static class PrefixFilter implements Predicate<GroupedObservable<Integer, File>>{
        @Override
        public boolean test(GroupedObservable<Integer, File> su) throws Exception {
            return su.getKey() != -1;
        }
    }
}
