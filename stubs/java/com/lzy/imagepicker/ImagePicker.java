/*
 * Stand-in for lzy ImagePicker (not served): the shared settings of the picker screens, and the
 * crop they apply to a single picked picture.
 */
package com.lzy.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean crop = true;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private int focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Ignored in this stub, so the grid never offers a camera cell; the library adds one when this
     * is true.
     */
    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /**
     * Ignored in this stub, so the frame is always a centred rectangle; the library draws its crop
     * frame as a rectangle or a circle as set here.
     */
    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public boolean multiModeOn() {
        return multiMode;
    }

    public int limit() {
        return selectLimit;
    }

    /** Shows the picture with the app's loader, local files and addresses alike. */
    public void display(android.app.Activity activity, String path, android.widget.ImageView view) {
        imageLoader.displayImagePreview(activity, path, view, 0, 0);
    }

    /**
     * A single pick with crop on: the centre of the picture in the focus frame's proportions,
     * scaled to the output size and saved as a JPEG in the cache.
     */
    public ImageItem cropped(Context context, ImageItem item) {
        // The library lets the user place the frame on a crop screen; this stub takes the centre
        // without asking.
        if (!crop || multiMode) {
            return item;
        }
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        int w = source.getWidth(), h = source.getHeight();
        int cw = Math.min(w, h * focusWidth / focusHeight), ch = Math.min(h, w * focusHeight / focusWidth);
        Bitmap frame = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createScaledBitmap(frame, outPutX, outPutY, true).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return item;
        }
        ImageItem result = new ImageItem();
        result.name = out.getName();
        result.path = out.getPath();
        return result;
    }
}
