/*
 * Full-screen picture viewer. It reads a list of image paths or URLs and a start index from the
 * launching Intent, then shows one ImageView per page in a ViewPager. An index label such as 3/5
 * is kept in step with the selected page. Each page loads its image through ImageLoader with a
 * fallback drawable, and tapping any image finishes the activity. The list must be present in the
 * Intent, because the adapter reads its size directly.
 */
package assistant.widge.bigpic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.utils.ImageLoader;

import cn.gd95009.tiyu.zhushou.R;

import java.util.ArrayList;

/**
 * 查看大图：extras "listPic"（本地路径或网址）与 "site"（起始位置），点击图片关闭
 */
public class BigPicActivity extends WaterBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initWidget() {
        // Final so both the adapter and the page listener can capture the same list.
        final ArrayList<String> pictures = getIntent().getStringArrayListExtra("listPic");
        final TextView tv_index = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made each time the pager creates a page, and destroyItem
                // removes it again, so views are not reused.
                ImageView imageView = new ImageView(BigPicActivity.this);
                ImageLoader.getInstance().loadImage(BigPicActivity.this, pictures.get(position), R.mipmap.default_error, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the page at index 2 of 5 shows as 3/5.
                tv_index.setText((position + 1) + "/" + pictures.size());
            }
        });
        // Defaults to the first picture when no start index is given.
        int site = getIntent().getIntExtra("site", 0);
        // Set here as well, because the listener fires only when the selected page changes, and a
        // start at index 0 is no change.
        tv_index.setText((site + 1) + "/" + pictures.size());
        viewPager.setCurrentItem(site);
    }
}
