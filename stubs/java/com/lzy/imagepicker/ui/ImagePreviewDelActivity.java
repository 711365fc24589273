/*
 * Stand-in for lzy ImagePicker's preview (not served): shows the pictures one at a time; "删除"
 * (offered unless "extra_preview_delete" is false) drops the one shown, and leaving hands the
 * remaining list back with RESULT_CODE_BACK.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int position;
    private ImageView picture;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button delete = new Button(this);
        delete.setText("删除");
        // Deletes at once in this stub; the library asks for confirmation in a dialog first.
        delete.setOnClickListener(v -> {
            items.remove(position);
            if (items.isEmpty()) {
                onBackPressed();
                return;
            }
            position = Math.min(position, items.size() - 1);
            show();
        });
        if (getIntent().getBooleanExtra("extra_preview_delete", true)) {
            root.addView(delete);
        }
        picture = new ImageView(this);
        // A tap steps to the next picture, wrapping at the end, whereas the library swipes between
        // pages.
        picture.setOnClickListener(v -> {
            position = (position + 1) % items.size();
            show();
        });
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void show() {
        ImagePicker.getInstance().display(this, items.get(position).path, picture);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        super.onBackPressed();
    }
}
