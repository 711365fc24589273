/*
 * Shows a handled complaint read-only. It fills text views from the "data" extra, including the
 * confirmation measure and time, and shows the confirmation pictures in a grid; tapping a picture
 * opens BigPicActivity at that position. initWidget creates confirmListPic and binds it to the
 * adapter and the click listener, and intiData later adds each confirm file's new filename to that
 * same list. intiData therefore depends on initWidget having run first, and it must notify the
 * adapter after filling the list.
 */
package assistant.complaint.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.complaint.bean.ComplaintHandingListBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.widge.bigpic.BigPicActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import utils.WindowUtils;

import widget.MyGridView;

/**
 * description: 投诉处置--投诉单详情
 */
public class ComplaintHandingDetailActivity extends WaterBaseActivity implements View.OnClickListener {
    private RelativeLayout common_toolbar_layout;
    private RelativeLayout top_layout;
    protected ImmersionBar mImmersionBar;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;
    private TextView chd_unit_name, chd_unit_address, chd_complain_time, chd_complain_device_type, chd_complain_describe, chd_confirm_measure, chd_confirm_time;
    private MyGridView chd_gv_confirm;
    /**
     * A single list shared by the grid adapter and the click handler, so additions in intiData
     * reach both.
     */
    private ArrayList<String> confirmListPic;
    private HelpPicAdapter confirmPicAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        //状态栏透明，字体白色
        initImmersionBar(R.color.transparent, false);
        // Pads the top layout by the status bar height so content under the transparent status bar
        // is not covered.
        top_layout.setPadding(0, WindowUtils.getStateBar(this), 0, 0);// 解决状态栏的问题
    }

    protected void initImmersionBar(int statusColor, boolean statusDarkFont) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusDarkFont);
        // A statusColor of 0 leaves the bar colour unchanged; only a non-zero resource id is
        // applied.
        if (statusColor != 0) {
            mImmersionBar.statusBarColor(statusColor);
        }
        mImmersionBar.init();
    }


    @Override
    protected void initWidget() {
        //控件组件初始化
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("投诉详情");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
        toolbar_img_left.setVisibility(View.VISIBLE);
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);
        toolbar_img_left.setOnClickListener(this);

        chd_unit_name = findViewById(R.id.chd_unit_name);
        chd_unit_address = findViewById(R.id.chd_unit_address);
        chd_complain_time = findViewById(R.id.chd_complain_time);
        chd_complain_device_type = findViewById(R.id.chd_complain_device_type);
        chd_complain_describe = findViewById(R.id.chd_complain_describe);
        chd_confirm_measure = findViewById(R.id.chd_confirm_measure);
        chd_confirm_time = findViewById(R.id.chd_confirm_time);
        chd_gv_confirm = findViewById(R.id.chd_gv_confirm);

        //图片
        confirmListPic = new ArrayList<>();
        confirmPicAdapter = new HelpPicAdapter(this, confirmListPic);
        chd_gv_confirm.setAdapter(confirmPicAdapter);
        chd_gv_confirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ComplaintHandingDetailActivity.this, BigPicActivity.class);
                // Sends the full picture list together with the tapped index under "site".
                intent.putExtra("listPic", confirmListPic);
                intent.putExtra("site", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_complaint_handing_detail;
    }

    @Override
    protected void intiData() {
        //获取intent里的数据
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing "data" bean leave every view blank and the grid empty.
        if (bundle != null) {
            //投诉数据信息
            ComplaintHandingListBean.ComplainListBean complainListBean = (ComplaintHandingListBean.ComplainListBean) bundle.getSerializable("data");
            if (complainListBean != null) {
                chd_unit_name.setText(complainListBean.getWyUnitName());
                chd_unit_address.setText(complainListBean.getWyUnitAddress());
                chd_complain_time.setText(complainListBean.getComplainTime());
                chd_complain_device_type.setText(complainListBean.getComplainDeviceType());
                chd_complain_describe.setText(complainListBean.getComplainDescribe());
                chd_confirm_measure.setText(complainListBean.getConfirmMeasure());
                chd_confirm_time.setText(complainListBean.getConfirmTime());
                //处置确认 图片
                if (complainListBean.getConfirmFiles() != null && complainListBean.getConfirmFiles().size() > 0) {
                    List<ComplaintHandingListBean.ComplainListBean.ConfirmFilesBean> confirmFiles = complainListBean.getConfirmFiles();
                    for (ComplaintHandingListBean.ComplainListBean.ConfirmFilesBean item : confirmFiles) {
                        // Only each file's new filename is used; a name that repeats appears twice
                        // in the grid.
                        confirmListPic.add(item.getNewFilename());
                    }
                    // Needed because the items were added after the adapter was bound in
                    // initWidget.
                    confirmPicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.toolbar_img_left) {
            finish();
        }
    }
}
