/*
 * Uploads one local file to Qiniu storage through a shared UploadManager built on first use,
 * naming the object by the file's MD5 digest plus an extension chosen by fileType. An optional
 * loading dialog is shown before the put and dismissed in the completion handler. On success, the
 * URL made from the configured upload host prefix and the key goes to UploadCallBack.success;
 * otherwise fail receives the key and the response info.
 */
package evvoria;

import android.content.Context;

import base.BaseApplication;

import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import http.HttpHostPath;

import java.io.File;

import org.json.JSONObject;

import utils.L;
import utils.LoadingDialog;
import utils.MD5Utils;

/**
 * 七牛云存储空间上传文件
 */
public class QiNiuUploadManager {
    /**
     * Built on the first upload call and reused afterwards, so the configuration below applies to
     * every later upload.
     */
    private static UploadManager uploadManager;

    public interface UploadCallBack{
        void success(String url);
        void fail(String key,ResponseInfo info);
    }

    public static void upload(Context context, String path, String uptoken, int fileType, boolean isShow,UploadCallBack uploadCallBack){

        if(uploadManager==null){
            // Files over 512 KB go up in 256 KB chunks, so a 1 MB file is sent as four pieces;
            // smaller files go in a single request.
            Configuration config = new Configuration.Builder()
                    .chunkSize(256 * 1024)         //分片上传时，每片的大小
                    .putThreshhold(512 * 1024)     // 启用分片上传阀值
                    .connectTimeout(10)            // 链接超时（秒）
                    .responseTimeout(60)           // 服务器响应超时（秒）
                    .recorder(null)          // recorder分片上传时，已上传片记录器
                    .recorder(null, null)  // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                    .zone(Zone.zone1) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                    .build();
            uploadManager=new UploadManager(config);
        }
        File fileUpload= new File(path);
        // Identical file content gives the same key, so uploading the same file twice targets the
        // same object and URL.
        String key= MD5Utils.getFileMD5(path);
        // Example: a file whose digest is d is stored as d.mp3 with fileType 1, while fileType 5
        // matches no branch and keeps the bare key d.
        if(fileType==0){
            key+=".jpg";
        }else if(fileType==1){
            key+=".mp3";
        }else if(fileType==2){
            key+=".log";
        }
        L.e("qqqqqqqqqqqq","开始上传："+key);
        if(isShow){
            LoadingDialog.getInstance(context).show();
        }
        uploadManager.put(fileUpload, key, uptoken, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Dismissed first, on both success and failure, before either callback
                        // runs.
                        if(isShow){
                            LoadingDialog.getInstance(context).dismiss();
                        }
                        L.e("qqqqqqqqqqqq","完成：");
                        if (info.isOK()) {
                            // Uses the completion handler's own key argument, appended to the host
                            // prefix.
                            String url= HttpHostPath.getQiniuUploadImg(BaseApplication.getApplication())+key;
                            L.e("qqqqqqqqqqqq","成功："+url);
                            uploadCallBack.success(url);
                        } else {
                            uploadCallBack.fail(key,info);
                            L.e("qqqqqqqqqqqq","失败："+info.error);
                        }
                    }
                },

                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                L.e("qiniu", key + "进度: " + percent);
                            }

                        }, null));
    }

}
