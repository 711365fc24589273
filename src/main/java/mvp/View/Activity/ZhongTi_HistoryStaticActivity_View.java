/*
 * Shows a full-screen statistics pager. init builds the pager adapter from the presenter's
 * fragment list and sets it on the view pager that the binding class fills in. initView attaches a
 * page listener that fades two arrow images as the user scrolls. The listener uses iv_left and
 * iv_right, so initView must have assigned them before any scrolling. onStart makes the status bar
 * transparent each time the screen starts, and init asks for dark status-bar text on API 23 and
 * up.
 */
package mvp.View.Activity;

import adapter.HistoryStatiscPagerAdapter;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import butterknife.BindView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_StatiscActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_StatiscActivity_Presenter;

/**
 * Registered under this path so ARouter can open the screen by path.
 */
@Route(path = "/ARouterHttp/zhongti/HistoryStaticActivity")
public class ZhongTi_HistoryStaticActivity_View extends BaseActivity<ZhongTi_StatiscActivity_Contract.View
        , ZhongTi_StatiscActivity_Presenter> implements ZhongTi_StatiscActivity_Contract.View {


    /**
     * Filled by the binding class from the layout returned by getLayoutId.
     */
    @BindView(R.id.statistics_viewPager)
    ViewPager statistics_viewPager;

    private HistoryStatiscPagerAdapter pagerAdapter;

    /**
     * Looked up by id in initView rather than bound, and changed only by the page listener.
     */
    private ImageView iv_left, iv_right;


    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_statisc;
    }

    @Override
    protected void initView() {

        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        statistics_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // pages is the scroll position in pages. The right arrow fades in over the first
                // page change (pages 0.5 gives alpha 0.5) and then stays full. The left arrow fades
                // out over the second page change (pages 1.25 gives 0.75, pages 2 or more gives 0).
                float pages = position + positionOffset;
                float rightAlpha = pages > 1 ? 1.0f : pages;
                iv_right.setAlpha(rightAlpha);

                // At exactly pages 1, neither condition is true, so the alpha is 1. At pages 1.6
                // the alpha is 1 - 0.6 = 0.4, and at pages 2 it is 0.
                float leftAlpha = pages > 1 && pages < 2 ? 1 - positionOffset : pages >= 2 ? 0 : 1f;
                iv_left.setAlpha(leftAlpha);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, not only on creation, so returning to the screen sets the
        // transparent status bar again.
        initImmersionBar(R.color.transparent, false);
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    public ZhongTi_StatiscActivity_Presenter initPresenter() {
        return new ZhongTi_StatiscActivity_Presenter();
    }

    @Override
    protected void init() {
        //修复6.0以上版本状态栏字体颜色
        try {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the check;
            // LAYOUT_FULLSCREEN lets the content draw under the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pages come from the presenter, so mPresenter must already be set when init runs; the
        // support fragment manager makes the fragments belong to this activity.
        pagerAdapter = new HistoryStatiscPagerAdapter(getSupportFragmentManager(), mPresenter.getNavigationFragments());
        statistics_viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onClickListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
