/*
 * Backs a photo GridView of at most nine cells: one cell per selected image, loaded from its path,
 * plus a trailing add cell while fewer than nine are chosen. Taps are not handled here but passed
 * to the PhotoGridListener, with the cell position for preview and delete. The caller owns the
 * list and calls notifyDataSetChanged after changing it.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import assistant.utils.ImageLoader;

import cn.gd95009.tiyu.zhushou.R;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 照片网格：已选照片（本地路径或网址）带删除角标，点击预览；不足 9 张时末尾为添加格
 */
public class ZhongTi_PhotoGrid_Adapter extends BaseAdapter {
    private static final int MAX = 9;
    private final Activity activity;
    private final List<ImageItem> list;
    private final PhotoGridListener listener;

    public interface PhotoGridListener {
        void OnAddPhoto();

        void OnDeletePhoto(int position);

        void OnPreviewPhoto(int position);
    }

    public ZhongTi_PhotoGrid_Adapter(Activity activity, List<ImageItem> list, PhotoGridListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // E.g. 3 photos give 4 cells, the last being the add cell; 9 photos, or more, give exactly
        // 9 cells and no add cell, so items past the ninth are not shown.
        return list.size() < MAX ? list.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing item, so it returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_photo_grid, parent, false);
        ImageView iv_photo = view.findViewById(R.id.iv_photo);
        View iv_delete = view.findViewById(R.id.iv_delete);
        // True only for the cell right after the last photo, and that cell exists only while the
        // list holds fewer than nine items.
        boolean addCell = position == list.size();
        // Set on every bind because a recycled view may still carry the previous cell's
        // visibility.
        iv_delete.setVisibility(addCell ? View.GONE : View.VISIBLE);
        if (addCell) {
            iv_photo.setImageResource(R.mipmap.ic_camera_album);
            // Listeners are reassigned on each bind, so a recycled view never fires for a stale
            // position.
            iv_photo.setOnClickListener(v -> listener.OnAddPhoto());
        } else {
            ImageLoader.getInstance().loadImage(activity, list.get(position).path, R.mipmap.default_error, iv_photo);
            iv_photo.setOnClickListener(v -> listener.OnPreviewPhoto(position));
            iv_delete.setOnClickListener(v -> listener.OnDeletePhoto(position));
        }
        return view;
    }
}
