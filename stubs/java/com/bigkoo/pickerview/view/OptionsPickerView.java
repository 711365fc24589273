/*
 * Stand-in for Android-PickerView's options picker (not served): a dialog over the custom layout
 * whose wheel options1 (Android's NumberPicker) lists the items; returnData hands the shown row to
 * the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final View root;
    private final NumberPicker wheel;
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        dialog = new Dialog(context);
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        wheel = root.findViewById(R.id.options1);
        dialog.setContentView(root);
        if (customListener != null) {
            customListener.customLayout(root);
        }
    }

    /**
     * Only one level of items is taken, so options2 and options3 are always 0 here. The library
     * also offers linked second and third levels through its other setPicker forms.
     */
    public void setPicker(List<T> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    public void returnData() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
