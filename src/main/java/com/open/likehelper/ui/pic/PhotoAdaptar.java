/*
 * Feeds a grid of square cells from a list shared with its owner, in one of two modes fixed by
 * maxCount. With a maximum of 1, a cell only reports taps. Otherwise each cell also has a
 * selection icon that toggles the photo's selected flag and its overlay, and the toggle is refused
 * with a toast once remaining reaches zero. The owner hears of selections through
 * OnPhotoItemClickListener and must call setRemaining after each change, because the adapter never
 * recounts selections itself.
 */
package com.open.likehelper.ui.pic;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.util.DeviceUtils;
import com.open.likehelper.util.ToastUtils;

import java.util.List;

class PhotoAdaptar extends RecyclerView.Adapter<PhotoAdaptar.PhotoViewHolder> {
    private List<Photo> photos;
    /**
     * Cell height in pixels, computed on first use and then shared by every holder of this
     * adapter.
     */
    private int itemWidth;
    private int maxCount;
    /**
     * How many more photos may be selected; starts at maxCount and changes only through
     * setRemaining.
     */
    private int remaining;
    private boolean singleMode;
    private final OnPhotoItemClickListener clickListener;

    public PhotoAdaptar(List<Photo> photos, int maxCount, OnPhotoItemClickListener clickListener) {
        this.photos = photos;
        this.maxCount = maxCount;
        this.remaining = maxCount;
        this.singleMode = maxCount == 1;
        this.clickListener = clickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_list, parent, false);
        return new PhotoViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.bindPhoto(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Refreshes no cell; it only affects the check made on the next selection tap.
     */
    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final OnPhotoItemClickListener listener;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.shadow)
        View shadow;
        @BindView(R.id.select_icon)
        ImageView selectIcon;

        PhotoViewHolder(View itemView, OnPhotoItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        private void bindPhoto(final Photo photo) {
            if (singleMode) {
                bindSingleMode(photo);
            } else {
                bindMultiMode(photo);
            }
        }

        private void bindSingleMode(final Photo photo) {
            adjustCoverHeight(cover);

            Glide.with(itemView.getContext())
                    .load(photo.getPath())
                    .centerCrop()
                    .crossFade()
                    .into(cover);
            // Only the selection icon is hidden; the shadow keeps the visibility the layout gives
            // it.
            selectIcon.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick(v, photo);
                }
            });
        }

        private void bindMultiMode(final Photo photo) {
            adjustCoverHeight(cover);
            Glide.with(itemView.getContext())
                    .load(photo.getPath())
                    .centerCrop()
                    .crossFade()
                    .into(cover);
            // Restores the icon and overlay from the flag on every bind, because recycled cells
            // may still show a previous photo's state.
            selectIcon.setSelected(photo.isSelected());
            shadow.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting is always allowed; selecting is refused only when none remain,
                    // e.g. a maximum of 9 with 9 chosen gives remaining 0 and a toast naming 9.
                    if (remaining == 0 && !photo.isSelected()) {
                        ToastUtils.showToast(itemView.getContext(), itemView.getContext().getString(R.string.max_count_photo_hint, maxCount));
                    } else {
                        // The listener is told before the flag flips, so the owner sees the photo
                        // in its old state.
                        listener.onPhotoSelect(v, photo);
                        photo.setSelected(!photo.isSelected());
                        selectIcon.setSelected(photo.isSelected());
                        shadow.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick(v, photo);
                }
            });
        }

        // Square cells: height equals one third of the screen width minus paddings
        private void adjustCoverHeight(ImageView cover) {
            if (itemWidth == 0) {
                Context context = itemView.getContext();
                Resources resources = context.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Example: if widthPixels is 1080 and dp2px gives 36 for 12 dp and 18 for 6 dp,
                // the width is (1080 - 72 - 36) / 3 = 324, with integer division dropping any
                // remainder.
                itemWidth = (displayMetrics.widthPixels - DeviceUtils.dp2px(context, 12.0F) * 2 - DeviceUtils.dp2px(context, 6.0F) * 2) / 3;
            }
            ViewGroup.LayoutParams params = cover.getLayoutParams();
            params.height = itemWidth;
            cover.setLayoutParams(params);
        }
    }

    /**
     * Callbacks from a cell: onPhotoClick for a tap on the cell itself, and onPhotoSelect for an
     * allowed tap on the selection icon in multi-select mode.
     */
    public interface OnPhotoItemClickListener {
        void onPhotoClick(View view, Photo photo);
        void onPhotoSelect(View v, Photo photo);
    }
}
