/*
 * Shows a feed of moments under a header row that displays the current account. The moment passed
 * to launch comes first, followed by three randomly chosen sample moments. onCreate hands that
 * list to HeaderAdapter, which keeps adapter position 0 for the header and maps every later
 * position back to a list index. For each moment row, bindItem fills the text fields and hides the
 * empty ones, builds an image block through a factory chosen by image count, and adds the like and
 * comment views. The camera button crops the window below the status bar, saves it as a JPEG and
 * asks the media scanner to index the file.
 */
package com.open.likehelper.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.base.user.UserManager;
import com.open.likehelper.bean.MomentBean;
import com.open.likehelper.common.Constants;
import com.open.likehelper.util.DeviceUtils;
import com.open.likehelper.util.FileUtils;
import com.open.likehelper.util.StatusBarUtils;
import com.open.likehelper.util.ToastUtils;
import com.open.likehelper.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class MomentsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set to this activity in onCreate; the factories, the item decoration and the comment builder
     * use it to create views and convert dp, so none of them may run before onCreate.
     */
    private Context context;

    private HeaderAdapter headerAdapter;

    /**
     * Activity-side list holding the launched moment first, then the samples; addMoments copies
     * its contents into the adapter's own list.
     */
    private List<MomentBean> moments = new ArrayList<>();

    @OnClick(R.id.camera)
    void capture() {
        captureScreen();
    }

    @BindView(R.id.arrow)
    ImageView mArrowImageView;

    /**
     * The bean travels as a Serializable extra under the key that onCreate reads.
     */
    public static void launch(Context context, MomentBean moment) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra(Constants.momentKey, moment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout-fullscreen flags plus a transparent bar let the content draw under the status bar
        // on API 21 and up, before StatusBarUtils is given the grey colour; older versions skip
        // this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // 沉浸式状态栏
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.grey_393a3f));
        }
        setContentView(R.layout.activity_moments);
        // Binding must follow setContentView, since the annotated views only exist once the layout
        // is inflated; mRecyclerView and mArrowImageView are null before this line.
        ButterKnife.bind(this);
        context = this;
        // The launched moment is always element 0, ahead of the samples.
        moments.add((MomentBean) getIntent().getSerializableExtra(Constants.momentKey));
        List<MomentBean> sampleMoments = loadSampleMoments();
        Random random = new Random();
        // Draws three distinct samples: each pick is removed, so the bound shrinks 6, 5, 4; for
        // example picks 2, 2, 0 take samples 2, 3 and 0. The loop needs at least three samples,
        // which the six from loadSampleMoments provide.
        for (int i = 0; i < 3; i++) {
            int index = random.nextInt(sampleMoments.size());
            MomentBean momentBean = sampleMoments.get(index);
            sampleMoments.remove(index);
            moments.add(momentBean);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        headerAdapter = new HeaderAdapter();
        // Moments and header are set before setAdapter, so the notify calls in addMoments and
        // setHeaderView reach no observer yet, and the RecyclerView reads the full count when the
        // adapter attaches.
        headerAdapter.addMoments(moments);
        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter wraps it in a holder and the RecyclerView attaches it itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_moments_header, mRecyclerView, false);
        headerAdapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(headerAdapter);

        mArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty base type; the image factories below hold all the behaviour.
     */
    private abstract class MomentsContentFactory {
    }

    private abstract class ImageMomentsContentFactory extends MomentsContentFactory {
        /**
         * Template step: subclasses supply the view and optional dp sizes, and only this method
         * turns them into FrameLayout params for the moment's content frame.
         */
        public View buildView() {
            View contentView = createContentView();
            // WRAP_CONTENT is a sentinel, not a dp size, and is passed on unscaled.
            int width = getContentWidth();
            int height = getContentHeight();
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    width < 0 ? width : DeviceUtils.dp2px(context, width),
                    height < 0 ? height : DeviceUtils.dp2px(context, height)));
            return contentView;
        }

        /**
         * Called once per buildView and returns a new view each time, so a rebind never reuses an
         * earlier content view.
         */
        abstract View createContentView();

        /**
         * These defaults let the grid factories size to their content; only the single-image
         * factory overrides them.
         */
        protected int getContentWidth() {
            return FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        protected int getContentHeight() {
            return FrameLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    private class OneImageMomentsContentFactory extends ImageMomentsContentFactory {

        /**
         * A single image is shown as a fixed 150 by 150 dp square.
         */
        private static final int DEFAULT_WIDTH = 150;
        private static final int DEFAULT_HEIGHT = 150;

        private String imageUrl;

        public OneImageMomentsContentFactory(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public View createContentView() {
            ImageView imageView = new ImageView(context);
            // CENTER_CROP fills the square and trims the longer side, so an image of any aspect
            // ratio fits the fixed box.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this activity's.
            Glide
                    .with(getApplicationContext())
                    .load(imageUrl)
                    .crossFade()
                    .into(imageView);
            return imageView;
        }

        @Override
        protected int getContentWidth() {
            return DEFAULT_WIDTH;
        }

        @Override
        protected int getContentHeight() {
            return DEFAULT_HEIGHT;
        }
    }

    private class ImageItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Applied on all four sides of every cell, so neighbouring images sit 3 dp apart and edge
         * images 1.5 dp in from the grid border.
         */
        private static final float SPACING_DP = 1.5f;

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each side converts dp to pixels through context, which must already be set.
            outRect.left = DeviceUtils.dp2px(context, SPACING_DP);
            outRect.top = DeviceUtils.dp2px(context, SPACING_DP);
            outRect.right = DeviceUtils.dp2px(context, SPACING_DP);
            outRect.bottom = DeviceUtils.dp2px(context, SPACING_DP);
        }
    }

    private class OtherImageMomentsContentFactory extends ImageMomentsContentFactory {

        /**
         * Three columns: two images leave one partial row, and nine fill a 3 by 3 grid.
         */
        private static final int COLUMN_COUNT = 3;

        private List<String> imageUrls;

        public OtherImageMomentsContentFactory(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        View createContentView() {
            // A nested RecyclerView is built per bind, with its own Adapter and decoration over
            // this moment's URLs.
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
            recyclerView.setAdapter(new Adapter(imageUrls));
            recyclerView.addItemDecoration(new ImageItemDecoration());
            return recyclerView;
        }
    }

    class FourImageMomentsContentFactory extends ImageMomentsContentFactory {

        /**
         * Four images get two columns, giving a 2 by 2 square instead of a full row of three with
         * one left over.
         */
        private static final int COLUMN_COUNT = 2;

        private List<String> imageUrls;

        public FourImageMomentsContentFactory(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        View createContentView() {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
            recyclerView.setAdapter(new Adapter(imageUrls));
            recyclerView.addItemDecoration(new ImageItemDecoration());
            return recyclerView;
        }
    }

    /**
     * Grid adapter over one moment's image URLs: one cell per URL, each cell an ImageView loaded
     * by Glide.
     */
    class Adapter extends RecyclerView.Adapter {
        private List<String> imageUrls;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((ViewHolder) holder, position);
        }

        public Adapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public ViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; the ViewHolder constructor binds imageView through
            // ButterKnife.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments_content_image, parent, false));
        }

        /**
         * position indexes imageUrls directly, because this adapter has no header slot.
         */
        public void bindImage(ViewHolder holder, int position) {
            Glide
                    .with(getApplicationContext())
                    .load(imageUrls.get(position))
                    .crossFade()
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Feed adapter with an optional header row: once headerView is set, adapter position 0 is the
     * header and position p shows moments[p - 1].
     */
    class HeaderAdapter extends RecyclerView.Adapter {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_ITEM = 1;

        /**
         * Null until setHeaderView; every header check reads this field, so the count, the view
         * types and the position mapping all shift by one once it is set.
         */
        private View headerView;

        /**
         * The adapter's own list; addMoments appends to it, so calling it twice with the same list
         * duplicates the entries.
         */
        private ArrayList<MomentBean> moments = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        /**
         * Fills the header's name from the account and loads its avatar from the value getToken
         * returns, with a default placeholder, then reports one row inserted at 0 to match the
         * extra slot in getItemCount.
         */
        public void setHeaderView(View view) {
            headerView = view;
            TextView textView = headerView.findViewById(R.id.name);
            textView.setText(UserManager.getInstance(context).getAccount());
            Glide
                    .with(getApplicationContext())
                    .load(UserManager.getInstance(context).getToken())
                    .placeholder(R.drawable.icon_default_avatar)
                    .crossFade()
                    .into((ImageView) headerView.findViewById(R.id.avatar));
            notifyItemInserted(0);
        }

        public View getHeaderView() {
            return headerView;
        }

        public void addMoments(List<MomentBean> moments) {
            this.moments.addAll(moments);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if (headerView != null && position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        /**
         * There is only one header view, so the header holder always wraps that same instance;
         * every other row inflates item_moments without attaching it.
         */
        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            if (headerView != null && viewType == TYPE_HEADER) {
                holder = new ViewHolder(headerView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments, parent, false);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        /**
         * Header rows keep what setHeaderView put there, and their holder's annotated fields are
         * null, so the whole fill below is skipped for them.
         */
        public void bindItem(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER) {
                // The incoming position is replaced by the holder's adapter position minus the
                // header offset; with a header, adapter position 1 maps to moments[0] and position
                // 4 to moments[3].
                position = getItemPosition(holder);
                MomentBean momentBean = moments.get(position);
                holder.nameTextView.setText(momentBean.getNickname());
                Glide
                        .with(getApplicationContext())
                        .load(momentBean.getAvatar())
                        .placeholder(R.drawable.icon_default_avatar)
                        .crossFade()
                        .into(holder.avatarImageView);
                // Each optional text is hidden when null or empty and otherwise shown, and the
                // else branch must set VISIBLE again because a recycled holder may have been
                // hidden for an earlier moment.
                if (TextUtils.isEmpty(momentBean.getDescription())) {
                    holder.descriptionTextView.setVisibility(View.GONE);
                } else {
                    holder.descriptionTextView.setText(momentBean.getDescription());
                    holder.descriptionTextView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(momentBean.getLocation())) {
                    holder.locationTextView.setVisibility(View.GONE);
                } else {
                    holder.locationTextView.setText(momentBean.getLocation());
                    holder.locationTextView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(momentBean.getTimes())) {
                    holder.timeTextView.setVisibility(View.GONE);
                } else {
                    holder.timeTextView.setText(momentBean.getTimes());
                    holder.timeTextView.setVisibility(View.VISIBLE);
                }
                bindContent(holder, momentBean);
                // The like/comment block is hidden only when both lists are null or empty; when
                // either has entries, each bind method hides its own part if its list is empty.
                if (!hasItems(momentBean.getLike()) && !hasItems(momentBean.getComment())) {
                    holder.likeCommentLinearLayout.setVisibility(View.GONE);
                } else {
                    bindLikes(holder, momentBean);
                    bindComments(holder, momentBean);
                    holder.likeCommentLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Turns the holder's adapter position into a moments index by removing the header slot
         * when one exists.
         */
        private int getItemPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (headerView != null) {
                return position - 1;
            } else {
                return position;
            }
        }

        /**
         * Chooses the image layout by count: 1 image gives a fixed single image, 4 give a 2-column
         * grid, and any other count (2, 3, 5 and up) gives a 3-column grid.
         */
        private void bindContent(ViewHolder holder, MomentBean momentBean) {
            if (!hasItems(momentBean.getImages())) {
                holder.contentFrameLayout.setVisibility(View.GONE);
            } else {
                View view;
                switch (momentBean.getImages().size()) {
                    case 1:
                        view = new OneImageMomentsContentFactory(momentBean.getImages().get(0)).buildView();
                        break;
                    case 4:
                        view = new FourImageMomentsContentFactory(momentBean.getImages()).buildView();
                        break;
                    default:
                        view = new OtherImageMomentsContentFactory(momentBean.getImages()).buildView();
                }
                // removeAllViews comes first because a recycled holder's frame still holds the
                // previous moment's content view.
                holder.contentFrameLayout.removeAllViews();
                holder.contentFrameLayout.addView(view);
                holder.contentFrameLayout.setVisibility(View.VISIBLE);
            }
        }

        private void bindLikes(ViewHolder holder, MomentBean momentBean) {
            if (!hasItems(momentBean.getLike())) {
                holder.likeTextView.setVisibility(View.GONE);
            } else {
                // Joins the likes with commas and no trailing comma, then prepends "0" and a
                // space; for likes [a, b] the text becomes "0 a,b", and the span over index 0
                // draws the like icon in place of the "0".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < momentBean.getLike().size(); i++) {
                    sb.append(momentBean.getLike().get(i));
                    if (i != momentBean.getLike().size() - 1) {
                        sb.append(",");
                    }
                }
                sb.insert(0, " ").insert(0, "0");
                SpannableString ss = new SpannableString(sb);
                Drawable drawable = getResources().getDrawable(R.drawable.moments_like);
                // ImageSpan needs explicit bounds; the intrinsic size keeps the icon at its
                // natural size, and bounds.bottom is the height that draw centres on.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                ss.setSpan(imageSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.likeTextView.setText(ss);
                holder.likeTextView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * ImageSpan that centres the icon between the font's ascent and descent instead of resting
         * it on the baseline.
         */
        public class CenterAlignImageSpan extends ImageSpan {
            public CenterAlignImageSpan(Drawable drawable) {
                super(drawable);
            }

            // Centers the drawable vertically on the text line
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                Drawable drawable = getDrawable();
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // y is the baseline and ascent is negative, so centerY is the middle of the glyph
                // box; with y 100, ascent -40, descent 10 and a 30 px icon, centerY is 85 and
                // transY 70, so the icon spans 70 to 100.
                int centerY = (y + fmPaint.descent + y + fmPaint.ascent) / 2;
                int transY = centerY - (drawable.getBounds().bottom / 2);
                // save and restore undo the translate, so later text and spans draw at their own
                // positions.
                canvas.save();
                canvas.translate(x, transY);
                drawable.draw(canvas);
                canvas.restore();
            }
        }

        /**
         * Builds one TextView per comment inside a fresh vertical container on each bind,
         * replacing whatever container the frame held before.
         */
        private void bindComments(ViewHolder holder, MomentBean momentBean) {
            if (!hasItems(momentBean.getComment())) {
                holder.dividerView.setVisibility(View.GONE);
                holder.commentFrameLayout.setVisibility(View.GONE);
            } else {
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout container = new LinearLayout(context);
                container.setLayoutParams(containerLayoutParams);
                container.setOrientation(LinearLayout.VERTICAL);
                // A single wrap-content LayoutParams instance is shared by every comment TextView
                // in this container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (MomentBean.CommentBean commentBean : momentBean.getComment()) {
                    TextView tv = new TextView(context);
                    tv.setTextColor(getResources().getColor(R.color.black_000000));
                    // getDimension already returns pixels scaled from sp, so the size is set in PX
                    // units to avoid scaling it twice.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15sp));
                    SpannableString ss = new SpannableString(commentBean.getNickname() + ": " + commentBean.getContent());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_576b95));
                    // Only the nickname is coloured: for nickname "abc" and content "hi" the text
                    // is "abc: hi" and indices 0 to 3 turn blue, while the colon and the content
                    // keep the black text colour.
                    ss.setSpan(colorSpan, 0, commentBean.getNickname().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(ss);
                    tv.setLayoutParams(layoutParams);
                    container.addView(tv);
                }
                holder.commentFrameLayout.removeAllViews();
                holder.commentFrameLayout.addView(container);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.commentFrameLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Treats null and empty lists alike, so a bean with an unset list shows no likes, comments
         * or images.
         */
        private boolean hasItems(List list) {
            return list != null && !list.isEmpty();
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header, so four moments give five rows.
            return headerView == null ? moments.size() : moments.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar)
            ImageView avatarImageView;
            @BindView(R.id.name)
            TextView nameTextView;
            @BindView(R.id.description)
            TextView descriptionTextView;
            @BindView(R.id.content)
            FrameLayout contentFrameLayout;
            @BindView(R.id.location)
            TextView locationTextView;
            @BindView(R.id.time)
            TextView timeTextView;
            @BindView(R.id.like)
            TextView likeTextView;
            @BindView(R.id.likeComment)
            LinearLayout likeCommentLinearLayout;
            @BindView(R.id.divider)
            View dividerView;
            @BindView(R.id.comment)
            FrameLayout commentFrameLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding is skipped for the header view, so all annotated fields of the header
                // holder stay null and bindItem must not touch them.
                if (itemView != headerView) {
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }

    /**
     * Kept in a field because the anonymous client's callbacks reach the connection through it; it
     * must be assigned before connect() leads to onMediaScannerConnected.
     */
    private MediaScannerConnection mediaScannerConnection;

    /**
     * Captures the decor view's drawing cache, crops off the status bar, writes a JPEG at quality
     * 90 under the app's image path and then has the media scanner index it; any failure while
     * saving shows the fail toast.
     */
    public void captureScreen() {
        // 获取root view
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bitmap;
        // 获取状态栏高度
        Rect rect = new Rect();
        dView.getWindowVisibleDisplayFrame(rect);
        // The visible frame's top equals the status bar height, so the crop starts there; on a
        // 1080 by 1920 screen with a 72 px bar the frame is 1080 by 1848 and the crop covers rows
        // 72 to 1919.
        int statusBarHeight = rect.top;
        // 全屏截图无法截取statusBar
        bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, statusBarHeight,
                rect.width(), rect.height());
        if (null != bitmap) {
            try {
                // The name is seconds since the epoch, so two captures within the same second
                // produce the same path.
                String fileName = System.currentTimeMillis() / 1000 + ".jpg";
                String imagePath = Utils.getImageSavePath(this) + fileName;
                File imageFile = new File(imagePath);
                // When the file cannot be prepared, the IOException in the else branch leads to
                // the same fail toast as a write error.
                if (FileUtils.createOrExistsFile(imageFile)) {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    try {
                        // A failed write, such as on a full disk, makes compress return false.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                            throw new IOException("Could not write " + imagePath);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // Scanning starts only after the stream is closed, so the scanner sees the
                    // complete file.
                    mediaScannerConnection = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

                        @Override
                        public void onMediaScannerConnected() {
                            Timber.d("onMediaScannerConnected path:%s", imagePath);
                            mediaScannerConnection.scanFile(imagePath, "image/*");
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Timber.d("onScanCompleted");
                            // Disconnects once the single file is scanned; the success toast goes
                            // through runOnUiThread because it is shown from the scanner callback.
                            mediaScannerConnection.disconnect();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(MomentsActivity.this, getString(R.string.capture_success));
                                }
                            });
                        }
                    });
                    mediaScannerConnection.connect();
                } else {
                    throw new IOException("Could not create " + imagePath);
                }
                // Logged once the file is written and the scan requested; the success toast waits
                // for the scan to complete.
                Timber.d("Saved path=%s", imagePath);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(this, getString(R.string.capture_fail));
            }
        }
        // Releases the drawing cache on both paths, because any exception is already caught above.
        dView.destroyDrawingCache();
    }

    /**
     * Builds six fixed sample moments from bundled asset images: index 0 has two images (3-column
     * grid), 1 and 2 have one each, and 3 to 5 have none, so their content frame is hidden; 1 and
     * 3 set no location, so that line is hidden.
     */
    private List<MomentBean> loadSampleMoments() {
        List<MomentBean> sampleMomentsList = new ArrayList<>();
        for (int i = 0; i < 6; ++i) {
            MomentBean momentBean = new MomentBean();
            List<String> images = new ArrayList<>();
            if (i == 0) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar1.jpg");
                momentBean.setNickname("Maple");
                momentBean.setDescription("摄影技术了解一下");
                momentBean.setLocation("希腊·圣托里尼");
                momentBean.setTimes("2小时前");
                images.add("file:///android_asset/image/image1.jpg");
                images.add("file:///android_asset/image/image2.jpg");
            }
            if (i == 1) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar2.jpg");
                momentBean.setNickname("Pebble");
                momentBean.setDescription("永远的偶像");
                momentBean.setTimes("2小时前");
                images.add("file:///android_asset/image/image3.jpg");
            }
            if (i == 2) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar3.jpg");
                momentBean.setNickname("Kite");
                momentBean.setDescription("美味与健康同在");
                momentBean.setLocation("北京·立水桥");
                momentBean.setTimes("2小时前");
                images.add("file:///android_asset/image/image4.jpg");
            }
            if (i == 3) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar4.jpg");
                momentBean.setNickname("Drift");
                momentBean.setDescription("起风了，好多土，还吹倒了一个下楼梯的同事，看见了一个美女的背影！");
                momentBean.setTimes("2小时前");
            }
            if (i == 4) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar5.jpg");
                momentBean.setNickname("Breeze");
                momentBean.setDescription("god is a dog");
                momentBean.setLocation("北京·大屯");
                momentBean.setTimes("2小时前");
            }
            if (i == 5) {
                momentBean.setAvatar("file:///android_asset/avatar/avatar6.jpg");
                momentBean.setNickname("Comet");
                momentBean.setDescription("别人家的熬夜越熬越瘦，我的熬夜越熬越胖。其实我懂中间真正的差别，我的熬夜其实就为了吃那么点零食，别的事情都是附带的");
                momentBean.setLocation("深圳·比克科技大厦");
                momentBean.setTimes("2小时前");
            }
            // Every bean gets a non-null images list, which is empty for those without pictures,
            // and hasItems treats empty the same as null.
            momentBean.setImages(images);
            sampleMomentsList.add(momentBean);
        }
        return sampleMomentsList;
    }
}
