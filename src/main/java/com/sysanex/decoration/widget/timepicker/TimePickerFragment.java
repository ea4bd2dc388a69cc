/*
 * Shows a SublimePicker inside a DialogFragment, configured from the Parcelable stored under the
 * SUBLIME_OPTIONS argument. The picker reports through mListener, which passes cancel and set
 * events on to the Callback registered by setCallback. isCreated tracks the fragment between
 * onCreate and onDestroy.
 */
package com.sysanex.decoration.widget.timepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * Dialog holding a SublimePicker built from the "SUBLIME_OPTIONS" argument; the picker's result
 * goes to the Callback.
 */
public class TimePickerFragment extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }

    private Callback mCallback;

    private boolean isCreated;

    /**
     * Without a Callback the picker's events are dropped, though a cancel still dismisses the
     * dialog.
     */
    private SublimeListener mListener = new SublimeListener() {
        @Override
        public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled();
            }
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            // Unlike a cancel, a chosen date and time does not dismiss the dialog here; that is
            // left to the callback.
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule);
            }
        }
    };

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * True from the moment the dialog is created until it is dismissed.
     */
    public boolean getIsCreated() {
        return isCreated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on creation, before onCreateView builds the picker.
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SublimePicker sublimePicker = new SublimePicker(getActivity());
        // Options stay null when the fragment has no arguments or the key is absent;
        // initializePicker receives them as they are.
        SublimeOptions options = null;
        if (getArguments() != null) {
            options = getArguments().getParcelable("SUBLIME_OPTIONS");
        }
        sublimePicker.initializePicker(options, mListener);
        return sublimePicker;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only here, when the fragment is destroyed, so the flag follows the fragment's
        // lifetime.
        isCreated = false;
    }
}
