/*
 * Enables the button only while every observed EditText holds non-blank text. observer puts one
 * shared watcher on each field, and each text change runs check again. observer also checks once
 * straight away, so the state is right before any typing.
 */
package widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 观察输入框的按钮：所有被观察的输入框都有内容时才可点击
 */
public class ObserverButton extends AppCompatButton {
    /**
     * Empty until observer runs, and with no fields check enables the button.
     */
    private EditText[] fields = new EditText[0];

    public ObserverButton(Context context) {
        super(context);
    }

    public ObserverButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void observer(EditText... editTexts) {
        // Calling observer again replaces the set that is checked, but the watchers added earlier
        // stay on the old fields and still call check.
        fields = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
        check();
    }

    private void check() {
        boolean filled = true;
        for (EditText field : fields) {
            // trim makes input of spaces count as empty, so "  " keeps the button disabled.
            filled &= field.getText().toString().trim().length() > 0;
        }
        setEnabled(filled);
    }
}
