/*
 * Shows the user profile passed in through the "userBean" bundle entry and lets the user replace
 * the avatar. getBundleValue stores the bean, and init fills the rows according to the user type
 * and sets up the image picker and shared-element transitions. A tap on the avatar row opens a
 * two-option dialog, and a picked image comes back in onActivityResult, which shows it and asks
 * the presenter for an upload token. upLoadPhoto uploads the image with that token through
 * QiNiuUploadManager and hands the returned picture name to the presenter with the access token,
 * and upSuccess then flags TaskFragment for refresh.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.home.fragment.TaskFragment;
import assistant.utils.NullUtil;

import base.BaseActivity;

import butterknife.BindView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MyInforActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.Presenter.Activity.ZhongTi_MyInforActivity_Presenter;

import evvoria.GlideImageLoader;
import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.ImageUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.CircularImage;
import widget.SelectDialog;

@Route(path = "/ARouterHttp/zhongti/MyInforActivity")
public class ZhongTi_MyInforActivity_View extends BaseActivity<ZhongTi_MyInforActivity_Contract.View, ZhongTi_MyInforActivity_Presenter> implements ZhongTi_MyInforActivity_Contract.View {

    /**
     * These annotated fields are filled by the companion ViewBinding class from the matching view
     * ids, so the ids and field names there must match these annotations.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_workLicense)
    TextView tv_workLicense; //证书编号
    @BindView(R.id.tv_time)
    TextView tv_time; //时间
    @BindView(R.id.iv_image)
    CircularImage iv_image;
    @BindView(R.id.headimg_re)
    RelativeLayout headimg_re;
    @BindView(R.id.qiyemingcheng)
    RelativeLayout qiyemingcheng;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.shangganghao)
    LinearLayout shangganghao;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.youxiaoqi)
    RelativeLayout youxiaoqi;
    @BindView(R.id.yonghuLeixing)
    RelativeLayout yonghuleixing;
    @BindView(R.id.tv_leixing)
    TextView leixing;
    /**
     * Looked up with findViewById rather than bound, and relabelled in init for user type 2.
     */
    private TextView tv_certificate;
    private TextView tv_time_title;


    private int picIndex;

    private String pictureUrl = "";
    /**
     * Request codes that onActivityResult pairs with the picker's result codes: SELECT for a new
     * pick, PREVIEW for the preview screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Set from the "userBean" bundle entry; while it is null, init stops right after reading the
     * token.
     */
    private ZhongTi_UserInfo_Bean userInfoBean;
    /**
     * Read from SharedPreferences_User in init and sent along with the uploaded picture name.
     */
    private String accessToken;


    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_myinfor;
    }

    @Override
    protected void initView() {
        tv_certificate = findViewById(R.id.tv_certificate);
        tv_time_title = findViewById(R.id.tv_time_title);
    }

    @Override
    protected void init() {

        try {
            // The light-status-bar flag exists only from API 23, hence the version check; together
            // with the fullscreen layout flag the content is drawn behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User").getSharedPreference("accessToken", null);

        // Without a user bean the method stops here, so no rows are filled and neither the image
        // picker nor the transitions are configured.
        if (userInfoBean == null) return;
        tv_name.setText(userInfoBean.getName());
        tv_phone.setText(userInfoBean.getUserAccount());
        tv_company.setText(userInfoBean.getCompany());

        // The user type decides which rows show. Type 1 shows the work license and a start-to-end
        // period joined by 至, and type 2 shows the safety officer number and only the end date.
        // Type 3 hides the company, license and validity rows and shows a fixed user type row, and
        // any other value leaves these rows as laid out.
        if (userInfoBean.getUserType().equals("1")) {
            tv_workLicense.setText(userInfoBean.getWorkLicense());
            // Both dates must be present; with only one of them the period row is cleared rather
            // than half filled.
            if (!TextUtils.isEmpty(userInfoBean.getStartTime()) && !TextUtils.isEmpty(userInfoBean.getEndTime())) {
                tv_time.setText(userInfoBean.getStartTime() + "至" + userInfoBean.getEndTime());
            } else {
                tv_time.setText("");
            }
        } else if (userInfoBean.getUserType().equals("2")) {
            // Unlike the date, the number row is left untouched when the number is empty instead
            // of being cleared.
            if (!NullUtil.isStringEmpty(userInfoBean.getSafetyOfficerNumber())) {
                tv_workLicense.setText(userInfoBean.getSafetyOfficerNumber());
            }
            if (!TextUtils.isEmpty(userInfoBean.getEndTime()))
                tv_time.setText(userInfoBean.getEndTime());
            else tv_time.setText("");

        } else if (userInfoBean.getUserType().equals("3")) {
            qiyemingcheng.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            shangganghao.setVisibility(View.GONE);
            youxiaoqi.setVisibility(View.GONE);
            yonghuleixing.setVisibility(View.VISIBLE);
            leixing.setText("特检院所");
        }
        // Falls back to the bundled profile image when no portrait URL is present.
        if (!TextUtils.isEmpty(userInfoBean.getPortrait())) {
            ImageUtils.loadImageCircle(iv_image, userInfoBean.getPortrait());
        } else {
            iv_image.setImageResource(R.mipmap.profile);
        }


        initImagePicker();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Transitions need API 21; the avatar gets the shared-element name headImg so it
                // can animate between matching views, while the rest of the window fades.
                ViewCompat.setTransitionName(iv_image, "headImg");
                getWindow().setEnterTransition(new Fade());
                getWindow().setExitTransition(new Fade());
                TransitionSet transitionSet = new TransitionSet();
                transitionSet.addTransition(new ChangeBounds());
                transitionSet.addTransition(new ChangeTransform());
                transitionSet.addTarget(iv_image);
                getWindow().setSharedElementEnterTransition(transitionSet);
                getWindow().setSharedElementExitTransition(transitionSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relabels the certificate and date titles for type 2 to match the safety officer number
        // and end-date-only value set above.
        if (userInfoBean.getUserType().equals("2")) {
            tv_certificate.setText("安全管理人员证书编号");
            tv_time_title.setText("证书到期日期");
        }


    }

    @Override
    protected void onClickListener() {
        // Tapping the avatar row is the way into the photo flow on this screen.
        headimg_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhotoDialog();
            }
        });

    }

    protected boolean isActionBar() {
        return true;
    }


    /**
     * Holds the last list returned by the picker; selImageList keeps a copy whose first item is
     * the image shown and uploaded.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selImageList = new ArrayList<>();//当前选择的所有图片

    /**
     * ImagePicker is a shared singleton, so these settings apply to its later uses too: single
     * selection, no camera button, an 800x800-pixel rectangular crop box and a 1000x1000-pixel
     * saved output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                          //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                         //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);                              //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                             //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                                //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }


    /**
     * Dialog positions follow the list order: 0 opens the picker with EXTRAS_TAKE_PICKERS set to
     * true, 1 opens the plain image grid, and both use REQUEST_CODE_SELECT.
     */
    private void addPhotoDialog() {
        List<String> values = new ArrayList<>();
        values.add("拍照");
        values.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The limit is set to 1 on the singleton before each launch, so a
                        // different limit set on it elsewhere does not carry over.
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        // Any other position opens the preview screen for selImageList at that
                        // index, answered with REQUEST_CODE_PREVIEW.
                        Intent intentPreview = new Intent(ZhongTi_MyInforActivity_View.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);//如果是预览，回传预览的数据刷新界面
                        break;

                }
            }
        }, values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; a cancelled picker or a mismatched
        // pair leaves the avatar unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.clear(); //把新选的图片添加到作为标记的List中
                    selImageList.addAll(images);
                    ImageUtils.loadImage(iv_image, selImageList.get(0).path);
                    // Only a fresh pick requests an upload token; with the limit at 1, the image
                    // to upload is the first entry in selImageList.
                    mPresenter.requestImgToken();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear(); //把新选的图片添加到作为标记的List中
                    selImageList.addAll(images);
                    ImageUtils.loadImage(iv_image, selImageList.get(0).path);
                }
            }
        }

    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // Skips showing while the activity is finishing, so no dialog window is attached to a
        // closing activity; the dialog is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void initActionBar() {
        setActionBar("个人信息", R.color.tv_3, R.color.white, true, false);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    public ZhongTi_MyInforActivity_Presenter initPresenter() {
        return new ZhongTi_MyInforActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // This is where userInfoBean comes from; init returns early when it is null.
        userInfoBean = (ZhongTi_UserInfo_Bean) bundle.getSerializable("userBean");
    }


    @Override
    public void upSuccess() {
        // Only a static flag on TaskFragment is set; this screen's own views are not reloaded
        // here.
        TaskFragment.NEED_REFRESH = true;
    }


    @Override
    public void upLoadPhoto(String img_token) {

        // Takes the first selected image, passes its path through BitmapUtils.getimage, and
        // uploads the resulting path with the given token.
        String path = BitmapUtils.getimage(this, selImageList.get(0).path);
        L.e("aaaaaaaaaaaaaa", "path:" + path);
        QiNiuUploadManager.upload(mContext, path, img_token, picIndex, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String pictureName) {
                // An empty returned name counts as failure: the user gets a try-later toast and no
                // submission happens.
                if (TextUtils.isEmpty(pictureName)) {
                    ToastUtils.showToast(mContext, "请稍后再试");
                    return;
                } else {
                    //提交照片
                    mPresenter.uploadImg(accessToken, pictureName);
                }
            }

            @Override
            public void fail(String retryKey, ResponseInfo info) {
                // An upload failure only shows the error text from the response; nothing is
                // retried here.
                ToastUtils.showToast(mContext, info.error);
            }
        });


    }


}
