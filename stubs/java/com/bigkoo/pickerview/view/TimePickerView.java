/*
 * Stand-in for Android-PickerView's time picker (not served): a dialog with Android's date picker
 * (and time picker when hours are picked); "确定" hands the chosen time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        root.addView(datePicker);
        timePicker = type.length > 3 && type[3] ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        }
        final Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (timePicker != null) {
                    picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                listener.onTimeSelect(picked.getTime(), confirm);
                dialog.dismiss();
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    /** Opens at this time; null keeps today. */
    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
