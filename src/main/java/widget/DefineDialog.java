/*
 * Builds a dialog from the dialog_define layout with a title, either a message or a custom view,
 * and up to two buttons. The Builder only stores settings, and create inflates the layout and
 * applies all of them in one pass. A setter called after create has no effect on the dialog that
 * create already returned.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.gd95009.tiyu.zhushou.R;

/**
 * 提示对话框：标题、内容（或自定义视图）与两个按钮
 */
public class DefineDialog extends Dialog {

    public DefineDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Opaque grey for the negative button's text until setCancelColor replaces it.
         */
        private int cancelColor = 0xFF999999;
        /**
         * When set, it takes the place of the message, which is then hidden.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Colour of the negative button's text.
         */
        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DefineDialog create() {
            final DefineDialog dialog = new DefineDialog(context);
            // The layout must be set before the lookups below, or findViewById finds nothing.
            dialog.setContentView(R.layout.dialog_define);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            TextView tvMessage = dialog.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            // The message text is still set above, but it is hidden whenever a custom view is
            // given.
            if (contentView != null) {
                tvMessage.setVisibility(View.GONE);
                ((FrameLayout) dialog.findViewById(R.id.fl_content)).addView(contentView);
            }
            button(dialog, dialog.findViewById(R.id.btn_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            TextView negative = dialog.findViewById(R.id.btn_negative);
            // The colour is applied even when button then hides this view.
            negative.setTextColor(cancelColor);
            button(dialog, negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * A null text hides the button, so the dialog can have one button or none. With text but
         * no listener, a click only dismisses the dialog. With a listener, the dialog stays open
         * unless the listener dismisses it.
         */
        private static void button(final DefineDialog dialog, TextView view, String text, final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setText(text);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can tell
                        // the two buttons apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
