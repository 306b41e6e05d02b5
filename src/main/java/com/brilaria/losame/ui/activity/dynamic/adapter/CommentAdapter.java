/*
 * Binds first-level comments into list rows: the text fields, a nickname colour by sex, the like
 * icon, the avatar, a link showing the child-comment count, and a nested VerticalCommentLayout for
 * second-level replies. The comment text goes through getEmo. getEmo scans it for bracketed tokens
 * such as [name], looks each name up as a field of R.drawable by reflection, and draws a matching
 * token as a 42x42 ImageSpan. Taps on the like icon, the child link and the nested layout are only
 * registered here as child clicks, while taps inside nested comments go to the listener given to
 * the constructor.
 */
package com.brilaria.losame.ui.activity.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommentFirstBean;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.VerticalCommentLayout;

import java.lang.reflect.Field;

public class CommentAdapter extends BaseQuickAdapter<CommentFirstBean, BaseViewHolder> {

    /**
     * Handed to each row's VerticalCommentLayout so taps on second-level comments reach the
     * caller.
     */
    private VerticalCommentLayout.CommentItemClickListener mItemClickListener;
    /**
     * Null when the single-argument constructor is used; getEmo then falls back to the adapter's
     * own mContext to load drawables.
     */
    private Context context;

    public CommentAdapter(VerticalCommentLayout.CommentItemClickListener itemClickListener) {
        super(R.layout.custom_item_comment);
        this.mItemClickListener = itemClickListener;
    }

    public CommentAdapter(Context context,VerticalCommentLayout.CommentItemClickListener itemClickListener) {
        super(R.layout.custom_item_comment);
        this.context = context;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentFirstBean item) {

        xLog.e("convert------"+ GsonUtils.beanToJson(item));

        helper.addOnClickListener(R.id.comment_item_like);
        // Nickname colour is color_4f for sex 1 and color_8a for any other value. The like icon
        // shows the plain heart for laud_status 0 and the selected heart for anything else.
        helper.setText(R.id.tv_created_at, item.getCreated_at())
                .setText(R.id.tv_nickname, item.getNickname())
                .setTextColor(R.id.tv_nickname,item.getSex() == 1 ? mContext.getResources().getColor(R.color.color_4f) : mContext.getResources().getColor(R.color.color_8a))
                .addOnClickListener(R.id.tv_child)
                .addOnClickListener(R.id.comment_item_like)
                .addOnClickListener(R.id.verticalCommentLayout)
                .setImageResource(R.id.comment_item_like, item.getLaud_status() == 0 ? R.drawable.dynamic_heart : R.drawable.dynamic_heart_sel);

        // The item's avatar key is appended to the "upload_domain" preference, which the config
        // request after login stores.
        String imgBaseUrl = SpfUtils.getString("upload_domain");
        Glide.with(mContext).load(imgBaseUrl + item.getHead_portrait()).circleCrop()
                .into((ImageView) helper.getView(R.id.iv_head_portrait));

        //查看子评论数量
        helper.setGone(R.id.tv_child, item.getSon_num() == 0 || item.getOpen() == 1 ? false : true);

        //内容中的emoji
        getEmo(helper,item.getContent());

        //二级评论
        if (item.getSecondLevelBeans() != null) {
            VerticalCommentLayout vcl = helper.getView(R.id.verticalCommentLayout);

                // Rows are recycled, so the nested layout is made visible again here; otherwise a
                // row last bound to an item without replies would stay hidden.
                vcl.setVisibility(View.VISIBLE);
                int size = item.getSecondLevelBeans().size();
                // The total is the reply count plus 10. For example, 3 replies give a total of 13,
                // while only those 3 are added below with a limit equal to the list size.
                vcl.setTotalCount(size+10);//设置可显示的总评论数
                // Lets the nested layout report which first-level row its clicks belong to.
                vcl.setPosition(helper.getAdapterPosition());
                vcl.setOnCommentItemClickListener(mItemClickListener);
                int pos = helper.getAdapterPosition();
                vcl.addCommentsWithLimit(item.getSecondLevelBeans(), size, false);
        } else {
            // Only a null reply list hides the layout; an empty non-null list still takes the
            // branch above.
            helper.setGone(R.id.verticalCommentLayout, false);
        }
    }
    /*
     *解析文本，添加图文混排
     * @param text
     */
    private void getEmo(BaseViewHolder helper, String text) {
        xLog.e("getEmo---------"+text);
        // Spans are laid over a copy of the text, so the characters stay and a matched token is
        // drawn as its image. beginInputText is where the next "[" search starts and
        // beginInputText2 is where the next "]" search starts.
        SpannableString spannableString = new SpannableString(text);
        int currentTextIndex = 0;
        int beginInputText = 0;
        int beginInputText2 = 0;

        // Trace for "a[smile]b": the first pass finds "[" at 1 and "]" at 7, spans 1..8 with the
        // smile drawable, and moves the "[" search to 7. The second pass finds no "[" from 7, so
        // both cursors step by one and currentTextIndex becomes 9, which ends the loop. Empty text
        // skips the loop and sets an empty span string.
        while (currentTextIndex < text.length()) {
            // While either bracket is absent from its cursor onward, both cursors move one
            // character per pass until the end, so a lone "[" or "]" leaves the text as it is.
            if (text.indexOf("[", beginInputText) == -1 || text.indexOf("]", beginInputText2) == -1) {
                beginInputText++;
                beginInputText2++;
                currentTextIndex = beginInputText2;
            } else {
                int beginIndex = text.indexOf("[", beginInputText);
                currentTextIndex = text.indexOf("]", beginInputText2);
                beginInputText2 = currentTextIndex + 1;
                // A "]" that comes before the next "[" is skipped because its cursor has already
                // moved past it. In "a]b[c]" the next pass pairs "[" at 3 with "]" at 5.
                if (currentTextIndex < beginIndex) {
                    continue;
                }
                // All brackets are removed, so "[smile]" becomes the field name "smile". The span
                // range beginIndex..beginInputText2 still covers both brackets.
                String phrase = text.substring(beginIndex, beginInputText2).replace("[", "").replace("]", "");
                xLog.e("phrase--------"+phrase);
                try {
                    // A name with no R.drawable field throws NoSuchFieldException, which is caught
                    // below, so that token stays plain text.
                    Field field = R.drawable.class.getDeclaredField(phrase);

                    int icon_id = field.getInt(R.drawable.class);
                    Drawable drawable = (context != null ? context : mContext).getResources().getDrawable(icon_id);
                    if (drawable != null) {
                        // The bounds are fixed at 42 by 42 pixels whatever the text size.
                        drawable.setBounds(0, 0, 42, 42);
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        spannableString.setSpan(imageSpan, beginIndex, beginInputText2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (SecurityException e1) {
                    e1.printStackTrace();
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e1) {
                }

                // The next "[" search resumes at the "]" just used, so the following token is
                // looked for after the current one.
                beginInputText = currentTextIndex;
            }
        }
        helper.setText(R.id.tv_content,spannableString);
    }
}
