// Stand-in for android.databinding.DynamicUtil (the older data binding runtime, not served): the
// unboxing helper its generated bindings call (a null reads as false or 0).
package android.databinding;

public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
