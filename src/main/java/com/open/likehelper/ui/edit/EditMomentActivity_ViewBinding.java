/*
 * Connects EditMomentActivity's view fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each id under the given root and throws, naming
 * the field or method, when a view is missing or of the wrong type; it then fills the activity's
 * package-private fields. The three clickable views get debounced listeners that call pickAvatar,
 * pickImages and preview. unbind may run only once, and afterwards the activity's view fields are
 * null.
 */
package com.open.likehelper.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.likehelper.R;

public class EditMomentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditMomentActivity target;

  /**
   * The clickable views are kept so that unbind can take their listeners off.
   */
  private View avatarView;
  private View addImagesView;
  private View previewView;

  @UiThread
  public EditMomentActivity_ViewBinding(EditMomentActivity target) {
    // The window's decor view serves as the root, so this must run after setContentView, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMomentActivity_ViewBinding(final EditMomentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarImageView' and method 'pickAvatar'");
    target.mAvatarImageView = Utils.castView(view, R.id.avatar, "field 'mAvatarImageView'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts, so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickAvatar();
      }
    });
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditText'", EditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionEditText'", EditText.class);
    target.mImagesLinearLayout = Utils.findRequiredViewAsType(source, R.id.images, "field 'mImagesLinearLayout'", LinearLayout.class);
    target.mLocationEditText = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocationEditText'", EditText.class);
    target.mTimeEditText = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeEditText'", EditText.class);
    target.mLikeEditText = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLikeEditText'", EditText.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_images, "method 'pickImages'");
    addImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "method 'preview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.preview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMomentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
    target.mNameEditText = null;
    target.mDescriptionEditText = null;
    target.mImagesLinearLayout = null;
    target.mLocationEditText = null;
    target.mTimeEditText = null;
    target.mLikeEditText = null;
    target.mCommentEditText = null;

    // Removing the listeners drops their references to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    addImagesView.setOnClickListener(null);
    addImagesView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
