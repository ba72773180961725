/*
 * Shows albums in a RecyclerView. Each row shows the album's name, its count text and a cover
 * loaded with Glide, and a tap on the row hands that Album to the listener given at construction.
 * The adapter reads the very list it was given, so the owner must call a notify method after
 * changing it.
 */
package com.open.likehelper.ui.pic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.common.OnRecyclerViewItemClickListener;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private List<Album> albums;
    private final OnRecyclerViewItemClickListener<Album> clickListener;

    public AlbumAdapter(List<Album> albums, OnRecyclerViewItemClickListener<Album> clickListener) {
        this.albums = albums;
        this.clickListener = clickListener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_list, parent, false);
        return new AlbumViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        holder.bindAlbum(albums.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move; the Album itself gives no
        // identity.
        return position;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final OnRecyclerViewItemClickListener<Album> listener;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.album_name)
        TextView albumName;
        @BindView(R.id.album_image_count)
        TextView albumImageCount;

        /**
         * ButterKnife.bind fills cover, albumName and albumImageCount before any bindAlbum call
         * uses them.
         */
        AlbumViewHolder(View itemView, OnRecyclerViewItemClickListener<Album> listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Runs on every bind, so the row's click listener is replaced each time and captures the
         * album this recycled row now shows.
         */
        private void bindAlbum(final Album album) {
            albumName.setText(album.getName());
            albumImageCount.setText(album.getImageCount());
            Glide.with(itemView.getContext())
                    .load(album.getCover())
                    .centerCrop()
                    .crossFade()
                    .into(cover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, album);
                }
            });
        }
    }
}
