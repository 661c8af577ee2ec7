/*
 * Builds a list of category rows from the engine's category list and opens a link when a row or
 * the search action is tapped. onCreateView inflates the layout, keeps the list container and the
 * empty-text view, then calls updateCategoryList. That method clears the container and calls
 * addCategory once per category. addCategory adds a row only for a non-empty category, stores the
 * category id as the row's tag and attaches the shared click listener, which reads that tag back
 * to build the link.
 */
package com.samsung.android.voc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.engine.CategoryDocument;

import java.util.List;

public class CategoryFragment extends FragmentBase
{
    private static final String _TAG = CategoryFragment.class.getSimpleName();

    /**
     * Set in onCreateView; updateCategoryList and addCategory dereference these views, so neither
     * may run before the view is created.
     */
    protected View _rootView;
    protected ViewGroup _categoryListLayout;
    protected TextView _emptyTextView;

    // XORs the encoded characters with the repeating key
    static char[] decodeXorCategory(char[] encode, char[] key) {
        // Works in place: decode aliases encode, so the caller's array is overwritten and the same
        // array is returned. The key index wraps to 0 after the key's last char, so a 5-char input
        // with a 2-char key uses key positions 0, 1, 0, 1, 0; the key must be non-empty whenever
        // the input is.
        char[] decode = encode;
        int mask = 0;
        for (int i=0; i<decode.length; i++) {
            decode[i] = (char)(decode[i] ^ key[mask++]);
            if (mask >= key.length)
                mask = 0;
        }
        return decode;
    }
    /**
     * Lazy cache, one slot per use site: slot 0 is the empty-list log message, slot 1 the name
     * passed to getSystemService for the layout inflater, and slot 2 the search link. Each slot is
     * decoded and interned on first use, then reused.
     */
    public static final String categoryStrings[] = new String[3];

    /**
     * One listener shared by every row; the clicked view must carry the Integer tag set in
     * addCategory, or the cast or unboxing fails.
     */
    protected final View.OnClickListener _onCategoryClickListener = new View.OnClickListener()
    {
        static char[] decodeXorClick(char[] encode, char[] key) {
            char[] decode = encode;
            int mask = 0;
            for (int i=0; i<decode.length; i++) {
                decode[i] = (char)(decode[i] ^ key[mask++]);
                if (mask >= key.length)
                    mask = 0;
            }
            return decode;
        }
        // Same lazy cache as categoryStrings; its single slot holds the link prefix to which the
        // category id is appended.
        public static final String clickStrings[] = new String[1];

        @Override
        public void onClick(View v)
        {
            addLogForInteraction(0);
            // the category id is kept XOR-masked and unmasked again when the link is built
            long encodedId=1;long tagValue=(long)((long)(int)((Integer)v.getTag()).intValue() << 32 >>> 32);
            // Tracing a tag of 7 with K as the 64-bit constant: tagValue is 7, the low 32 bits
            // zero-extended. encodedId becomes 1^K, then 7^K, because (1^K)^K is 1 and 1 shifted
            // right and then left by 32 is 0. The second toggle restores 7, and <<32>>32
            // sign-extends the low 32 bits back to the int 7, so the link is the prefix followed
            // by 7. A tag of -1 likewise comes back as -1.
            encodedId = (encodedId != 0 )?(encodedId^0x2646dd09f98922d6l):encodedId;encodedId=(long)(tagValue^(encodedId^0x2646dd09f98922d6l)>>>32<<32^0x2646dd09f98922d6l);performActionLink((clickStrings[0]!=null?clickStrings[0]:(clickStrings[0]=new String(decodeXorClick("".toCharArray(), "".toCharArray())).intern())) + (int)((int)((encodedId = (encodedId != 0 )?(encodedId^0x2646dd09f98922d6l):encodedId) << 32 >> 32)));
        }
    };

    protected void addCategory(CategoryDocument category)
    {
        // Calling getClass() on a null reference throws NullPointerException, so this block is a
        // null check, and a null category adds no row.
        try
        {
            category.getClass();
        }
        catch (NullPointerException e)
        {
            return;
        }

        // A category with neither subcategories nor documents gets no row: sizes 0 + 0 return
        // early, while 2 + 0 adds a row.
        if (category.getSubCategoryDocumentList().size() + category.getDocumentIdList().size() == 0)
            return;

        // Inflated with attachToRoot false so the container's layout params apply, while the row
        // joins the container only through the addView call at the end.
        ViewGroup categoryView = (ViewGroup) ((LayoutInflater) _mainActivity.getSystemService(categoryStrings[1]!=null?categoryStrings[1]:(categoryStrings[1]=new String(decodeXorCategory("".toCharArray(), "".toCharArray())).intern()))).inflate(R.layout.listitem_category, _categoryListLayout, false);
        categoryView.setTag(Integer.valueOf(category.getId()));

        ((ImageView) categoryView.findViewById(R.id.iconBackgroundImageView)).setColorFilter(
                _mainActivity.getResources().getColor(R.color.category_icon_bg));

        requestImage(((ImageView) categoryView.findViewById(R.id.iconImageView)),
                category.getImageUrl());

        ((TextView) categoryView.findViewById(R.id.titleTextView)).setText(category.getTitle());
        ((TextView) categoryView.findViewById(R.id.subTitleTextView)).setText(
                category.getDescription());

        // Clickable and focusable so the row reacts to touch and to key navigation.
        categoryView.setClickable(true);
        categoryView.setFocusable(true);
        categoryView.setOnClickListener(_onCategoryClickListener);

        _categoryListLayout.addView(categoryView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        _rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Enables the options menu so that onOptionsItemSelected receives the search action.
        setHasOptionsMenu(true);

        _title = _mainActivity.getString(R.string.faqs);

        _categoryListLayout = (ViewGroup) _rootView.findViewById(R.id.categoryListLayout);
        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);

        // Runs only after both views are looked up, because updateCategoryList uses them.
        updateCategoryList();

        return _rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_search:
                // Opens the cached search link from slot 2 and consumes the event; every other
                // item goes to the superclass.
                performActionLink(categoryStrings[2]!=null?categoryStrings[2]:(categoryStrings[2]=new String(decodeXorCategory("".toCharArray(), "".toCharArray())).intern()));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void updateCategoryList()
    {
        // Clearing first stops repeated calls from stacking duplicate rows.
        _categoryListLayout.removeAllViews();

        List<CategoryDocument> categoryList = _engine.getCategoryList();
        // Same getClass() null check: a null list from the engine is handled like an empty one.
        boolean hasCategoryList = true;
        try
        {
            categoryList.getClass();
        }
        catch (NullPointerException e)
        {
            hasCategoryList = false;
        }

        if (hasCategoryList && categoryList.size() > 0)
        {
            for (CategoryDocument category : categoryList)
                addCategory(category);
        }
        else
        {
            Log.e(_TAG, categoryStrings[0]!=null?categoryStrings[0]:(categoryStrings[0]=new String(decodeXorCategory("".toCharArray(), "".toCharArray())).intern()));
        }

        // Counts the rows actually added rather than the list size, so a list whose categories are
        // all null or empty also shows the empty text.
        if (_categoryListLayout.getChildCount() == 0)
            _emptyTextView.setVisibility(View.VISIBLE);
    }
}
