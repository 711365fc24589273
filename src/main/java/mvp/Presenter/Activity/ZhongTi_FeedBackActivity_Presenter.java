/*
 * Sends the user's feedback text to the server and reports the outcome. Empty input is refused
 * locally with a toast before any request is made. Otherwise a loading dialog covers the call, and
 * onCompleted dismisses it. On success the view receives the server's message; on rejection that
 * message is toasted instead.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_FeedBackActivity_Contract;

import utils.LoadingDialog;
import utils.ToastUtils;

/**
 * 意见反馈业务逻辑层
 */
public class ZhongTi_FeedBackActivity_Presenter extends ZhongTi_FeedBackActivity_Contract.Presenter {

    /**
     * The header already carries the stored token, so accessToken is not sent again.
     */
    @Override
    public void requestFeed(String content, String accessToken) {
        // content must not be null. An empty string stops here with no dialog shown and no request
        // sent.
        if (content.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入反馈内容");
            return;
        }
        RequestParam params = new RequestParam();
        params.addParameter("content", content);
        // Shown only after validation passes, so the early return never leaves a dialog open.
        LoadingDialog.getInstance(mContext).show();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_FEED_BACK, params, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onCompleted() {
                LoadingDialog.getInstance(mContext).dismiss();
            }

            @Override
            public void onSuccess(boolean flag, int status, String msg, Object response, String data) {
                if (flag) {
                    mView.feedSuccess(msg);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object response, Exception exception) {
                // Shows the exception's own message rather than a fixed network hint.
                ToastUtils.showToast(mContext, exception.getMessage());
            }
        });
    }
}
