/*
 * Stand-in for lzy ImagePicker's picture grid (not served): lists the pictures on the phone
 * (Android's media store); one tap picks in single mode, taps mark and "完成" returns in multi
 * mode; EXTRAS_TAKE_PICKERS takes a picture with the camera app instead.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int TAKE_PICTURE = 1;
    private final ArrayList<ImageItem> pictures = new ArrayList<>();
    private final ArrayList<ImageItem> picked = new ArrayList<>();
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            photo = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PICTURE);
            return;
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = new String(cursor.getBlob(0)).replace("\0", "");
                item.name = cursor.getString(1);
                pictures.add(item);
            }
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWith(picked));
        done.setVisibility(ImagePicker.getInstance().multiModeOn() ? View.VISIBLE : View.GONE);
        root.addView(done);
        // One flat grid of every picture, with no folder list or camera cell, unlike the library's
        // grid.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(picked.contains(pictures.get(position)) ? 0.5f : 1f);
                ImagePicker.getInstance().display(ImageGridActivity.this, pictures.get(position).path, view);
                return view;
            }
        });
        grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            ImageItem item = pictures.get(position);
            if (!ImagePicker.getInstance().multiModeOn()) {
                ArrayList<ImageItem> one = new ArrayList<>();
                one.add(ImagePicker.getInstance().cropped(this, item));
                finishWith(one);
            } else if (picked.contains(item) || picked.size() < ImagePicker.getInstance().limit()) {
                if (!picked.remove(item)) {
                    picked.add(item);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(grid);
        setContentView(root);
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && photo.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            item.name = photo.getName();
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(ImagePicker.getInstance().cropped(this, item));
            finishWith(one);
        } else {
            finish();
        }
    }
}
