package assistant.complaint.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import assistant.complaint.bean.ComplaintHandingListBean;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * Binds complaint rows and highlights the first match of the current search keyword in the
 * description.
 */
public class ComplaintHandingAdapter extends SuperAdapter<ComplaintHandingListBean.ComplainListBean> {

    private String changeStr = "";

    public ComplaintHandingAdapter(Context context, List<ComplaintHandingListBean.ComplainListBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final ComplaintHandingListBean.ComplainListBean data) {
        // Matching is case-sensitive and only the first occurrence is wrapped. For example, "pump
        // leak" with keyword "leak" gives start 5 and end 9, producing "pump <font
        // color=#417ce2>leak</font>". The text around the tag is escaped, and without a keyword or
        // a description the text is set as it is.
        if (data.getComplainDescribe() != null && !changeStr.isEmpty() && data.getComplainDescribe().contains(changeStr)) {
            int startposition = data.getComplainDescribe().indexOf(changeStr);
            int endposition = (data.getComplainDescribe().indexOf(changeStr) + changeStr.length());
            StringBuilder buffer = new StringBuilder();
            buffer.append(TextUtils.htmlEncode(data.getComplainDescribe().substring(0, startposition)));
            buffer.append("<font color=#417ce2>");
            buffer.append(TextUtils.htmlEncode(data.getComplainDescribe().substring(startposition, endposition)));
            buffer.append("</font>");
            buffer.append(TextUtils.htmlEncode(data.getComplainDescribe().substring(endposition, data.getComplainDescribe().length())));
            holder.setText(R.id.ch_tv_describe, Html.fromHtml(buffer.toString()));
        } else {
            holder.setText(R.id.ch_tv_describe, data.getComplainDescribe());
        }
        holder.setText(R.id.ch_tv_find_time, data.getComplainTime());
        TextView textView = holder.findViewById(R.id.ch_tv_state);
        // Values other than "0" and "1", a missing status among them, keep whatever the recycled
        // view last showed.
        switch (String.valueOf(data.getComplainStatus())) {
            case "0":
                textView.setText("整改");
                textView.setTextColor(Color.WHITE);
                textView.setBackground(getContext().getResources().getDrawable(R.drawable.login_area_button));
                break;
            case "1":
                textView.setText("已整改");
                textView.setTextColor(getContext().getResources().getColor(R.color.hege_text));
                // Clears the background set for status "0", since row views are reused.
                textView.setBackground(null);
                break;
        }

    }

    /**
     * This only takes effect on the next bind, so callers refresh the list afterwards.
     */
    public void changeText(String changeText) {
        this.changeStr = changeText;
    }

}
