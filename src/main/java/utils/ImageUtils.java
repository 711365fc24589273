/*
 * Loads a path or URL into an ImageView with Glide, either as is or cropped to a circle. Each
 * request is tied to the view's context.
 */
package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {
    public static void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public static void loadImageCircle(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
