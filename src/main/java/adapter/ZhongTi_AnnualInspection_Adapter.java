/*
 * Binds one annual-inspection record to each list row through SuperAdapter: register code,
 * elevator name, next inspection date after a fixed label, and a state text.
 */
package adapter;

import android.content.Context;

import bean.UpdateDateBean;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 年检行：注册代码、电梯名称、下次检验日期与状态（"2" 已完成，其余待更新日期）
 */
public class ZhongTi_AnnualInspection_Adapter extends SuperAdapter<UpdateDateBean> {

    public ZhongTi_AnnualInspection_Adapter(Context context, List<UpdateDateBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, UpdateDateBean item) {
        holder.setText(R.id.tv_code, item.getElevatorRegisterCode());
        holder.setText(R.id.tv_name, item.getElevatorName());
        holder.setText(R.id.tv_date, "下次检验日期：" + item.getNextDate());
        // Only the exact string "2" reads as done; any other value, including null, shows the
        // pending text, and calling equals on the literal keeps a null state from throwing.
        holder.setText(R.id.tv_state, "2".equals(item.getInspectionState()) ? "已完成" : "待更新日期");
    }
}
