/*
 * Connects a MomentsActivity to its layout: the constructor looks up the recycler list and arrow
 * image by id and stores them in the activity's fields, then makes taps on the camera view call
 * capture. unbind reverses this by clearing those fields and the click listener, and it may run
 * only once per binding.
 */
package com.open.likehelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class MomentsActivity_ViewBinding implements Unbinder {
  private MomentsActivity target;

  private View cameraView;

  @UiThread
  public MomentsActivity_ViewBinding(MomentsActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsActivity_ViewBinding(final MomentsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrowImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera, "method 'capture'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.capture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mArrowImageView = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
