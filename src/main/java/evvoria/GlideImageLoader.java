/*
 * Supplies the image picker with a Glide-backed loader: full images load from a local file path
 * and previews from the path string as given, both skipping Glide's memory cache.
 */
package evvoria;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped with Uri.fromFile, so it has to be a filesystem path; the picker's
        // default image shows while loading and on failure.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .skipMemoryCache(true)
                        .fallback(new ColorDrawable(Color.RED)))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // The raw path is handed to Glide unchanged, so Glide chooses how to read it.
        Glide.with(activity)     //配置上下文
                .load(path)
                .apply(new RequestOptions().skipMemoryCache(true))//跳过内存缓存
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
