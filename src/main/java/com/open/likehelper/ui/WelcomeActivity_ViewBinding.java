/*
 * Connects a WelcomeActivity to its layout: it fills the image, countdown label and name fields by
 * id and routes taps on the label to clickTimer. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package com.open.likehelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View timerView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // The countdown label is looked up once and serves both as the mTimer field, after a checked
    // cast to TextView, and as the tap target kept for unbind.
    view = Utils.findRequiredView(source, R.id.timer, "field 'mTimer' and method 'clickTimer'");
    target.mTimer = Utils.castView(view, R.id.timer, "field 'mTimer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTimer();
      }
    });
    target.mWelcomeNameText = Utils.findRequiredViewAsType(source, R.id.welcomeName, "field 'mWelcomeNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTimer = null;
    target.mWelcomeNameText = null;

    // Removing the listener means a later tap on a view that is still attached no longer reaches
    // the activity.
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
