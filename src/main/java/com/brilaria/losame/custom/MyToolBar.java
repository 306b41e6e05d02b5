/*
 * A platform Toolbar that inflates a custom title bar layout into itself and offers setters to
 * show, hide, recolor or retitle its parts. Every constructor chains to the three-argument one.
 * That constructor inflates the layout once, caches its sub-views and registers this class as the
 * click handler for five clickable areas. onClick maps the clicked view's id to one method of a
 * single TitleClickListener, set through setClickListener. The setters rely on the cached views,
 * which the constructor chain fills before any setter can run.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.brilaria.losame.R;

/**
 * @describe ToolBar
 */

public class MyToolBar extends android.widget.Toolbar implements View.OnClickListener{

    /**
     * Null until setClickListener is called; clicks are ignored while it is null.
     */
    private TitleClickListener clickListener;

    private LayoutInflater mInflater;
    /**
     * Root of the inflated title bar; setMargins also acts on it.
     */
    private View view;
    private View rl_title;
    private RelativeLayout rl_titleBar;
    private TextView titleContent;
    private View backImg, view_rightImg, view_rightTwoImg;
    private LinearLayout view_sanjiao;
    private TextView rightTxt;
    private ImageView img_rightImg, img_rightTwoImg, img_sanjiao, imgTitle,iv_back;
    public void setClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Chains to the attribute constructors, so initView runs only from the three-argument one.
     */
    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * description 初始化视图 并实现接口
     */
    private void initView() {
        // The guard stops the title bar from being added twice if initView runs again.
        if (view == null){
            mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so the layout root's own params are ignored. The explicit
            // params below replace them: full width, wrapped height, centered horizontally.
            view = mInflater.inflate(R.layout.titlebar,null);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(view,layoutParams);
        }
        findViews(view);
        initListener();

    }

    private void findViews(View view) {

        rl_titleBar          = view.findViewById(R.id.rl_titleBar);//标题栏
        titleContent     = view.findViewById(R.id.tv_title);//标题栏字段
        backImg          = view.findViewById(R.id.img_back);//返回按钮图片
        rightTxt         = view.findViewById(R.id.tv_rightTxt);//右侧字段
        view_rightImg = view.findViewById(R.id.view_rightImg);//右侧图片
        imgTitle         = view.findViewById(R.id.img_title);//标题栏图片
        rl_title = view.findViewById(R.id.rl_title);//背景色
        view_sanjiao = view.findViewById(R.id.view_samjiao);//右侧字段或图片
        img_sanjiao = view.findViewById(R.id.img_samjiao);
        img_rightImg = view.findViewById(R.id.img_rightImg);
        iv_back = view.findViewById(R.id.iv_back);

        view_rightTwoImg = view.findViewById(R.id.view_rightTwoImg);//最右侧图标
        img_rightTwoImg = view.findViewById(R.id.img_rightTwoImg);

        // A fully transparent ARGB color, so only rl_titleBar's background shows until a setter
        // recolors rl_title.
        rl_title.setBackgroundColor(Color.parseColor("#00000000"));

    }

    /**
     * @describe 标题栏字段
     * @param content
     */
    public void setContent(String content){
        titleContent.setText(content);
    }

    /**
     * @describe 隐藏标题栏
     */
    public void setVisibility(){
        // An overload of View.setVisibility with no arguments. It hides only the inner bar, and
        // the Toolbar itself keeps its space.
        rl_titleBar.setVisibility(GONE);
    }

    /**
     * @describe 修改标题栏背景色
     * @param color
     */
    public void setToolBarColorContent(int color){
        // Same effect as setBackgroundCol; setToolBarColor targets the outer rl_titleBar instead.
        rl_title.setBackgroundColor(color);
    }

    /**
     * @describe 修改ToolBar大背景色
     * @param color
     */
    public void setToolBarColor(int color){
        rl_titleBar.setBackgroundColor(color);
    }

    /**
     * @describe 显示字段
     */
    public void showTitleContent(){
        titleContent.setVisibility(VISIBLE);
    }

    public void hiddenTitleContent(){
        titleContent.setVisibility(GONE);
    }

    /**
     * @describe 获得三角形
     */
    public LinearLayout getViewSamjiao(){
        return view_sanjiao;
    }

    /**
     * @describe 显示标题栏图片
     */
    public void showImgTitle(){
        imgTitle.setVisibility(VISIBLE);
    }

    /**
     * @describe 修改标题栏字体色
     * @param color
     */
    public void setTextColorContent(int color){
        titleContent.setTextColor(color);
    }


    public void hiddenImgTitle(){
        imgTitle.setVisibility(GONE);
    }

    public void hiddenBackImg(){
        // INVISIBLE keeps the button's space so the title does not shift, unlike the GONE used by
        // the other hide methods.
        backImg.setVisibility(INVISIBLE);
    }

    public void showBackImg(){
        backImg.setVisibility(VISIBLE);
    }

    /**
     * Changes the image of iv_back, while clicks are registered on backImg (img_back).
     */
    public void setBackImg(int resId){
        iv_back.setImageResource(resId);
    }


    public ImageView getBackImg(){
        return iv_back;
    }

    public void hiddenRightTxt(){
        rightTxt.setVisibility(GONE);
    }

    public void showRightTxt(){ rightTxt.setVisibility(VISIBLE); }

    public TextView getRightTxt(){ return rightTxt;}

    public void setTextColorRight(int color){
        rightTxt.setTextColor(color);
    }

    public void setTextEnabledRight(boolean noChat){
        // A disabled TextView performs no click, so onRightTxtClick is not called while the text
        // is disabled.
        rightTxt.setEnabled(noChat);
    }

    public void updateRightTxt(String string){
        rightTxt.setText(string);
    }


    /**
     * Acts on the toolbar passed in, which need not be this instance.
     */
    public void hiddenTitleBar(MyToolBar myToolBar){
        myToolBar.setVisibility(GONE);
    }

    public void showTitleBar(MyToolBar myToolBar){
        myToolBar.setVisibility(VISIBLE);
    }

    public void hiddenRightImg(){
        view_rightImg.setVisibility(GONE);
    }

    public void showRightImg(){
        view_rightImg.setVisibility(VISIBLE);
    }

    public void setRightImg(int id){
        img_rightImg.setImageResource(id);
    }

    public void hiddenRightTwoImg(){
        view_rightTwoImg.setVisibility(GONE);
    }
    public void showRightTwoImg(){
        view_rightTwoImg.setVisibility(VISIBLE);
    }
    public void setRightTwoImg(int id){img_rightTwoImg.setImageResource(id);
    }
    /**
     * Shows the inner image, while showRightTwoImg shows its container; both may be needed to make
     * the icon visible.
     */
    public void showRightTwosImg(){
        img_rightTwoImg.setVisibility(VISIBLE);
    }

    public void hiddenSanjiaoImg(){
        img_sanjiao.setVisibility(GONE);
    }

    public void showSanjiaoImg(){
        img_sanjiao.setVisibility(VISIBLE);
    }

    public void setBackgroundCol(int color){
        rl_title.setBackgroundColor(color);
    }

    public void setBackgroundDra(int drawable){
        rl_title.setBackgroundResource(drawable);
    }

    public void setSanjiaoImageResource(int id){
        // Skips the call when the layout has no img_samjiao and findViewById returned null.
        if (null != img_sanjiao){
            img_sanjiao.setImageResource(id);
        }
    }


    public ImageView getSanjiao(){
        return img_sanjiao;
    }

    public void setContentMargins(){
        // Sets a top margin of 80 pixels, since MarginLayoutParams values are in pixels, not dp.
        setMargins(0,80,0,0);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // view carries the Toolbar.LayoutParams set in initView, which extend MarginLayoutParams,
        // so this check passes. requestLayout then applies the new margins.
        if(view.getLayoutParams() instanceof MarginLayoutParams){
            ((MarginLayoutParams)view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * description 点击回调监听
     */
    private void initListener(){
        // These five views are the only ones routed to onClick, and each id in the switch below
        // matches one of them.
        backImg.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
        view_sanjiao.setOnClickListener(this);
        view_rightImg.setOnClickListener(this);
        view_rightTwoImg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null){
            // Any id other than these five falls through with no callback.
            switch (v.getId()){
                case R.id.img_back:
                    clickListener.onBackImgClick();
                    break;
                case R.id.tv_rightTxt:
                    clickListener.onRightTxtClick();
                    break;
                case R.id.view_rightImg:
                    clickListener.onRightImgClick();
                    break;

                case R.id.view_samjiao:
                    clickListener.onSanjiaoClick();
                    break;
                case R.id.view_rightTwoImg:
                    clickListener.onRightImgTwoClick();
                    break;
            }
        }
    }

    /**
     * @describe 点击事件回调接口
     */
    public interface TitleClickListener{
        /**
         * One callback for each clickable area, matching the onClick switch.
         */
        void onBackImgClick();
        void onRightTxtClick();
        void onRightImgClick();
        void onSanjiaoClick();
        void onRightImgTwoClick();
    }

}
