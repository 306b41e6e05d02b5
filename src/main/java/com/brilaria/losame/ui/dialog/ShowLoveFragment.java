/*
 * Full-screen dialog that cannot be cancelled and shows a couple's share card: both avatars,
 * shortened nicknames, the date they became a couple, the day count and a download QR code. It is
 * built from an InfoBean.DataBean argument and stored preferences. Share buttons pass the card's
 * top and bottom layouts to ShareUtlis for four targets, and the close button dismisses the
 * dialog.
 */
package com.brilaria.losame.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.utils.ShareUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowLoveFragment extends DialogFragment {

    @BindView(R.id.iv_me_header)
    public ImageView ivMeHeader;
    @BindView(R.id.iv_his_header)
    public ImageView ivHisHeader;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.share_qr)
    public ImageView shareQr;
    @BindView(R.id.layout_share_bottom)
    public RelativeLayout layoutShareBottom;
    @BindView(R.id.layout_share_top)
    public LinearLayout layoutShareTop;
    private String nickName;
    private String cp_nickName;

    private static final String ARG_PARAM1 = "param1";
    /**
     * Profile data from the param1 argument. When it is null, initData leaves every view as
     * inflated.
     */
    private InfoBean.DataBean mInfoBean;

    public ShowLoveFragment() {
        // Required empty public constructor
    }

    /**
     * The bean travels in the arguments, so it must be Serializable, and it survives recreation.
     */
    public static ShowLoveFragment newInstance(InfoBean.DataBean bean) {
        ShowLoveFragment fragment = new ShowLoveFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.All_AlertDialog);
        if (getArguments() != null) {
            mInfoBean = (InfoBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_show_love, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // 45 px padding on each side of the decor view insets the full-screen window.
            // setCancelable(false) also blocks the back key, so only the close button dismisses
            // the dialog.
            window.getDecorView().setPadding(45, 0, 45, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            setCancelable(false);
            //让其点击外部无法dismiss
            getDialog().setCanceledOnTouchOutside(false);
        }
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * sdf parses the stored yyyy-MM-dd couple date. sdf1 formats it with Chinese year, month and
     * day markers.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");

    private void initData() {
        // Both stored values are relative paths: the avatars and the QR code are loaded as
        // upload_domain plus the path.
        String domain = SpfUtils.getString("upload_domain");
        String qrcode = SpfUtils.getString("download_qrcode");
        if (mInfoBean != null) {
            // Avatars are circle-cropped, fall back to normal_header on error, and are cached on
            // disk in all forms.
            RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .circleCrop()
                    .error(R.drawable.normal_header)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(domain + mInfoBean.getHead_portrait()).apply(options).into(ivMeHeader);
            Glide.with(getActivity()).load(domain + mInfoBean.getCp_head_portrait()).apply(options).into(ivHisHeader);
            Glide.with(getActivity()).load(domain + qrcode).into(shareQr);

            // Nicknames are shown only when both are non-empty. A name longer than four characters
            // keeps its first four plus two dots, so Abcdefg becomes Abcd.. while Abcd stays as it
            // is. The two names are joined with an ampersand.
            if (!TextUtils.isEmpty(mInfoBean.getNickname()) && !TextUtils.isEmpty(mInfoBean.getCp_nickname())) {
                if (mInfoBean.getNickname().length() > 4) {
                    nickName = mInfoBean.getNickname().substring(0, 4) + "..";
                } else {
                    nickName = mInfoBean.getNickname();
                }
                if (mInfoBean.getCp_nickname().length() > 4) {
                    cp_nickName = mInfoBean.getCp_nickname().substring(0, 4) + "..";
                } else {
                    cp_nickName = mInfoBean.getCp_nickname();
                }
                tvNick.setText(nickName + "&" + cp_nickName);
            }
            String cp_date = mInfoBean.getCp_date();
            // With no couple date, the current time string from TimeUtils is used instead.
            // Otherwise the date is parsed from yyyy-MM-dd and reformatted into the longer form
            // before the suffix.
            if (TextUtils.isEmpty(cp_date)) {
                String nowString = TimeUtils.getNowString();
                tvDate.setText(nowString + "正式成为幸福的一对");
            } else {
                Date date = TimeUtils.string2Date(cp_date, sdf);
                String s = TimeUtils.date2String(date, sdf1);
                tvDate.setText(s + "正式成为幸福的一对");
            }
            // getAgo is shown as given, with no formatting.
            tvDay.setText(mInfoBean.getAgo());
        }
    }

    @OnClick({R.id.tv_share_friend, R.id.tv_wechat, R.id.tv_qq, R.id.tv_qqzone, R.id.iv_close})
    public void onViewClicked(View view) {
        // The share targets differ only in the ShareUtlis method called and its boolean flag. Each
        // one passes both card layouts and a null final argument.
        switch (view.getId()) {
            case R.id.tv_share_friend:
                //分享到朋友圈
                ShareUtlis.shareImage(true, layoutShareTop, layoutShareBottom
                        , null);
                break;
            case R.id.tv_wechat:
                //分享到微信好友
                ShareUtlis.shareImage(false, layoutShareTop, layoutShareBottom
                        , null);
                break;
            case R.id.tv_qq:
                //分享到QQ
                ShareUtlis.shareToImageQQ(true, getActivity(), layoutShareTop, layoutShareBottom,
                        null);
                break;
            case R.id.tv_qqzone:
                //分享到QQ空间
                ShareUtlis.shareToImageQQ(false, getActivity(), layoutShareTop, layoutShareBottom,
                        null);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
