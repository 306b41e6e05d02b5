/*
 * Gives fragments a common setup: onCreate keeps the host activity, and onCreateView inflates the
 * subclass layout, binds its views, applies the dialog theme and then calls onFragmentCreated.
 * onViewCreated then runs initViews followed by initInfo. The toast, wait-dialog and string
 * helpers all go through getActivity, so they work only while the fragment is attached.
 */
package com.brilaria.losame.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.brilaria.losame.utils.SpfUtils;

public abstract class BaseFragment extends Fragment {
    private boolean isFirstLoad = true; // 是否第一次加载
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's own layout parameters are not applied from any container.
        View rootView = inflater.inflate(getContentView(), null);
        // Binding comes before onFragmentCreated, so bound fields are ready inside it.
        ButterKnife.bind(this, rootView);
        initHD();
        onFragmentCreated(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the bound root, so both hooks can use the views.
        initViews();
        initInfo();
    }


    private void initHD() {
        // DialogSettings fields are static, so this dark Material style replaces BaseActivity's
        // light iOS one for every dialog shown afterwards.
        DialogSettings.init();
        DialogSettings.theme = DialogSettings.THEME.DARK; //黑色主题
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;  //亮色主题
        DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
    }

    public abstract int getContentView();

    // 内部逻辑写在这个方法内即可，而不是在onCreateView中
    public abstract void onFragmentCreated(View view);

    protected void initViews() {
    }

    protected void initInfo() {
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public void toast(String text) {
        // Reads the host activity's display height, placing the toast one fifth of that height
        // above the bottom edge.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height / 5);
        toast.show();
    }


    //自定义显示
    public void showHD() {
        // The cast requires the host to be an AppCompatActivity; BaseActivity meets this.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中..");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
    }


    public String getToken() {
        return SpfUtils.getString("token");
    }

    public String getImageDomain() {
        return SpfUtils.getString("upload_domain");
    }


    public void dismissHD() {
        WaitDialog.dismiss();
    }


    public String getStringResource(int resId) {
        return getActivity().getString(resId);
    }

}
