package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media store (authority "media"), which Robolectric does not have.
 * Tests and the start register it with Robolectric.setupContentProvider(MediaStoreProvider.class,
 * "media"). It lists the image files under external storage as rows of the columns asked for (the
 * folder is the bucket), ordered by date, and answers the media scanner's "scan_file" call with the
 * file's content Uri under Intent.EXTRA_STREAM.
 */
public class MediaStoreProvider extends ContentProvider {

    /** canonical path -> _id, given out once per file */
    private final Map<String, Integer> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.TITLE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED};
        }
        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStorageDirectory(), files);
        Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
        files.sort(sortOrder != null && sortOrder.trim().toUpperCase().endsWith("DESC") ? byDate.reversed() : byDate);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(valueOf(column, file));
            }
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.SCAN_FILE_CALL.equals(method)) {
            return super.call(method, arg, extras);
        }
        Bundle result = new Bundle();
        result.putParcelable(Intent.EXTRA_STREAM,
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(new File(arg))));
        return result;
    }

    private Object valueOf(String column, File file) {
        switch (column) {
            case MediaStore.Images.Media._ID:
                return idOf(file);
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.Media.TITLE:
                return file.getName().replaceFirst("\\.[^.]*$", "");
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Images.Media.DATE_ADDED:
                // This stub takes DATE_ADDED from the file's modification time. The platform
                // stores the time the file was added to the media store.
                return file.lastModified() / 1000;
            default:
                return null;
        }
    }

    private synchronized int idOf(File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        Integer id = ids.get(path);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    private static void collectImages(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectImages(child, files);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                files.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
