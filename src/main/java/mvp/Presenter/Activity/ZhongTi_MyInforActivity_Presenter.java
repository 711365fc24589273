/*
 * Handles a profile photo change in two steps. requestImgToken fetches an upload token and gives
 * it to the view through upLoadPhoto. uploadImg then sends the caller-supplied file id to the
 * server as the user's portrait. The token is not used anywhere in this class, so the file id that
 * uploadImg receives comes from the caller.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_MyInforActivity_Contract;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class ZhongTi_MyInforActivity_Presenter extends ZhongTi_MyInforActivity_Contract.Presenter {
    @Override
    public void requestImgToken() {
        RequestParam params = new RequestParam();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String jsonString) {
                if (flag && jsonString != null) {
                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                    // Only the token field of the JSON body is read. If that field is missing,
                    // fastjson returns null and the view receives null.
                    String imgToken = jsonObject.getString("token");
                    mView.upLoadPhoto(imgToken);
                }

            }

            @Override
            public void onFailure(Object response, Exception exception) {

            }
        });

    }

    @Override
    public void uploadImg(String myToken, String fid) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken", myToken);
        params.addParameter("userPortrait", fid);
        String url;
        SharedPreferencesHelper sp = new SharedPreferencesHelper(
                mContext, "SharedPreferences_User");
        // -1 when unset. The value 3 selects the TJY avatar endpoint, and every other value uses
        // URL_UploadMyPhoto.
        int isMaitainWorker = (int) sp.getSharedPreference("isMaitainWorker",-1);
        if (isMaitainWorker == 3) {
            url = HttpUrlPath.TJY_UPLOAD_AVATAR;
        } else {
            url = HttpUrlPath.URL_UploadMyPhoto;
        }

        HttpUtils.getInstance(mContext).getRequest(url, params, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, Object jsonSting) {
                if (flag) {
                    mView.upSuccess();
                }
                // The server message is toasted whatever the flag is, so both success and
                // rejection show text.
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                ToastUtils.showToast(mContext, "上传头像失败");
            }
        });
    }


}
