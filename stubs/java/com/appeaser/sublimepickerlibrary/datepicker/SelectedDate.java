// Stand-in for the SublimePicker library's com.appeaser.sublimepickerlibrary.datepicker.SelectedDate,
// which is not served. The stand-in picks single days, so a start date is all it carries.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar startDate;

    public SelectedDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }
}
