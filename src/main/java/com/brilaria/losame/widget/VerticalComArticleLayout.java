/*
 * Shows a vertical list of reply rows under one comment, followed by a footer row.
 * addCommentsWithLimit builds or rebinds rows from a list of CommentDataBean and appends the
 * footer. addComments drops the footer first, so the rows are rebound and the list grows.
 * bindViewData fills each row: it builds reply text with a clickable name, then getEmo swaps
 * [name] tokens for drawables and colours the name. Taps go to a CommentItemClickListener along
 * with the position field set by the host, and every removed child is put into a weak pool through
 * the hierarchy listener.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommentArtBean;
import com.brilaria.losame.bean.CommentDataBean;
import com.brilaria.losame.bean.CommentSecondLevel;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

import java.lang.reflect.Field;
import java.util.List;

public class VerticalComArticleLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    private Context context;
    /**
     * Total number of replies known to the host; compared with the shown limit to decide whether
     * the footer's more icon is visible.
     */
    private int totalCount = 0;
    private List<CommentSecondLevel> mCommentBeans;
    private List<CommentDataBean> commentDataBean;
    private LinearLayout.LayoutParams mLayoutParams;
    private int mCommentVerticalSpace;
    /**
     * 被移除的评论条目view回收池
     */
    private SimpleWeakObjectPool<View> COMMENT_TEXT_POOL;
    /**
     * Index supplied by the host through setPosition; every listener callback receives this value
     * rather than the index of the tapped row.
     */
    private int position;
    /**
     * Name of the person being replied to in the row being bound; bindViewData sets it and getEmo
     * reads it right after, so the two must run in that order for each row.
     */
    private String replyUserName;
    /**
     * 1 when the row text came from makeCommentSpan, with the name at offset 0, and 0 for
     * makeReplyCommentSpan text; getEmo uses it to choose the colour span range.
     */
    private int isFlag = 0;
    public VerticalComArticleLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VerticalComArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public VerticalComArticleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private CommentItemClickListener onCommentItemClickListener;

    public void setOnCommentItemClickListener(CommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }

    private void init() {
          setOrientation(VERTICAL);
        // Base vertical gap of 2dp converted to pixels; generateMarginLayoutParams scales it by
        // 1.2.
        mCommentVerticalSpace = ScreenUtil.dip2px(2);
        COMMENT_TEXT_POOL = new SimpleWeakObjectPool<>();
        // Listening to the hierarchy is what fills the pool: onChildViewRemoved puts each removed
        // child into it.
        setOnHierarchyChangeListener(this);
    }
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * 添加数据
     *
     * @param commentBeans
     * @param limit
     * @param asNew
     */
    public void addCommentsWithLimit(List<CommentDataBean> commentBeans, int limit, boolean asNew) {
        if (commentBeans == null) {
            return;
        }
        // Keeps the list that was last shown.
        this.commentDataBean = commentBeans;
        int childCount = getChildCount();
        // When not appending, all children are removed. childCount keeps the old count, but
        // getChildAt then returns null for those indexes, so every row below is built fresh.
        if (!asNew) {
            if (childCount > 0) {
                this.removeViewsInLayout(0, childCount);
            }
        }
        // Clamps limit to the list size, so limit 10 with 4 beans shows 4 rows.
        if (limit > commentBeans.size()) {
            limit = commentBeans.size();
        }
        // A row that already exists at index i is rebound in place; a missing row is inflated and
        // inserted at index i.
        for (int i = 0; i < limit; i++) {
            final View itemView;
            final boolean canReuse = i < childCount;
            if (canReuse) {
                itemView = getChildAt(i);
            } else {
                itemView = null;
            }
            final CommentDataBean comment = commentBeans.get(i);
            if (itemView == null) {
                final View commentTextView = COMMENT_TEXT_POOL.get();
                if (commentTextView == null) {
                    View view = makeCommentItemView(comment, i);
                    addViewInLayout(view, i, generateMarginLayoutParams(i), true);
                } else {
                    addCommentItemView(commentTextView, comment, i);
                }
            } else {
                updateCommentData(itemView, comment, i);
            }
        }
        // The footer always goes at index limit, after the rows. Its more icon shows only when
        // totalCount exceeds limit, for example totalCount 8 with limit 3. An empty list gets a
        // footer with the icon hidden.
        if (commentBeans.size() > 0) {
            View more = makeMoreView(totalCount > limit);
            addViewInLayout(more, limit, generateMarginLayoutParams(limit), true);
        } else {
            View more = makeMoreView(false);
            addViewInLayout(more, limit, generateMarginLayoutParams(limit), true);
        }

        // addViewInLayout and removeViewsInLayout skip the layout request, so one is issued here
        // after all changes.
        requestLayout();
    }


    /**
     * 增量添加
     *
     * @param commentBeans
     */
    public void addComments(List<CommentDataBean> commentBeans) {
        if (commentBeans == null) {
            return;
        }
        this.commentDataBean = commentBeans;
        final int childCount = getChildCount();
        // There is nothing to append to when the layout has no rows or footer yet.
        if (childCount <= 0) {
            return;
        }
        if (childCount > 0) {
            // Drops the trailing footer so the existing rows sit at indexes 0 to n-1. The call
            // below rebinds them with the first n beans, adds the rest and appends a new footer.
            // Example: 3 rows plus a footer and 5 beans give 3 rebound rows, 2 new rows and the
            // footer at index 5.
            removeViewsInLayout(childCount - 1, 1);
        }
        addCommentsWithLimit(commentBeans, commentBeans.size(), true);
    }

    /**
     * 更新指定位置的评论
     *
     * @param index
     * @param commentBeans
     */
    public void updateTargetComment(int index, List<CommentDataBean> commentBeans) {
        // Rebinds only the child at index, using commentBeans.get(index); an index outside the
        // children changes nothing.
        final int childCount = getChildCount();
        View target;
        for (int i = 0; i < childCount; i++) {
            if (i == index) {
                target = getChildAt(i);
                CommentDataBean newData = commentBeans.get(i);
                if (newData != null && target != null) {
                    updateCommentData(target, newData, i);
                    break;
                }
            }
        }
        requestLayout();
    }
    /**
     * 构造评论显示内容
     *
     * @param comment
     * @param position
     * @return
     */
    private View makeCommentItemView(CommentDataBean comment, int position) {
        return makeContentView(comment, position);
    }

    /**
     * Inflates a new row for comment and inserts it at position with the shared layout params.
     */
    private void addCommentItemView(View commentTextView, CommentDataBean comment, int position) {
        addViewInLayout(makeCommentItemView(comment, position), position, generateMarginLayoutParams(position), true);
    }

    /**
     * Keeps the row's existing views and rebinds them to the new comment.
     */
    private void updateCommentData(View itemView, CommentDataBean comment, int position) {
        bindViewData(itemView, comment);
    }
    /**
     * 二级评论(回复)view
     *
     * @param comment
     * @param position
     * @return
     */
    private View makeContentView(CommentDataBean comment, int position) {
        // Inflated without a parent; the caller attaches it with addViewInLayout.
        View inflate = View.inflate(getContext(), R.layout.item_comment_single_child_new, null);
        bindViewData(inflate, comment);
        return inflate;
    }

    /**
     * Fills one row and wires its click handlers. It runs both for new rows and for rebinds, so
     * each call replaces the row's previous listeners.
     */
    private void bindViewData(View itemView, CommentDataBean secondLevel) {
        RelativeLayout rl_group;//条目容器
        ImageView iv_header;//用户图标
        ImageView iv_like;//点赞图标
        TextView tv_nickname;//用户名
        TextView tv_content;//回复内容
        TextView tv_created_at;//回复时间
        TextView tv_comment_like_num;//点赞数
        ImageView iv_comment_report;//举报
        rl_group = (RelativeLayout) itemView.findViewById(R.id.rl_group);
        SpfUtils.getString("upload_domain");
        iv_header = (ImageView) itemView.findViewById(R.id.iv_head_portrait);//头像
        iv_like = (ImageView) itemView.findViewById(R.id.comment_item_like);//点赞图标
        tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);//姓名
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);// 回复内容
        tv_created_at = (TextView) itemView.findViewById(R.id.tv_created_at);//回复时间
        tv_comment_like_num = (TextView) itemView.findViewById(R.id.tv_comment_like_num);//点赞数
        iv_comment_report = (ImageView) itemView.findViewById(R.id.iv_comment_report);//点举报
        xLog.e("bindViewData-----"+ GsonUtils.beanToJson(secondLevel));
        String s = GsonUtils.beanToJson(secondLevel);
        // A nested user avatar is loaded directly. Otherwise the bean is passed through JSON into
        // CommentArtBean to read flat nickname and head_portrait fields, and the nickname set
        // there may be overwritten below.
        if (secondLevel != null && secondLevel.user != null && !TextUtils.isEmpty(secondLevel.user.head_portrait)) {
            xLog.e("bindViewData.head_portrait----" + secondLevel.head_portrait);
            Tools.loadHeadImage(context, secondLevel.user.head_portrait, iv_header);
        } else {

            CommentArtBean artCommentInfoBean = GsonUtils.jsonToBean(s, CommentArtBean.class);
            if (artCommentInfoBean != null) {
                tv_nickname.setText(artCommentInfoBean.nickname);
                Tools.loadHeadImage(context, artCommentInfoBean.head_portrait, iv_header);
            }
        }


        // The like count l_times shows beside the filled heart of a liked reply. With laud_status
        // 0 the count is hidden and the empty heart is used.
        if (secondLevel.laud_status == 0) {
            tv_comment_like_num.setVisibility(View.INVISIBLE);
            iv_like.setImageResource(R.drawable.dynamic_heart);
        } else {
            tv_comment_like_num.setVisibility(View.VISIBLE);
            tv_comment_like_num.setText(secondLevel.l_times + "");
            iv_like.setImageResource(R.drawable.dynamic_heart_sel);
        }
        final TextMovementMethods movementMethods = new TextMovementMethods();
       xLog.e("content.reply_user_id----"+ secondLevel.reply_user_id + "--content.content=="+ secondLevel.content);
        // reply_user_id 0 marks a direct comment: emoticons only, no click spans and no movement
        // method. replyUserName is cleared so getEmo sets the text without colour.
        if (secondLevel.reply_user_id == 0) {
            replyUserName = "";
            getEmo(tv_content,secondLevel.content,1);
            tv_content.setMovementMethod(null);
            if (secondLevel.user != null && !TextUtils.isEmpty(secondLevel.user.nickname)) {
                tv_nickname.setText(secondLevel.user.nickname);
            }

        } else {
            // The replied-to name is taken from the first source present: replied_user, then
            // reply_nickname (text without the 回复 prefix, isFlag 1), then the author's own
            // nickname.
            SpannableString spannableString = null;
            isFlag = 0;

            if (secondLevel.replied_user != null) {
                spannableString = makeReplyCommentSpan("@" + secondLevel.replied_user.nickname, secondLevel.content);
                replyUserName = secondLevel.replied_user.nickname;
                if (!TextUtils.isEmpty(secondLevel.user.nickname)) {
                    tv_nickname.setText(secondLevel.user.nickname);
                }
            } else if (!TextUtils.isEmpty(secondLevel.reply_nickname)) {
                spannableString = makeCommentSpan(secondLevel.reply_nickname, secondLevel.content);
                replyUserName = secondLevel.reply_nickname;
                if (!TextUtils.isEmpty(secondLevel.nickname)) {
                    tv_nickname.setText(secondLevel.nickname);
                } else {
                    // Falls back to the nickname stored in SpfUtils under user_nickname.
                    tv_nickname.setText(SpfUtils.getString("user_nickname"));
                }
                isFlag = 1;
            }
            else{
                spannableString = makeReplyCommentSpan("@" + secondLevel.user.nickname, secondLevel.content);
                replyUserName = secondLevel.user.nickname;
            }

             // getEmo keeps the click span from makeReplyCommentSpan/makeCommentSpan and adds
             // its own spans.
             getEmo(tv_content,spannableString,2);
             tv_content.setMovementMethod(movementMethods);
        }
        tv_created_at.setText(secondLevel.created_at);

        // A tap that the movement method reports as a span click is left to the span; any other
        // tap on the text is passed on as a click on the row container.
        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movementMethods.isSpanClick())
                    return;
                rl_group.performClick();
            }
        });


        // Every callback passes the position field, not this row's index, so a listener identifies
        // the row through the bean it receives.
        rl_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onItemClick(v, secondLevel, position);
                }
            }
        });

        //点赞
        iv_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onLikeClick(iv_like, tv_comment_like_num, secondLevel, position);
                }
            }
        });
        //举报
        iv_comment_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onReportClick(secondLevel, position);
                }
            }
        });

    }

    /**
     * Turns [name] tokens into inline images by looking up the name as a field of R.drawable
     * through reflection, then sets the text on tv_content and adds the reply-name colour for type
     * 2. A token with no matching drawable stays as plain text because the lookup exception is
     * caught. Example: "hi[smile]ok" gets an image span over offsets 2 to 9 if R.drawable.smile
     * exists.
     */
    private void getEmo(TextView tv_content ,CharSequence source ,int type) {
        //查找[表情名]并替换为对应的drawable图片
        String text = source.toString();
        xLog.e("getEmo---------"+ text);
        // Copying source into a SpannableString keeps the spans it already carries, such as the
        // name click span.
        SpannableString spannableString = new SpannableString(source);
         int i = 0;
         int start = 0 ;
         int end=0 ;
         String emotionName ;
        // start tracks where the next "[" search begins, and "]" is searched from that "[". When
        // no pair is left, start and end advance by one until i reaches the end of the text.
        while (i < text.length()){
            int startEmotionIndex = text.indexOf("[",start);
            if (startEmotionIndex!=-1&&text.indexOf("]",startEmotionIndex)!=-1){
                 i = text.indexOf("]",startEmotionIndex);
                 int endEmotionIndex = i + 1;
                end = endEmotionIndex;
                emotionName = text.substring(startEmotionIndex,endEmotionIndex).replace("[","").replace("]","");
                xLog.e("phrase--------"+ emotionName);
                try {
                    Field field =  R.drawable.class.getDeclaredField(emotionName);
                    int resourceId = field.getInt(R.drawable.class);
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    if(drawable != null) {
                        // Bounds are fixed at 42 by 42 pixels, whatever the screen density.
                        drawable.setBounds(0, 0, 42, 42);
                        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                        spannableString.setSpan(imageSpan, startEmotionIndex, endEmotionIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                }
                start = i;
            }else {
                start ++;
                end++;
                i = end;
            }
        }

        // Reads replyUserName and isFlag as bindViewData left them. For type 1 the name is always
        // empty, so the text is set without colour.
        if(!TextUtils.isEmpty(replyUserName)){
            if(type==2) {
                xLog.e("replyUserName.length()----" + replyUserName.length());
                // In makeCommentSpan text, the name starts at 0, and the colour runs from offset 0
                // to the name length.
                if (isFlag == 1) {
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spannableString);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#39C5FF"));
                    spannableStringBuilder2.setSpan(colorSpan, 0, replyUserName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_content.setText(spannableStringBuilder2);
                }else{
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spannableString);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#39C5FF"));
                    // In "回复@name : text" the @ sits at offset 2, so the range 2 to length+3
                    // covers the @ and the name. Example: Amy gives 2 to 6, the four characters
                    // @Amy.
                    spannableStringBuilder2.setSpan(colorSpan, 2, replyUserName.length()+3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_content.setText(spannableStringBuilder2);
                }
            }
        }else{
            tv_content.setText(spannableString);
        }

    }



    /**
     * 底部"更多"view
     *
     * @return
     */
    private View makeMoreView(boolean hasMore) {
        // Footer row: the pack-up text reports onMoreClick with the position field, the more icon
        // shows only when hasMore is true, and the label text is fixed.
        View inflate = View.inflate(getContext(), R.layout.item_comment_new_more, null);
        LinearLayout ll_group;//容器
        TextView tv_pack_up;//收起
        ImageView iv_more;
        TextView tv_more;
        ll_group = (LinearLayout) inflate.findViewById(R.id.ll_group);
        tv_pack_up = (TextView) inflate.findViewById(R.id.tv_pack_up);
        tv_pack_up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onMoreClick(v, position);
                }
            }
        });
        iv_more = (ImageView) inflate.findViewById(R.id.iv_more);
        tv_more = (TextView) inflate.findViewById(R.id.tv_more);
        iv_more.setVisibility(hasMore ? VISIBLE : GONE);
        tv_more.setText("已显示所有评论");
        return inflate;
    }

    /**
     * Returns one params object that every child given it shares, so a margin set here applies to
     * all of them. The top margin of 1.2 times the 2dp gap is set only when mCommentBeans is
     * non-null and index is above 0; at density 1, 2 px times 1.2 gives 2.4, truncated to 2.
     */
    private LinearLayout.LayoutParams generateMarginLayoutParams(int index) {
        if (mLayoutParams == null) {
            mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (mCommentBeans != null && index > 0) {
            mLayoutParams.topMargin = (int) (mCommentVerticalSpace * 1.2F);
        }
        return mLayoutParams;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Every removed child, the footer included, goes into the pool; the removeViewsInLayout
        // calls in addCommentsWithLimit and addComments also reach here.
        COMMENT_TEXT_POOL.put(child);
    }

    /**
     * 评论回复
     *
     * @param userName
     * @param content
     * @return
     */
    public SpannableString makeReplyCommentSpan(final String userName, String content) {
        // Builds "回复<name> : <content>". The click span runs from offset 2 to 2 + name length + 1,
        // covering the name and the space after it; for example, @Amy gives 2 to 7. A tap shows
        // the name in a toast.
        String originTitle = String.format("回复%s : %s", userName, content);
        SpannableString ss = new SpannableString(originTitle);

        if (!TextUtils.isEmpty(userName)) {
            final int end = 2 + userName.length() + 1;
            ss.setSpan(new TextClickSpans() {
                @Override
                public void onClick(View widget) {
                    ToastUtils.showToast(userName);
                }
            }, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * 评论回复
     *
     * @param userName
     * @param content
     * @return
     */
    public SpannableString makeCommentSpan(final String userName, String content) {
        // This text has no prefix, so the click span covers the name from offset 0.
        String originTitle = String.format("%s %s", userName, content);
        SpannableString ss = new SpannableString(originTitle);

        if (!TextUtils.isEmpty(userName)) {
            // The span ends at the name length, for example 0 to 3 for Amy, and a tap shows the
            // name in a toast.
            final int end = userName.length();
            ss.setSpan(new TextClickSpans() {
                @Override
                public void onClick(View widget) {
                    ToastUtils.showToast(userName);
                }
            }, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * Callbacks for row taps, like taps, report taps and the footer's pack-up text; each one
     * receives the layout's position field.
     */
    public interface CommentItemClickListener {

        void onItemClick(View v, CommentDataBean comment, int position);

        void onLikeClick(ImageView iv_like,TextView tv_like_num,CommentDataBean commentDataBean,int p);

        void onReportClick(CommentDataBean secondLevel,int p);

        void onMoreClick(View view, int position);
    }
}
