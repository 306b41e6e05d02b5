/*
 * Base fragment for presenter-driven screens. onCreateView inflates getContentView, binds views,
 * builds a dimmed spinning HUD, calls the onFragmentCreated hook, then creates the presenter and
 * registers with EventBus. onDestroyView undoes the last two steps, so each new view gets a new
 * presenter and a new registration. Because onFragmentCreated runs before createPresenter,
 * mPresenter is still null inside it.
 */
package com.brilaria.losame.viewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;
import com.brilaria.losame.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTsFragment<P extends IPresenter> extends Fragment {

    @BindView(R.id.titlebar)
    public MyToolBar tb;//自定义toolbar
    protected P mPresenter;

    /**
     * 是否首次加载
     */
    private boolean isFirstLoad = true;
    private Context mContext;
    private KProgressHUD hud;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here; the framework adds the
        // returned view itself.
        View rootView = inflater.inflate(getContentView(), null);
        //绑定布局中的控件
        ButterKnife.bind(this, rootView);
        //初始化HUD
        initHD();
        onFragmentCreated(rootView);
        mPresenter = createPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public abstract P createPresenter();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    private void initHD(){
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void toast(String message) {
        // Uses getActivity, so it works only while the fragment is attached. The offset is one
        // fifth of the display height.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height/5);
        toast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad=true;
        // Releases the presenter's view when the fragment's view goes. createPresenter must return
        // a non-null presenter for this call to succeed.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract void onFragmentCreated(View rootView);

    public void showHD() {
        hud.show();
    }

    public String getToken() {
        return SpfUtils.getString("token");
    }

    public String getImageDomain() {
        return SpfUtils.getString("upload_domain");
    }

    public void dismissHD() {
        hud.dismiss();

    }

    public String getStringResource(int ResId){
        return getActivity().getString(ResId);
    }



    public abstract int getContentView();


}
