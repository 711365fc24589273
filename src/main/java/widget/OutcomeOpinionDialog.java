/*
 * Takes a non-blank remark and hands it to the submit listener. The cancel view closes the dialog.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import cn.gd95009.tiyu.zhushou.R;

import utils.ToastUtils;

/**
 * 处理意见：填写备注后提交
 */
public class OutcomeOpinionDialog extends Dialog {
    private OnSubmitOnclickListener listener;

    public interface OnSubmitOnclickListener {
        void onSubmitclick(String remark);
    }

    public OutcomeOpinionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_outcome_opinion);
        final EditText et_remark = findViewById(R.id.et_remark);
        // cancel, unlike dismiss, also fires any OnCancelListener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String remark = et_remark.getText().toString().trim();
            // Blank input only shows a toast and keeps the dialog open.
            if (remark.isEmpty()) {
                ToastUtils.showToast(getContext(), "请输入处理意见");
            } else if (listener != null) {
                listener.onSubmitclick(remark);
            }
        });
    }

    public void setOnSubmitOnclickListener(OnSubmitOnclickListener listener) {
        this.listener = listener;
    }
}
