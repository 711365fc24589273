package assistant.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gd95009.tiyu.zhushou.R;

/**
 * Composite view of an icon and a label inflated from custom_icon_str. It is made clickable and
 * focusable so it can act as a button.
 */
public class IconStringImage extends LinearLayout {

    private ImageView imgView;

    private TextView textView;
    private LinearLayout rootView;

    public IconStringImage(Context context) {
        this(context, null);
    }

    public IconStringImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconStringImage(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        // The layout attaches directly to this view. The setters below need the child views that
        // are bound here, whichever way the view is made, in code or from a layout.
        LayoutInflater.from(context).inflate(R.layout.custom_icon_str,this,true);

        imgView = findViewById(R.id.imgview);

        textView = findViewById(R.id.textview);
        rootView = findViewById(R.id.rootView);
        setClickable(true);
        setFocusable(true);
    }

    /*设置图标资源*/
    public void setImgResource(int imgResourceId){
        imgView.setImageResource(imgResourceId);
    }

    // 设置文字内容
    public void setText(String text){
        textView.setText(text);
    }

    // 设置文字颜色
    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    // 设置文字大小
    public void setTextSize(float size){
        textView.setTextSize(size);
    }

    public void setBackGround(int resId){
        rootView.setBackgroundResource(resId);
    }

}
