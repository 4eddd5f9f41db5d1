// Stand-in for the Android-PickerView library's TimePickerView (com.bigkoo.pickerview): the framework's
// TimePickerDialog (24 h); OK hands the picked hour and minute, on the date set by setTime, to the listener.
package com.bigkoo.pickerview;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private Context context;
    private Calendar calendar = Calendar.getInstance();
    private boolean cancelable;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored and hours and minutes are always shown, while the library's Type also
     * has date modes that choose which wheels it shows.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        calendar.setTime(date);
    }

    /** 时钟本身是循环的 */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                if (listener != null) {
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
