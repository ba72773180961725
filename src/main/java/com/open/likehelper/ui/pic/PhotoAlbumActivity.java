/*
 * Picker step that lists the albums passed in through createIntent and hands the tapped one back
 * to its caller. initView builds a RecyclerView in code, with no layout file, and each tap sets
 * the result and finishes.
 */
package com.open.likehelper.ui.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.common.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the albums; a tap answers with result code 1000, which PhotoActivity checks, and the
 * album as extra "album".
 */
public class PhotoAlbumActivity extends BaseActivity {

    private static final int RESULT_ALBUM = 1000;

    public static Intent createIntent(Context context, List<Album> albums) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        // putParcelableArrayListExtra takes an ArrayList, so any List is copied into one.
        intent.putParcelableArrayListExtra("albums", new ArrayList<>(albums));
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<Album> albums = getIntent().getParcelableArrayListExtra("albums");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AlbumAdapter(albums, new OnRecyclerViewItemClickListener<Album>() {
            @Override
            public void onItemClick(View view, Album album) {
                Intent data = new Intent();
                data.putExtra("album", album);
                // Leaving by back without a tap keeps the Activity default result, RESULT_CANCELED
                // with no data.
                setResult(RESULT_ALBUM, data);
                finish();
            }
        }));
        setContentView(recyclerView);
    }
}
