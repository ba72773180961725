/*
 * Shows a splash screen with the app name and a remote image, then opens the moment editor after a
 * short countdown or when the countdown label is tapped. Every timing step runs as a message on
 * one main-looper handler. startCountdown posts the first tick, and each tick schedules the next
 * one a second later until the count reaches zero. A go-to-main message then starts the editor and
 * finishes this screen, and onDestroy drops any messages still queued.
 */
package com.open.likehelper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.open.likehelper.R;
import com.open.likehelper.base.BaseActivity;
import com.open.likehelper.common.Constants;
import com.open.likehelper.ui.edit.EditMomentActivity;
import com.open.likehelper.util.AppUtils;

public class WelcomeActivity extends BaseActivity {
    private static final int MSG_GO_MAIN = 0;
    private static final int MSG_COUNTDOWN = 1;

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.timer)
    TextView mTimer;
    @BindView(R.id.welcomeName)
    TextView mWelcomeNameText;
    private long startTime;

    @OnClick(R.id.timer)
    public void clickTimer() {
        // Skips the rest of the countdown. Any tick still queued is removed in onDestroy after
        // finish; one handled before that is ignored.
        timerHandler.sendEmptyMessage(MSG_GO_MAIN);
    }

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        // Shared by all ticks for the life of the activity; each tick decrements it before showing
        // it, so the label reads 2, then 1, then 0.
        private int remainingSeconds = 3;

        @Override
        public void handleMessage(Message msg) {
            // A tick or tap handled between finish and onDestroy must not open the editor again.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Any message other than MSG_GO_MAIN advances the countdown
                default:
                    mTimer.setVisibility(View.VISIBLE);
                    mTimer.setText((--remainingSeconds) + "秒跳过");
                    // Starting from 3, the first tick is posted with no delay and shows 2. The
                    // next two ticks follow one second apart, and the one that reaches 0 queues
                    // MSG_GO_MAIN at once, so the editor opens about two seconds after start.
                    if (remainingSeconds > 0) {
                        timerHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    } else {
                        timerHandler.sendEmptyMessage(MSG_GO_MAIN);
                    }
                    break;
                case MSG_GO_MAIN:
                    EditMomentActivity.start(WelcomeActivity.this);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        // Binding must come after setContentView so the views exist, and before setupViews, which
        // writes to them.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        mWelcomeNameText.setText(getString(R.string.welcome_name, AppUtils.getAppName(getApplicationContext())));

        loadAd();

        startCountdown();
    }

    private void loadAd() {
        Glide.with(getApplicationContext())
                .load(Constants.adImageUrl)
                .centerCrop()
                .crossFade()
                .into(mImg);
    }

    private void startCountdown() {
        timerHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_GO_MAIN);
            timerHandler.removeMessages(MSG_COUNTDOWN);
        }
    }
}
