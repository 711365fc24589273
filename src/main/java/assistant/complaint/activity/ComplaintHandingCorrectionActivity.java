/*
 * Records how one complaint was corrected: it shows the complaint passed in the "data" extra, and
 * lets the user pick a confirmation time, type the measure taken and attach up to maxImgCount
 * photos through the shared ImagePicker. Submitting runs a chain: confirmData validates the form
 * and resets the upload progress, then getQiNiuToken fetches a token and uploadPicture uploads the
 * photo at picIndex. Each successful upload either moves to the next index and fetches a fresh
 * token, or, after the last photo, calls complaintConfirm, which posts the form with the joined
 * photo URLs. On a successful post the activity returns RESULT_OK and finishes. selImageList is
 * the shared state: picker results, preview results and deletions all change it, and each of those
 * paths rebuilds the grid through setPhotoGridView.
 */
package assistant.complaint.activity;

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
import assistant.complaint.bean.ComplaintHandingListBean;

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
import utils.L;
import utils.ToastUtils;
import utils.WindowUtils;

import widget.MyGridView;
import widget.SelectDialog;

/**
 * description: 投诉处置--投诉单整改
 */
public class ComplaintHandingCorrectionActivity extends WaterBaseActivity implements View.OnClickListener,
        ZhongTi_PhotoGrid_Adapter.PhotoGridListener {
    /**
     * Complaint id as text, sent as the complainId parameter; it stays null when the "data" extra
     * is absent.
     */
    private String complainId;
    /**
     * Read from the "mId" and "mName" extras and sent as userId and userName.
     */
    private String mId, mName;

    private RelativeLayout common_toolbar_layout;
    private RelativeLayout top_layout;
    protected ImmersionBar mImmersionBar;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;
    private TextView chc_unit_name, chc_unit_address, chc_complain_time, chc_complain_device_type, chc_complain_describe, chc_confirm_time;
    private Button chc_btn_add_pic;
    private MyGridView chc_grid_view;
    private Button chc_btn_confirm;
    private ClearEditText chc_et_confirm_measure;

    private ZhongTi_PhotoGrid_Adapter photoGridAdapter;
    /**
     * Photos to upload, in upload order; picIndex walks this list during submission.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();//当前选中的图片列表
    /**
     * Each picker launch allows only the remaining room, maxImgCount minus the current count, so
     * with 3 photos held the picker accepts at most 6 more.
     */
    private int maxImgCount = 9; // 允许最多选择图片数
    public static final int REQUEST_CODE_SELECT = 100;//请求码：选择图片
    public static final int REQUEST_CODE_PREVIEW = 101;//请求码：图片预览
    /**
     * Holds only the most recent list returned by the picker or preview before it is merged into
     * selImageList.
     */
    private ArrayList<ImageItem> images = null;//选中的图片列表

    @Override
    protected void onStart() {
        super.onStart();
        //状态栏透明，字体白色
        initImmersionBar(R.color.transparent, false);
        // Pads the top layout by the status bar height so content under the transparent status bar
        // is not covered.
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);// 解决状态栏的问题
    }

    protected void initImmersionBar(int statusColor, boolean statusDarkFont) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusDarkFont);
        // A statusColor of 0 leaves the bar colour as ImmersionBar has it; only a non-zero
        // resource id is applied.
        if (statusColor != 0) {
            mImmersionBar.statusBarColor(statusColor);
        }
        mImmersionBar.init();
    }


    @Override
    protected void initWidget() {
        //控件组件初始化
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("投诉处置");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);
        toolbar_img_left.setOnClickListener(this);

        chc_unit_name = findViewById(R.id.chc_unit_name);
        chc_unit_address = findViewById(R.id.chc_unit_address);
        chc_complain_time = findViewById(R.id.chc_complain_time);
        chc_complain_device_type = findViewById(R.id.chc_complain_device_type);
        chc_complain_describe = findViewById(R.id.chc_complain_describe);
        chc_confirm_time = findViewById(R.id.chc_confirm_time);
        chc_btn_add_pic = findViewById(R.id.chc_btn_add_pic);
        chc_grid_view = findViewById(R.id.chc_gv_confirm);
        chc_btn_confirm = findViewById(R.id.chc_btn_confirm);
        chc_et_confirm_measure = findViewById(R.id.chc_et_confirm_measure);

        chc_confirm_time.setOnClickListener(this);
        chc_btn_add_pic.setOnClickListener(this);
        chc_btn_confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_complaint_handing_correction;
    }

    @Override
    protected void intiData() {
        //初始化多图选择
        initImagePicker();

        //获取intent里的数据
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "data" bean, the text views stay blank, complainId stays null and
        // selectDate is never set.
        if (bundle != null) {
            //当前登录的用户信息
            mId = bundle.getString("mId");
            mName = bundle.getString("mName");

            //投诉数据信息
            ComplaintHandingListBean.ComplainListBean complainListBean = (ComplaintHandingListBean.ComplainListBean) bundle.getSerializable("data");
            if (complainListBean != null) {
                // String concatenation turns the id into the text form the request needs.
                complainId = complainListBean.getComplainId() + "";
                chc_unit_name.setText(complainListBean.getWyUnitName());
                chc_unit_address.setText(complainListBean.getWyUnitAddress());
                chc_complain_time.setText(complainListBean.getComplainTime());
                chc_complain_device_type.setText(complainListBean.getComplainDeviceType());
                chc_complain_describe.setText(complainListBean.getComplainDescribe());

                //设置日期
                Date date = new Date();
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                selectDate = ca;
                String time = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                chc_confirm_time.setText(time);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_img_left) {
            finish();
        } else if (v.getId() == R.id.chc_confirm_time) {
            showDateTime();
        } else if (v.getId() == R.id.chc_btn_add_pic) {
            addPhotoDialog();
        } else if (v.getId() == R.id.chc_btn_confirm) {
            //处置确认
            confirmData();
        }
    }

    /**
     * 调用接口：处置确认
     */
    private void confirmData() {
        // Checks the untrimmed text; complaintConfirm sends the trimmed value.
        if (chc_et_confirm_measure.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请输入整改情况");
            return;
        }
        // At least one photo is required, so uploadPicture always has an item at index 0 to read.
        if (selImageList.size() == 0) {
            ToastUtils.showToast(this, "请上传整改图片");
            return;
        }

        // Resetting here makes every submit, including a retry after a failed upload, start from
        // the first photo with an empty URL list instead of appending to a partial one.
        pictureUrl = "";
        picIndex = 0;
        //七牛云
        getQiNiuToken();
    }


    /**
     * Last chosen confirmation time, used as the picker's starting value; intiData and the picker
     * callback both set it.
     */
    private Calendar selectDate;

    //选择日期
    private void showDateTime() {
        // The chosen date is formatted the same way as the default in intiData and replaces the
        // text that will be submitted.
        TimePickerView time = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                selectDate = ca;
                String time = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                chc_confirm_time.setText(time);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setItemVisibleCount(6)//最多显示个数
                .setLineSpacingMultiplier(2.5f)//间距倍数
                .isAlphaGradient(true)//透明度
                .build();
        time.setDate(selectDate);//设置开始日期
        time.show();
    }

    //添加图片
    private void addPhotoDialog() {
        // Order matters: position 0 in the dialog is the camera option and position 1 the album
        // option.
        final List<String> mlist = new ArrayList<>();
        mlist.add("拍照");
        mlist.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The limit is recomputed before each launch because ImagePicker is a
                        // singleton; with 9 photos already held the limit becomes 0.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(ComplaintHandingCorrectionActivity.this, ImageGridActivity.class);
                        // The "TAKE" flag is the only difference between this launch and the album
                        // launch below.
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(ComplaintHandingCorrectionActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, mlist);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> strings) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, strings);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //初始化多图选择
    private void initImagePicker() {
        // The settings live on the shared ImagePicker instance, which the launches in
        // addPhotoDialog then use.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSaveRectangle(false);                  //是否按矩形区域保存
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the current list, while preview results replace it,
        // because the preview screen returns the whole remaining list after deletions. Example: 2
        // photos plus 3 picked gives 5; previewing those 5 and deleting one returns 4, which
        // becomes the new list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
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
                    selImageList.clear();
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        }
    }

    //显示多图控件
    private void setPhotoGridView() {
        // An empty list shows the add button and hides the grid; otherwise adding goes through the
        // grid's OnAddPhoto callback.
        if (selImageList.size() > 0) {
            chc_btn_add_pic.setVisibility(View.GONE);
            chc_grid_view.setVisibility(View.VISIBLE);
        } else {
            chc_btn_add_pic.setVisibility(View.VISIBLE);
            chc_grid_view.setVisibility(View.GONE);
        }
        // A new adapter is built on every change instead of notifying the old one.
        photoGridAdapter = new ZhongTi_PhotoGrid_Adapter(this, selImageList, this);
        chc_grid_view.setAdapter(photoGridAdapter);
    }

    @Override
    public void OnAddPhoto() {
        addPhotoDialog();
    }

    @Override
    public void OnDeletePhoto(int position) {
        // Removes by index, so position must be a valid index into selImageList.
        selImageList.remove(position);
        setPhotoGridView();
    }

    @Override
    public void OnPreviewPhoto(int position) {
        // Passes the whole list and the tapped position; the edited list comes back in
        // onActivityResult under REQUEST_CODE_PREVIEW.
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", selImageList);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        intentPreview.putExtra("extra_preview_delete", true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }

    //七牛云上传开始
    private void getQiNiuToken() {
        RequestParam requestParam = new RequestParam();
        HttpUtils client = HttpUtils.getInstance(this);
        // Called once per photo: uploadPicture's success handler calls back here to get a new
        // token before the next upload.
        client.getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, requestParam, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object obj, String result) {
                // If the token request fails, nothing is uploaded and the reason is shown.
                if (isSuccess && result != null) {
                    // Reads the "token" field from the response body and starts the upload for the
                    // current picIndex.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String tempToken = jsonObject.getString("token");
                    uploadPicture(tempToken);
                } else {
                    ToastUtils.showToast(ComplaintHandingCorrectionActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object obj, Exception e) {
                ToastUtils.showToast(ComplaintHandingCorrectionActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Upload progress for one submit: the index of the photo being sent and the comma-joined URLs
     * so far. confirmData resets both.
     */
    private int picIndex = 0;
    private String pictureUrl = "";

    public void uploadPicture(String tempToken) {
        // Uploads only the photo at picIndex; the chain continues from the success callback.
        QiNiuUploadManager.upload(this, BitmapUtils.getimage(this, selImageList.get(picIndex).path), tempToken, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                // Each URL is followed by a comma, so two photos build "u1,u2," before trimming.
                pictureUrl = pictureUrl + url + ",";
                // If photos remain, advance the index and fetch a new token; e.g. with 3 photos,
                // indices 0 and 1 loop back here and index 2 finishes.
                if (picIndex < selImageList.size() - 1) {
                    picIndex = picIndex + 1;
                    getQiNiuToken();
                } else {
                    // Drops the final comma, giving "u1,u2". This is always possible because at
                    // least one URL was appended.
                    pictureUrl = pictureUrl.substring(0, pictureUrl.length() - 1);
                    L.e("aaaaaaaaaaaa", "上传投诉图集完成：" + pictureUrl);
                    complaintConfirm();
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // A failed upload stops the chain and nothing is posted; picIndex is left at the
                // failed photo until the next confirmData resets it.
                ToastUtils.showToast(ComplaintHandingCorrectionActivity.this, info.error);
            }
        });
    }

    /**
     * 调用接口：处置确认
     */
    private void complaintConfirm() {
        // complainStatus is sent as the fixed value "1", and picList as the comma-joined URLs
        // built by uploadPicture.
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("complainId", complainId);
        requestParam.addParameter("userId", mId);
        requestParam.addParameter("userName", mName);
        requestParam.addParameter("confirmTime", chc_confirm_time.getText().toString().trim());
        requestParam.addParameter("confirmMeasure", chc_et_confirm_measure.getText().toString().trim());
        requestParam.addParameter("complainStatus", "1");
        requestParam.addParameter("picList", pictureUrl);

        HttpUtils client = HttpUtils.getInstance(this);
        client.postRequest("complain/confirm", requestParam, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object obj, String result) {
                // Only success closes the screen. On failure the form and photos stay in place,
                // and a resubmit uploads every photo again.
                if (isSuccess) {
                    dispatchSuccess();
                } else {
                    ToastUtils.showToast(ComplaintHandingCorrectionActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Object obj, Exception e) {
                ToastUtils.showToast(ComplaintHandingCorrectionActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void dispatchSuccess() {
        // RESULT_OK tells the activity that started this one for a result that the correction was
        // saved.
        setResult(RESULT_OK);
        finish();
    }
}
