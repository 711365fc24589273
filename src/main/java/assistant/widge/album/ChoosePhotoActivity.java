/*
 * Shows the device's images in a three-column grid, with a camera cell at position 0, and returns
 * the picked path or paths to the caller through setResult. initWidget reads the mode from the
 * intent extras, sizes the cells, attaches the adapter and asks for read permission. The
 * permission hooks doSDRead and doSDWrite then lead on to getAllPhotos, which fills the lists the
 * grid shows. In multiple mode, taps toggle paths in choosePathList up to max_num, while single
 * mode returns at the first tap. The camera cell asks for camera permission, doCamera starts a
 * capture into a file under path, and onActivityResult hands that file back.
 */
package assistant.widge.album;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterPermissionActivity;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.tiyu.zhushou.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.PxUtils;
import utils.ToastUtils;

/**
 *
 *图片选择器页面
 *
 */
public class ChoosePhotoActivity extends WaterPermissionActivity implements View.OnClickListener{
    // 标题栏相关
    private RelativeLayout rl_back;

    private TextView tv_title;

    private ChoosePhotoAdapter choosePhotoAdapter;


    // 显示图片的网格
    private GridView photo_album;

    // 图片路径与文件名集合
    private List<String> pathList;
    /**
     * Display names in the same order as pathList; getAllPhotos gives it a leading empty entry so
     * that its indices match allPhotosList.
     */
    private List<String> nameList;
    // 所有照片(首项为相机入口)
    private List<String> allPhotosList;

    // 拍照图片完整路径
    private String cameraFielPath;


    // 图片路径
    private String path = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator
            + "assistant" + File.separator;
    /**
     * Output file Uri used below Android 6.0; onActivityResult falls back to it when the result
     * intent carries no data Uri.
     */
    private Uri photoUri;

    // 屏幕宽度
    private int screenWidth;

    // 单张照片尺寸
    private int pic_width;



    // 拍照请求码
    private static final int REQUEST_CODE = 1;

    /**
     * Side length in pixels of each square cell, read by ChoosePhotoAdapter on every bind; it is
     * only set once initWidget has run.
     */
    public int getPic_width() {
        return pic_width;
    }

    /**
     *开启该页需要携带所需参数
     *
     *  启动该页面时携带该字段可定义最大选择图片张数。
     *  如果为多选，则携带该字段
     */
    public static final String MAX_NUM="maxnum";

    /**
     * 选择照片的类型(单选/多选)，传递boolean，多选传递true，单选false
     */
    public static final String MULTIPLE="multiple";

    /**
     * 启动该页面如果有候选值则存入
     */
    public static final String CHOICE_PHOTO="choicePhoto";

    // 已选图片路径
    private ArrayList<String> choosePathList;

    //得到相关模式
    private boolean isMultiple;

    /**
     * Upper bound on picks in multiple mode; it stays 0 when MAX_NUM is absent, and then every new
     * pick shows the limit toast, because size() < 0 never holds.
     */
    private int max_num;

    // 拍照图片名
    private String takePhotoName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_photo;
    }

    @Override
    protected void initWidget() {
        // 获得页面布局实例
        tv_title= findViewById(R.id.tv_title);
        photo_album= findViewById(R.id.photo_album);
        rl_back= findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        Intent intent=getIntent();

        // Single mode ignores MAX_NUM and CHOICE_PHOTO and starts with an empty selection.
        // Multiple mode starts from the passed-in paths, or from a new empty list when none or an
        // empty list was passed.
        isMultiple= intent.getBooleanExtra(ChoosePhotoActivity.MULTIPLE,false);
        if(isMultiple){
            max_num=intent.getIntExtra(ChoosePhotoActivity.MAX_NUM,0);
            choosePathList=intent.getStringArrayListExtra(ChoosePhotoActivity.CHOICE_PHOTO);
            if(NullUtil.isListEmpty(choosePathList)){
                choosePathList=new ArrayList<>();
            }
        }else{
            choosePathList=new ArrayList<>();
        }
        // 设置状态栏为白色背景
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        // 设置状态栏字体为黑色
        StatusBarUtil.setLightMode(this);
        // 设置标题栏标题
        tv_title.setText("选择图片");
        // 设置标题字体
        Typeface typeFaceBold = Typeface.createFromAsset(getAssets(),
                "fonts/type1.TTF");
        tv_title.setTypeface(typeFaceBold);

        // The grid has three equal columns separated by two 3dp gaps. For a 1080px screen where
        // 3dp is 9px, each cell is (1080 - 18) / 3 = 354px.
        screenWidth= PxUtils.getScreenWidth(this);

        //单张选择图片尺寸(GridView三列等宽)
        pic_width=(screenWidth-(PxUtils.dp2px(this,3)*2))/3;

        //需要使用的容器
        allPhotosList=new ArrayList<>();
        pathList=new ArrayList<>();
        nameList=new ArrayList<>();


        // getAllPhotos later refills allPhotosList in place with clear and addAll, then calls
        // notifyDataSetChanged on this adapter.
        choosePhotoAdapter=new ChoosePhotoAdapter(this,allPhotosList);

        photo_album.setAdapter(choosePhotoAdapter);

        // 申请外部读取权限
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);


        photo_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // 如果是多选模式
                if(isMultiple){
                    // Position 0 holds the empty entry that getAllPhotos reserves for the camera
                    // cell, not a photo.
                    if(position==0){
                        //打开相机
                        startCamera();
                    }else{
                        // 点选图片已选中则取消选择
                        if(hasPic(allPhotosList.get(position))){
                            // The path is removed by value, so later picks move up one place and
                            // their badge numbers, which the adapter derives from list index + 1,
                            // drop by one.
                            choosePathList.remove(allPhotosList.get(position));
                            choosePhotoAdapter.notifyDataSetChanged();
                        }else if(choosePathList.size()<max_num){
                            // 点选图片为新图片，已选数目小于最大张数，直接添加
                            choosePathList.add(allPhotosList.get(position));
                            choosePhotoAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(ChoosePhotoActivity.this,"最多只能选"+max_num+"张图片");
                        }
                    }
                }else{
                    // 否则单选模式
                    if(position==0) {
                        startCamera();
                    }else{
                        // nameList.get(position) lines up with allPhotosList because getAllPhotos
                        // shifted both lists by the same empty first entry.
                        Intent intent=new Intent();
                        intent.putExtra("path",allPhotosList.get(position));
                        intent.putExtra("name",nameList.get(position));
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });



        // 创建APP目录
        File local =new File(path);
        // mkdir creates only the last directory level, so the parent directories must already
        // exist for it to succeed.
        if (!local.exists()) {
            local.mkdir();
        }
        }

    // 是否已有此图片
    private boolean hasPic(String path){
        return choosePathList.contains(path);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                this.finish();
                break;
            // Returns the whole current selection under the key pathList, the same key that
            // onActivityResult uses for a camera shot in multiple mode.
            case R.id.rl_right:
                // 回传多选模式下的结果
                Intent intent=new Intent();
                intent.putStringArrayListExtra("pathList",choosePathList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }



    /**
     * 获得所有相册的照片
     */
    private void getAllPhotos() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // With null projection, selection and sort order, the query returns every image row with
        // all columns in the provider's default order.
        Cursor cursor = mContentResolver.query(mImageUri, null, null, null,
                null);

        while (cursor.moveToNext()) {


            // The path column is read as raw bytes, and the String built from them leaves out the
            // last byte.
            byte[] imageData = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String imgPath = new String(imageData, 0, imageData.length - 1);
            pathList.add(imgPath);
            nameList.add(name);


        }
        cursor.close();
        // 保存图片(首项留给相机入口)
        allPhotosList.clear();
        // The empty string keeps index 0 for the camera cell, so grid positions from 1 on map
        // straight to photo paths.
        allPhotosList.add("");
        allPhotosList.addAll(pathList);
        // Names get the same leading empty entry; they are copied first so that nameList can be
        // cleared and rebuilt in place.
        List<String>temNameList=new ArrayList<>();
        temNameList.addAll(nameList);
        nameList.clear();
        nameList.add("");
        nameList.addAll(temNameList);

        choosePhotoAdapter.notifyDataSetChanged();

     }

    /**
     * 打开照相机
     */
    private void startCamera() {
        // 申请相机权限
        requestPermission(Manifest.permission.CAMERA);
    }

    /**
     * Builds a capture intent that writes to a new timestamped .jpg under path and starts it with
     * REQUEST_CODE. onActivityResult reads the file location back from the fields set here, and
     * onSaveInstanceState keeps those fields.
     */
    @Override
    protected void doCamera() {
        // 图片保存目录
        File local =new File(path);
        // 启动系统相机
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 保存拍照后的照片名(年月日时分秒)
        this.takePhotoName = this.getPhotoFileName() + ".jpg";


        // From Android 6.0 the output is a content Uri from the FileProvider authority, with read
        // access granted to the camera app. Below 6.0 a plain file Uri is used, and only when
        // external storage is mounted; otherwise no camera is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果手机版本为6.0及以上
            cameraFielPath=path + takePhotoName;
            Uri uriForFile = FileProvider.getUriForFile(this, "cn.gd95009.tiyu.zhushou.fileProvider", new File(cameraFielPath));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            //添加这一句表示对目标应用临时授权该URI所代表的内容
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(cameraIntent,REQUEST_CODE);
        } else {// 如果版本低于6.0
            // 检测SD卡是否存在
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                // 开始调用相机
                // 如果目录不存在，创建该目录
                if (!local.exists()) {
                    local.mkdir();
                }
                // 拍照后的路径
                photoUri = Uri.fromFile(new File(path + takePhotoName));

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
                startActivityForResult(cameraIntent,REQUEST_CODE);
            }
        }
    }

    /**
     * Reached after read permission is granted; it asks for write permission in turn, and that
     * hook, doSDWrite, is what loads the photos.
     */
    @Override
    protected void doSDRead() {
        // 申请SD卡使用权限
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void doSDWrite() {
        getAllPhotos();
    }

    @Override
    protected void dontGot() {
        // Shared by every refused permission, both storage and camera.
        ToastUtils.showToast(this,"您未获取相应权限，不能使用该功能");
    }

    /**
     * 使用系统当前日期加以调整作为照片的名称
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoted IMG is literal text, followed by year, month and day, an underscore, then hours,
        // minutes and seconds on a 24-hour clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }


    /**
     * The camera app may outlive this screen: where it was asked to write the picture is kept, so
     * a screen made again can hand the picture on.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFielPath", cameraFielPath);
        outState.putParcelable("photoUri", photoUri);
        outState.putString("takePhotoName", takePhotoName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFielPath = savedInstanceState.getString("cameraFielPath");
        photoUri = savedInstanceState.getParcelable("photoUri");
        takePhotoName = savedInstanceState.getString("takePhotoName");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves this screen open with nothing returned.
        if(resultCode!=RESULT_OK){
            return;
        }
        //相机
        if (requestCode == REQUEST_CODE) {


            // From Android 6.0 the path that doCamera stored is returned as it is; this branch
            // sends no name in single mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent=new Intent();

                // 判断哪种类型返回
                if (isMultiple){
                    // The new shot is appended after the current picks without a max_num check,
                    // and the whole list is returned.
                    choosePathList.add(cameraFielPath);
                    intent.putStringArrayListExtra("pathList",choosePathList);
                }else{
                    intent.putExtra("path",cameraFielPath);
                }

                setResult(RESULT_OK,intent);
                finish();
            } else {
                Uri uri=null;
                if (data != null) {
                    uri=data.getData();
                }
                // Falls back to the Uri that doCamera passed as EXTRA_OUTPUT when the result
                // intent carries none.
                if (uri==null&&photoUri!=null) {
                   uri=photoUri;
                }
                // 将file:///形式的uri解析为文件路径
                try {
                    // The File(URI) constructor turns a file-scheme URI into a path; it throws
                    // IllegalArgumentException for any other scheme.
                    URI uri_to_absolute = new URI(uri.toString());
                    String path = new File(uri_to_absolute).getPath();

                    Intent intent=new Intent();
                    // 判断哪种类型返回
                    if (isMultiple){
                        choosePathList.add(path);
                        intent.putStringArrayListExtra("pathList",choosePathList);
                    }else{
                        intent.putExtra("path",path);
                    }
                    // 回传图片名
                    intent.putExtra("name",takePhotoName);
                    setResult(RESULT_OK,intent);
                    finish();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the live selection list; the adapter reads it on each bind to number the selected
     * cells.
     */
    public List<String> getChoosePathList() {
        return choosePathList;
    }


}
