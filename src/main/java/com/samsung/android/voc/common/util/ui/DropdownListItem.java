/*
 * Turns a list row into a dropdown. It fills the row's title and value text and marks the row as a
 * dropdown for accessibility. On each tap it builds a popup menu, and the item the user picks
 * updates the value text, the provider and the row's spoken description.
 */
package com.samsung.android.voc.common.util.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;

public class DropdownListItem {

    public interface DropdownDataProvider {
        /**
         * @return dropdown selected data's menu item view id
         * */
        int getSelected();

        /**
         * @param selected: dropdown selected data's menu item view id
         * */
        void setSelected(int selected);
    }


    /**
     * The row must contain views with the ids text1 and text2. The provider is read each time the
     * menu opens and written on each pick, so it carries the selection from one tap to the next.
     */
    public static void createDropdownListItem(View listItem, int titleResId, int valueResId, int menuResId, DropdownDataProvider dropdownDataProvider) {
        TextView titleView = listItem.findViewById(R.id.text1);
        final TextView valueView = listItem.findViewById(com.samsung.android.voc.common.R.id.text2);
        titleView.setText(titleResId);
        valueView.setText(valueResId);
        AccessibilityUtil.setAccessibilityElementTypeToDropdown(listItem);
        // The description joins title and value with a comma, e.g. "Font size, Large". It is
        // rebuilt after each pick so it matches the value text.
        listItem.setContentDescription(titleView.getText() + ", " + valueView.getText());
        listItem.setOnClickListener(v -> {
            // A fresh popup is inflated on every tap, so which item is checked comes only from the
            // provider, never from an earlier menu.
            PopupMenu popupMenu = new PopupMenu(listItem.getContext(), listItem);
            popupMenu.inflate(menuResId);
            // A negative value leaves every item unchecked.
            if (dropdownDataProvider.getSelected() >= 0) {
                popupMenu.getMenu().getItem(dropdownDataProvider.getSelected()).setChecked(true);
            }
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                MLog.debug("selected: " + item.getTitle());
                item.setChecked(true);
                valueView.setText(item.getTitle());
                dropdownDataProvider.setSelected(item.getItemId());
                listItem.setContentDescription(titleView.getText() + ", " + valueView.getText());
                // Returning true marks the click as handled.
                return true;
            });
            popupMenu.show();
        });
    }
}
