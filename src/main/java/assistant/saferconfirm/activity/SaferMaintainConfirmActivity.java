/*
 * Hosts two SaferMaintainConfirmFragment pages in a ViewPager, type 0 under the to-confirm tab and
 * type 1 under the confirmed tab. Two header tabs switch the pages. It exposes getFlag, setTabNum
 * and cutTwo. When a screen opened with JUMP_TO_DETAIL returns RESULT_OK, both pages reload, and
 * leaving this screen later reports RESULT_OK.
 */
package assistant.saferconfirm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.saferconfirm.fragment.SaferMaintainConfirmFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

/**
 * 维保确认：待确认与已确认两页保养记录（"flag" 为 0 时只看今天的）
 */
public class SaferMaintainConfirmActivity extends WaterBaseActivity implements View.OnClickListener {
    public static final int JUMP_TO_DETAIL = 1001;
    private ViewPager viewpager;
    private TextView tv_no, tv_yes;
    /**
     * Created once in initWidget and indexed by type: fragments[0] is the to-confirm page and
     * fragments[1] the confirmed page.
     */
    private final SaferMaintainConfirmFragment[] fragments = new SaferMaintainConfirmFragment[2];
    private int flag;
    /**
     * Set once a detail screen reports a confirmation; read only when leaving.
     */
    private boolean homeNeedRefresh;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_confirm;
    }

    @Override
    protected void initWidget() {
        // Defaults to 0 when the opener passes no flag; TaskFragment passes 1.
        flag = getIntent().getIntExtra("flag", 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue1), 0);
        StatusBarUtil.setDarkMode(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("维保确认");
        tv_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/type1.TTF"));
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        viewpager = findViewById(R.id.viewpager);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Each page gets its type from the arguments bundle, which is set before the adapter
        // attaches it.
        for (int type = 0; type < 2; type++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragments[type] = new SaferMaintainConfirmFragment();
            fragments[type].setArguments(bundle);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances rather than creating new ones.
                return fragments[position];
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the text color marks the selected tab. On page 1, for example, tv_yes is
                // white and tv_no gets 0xFFA5D9FA. This runs only on a page change, so the first
                // page's colors come from the layout.
                tv_no.setTextColor(position == 0 ? Color.WHITE : 0xFFA5D9FA);
                tv_yes.setTextColor(position == 1 ? Color.WHITE : 0xFFA5D9FA);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            viewpager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_yes) {
            viewpager.setCurrentItem(1);
        } else if (v.getId() == R.id.rl_back) {
            // Routed through onBackPressed, so the back arrow and the back key report the same
            // result.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a confirmation the default RESULT_CANCELED stays.
        if (homeNeedRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public int getFlag() {
        return flag;
    }

    /**
     * The arguments come confirmed first and to-confirm second, the reverse of the tab order. For
     * example, setTabNum(3, 5) shows 5 on the to-confirm tab and 3 on the confirmed tab.
     */
    public void setTabNum(int yesNum, int noNum) {
        tv_no.setText("待确认(" + noNum + ")");
        tv_yes.setText("已确认(" + yesNum + ")");
    }

    public void cutTwo() {
        // Moves to the confirmed page, the same as tapping tv_yes.
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pages reload, not only the current one, and the flag makes the later exit report
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == JUMP_TO_DETAIL) {
            fragments[0].refresh();
            fragments[1].refresh();
            homeNeedRefresh = true;
        }
    }
}
