/*
 * Lets the user pick a province, a city and an area from three lists fetched from the server, then
 * switches the app's service host to the domain of the chosen entry. Loading provinces preselects
 * the first one and requests its cities, and each city response preselects the first city and
 * requests its areas, so one call fills all three lists. A tap repeats the same chain from the
 * tapped level down. The fields host and qiniu_host hold the most recent city or area domain. On
 * confirm, host is compared with the active one, and the fragment either closes the
 * LocationCheckActivity or asks before saving the new addresses and logging out.
 */
package assistant.perfectinfo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.perfectinfo.activity.LocationCheckActivity;
import assistant.perfectinfo.adapter.AreaAdapter;
import assistant.perfectinfo.adapter.CityAdapter;
import assistant.perfectinfo.adapter.ProvinceAdapter;
import assistant.perfectinfo.bean.Area_list;
import assistant.perfectinfo.bean.City_list;
import assistant.perfectinfo.bean.Province_list;
import assistant.utils.customdialog.CommonDialog;
import assistant.widge.IconStringImage;

import base.BaseApplication;

import cn.gd95009.tiyu.zhushou.R;

import http.HttpHostDefaultPath;
import http.HttpHostPath;
import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * Must be hosted by LocationCheckActivity: initWidget casts getActivity() to it, and every exit
 * path calls setResult and finish on it.
 */
public class CityListFragment extends WaterBaseFragment implements View.OnClickListener {
    private RecyclerView province_rv, city_rv, area_rv;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    /**
     * Each list starts empty, so the clear handler can loop over it before any response arrives.
     * Each successful response replaces the reference, and the adapter is handed that same list
     * object.
     */
    private List<Province_list.Province> list_province = new ArrayList<>();
    private List<City_list.City> list_city = new ArrayList<>();
    private List<Area_list.Area> list_area = new ArrayList<>();
    private String accessToken;
    /**
     * Display names of the current picks. updateHost joins them into loaction_name, and checkArea
     * is also returned on its own in the result intent.
     */
    private String checkProvine, checkCity, checkArea;
    private TextView clear, confirm, location;
    private LocationCheckActivity activity;
    private LinearLayout button_ll;
    /**
     * Holds the text passed to setText until initWidget can put it on the location view.
     */
    private String location_str;
    /**
     * Domain of the most specific selection. A city response or city tap sets it, and a later area
     * response or area tap overwrites it. For example, city domain X followed by area domain Y
     * leaves Y. It stays null until a city is loaded or tapped.
     */
    private String host;
    private String qiniu_host;
    private String loaction_name;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private static OnDelayInitListener onDelayInitListener;

    public CityListFragment() {
    }


    /**
     * Stores the listener in a static field, so one listener is shared by every instance of this
     * fragment.
     */
    public static void setDelayInitListener(OnDelayInitListener onDelayInitListener) {
        CityListFragment.onDelayInitListener = onDelayInitListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_city_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the selection marks on all three levels are reset. The names and host fields
            // keep their last values, so a later confirm still uses the last pick.
            case R.id.clear:
                for (Province_list.Province province : list_province) {
                    province.setSelect(false);
                }
                provinceAdapter.setData(list_province);

                for (City_list.City city : list_city) {
                    city.setSelect(false);
                }
                cityAdapter.setData(list_city);

                for (Area_list.Area area : list_area) {
                    area.setSelect(false);
                }
                areaAdapter.setData(list_area);

                break;
            case R.id.confirm:
                // Passes the current field values, and updateHost decides whether anything needs
                // to change.
                updateHost(host, qiniu_host);
                break;
        }
    }

    @Override
    protected void initWidget(View root) {
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (LocationCheckActivity) getActivity();
        button_ll = root.findViewById(R.id.button_ll);
        location = root.findViewById(R.id.location);
        province_rv = root.findViewById(R.id.province);
        city_rv = root.findViewById(R.id.city);
        area_rv = root.findViewById(R.id.area);
        confirm = root.findViewById(R.id.confirm);
        clear = root.findViewById(R.id.clear);
        clear.setOnClickListener(this::onClick);
        confirm.setOnClickListener(this::onClick);
        // Applies text that setText may have stored before the view existed.
        location.setText(location_str);

        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(activity);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        province_rv.setLayoutManager(provinceLayoutManager);
        provinceAdapter = new ProvinceAdapter(activity);
        province_rv.setAdapter(provinceAdapter);

        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(activity);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        city_rv.setLayoutManager(cityLayoutManager);
        cityAdapter = new CityAdapter(activity);
        city_rv.setAdapter(cityAdapter);

        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(activity);
        areaLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        area_rv.setLayoutManager(areaLayoutManager);
        areaAdapter = new AreaAdapter(activity);
        area_rv.setAdapter(areaAdapter);

        // The token is read before getProvinceData at the end of this method, because every list
        // request sends it. It is null when nothing is stored.
        accessToken = (String) new SharedPreferencesHelper(activity,
                "SharedPreferences_User").getSharedPreference("accessToken", null);

        provinceAdapter.setData(list_province);
        // Marks only the tapped province, then requests its cities. host is not changed here; it
        // changes when the city response arrives.
        provinceAdapter.setClickListener(position -> {
            for (Province_list.Province province : list_province) {
                province.setSelect(false);
            }
            list_province.get(position).setSelect(true);

            provinceAdapter.setData(list_province);
            getCityData(list_province.get(position).getProvinceid());
            checkProvine = list_province.get(position).getProvince();
        });

        // Sets host to the tapped city's domain at once. If the area response that follows has
        // entries, its first area's domain replaces it.
        cityAdapter.setClickListener(position -> {
            for (City_list.City city : list_city) {
                city.setSelect(false);
            }
            list_city.get(position).setSelect(true);

            cityAdapter.setData(list_city);
            getAreaData(list_city.get(position).getCityid());
            checkCity = list_city.get(position).getCity();
            host = list_city.get(position).getDomainName();
            qiniu_host = list_city.get(position).getQiniuUrl();
        });

        // Picking an area overrides the city's domain with the area's own.
        areaAdapter.setClickListener(position -> {
            for (Area_list.Area area : list_area) {
                area.setSelect(false);
            }
            list_area.get(position).setSelect(true);

            areaAdapter.setData(list_area);
            checkArea = list_area.get(position).getArea();
            host = list_area.get(position).getDomainName();
            qiniu_host = list_area.get(position).getQiniuUrl();
        });


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);

        Button button = new Button(activity);
        button.setText("太原");
        Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_safer_address);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        button.setCompoundDrawables(drawableTop, null, null, null);
        button.setBackgroundResource(R.drawable.bg_line_blue);
        button.setTextColor(getResources().getColor(R.color.theme));
        button.setLayoutParams(params);

        IconStringImage iconStringImage = new IconStringImage(activity);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(0, 0, 20, 0);

        iconStringImage.setText("北京");
        iconStringImage.setTextColor(getResources().getColor(R.color.theme));
        iconStringImage.setBackGround(R.drawable.bg_line_blue);
        iconStringImage.setImgResource(R.mipmap.ic_safer_address);
        iconStringImage.setLayoutParams(iconParams);

        // Starts the province, city and area chain. It must run after the adapters and the token
        // are set, since the callbacks call setData and the requests send accessToken.
        getProvinceData();
    }

    public interface OnDelayInitListener {
        void onInit();
    }

    /**
     * 修改当前UI显示
     */
    public void setText(String location_str) {
        this.location_str = location_str;
        if (location != null) {
            location.setText(location_str);
        }
    }

    /**
     * Only the current HOST is compared, never the qiniu address. If the chosen host matches it,
     * or no host is chosen and the default is already active, the activity closes with
     * RESULT_CANCELED. Otherwise the switch dialog appears.
     */
    private void updateHost(String host, String qiniu_host) {
        // Java string concatenation turns a null name into the text null. For example, province P,
        // city C and no area give PCnull.
        loaction_name = checkProvine + checkCity + checkArea;
        // With neither address chosen, the default HOST is treated as the target. The activity
        // closes only if that default is already active.
        if (TextUtils.isEmpty(host) && TextUtils.isEmpty(qiniu_host)) {
            if (TextUtils.equals(HttpHostPath.getHOST(BaseApplication.getApplication()), HttpHostDefaultPath.HOST)) {
                Intent i = new Intent();
                i.putExtra("loaction_name", loaction_name);
                i.putExtra("checkArea", checkArea);
                activity.setResult(Activity.RESULT_CANCELED, i);
                activity.finish();
            } else {
                showDialog(HttpHostDefaultPath.HOST, HttpHostDefaultPath.QINIU_UPLOAD_IMG);
            }
        } else {
            // If host is empty but qiniu_host is not, the active host is compared with the empty
            // string.
            if (TextUtils.equals(HttpHostPath.getHOST(BaseApplication.getApplication()), host)) {
                Intent i = new Intent();
                i.putExtra("loaction_name", loaction_name);
                i.putExtra("checkArea", checkArea);
                activity.setResult(Activity.RESULT_CANCELED, i);
                activity.finish();
            } else {
                showDialog(host, qiniu_host);
            }
        }
    }

    /**
     * Confirming saves the new addresses, closes with RESULT_OK and logs out. Cancelling
     * closes with RESULT_CANCELED and leaves the host unchanged. Both paths return
     * loaction_name and checkArea.
     */
    private void showDialog(final String host, final String qiniu_host) {
        // The dialog asks whether to switch the regional service and log out of the current
        // account, with confirm and cancel buttons.
        new CommonDialog(activity, "是否切换区域服务,并退出当前账号", "温馨提示"
                , "确定", "取消").setOnDiaLogListener(new CommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, int which) {
                // Created once on the assistant preferences file and reused on later confirms.
                if (sharedPreferencesHelper == null)
                    sharedPreferencesHelper = new SharedPreferencesHelper(activity, "assistant");
                // The addresses are saved under web_site and qiniu_web_site. They are also set on
                // HttpHostPath, so the requests that follow use them at once.
                sharedPreferencesHelper.put("web_site", host);
                sharedPreferencesHelper.put("qiniu_web_site", qiniu_host);
                HttpHostPath.setHOST(host);
                HttpHostPath.setQiniuUploadImg(qiniu_host);

                Intent i = new Intent();
                i.putExtra("loaction_name", loaction_name);
                i.putExtra("checkArea", checkArea);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();

                // This local helper shadows the field and reads the user preferences file. The
                // logout listener below captures this local, not the field.
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(activity,
                        "SharedPreferences_User");

                // The token is read before it is cleared, so the logout request can still send it.
                String accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);

                DisposeDataListener listener = new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object reponseObj) {
                        // The stored token and type are cleared only when logout succeeds. On
                        // failure they stay as they were.
                        sharedPreferencesHelper.put("accessToken", "");
                        sharedPreferencesHelper.put("type", "");
                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                };
                // Sends the logout with no response class and no parameter names.
                new RequestWebInfo(listener).requestWeb(HttpUrlPath.URL_LOGOUT,
                        accessToken,
                        null, new ArrayList<String>(), "");
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                // Cancelling returns the same extras but does not save the new host.
                Intent i = new Intent();
                i.putExtra("loaction_name", loaction_name);
                i.putExtra("checkArea", checkArea);
                activity.setResult(Activity.RESULT_CANCELED, i);
                activity.finish();

                ToastUtils.showToast(activity, "取消");
            }
        }).showDialog();
    }

    /**
     * Posts with the token and no parameters. Result code 1 fills the list, 2 starts MainActivity
     * with flag 1, any other code shows the server's reason as a toast, and a transport failure is
     * only logged.
     */
    private void getProvinceData() {
        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object reponseObj) {
                Province_list province_list = (Province_list) reponseObj;

                if (TextUtils.equals("1", province_list.getResultCode())) {
                    list_province = province_list.getData();
                    if (list_province != null && list_province.size() > 0){
                        // Clears any selection flags the loaded objects carry, so only the
                        // preselected first entry is marked.
                        for (Province_list.Province province : list_province){
                            province.setSelect(false);
                        }
                    }
                    // An empty or missing list is shown empty and preselects nothing.
                    if (list_province == null || list_province.isEmpty()) {
                        list_province = new ArrayList<>();
                        provinceAdapter.setData(list_province);
                        return;
                    }
                    // Preselects the first province and continues the chain with its cities, as if
                    // the user had tapped it.
                    list_province.get(0).setSelect(true);
                    // Passes the same list object that list_province now refers to.
                    provinceAdapter.setData(province_list.getData());
                    checkProvine = list_province.get(0).getProvince();
                    getCityData(list_province.get(0).getProvinceid());
                } else if (TextUtils.equals("2", province_list.getResultCode())) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(activity, province_list.getReason());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Log.i("assistant", reasonObj.toString());
            }
        };

        new RequestWebInfo(listener)
                .requestWeb_post(HttpUrlPath.URL_USER_GET_PROVINCE_LIST,
                        accessToken,
                        Province_list.class, new ArrayList<>(), "");
    }

    /**
     * Posts the province id under the single key name provinceId. Result codes are handled the
     * same way as for provinces.
     */
    private void getCityData(String provinceid) {
        List<String> keyList = new ArrayList<>();
        keyList.add("provinceId");
        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object reponseObj) {
                City_list city_list = (City_list) reponseObj;
                if (TextUtils.equals("1", city_list.getResultCode())) {
                    list_city = city_list.getData();
                    if (list_city != null && list_city.size() > 0){
                        for (City_list.City city : list_city){
                            city.setSelect(false);
                        }
                    }
                    // A province without cities shows an empty list and preselects nothing.
                    if (list_city == null || list_city.isEmpty()) {
                        list_city = new ArrayList<>();
                        cityAdapter.setData(list_city);
                        return;
                    }
                    list_city.get(0).setSelect(true);
                    cityAdapter.setData(list_city);
                    // The city's domain is set before areas are requested. If that city has no
                    // areas, this domain stays as the target.
                    host = list_city.get(0).getDomainName();
                    qiniu_host = list_city.get(0).getQiniuUrl();
                    checkCity = list_city.get(0).getCity();
                    // Continues the chain by loading the first city's areas.
                    getAreaData(list_city.get(0).getCityid());
                } else if (TextUtils.equals("2", city_list.getResultCode())) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(activity, city_list.getReason());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Log.i("assistant", reasonObj.toString());
            }
        };

        new RequestWebInfo(listener).requestWeb_post(HttpUrlPath.URL_USER_GET_CITY_LIST, accessToken, City_list.class, keyList, provinceid);
    }

    /**
     * Posts the city id under the key cityId. This is the last step of the chain, so a success
     * only updates the selection and the host fields.
     */
    private void getAreaData(String cityid) {

        List<String> keyList = new ArrayList<>();
        keyList.add("cityId");

        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object reponseObj) {
                Area_list area_list = (Area_list) reponseObj;
                if (TextUtils.equals("1", area_list.getResultCode())) {
                    list_area = area_list.getData();
                    if (list_area != null && list_area.size() > 0){
                        for (Area_list.Area area : list_area){
                            area.setSelect(false);
                        }
                    }
                    // A city without areas shows an empty list and keeps the city's domain.
                    if (list_area == null || list_area.isEmpty()) {
                        list_area = new ArrayList<>();
                        areaAdapter.setData(list_area);
                        return;
                    }
                    // The first area's domain replaces the city's domain set just before.
                    host = list_area.get(0).getDomainName();
                    qiniu_host = list_area.get(0).getQiniuUrl();
                    list_area.get(0).setSelect(true);
                    areaAdapter.setData(list_area);
                    checkArea = list_area.get(0).getArea();
                } else if (TextUtils.equals("2", area_list.getResultCode())) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(activity, area_list.getReason());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Log.i("assistant", reasonObj.toString());
            }
        };

        new RequestWebInfo(listener).requestWeb_post(HttpUrlPath.URL_USER_GET_AREA_LIST,
                accessToken, Area_list.class,
                keyList, cityid);
    }
}
