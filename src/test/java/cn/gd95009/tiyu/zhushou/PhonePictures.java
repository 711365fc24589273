/*
 * Serves a set of PNG files as the media provider's image listing, so the app's album has pictures
 * to show. put() writes count small bitmaps into the cache folder, records them in PICTURES,
 * registers this class under MediaStore's authority and grants the storage permissions. query()
 * then returns one row per recorded file and keeps the cursor in listed, so a test can check that
 * the app closed it. insert, delete and update change nothing.
 */
package cn.gd95009.tiyu.zhushou;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The phone's picture store: pictures written to disk and listed by Android's media provider. */
public class PhonePictures extends ContentProvider {
    /**
     * Shared by put and every query, and cleared at each put so that only the latest batch is
     * listed.
     */
    private static final List<File> PICTURES = new ArrayList<>();
    /** The cursor the last listing handed out. */
    static Cursor listed;

    /** Puts pictures on the phone, lets the app read them, and returns their paths. */
    public static List<String> put(int count) throws Exception {
        PICTURES.clear();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(Phone.app().getCacheDir(), "IMG_" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each picture gets its own grey, with the alpha byte forced opaque: i = 0 gives
            // 0xff404040, i = 1 gives 0xff808080 and i = 2 gives 0xffc0c0c0.
            bitmap.eraseColor(0xff000000 | (0x404040 * (i + 1)));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PICTURES.add(file);
            paths.add(file.getPath());
        }
        // Registered after the files are written, so a query made right away lists all of them.
        Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(Phone.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return paths;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort order are ignored: every query gets these two
        // columns, with rows in put order.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
        for (File file : PICTURES) {
            // The media store keeps DATA as a NUL-terminated string.
            cursor.addRow(new Object[]{(file.getPath() + "\0").getBytes(StandardCharsets.UTF_8), file.getName()});
        }
        listed = cursor;
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
