/*
 * Builds a screen that lists the subcategories and problem documents of one category taken from
 * the engine, along with a banner image, an empty-state text and a search entry. onCreateView
 * reads the category id from the fragment arguments into _id, and initializeList then rebuilds the
 * rows for that id through addCategory and addProblem. Each row carries its document id as a view
 * tag, and the shared click listeners build an action link by appending that id to a lazily
 * decoded prefix. Decoded strings are cached in static arrays shared by every instance, so they
 * are normally decoded once and then reused.
 */
package com.samsung.android.voc;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.DocumentBase;
import com.samsung.android.voc.engine.VocEngine;

public class ProblemFragment extends FragmentBase {

    private static final String _TAG = ProblemFragment.class.getSimpleName();
    protected View _rootView;
    protected TextView _emptyTextView;
    protected ViewGroup _problemsLayout;
    /**
     * Category id taken from the arguments in onCreateView; initializeList reads it, so it must be
     * set before the list is built.
     */
    protected int _id;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added earlier by others before inflating, so only this fragment's
        // step-by-step menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_step_by_step, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_problems, container, false);
        // Without this flag, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Slot 0 caches the argument key. On first use it is decoded, interned and stored, so
        // later instances skip the decoding.
        String idKey = decodedStrings[0];
        if (idKey == null) {
            char[] buffer = xorDecode("".toCharArray(), new char[]{});
            idKey = new String(buffer).intern();
            decodedStrings[0] = idKey;
        }
        // Bundle.getInt yields 0 when the key is absent, so a missing argument looks up category
        // 0.
        _id = args.getInt(idKey);

        // May be null for an unknown id. It is final so the search click listener below can
        // capture it.
        final CategoryDocument categoryDocument = _engine.getCategoryDocument(_id);
        _problemsLayout = (ViewGroup) _rootView.findViewById(R.id.problemsLayout);
        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        ImageView mainImageView = (ImageView) _rootView.findViewById(R.id.problemMainImageView);

        // The title and banner are set only when the category exists; otherwise _title keeps
        // whatever value it already had.
        if (categoryDocument != null) {
            _title = categoryDocument.getTitle();
            if (mainImageView != null && categoryDocument.getBannerUrl() != null) {
                requestImage(mainImageView, categoryDocument.getBannerUrl());
            }
        }

        // Must run after _problemsLayout and _emptyTextView are found, because it writes to both.
        initializeList();

        TextView searchTextView = (TextView) _rootView.findViewById(R.id.searchTextView);
        searchTextView.setFocusable(true);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Interaction code 2 marks search; the problem listener logs 1 and the category
                // listener logs 0.
                addLogForInteraction(2);
                // When there is a category, its id is appended to the link from slot 0. Without
                // one, the link from slot 1 is used on its own.
                if (categoryDocument != null) {
                    String link = searchLinkStrings[0];
                    if (link == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        link = new String(buffer).intern();
                        searchLinkStrings[0] = link;
                    }
                    performActionLink(link + categoryDocument.getId());
                } else {
                    String link = searchLinkStrings[1];
                    if (link == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        link = new String(buffer).intern();
                        searchLinkStrings[1] = link;
                    }
                    performActionLink(link);
                }
            }
        });
        return _rootView;
    }

    protected void initializeList() {
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        _problemsLayout.removeAllViews();
        CategoryDocument categoryDocument = _engine.getCategoryDocument(_id);

        if (categoryDocument != null) {
            // Subcategories are added before problems, so they appear above the problem rows.
            for (CategoryDocument d : categoryDocument.getSubCategoryDocumentList()) {
                addCategory(d);
            }

            for (int i : categoryDocument.getDocumentIdList()) {
                DocumentBase problemDocument = _engine.getDocument(i);
                if (problemDocument != null)
                {
                    // Only FAQ and STEP_BY_STEP documents become rows; other resolved types are
                    // skipped without logging.
                    if (problemDocument.getType() == VocEngine.DocumentType.FAQ
                            || problemDocument.getType() == VocEngine.DocumentType.STEP_BY_STEP )
                    {
                    addProblem(problemDocument);
                    }
                }
                else
                {
                    // Ids the engine cannot resolve are logged between a cached prefix and suffix
                    // instead of being shown.
                    String prefix = decodedStrings[2];
                    if (prefix == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        prefix = new String(buffer).intern();
                        decodedStrings[2] = prefix;
                    }
                    String suffix = decodedStrings[3];
                    if (suffix == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        suffix = new String(buffer).intern();
                        decodedStrings[3] = suffix;
                    }
                    Log.e(_TAG, prefix + i + suffix);
                }
            }

            // Shown only when no rows were added. This method never hides it again, and it is not
            // shown at all when the category is null.
            if (_problemsLayout.getChildCount() == 0)
            {
                _emptyTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void addCategory(final CategoryDocument categoryDocument) {
        if (categoryDocument == null) {
            return;
        }

        // Slot 1 is shared with addProblem, so whichever runs first decodes it and the other
        // reuses it.
        String serviceName = decodedStrings[1];
        if (serviceName == null) {
            char[] buffer = xorDecode(""
                    .toCharArray(),
                    new char[]{});
            serviceName = new String(buffer).intern();
            decodedStrings[1] = serviceName;
        }
        LayoutInflater inflater = (LayoutInflater) _mainActivity.getSystemService(
                serviceName);
        ViewGroup item = (ViewGroup) inflater.inflate(
                R.layout.listitem_category, _problemsLayout, false);

        // _onCategoryClickListener casts this tag to Integer, so the id must be stored boxed as an
        // Integer.
        item.setTag(categoryDocument.getId());

        ImageView iconBackgroundImageView = (ImageView) item.findViewById(R.id.iconBackgroundImageView);
        // Tints the icon background with a fixed resource colour, so every category icon sits on
        // the same background colour.
        iconBackgroundImageView.setColorFilter(_mainActivity.getResources().getColor(R.color.category_icon_bg));

        requestImage((ImageView) item.findViewById(R.id.iconImageView), categoryDocument.getImageUrl());
        ((TextView) item.findViewById(R.id.titleTextView)).setText(categoryDocument.getTitle());
        ((TextView) item.findViewById(R.id.subTitleTextView)).setText(categoryDocument.getDescription());

        item.setClickable(true);
        // One shared listener serves every category row and tells the rows apart by the tag set
        // above.
        item.setOnClickListener(_onCategoryClickListener);

        _problemsLayout.addView(item);
    }

    /**
     * Lazy cache slots used by this class: 0 the argument key, 1 the inflater service name, 2 and
     * 3 the log prefix and suffix.
     */
    public static final String[] decodedStrings = new String[4];
    private static final String[] categoryLinkStrings = new String[1];
    private static final String[] problemLinkStrings = new String[1];
    private static final String[] searchLinkStrings = new String[2];

    // XORs the buffer in place with the repeating key.
    static char[] xorDecode(char[] buffer, char[] key) {
        // j walks the key and wraps to 0 at its length, so the key repeats. With a buffer of 5 and
        // a key of 2, the key indices used are 0,1,0,1,0. The same array is changed in place and
        // returned.
        int j = 0;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (char) (key[j] ^ buffer[i]);
            j++;
            if (j >= key.length) {
                j = 0;
            }
        }
        return buffer;
    }

    /**
     * Shared by every problem row added in addProblem.
     */
    protected final View.OnClickListener _onProblemListItemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addLogForInteraction(1);
                    // Reads the id tag set in addProblem, and the appended link then names that
                    // document.
                    int id = (Integer) view.getTag();
                    String link = problemLinkStrings[0];
                    if (link == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        link = new String(buffer).intern();
                        problemLinkStrings[0] = link;
                    }
                    performActionLink(link + id);
                }
            };

    protected void addProblem(DocumentBase problemDocument)
    {
        if (problemDocument == null) {
            return;
        }

        String serviceName = decodedStrings[1];
        if (serviceName == null) {
            char[] buffer = xorDecode(""
                    .toCharArray(),
                    new char[]{});
            serviceName = new String(buffer).intern();
            decodedStrings[1] = serviceName;
        }
        LayoutInflater inflater = (LayoutInflater) _mainActivity.getSystemService(
                serviceName);
        ViewGroup item = (ViewGroup) inflater.inflate(
                R.layout.listitem_problem, _problemsLayout, false);

        ((TextView)item.findViewById(R.id.titleTextView)).setText(Html.fromHtml(problemDocument.getTitle()));

        // Focusable as well as clickable, so rows can be reached by focus navigation and not only
        // by touch.
        item.setClickable(true);
        item.setFocusable(true);

        // Read back as an Integer by _onProblemListItemClickListener.
        item.setTag(problemDocument.getId());

        item.setOnClickListener(_onProblemListItemClickListener);

        _problemsLayout.addView(item);
    }

    protected final View.OnClickListener _onCategoryClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Interaction code 0 marks a category tap.
                    addLogForInteraction(0);
                    // The tag was set in addCategory to the category's id.
                    int id = (Integer) v.getTag();
                    String link = categoryLinkStrings[0];
                    if (link == null) {
                        char[] buffer = xorDecode(""
                                .toCharArray(),
                                new char[]{});
                        link = new String(buffer).intern();
                        categoryLinkStrings[0] = link;
                    }
                    performActionLink(link + id);
                }
            };

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        // With no action bar, both this update and the base class update are skipped.
        if (actionBar == null) {
            return;
            }

        // setDisplayOptions replaces all flags, so only up navigation and the title stay enabled.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

        super.updateActionBar();
        }

}
