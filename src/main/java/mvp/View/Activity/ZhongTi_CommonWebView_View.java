/*
 * Opens a web page inside the app, with the toolbar titled from the launch extras. It is reachable
 * through an ARouter route. It creates no presenter, since it fetches nothing through the app's
 * HTTP layer.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 网页：extras "url" 与标题 "processName"
 */
@Route(path = "/ARouterHttp/zhongti/CommonWebView")
public class ZhongTi_CommonWebView_View extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private String url;
    private String processName;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_webview;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        url = bundle.getString("url");
        processName = bundle.getString("processName");
    }

    @Override
    protected void initActionBar() {
        // processName becomes the toolbar title; a missing extra leaves it null.
        setActionBar(processName, R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webView);
        // Setting a plain WebViewClient keeps followed links loading inside this WebView instead
        // of handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Loads whatever url arrived in the extras, unchanged.
        webView.loadUrl(url);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        return null;
    }
}
