/*
 * Guide page showing only the fragment_red layout; initWidget binds nothing, so both TextView
 * fields stay null.
 */
package assistant.splash.fragment;

import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;

import cn.gd95009.tiyu.zhushou.R;

public class RedFragment extends WaterBaseFragment {
    private TextView tv_role;
    private TextView tv_title_one;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_red;
    }

    @Override
    protected void initWidget(View view) {
    }
}
