/*
 * Shows a screen with one button that opens a shop link through the main activity, and sets the
 * screen title and the action bar options. onCreateView inflates the layout, wires the button's
 * click listener and sets the title. updateActionBar shows the up arrow and the title only when an
 * action bar exists. Link strings are decoded lazily into static one-slot caches and then reused.
 */
package com.samsung.android.voc;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GalaxyShopFragment extends FragmentBase
{
    private static final String _TAG = GalaxyShopFragment.class.getSimpleName();

    private View _rootView;
    private View _openGalaxyShop;
    private GalaxyShopFragment _this = null;

    /**
     * Evaluated each time an instance is constructed; the first instance decodes and interns slot
     * 0 of galaxyShopStrings, and later instances reuse it.
     */
    private final String GALAXY_SHOP_URL = galaxyShopStrings[0]!=null?galaxyShopStrings[0]:(galaxyShopStrings[0]=new String(decodeXorGalaxyShop("".toCharArray(), "".toCharArray())).intern());
    // XORs the encoded characters with the repeating key
    static char[] decodeXorGalaxyShop(char[] encode, char[] key) {
        // Decodes in place with a repeating key: the input array is overwritten and returned, and
        // the key index wraps to 0 after its last char.
        char[] decode = encode;
        int mask = 0;
        for (int i=0; i<decode.length; i++) {
            decode[i] = (char)(decode[i] ^ key[mask++]);
            if (mask >= key.length)
                mask = 0;
        }
        return decode;
    }
    public static final String galaxyShopStrings[] = new String[1];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        _this = this;
        _rootView = inflater.inflate(R.layout.fragment_galaxy_shop, container, false);

        _openGalaxyShop = (View) _rootView.findViewById(R.id.openGalaxyShop);
        _openGalaxyShop.setOnClickListener(new View.OnClickListener()
            {
                static char[] decodeXorShopLink(char[] encode, char[] key) {
                    // Same in-place repeating-key decode as decodeXorGalaxyShop, but scoped to
                    // this listener.
                    char[] decode = encode;
                    int mask = 0;
                    for (int i=0; i<decode.length; i++) {
                        decode[i] = (char)(decode[i] ^ key[mask++]);
                        if (mask >= key.length)
                            mask = 0;
                    }
                    return decode;
                }

                // Single-slot lazy cache for the link opened on click.
                public static final String shopLinkStrings[] = new String[1];

                @Override
                public void onClick(View v)
                {
                    // The link is opened through the main activity rather than this fragment.
                    _mainActivity.performActionLink(shopLinkStrings[0]!=null?shopLinkStrings[0]:(shopLinkStrings[0]=new String(decodeXorShopLink("".toCharArray(), "".toCharArray())).intern()));
                }
            });

        // Title
        _title = _mainActivity.getResources().getString(R.string.after_sales_service);

        return _rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void updateActionBar()
    {
        // The superclass runs first; the display options are set only when getSupportActionBar
        // returns non-null, and getClass() serves as the null check that returns early.
        super.updateActionBar();
        final ActionBar actionBar = _mainActivity.getSupportActionBar();

        try
        {
            actionBar.getClass();
        }
        catch (NullPointerException e)
        {
            return;
        }

        // Replaces all display options with up-arrow plus title, clearing any other display flags.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

        // Runs the superclass again after the options change; with a null action bar this second
        // call is skipped.
        super.updateActionBar();
    }
}
