/*
 * Connects the image field of a grid cell holder to the ImageView with id image inside its row,
 * and clears that field again on unbind so the holder drops its reference to the view.
 */
package com.open.likehelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class MomentsActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentsActivity.Adapter.ViewHolder target;

  @UiThread
  public MomentsActivity$Adapter$ViewHolder_ViewBinding(MomentsActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivity.Adapter.ViewHolder target = this.target;
    // unbind works only once, because the first call clears target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
