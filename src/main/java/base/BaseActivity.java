/*
 * Gives MVP screens a common lifecycle. onCreate either places the subclass layout inside a shared
 * toolbar frame or sets it as the whole content view. It then creates and attaches the presenter,
 * binds views, styles the status bar, reads intent extras and runs the subclass hooks in a fixed
 * order. onDestroy undoes these steps: it detaches the presenter, unbinds views, releases the
 * immersion bar, leaves the event bus and removes the activity from the application's activity
 * list. Subclasses turn on the toolbar and event subscription by overriding isActionBar and
 * regEvent, which should answer the same way at creation and at destruction.
 */
package base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gd95009.tiyu.zhushou.R;

import com.gyf.barlibrary.ImmersionBar;

import mvp.Model.EventBusBean.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.EventBusUtils;
import utils.L;

import widget.LoadingDialog;

/**
 * The activity casts itself to V when it attaches the presenter, so a concrete subclass has to
 * implement V.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements View.OnClickListener {

    /**
     * This layout is inflated into fl_content when isActionBar returns true, and otherwise becomes
     * the whole content view.
     */
    protected abstract int getLayoutId();

    /**
     * Runs after initView, so views bound by ButterKnife and values read in getBundleValue are
     * already available here.
     */
    protected abstract void init();

    protected abstract void initView();

    protected abstract void onClickListener();

    /**
     * May return null, in which case no presenter is attached and onDestroy skips the detach
     * calls.
     */
    public abstract P initPresenter();

    /**
     * Called only when isActionBar returns true, after onClickListener; this is the place to call
     * setActionBar.
     */
    protected abstract void initActionBar();

    private Unbinder unbinder;
    protected P mPresenter;
    protected Activity mContext;
    private ViewGroup viewGroup;
    /**
     * These toolbar fields are assigned only in the isActionBar branch of onCreate and stay null
     * otherwise.
     */
    public RelativeLayout common_toolbar_layout;
    public TextView toolbar_title, toolbar_text_right, toolbar_text_left;
    public ImageView toolbar_img_right, toolbar_img_left;
    protected ImmersionBar mImmersionBar;
    public LinearLayout toolbar_img_right_parent;
    public View toolbar_line;

    protected LoadingDialog loadingDialog;

    static {
        // Runs once when the class loads and lets AppCompat load vector drawables from resources
        // for every activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("当前activity-------->"+toString());
        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (isActionBar()) {
            setContentView(R.layout.activity_base);
            viewGroup = findViewById(R.id.fl_content);
            common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_text_right = findViewById(R.id.toolbar_text_right);
            toolbar_text_left = findViewById(R.id.toolbar_text_left);
            toolbar_img_right = findViewById(R.id.toolbar_img_right);
            toolbar_img_left = findViewById(R.id.toolbar_img_left);
            toolbar_line = findViewById(R.id.toolbar_line);
            toolbar_img_right_parent = findViewById(R.id.toolbar_img_right_parent);
            // Because the layout is inflated with a null parent, the layout params on the subclass
            // root element are not applied.
            viewGroup.addView(getLayoutInflater().inflate(getLayoutId(), null));
        } else {
            setContentView(getLayoutId());
        }


        mContext = this;
//绑定当前activity的上下文---------------------------------------------
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.setmContext(mContext);
            // This is an unchecked cast, so it only fails later if the subclass does not implement
            // V.
            mPresenter.attatchWindow((V) this);
        }

//初始黄油刀
        unbinder = ButterKnife.bind(this);


//沉浸代码
        initImmersionBar(R.color.white, true);
//初始化前的获取参数
        getBundleValue(getIntent().getExtras());

        initView();


//初始化---------------------------------------------------------------
        init();
        onClickListener();
        // The default back listener is set after initActionBar and onClickListener, so any
        // listener those set on toolbar_img_left is replaced.
        if (isActionBar()) {
            initActionBar();
            //默认左侧点击实现
            toolbar_img_left.setOnClickListener(this);

        }
        // The dialog is created after init and initView, so loadingDialog is still null inside
        // those hooks.
        loadingDialog = new LoadingDialog(mContext);

        // The activity is added to the application-wide activity list here and removed at the end
        // of onDestroy.
        BaseApplication.getApplication().getActivityManage().addActivity(this);


        if (regEvent()) {
            EventBusUtils.register(this); //所有子类将接收事件
        }
    }

    /**
     * This empty default exists so the class has a subscriber method; subclasses override it to
     * handle events on the main thread, and it receives events only when regEvent returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(Event event) {
    }




    /**
     * 初始化之前的获取参数
     *
     * @param bundle
     */
    protected void getBundleValue(Bundle bundle) {

    }

    /*
     * 是否需要actionbar
     */
    protected boolean isActionBar() {
        return false;
    }

    protected boolean regEvent() {
        return false;
    }

    @Override
    public void onClick(View v) {
        /**
         * 如设置了自定义的左侧点击或左侧内容则默认点击事件失效
         */
        if(isActionBar()) {
            // Only the left toolbar image finishes the screen. Subclasses that override onClick
            // and call super keep this behaviour, and other ids fall through.
            if (v.getId() == R.id.toolbar_img_left) {
                L.e("aaaaaaaaa","aaaaaaaaaaaaaaaaaaaa");
                this.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachWindow();
            mPresenter.detachContext();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        }

        if (regEvent()) {
            EventBusUtils.unregister(this);
        }

        BaseApplication.getApplication().getActivityManage().removeActivity(this);
    }

    /**
     * mcolor is a color resource id, and 0 keeps the current status bar color. mlight set to true
     * gives dark status bar text. onCreate calls this with white and true, and a subclass may call
     * it again to restyle.
     */
    protected void initImmersionBar(int mcolor, boolean mlight) {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(mlight); //状态栏字体是深色，不写默认为亮色
        if (mcolor != 0) {
            mImmersionBar.statusBarColor(mcolor);
        }
        mImmersionBar.init();
    }


    /*
    * actionbar配置
    * show是否显示*/
    protected void setActionBar(String title, int titlecolor, int actionbarColor, boolean showImgLeft, boolean showLine) {
        // This needs isActionBar to return true, or common_toolbar_layout is null. Both colors are
        // resource ids resolved through getColor. A null title leaves the title unchanged, and the
        // flags only show views, never hide them.
        common_toolbar_layout.setVisibility(View.VISIBLE);
        if (title != null) {
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText(title);
            toolbar_title.setTextColor(getResources().getColor(titlecolor));
        }
        common_toolbar_layout.setBackgroundColor(getResources().getColor(actionbarColor));
        if (showImgLeft) {
            toolbar_img_left.setVisibility(View.VISIBLE);
        }
        if (showLine) {
            toolbar_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); //关闭时不使用切换动画
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /*方法当配置改变而改变activity时调用(如屏幕方向)。*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
