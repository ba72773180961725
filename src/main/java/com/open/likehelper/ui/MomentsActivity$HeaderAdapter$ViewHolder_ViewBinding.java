/*
 * Wires the ten view fields of a feed-row holder to their ids in the inflated row, and nulls every
 * one of them on unbind so the holder no longer references the row's views.
 */
package com.open.likehelper.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class MomentsActivity$HeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentsActivity.HeaderAdapter.ViewHolder target;

  @UiThread
  public MomentsActivity$HeaderAdapter$ViewHolder_ViewBinding(
      MomentsActivity.HeaderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row lacks a view with that id or of that type, so
    // every id listed here must exist in the row layout; HeaderAdapter's holder skips binding for
    // the header view, so the header layout is not held to this.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentFrameLayout'", FrameLayout.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.likeTextView = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeTextView'", TextView.class);
    target.likeCommentLinearLayout = Utils.findRequiredViewAsType(source, R.id.likeComment, "field 'likeCommentLinearLayout'", LinearLayout.class);
    // The divider is looked up as a plain View, so any view class is accepted for that id.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.commentFrameLayout = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivity.HeaderAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.descriptionTextView = null;
    target.contentFrameLayout = null;
    target.locationTextView = null;
    target.timeTextView = null;
    target.likeTextView = null;
    target.likeCommentLinearLayout = null;
    target.dividerView = null;
    target.commentFrameLayout = null;
  }
}
