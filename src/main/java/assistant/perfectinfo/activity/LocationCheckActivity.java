/*
 * Screen for picking a location. It shows a city list fragment in frame_layout, and when the
 * search bar is tapped it hides the city header and shows a search result fragment in its place.
 * initWidget reads an optional "location" extra, takes up fragments the manager has restored, and
 * hands the location to the city list. fragmentVisableOrHinde is where fragments are added, shown
 * and hidden, using the shared fragments list to decide which ones to hide. Pressing back closes
 * this screen and starts MainActivity.
 */
package assistant.perfectinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import assistant.base.WaterBaseActivity;
import assistant.home.activity.MainActivity;
import assistant.perfectinfo.fragment.CityListFragment;
import assistant.perfectinfo.fragment.SearchResultFragment;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import java.util.ArrayList;
import java.util.List;

public class LocationCheckActivity extends WaterBaseActivity implements View.OnClickListener {
    private RelativeLayout check_city_rl;
    private RelativeLayout search;
    private RelativeLayout rl_back1;
    private FrameLayout frame_layout;
    /**
     * Stays null when the intent carries no extras, and cityListFragment.setText still receives
     * it.
     */
    public String location;
    private CityListFragment cityListFragment;
    private SearchResultFragment searchResultFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Tracks every fragment in frame_layout, and every entry except the one being shown is hidden
     * by fragmentVisableOrHinde.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private Bundle bundle;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_location_info;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme), 0);
        StatusBarUtil.setLightMode(this);
        check_city_rl= findViewById(R.id.check_city_rl);
        search= findViewById(R.id.search);
        rl_back1= findViewById(R.id.rl_back1);
        frame_layout= findViewById(R.id.frame_layout);

        bundle = getIntent().getExtras();
        if (null != bundle) {
            location = bundle.getString("location");
        }

        // Both views route to the same onClick, which switches on the view id.
        search.setOnClickListener(this::onClick);
        rl_back1.setOnClickListener(this::onClick);

        // After a recreation the fragment manager has restored the lists; they are taken up again
        // rather than added a second time.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CityListFragment) {
                cityListFragment = (CityListFragment) restored;
                fragments.add(restored);
            } else if (restored instanceof SearchResultFragment) {
                searchResultFragment = (SearchResultFragment) restored;
                fragments.add(restored);
            }
        }
        if(cityListFragment==null){
            cityListFragment=new CityListFragment();
            // The new fragment is added and shown before it joins the fragments list, so that call
            // only hides the others.
            fragmentVisableOrHinde(cityListFragment,true);
            fragments.add(cityListFragment);
        }else {
            fragmentVisableOrHinde(cityListFragment,false);
        }

        // Runs on both the new and the restored path, so the city list always gets the current
        // extra.
        cityListFragment.setText(location);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.search:
                check_city_rl.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than only hiding it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Repeated taps reuse the existing search fragment and only show it again, without
                // adding a duplicate.
                if(searchResultFragment==null){
                    searchResultFragment=new SearchResultFragment();
                    fragmentVisableOrHinde(searchResultFragment,true);
                    fragments.add(searchResultFragment);
                }else {
                    fragmentVisableOrHinde(searchResultFragment,false);
                }
                break;
            case  R.id.rl_back:
            case  R.id.rl_back1:
               finish();
                break;
            default:
                break;
        }
    }

    /**
     * When isAdd is true the fragment is added to frame_layout, and the caller must add it to the
     * fragments list afterwards. A fragment added this way is visible by default, and every
     * fragment already in the list other than the target is hidden.
     */
    private void fragmentVisableOrHinde(Fragment fragment, boolean isAdd) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Each call starts and commits its own transaction, and commit applies it asynchronously
        // on the main thread.
        transaction = fragmentManager.beginTransaction();
        if (isAdd) {
            transaction.add(R.id.frame_layout, fragment);
        }
        for (Fragment fa : fragments) {
            if (fragment.equals(fa)) {
                transaction.show(fa);
            } else {
                transaction.hide(fa);
            }
        }
        transaction.commit();
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and MainActivity is then started on
        // top.
        super.onBackPressed();
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
