/*
 * Lets the user pick photos from device albums and returns them to the caller, either one photo or
 * up to a set maximum. Albums arrive from PhotoManager, and the first album fills the photos list
 * that PhotoAdaptar shows. The return button reopens the album list, and a grid tap either returns
 * a single photo at once or opens a detail screen. Choices are kept in selectedPhotos; after each
 * change the adapter's remaining count and the send button text are recomputed from its size.
 * initView must build the adapter before loadAlbums, because the album callback notifies it.
 */
package com.open.likehelper.ui.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.open.likehelper.R;
import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.util.DeviceUtils;
import com.open.likehelper.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    /**
     * Request codes for the album list and detail screens; the album screen must also return
     * REQUEST_ALBUM as its result code, or its choice is not applied.
     */
    private static final int REQUEST_ALBUM = 1000;
    private static final int REQUEST_PHOTO_DETAIL = 1001;

    @BindView(R.id.top_return)
    TextView topReturn;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_rightIcon)
    ImageView topRightIcon;
    @BindView(R.id.pic_grid)
    RecyclerView picGrid;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.send_layout)
    FrameLayout sendLayout;

    private PhotoAdaptar adapter;
    private int maxPhotoCount;
    private List<Album> albums = new ArrayList<>();
    /**
     * Photos the user has chosen; this list is what the send button returns.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    private List<Photo> photos = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, PhotoActivity.class);
    }

    /**
     * Without this extra, readIntentExtras falls back to 1, which puts the screen in single-select
     * mode.
     */
    public static Intent newIntent(Context context, int maxPhotoCount) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadAlbums();
    }

    private void readIntentExtras() {
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);
    }

    private void loadAlbums() {

        PhotoManager.getInstance(this).requestAlbums(new PhotoManager.OnAlbumListGetListener() {
            @Override
            public void onAlbumListGet(List<Album> albumList) {
                // A null or empty result leaves the grid empty and the title as the layout sets
                // it.
                if (albumList == null || albumList.size() == 0) {
                    return;
                }
                albums.addAll(albumList);

                // The first album is shown first; photos is the same list instance the adapter
                // holds, so adding to it and notifying is enough.
                final Album album = albums.get(0);
                photos.addAll(album.getPhotos());
                topTitle.setText(album.getName());
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initViews() {
        setupTopBar();
        setupPhotoGrid();
        setupSendBar();
    }

    private void setupTopBar() {
        topReturn.setVisibility(View.VISIBLE);
        topRightIcon.setVisibility(View.VISIBLE);
        topRightIcon.setImageResource(R.drawable.icon_close);
    }

    private void setupPhotoGrid() {
        // A fresh list handed to the adapter; later code must refill this instance with clear and
        // addAll and not reassign it, or the grid would stop showing the changes.
        photos = new ArrayList<>();
        adapter = new PhotoAdaptar(photos, maxPhotoCount, new MyOnPhotoItemClickListener());
        picGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with spacings converted from dp, matching the three-way split the photo
        // adapter uses to size each cell.
        picGrid.addItemDecoration(new GridSpacingItemDecoration(DeviceUtils.dp2px(this, 6.0F), DeviceUtils.dp2px(this, 10.0F), 3));
        picGrid.setAdapter(adapter);
    }

    private void setupSendBar() {
        if (!isSingleSelect()) {
            sendLayout.setVisibility(View.VISIBLE);
            sendBtn.setText(getString(R.string.photo_send, 0, maxPhotoCount));
        } else {
            sendLayout.setVisibility(View.GONE);
        }
    }

    private boolean isSingleSelect() {
        return maxPhotoCount == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the grid contents with the chosen album's photos; the albums list itself stays
        // unchanged.
        if (requestCode == REQUEST_ALBUM && resultCode == REQUEST_ALBUM) {
            Album album = data.getParcelableExtra("album");
            photos.clear();
            photos.addAll(album.getPhotos());
            topTitle.setText(album.getName());
            adapter.notifyDataSetChanged();
        }
        // The detail screen returns both the selection and the full photo list, whose selected
        // flags may have changed. Both lists are replaced and remaining is recomputed, e.g. a
        // maximum of 9 with 4 selected leaves 5.
        if (requestCode == REQUEST_PHOTO_DETAIL) {
            List<Photo> selectList = data.getParcelableArrayListExtra("select_images");
            this.selectedPhotos.clear();
            this.selectedPhotos.addAll(selectList);

            List<Photo> photoList = data.getParcelableArrayListExtra("images");
            photos.clear();
            photos.addAll(photoList);
            adapter.setRemaining(maxPhotoCount - selectedPhotos.size());
            sendBtn.setText(getString(R.string.photo_send, selectedPhotos.size(), maxPhotoCount));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.top_return, R.id.top_rightIcon, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_return:
                openAlbumList();
                break;
            case R.id.top_rightIcon:
                finish();
                break;
            case R.id.send_btn:
                submitSelection();
                break;
        }
    }

    private void openAlbumList() {
        Intent intent = PhotoAlbumActivity.createIntent(this, albums);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void submitSelection() {
        Intent intent = new Intent();
        // The cast works because selectedPhotos is created as an ArrayList and is only cleared and
        // refilled, never reassigned.
        intent.putParcelableArrayListExtra("photoList", (ArrayList<Photo>) selectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class MyOnPhotoItemClickListener implements PhotoAdaptar.OnPhotoItemClickListener {
        @Override
        public void onPhotoClick(View view, Photo photo) {
            handlePhotoClick(photo);
        }

        private void handlePhotoClick(Photo photo) {
            if (isSingleSelect()) {
                // In single mode the tap adds the photo and returns at once, without opening the
                // detail screen.
                selectedPhotos.add(photo);
                submitSelection();
            } else {
                // indexOf compares by photoId, so the detail screen opens at the tapped photo's
                // position in the current grid list.
                startActivityForResult(PhotoDetailActivity.createIntent(
                        PhotoActivity.this,
                        photos.indexOf(photo),
                        topTitle.getText().toString(),
                        photos,
                        selectedPhotos,
                        maxPhotoCount),
                        REQUEST_PHOTO_DETAIL);
            }
        }

        @Override
        public void onPhotoSelect(View view, Photo photo) {
            toggleSelection(photo);
        }

        /**
         * Runs before the adapter flips the photo's selected flag, so it decides by list
         * membership, which uses photoId equality, and not by the flag.
         */
        private void toggleSelection(Photo photo) {
            if (selectedPhotos.contains(photo)) {
                selectedPhotos.remove(photo);
            } else {
                selectedPhotos.add(photo);
            }
            adapter.setRemaining(maxPhotoCount - selectedPhotos.size());
            sendBtn.setText(getString(R.string.photo_send, selectedPhotos.size(), maxPhotoCount));
        }
    }
}
