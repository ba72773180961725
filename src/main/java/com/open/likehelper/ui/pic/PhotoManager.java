/*
 * Loads every image in the media store's external images table on a background thread, groups the
 * images by bucket name into Album objects and delivers the list on the main thread. One
 * process-wide instance, built from the application context, holds the main-looper Handler that
 * carries the answer back. Callers use requestAlbums; queryAlbums does the blocking work on the
 * thread it starts.
 */
package com.open.likehelper.ui.pic;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store and groups them into albums, one per folder.
 */
public class PhotoManager {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PhotoManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PhotoManager(Context context) {
        this.context = context;
    }

    public static PhotoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoManager.class) {
                if (instance == null) {
                    // Keeping the application context means the singleton holds no activity.
                    instance = new PhotoManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Queries off the main thread and answers on it. Photos come newest first, and so do the
     * albums, by their newest photo, which is also their cover.
     */
    public void requestAlbums(final OnAlbumListGetListener listener) {
        // Each call starts its own thread and query, so two calls give two answers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Album> albums = queryAlbums();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener runs on the main thread and gets an empty list when the
                        // query returns no cursor or no rows.
                        listener.onAlbumListGet(albums);
                    }
                });
            }
        }).start();
    }

    private List<Album> queryAlbums() {
        // LinkedHashMap keeps albums in the order their first row appears, which gives
        // requestAlbums its album order.
        Map<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indices follow PROJECTION: 0 is the id, 1 the file path, 2 the title
                    // and 3 the bucket name.
                    Photo photo = new Photo(cursor.getInt(0), cursor.getString(1));
                    photo.setTitle(cursor.getString(2));
                    photo.setFolder(cursor.getString(3));
                    // LinkedHashMap accepts a null key, so images with no bucket name share one
                    // album with a null name.
                    Album album = albums.get(photo.getFolder());
                    if (album == null) {
                        album = new Album();
                        album.setName(photo.getFolder());
                        // The first row seen for a folder is its newest image, so it becomes the
                        // cover.
                        album.setCover(photo.getPath());
                        albums.put(photo.getFolder(), album);
                    }
                    album.getPhotos().add(photo);
                }
            } finally {
                // The cursor is closed even when reading a row throws.
                cursor.close();
            }
        }
        for (Album album : albums.values()) {
            album.setPhotoTotal(album.getPhotos().size());
            // The count is also kept as text; for example, 12 photos give "12".
            album.setImageCount(String.valueOf(album.getPhotoTotal()));
        }
        return new ArrayList<>(albums.values());
    }

    public interface OnAlbumListGetListener {
        void onAlbumListGet(List<Album> albumList);
    }
}
