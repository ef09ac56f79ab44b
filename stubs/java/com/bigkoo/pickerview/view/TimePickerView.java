/*
 * Unlike the library's wheel picker, this shows the framework date dialog, then a 24-hour time
 * dialog. Only type[3] is read, seconds become zero, and start and end bound dates but not times
 * of day.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's time picker: the framework's date dialog, then its time dialog
 * when hours are shown; the chosen time goes to the listener.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            c.set(year, month, day);
            if (type.length > 3 && type[3]) {
                new TimePickerDialog(context, (v, hour, minute) -> {
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    listener.onTimeSelect(c.getTime(), null);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            } else {
                listener.onTimeSelect(c.getTime(), null);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
