/*
 * Supplies a ViewPager with three full-screen image pages for the onboarding guide. Each page is a
 * new ImageView built in instantiateItem, added to the container and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem removes it by casting the key back.
 */
package assistant.splash.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gd95009.tiyu.zhushou.R;

/** * Description: 新手引导页面Adapter */
public class GuideViewPagerAdapter extends PagerAdapter {
    private Context context;

    public GuideViewPagerAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at 3 to match the cases in instantiateItem; a higher count would add pages whose
        // ImageView gets no image, since the switch has no default.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    //设置一个组件填充指定的view容器
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        switch (position) {
            case 0:
                view.setImageResource(R.mipmap.guide_background_1);
                break;
            case 1:
                view.setImageResource(R.mipmap.guide_background_2);
                break;
            case 2:
                view.setImageResource(R.mipmap.guide_background_3);
                break;
        }
        // FIT_XY stretches each guide image to fill the page exactly, ignoring its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
