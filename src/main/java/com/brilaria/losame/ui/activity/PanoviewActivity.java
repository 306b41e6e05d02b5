/*
 * Shows a street-level panorama at coordinates passed in the launching intent. `onCreate` first
 * makes sure the app-wide panorama manager exists, then inflates the layout, binds views, styles
 * the status bar and configures the panorama view. The activity forwards pause, resume and destroy
 * to the panorama view.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.brilaria.losame.App;
import com.brilaria.losame.R;

import crossoverone.statuslib.StatusUtil;

public class PanoviewActivity extends AppCompatActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.panorama)
    PanoramaView mPanoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast only succeeds when the manifest's application class is `App`.
        App app = (App) this.getApplication();

        // The panorama SDK needs its manager initialised before the view is inflated
        if (app.mBMapManager == null) {
            // The manager is stored on `App`, so it is created once per process and later launches
            // skip it.
            app.mBMapManager = new BMapManager(app);
            app.mBMapManager.init(new App.MyGeneralListener());
        }
        setContentView(R.layout.activity_panoview);
        ButterKnife.bind(this);
        // A colour string with zero alpha makes the status bar fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();

    }

    private void initView() {
        mTitle.setText("街景地图");

        // A missing extra defaults to 0, so without both extras the panorama is requested at
        // longitude 0, latitude 0.
        double lon = getIntent().getDoubleExtra("lon", 0);
        double lat = getIntent().getDoubleExtra("lat", 0);
        mPanoView.setPanorama(lon, lat);
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionLow);

        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            public void onLoadPanoramaEnd(String json) {
            }

            public void onLoadPanoramaBegin() {
            }

            public void onDescriptionLoadEnd(String json) {
            }

            public void onMessage(String msgName, int msgType) {
            }

            public void onCustomMarkerClick(String key) {
            }

            public void onLoadPanoramaError(String error) {
            }

            public void onMoveStart() {

            }

            public void onMoveEnd() {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPanoView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The panorama view is destroyed before `super.onDestroy` so it is released while the
        // activity is still valid.
        mPanoView.destroy();
        super.onDestroy();
    }
}
