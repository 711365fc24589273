/*
 * Shows one hazard record passed in through the launching Intent. initWidget finds the views, sets
 * up the transparent toolbar and builds two picture grids over empty lists, and intiData then
 * fills the text fields and those same lists from the record. intiData relies on every view and
 * list created in initWidget, so it must run after it. The rectification section, with its own
 * picture grid, is shown only for status "1". Tapping a picture in either grid opens
 * BigPicActivity with that grid's whole list, and the toolbar back icon closes the page.
 */
package assistant.hazard.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.hazard.bean.HazardNotificationListBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.widge.bigpic.BigPicActivity;

import cn.gd95009.tiyu.zhushou.R;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import utils.WindowUtils;

import widget.MyGridView;

public class HazardNotificationDetailActivity extends WaterBaseActivity implements View.OnClickListener {

    /**
     * Assigned again each time initImmersionBar runs, which onStart does on every start.
     */
    protected ImmersionBar mImmersionBar;
    private RelativeLayout common_toolbar_layout;
    private RelativeLayout top_layout;
    private TextView toolbar_title;
    private ImageView toolbar_img_left;

    private TextView hnd_user_name   ;       //运维单位\装修单位
    private TextView hnd_housing_estate_name   ; //小区名称
    private TextView hnd_elevator_name   ;    //电梯注册编号
    private TextView hnd_risk_location   ;    //隐患位置
    private TextView hnd_risk_describe   ;//隐患描述
    private TextView hnd_find_time   ;//发现时间
    private TextView hnd_risk_status   ;  //状态
    private TextView hnd_confirm_time   ; //确认时间
    private TextView hnd_confirm_measure   ;//整改措施

    private MyGridView hnd_gv_risk ;
    private MyGridView hnd_gv_confirm ;
    private ArrayList<String> riskListPic;
    private ArrayList<String> confirmListPic;
    private HelpPicAdapter riskPicAdapter;
    private HelpPicAdapter confirmPicAdapter;
    private LinearLayout layout_risk;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hazard_notification_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, false);
        // onStart runs on every return to the foreground, but setPadding replaces the top padding
        // rather than adding to it, so repeated starts keep the same offset of
        // WindowUtils.getStateBar(this) pixels.
        top_layout.setPadding(0,WindowUtils.getStateBar(this),0,0);
    }

    /**
     * A color of 0 leaves the status bar color unset. isDarkFont chooses dark (true) or light
     * (false) status bar icons.
     */
    protected void initImmersionBar(int color, boolean isDarkFont) {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont);
        if(color!=0){
            mImmersionBar.statusBarColor(color);
        }
        // ImmersionBar applies only the settings chained before init, so the optional colour has
        // to be set above this call.
        mImmersionBar.init();
    }
    @Override
    protected void initWidget() {
        common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
        top_layout = findViewById(R.id.top_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_img_left = findViewById(R.id.toolbar_img_left);


        // The shared toolbar is made visible with a transparent background, so the page background
        // shows behind the title and back icon.
        common_toolbar_layout.setVisibility(View.VISIBLE);
        common_toolbar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));

        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("隐患详情");
        // The font is loaded from the app's assets, the same file that HelpConfirmListActivity
        // uses for its title.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);

        toolbar_img_left.setVisibility(View.VISIBLE);
        // VectorDrawableCompat lets the vector back icon load on platform versions without native
        // vector drawable support.
        final VectorDrawableCompat vector = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_back_white, getTheme());
        toolbar_img_left.setImageDrawable(vector);
        toolbar_img_left.setOnClickListener(this);
        hnd_user_name   = findViewById(R.id.hnd_user_name   );
        hnd_housing_estate_name   = findViewById(R.id.hnd_housing_estate_name   );
        hnd_elevator_name   = findViewById(R.id.hnd_elevator_name   );
        hnd_risk_location = findViewById(R.id.hnd_risk_location);

        hnd_risk_describe   = findViewById(R.id.hnd_risk_describe   );

        hnd_find_time   = findViewById(R.id.hnd_find_time   );
        hnd_risk_status   = findViewById(R.id.hnd_risk_status   );
        hnd_confirm_time   = findViewById(R.id.hnd_confirm_time   );
        hnd_confirm_measure   = findViewById(R.id.hnd_confirm_measure   );
        hnd_gv_risk   = findViewById(R.id.hnd_gv_risk   );
        hnd_gv_confirm   = findViewById(R.id.hnd_gv_confirm   );
        layout_risk = findViewById(R.id.layout_risk);
        // Both lists are created empty and handed to the adapters below. intiData adds file names
        // to these same objects and then calls notifyDataSetChanged, so the fields must not be
        // pointed at new lists after this point.
        riskListPic = new ArrayList<>();
        confirmListPic = new ArrayList<>();

        riskPicAdapter = new HelpPicAdapter(HazardNotificationDetailActivity.this, riskListPic);
        hnd_gv_risk.setAdapter(riskPicAdapter);

        // Sends the full risk list under "listPic" and the tapped position under "site"; for a tap
        // on the third thumbnail, site is 2.
        hnd_gv_risk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HazardNotificationDetailActivity.this,BigPicActivity.class);
                intent.putExtra("listPic",riskListPic);
                intent.putExtra("site",position);
                startActivity(intent);
            }
        });

        confirmPicAdapter = new HelpPicAdapter(HazardNotificationDetailActivity.this, confirmListPic);
        hnd_gv_confirm.setAdapter(confirmPicAdapter);

        // Works like the risk grid, but over the rectification pictures, which are filled only
        // when the status is "1".
        hnd_gv_confirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HazardNotificationDetailActivity.this,BigPicActivity.class);
                intent.putExtra("listPic",confirmListPic);
                intent.putExtra("site",position);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void intiData() {
        // With no extras, or no record under "data", nothing is set and every field stays as the
        // layout defines it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The sender must put a RiskListBean under the key "data" as a Serializable; any other
            // type fails this cast.
            HazardNotificationListBean.RiskListBean riskDataBean = (HazardNotificationListBean.RiskListBean) bundle.getSerializable("data");
            if (riskDataBean != null) {

                hnd_user_name.setText(riskDataBean.getUserName());          //运维单位\装修单位
                hnd_housing_estate_name.setText(riskDataBean.getHousingEstateName()); //小区名称
                hnd_elevator_name.setText(riskDataBean.getElevatorRegisterCode());    //电梯注册编号
                hnd_risk_location.setText(riskDataBean.getRiskLocation());        //隐患位置
                hnd_risk_describe.setText(riskDataBean.getRiskDescribe());//隐患描述
                hnd_find_time.setText(riskDataBean.getFindTime());//发现时间


                // A null or empty image list skips both the loop and the refresh, so the risk grid
                // stays empty. Otherwise each image adds its new file name, in list order.
                if (riskDataBean.getImgFiles()!=null && riskDataBean.getImgFiles().size()>0){
                    for (HazardNotificationListBean.RiskListBean.ImgFilesBean bean :riskDataBean.getImgFiles()) {
                        riskListPic.add(bean.getNewFilename());
                    }
                    riskPicAdapter.notifyDataSetChanged();
                }

                // Statuses "0" and "2" hide the whole rectification section. "1" shows it with the
                // fixed label 已整改, the confirm time, the measure and its pictures. Any other value
                // matches no case and leaves the section's visibility as laid out.
                switch (riskDataBean.getRiskStatus()){
                    case  "0":
                    case  "2":
                        layout_risk.setVisibility(View.GONE);
                        break;
                    case  "1":
                        layout_risk.setVisibility(View.VISIBLE);
                        hnd_risk_status.setText("已整改");
                        hnd_confirm_time.setText(riskDataBean.getConfirmTime());
                        hnd_confirm_measure.setText(riskDataBean.getConfirmMeasure());

                        // Uses the same null-or-empty guard as the risk pictures; without confirm
                        // files the confirm grid stays empty.
                        if (riskDataBean.getConfirmFiles()!=null && riskDataBean.getConfirmFiles().size()>0){
                            for (HazardNotificationListBean.RiskListBean.ConfirmFilesBean bean :riskDataBean.getConfirmFiles()) {
                                confirmListPic.add(bean.getNewFilename());
                            }
                            confirmPicAdapter.notifyDataSetChanged();
                        }
                        break;
                }


            }
        }
    }




    @Override
    public void onClick(View view) {
        // Only the toolbar back icon is registered with this listener, and it finishes the page
        // without setting a result.
        if (view.getId() == R.id.toolbar_img_left) {    //回退
            finish();

        }
    }
}
