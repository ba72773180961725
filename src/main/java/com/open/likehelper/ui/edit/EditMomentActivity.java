/*
 * Screen where the user fills in a post, picks an avatar and up to nine images through
 * PhotoActivity, then opens the feed preview with the result. Both picker launches come back
 * through onActivityResult, told apart by request code: an avatar pick writes the first photo's
 * path into UserManager and reloads the avatar, while an image pick replaces the images list and
 * redraws the thumbnail strip. preview reads every field only when pressed and also saves the
 * name, so the next visit starts with it.
 */
package com.open.likehelper.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.base.user.UserManager;
import com.open.likehelper.bean.MomentBean;
import com.open.likehelper.ui.MomentsActivity;
import com.open.likehelper.ui.pic.Photo;
import com.open.likehelper.ui.pic.PhotoActivity;
import com.open.likehelper.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a moment and previews it in the feed. The author is the app's user: the name and the
 * avatar's path are kept by UserManager as account and token.
 */
public class EditMomentActivity extends BaseActivity {
    /**
     * The two request codes let onActivityResult tell an avatar pick from an image pick.
     */
    private static final int REQUEST_AVATAR = 1;
    private static final int REQUEST_IMAGES = 2;
    /**
     * Cap passed to the picker for the post's images.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    @BindView(R.id.avatar)
    ImageView mAvatarImageView;
    @BindView(R.id.name)
    EditText mNameEditText;
    @BindView(R.id.description)
    EditText mDescriptionEditText;
    @BindView(R.id.images)
    LinearLayout mImagesLinearLayout;
    @BindView(R.id.location)
    EditText mLocationEditText;
    @BindView(R.id.time)
    EditText mTimeEditText;
    @BindView(R.id.like)
    EditText mLikeEditText;
    @BindView(R.id.comment)
    EditText mCommentEditText;

    /**
     * Paths of the chosen images in picker order; each pick replaces them rather than adding to
     * them.
     */
    private ArrayList<String> images = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditMomentActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_moment);
        ButterKnife.bind(this);
        // The name field starts from the account that the last preview saved.
        mNameEditText.setText(UserManager.getInstance(this).getAccount());
        showAvatar();
    }

    @OnClick(R.id.avatar)
    void pickAvatar() {
        // Whatever the picker returns, only its first photo is used for the avatar.
        startActivityForResult(PhotoActivity.newIntent(this), REQUEST_AVATAR);
    }

    @OnClick(R.id.add_images)
    void pickImages() {
        startActivityForResult(PhotoActivity.newIntent(this, MAX_IMAGE_COUNT), REQUEST_IMAGES);
    }

    @OnClick(R.id.preview)
    void preview() {
        UserManager userManager = UserManager.getInstance(this);
        // The name is saved before it is read back, so the nickname is the trimmed field text and
        // the next visit shows it.
        userManager.setAccount(text(mNameEditText));
        MomentBean moment = new MomentBean();
        moment.setNickname(userManager.getAccount());
        moment.setAvatar(userManager.getToken());
        moment.setDescription(text(mDescriptionEditText));
        // The copy keeps the post's list apart from images, which a later pick clears and refills,
        // and it is an ArrayList as MomentBean's serialization needs.
        moment.setImages(new ArrayList<>(images));
        moment.setLocation(text(mLocationEditText));
        moment.setTimes(text(mTimeEditText));
        moment.setLike(parseLikes(text(mLikeEditText)));
        moment.setComment(parseComments(text(mCommentEditText)));
        MomentsActivity.launch(this, moment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's close icon answers with no result.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Photo> photos = data.getParcelableArrayListExtra("photoList");
        // An empty selection leaves the current avatar as it is.
        if (requestCode == REQUEST_AVATAR && !photos.isEmpty()) {
            UserManager.getInstance(this).setToken(photos.get(0).getPath());
            showAvatar();
        }
        if (requestCode == REQUEST_IMAGES) {
            // Clearing first makes a new pick replace the old images; for example, picking 3 after
            // 5 leaves 3.
            images.clear();
            for (Photo photo : photos) {
                images.add(photo.getPath());
            }
            showImages();
        }
    }

    private void showAvatar() {
        // The application context ties the load to the app rather than to this screen; the
        // placeholder shows while there is no token or the load has not finished.
        Glide.with(getApplicationContext())
                .load(UserManager.getInstance(this).getToken())
                .placeholder(R.drawable.icon_default_avatar)
                .centerCrop()
                .into(mAvatarImageView);
    }

    private void showImages() {
        // Old thumbnails are removed before the strip is rebuilt from images.
        mImagesLinearLayout.removeAllViews();
        // Each thumbnail is a 64dp square with a 4dp end margin, converted to pixels for this
        // display.
        int size = DeviceUtils.dp2px(this, 64);
        for (String image : images) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMarginEnd(DeviceUtils.dp2px(this, 4));
            mImagesLinearLayout.addView(imageView, layoutParams);
            Glide.with(getApplicationContext()).load(image).centerCrop().into(imageView);
        }
    }

    private static String text(EditText editText) {
        // Every field is trimmed, so text made only of spaces counts as empty.
        return editText.getText().toString().trim();
    }

    /**
     * Names separated by commas, ASCII or full-width; empty names are dropped.
     */
    private static List<String> parseLikes(String text) {
        List<String> likes = new ArrayList<>();
        // For example, "Ann, Bob，,  " splits into "Ann", " Bob", "" and "  ", and trimming then
        // dropping empties leaves [Ann, Bob]; empty input gives an empty list.
        for (String name : text.split("[,，]")) {
            if (!name.trim().isEmpty()) {
                likes.add(name.trim());
            }
        }
        return likes;
    }

    /**
     * One comment a line, the name before the first ':' or '：' and the text after it. A line
     * without a name before one is skipped: the feed colours the name, which must not be empty.
     */
    private static List<MomentBean.CommentBean> parseComments(String text) {
        List<MomentBean.CommentBean> comments = new ArrayList<>();
        for (String line : text.split("\n")) {
            // The limit of 2 keeps later colons in the text: "Ann: see: here" gives nickname Ann
            // and content "see: here". "Ann:" still yields a comment with empty content, while ":
            // hi" and a line with no colon are skipped.
            String[] parts = line.split("[:：]", 2);
            if (parts.length < 2 || parts[0].trim().isEmpty()) {
                continue;
            }
            MomentBean.CommentBean comment = new MomentBean.CommentBean();
            comment.setNickname(parts[0].trim());
            comment.setContent(parts[1].trim());
            comments.add(comment);
        }
        return comments;
    }
}
