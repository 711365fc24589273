/*
 * Runs a three-page onboarding pager (green, red, then blue fragment) and animates its
 * page-indicator dots while the user swipes. The page-change listener fades the two dots in and
 * out during the swipe between pages 0 and 1, and sets their final alpha when a page settles.
 * During the swipe between pages 1 and 2 it plays a hide or show animation on the whole dot row,
 * and the open flag makes each animation start once per crossing. The head height is only stored
 * and handed back to callers.
 */
package assistant.splash.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import assistant.base.WaterPermissionActivity;
import assistant.splash.fragment.BlueFragment;
import assistant.splash.fragment.GreenFragment;
import assistant.splash.fragment.RedFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends WaterPermissionActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private List<Fragment> list_fragment;
    private FragmentPagerAdapter mAdapter;
    private View blue_dot_one;
    private View blue_dot_two;
    private RelativeLayout rl_dots;
    private BlueFragment blueFragment;
    private int viewHeadHeight;
    /**
     * True while the dot row counts as shown. It flips to false when the hide animation starts and
     * back to true when the show animation starts, so neither animation replays on every scroll
     * frame.
     */
    private boolean open=true;
    public LocationClient mLocationClient;
    private String city;

    @Override
    protected void initWidget() {
        viewPager = findViewById(R.id.viewPager);
        StatusBarUtil.setTransparentForImageViewInFragment(this, viewPager);
        StatusBarUtil.setDarkMode(this);
        blue_dot_one = findViewById(R.id.blue_dot_one);
        blue_dot_two = findViewById(R.id.blue_dot_two);
        rl_dots = findViewById(R.id.rl_dots);
        list_fragment = new ArrayList<>();
        blueFragment=new BlueFragment();
        list_fragment.add(new GreenFragment());
        list_fragment.add(new RedFragment());
        list_fragment.add(blueFragment);
        // The adapter returns the same fragment instances kept in list_fragment, so a position is
        // just an index into that list, and a count of 3 gives pages 0 to 2.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }

            @Override
            public int getCount() {
                return list_fragment.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("aaa","positionOffsetPixels:"+positionOffset);
                Log.i("aaa","position:"+position);
                // From page 0 to 1, positionOffset goes from 0 to 1, whatever the log label says.
                // Each dot only changes on its own half. At 0.2, dot one's alpha is
                // (0.5-0.2)*2=0.6; at 0.8, dot two's alpha is 0.6.
                if(position==0){
                    if(positionOffset<0.5) {
                        blue_dot_one.setAlpha((float) ((0.5 - positionOffset) * 2));
                    }else{
                        blue_dot_two.setAlpha((float) ((positionOffset - 0.5) * 2));
                    }

                }else if(position==1){
                    // Example: dragging from page 1 toward page 2, an offset of 0.7 with open true
                    // hides the dots. Dragging back to 0.5 with open false shows them again.
                    // Offsets at or below 0.3, at or above 0.9, or exactly 0.6 trigger nothing,
                    // which leaves a dead band between the two actions.
                    if(positionOffset>0.6&&positionOffset<0.9&&open){
                        open=false;
                        Animation hindAnim = AnimationUtils.loadAnimation(GuideActivity.this,R.anim.hind_anim);
                        rl_dots.startAnimation(hindAnim);
                    }else if(positionOffset<0.6&&positionOffset>0.3&&!open){
                        open=true;
                        Animation visibleAnim = AnimationUtils.loadAnimation(GuideActivity.this,R.anim.visible_anim);
                        rl_dots.startAnimation(visibleAnim);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Snaps both dots to full or zero alpha, because onPageScrolled touches only one
                // dot per half and can leave the other part-faded. Settling on page 2 leaves the
                // dots as they were.
                if (position == 0) {
                    blue_dot_one.setAlpha(1f);
                    blue_dot_two.setAlpha(0);
                } else if (position == 1) {
                    blue_dot_one.setAlpha(0);
                    blue_dot_two.setAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Stores a height supplied from outside. Within this class it is read only through
     * getViewHeadHeight.
     */
    public void setViewHeadHeight(int height) {
        this.viewHeadHeight = height;
    }
    public int getViewHeadHeight(){
        return viewHeadHeight;
    }


    @Override
    protected void doAccessFineLocation() {

    }

    @Override
    protected void doAccessCoarseLocation() {

    }

    @Override
    protected void doCamera() {

    }

    @Override
    protected void doReadPhoneState() {

    }

    @Override
    protected void dontGot() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }
}
