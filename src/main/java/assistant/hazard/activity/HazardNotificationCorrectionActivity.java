/*
 * Shows one hazard record handed in through the intent extras and lets the user record how it was
 * corrected: a result status, a correction time, the measures taken and up to nine correction
 * photos. The "data" bean fills the read-only text views, the hazard photo grid and the editable
 * fields, and any correction photos already on the server are loaded into the same list as newly
 * picked images. Picking, previewing and deleting images all change selImageList and then rebuild
 * the correction grid. On confirm, server URLs are kept as they are. Local images are uploaded one
 * at a time to Qiniu, with a fresh token for each, and the comma-joined URLs are posted with the
 * other fields. A successful post sets RESULT_OK and closes the screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.hazard.bean.HazardNotificationListBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.widge.bigpic.BigPicActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import utils.ToastUtils;
import utils.WindowUtils;

import widget.MyGridView;
import widget.SelectDialog;

public class HazardNotificationCorrectionActivity extends WaterBaseActivity implements View.OnClickListener, ZhongTi_PhotoGrid_Adapter.PhotoGridListener {
    /**
     * The two request codes let onActivityResult tell a picker result, which adds images, from a
     * preview result, which replaces the whole list.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private RelativeLayout common_toolbar_layout;
    private RelativeLayout top_layout;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;
    protected ImmersionBar mImmersionBar;

    private TextView hnc_user_name, hnc_housing_estate_name, hnc_elevator_name, hnc_risk_location, hnc_risk_describe, hnc_find_time,
            hnc_confirm_time;
    private RadioGroup hnc_rg_group;
    private RadioButton hnc_risk_status_f, hnc_risk_status_t;
    private ClearEditText hnc_et_confirm_measure;
    private MyGridView hnc_gv_risk, hnc_gv_confirm;
    private Button hnc_btn_confirm, hnc_btn_add_pic;

    /**
     * Both come from the extras and are sent unchanged as userId and userName.
     */
    private String mId, mName;
    private String riskId;
    /**
     * Holds "1" or "2" and is sent as riskStatus. It stays null if the record's status matches no
     * handled case and the user never taps a radio button.
     */
    private String riskStatus;
    /**
     * The time the picker opens on. Each selection also rewrites hnc_confirm_time, and that text,
     * not this Calendar, is what gets submitted.
     */
    private Calendar selectDate;

    private HelpPicAdapter riskPicAdapter;         //隐患图片
    private ZhongTi_PhotoGrid_Adapter photoGridAdapter;
    /**
     * Shared by reference with riskPicAdapter and sent to BigPicActivity, so it is filled in place
     * and then the adapter is notified.
     */
    private ArrayList<String> riskListPic;              //暂时存储图片数组
    /**
     * Mixes server URLs and local file paths. It feeds the correction grid, the preview screen and
     * the upload split in confirmData.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * The picker limit is this minus the current count, so the list cannot pass nine through the
     * picker.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;

    /**
     * Queue of local images still to upload. picIndex points at the one being uploaded, and
     * pictureUrl collects the comma-terminated URLs; confirmData resets all three.
     */
    private ArrayList<ImageItem> upDateImageList = new ArrayList<>();
    private int picIndex = 0;
    private String pictureUrl = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hazard_notification_correction;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the transparent status bar is reapplied each time the screen
        // comes back into view. Passing false selects light status bar text.
        initImmersionBar(R.color.transparent, false);
        // The status bar is transparent, so the top layout is padded by its height to keep the
        // toolbar from sliding under it.
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);
    }

    /**
     * A color of 0 keeps the library default. init() has to come last, because it applies the
     * settings made before it.
     */
    protected void initImmersionBar(int statuColor, boolean flag) {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(flag);
        //设置标题栏颜色
        if (statuColor != 0) {
            mImmersionBar.statusBarColor(statuColor);
        }
        mImmersionBar.init();
    }

    @Override
    protected void initWidget() {
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);//标题栏布局id
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);

        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));

        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("隐患整改");
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(type);

        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white,
                getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);

        hnc_user_name = findViewById(R.id.hnc_user_name);  //维保单位
        hnc_housing_estate_name = findViewById(R.id.hnc_housing_estate_name); //维保项目名称
        hnc_elevator_name = findViewById(R.id.hnc_elevator_name);  //电梯注册代码
        hnc_risk_location = findViewById(R.id.hnc_risk_location); //隐患位置
        hnc_risk_describe = findViewById(R.id.hnc_risk_describe);  //隐患描述
        hnc_find_time = findViewById(R.id.hnc_find_time);       //发现日期

        hnc_rg_group = findViewById(R.id.hnc_rg_group);        //整改结果
        hnc_risk_status_f = findViewById(R.id.hnc_risk_status_f);
        hnc_risk_status_t = findViewById(R.id.hnc_risk_status_t);
        hnc_confirm_time = findViewById(R.id.hnc_confirm_time); //整改时间
        hnc_et_confirm_measure = findViewById(R.id.hnc_et_confirm_measure);  //整改措施

        hnc_gv_risk = findViewById(R.id.hnc_gv_risk);    //隐患图片
        hnc_gv_confirm = findViewById(R.id.hnc_gv_confirm);  //整改图片

        hnc_btn_confirm = findViewById(R.id.hnc_btn_confirm);  //确认按钮
        hnc_btn_add_pic = findViewById(R.id.hnc_btn_add_pic);  //上传图片

        //单选框布局
        hnc_rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads both buttons rather than checkedId: the first maps to "2" and the second
                // to "1". This also fires when intiData calls setChecked, so the field and the UI
                // agree.
                if (hnc_risk_status_f.isChecked()) {
                    riskStatus = "2";
                } else if (hnc_risk_status_t.isChecked()) {
                    riskStatus = "1";
                }
            }
        });

        //设置隐患图片GridView
        riskListPic = new ArrayList<>();  //临时存储图片
        // The adapter and the click handler below share riskListPic, so later additions in
        // intiData show up after notifyDataSetChanged.
        riskPicAdapter = new HelpPicAdapter(this, riskListPic);//隐患图片适配器
        hnc_gv_risk.setAdapter(riskPicAdapter);
        hnc_gv_risk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the full list and the tapped position so the viewer can open on the
                // picture that was tapped.
                Intent intent = new Intent(HazardNotificationCorrectionActivity.this, BigPicActivity.class);
                intent.putExtra("listPic", riskListPic);
                intent.putExtra("site", position);
                startActivity(intent);
            }
        });

        toolbar_img_left.setOnClickListener(this);
        hnc_confirm_time.setOnClickListener(this);    //整改时间
        hnc_btn_add_pic.setOnClickListener(this);      //添加图片
        hnc_btn_confirm.setOnClickListener(this);     //确认按钮
    }

    @Override
    protected void intiData() {
        // Sets up the shared picker singleton first, with the full limit of nine, before any
        // images are loaded.
        initImagePicker();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("mId");
            mName = bundle.getString("mName");
            // With no extras or no "data" bean, every field stays empty and riskId and riskStatus
            // stay null.
            HazardNotificationListBean.RiskListBean riskListBean = (HazardNotificationListBean.RiskListBean) bundle.getSerializable("data");
            if (riskListBean != null) {
                // Concatenating with "" turns the id into the string sent as riskId.
                riskId = "" + riskListBean.getRiskId();
                hnc_user_name.setText(riskListBean.getUserName());
                hnc_housing_estate_name.setText(riskListBean.getHousingEstateName());
                hnc_elevator_name.setText(riskListBean.getElevatorRegisterCode());
                hnc_risk_location.setText(riskListBean.getRiskLocation());
                hnc_risk_describe.setText(riskListBean.getRiskDescribe());
                hnc_find_time.setText(riskListBean.getFindTime());
                //判断是否有隐患现场图片
                if (riskListBean.getImgFiles() != null && riskListBean.getImgFiles().size() > 0) {
                    // Only each file's new filename is kept. These are the strings BigPicActivity
                    // gets.
                    for (HazardNotificationListBean.RiskListBean.ImgFilesBean bean : riskListBean.getImgFiles()) {
                        riskListPic.add(bean.getNewFilename());
                    }
                    riskPicAdapter.notifyDataSetChanged();
                }

                // "0" and "2" both check the first button and map to "2". For example, a record
                // with status "0" opens with that button checked and is submitted as "2" unless
                // the user changes it.
                switch (riskListBean.getRiskStatus()) {
                    case "0":
                    case "2":
                        riskStatus = "2";
                        hnc_risk_status_f.setChecked(true);
                        break;
                    case "1":
                        riskStatus = "1";
                        hnc_risk_status_t.setChecked(true);
                        break;
                }

                // The correction time always defaults to the current moment, formatted as
                // "yyyy-MM-dd HH:mm:ss", whatever the record holds. selectDate is set with it so
                // the picker opens on the same moment.
                Date d = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                selectDate = c;
                String time = DateUtils.formatDate(d, "yyyy-MM-dd HH:mm:ss");
                hnc_confirm_time.setText(time);

                // The field is filled only when a non-empty measure exists, so an empty value
                // leaves the layout's own content in place.
                if (riskListBean.getConfirmMeasure() != null && !riskListBean.getConfirmMeasure().isEmpty()) {
                    hnc_et_confirm_measure.setText(riskListBean.getConfirmMeasure());
                }
                if (riskListBean.getConfirmFiles() != null && riskListBean.getConfirmFiles().size() > 0) {
                    for (HazardNotificationListBean.RiskListBean.ConfirmFilesBean bean : riskListBean.getConfirmFiles()) {
                        ImageItem item = new ImageItem();
                        item.path = bean.getNewFilename();
                        selImageList.add(item);
                    }
                    // The grid is built here only when server images exist. Otherwise the add
                    // button keeps its layout visibility until the first pick.
                    setPhotoGridView();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id: back closes the screen, and the others open the time
        // picker, the image source dialog, or start submission.
        if (v.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (v.getId() == R.id.hnc_confirm_time) {
            showDateTime();
        } else if (v.getId() == R.id.hnc_btn_add_pic) {
            addPhotoDialog();
        } else if (v.getId() == R.id.hnc_btn_confirm) {
            confirmData();
        }
    }

    //整改时间选择器
    private void showDateTime() {
        // All six columns, year through second, are shown, to match the "yyyy-MM-dd HH:mm:ss" text
        // format.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectDate = calendar;
                String timeStr = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                hnc_confirm_time.setText(timeStr);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.5f)
                .isAlphaGradient(true)
                .build();
        // Opens on the last chosen time, or on the default set in intiData.
        pvTime.setDate(selectDate);
        pvTime.show();
    }

    // <editor-fold defaultstate="collapsed" desc="图片选择器入口" >
    private void addPhotoDialog() {
        // Position 0 in this list is the camera and position 1 is the album; the switch below
        // depends on that order.
        List<String> listStr = new ArrayList<>();
        listStr.add("拍照");
        listStr.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //拍照
                        //设置最大选择图片数目
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        // Before each launch the limit is recomputed from the current list. For
                        // example, with 3 images already chosen, the picker allows 6 more.
                        Intent intent = new Intent(HazardNotificationCorrectionActivity.this, ImageGridActivity.class);
                        // The "TAKE" extra tells the picker screen to start with the camera
                        // instead of the image grid.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1: //相册
                        //设置最大选择图片数目
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(HazardNotificationCorrectionActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, listStr);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        // The dialog is not shown while the activity is finishing, so no window is attached to a
        // closing screen.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings, and the setSelectLimit calls in
        // addPhotoDialog, also apply to the picker and preview screens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);              //允许选择图片最大数
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
    }
    // </editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**选择图片*/
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A picker result is appended to the existing list.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    setPhotoGridView(); //设置图片展示
                }
            }
            /**预览图片*/
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // A preview result holds the list as it stands after any deletions made in the
            // preview.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //返回已选择的图片数据
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Clearing first makes deletions made in the preview take effect, instead of
                    // being merged back in.
                    selImageList.clear();
                    selImageList.addAll(images);
                    setPhotoGridView(); //设置图片展示
                }
            }
        }
    }

    private void setPhotoGridView() {
        // When there are images, the standalone add button is hidden, and further images are added
        // through the grid's OnAddPhoto callback. When the list is empty, the button comes back.
        if (selImageList.size() > 0) {
            hnc_btn_add_pic.setVisibility(View.GONE);
            hnc_gv_confirm.setVisibility(View.VISIBLE);
        } else {
            hnc_btn_add_pic.setVisibility(View.VISIBLE);
            hnc_gv_confirm.setVisibility(View.GONE);
        }
        // A new adapter is created on every change rather than notifying the old one, so the grid
        // always matches selImageList.
        photoGridAdapter = new ZhongTi_PhotoGrid_Adapter(this, selImageList, this);
        hnc_gv_confirm.setAdapter(photoGridAdapter);
    }

    /**
     * 添加图片
     */
    @Override
    public void OnAddPhoto() {
        addPhotoDialog();
    }

    /**
     * 删除图片
     */
    @Override
    public void OnDeletePhoto(int position) {
        // The position comes from the grid adapter, which is built on selImageList, so it indexes
        // this list directly.
        selImageList.remove(position);
        setPhotoGridView();
    }

    /**
     * 预览图片
     */
    @Override
    public void OnPreviewPhoto(int position) {
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", selImageList);
        intent.putExtra("selected_image_position", position);
        // These flags let the preview screen delete items and return the edited list with
        // RESULT_CODE_BACK under REQUEST_CODE_PREVIEW.
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_preview_delete", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 确认上传
     */
    private void confirmData() {
        // Both checks must pass before any network call: the measures text must be non-empty and
        // at least one image must be chosen.
        if (hnc_et_confirm_measure.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请输入整改措施");
            return;
        }
        if (selImageList.size() == 0) {
            ToastUtils.showToast(this, "请上传整改图片");
            return;
        }

        // Resetting here stops a second tap, for example after a failed upload, from carrying over
        // URLs from the earlier attempt.
        pictureUrl = "";
        picIndex = 0;
        upDateImageList.clear();
        for (int i = 0; i < selImageList.size(); i++) {
            // For example, the list [url1, local1, url2] gives pictureUrl "url1,url2," and a queue
            // holding only local1. Uploaded URLs are appended after all existing ones.
            if (selImageList.get(i).path.contains("http://") || selImageList.get(i).path.contains("https://")) {
                pictureUrl = pictureUrl + selImageList.get(i).path + ",";
            } else {
                upDateImageList.add(selImageList.get(i));
            }
        }

        // If every image is already on the server, no token is fetched and the post goes out at
        // once.
        if (upDateImageList.size() == 0) {
            riskConfirm();
        } else {
            getQiNiuToken();
        }
    }

    //token
    private void getQiNiuToken() {
        // Called once per local image, because uploadPicture asks for a new token before each next
        // upload.
        RequestParam param = new RequestParam();
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, param, new OnResultObjectCallBack<String>(this) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean success, int responseCode, String msg, Object object, String result) {
                // When a token cannot be fetched, the chain stops with the reason shown: there is no
                // upload and no request.
                if (success && result != null) {
                    // The token is read from the "token" field of the JSON response body.
                    String token = JSONObject.parseObject(result).getString("token");
                    uploadPicture(token);
                } else {
                    ToastUtils.showToast(HazardNotificationCorrectionActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(HazardNotificationCorrectionActivity.this, e.getMessage());
            }
        });
    }

    //七牛上传
    public void uploadPicture(String token) {
        // Uploads the queued image at picIndex. Each upload starts only after the previous one has
        // succeeded, so URLs are appended in queue order.
        QiNiuUploadManager.upload(this, BitmapUtils.getimage(this, upDateImageList.get(picIndex).path), token,
                0, true, new QiNiuUploadManager.UploadCallBack() {
                    @Override
                    public void success(String data) {
                        // Each returned value ends with a comma, which riskConfirm later strips.
                        pictureUrl = pictureUrl + data + ",";
                        // For example, with 3 queued images: after index 0 and index 1 a new token
                        // is fetched, and after index 2 the post is sent.
                        if (picIndex < (upDateImageList.size() - 1)) {
                            picIndex++;
                            getQiNiuToken();
                        } else {
                            riskConfirm();
                        }
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        ToastUtils.showToast(HazardNotificationCorrectionActivity.this, info.error);
                    }
                });
    }

    private void riskConfirm() {
        // Drops the trailing comma. pictureUrl is never empty here, because confirmData requires
        // at least one image and every image adds an entry ending in ",".
        pictureUrl = pictureUrl.substring(0, pictureUrl.length() - 1);
        RequestParam param = new RequestParam();
        param.addParameter("userId", mId);
        param.addParameter("userName", mName);
        param.addParameter("riskId", riskId);
        // The submitted time is the displayed text, so it keeps the "yyyy-MM-dd HH:mm:ss" format.
        param.addParameter("confirmTime", hnc_confirm_time.getText().toString().trim());
        param.addParameter("confirmMeasure", hnc_et_confirm_measure.getText().toString().trim());
        param.addParameter("riskStatus", riskStatus);
        param.addParameter("picList", pictureUrl);
        HttpUtils.getInstance(this).postRequest("risk/confirm", param, new OnResultObjectCallBack<String>(this) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean success, int responseCode, String msg, Object object, String result) {
                // Only a success flag from the server closes the screen. Otherwise the server's
                // message is shown and the user can retry.
                if (success) {
                    dispatchSuccess();

                } else {
                    ToastUtils.showToast(HazardNotificationCorrectionActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(HazardNotificationCorrectionActivity.this, e.getMessage());
            }
        });
    }

    public void dispatchSuccess() {
        // RESULT_OK is set before finish() so the activity that started this screen gets it in its
        // result callback.
        setResult(RESULT_OK);
        finish();
    }

}
