/*
 * Binds each hazard record to a list row: the description with the current search text
 * highlighted, the register code, the unit name, the find time and a status label. The status
 * string is mapped to a number, and that number together with the role value given to the
 * constructor picks the label's text, colour and background. changeText sets the search text that
 * later binds use.
 */
package assistant.hazard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import assistant.hazard.bean.HazardNotificationListBean;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class HazardNotificationAdapter extends SuperAdapter<HazardNotificationListBean.RiskListBean> {

    /**
     * Search text to highlight; an empty string turns highlighting off. Only changeText sets it.
     */
    private String changeStr = "";
    /**
     * Role value from the constructor. Values 1 and 2 choose different wordings for statuses 1 and
     * 2, and for status 2 they also decide whether the label is drawn as a button.
     */
    private int mIsWorker=0;



    public HazardNotificationAdapter(Context context, List<HazardNotificationListBean.RiskListBean> items, int isWorker,int layoutResId) {
        super(context, items, layoutResId);
        this.mIsWorker = isWorker;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HazardNotificationListBean.RiskListBean item) {
        // highlight the search text inside the description
        if (!changeStr.isEmpty() && item.getRiskDescribe().contains(changeStr)) {
            // Only the first match is coloured. For example, with the description "door broken"
            // and the search "or", start is 1 and end is 3, so the result is "d<font…>or</font>
            // broken". The description's own text is escaped around the tag.
            int start = item.getRiskDescribe().indexOf(changeStr);
            int end = changeStr.length() + start;
            holder.setText(R.id.hn_tv_describe,
                    Html.fromHtml(TextUtils.htmlEncode(item.getRiskDescribe().substring(0, start))
                            + "<font color=#417ce2>" + TextUtils.htmlEncode(item.getRiskDescribe().substring(start, end)) + "</font>"
                            +TextUtils.htmlEncode(item.getRiskDescribe().substring(end, item.getRiskDescribe().length()))));
        }else {
            holder.setText(R.id.hn_tv_describe,item.getRiskDescribe());
        }

        holder.setText(R.id.hn_tv_code,item.getElevatorRegisterCode());
        holder.setText(R.id.hn_tv_user_name,item.getUserName());
        holder.setText(R.id.hn_tv_find_time,item.getFindTime());

        TextView tv_state = holder.findViewById(R.id.hn_tv_state);
        int riskStatus ;
        // Turns the status string into a number. Any value other than "0", "1" or "2" becomes -1,
        // which matches no case below, so the state view keeps whatever it showed last.
        switch (item.getRiskStatus()){
            case  "0":
                riskStatus=0;
                break;
            case  "1":
                riskStatus=1;
                break;
            case  "2":
                riskStatus=2;
                break;
                default:
                    riskStatus = -1;



        }
        switch (riskStatus){
            case  0:
                tv_state.setText("待确认");
                tv_state.setTextColor(getContext().getResources().getColor(R.color.orange));
                // Cases that draw plain text clear the background, because a row view bound
                // earlier as a role-2, status-2 button can be reused for this item.
                tv_state.setBackground(null);
                break;
            case  1:
                if (mIsWorker==1){
                    tv_state.setText("已整改");
                }else   if (mIsWorker==2) {
                    tv_state.setText("已确认");
                }
                tv_state.setTextColor(getContext().getResources().getColor(R.color.hege_text));
                tv_state.setBackground(null);
                break;
            case  2:
                if (mIsWorker==1){
                    tv_state.setText("待整改");
                    tv_state.setTextColor(getContext().getResources().getColor(R.color.blue5));
                    tv_state.setBackground(null);
                }else  if (mIsWorker==2) {
                    // Only the combination of role 2 and status 2 gets white text on the button
                    // drawable.
                    tv_state.setText("确认");
                    tv_state.setTextColor(Color.WHITE);
                    tv_state.setBackground(getContext().getResources().getDrawable(R.drawable.login_area_button));
                }
                break;


        }

    }


    /**
     * Only stores the text. Rows already bound keep their old highlighting until they are bound
     * again, so the caller has to trigger a rebind to see the change.
     */
    public void changeText(String str) {
        this.changeStr = str;
    }

}
