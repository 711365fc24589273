/*
 * Lets the user pick a start date and an end date on two DatePickers and returns them to the
 * caller. Stored dates are split into year, month and day by fixed character positions, and picker
 * values are formatted back in the same fixed layout. The confirm button rejects a range whose
 * start falls after its end.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.widget.DatePicker;

import base.BaseActivity;
import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import cn.gd95009.tiyu.zhushou.R;

import java.util.Locale;

import utils.DateUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 统计日期范围：从上次的范围（"SharedPreferences_Date" 的 dateIn、dateOut）开始选，确定后以结果码 1 返回
 * "startTime"、"endTime"（yyyy-MM-dd）
 */
public class StatiscDateSelectActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private DatePicker dp_start, dp_end;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_date_select;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("选择日期", R.color.tv_3, R.color.white, true, true);
    }

    @Override
    protected void initView() {
        dp_start = findViewById(R.id.dp_start);
        dp_end = findViewById(R.id.dp_end);
    }

    @Override
    protected void init() {
        // This screen only reads the stored range. Each picker falls back to a DateUtils default
        // when its key is absent.
        SharedPreferencesHelper dates = new SharedPreferencesHelper(this, "SharedPreferences_Date");
        show(dp_start, (String) dates.getSharedPreference("dateIn", DateUtils.getStartDate()));
        show(dp_end, (String) dates.getSharedPreference("dateOut", DateUtils.getEndDate()));
    }

    private static void show(DatePicker picker, String date) {
        // DatePicker months are zero-based, hence the minus one. For example, month text 03
        // becomes index 2. The string must be at least ten characters long with digits at these
        // positions.
        picker.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)));
    }

    private static String date(DatePicker picker) {
        // Adds the month back and zero-pads each part, so day 7 of month index 2 is written as
        // -03-07 after the year.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String start = date(dp_start), end = date(dp_end);
            // Fixed-width, zero-padded strings compare in date order, so a plain string comparison
            // is enough. Equal dates pass.
            if (start.compareTo(end) > 0) {
                ToastUtils.showToast(this, "开始日期不能晚于结束日期");
                return;
            }
            // The result code is the literal 1, not RESULT_OK, so a caller has to test for 1.
            setResult(1, new Intent().putExtra("startTime", start).putExtra("endTime", end));
            finish();
        });
    }

    @Override
    public BasePresenter<BaseView> initPresenter() {
        // No presenter is created, because this screen makes no requests.
        return null;
    }
}
