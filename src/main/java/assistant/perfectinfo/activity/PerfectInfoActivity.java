/*
 * Collects a worker's profile: a company picked on a search screen, a name, a work certificate
 * number, its validity dates, and front and back photos of the certificate. On submit, checkEmpty
 * validates the form and copies the inputs into fields. It then turns on the SmartRefreshLayout
 * and triggers it, so the refresh spinner doubles as a loading indicator. Its listener runs a
 * strict chain: requestQiNiu fetches an upload token and uploads the first photo, requestTwoQiNiu
 * does the same for the second, and commitInfo posts all seven values. isOne and type are set
 * before a picker opens, so the shared result callbacks know which slot to fill.
 */
package assistant.perfectinfo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.PerfectInfoBean;
import assistant.bean.response.QiNiuToken;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.album.ChoosePhotoActivity;
import assistant.widge.bigpic.BigPicActivity;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import cn.gd95009.tiyu.zhushou.R;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mvp.View.Activity.ZhongTi_SearchActivity_View;

import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.GradientDrawableUtils;
import utils.KeyboardUtils;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class PerfectInfoActivity extends WaterBaseActivity implements View.OnClickListener {

    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_camera;
    private ImageView iv_camera_two;
    private ImageView iv_change_two;
    private ImageView iv_change_one;
    /**
     * Declared as a TextView, not an editable field; tapping it opens the company search, and it
     * shows the chosen company name while adminUnitId keeps the id that is submitted.
     */
    private TextView et_companyLicense;
    /**
     * nameStr and workNumStr are filled by checkEmpty and read later by commitInfo, so they are
     * only current after a successful validation.
     */
    private String nameStr;
    private String workNumStr;
    private TextView tv_commit;
    private TextView tv_starttime;
    private TextView tv_endtime;
    /**
     * Request codes for onActivityResult. Both photo slots share CHOOSE_PHOTO_ONE, and isOne tells
     * the result handler which slot the returned path belongs to.
     */
    private static final int CHOOSE_PHOTO_ONE = 1;
    private static final int CHOOSE_COMPANY = 2;
    /**
     * Last date chosen in either picker, so reopening the start or end picker begins at whichever
     * date was picked most recently.
     */
    private Calendar selectDate;
    /**
     * Refresh is disabled in initWidget and enabled only by submit; every failure path calls
     * finishRefresh so the spinner stops.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private String comapnyName;
    private String adminUnitId;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private EditText et_name;
    private EditText et_work_number;
    /**
     * Read from shared preferences in initWidget with a null default and passed to every request.
     */
    private String accessToken;
    /**
     * Both flags stay true until a photo is returned for that slot; they gate the full-size
     * preview and the submit check.
     */
    private boolean oneEmpty = true;
    private boolean twoEmpty = true;
    /**
     * Local paths of the chosen photos; the matching Url fields hold the addresses returned by the
     * uploads, and commitInfo sends those.
     */
    private String onePath;
    private String twoPath;
    private String oneUrl;
    private String twoUrl;
    private boolean isOne;


    @Override
    public void onClick(View v) {
        // Used only by the iv_one branch; the iv_two branch builds its own list.
        ArrayList<String> list = new ArrayList<>();
        switch (v.getId()) {
            // The camera icon and the change icon of a slot do the same thing: open the picker in
            // single-photo mode. Setting isOne first is what lets onActivityResult store the path
            // in the right slot.
            case R.id.iv_camera:
            case R.id.iv_change_one:
                isOne = true;
                Intent intent = new Intent(PerfectInfoActivity.this, ChoosePhotoActivity.class);
                intent.putExtra("multiple", false);
                startActivityForResult(intent, CHOOSE_PHOTO_ONE);
                break;
            case R.id.iv_camera_two:
            case R.id.iv_change_two:
                isOne = false;
                Intent intentTwo = new Intent(PerfectInfoActivity.this, ChoosePhotoActivity.class);
                intentTwo.putExtra("multiple", false);
                startActivityForResult(intentTwo, CHOOSE_PHOTO_ONE);
                break;
            case R.id.tv_starttime:
                // type tells showDateTime's callback which TextView receives the picked date: 0
                // for start, 1 for end.
                type = 0;
                KeyboardUtils.hideKeyboard(tv_starttime);
                showDateTime();
                break;
            case R.id.tv_endtime:
                type = 1;
                KeyboardUtils.hideKeyboard(tv_endtime);
                showDateTime();
                break;
            // Enabling refresh is required because initWidget turns it off. autoRefresh fires
            // onRefresh, which starts the upload chain, so nothing is sent unless checkEmpty
            // passes.
            case R.id.tv_commit:
                if (checkEmpty()) {
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.autoRefresh();
                }
                break;
            // Previews only after a photo is chosen, passing a one-item list and index 0 to
            // BigPicActivity.
            case R.id.iv_one:
                if (!oneEmpty) {
                    list.add(onePath);
                    Intent pic = new Intent(this, BigPicActivity.class);
                    pic.putExtra("listPic", list);
                    pic.putExtra("site", 0);
                    startActivity(pic);
                }
                break;
            case R.id.iv_two:
                if (!twoEmpty) {
                    ArrayList<String> list2 = new ArrayList<>();
                    list2.add(twoPath);
                    Intent pic1 = new Intent(this, BigPicActivity.class);
                    pic1.putExtra("listPic", list2);
                    pic1.putExtra("site", 0);
                    startActivity(pic1);
                }
                break;
            // Same target and flag as onBackPressed and as a successful submit launched with flag
            // 0.
            case R.id.rl_back:
                startActivity(new Intent(this, MainActivity.class).putExtra("flag", 2));
                break;
            // The company is picked on a search screen; its name and id come back through the
            // CHOOSE_COMPANY branch of onActivityResult.
            case R.id.et_companyLicense:
                startActivityForResult(new Intent(this, ZhongTi_SearchActivity_View.class), CHOOSE_COMPANY);
                break;
        }
    }

    /**
     * Second step of the submit chain. It fetches a fresh token, converts twoPath with
     * BitmapUtils.getimage, and uploads the file that results. On success it stores twoUrl and
     * calls commitInfo. Result code "1" means success and "2" opens MainActivity with flag 1. Any
     * other code shows the server's reason and stops the spinner.
     */
    private void requestTwoQiNiu() {
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                QiNiuToken qiNiuToken = (QiNiuToken) responseObj;
                if (qiNiuToken.getResultCode().equals("1")) {
                    String filePath = BitmapUtils.getimage(PerfectInfoActivity.this, twoPath);

                    //上传到七牛
                    QiNiuUploadManager.upload(PerfectInfoActivity.this, filePath, qiNiuToken.getData().getToken(), 0, false, new QiNiuUploadManager.UploadCallBack() {
                        @Override
                        public void success(String imageUrl) {
                            twoUrl = imageUrl;
                            commitInfo();
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            smartRefreshLayout.finishRefresh();
                            ToastUtils.showToast(PerfectInfoActivity.this, info.error);
                        }
                    });

                } else if (qiNiuToken.getResultCode().equals("2")) {
                    Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(PerfectInfoActivity.this, qiNiuToken.getReason());
                }

            }


            // A network failure here is only logged; the spinner stops without a toast.
            @Override
            public void onFailure(Object reasonObj) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant", reasonObj.toString());
            }
        });

        // The token request carries no parameters: an empty name list and an empty value.
        requestWebInfo.requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN, accessToken, QiNiuToken.class, new ArrayList<String>(), "");

    }

    /**
     * First step of the submit chain, called from onRefresh. It works like requestTwoQiNiu but
     * uploads onePath and, on success, stores oneUrl and calls requestTwoQiNiu. Each photo
     * therefore gets its own token, and the uploads run one after the other, never in parallel.
     */
    private void requestQiNiu() {
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                QiNiuToken qiNiuToken = (QiNiuToken) responseObj;
                if (qiNiuToken.getResultCode().equals("1")) {
                    String filePath = BitmapUtils.getimage(PerfectInfoActivity.this, onePath);

                    //上传到七牛
                    QiNiuUploadManager.upload(PerfectInfoActivity.this, filePath, qiNiuToken.getData().getToken(), 0, false, new QiNiuUploadManager.UploadCallBack() {
                        @Override
                        public void success(String imageUrl) {
                            oneUrl = imageUrl;
                            requestTwoQiNiu();
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            smartRefreshLayout.finishRefresh();
                            ToastUtils.showToast(PerfectInfoActivity.this, info.error);
                        }
                    });

                } else if (qiNiuToken.getResultCode().equals("2")) {
                    Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(PerfectInfoActivity.this, qiNiuToken.getReason());
                }

            }


            @Override
            public void onFailure(Object reasonObj) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant", reasonObj.toString());
            }
        });

        requestWebInfo.requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN, accessToken, QiNiuToken.class, new ArrayList<String>(), "");

    }

    /**
     * flag comes from the launch intent and decides where a successful submit navigates; dialog is
     * set only by alertStatusChangeDialog.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private AlertDialog dialog;
    private int flag;

    /**
     * The names list and the values passed to requestWeb are matched by position, so adding or
     * reordering a field means changing both in the same order. The values come from checkEmpty
     * (ids, name, number, dates) and from the two upload callbacks (photo URLs).
     */
    private void commitInfo() {
        //adminUnitId,workLicense,userName,startTime,endTime,workLicenseFront,workLicenseBehind
        List<String> list = new ArrayList<>();
        list.add("adminUnitId");
        list.add("workLicense");
        list.add("userName");
        list.add("startTime");
        list.add("endTime");
        list.add("workLicenseFront");
        list.add("workLicenseBehind");

        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                PerfectInfoBean perfectInfoBean = (PerfectInfoBean) responseObj;
                // Every server response stops the spinner before the result code is examined.
                smartRefreshLayout.finishRefresh();

                if (perfectInfoBean.getResultCode().equals("1")) {
                    // Launched with flag 0, success returns to MainActivity with flag 2. Any other
                    // launch flag sends flag 3 plus the phone and pwd, which initWidget reads only
                    // when the launch flag is 1 and which are otherwise null.
                    if (flag == 0) {
                        Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                        intent.putExtra("flag", 3);
                        intent.putExtra("phone", phone);
                        intent.putExtra("pwd", pwd);
                        startActivity(intent);
                    }

                } else if (perfectInfoBean.getResultCode().equals("2")) {
                    Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(PerfectInfoActivity.this, perfectInfoBean.getReason());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(PerfectInfoActivity.this, "请检查您的网络");
            }
        });
        // The dates are the yyyy-MM-dd strings shown in the TextViews, and the two URLs are the
        // upload results in front-then-back order.
        requestWebInfo.requestWeb(HttpUrlPath.URL_PERFECT_INFOR, accessToken, PerfectInfoBean.class, list, adminUnitId, workNumStr, nameStr, startDate, endDate, oneUrl, twoUrl);
    }

    /**
     * Builds a status dialog from dialog_help titled "under review", with a fixed message. It is
     * cancelable with Back but not by touching outside, and its detail text has an empty click
     * handler.
     */
    private void alertStatusChangeDialog() {
        // 这里使用了 android.support.v7.app.AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_help, null);

        LinearLayout ll_root = inflate.findViewById(R.id.ll_root);
        TextView tv_detail = inflate.findViewById(R.id.tv_detail);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_dialog_title = inflate.findViewById(R.id.tv_title);
        // View.setBackground exists only from API 16, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll_root.setBackground(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), getResources().getColor(R.color.white), 0, 0));
        }
        tv_dialog_title.setText("审核中");
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_content.setText("市场监督管理局收到了您的资质申请，请耐心等待...");
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the rounded white drawable on ll_root show as the
        // dialog's shape.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is set after show(), from the window's current attributes: the screen width
        // minus 40dp, which leaves a 20dp margin on each side.
        lp.width = ScreenUtil.getScreenWidth(this) - PxUtils.dp2px(40);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * super finishes this activity, and MainActivity is then opened with flag 2.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class).putExtra("flag", 2));
    }


    // 显示日期选择器
    private void showDateTime() {
        // A new picker is built on every tap. Its callback remembers the date in selectDate and
        // writes it, as yyyy-MM-dd, into the start or end TextView according to type.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectDate = calendar;
                if (type == 0) {
                    // checkEmpty relies on this yyyy-MM-dd format when it strips the dashes to
                    // compare dates.
                    tv_starttime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                } else {
                    tv_endtime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                }
            }
        }).build();
        pvTime.setDate(selectDate);
        pvTime.show();
    }


    /**
     * startDate and endDate are copied from the TextViews in checkEmpty; type is 0 for the start
     * picker and 1 for the end picker.
     */
    private String startDate;
    private String endDate;
    private int type = 0;

    /**
     * Copies every input into fields that commitInfo reads, then checks the rules in order. It
     * shows a toast and returns false at the first rule that fails: company chosen, name present,
     * certificate number present and at least 18 characters, both dates picked, both photos
     * chosen, end not before start.
     */
    private boolean checkEmpty() {
        String companyLicense = et_companyLicense.getText().toString().trim();
        nameStr = et_name.getText().toString().trim();
        workNumStr = et_work_number.getText().toString().trim();
        startDate = tv_starttime.getText().toString().trim();
        endDate = tv_endtime.getText().toString().trim();
        // Removing the dashes from yyyy-MM-dd gives an eight-digit yyyyMMdd integer, so integer
        // order matches calendar order. While a TextView still shows the 选择时间 placeholder it is
        // not parsed, and its value stays 0.
        int innerStart = 0;
        int innerEnd = 0;
        if (!"选择时间".equals(startDate)) {
            innerStart = Integer.parseInt(startDate.replaceAll("-", ""));
        }
        if (!"选择时间".equals(endDate)) {
            innerEnd = Integer.parseInt(endDate.replace("-", ""));
        }

        if (NullUtil.isStringEmpty(companyLicense)) {
            ToastUtils.showToast(this, "请选择公司名称");
            return false;
        }
        if (NullUtil.isStringEmpty(nameStr)) {
            ToastUtils.showToast(this, "请输入姓名");
            return false;
        }
        if (NullUtil.isStringEmpty(workNumStr)) {
            ToastUtils.showToast(this, "请输入维保工人上岗证号");
            return false;
        }
        // Only length is checked here: 17 characters fail, 18 or more pass, with no upper limit or
        // content check.
        if (workNumStr.length() < 18) {
            ToastUtils.showToast(this, "请输入正确的维保工人上岗证号");
            return false;
        }
        if ("选择时间".equals(startDate)) {
            ToastUtils.showToast(this, "请选择上岗证有效期起始时间");
            return false;
        }
        if ("选择时间".equals(endDate)) {
            ToastUtils.showToast(this, "请选择上岗证有效期终止时间");
            return false;
        }

        // Both photos are required, because the upload chain always uploads the first and then the
        // second.
        if (oneEmpty || twoEmpty) {
            ToastUtils.showToast(this, "请选择上岗证图片");
            return false;
        }

        // Equal start and end dates pass; only an end date strictly earlier than the start is
        // rejected.
        if (innerEnd < innerStart) {
            ToastUtils.showToast(this, "上岗证有效期终止时间不能早于起始时间");
            return false;
        }


        return true;
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker leaves the current company
     * or photo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_COMPANY:
                    // The extra keys must match what the search screen returns, including the
                    // spelling "comapnyName".
                    comapnyName = data.getExtras().getString("comapnyName");
                    adminUnitId = data.getExtras().getString("adminUnitId");
                    et_companyLicense.setText(comapnyName);
                    break;
                case CHOOSE_PHOTO_ONE:
                    // isOne was set in onClick before the picker opened. The chosen slot is marked
                    // filled, its preview loads with default_error as the fallback image, and its
                    // camera icon is swapped for the change icon.
                    if (isOne) {
                        onePath = data.getStringExtra("path");
                        oneEmpty = false;
                        ImageLoader.getInstance().loadImage(this, onePath, R.mipmap.default_error, iv_one);
                        iv_camera.setVisibility(View.GONE);
                        iv_change_one.setVisibility(View.VISIBLE);
                    } else {
                        twoPath = data.getStringExtra("path");
                        twoEmpty = false;
                        ImageLoader.getInstance().loadImage(this, twoPath, R.mipmap.default_error, iv_two);
                        iv_camera_two.setVisibility(View.GONE);
                        iv_change_two.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initWidget() {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        Intent intent = getIntent();
        // The launch flag defaults to 0 and later selects the post-submit navigation; phone and
        // pwd are read only when it is 1.
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            phone = intent.getStringExtra("phone");
            pwd = intent.getStringExtra("pwd");
        }

        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        iv_camera = findViewById(R.id.iv_camera);
        iv_camera_two = findViewById(R.id.iv_camera_two);
        iv_one = findViewById(R.id.iv_one);
        iv_two = findViewById(R.id.iv_two);
        iv_change_one = findViewById(R.id.iv_change_one);
        iv_change_two = findViewById(R.id.iv_change_two);
        et_companyLicense = findViewById(R.id.et_companyLicense);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_commit = findViewById(R.id.tv_commit);
        et_name = findViewById(R.id.et_name);
        et_work_number = findViewById(R.id.et_work_number);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        rl_back.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_camera_two.setOnClickListener(this);
        iv_change_one.setOnClickListener(this);
        iv_change_two.setOnClickListener(this);
        iv_one.setOnClickListener(this);
        iv_two.setOnClickListener(this);
        et_companyLicense.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        tv_title.setText("完善信息");
        // The title font is loaded from the app's assets folder.
        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(fontType);

        // Pull-to-refresh is off, so this listener fires only after submit enables refresh and
        // calls autoRefresh.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestQiNiu();
            }
        });
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        // If no token is stored, null is kept and passed to every request.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
    }


    /**
     * Forwarded to MainActivity after a successful submit when the launch flag was not 0.
     */
    private String phone;
    private String pwd;


}
