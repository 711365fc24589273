/*
 * Lets a user fill in and submit a new hazard notice: pick a housing estate and then one of its
 * elevators from server-fed wheel pickers, type a location and a description, set the time the
 * hazard was found, and attach images. The launch extras supply the user id and name, which go
 * into the estate request and the final submission. Confirm checks the form, then walks
 * selImageList one image at a time, fetching a fresh upload token and uploading each picture
 * before moving to the next. Only after the last upload does it post the whole form with the
 * joined picture URLs. The uploading flag, picIndex and pictureUrl are shared by that callback
 * chain, and a successful post returns RESULT_OK to the caller and closes the screen.
 */
package assistant.hazard.activity;

import adapter.ZhongTi_PhotoGrid_Adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.hazard.OnSelectDataListener;
import assistant.hazard.bean.PublicBean;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.http.ResponseInfo;

import customView.ClearEditText;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import evvoria.GlideImageLoader;
import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.L;
import utils.ToastUtils;
import utils.WindowUtils;

import widget.MyGridView;
import widget.SelectDialog;

//新增隐患通知单
public class HazardNotificationAddActivity extends WaterBaseActivity implements View.OnClickListener, ZhongTi_PhotoGrid_Adapter.PhotoGridListener {
    private RelativeLayout common_toolbar_layout;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;
    /**
     * Both come from the launch extras: mId is sent as userId for the estate list and the
     * submission, and mName is shown on screen and sent as userName.
     */
    private String mId, mName;
    private TextView hna_user_name, hna_housing_estate_name, hna_elevator_name, hna_find_time;
    private ClearEditText hna_et_risk_location, hna_et_risk_describe;
    /**
     * Set only when the user picks an entry in a picker, so each stays null until then;
     * confirmData relies on that null to catch a missing choice.
     */
    private String housingEstateId, elevatorId;
    private List<PublicBean> housingEstateList = new ArrayList<>();
    private List<PublicBean> elevatorList = new ArrayList<>();
    protected ImmersionBar mImmersionBar;
    private RelativeLayout top_layout;
    private OptionsPickerView optionsPickerView;
    /**
     * Holds the display names of whichever list was fetched last; the estate and elevator requests
     * both clear and refill this one buffer before opening the picker.
     */
    private List<String> pickerList = new ArrayList<>();
    private Button hna_btn_add_pic, hna_btn_confirm;
    private MyGridView hna_grid_view;
    private ZhongTi_PhotoGrid_Adapter photoGridAdapter;  //照片网格适配器
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Every picker launch limits the count to this minus the images already chosen, e.g. with 4
     * images chosen the picker allows 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Keeps the list a picker result handed back; only onActivityResult writes it, and it is then
     * merged into selImageList.
     */
    private ArrayList<ImageItem> images = null;    //当前选择的所有图片
    /**
     * Index into selImageList of the image the upload chain is handling; confirmData resets it to
     * 0 so each submission starts from the first image.
     */
    private int picIndex = 0;   //选择照片下标值
    /**
     * Starting value for the time picker wheels; set to now in intiData and replaced by each time
     * the user picks.
     */
    private Calendar selectDate;  //选择日期
    /**
     * URLs of the images uploaded so far, each followed by a comma while the chain runs;
     * confirmData empties it before a new chain starts.
     */
    private String pictureUrl = "";
    /**
     * Set when confirm starts the chain; cleared on a token or upload failure and when the final
     * post completes.
     */
    private boolean uploading;  //上传并提交中

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);
    }

    protected void initImmersionBar(int tintColor, boolean darkColor) {
        // darkColor chooses dark status bar text; a tintColor of 0 skips the color call, so the
        // bar keeps ImmersionBar's default color.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(darkColor);
        if (tintColor != 0) {
            //指定状态栏颜色
            mImmersionBar.statusBarColor(tintColor);
        }
        mImmersionBar.init();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hazard_notification_add;
    }

    @Override
    protected void initWidget() {
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);
        //控件初始化
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("隐患新增");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);
        hna_user_name = findViewById(R.id.hna_user_name);
        hna_housing_estate_name = findViewById(R.id.hna_housing_estate_name);
        hna_elevator_name = findViewById(R.id.hna_elevator_name);
        hna_et_risk_location = findViewById(R.id.hna_et_risk_location);
        hna_et_risk_describe = findViewById(R.id.hna_et_risk_describe);
        hna_find_time = findViewById(R.id.hna_find_time);
        hna_btn_add_pic = findViewById(R.id.hna_btn_add_pic);
        hna_grid_view = findViewById(R.id.hna_grid_view);
        hna_btn_confirm = findViewById(R.id.hna_btn_confirm);
        //添加监听
        toolbar_img_left.setOnClickListener(this);
        hna_housing_estate_name.setOnClickListener(this);
        hna_elevator_name.setOnClickListener(this);
        hna_find_time.setOnClickListener(this);
        hna_btn_add_pic.setOnClickListener(this);
        hna_btn_confirm.setOnClickListener(this);
    }

    @Override
    protected void intiData() {
        // The image picker is a shared singleton, so it is set up here before any pick can happen.
        initImagePicker();
        Bundle bundle = getIntent().getExtras();
        // Without extras, mId, mName and selectDate stay null and the time field keeps its layout
        // text.
        if (bundle != null) {
            mId = bundle.getString("mId");
            mName = bundle.getString("mName");
            hna_user_name.setText(mName);
            //时间提前赋值，后面可以手动修改
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            selectDate = calendar;
            String strDate = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
            hna_find_time.setText(strDate);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (v.getId() == R.id.hna_housing_estate_name) {
            // Any chosen elevator belonged to the previous estate, so it is cleared on the tap
            // itself; even if the picker is then cancelled, the elevator must be chosen again.
            if (elevatorId != null) {
                elevatorId = null;
                hna_elevator_name.setText("请选择");
            }
            getHousingEstateList();
        } else if (v.getId() == R.id.hna_elevator_name) {
            // Elevators are fetched per estate, so an estate id is required first; this check also
            // rejects an empty id, which confirmData does not test.
            if (housingEstateId == null || housingEstateId.isEmpty()) {
                ToastUtils.showToast(this, "请选择小区");
                return;
            }
            getElevatorList();
        } else if (v.getId() == R.id.hna_find_time) {
            showDateTime();
        } else if (v.getId() == R.id.hna_btn_add_pic) {
            addPhotoDialog();
        } else if (v.getId() == R.id.hna_btn_confirm) {
            confirmData();
        }
    }

    private void confirmData() {
        // Checks run in screen order and the first failure shows its message and stops, so only
        // one problem is reported per tap.
        if (housingEstateId == null) {
            ToastUtils.showToast(this, "请选择小区");
            return;
        }
        if (elevatorId == null) {
            ToastUtils.showToast(this, "请选择电梯");
            return;
        }
        if (hna_et_risk_location.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请输入隐患位置");
            return;
        }
        if (hna_et_risk_describe.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请输入隐患描述");
            return;
        }
        if (selImageList.size() == 0) {
            ToastUtils.showToast(this, "请上传隐患图片");
            return;
        }
        // A chain still running owns the upload counters until it stops, so a second tap waits.
        if (uploading) {
            return;
        }
        uploading = true;
        // Starts the chain from the first image with an empty URL string; the token request then
        // drives the uploads and the final post.
        pictureUrl = "";
        picIndex = 0;
        getQiNiuToken();
    }

    //获取所有电梯
    private void getElevatorList() {
        RequestParam param = new RequestParam();
        // The chosen estate id scopes the request, so the list reflects the current estate choice.
        param.addParameter("housingEstateId", housingEstateId);
        HttpUtils.getInstance(this).getRequest("risk/getElevatorList", param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean is_success, int s_code, String e_message, Object model, String resultStr) {
                if (is_success) {
                    elevatorList.clear();
                    pickerList.clear();
                    // The body is read as an array of [id, name] pairs, e.g. [["7","A1"]] becomes
                    // one PublicBean with id "7" and name "A1"; the names feed the picker in the
                    // same order.
                    JSONArray jsonArray = JSON.parseArray(resultStr);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONArray one = (JSONArray) jsonArray.get(i);
                        String id = one.get(0).toString();
                        String name = one.get(1).toString();
                        elevatorList.add(new PublicBean(id, name));
                    }
                    for (PublicBean publicBean : elevatorList) {
                        pickerList.add(publicBean.getName());
                    }
                    // An estate without elevators shows a message instead of an empty picker.
                    if (pickerList.size() > 0) {
                        showPick(pickerList, new OnSelectDataListener() {
                            @Override
                            public void selectData(String selected) {
                                hna_elevator_name.setText(selected);
                                // The choice is matched back by display name with no break, so if
                                // two elevators share a name the id of the last one in the list is
                                // kept.
                                for (PublicBean publicBean : elevatorList) {
                                    if (publicBean.getName().equals(selected)) {
                                        elevatorId = publicBean.getId();
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(HazardNotificationAddActivity.this, "暂无电梯数据");
                    }
                } else {
                    // An unsuccessful response leaves both lists as they were and shows the
                    // server's message.
                    ToastUtils.showToast(HazardNotificationAddActivity.this, e_message);
                }
            }

            @Override
            public void onFailure(Object model, Exception error) {
                ToastUtils.showToast(HazardNotificationAddActivity.this, error.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //批量获取所有小区
    private void getHousingEstateList() {
        RequestParam param = new RequestParam();
        // The user id from the launch extras scopes which estates come back.
        param.addParameter("userId", mId);
        HttpUtils.getInstance(this).getRequest("risk/getHousingEstateList", param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean is_success, int s_code, String e_message, Object model, String resultStr) {
                if (is_success) {
                    housingEstateList.clear();
                    pickerList.clear();
                    // Same [id, name] pair layout as the elevator response.
                    JSONArray jsonArray = JSON.parseArray(resultStr);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONArray one = (JSONArray) jsonArray.get(i);
                        String id = one.get(0).toString();
                        String name = one.get(1).toString();
                        housingEstateList.add(new PublicBean(id, name));
                    }
                    for (PublicBean publicBean : housingEstateList) {
                        pickerList.add(publicBean.getName());
                    }
                    if (pickerList.size() > 0) {
                        showPick(pickerList, new OnSelectDataListener() {
                            @Override
                            public void selectData(String selected) {
                                hna_housing_estate_name.setText(selected);
                                // Matching is by name as for elevators; with duplicate names the
                                // later entry's id wins.
                                for (PublicBean publicBean : housingEstateList) {
                                    if (publicBean.getName().equals(selected)) {
                                        housingEstateId = publicBean.getId();
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(HazardNotificationAddActivity.this, "暂无小区数据");
                    }
                } else {
                    ToastUtils.showToast(HazardNotificationAddActivity.this, e_message);
                }
            }

            @Override
            public void onFailure(Object model, Exception error) {
                ToastUtils.showToast(HazardNotificationAddActivity.this, error.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //自定义日期选择器
    private void showDateTime() {
        // Each pick stores the date in selectDate, so reopening the picker starts from the last
        // choice, and writes it in the same pattern the submission sends.
        TimePickerView pvTime = new TimePickerBuilder(HazardNotificationAddActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectDate = calendar;
                String strDate = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                hna_find_time.setText(strDate);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true)
                .build();
        // Opens on the time chosen last, or on the time set in intiData.
        pvTime.setDate(selectDate);
        pvTime.show();
    }

    /**
     * 网络单项文本数据选择器
     */
    public void showPick(final List<String> pickerList, final OnSelectDataListener onSelectDataListener) {
        optionsPickerView = new OptionsPickerBuilder(HazardNotificationAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row of the only wheel, so it indexes the same list passed to
                // setPicker.
                onSelectDataListener.selectData(pickerList.get(options1));
            }
        })
                .setLayoutRes(R.layout.layout_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.cancel);
                        final TextView config = v.findViewById(R.id.config);
                        TextView title = v.findViewById(R.id.title);
                        // The layout's title is hidden; cancel only dismisses, while confirm calls
                        // returnData, which fires onOptionsSelect with the current row, and then
                        // dismisses.
                        title.setVisibility(View.GONE);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsPickerView.dismiss();
                            }
                        });
                        config.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setContentTextSize(20)//设置滚轮文字大小
                .setItemVisibleCount(5)//设置显示行数
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))//设置字体颜色
                .setTextColorCenter(getResources().getColor(R.color.S33))//设置选中文本的颜色值
                .build();
        // The list must be set before show so the wheel has rows to display.
        optionsPickerView.setPicker(pickerList);
        optionsPickerView.show();
    }

    /**
     * 点击上传图片
     */
    private void addPhotoDialog() {
        // Row 0 opens the picker with the TAKE extra for the camera and row 1 opens it for the
        // album; both report back under REQUEST_CODE_SELECT.
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The limit is worked out again at each launch because the shared picker
                        // keeps the last value, e.g. 6 images already chosen leaves a limit of 3.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intentP = new Intent(HazardNotificationAddActivity.this, ImageGridActivity.class);
                        intentP.putExtra("TAKE", true);
                        startActivityForResult(intentP, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(HazardNotificationAddActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);//这个是进入相册选择的
                        break;
                }
            }
        }, strings);
    }

    //显示弹出框
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 初始化多图选择
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Glide loads the thumbnails, the camera entry is shown, and images come back uncropped;
        // the limit set here is the starting value before any image is chosen.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by the picker's result code as well as the request code. A select
        // result appends the new images to the current list. A preview result
        // carries the whole list after any deletions, so it replaces selImageList rather than
        // being added to it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The extra holds just the newly picked images, which are added after those
                // already chosen.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview screen returns the full list after deletions, so the old
                    // contents are dropped first.
                    selImageList.clear();
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        }
    }

    /*显示图片网格*/
    private void setPhotoGridView() {
        // The add button and the grid take turns: the grid shows once at least one image exists,
        // and deleting the last image brings the button back.
        if (selImageList.size() > 0) {
            hna_btn_add_pic.setVisibility(View.GONE);
            hna_grid_view.setVisibility(View.VISIBLE);
        } else {
            hna_btn_add_pic.setVisibility(View.VISIBLE);
            hna_grid_view.setVisibility(View.GONE);
        }
        // A new adapter over the same selImageList is set on each refresh, with this activity
        // receiving the grid's add, delete and preview callbacks.
        photoGridAdapter = new ZhongTi_PhotoGrid_Adapter(this, selImageList, this);
        hna_grid_view.setAdapter(photoGridAdapter);
    }


    @Override
    public void OnAddPhoto() {
        // The grid's add cell opens the same camera or album choice as the add button.
        addPhotoDialog();
    }

    @Override
    public void OnDeletePhoto(int position) {
        // position is the adapter row, which is also the index in selImageList because the adapter
        // is built on that list.
        selImageList.remove(position);
        setPhotoGridView();
    }

    @Override
    public void OnPreviewPhoto(int position) {
        // Opens the preview with deletion turned on; the list it returns under
        // REQUEST_CODE_PREVIEW replaces selImageList.
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", selImageList);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_preview_delete", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 获取七牛云token
     */
    private void getQiNiuToken() {
        // Called once per image, because the success path of each upload asks for a new token
        // before the next image.
        RequestParam param = new RequestParam();
        // A token is requested before every single picture upload, not once per submission. If the
        // response is unsuccessful or the request fails, the reason is shown and the upload chain
        // stops, so riskAdd is never reached.
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean is_success, int s_code, String e_message, Object model, String resultStr) {
                // The body is read as a JSON object, and its token field is handed on to the
                // upload of the current image.
                if (is_success && resultStr != null) {
                    JSONObject jsonObject = JSONObject.parseObject(resultStr);
                    String qiniuToken = jsonObject.getString("token");
                    /*调取上传七牛接口*/
                    uploadPicture(qiniuToken);
                } else {
                    uploading = false;
                    ToastUtils.showToast(HazardNotificationAddActivity.this, e_message);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(Object model, Exception error) {
                uploading = false;
                ToastUtils.showToast(HazardNotificationAddActivity.this, error.getMessage());
            }
        });
    }

    /*上传隐患照片*/
    public void uploadPicture(String qiNiuToken) {
        // Uploads the image at picIndex after passing its path through BitmapUtils.getimage;
        // success either moves to the next image or ends the chain.
        QiNiuUploadManager.upload(this, BitmapUtils.getimage(this, selImageList.get(picIndex).path), qiNiuToken, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                // With three images that upload as a, b and c, pictureUrl grows to "a,b,c," while
                // picIndex goes 0, 1, 2; at index 2 the test 2 < 2 fails and the chain ends.
                pictureUrl = pictureUrl + url + ",";
                if (picIndex < selImageList.size() - 1) {
                    picIndex = picIndex + 1;
                    getQiNiuToken();
                } else {
                    // Drops the trailing comma, so "a,b,c," is sent as "a,b,c" and a single image
                    // "a," becomes "a".
                    pictureUrl = pictureUrl.substring(0, pictureUrl.length() - 1);
                    L.e("aaaaaaaaaaaa", "上传隐患图集完成：" + pictureUrl);
                    riskAdd();
                }

            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // A failed upload ends the chain; the next confirm starts again from the first
                // image with an empty URL string.
                uploading = false;
                ToastUtils.showToast(HazardNotificationAddActivity.this, info.error);
            }
        });

    }

    //提交隐患通知单
    private void riskAdd() {
        // Sends both ids with the names shown on screen; findTime is the formatted text of the
        // time field rather than selectDate itself.
        RequestParam param = new RequestParam();
        param.addParameter("userId", mId);
        param.addParameter("userName", mName);
        param.addParameter("housingEstateId", housingEstateId);
        param.addParameter("housingEstateName", hna_housing_estate_name.getText().toString().trim());
        param.addParameter("elevatorId", elevatorId);
        param.addParameter("elevatorRegisterCode", hna_elevator_name.getText().toString().trim());
        param.addParameter("riskLocation", hna_et_risk_location.getText().toString().trim());
        param.addParameter("findTime", hna_find_time.getText().toString().trim());
        param.addParameter("riskDescribe", hna_et_risk_describe.getText().toString().trim());
        // The comma-joined URLs of every uploaded image, in selImageList order.
        param.addParameter("picList", pictureUrl);
        HttpUtils.getInstance(this).postRequest("risk/add", param, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean is_success, int s_code, String e_message, Object model, String resultStr) {
                if (is_success) {
                    // Only a successful response closes the screen; an unsuccessful one shows the
                    // server message and keeps the form filled in.
                    dispatchSuccess();
                } else {
                    ToastUtils.showToast(HazardNotificationAddActivity.this, e_message);
                }
            }

            @Override
            public void onFailure(Object model, Exception error) {
                ToastUtils.showToast(HazardNotificationAddActivity.this, error.getMessage());
            }

            @Override
            public void onCompleted() {
                // uploading is cleared here rather than in the success or failure branches, so
                // this callback decides when confirm can start a new chain.
                uploading = false;
            }
        });
    }

    public void dispatchSuccess() {
        // RESULT_OK tells the launching screen that a notice was added before this one closes.
        this.setResult(RESULT_OK);
        finish();
    }
}
