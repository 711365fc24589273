/*
 * Guide page that shows only the fragment_green layout; initWidget binds nothing, so its declared
 * view fields are never assigned and stay null.
 */
package assistant.splash.fragment;

import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.splash.activity.GuideActivity;

import cn.gd95009.tiyu.zhushou.R;

public class GreenFragment extends WaterBaseFragment {
    private View view_head;
    private TextView tv_role;
    private TextView tv_title_one;
    private GuideActivity guideActivity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_green;
    }

    @Override
    protected void initWidget(View view) {
    }
}
