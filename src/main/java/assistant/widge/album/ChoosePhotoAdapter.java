/*
 * Binds each grid cell of ChoosePhotoActivity: position 0 shows the camera icon, and every other
 * position loads the image at its path. Each cell is sized to the activity's square cell width. A
 * cell whose path is in the activity's selection shows a badge with its 1-based place in that
 * list. MineHolder keeps the two child views found by initHolderWidge for reuse in initHolderData.
 */
package assistant.widge.album;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.utils.ImageLoader;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

public class ChoosePhotoAdapter extends WaterBaseAdapter<String>{

    private ChoosePhotoActivity choosePhotoActivity;

    public ChoosePhotoAdapter(Activity activity, List<String> list){
        super(activity,list);
        // The cast means this adapter can only be built with a ChoosePhotoActivity; any other
        // Activity throws ClassCastException here.
        this.choosePhotoActivity=(ChoosePhotoActivity)activity;
    }


    @Override
    protected void initHolderData(Object holder, final int position) {
        MineHolder mineHolder= (MineHolder) holder;
        if(position==0){
            mineHolder.iv_pic.setImageResource(R.mipmap.ic_camera_album);
        }else{
            ImageLoader.getInstance().loadImage(activity,list.get(position),R.mipmap.default_error,mineHolder.iv_pic);
        }
        // The cast requires iv_pic to sit directly inside a RelativeLayout in item_choose_photo.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)mineHolder.iv_pic.getLayoutParams();

        // 设置单个选择页面图片等宽正方形
        layoutParams.width=this.choosePhotoActivity.getPic_width();
        layoutParams.height=this.choosePhotoActivity.getPic_width();
        mineHolder.iv_pic.setLayoutParams(layoutParams);


        // 初始化选择标识
        mineHolder.tv_number.setVisibility(View.GONE);
        // With selection [a, b], the cell for b matches at i = 1 and shows 2, while a cell for a
        // path not in the list reaches the last index and stays hidden.
        for(int i=0;i<this.choosePhotoActivity.getChoosePathList().size();i++){
            if(this.choosePhotoActivity.getChoosePathList().get(i).equals(list.get(position))){
                mineHolder.tv_number.setText(""+(i+1));
                mineHolder.tv_number.setVisibility(View.VISIBLE);
                return;
            }else if(i==this.choosePhotoActivity.getChoosePathList().size()-1){
                mineHolder.tv_number.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_choose_photo;
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View view, Object holder) {
        MineHolder mineHolder= (MineHolder) holder;
        mineHolder.iv_pic=view.findViewById(R.id.iv_pic);
        mineHolder.tv_number=view.findViewById(R.id.tv_number);
    }

    private class MineHolder{
        public ImageView iv_pic;
        public TextView  tv_number;
    }

}
