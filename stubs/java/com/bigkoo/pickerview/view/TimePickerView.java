/*
 * Stand-in for Android-PickerView's time picker (not served): a dialog with Android's date picker
 * (and time picker when hours are picked), scrolling so that "确定" can be reached on a small
 * screen; "确定", or returnData from a custom layout, hands the chosen time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private View root;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        dialog = new Dialog(context);
        if (layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(layoutRes, null);
            datePicker = root.findViewById(R.id.timepicker);
            dialog.setContentView(root);
            if (customListener != null) {
                customListener.customLayout(root);
            }
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        root = layout;
        datePicker = new DatePicker(context);
        layout.addView(datePicker);
        // Only type[3] (hours) counts in this stub: year, month and day always show, minutes come
        // with hours, and seconds never show, unlike the library, which shows each of its six
        // fields as its flag says.
        if (type.length > 3 && type[3]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            layout.addView(timePicker);
        }
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
        layout.addView(confirm);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        dialog.setContentView(scroll);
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

    /** Hands the shown time to the listener. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        // Passes the layout root as the view, whereas the library passes the view whose click
        // confirmed the choice.
        listener.onTimeSelect(picked.getTime(), root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
