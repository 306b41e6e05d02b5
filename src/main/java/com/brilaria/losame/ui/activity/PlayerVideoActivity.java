/*
 * Inflates a player layout, gives the whole root view to a PlayerView and starts playback at once.
 * The thumbnail is loaded through the listener when the player asks for it. Each lifecycle event,
 * configuration change and back press is then passed to the player, so playback pauses, resumes
 * and is released along with the screen.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.brilaria.losame.R;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

/**
 * Plays one video. The thumbnail and video URLs come whole in the intent extras.
 */
public class PlayerVideoActivity extends AppCompatActivity {

    /**
     * Set once at the end of onCreate; every forwarding callback checks it for null before use.
     */
    private PlayerView player;
    private View rootView;
    private Context mContext;
    private String videoUrl, thumbUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Status bar colour is set through a static helper on PhotoLookOverActivity.
        PhotoLookOverActivity.setStatusBarColor(this, R.color.orange_ff202122);
        getLayoutInflater();
        // Inflated with no parent so the same root can be given both to setContentView and to the
        // PlayerView built below.
        rootView = LayoutInflater.from(this).inflate(R.layout.simple_player_view_player, null);
        setContentView(rootView);

        // getStringExtra returns null when an extra is absent; both values are passed to the
        // player as they are.
        thumbUrl = getIntent().getStringExtra("thumbUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        xLog.e("thumbUrl---" + thumbUrl + "--videoUrl--" + videoUrl);

        // The builder keeps the back button and top bar, hides the stream, fullscreen, rotation
        // and menu controls, and sets the source before the final startPlay call.
        player = new PlayerView(this, rootView)
                .hideBack(false)
                .hideHideTopBar(false)
                .hideSteam(true)
                .hideFullscreen(true)
                .hideRotation(true)
                .setNetWorkTypeTie(false)
                .setScaleType(0)
                .forbidTouch(false)
                .hideMenu(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // Reads thumbUrl from the field, which was filled from the intent before
                        // the player was built.
                        Tools.loadImageRule(mContext, ivThumbnail, thumbUrl, R.raw.indicator_verybig, R.raw.indicator_verybig);
                    }
                })
                .setPlaySource(videoUrl)
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // The player's own back control closes the whole screen.
                        finish();
                    }
                })
                .startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releases the player after the activity's own teardown has run.
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Passed on so the player can adjust to the new orientation or size.
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not consume the back press, that is, when
        // its onBackPressed returns false, or when no player exists.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
