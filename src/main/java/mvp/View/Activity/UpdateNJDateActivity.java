/*
 * Shows one elevator's record and lets the user either record an inspection conclusion or set its
 * next inspection date, depending on the intent extras read in init. The presenter loads the
 * record with getElecatorInformation and hands it back through setElectorInformation, which also
 * stores eleid for the later submit and toolbar calls. The text on the single update button serves
 * as the screen's state. "填写检验记录" opens the pass/fail sheet and becomes "提交检验结论", which confirms
 * and calls submitReamk. "更新下次检验日期" opens the date picker and becomes "完成检验", which calls update,
 * and updateDateSuccess then returns RESULT_OK and finishes.
 */
package mvp.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import bean.UpdateDateBean;

import cn.gd95009.tiyu.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mvp.Contract.Activity.UpdateNJDate;
import mvp.Presenter.Activity.UpdateNJDate_Presenter;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.DefineDialog;

public class UpdateNJDateActivity extends BaseActivity<UpdateNJDate.View, UpdateNJDate_Presenter> implements UpdateNJDate.View{
    /**
     * Record fields filled from the loaded bean in setElectorInformation; nextRiQi is also
     * overwritten with the picked date and hegeBuhege and remark with the sheet's choice.
     */
    private TextView registerCode, diantileixing, suozaixiangmu, diantiName, diantidizhi, guanlidanwei, guanlifuzeren;
    private TextView danweidianhua, baoyangDanwei, baoyangfuzeren, baoyangdianhua, nextRiQi, wanChengTime,remark,hegeBuhege;
    private Button update;
    private TimePickerView pvCustomTime;
    /**
     * Picked date as text, set only in the picker's select callback; it is sent to the presenter's
     * update and is null until a date is chosen.
     */
    private  String time;
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * id and qrCode come from the "code" and "path" intent extras; eleid stays null until
     * setElectorInformation runs and is then used by the toolbar link and the conclusion submit.
     */
    private String id, qrCode,eleid;
    private String nextUpdateTime;
    private long nextDateMill;
    private String [] nianYueArry;
    private Calendar upDate;
    /**
     * Read from shared preferences in init and passed to both write calls; it is null when no
     * token was stored.
     */
    private String accessToken;
    private LinearLayout bottomLayout;
    /**
     * Holds the confirm dialog so its button listeners, built before the dialog exists, can
     * dismiss it at click time.
     */
    private DefineDialog dialog;
    private Dialog bottomDialog;
    private RelativeLayout jianYanJieLun;

    private String SELECT_STATES="0";

    @Override
    protected void initView() {
        registerCode = findViewById(R.id.registration_code);
        diantileixing = findViewById(R.id.tv_dianTi_type);
        suozaixiangmu = findViewById(R.id.tv_suozaixiangmu);
        diantiName = findViewById(R.id.tv_dianti_name);
        diantidizhi = findViewById(R.id.tv_dianti_address);
        guanlidanwei = findViewById(R.id.tv_guanli_danwei);
        guanlifuzeren = findViewById(R.id.tv_danwei_fuzeren);
        danweidianhua = findViewById(R.id.tv_danwei_dianhua);
        baoyangDanwei = findViewById(R.id.tv_baoyang_danwei);
        baoyangfuzeren = findViewById(R.id.tv_baoyang_fuzeren);

        baoyangdianhua = findViewById(R.id.tv_baoyang_dianhua);
        nextRiQi = findViewById(R.id.tv_next_riqi);
        wanChengTime = findViewById(R.id.tv_jianyanwanchengshijian);
        update = findViewById(R.id.update);
        hegeBuhege = findViewById(R.id.hege_buhege_tv);
        remark = findViewById(R.id.reamk);
        jianYanJieLun = findViewById(R.id.jianyanJieLun_layout);

        bottomLayout = findViewById(R.id.bottom_layout);

    }

    @Override
    protected void init() {
        // The two extras pick the mode: no "code" means lookup by QR path and a new conclusion,
        // otherwise lookup by id and a date update.
        id = getIntent().getStringExtra("code");
        qrCode = getIntent().getStringExtra("path");
        Log.e("TAG", "init: 传过来的id："+id );
        Log.e("TAG", "init: 传过来的二维码路径："+qrCode );
        // An absent "type" gives -1, which is handled like every value other than 2.
        int type = getIntent().getIntExtra("type",-1);
        Log.e("TAG", "init: 二维码"+qrCode );
        // An empty id takes this branch even when qrCode is also empty, so the lookup then runs
        // with two empty arguments.
        if (TextUtils.isEmpty(id)){
            update.setVisibility(View.VISIBLE);
            mPresenter.getElecatorInformation(qrCode,"");
            bottomLayout.setVisibility(View.VISIBLE);
            update.setText("填写检验记录");
            jianYanJieLun.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);

        }else if (TextUtils.isEmpty(qrCode)){
            mPresenter.getElecatorInformation("",id);
            // Type 2 shows the stored conclusion and remark read-only by hiding the bottom bar
            // with the button.
            if (type!=2){
                jianYanJieLun.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                update.setText("更新下次检验日期");
            }else {
                jianYanJieLun.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
        }

        // The token is loaded after the lookup call because that call does not take it; only
        // update and submitReamk need it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", null);
    }

    @Override
    protected void onClickListener() {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks are separate ifs, but no branch changes the label synchronously, so
                // one click runs at most one branch.
                if (update.getText().equals("填写检验记录")){
                    showBootomDialog();
                }
                if (update.getText().equals("提交检验结论")){
                    showSubmitDialog();
                }
                if (update.getText().equals("更新下次检验日期")){
                    showTimePickView();
                }
                if (update.getText().equals("完成检验")){
                    // Guards the update call so the presenter never gets a null date.
                    if (TextUtils.isEmpty(time)){
                        ToastUtils.showToast(UpdateNJDateActivity.this,"请选择日期");
                        return;
                    }
                    mPresenter.update(accessToken, id,time);
                }
            }
        });

        // Opens the elevator file screen for the loaded elevator with TYPE "2"; if it is tapped
        // before the record loads, elevatorId is null.
        toolbar_img_right_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("elevatorId",eleid);
                bundle.putString("TYPE","2");
                ARouter.getInstance().build("/ARouterHttp/zhongti/MyLiftFileActivity").withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left).with(bundle).navigation();
            }
        });
    }


    @Override
    protected void initActionBar() {
        // The font is loaded from assets on each call, and Typeface.createFromAsset throws if
        // "fonts/type1.TTF" is missing.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
        setActionBar("待更新年检日期电梯", R.color.tv_3, R.color.white, true, false);
        toolbar_img_right_parent.setVisibility(View.VISIBLE);
        toolbar_img_right.setImageResource(R.mipmap.word_img);
    }

    @Override
    public UpdateNJDate_Presenter initPresenter() {
        return new UpdateNJDate_Presenter();
    }


    @Override
    public void updateDateSuccess() {
        ToastUtils.showToast(this, "年检时间更新成功");
        // The extra "success" = 1 with RESULT_OK tells a caller that started this screen for a
        // result that the date was saved.
        Intent intent = new Intent();
        intent.putExtra("success", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setElectorInformation(UpdateDateBean updateDateBean) {
        // eleid is kept for the toolbar link and for submitReamk, which both need the elevator id
        // rather than the incoming code.
        eleid = String.valueOf(updateDateBean.getElevatorId());

        registerCode.setText(updateDateBean.getElevatorRegisterCode());
        diantileixing.setText(updateDateBean.getElevatorType());
        suozaixiangmu.setText(updateDateBean.getProject());
        diantiName.setText(updateDateBean.getElevatorName());
        diantidizhi.setText(updateDateBean.getAddress());
        guanlidanwei.setText(updateDateBean.getWyUnitName());
        guanlifuzeren.setText(updateDateBean.getWyUserName());
        danweidianhua.setText(updateDateBean.getWyUnitPhone());
        baoyangDanwei.setText(updateDateBean.getWbUnitName());
        baoyangfuzeren.setText(updateDateBean.getWbUserName());
        baoyangdianhua.setText(updateDateBean.getWbUnitPhone());
        nextRiQi.setText(updateDateBean.getNextDate());
        // nextUpdateTime keeps the server's next date, while nextRiQi may later show a newly
        // picked one.
        nextUpdateTime = updateDateBean.getNextDate();
        wanChengTime.setText(updateDateBean.getCreateTime());
        // An empty conclusion leaves hegeBuhege untouched. Only "合格" and "不合格" get a colour; any
        // other non-empty text is shown in the view's current colour.
        if (!TextUtils.isEmpty(updateDateBean.getIsQualify())){
            if ("合格".equals(updateDateBean.getIsQualify())){
                hegeBuhege.setTextColor(getResources().getColor(R.color.hege_tv));
            }else if ("不合格".equals(updateDateBean.getIsQualify())){
                hegeBuhege.setTextColor(getResources().getColor(R.color.buhege_tv));
            }
            hegeBuhege.setText(updateDateBean.getIsQualify());
        }

        // An empty remark does not clear text already in the view.
        if (!TextUtils.isEmpty(updateDateBean.getRemark())){
            remark.setText(updateDateBean.getRemark());
        }
    }

    @Override
    public void submitRemarkCallBack() {
        // Hiding the bar removes the update button, so the same conclusion cannot be submitted
        // twice from this screen.
        bottomLayout.setVisibility(View.GONE);
        ToastUtils.showToast(this,"提交检验结论成功");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_n_j_date;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }



    public void showTimePickView() {
        // The picker opens on the current date and time, not on the stored next date.
        Calendar calendar = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern keeps four-digit year, two-digit month and two-digit day, matching
                // the year-month-day columns the picker shows.
                time = simpleDateFormat.format(date);
                nextRiQi.setText(time);
                // Changing the label moves the next button click to the branch that sends the
                // date.
                update.setText("完成检验");
            }
        }).setDate(calendar).setLayoutRes(R.layout.layout_pick_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final ImageView dismiss = v.findViewById(R.id.dismiss);
                Button confirm = v.findViewById(R.id.confirm);

                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the wheel values, so it must run
                        // before dismiss; the close icon dismisses without setting time.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
            }
        })
                .setItemVisibleCount(5)//显示的个数
                .setDividerColor(getResources().getColor(R.color.white))//分割线的颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // A new picker is built on every tap and replaces the previous one in pvCustomTime.
        pvCustomTime.show();
    }


    /**
     * Bottom sheet for choosing pass or fail and entering a remark. SELECT_STATES is "0" for none,
     * "1" for pass and "2" for fail. It is reset when the sheet opens, where both options start
     * unhighlighted.
     */
    public void showBootomDialog() {
        SELECT_STATES = "0";
        // A fresh dialog and views are created on each open, so earlier highlighting and typed
        // remarks are not carried over.
        bottomDialog = new Dialog(this, R.style.MyBottomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating with a null parent leaves the view without layout params until setContentView
        // below attaches it.
        View inflate = layoutInflater.inflate(R.layout.layout_hege, null);
        ImageView closeView = inflate.findViewById(R.id.close);
        final LinearLayout buhegeLayout = inflate.findViewById(R.id.buhege_layout);
        final ImageView buHeGeImg = inflate.findViewById(R.id.buhege_img);
        final TextView buhegeTV = inflate.findViewById(R.id.buhege_tv);
        final LinearLayout hegeLayout = inflate.findViewById(R.id.hege_layout);
        final TextView heGeTV = inflate.findViewById(R.id.hege_tv);
        final ImageView heGeImg = inflate.findViewById(R.id.hege_img);
        final EditText text = inflate.findViewById(R.id.beizhu_et);
        final TextView textNumber = inflate.findViewById(R.id.number);
        Button cancel = inflate.findViewById(R.id.cancel);
        Button save = inflate.findViewById(R.id.save);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Choosing fail highlights its option and resets pass to the normal look, so only one
        // option is highlighted.
        buhegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SELECT_STATES = "2";
                buhegeLayout.setBackground(getResources().getDrawable(R.drawable.buhege_bg_focus));
                buHeGeImg.setImageResource(R.drawable.buhege_img_focus);
                buhegeTV.setTextColor(getResources().getColor(R.color.buhege_text));

                hegeLayout.setBackground(getResources().getDrawable(R.drawable.buhege_bg_nomal));
                heGeTV.setTextColor(getResources().getColor(R.color.dividerline));
                heGeImg.setImageResource(R.drawable.hege_img_nomal);
            }
        });

        // Mirror of the fail handler: marks pass and resets the fail option's background, icon and
        // text colour.
        hegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SELECT_STATES = "1";
                buhegeLayout.setBackground(getResources().getDrawable(R.drawable.buhege_bg_nomal));
                buHeGeImg.setImageResource(R.drawable.buhege_img);
                buhegeTV.setTextColor(getResources().getColor(R.color.dividerline));

                hegeLayout.setBackground(getResources().getDrawable(R.drawable.hege_bg_focus));
                heGeTV.setTextColor(getResources().getColor(R.color.hege_tv));
                heGeImg.setImageResource(R.drawable.hege_img_focus);
            }
        });

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter text is updated here, for example 12 characters gives "12/200";
                // nothing in this listener limits the length.
                textNumber.setText(s.length() + "/200");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving requires a pass or fail choice; the remark may be empty.
                if (SELECT_STATES.equals("0")) {
                    ToastUtils.showToast(UpdateNJDateActivity.this, "请选择检查结论");
                    return;
                }

                jianYanJieLun.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                // The remark is copied into the screen's remark view because showSubmitDialog
                // later reads the text from there, not from this sheet.
                remark.setText(text.getText().toString());

                if (SELECT_STATES.equals("1")) {
                    hegeBuhege.setTextColor(getResources().getColor(R.color.hege_tv));
                    hegeBuhege.setText("合格");
                } else if (SELECT_STATES.equals("2")) {
                    hegeBuhege.setTextColor(getResources().getColor(R.color.buhege_tv));
                    hegeBuhege.setText("不合格");
                }

                // Nothing is sent yet; the new label makes the next button click open the submit
                // confirmation.
                update.setText("提交检验结论");
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(inflate);

        // Read after setContentView, because that call is what gives the inflated view its layout
        // params; before it this would be null.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // 设置宽度为屏幕的宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Confirmation step before the conclusion is sent; it reuses SELECT_STATES and the remark view
     * from the bottom sheet.
     */
    private void showSubmitDialog() {
        DefineDialog.Builder builder = new DefineDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.tejianyuan_submit_tip, null);
        TextView submitView = inflate.findViewById(R.id.submit);
        TextView cancelView = inflate.findViewById(R.id.cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state code ("1" or "2" after a save), the loaded elevator id and the
                // remark shown on screen.
                mPresenter.submitReamk(accessToken,SELECT_STATES, eleid,remark.getText().toString());

                // The dialog closes right after the request starts; the bottom bar is hidden only
                // when submitRemarkCallBack arrives.
                dialog.dismiss();
            }
        });

        // The field is assigned here, after the listeners above were created; they read it only
        // when clicked, by which time it is set.
        dialog = builder.setContentView(inflate).create();
        dialog.show();

    }
}
