/*
 * Guide page that starts a one-shot location request on setup and maps the reported province to
 * cityCode. Tapping the start image sets the static HttpHostPath hosts and stores the default
 * hosts, enables the ".Taiyuan" component and writes area_code 2. It then blanks the stored login
 * token and type and opens MainActivity. One editor on the "assistant" preferences is shared by
 * saveUrl and chooseOther. The location client is stopped in its callback and again in onDestroy.
 */
package assistant.splash.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.home.activity.MainActivity;
import assistant.splash.activity.GuideActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import http.HttpHostDefaultPath;
import http.HttpHostPath;

import utils.L;
import utils.SharedPreferencesHelper;

public class BlueFragment extends WaterBaseFragment implements View.OnClickListener {
    private ImageView iv_start;
    private View view_head;
    private TextView tv_title_one;
    private GuideActivity guideActivity;
    private SharedPreferences sps;
    private SharedPreferences.Editor editor;
    private TextView city;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_blue;
    }

    @Override
    protected void initWidget(View view) {
        // The cast fails if the host is a different activity; a null activity gives a null
        // guideActivity, which the header sizing below handles with height 0.
        guideActivity = (GuideActivity) activity;
        iv_start = view.findViewById(R.id.start);
        city = view.findViewById(R.id.city);
        iv_start.setOnClickListener(this);
        view_head = view.findViewById(R.id.view_head);
        // The cast assumes view_head sits directly inside a LinearLayout in fragment_blue.
        LinearLayout.LayoutParams viewHeadParams = (LinearLayout.LayoutParams) view_head.getLayoutParams();
        if (guideActivity != null) {
            viewHeadParams.height = guideActivity.getViewHeadHeight();
        } else {
            viewHeadParams.height = 0;
        }
        view_head.setLayoutParams(viewHeadParams);
        // The editor is created once here and reused by saveUrl and chooseOther, so initWidget
        // must run before the start button can be tapped.
        sps = activity.getSharedPreferences("assistant", Context.MODE_PRIVATE);
        editor = sps.edit();
        // This is the same "SharedPreferences_User" store that StatusChangeDialogActivity reads
        // accessToken from, so cleanUser's blanks are what it later sees.
        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");
        initLocation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            chooseOther();
        }

    }


    private void initLocation() {
        //LocationClient为百度定位类,详细的解释参照百度开发者文档
        try {
            // A failed construction is only printed; mLocationClient stays null, the setup below
            // is skipped and cityCode keeps its initial "176".
            mLocationClient = new LocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            //注册监听
            mLocationClient.registerLocationListener(new MyLocationListener());
            //实例化LocationClientOption类
            LocationClientOption option = new LocationClientOption();
            //定位精确度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置 bd09ll 时表示百度经纬度坐标系,gcj02 时表示国测局经纬度坐标系 bd09 时表示百度墨卡托坐标系;默认值是 gcj02
            option.setCoorType("bd09ll");
            //--设置发起定位请求的间隔,int 类型,单位 ms 如果设置为 0,则代表单次定位,即仅定位一次,默认为 0 如果设置非 0,需设置 1000 以上的数值方可生效
            option.setScanSpan(0);
            //打开gps进行精确定位
            option.setOpenGps(true);
            option.setLocationNotify(false);
            //设置定位结果是否包含地址信息,true 表示需要包含地址信息，false 表示不需要包含地址信息
            option.setIsNeedAddress(true);
            //将定位采用参数设置给 mLocationClient
            mLocationClient.setLocOption(option);
            //通过Baidu接口开启定位
            mLocationClient.start();
        }
    }

    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Initial value, kept when no location arrives or the province matches neither branch in the
     * listener.
     */
    String cityCode = "176";
    public LocationClient mLocationClient;

    /**
     * 实现定位回调监听
     *
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first callback ends the request; with a scan span of 0 only one
            // result is expected anyway.
            mLocationClient.stop();
            // 这里表示的地址信息里面,也包括了地址名称信息.Latitude 表示纬度信息;Longitude 表示经度信息.具体信息可以百度官网查询
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String province = location.getProvince();
            // TextUtils.equals accepts null, so a location without a province falls to the else
            // branch; for example "河南省" sets "210" and any other province sets "176".
            if (TextUtils.equals("江苏省", province)) {
                cityCode = "348";
            } else if (TextUtils.equals("河南省", province)) {
                cityCode = "210";
            } else {
                cityCode = "176";
            }
            L.d("纬度信息---------------------->" + latitude + "\n" +
                    "经度信息---------------------->" + longitude);
        }
    }

    private void chooseOther() {
        // These static fields are assigned before saveUrl and enterMain run, so later requests in
        // this process read the new values.
        HttpHostPath.HOST = "https://api.assistant-host.example/";
        HttpHostPath.QINIU_UPLOAD_IMG = "https://assistant-host.example/";
        // saveUrl persists the HttpHostDefaultPath values, not the two HttpHostPath values just
        // assigned.
        saveUrl();
        // DONT_KILL_APP lets the process keep running after the component state changes, so the
        // steps below still execute.
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, activity.getPackageName() + ".Taiyuan"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 2);
        // commit writes synchronously, so area_code is on disk before MainActivity starts.
        editor.commit();
        cleanUser();
        enterMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fix that has not come by now is no longer wanted.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    private void cleanUser() {
        sharedPreferencesHelper.put("accessToken", "");
        sharedPreferencesHelper.put("type", "");
    }

    private void saveUrl() {
        editor.putString("web_site", HttpHostDefaultPath.HOST);
        editor.putString("qiniu_web_site", HttpHostDefaultPath.QINIU_UPLOAD_IMG);
        editor.commit();
    }

    /**
     * 进入主页面 首页
     */
    private void enterMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the host removes the guide from the back stack, so Back from MainActivity does
        // not return here.
        activity.finish();
    }
}
