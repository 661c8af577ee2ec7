/*
 * Loads the holiday dates from the string-array resource holiday_dates into a list of Date objects
 * when an instance is created, parsing each entry with DateUtil in DATE format.
 */
package br.org.elmetec.butler.util.holiday;

import android.content.Context;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HolidayImpl implements Holiday{

    private List<Date> dates = convertToDate();

    private ArrayList<Date> convertToDate(){
        Context context = ContextController.getInstance().getContext();
        ArrayList<Date> list = new ArrayList<>();
        // Without a context from ContextController the list stays empty, and no resource is read.
        if(context != null ) {
            String[] dates = context.getResources().getStringArray(R.array.holiday_dates);
            for (String date : dates) {
                list.add(DateUtil.parse(date, DateUtil.TypeFormatDate.DATE));
            }
        }
        return list;
    }
}
