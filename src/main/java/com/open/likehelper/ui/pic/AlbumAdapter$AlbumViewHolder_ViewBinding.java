/*
 * Connects an album row holder to its views. The constructor looks up the cover image and the two
 * text views by id and stores them in the holder, and unbind clears those fields again.
 */
package com.open.likehelper.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder target;

  @UiThread
  public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all three views.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumImageCount = Utils.findRequiredViewAsType(source, R.id.album_image_count, "field 'albumImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AlbumViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.albumName = null;
    target.albumImageCount = null;
  }
}
