// Stand-in for the SublimePicker library's
// com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker, which is not served.
// Only its RecurrenceOption enum is used; the stand-in offers no recurrence picker.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM}
}
