/*
 * Full-screen photo viewer for the picker. createIntent packs the photos, the current selection,
 * the start index, the title and the cap; initView unpacks them into fields. The pager shows one
 * photo per page, and the tick icon follows whether the photo in view is selected. toggleSelection
 * changes selectedPhotos and the photo's own flag together, and every change, like the start, ends
 * with answer, so the pending result matches the fields.
 */
package com.open.likehelper.ui.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos large, one a page, from the tapped one, and ticks the shown photo. It answers
 * with the selection ("select_images") and the photos with their ticks ("images"), which
 * PhotoActivity reads unconditionally.
 */
public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.select_icon)
    ImageView selectIcon;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Pager position n shows photos.get(n).
     */
    private ArrayList<Photo> photos;
    /**
     * Only toggleSelection adds to this list, and only while it holds fewer than maxPhotoCount.
     */
    private ArrayList<Photo> selectedPhotos;
    private int maxPhotoCount;

    public static Intent createIntent(Context context, int index, String title, List<Photo> photos,
                                      List<Photo> selectedPhotos, int maxPhotoCount) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("images", new ArrayList<>(photos));
        intent.putParcelableArrayListExtra("select_images", new ArrayList<>(selectedPhotos));
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        photos = getIntent().getParcelableArrayListExtra("images");
        selectedPhotos = getIntent().getParcelableArrayListExtra("select_images");
        // Without the extra, the cap is 1.
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);
        topTitle.setText(getIntent().getStringExtra("title"));
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelection(position);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // Passing false jumps straight to the page without scrolling. showSelection is also called
        // directly, so the icon is right for the first page whether or not the listener fires for
        // it.
        pager.setCurrentItem(index, false);
        showSelection(index);
        answer();
    }

    private void showSelection(int position) {
        // Membership goes by Photo's equals through contains.
        selectIcon.setSelected(selectedPhotos.contains(photos.get(position)));
    }

    @OnClick(R.id.select_icon)
    void toggleSelection() {
        Photo photo = photos.get(pager.getCurrentItem());
        // For example, with a cap of 9 and 9 selected, tapping a selected photo removes it, while
        // tapping an unselected one only shows the hint and returns before answer, so the result
        // stays as it was.
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else if (selectedPhotos.size() < maxPhotoCount) {
            selectedPhotos.add(photo);
        } else {
            ToastUtils.showToast(this, getString(R.string.max_count_photo_hint, maxPhotoCount));
            return;
        }
        // This keeps the flag on the entry in photos equal to membership, and photos is handed
        // back as "images" so the caller sees the flags.
        photo.setSelected(selectedPhotos.contains(photo));
        showSelection(pager.getCurrentItem());
        answer();
    }

    /**
     * Set from the start and after every change, so that however the screen closes, back
     * included, it hands back the selection as it stands.
     */
    private void answer() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_images", selectedPhotos);
        data.putParcelableArrayListExtra("images", photos);
        setResult(RESULT_OK, data);
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per photo.
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // fitCenter shows the whole photo scaled into the page without cropping.
            Glide.with(getApplicationContext())
                    .load(photos.get(position).getPath())
                    .fitCenter()
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops a page's view when the pager no longer keeps that page.
            container.removeView((View) object);
        }
    }
}
