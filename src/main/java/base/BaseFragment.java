/*
 * Gives fragments the same MVP lifecycle, split across their callbacks. onCreate attaches the
 * presenter, creates the loading dialog and preferences helper, and passes the arguments to
 * getBundleValue. onCreateView inflates the subclass view, binds it and registers on the event
 * bus. onActivityCreated then runs initView, init and onClickListener in that order. onDestroy
 * detaches the presenter, unbinds and unregisters. Two prompts are also shared: one asks for a
 * login role, stores it and opens the login route, and the other offers to open the profile
 * completion screen.
 */
package base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import assistant.perfectinfo.activity.PerfectInfoActivity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import mvp.Model.EventBusBean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.SharedPreferencesHelper;

import widget.DefineDialog;
import widget.LoadingDialog;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements View.OnClickListener {

    public Activity mContext;

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void init();

    protected abstract void initView(View view);

    protected abstract void onClickListener();

    public abstract P initPresenter();

    private Unbinder unBinder;
    protected P mPresenter;
    public View view;
    protected LoadingDialog loadingDialog;
    protected ImmersionBar mImmersionBar;
    private SharedPreferencesHelper sharedPreferencesHelper;

    protected void getBundleValue(Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured at onCreate; the presenter, dialog and preferences helper
        // below are all built from it.
        mContext = getActivity();

//绑定当前activity的上下文
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.setmContext(getActivity());
            mPresenter.attatchWindow((V) this);
        }

        loadingDialog = new LoadingDialog(mContext);

        // login_Dialog writes the chosen role into this preferences file, so that method works
        // only after onCreate has run.
        sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");

        // Runs before any view exists, so overrides can store arguments in fields but cannot touch
        // views.
        getBundleValue(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
//获取view
        view = inflateView(inflater, container, savedInstanceState);
        unBinder = ButterKnife.bind(this, view);
        // regEvent must return the same value here and in onDestroy. A view made again (back stack,
        // pager) finds the fragment still registered.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //所有子类将接收事件
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receives the view kept by onCreateView, already bound by ButterKnife; init and
        // onClickListener follow in this order.
        initView(view);
        init();
        onClickListener();
    }


    protected boolean regEvent() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {

    }


     /**
      * Same contract as the activity version: mcolor is a color resource id, 0 skips the color,
      * and mlight true gives dark status bar text.
      */
     protected void initImmersionBar( int mcolor, boolean mlight) {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(mlight); //状态栏字体是深色，不写默认为亮色
        if(mcolor != 0 ){
            mImmersionBar.statusBarColor( mcolor );
        }
        mImmersionBar.init();
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachWindow();
            mPresenter.detachContext();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }

        if (regEvent()) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * The positive button stores 1 and the negative button stores 2 under "isMaitainWorker". Each
     * then routes to the login path through ARouter and closes the dialog, so the login screen can
     * read the role.
     */
    public void login_Dialog(Activity context) {
        DefineDialog.Builder builder = new DefineDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("请选择登录身份！");
        builder.setCancelColor(0xFF417CE2);
        builder.setPositiveButton("维保工人",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        sharedPreferencesHelper.put("isMaitainWorker", 1);//维保工人
                        ARouter.getInstance().build("/ARouterHttp/zhongti/LoginActivity").navigation();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("电梯安全员",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        sharedPreferencesHelper.put("isMaitainWorker", 2);//电梯安全员
                        ARouter.getInstance().build("/ARouterHttp/zhongti/LoginActivity").navigation();
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * "去完善" starts PerfectInfoActivity through the fragment's own startActivity, so the fragment
     * must still be attached. The context is used only for the builder and the intent, and the
     * other button only dismisses the dialog.
     */
    public void perfect_Dialog(final Activity context) {
        DefineDialog.Builder builder = new DefineDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("您还没有完善信息");
        builder.setPositiveButton("去完善",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                        Intent intent = new Intent(context, PerfectInfoActivity.class);
                        startActivity(intent);
                    }
                });
        //点击取消的操作
        builder.setNegativeButton("暂不完善",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }



}
