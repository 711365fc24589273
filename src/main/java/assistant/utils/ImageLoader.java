/*
 * Loads image URLs into ImageViews through Glide, reached via one shared instance; the two load
 * methods differ only in whether errorRes also shows while loading.
 */
package assistant.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * errorRes is both placeholder and error image, so it shows from the start and stays if the
     * load fails.
     */
    public void loadImage(Context context, String url, int errorRes, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(errorRes).error(errorRes)).into(imageView);
    }

    /**
     * The view is left as it is while loading; errorRes appears only on failure.
     */
    public void loadImageNoPlace(Context context, String url, int errorRes, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().error(errorRes)).into(imageView);
    }
}
