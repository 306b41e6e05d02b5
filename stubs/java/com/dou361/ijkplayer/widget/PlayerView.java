// Stand-in for ijkplayer (com.dou361.ijkplayer:jjdxm-ijkplayer): a player controller over the given root view (cover, back button, source and state); there is no decoder here, so nothing plays.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

public class PlayerView {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ERROR = -1;
    public static final int STATE_RELEASED = 6;

    private final ImageView thumbnail;
    private final TextView backView;
    private final TextView statusView;
    private final View topBar;
    private OnPlayerBackListener backListener;
    private String playSource;
    private int state = STATE_IDLE;

    /**
     * The library's PlayerView finds its controls inside rootView by id, so the layout has to
     * contain them. This stub builds its own cover, back button and status text and adds them over
     * rootView, and only when rootView is a ViewGroup.
     */
    public PlayerView(Activity activity, View rootView) {
        thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backView = new TextView(activity);
        backView.setText("←");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(20);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        backView.setPadding(pad, pad, pad, pad);
        backView.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onPlayerBack();
            } else {
                activity.finish();
            }
        });
        statusView = new TextView(activity);
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(pad, pad, pad, pad);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0x80000000);
        bar.addView(backView);
        topBar = bar;

        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showState();
    }

    public PlayerView hideBack(boolean hide) {
        backView.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    // Controls of the real player's bottom bar and menu, which this stand-in does not draw.
    public PlayerView hideSteam(boolean hide) { return this; }
    public PlayerView hideFullscreen(boolean hide) { return this; }
    public PlayerView hideRotation(boolean hide) { return this; }
    public PlayerView hideMenu(boolean hide) { return this; }
    public PlayerView setNetWorkTypeTie(boolean tie) { return this; }

    /**
     * Both ignore their argument here; in the library they set the video's scaling and turn off
     * gesture control.
     */
    public PlayerView setScaleType(int scaleType) { return this; }
    public PlayerView forbidTouch(boolean forbid) { return this; }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(thumbnail);
        }
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.playSource = url;
        showState();
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        this.backListener = listener;
        return this;
    }

    /** Would start decoding; with no decoder here the player stays on its cover and says so. */
    public PlayerView startPlay() {
        // Unlike the library, nothing starts. A null or empty source only shows the no-address
        // text, and any other source shows the cannot-play text.
        state = playSource == null || playSource.isEmpty() ? STATE_ERROR : STATE_PREPARING;
        showState();
        return this;
    }

    public PlayerView onPause() {
        if (state == STATE_PREPARING) {
            state = STATE_PAUSED;
            showState();
        }
        return this;
    }

    public PlayerView onResume() {
        if (state == STATE_PAUSED) {
            state = STATE_PREPARING;
            showState();
        }
        return this;
    }

    public PlayerView onDestroy() {
        state = STATE_RELEASED;
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        return this;
    }

    /** The real player takes back to leave full screen; this one is never full screen. */
    public boolean onBackPressed() {
        return false;
    }

    private void showState() {
        String text;
        switch (state) {
            case STATE_ERROR:
                text = "没有视频地址";
                break;
            case STATE_PREPARING:
                text = "视频无法在此播放";
                break;
            case STATE_PAUSED:
                text = "已暂停";
                break;
            default:
                text = "";
        }
        statusView.setText(text);
        statusView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
