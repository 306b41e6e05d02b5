/*
 * Creates a wish, or edits the one passed to newInstance, with a title, a description and one
 * picture. When the view is created it requests an upload token and key from the server. Picking
 * an image uploads it with them and keeps the returned key in imageKey, and save posts the fields
 * together with that key. A successful save notifies the host activity and closes the dialog;
 * failures only show a toast.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.wish.WishBean;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建或编辑愿望的弹窗: 名字、描述和一张图片(上传到七牛), 保存后回调宿主刷新.
 */
public class EditWishFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Null for a new wish; when set, its fields prefill the form and its id is added to the save.
     */
    private WishBean.DataBean mWish;
    private OnFragmentInteractionListener mListener;
    private EditText etTitle;
    private EditText etDesc;
    private ImageView ivPic;
    /**
     * qiniuToken and key come from the token request and are needed before any upload; imageKey is
     * the picture key sent on save, prefilled from the edited wish and replaced after each
     * successful upload.
     */
    private String qiniuToken, key, imageKey;

    public EditWishFragment() {
        // Required empty public constructor
    }

    public static EditWishFragment newInstance(WishBean.DataBean wish) {
        EditWishFragment fragment = new EditWishFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, wish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
        if (getArguments() != null) {
            mWish = (WishBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_wish, container, false);
        // Centers the dialog at full width with side padding on the decor view and lets its height
        // follow the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(60, 0, 60, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        etTitle = view.findViewById(R.id.ed_title);
        etDesc = view.findViewById(R.id.ed_desc);
        ivPic = view.findViewById(R.id.iv_wish_img);
        if (mWish != null) {
            etTitle.setText(mWish.getTitle());
            etDesc.setText(mWish.getAlt());
            // Prefilled so that saving without picking a new image keeps the current picture.
            imageKey = mWish.getPic();
            if (!TextUtils.isEmpty(imageKey)) {
                // A stored key is shown by prefixing the saved upload domain.
                Glide.with(this).load(SpfUtils.getString("upload_domain") + imageKey).into(ivPic);
            }
        }
        ivPic.setOnClickListener(v -> openGallery());
        view.findViewById(R.id.bt_no).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_yes).setOnClickListener(v -> save());
        // Starts fetching the upload token as soon as the form exists; upload fetches it again if
        // it is still missing.
        initQiNiu();
        return view;
    }

    private void initQiNiu() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/upload/uploadimg", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // A malformed reply leaves the token unset, so the next upload attempt requests it
                // again; a failed request is ignored the same way.
                try {
                    JSONObject jsonObject = data.getJSONObject("data");
                    qiniuToken = jsonObject.getString("token");
                    key = jsonObject.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
            }

            @Override
            public void Finish() {
            }
        });
    }

    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only one image can be picked, so the first result is the choice; an
                        // empty result does nothing.
                        if (!result.isEmpty()) {
                            upload(result.get(0).getPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(String path) {
        // Without a token the upload is not tried: a new token is requested and the user is asked
        // to pick again.
        if (TextUtils.isEmpty(qiniuToken)) {
            initQiNiu();
            ToastUtils.showToast("图片加载失败，请重新上传！");
            return;
        }
        // The object name is the server key plus the current milliseconds, so key abc at 12345 ms
        // gives abc-12345, and uploads made at different moments get different names.
        App.getUploadManager().put(path, key + "-" + System.currentTimeMillis(), qiniuToken, (upKey, info, response) -> {
            if (info.isOK()) {
                try {
                    // The key reported back by the upload becomes imageKey, and the preview loads
                    // the local file instead of downloading it.
                    imageKey = response.getString("key");
                    // The callback can arrive after the dialog has closed, and Glide.with on a
                    // fragment needs the fragment attached.
                    if (isAdded()) {
                        Glide.with(this).load(path).into(ivPic);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // On failure imageKey keeps its previous value.
                ToastUtils.showToast("图片加载失败，请重新上传！");
            }
        }, null);
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();
        // Only the title is required; an empty description is sent as empty text and a missing
        // picture as an empty pic.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请为愿望起个名字吧！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (mWish != null) {
            params.put("id", mWish.getId());
        }
        params.put("token", SpfUtils.getString("token"));
        params.put("title", title);
        params.put("alt", desc);
        params.put("pic", imageKey == null ? "" : imageKey);
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/discover/wishone/0", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                if (mListener != null) {
                    mListener.onFragmentInteraction();
                }
                // Allows state loss because the reply may come after the activity has saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // The server's message is shown and the dialog stays open for another try.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity host is used; a parent fragment is not asked, and a host without the
        // interface gets no callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
