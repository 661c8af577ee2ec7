package com.samsung.android.voc.common.util.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;

/**
 * Binds a two-line list item to a popup menu. The second line shows the current choice and is
 * replaced by the title of whatever menu item the user picks.
 */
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


    public static void createDropdownListItem(View TwoLineListItem, int Text1, int Text2, int dropdownmenu, DropdownDataProvider dropdownDataProvider) {
        TextView Text1View = TwoLineListItem.findViewById(R.id.text1);
        final TextView Text2View = TwoLineListItem.findViewById(com.samsung.android.voc.common.R.id.text2);
        Text1View.setText(Text1);
        Text2View.setText(Text2);
        AccessibilityUtil.setAccessibilityElementTypeToDropdown(TwoLineListItem);
        // The accessibility description combines the label and the current value, so both are read
        // as one dropdown element.
        TwoLineListItem.setContentDescription(Text1View.getText() + ", " + Text2View.getText());
        TwoLineListItem.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(TwoLineListItem.getContext(), TwoLineListItem);
            popupMenu.inflate(dropdownmenu);
            // A negative selection means nothing is checked yet, so no menu item is pre-checked.
            if (dropdownDataProvider.getSelected() >= 0) {
                popupMenu.getMenu().getItem(dropdownDataProvider.getSelected()).setChecked(true);
            }
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                MLog.debug("selected: " + item.getTitle());
                item.setChecked(true);
                Text2View.setText(item.getTitle());
                dropdownDataProvider.setSelected(item.getItemId());
                // The description is refreshed so it reflects the new value, not the one set at
                // bind time.
                TwoLineListItem.setContentDescription(Text1View.getText() + ", " + Text2View.getText());
                return true;
            });
            popupMenu.show();
        });
    }
}
