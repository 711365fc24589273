/*
 * Loads one page of notifications filtered by status. The page number comes from getCurrentPage
 * and is sent as spage. The reply's data arrives as a raw JSON string. Its messageList array is
 * pulled out with JsonParser, and Gson turns it into ZhongTi_Message_Bean objects for the view.
 */
package mvp.Presenter.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_MessageListActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

import utils.ToastUtils;

/**
 * 通知列表业务逻辑层
 */
public class ZhongTi_MessageListActivity_Presenter extends ZhongTi_MessageListActivity_Contract.Presenter {

    @Override
    public void requestMessageList(String status) {
        RequestParam params = new RequestParam();
        params.addParameter("spage", getCurrentPage());
        params.addParameter("status", status);
        // Typed as String so the nested list can be parsed here instead of by the callback.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_USER_MESSAGE_LIST, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean flag, int code, String msg, Object response, String data) {
                // On a rejected reply the message is toasted and no parsing is attempted.
                if (!flag) {
                    ToastUtils.showToast(mContext, msg);
                    return;
                }
                // The TypeToken carries the generic List type that Gson cannot infer by itself.
                // For example, data holding a messageList array of two objects yields a
                // two-element list.
                List<ZhongTi_Message_Bean> list = new Gson().fromJson(new JsonParser().parse(data).getAsJsonObject().get("messageList"),
                        new TypeToken<List<ZhongTi_Message_Bean>>() {
                        }.getType());
                mView.setMessageList(list);
            }

            @Override
            public void onFailure(Object response, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
