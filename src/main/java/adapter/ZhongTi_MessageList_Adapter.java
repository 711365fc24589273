/*
 * Binds one notification to each row: title, content and creation time, each copied straight from
 * the message bean into its text view.
 */
package adapter;

import android.content.Context;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 通知列表行：标题、内容与时间
 */
public class ZhongTi_MessageList_Adapter extends SuperAdapter<ZhongTi_Message_Bean> {

    public ZhongTi_MessageList_Adapter(Context context, List<ZhongTi_Message_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_Message_Bean item) {
        holder.setText(R.id.message_title, item.getTitle());
        holder.setText(R.id.message_content, item.getContent());
        // The time string is shown as received, with no parsing or formatting.
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
