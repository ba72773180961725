/*
 * Connects a photo grid cell holder to its cover image, dark overlay and selection icon by id;
 * unbind releases the holder's references to them.
 */
package com.open.likehelper.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class PhotoAdaptar$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoAdaptar.PhotoViewHolder target;

  @UiThread
  public PhotoAdaptar$PhotoViewHolder_ViewBinding(PhotoAdaptar.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The overlay is held as a plain View, so unlike the two image views it gets no type check.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdaptar.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.shadow = null;
    target.selectIcon = null;
  }
}
