package com.samsung.android.voc.report.util.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.report.R;

/**
 * Creates an appcompat List Item Preference(2 lines list item) to Dropdown menu with logic.
 * Whenever the dropdown value changes,
 * it will update DropdownDataProvider instance with new selected state value,
 * changes the displayed menu title,
 * and the content description will also be changed.
 */
public class DropdownListItem {
    /**
     * create dropdown list item.
     * @param v                     View to specify list item
     * @param title                 Dropdown title
     * @param sub                   Initially displayed value
     * @param menuRes               Menu for this dropdown
     * @param provider              A class that holds this dropdown value
     */
    public static void createDropdownListItem(final View v, int title, int sub,
                                              final int menuRes, final DropdownDataProvider provider) {
        final TextView titleText = v.findViewById(R.id.text1);
        final TextView subText = v.findViewById(R.id.text2);
        titleText.setText(title);
        subText.setText(sub);
        AccessibilityUtil.setAccessibilityElementTypeToDropdown(v);
        // Spoken as "title, value" so accessibility announces the current choice; it is rebuilt
        // after each selection.
        v.setContentDescription(titleText.getText() + ", " + subText.getText());
        v.setOnClickListener(x -> {
            // A fresh menu is built on every click, so its checked item comes from the provider
            // each time.
            PopupMenu m = new PopupMenu(v.getContext(), v);
            m.inflate(menuRes);
            // A negative selection means nothing is chosen yet, so no item is checked.
            if (provider.getSelected() >= 0) m.getMenu().getItem(provider.getSelected()).setChecked(true);
            m.setOnMenuItemClickListener(item -> {
                SCareLog.d("selected: " + item.getTitle());
                item.setChecked(true);
                subText.setText(item.getTitle());
                provider.setSelected(item.getItemId());
                // Must follow the subText update, because the description reads the new value from
                // it.
                v.setContentDescription(titleText.getText() + ", " + subText.getText());
                return true; // Event consumed.
            });
            m.show();
        });
    }

    /**
     * DropdownDataProvider is a class that holds dropdown value.
     */
    public interface DropdownDataProvider {
        void setSelected(int i);
        int getSelected();
    }
}
