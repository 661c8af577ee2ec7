// Stand-in for androidx.appcompat.view.menu.SeslMenuItem (the maker's SESL fork of appcompat, not
// served): a menu item that can carry a badge text. The platform's menus here make plain items, so a
// cast to it finds none and no badge is drawn.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface SeslMenuItem extends MenuItem {
    String getBadgeText();

    void setBadgeText(String badgeText);
}
