/*
 * Hosts two HelpConfirmListFragment pages in a ViewPager: the first is built with type 0
 * (unconfirmed) and the second with type 1 (confirmed), under two tab labels and a sliding
 * indicator line. Tab taps and cutTwo move the pager, page selection recolours the tabs, and
 * scrolling slides the indicator. When a page started with JUMP_TO_DETAIL returns RESULT_OK, every
 * list fragment is refreshed, and this activity in turn returns RESULT_OK when closed. The "flag"
 * extra is exposed through getFlag, and setTabNum updates the tab counts.
 */
package assistant.help.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.help.fragment.HelpConfirmListFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 确认与未确认
*
* */
public class HelpConfirmListActivity extends WaterBaseActivity implements View.OnClickListener {

    private ViewPager viewpager;
    private TextView tv_title;
    private TextView tv_no;
    private TextView tv_yes;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> list_fragment;
    private View view_bottom_line;
    private RelativeLayout rl_back;

    private HelpConfirmListFragment helpConfirmListFragment1;
    private HelpConfirmListFragment helpConfirmListFragment2;
    /**
     * Value of the "flag" Intent extra, or 0 when the extra is absent.
     */
    private int flag;
    /**
     * Becomes true after a detail page reports RESULT_OK. Both exit paths then pass RESULT_OK back
     * to whoever started this activity.
     */
    private boolean homeNeedRefresh;
    /**
     * Request code that onActivityResult checks; a detail page must be started with it for its
     * result to trigger a refresh.
     */
    public static final int JUMP_TO_DETAIL = 1001;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_confirm;
    }

    @Override
    protected void initWidget() {
        flag = getIntent().getIntExtra("flag", 0);
        view_bottom_line = findViewById(R.id.view_bottom_line);
        viewpager = findViewById(R.id.viewpager);
        tv_title = findViewById(R.id.tv_title);
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        rl_back = findViewById(R.id.rl_back);

        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(HelpConfirmListActivity.this);
        // The line's width is known only after layout, so its starting margin is computed in a
        // global layout listener. The margin (half screen width minus line width) / 2 centres the
        // line under the first tab: with a 1080 px screen and a 100 px line it is (540 − 100) / 2
        // = 220.
        view_bottom_line.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_bottom_line
                                .getLayoutParams();
                        lp.leftMargin = (ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2
                                - view_bottom_line.getMeasuredWidth()) / 2;
                        view_bottom_line.setLayoutParams(lp);
                        // removeOnGlobalLayoutListener exists only from API 16. On older versions
                        // the listener stays attached and recomputes the same margin on each
                        // layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view_bottom_line.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        list_fragment = new ArrayList<>();
        // Each fragment learns which list to show from its "type" argument, which is set before
        // the fragment is attached.
        helpConfirmListFragment1 = new HelpConfirmListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);  //0->未确认
        helpConfirmListFragment1.setArguments(bundle);
        helpConfirmListFragment2 = new HelpConfirmListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);   //1->已确认
        helpConfirmListFragment2.setArguments(bundle2);
        list_fragment.add(helpConfirmListFragment1);
        list_fragment.add(helpConfirmListFragment2);

        // The pager calls getItem only when it has no fragment of its own for a position, so after
        // a recreation the restored fragments may be used instead of the two created above.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return list_fragment.size();
            }

            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }
        };

        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_bottom_line
                        .getLayoutParams();
                // Adds the scroll progress to the centred start: half a screen for each whole
                // page, plus half a screen times the offset. With the 1080/100 example, halfway
                // out of page 0 gives 220 + 540 × 0.5 = 490, and resting on page 1 gives 220 + 540
                // = 760.
                lp.leftMargin = (int) ((ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2
                        - view_bottom_line.getMeasuredWidth()) / 2
                        + ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 * positionOffset)
                        + ScreenUtil.getScreenWidth(HelpConfirmListActivity.this) / 2 * position;
                view_bottom_line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab turns white and the other tab takes the second colour; the
                // pager only has positions 0 and 1.
                switch (position) {
                    case 0:
                        tv_no.setTextColor(Color.WHITE);
                        tv_yes.setTextColor(0xFFA5D9FA);
                        break;
                    case 1:
                        tv_no.setTextColor(0xFFA5D9FA);
                        tv_yes.setTextColor(Color.WHITE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_yes:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_back:
                // Both branches finish, but the first also reports RESULT_OK to the caller.
                if (homeNeedRefresh) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with the same rule as the toolbar back button.
        if (homeNeedRefresh) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The labels show the counts in parentheses; for noNum 3 and yesNum 5 they read 待确认(3) and
     * 已确认(5). The yes count comes first in the argument list.
     */
    public void setTabNum(int yesNum, int noNum) {
        tv_no.setText("待确认(" + noNum + ")");
        tv_yes.setText("已确认(" + yesNum + ")");
    }

    /**
     * Switches the pager to the confirmed page, position 1.
     */
    public void cutTwo() {
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes both lists, because a change made on the detail page can move a record between
        // tabs. They are the pager's fragments, which after a recreation are the restored ones.
        if (resultCode == RESULT_OK && requestCode == JUMP_TO_DETAIL) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HelpConfirmListFragment) {
                    ((HelpConfirmListFragment) fragment).refresh();
                }
            }
            // Set only here and never cleared, so once any detail page succeeds, this instance
            // returns RESULT_OK whenever it closes.
            homeNeedRefresh = true;
        }
    }
}
