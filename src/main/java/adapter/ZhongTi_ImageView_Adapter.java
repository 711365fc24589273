/*
 * Fills each grid cell with one image, loading the cell's address string through the shared
 * ImageLoader.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import assistant.utils.ImageLoader;

import cn.gd95009.tiyu.zhushou.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 图片网格：按地址显示图片
 */
public class ZhongTi_ImageView_Adapter extends SuperAdapter<String> {

    public ZhongTi_ImageView_Adapter(Context context, List<String> urls, int layoutResId) {
        super(context, urls, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String url) {
        ImageView imageView = holder.findViewById(R.id.iv_img);
        // Runs on every bind, so a recycled cell is reloaded for its new address instead of
        // keeping the image it showed before.
        ImageLoader.getInstance().loadImage(getContext(), url, R.mipmap.default_error, imageView);
    }
}
