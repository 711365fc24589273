/*
 * Binds maintenance-record beans to rows of a list using the holder pattern of WaterBaseAdapter.
 * The object returned by getHolderChild is what both init methods cast to MineHolder.
 * initHolderWidge fills that holder with the row's views, and initHolderData writes the bean at
 * the given position into them. The type field, set through setType, decides which time is shown
 * and whether the stamp image appears.
 */
package assistant.saferconfirm.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public class SaferMaintainConfirmAdapter  extends WaterBaseAdapter<ZhongTi_MaintainList_Bean> {

    /**
     * Stays 0 until setType is called. 0 shows the maintenance time and hides the stamp; any other
     * value shows the safety officer's confirm time and shows the stamp.
     */
    private int type;

    public SaferMaintainConfirmAdapter(Activity activity, List<ZhongTi_MaintainList_Bean> list) {
        super(activity, list);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.item_safer_maintain_confirm;
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        ////初始化控件
        MineHolder viewHolder = (MineHolder) holder;
        // These lookups assume the layout item_safer_maintain_confirm holds every id. A missing id
        // leaves its holder field null, and initHolderData would then fail on it.
        viewHolder.use_company = convertView.findViewById(R.id.use_company);
        viewHolder.elevator_name = convertView.findViewById(R.id.elevator_name);
        viewHolder.elevator_address = convertView.findViewById(R.id.elevator_address);
        viewHolder.elevator_person = convertView.findViewById(R.id.elevator_person);
        viewHolder.maintain_type = convertView.findViewById(R.id.maintain_type);
        viewHolder.complete_time = convertView.findViewById(R.id.complete_time);
        viewHolder.iv_tuzhang=convertView.findViewById(R.id.iv_tuzhang);
        viewHolder.tv_help_time=convertView.findViewById(R.id.tv_help_time);
    }

    @Override
    protected void initHolderData(Object holder, int position) {
        /////数据填充
        MineHolder viewHolder = (MineHolder) holder;
        // use_company receives the register code, which matches the holder's field note, not a
        // company name.
        viewHolder.use_company.setText(list.get(position).getRegisterCode());
        viewHolder.elevator_name.setText(list.get(position).getElevatorName());
        viewHolder.elevator_address.setText(list.get(position).getAddress());
        viewHolder.elevator_person.setText(list.get(position).getUserName());

        // getMaintainType must be non-null because equals is called on it. Codes "1" to "4" pick
        // the half-month, quarter, half-year and one-year icons. Any other code sets no image.
        if (list.get(position).getMaintainType().equals("1")){
            viewHolder.maintain_type.setImageResource(R.mipmap.halfmonth);
        }else if (list.get(position).getMaintainType().equals("2")){
            viewHolder.maintain_type.setImageResource(R.mipmap.quarter);
        }else if(list.get(position).getMaintainType().equals("3")){
            viewHolder.maintain_type.setImageResource(R.mipmap.halfyear);
        }else if (list.get(position).getMaintainType().equals("4")){
            viewHolder.maintain_type.setImageResource(R.mipmap.oneyear);
        }



        // complete_time is hidden on every row, and the completion text goes into tv_help_time
        // instead.
        viewHolder.complete_time.setVisibility(View.GONE);

        // With type 0 the row shows getMaintainTime. Otherwise it shows
        // getSafetyOfficerConfirmTime under the same label and reveals iv_tuzhang.
        if (type == 0){
            viewHolder.tv_help_time.setText("保养完成："+list.get(position).getMaintainTime());
            viewHolder.iv_tuzhang.setVisibility(View.GONE);
        }else {
            viewHolder.tv_help_time.setText("保养完成："+list.get(position).getSafetyOfficerConfirmTime());
            viewHolder.iv_tuzhang.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Call this before the list is drawn; rows already bound keep the old mode until they are
     * bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Holds one row's view references after initHolderWidge has looked them up.
     */
    private class MineHolder {
        public TextView use_company;// 注册代码
        public TextView elevator_name;// 电梯名称
        public TextView elevator_address;// 地址
        public TextView elevator_person;// 负责人
        public TextView complete_time;
        public ImageView maintain_type;
        public ImageView iv_tuzhang;
        public TextView tv_help_time;
    }
}
