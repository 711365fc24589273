/*
 * Produces an elevator's two-dimension code for the caller, returned with result code RESULT_SCAN
 * under "twoDimensionCode". Three routes feed scanned: a camera photo decoded with the ZXing QR
 * reader, a code typed into et_code, or the code returned by the input-equipment-code screen. The
 * photo route asks for camera permission, has the camera app write to a cache file held in photo,
 * and onActivityResult decodes that file. The "type" extra only chooses the title.
 */
package mvp.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import utils.ToastUtils;

/**
 * 扫码：用相机拍下电梯二维码并识别，或手动输入设备代码；得到的二维码以 resultCode 101、
 * "twoDimensionCode" 返回。"type" 为调用方的用途（保养、年检）
 */
@Route(path = "/ARouterHttp/zhongti/ScanActivity")
public class ZhongTi_ScanActivity_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    /**
     * Values of the "type" extra; only NIANJIAN_TYPE changes the title, to the annual-inspection
     * one.
     */
    public static final int MATAIN_TYPE = 1;
    public static final int NIANJIAN_TYPE = 2;
    /**
     * Result code the caller receives with the code, instead of RESULT_OK.
     */
    public static final int RESULT_SCAN = 101;
    /**
     * Request codes that onActivityResult uses to tell the camera's return from the code-input
     * screen's.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int INPUT_CODE = 2;
    /**
     * Target file of the current photo, set by takePicture and read when the camera returns.
     */
    private File photo;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_scan;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar(getIntent().getIntExtra("type", MATAIN_TYPE) == NIANJIAN_TYPE ? "年检扫码" : "扫描电梯二维码", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.tv_take).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_take) {
            // The picture is taken only after permission is granted; a denial only shows a toast.
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    takePicture();
                } else {
                    ToastUtils.showToast(mContext, "请开启相机权限！");
                }
            });
        } else if (v.getId() == R.id.tv_confirm) {
            String code = ((EditText) findViewById(R.id.et_code)).getText().toString().trim();
            // Trimmed first, so an entry of only spaces is refused too.
            if (code.isEmpty()) {
                ToastUtils.showToast(this, "请输入二维码编号");
            } else {
                scanned(code);
            }
        } else if (v.getId() == R.id.tv_input) {
            // Started for a result with INPUT_CODE; that screen returns RESULT_OK with
            // "twoDimensionCode".
            ARouter.getInstance().build("/ARouterHttp/zhongti/InputEquipmentCodeActivity").navigation(this, INPUT_CODE);
        }
    }

    /** Android's camera app takes the picture into the cache. */
    private void takePicture() {
        // The same file name is reused, so each photo overwrites the last one.
        photo = new File(getCacheDir(), "scan.jpg");
        // FileProvider throws unless a provider with this authority, the package name plus
        // ".fileProvider", is declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo);
        // The write grant lets the camera app write the image through the content URI.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PICTURE);
    }

    private void scanned(String code) {
        // Every route ends here, so the caller gets the same result code and key however the code
        // was obtained.
        setResult(RESULT_SCAN, new Intent().putExtra("twoDimensionCode", code));
        finish();
    }

    /**
     * The QR code in the picture, or null when none is found.
     */
    static String decode(File picture) {
        // decodeFile gives null for a missing or unreadable file, handled just below.
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        if (bitmap == null) {
            return null;
        }
        // ARGB pixels row by row with stride equal to width, as RGBLuminanceSource takes them; a
        // 4000 by 3000 photo needs 12,000,000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer reduces the luminance to black and white; QRCodeReader throws when
            // it finds no readable code.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            return result.getText();
        } catch (Exception e) {
            // Any decoding failure, not found or checksum alike, comes back as null.
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture is ignored and the screen stays open.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String code = decode(photo);
            if (code == null) {
                ToastUtils.showToast(this, "未识别到二维码，请重新拍摄");
            } else {
                scanned(code);
            }
        } else if (requestCode == INPUT_CODE && resultCode == RESULT_OK) {
            scanned(data.getStringExtra("twoDimensionCode"));
        }
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        return null;
    }
}
