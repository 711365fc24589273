/*
 * List adapter that shows one thumbnail per address string, using WaterBaseAdapter's holder flow
 * with a single image view per row.
 */
package assistant.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import assistant.base.WaterBaseAdapter;
import assistant.utils.ImageLoader;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

/**
 * 图片网格：按地址显示缩略图
 */
public class HelpPicAdapter extends WaterBaseAdapter<String> {

    public HelpPicAdapter(Context context, List<String> urls) {
        // The context has to be an Activity; anything else fails this cast at construction.
        super((Activity) context, urls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_help_pic;
    }

    @Override
    protected Object getHolderChild() {
        return new PicHolder();
    }

    @Override
    protected void initHolderWidge(View view, Object holder) {
        ((PicHolder) holder).iv_pic = view.findViewById(R.id.iv_pic);
    }

    @Override
    protected void initHolderData(Object holder, int position) {
        // Runs on every bind, recycled rows included, so each row loads its own address.
        ImageLoader.getInstance().loadImage(activity, list.get(position), R.mipmap.default_error, ((PicHolder) holder).iv_pic);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class PicHolder {
        ImageView iv_pic;
    }
}
