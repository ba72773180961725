/*
 * Binds PhotoActivity's views and clicks. It looks up six views by id, stores them in the
 * activity's fields, and routes clicks on the return button, close icon and send button to
 * onViewClicked. It keeps its own references to those three clickable views so that unbind can
 * detach their listeners after clearing the activity fields.
 */
package com.open.likehelper.ui.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View topReturnView;
  private View topRightIconView;
  private View sendBtnView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs, as initView does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_return, "field 'topReturn' and method 'onViewClicked'");
    target.topReturn = Utils.castView(view, R.id.top_return, "field 'topReturn'", TextView.class);
    topReturnView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_rightIcon, "field 'topRightIcon' and method 'onViewClicked'");
    target.topRightIcon = Utils.castView(view, R.id.top_rightIcon, "field 'topRightIcon'", ImageView.class);
    topRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.picGrid = Utils.findRequiredViewAsType(source, R.id.pic_grid, "field 'picGrid'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topReturn = null;
    target.topTitle = null;
    target.topRightIcon = null;
    target.picGrid = null;
    target.sendBtn = null;
    target.sendLayout = null;

    topReturnView.setOnClickListener(null);
    topReturnView = null;
    topRightIconView.setOnClickListener(null);
    topRightIconView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
