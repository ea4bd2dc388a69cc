// Stand-in for the SublimePicker library's com.appeaser.sublimepickerlibrary.SublimePicker, which
// is not served: Android's DatePicker with Cancel and OK buttons. OK reports the picked day (time
// 00:00, no recurrence) to the listener; Cancel reports onCancelled.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final Button cancelButton;
    private final Button okButton;
    private SublimeListener listener;

    public SublimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        addView(datePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        addView(buttons);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Calendar date = Calendar.getInstance();
                    date.clear();
                    date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    listener.onDateTimeRecurrenceSet(SublimePicker.this, new SelectedDate(date), 0, 0,
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
            }
        });
    }

    /** Starts at the options' date when they carry one, else today. */
    public void initializePicker(SublimeOptions options, SublimeListener listener) {
        this.listener = listener;
        // Only the date is read from the options; the picker to show, the display options and the
        // date-range setting are ignored, unlike SublimePicker, which lays out its pickers
        // according to them.
        int[] date = options == null ? null : options.getDateParams();
        if (date != null) {
            datePicker.updateDate(date[0], date[1], date[2]);
        }
    }
}
