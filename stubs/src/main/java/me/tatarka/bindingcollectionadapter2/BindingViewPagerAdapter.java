// Stand-in for bindingcollectionadapter2's BindingViewPagerAdapter (not served): only its
// PageTitles contract, which the callers implement and pass on.
package me.tatarka.bindingcollectionadapter2;

public class BindingViewPagerAdapter {
    public interface PageTitles<T> {
        CharSequence getPageTitle(int position, T item);
    }
}
