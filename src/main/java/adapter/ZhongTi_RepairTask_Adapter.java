/*
 * Binds one emergency-repair record to each row: register code, address, and a line joining the
 * time and the description.
 */
package adapter;

import android.content.Context;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 急修统计行
 */
public class ZhongTi_RepairTask_Adapter extends SuperAdapter<ZhongTi_RepairDetail_Bean> {

    public ZhongTi_RepairTask_Adapter(Context context, List<ZhongTi_RepairDetail_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_RepairDetail_Bean item) {
        holder.setText(R.id.tv_code, item.getRegisterCode());
        holder.setText(R.id.tv_address, item.getAddress());
        // Time and description share one view, separated by two spaces.
        holder.setText(R.id.tv_time, item.getTime() + "  " + item.getDescribe());
    }
}
