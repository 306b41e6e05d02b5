// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): shows the picture of an image message.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import java.io.File;

public class MsgViewHolderPicture extends MsgViewHolderBase {
    protected ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = ScreenUtil.dip2px(140);
        iv.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return iv;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (ImageView) contentContainer.getChildAt(0);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() instanceof ImageAttachment) {
            String path = ((ImageAttachment) message.getAttachment()).getPath();
            // Only the attachment's local path is loaded. There is no thumbnail download or
            // progress, and a click opens nothing, unlike the kit's picture holder.
            Glide.with(context).load(new File(path)).into(thumbnail);
        } else {
            thumbnail.setImageDrawable(null);
        }
    }
}
