/*
 * Four-digit PIN entry widget: it inflates a layout holding four indicator images and a
 * twelve-cell keypad grid, and keeps the typed digits in the password string. Keypad taps go
 * through PhoneNumberItemClickListener, which adds or removes digits through changePasswrod and
 * deletePassword. Each of these then calls setHideImageView so the indicators match the password
 * length. The host learns of a full entry, a back tap or a forgot-password tap through the
 * OnClickPhoneNumberListener callbacks, and can show an error or reset the entry with
 * setPwdErrorText and cleanAllPassword.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;

public class CommonPwdView extends LinearLayout {
    Context context;
    LayoutInflater mInflater;
    /**
     * Optional host callback; every call site checks it for null, so the view works without one.
     */
    OnClickPhoneNumberListener onClickPhoneNumberListener;
    LinearLayout showNumberLayout;
    GridView dcMyGameMyGridView;
    /**
     * Indicators for the four digit positions; setHideImageView keeps an empty position enabled
     * and a filled one disabled.
     */
    private ImageView[] imgs = new ImageView[4];
    /**
     * Starts empty rather than null, so the length checks in setHideImageView and the click
     * listener work before any input.
     */
    private String password = "";
    String showButtonText;
    /**
     * Created by a field initializer, which runs before the constructor body, so it already exists
     * when initView attaches it to the grid.
     */
    PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter();
    TextView tvPwdError;
    TextView tvPwdForget;

    public CommonPwdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommonPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * One drawable per digit cell: positions 0 to 8 use indexes 0 to 8, and the 0 key uses the
     * last entry.
     */
    private int[] phoneNumberImgs = {R.drawable.selector_pwd_button,
            R.drawable.selector_pwd_button, R.drawable.selector_pwd_button,
            R.drawable.selector_pwd_button, R.drawable.selector_pwd_button,
            R.drawable.selector_pwd_button, R.drawable.selector_pwd_button,
            R.drawable.selector_pwd_button, R.drawable.selector_pwd_button,
            R.drawable.selector_pwd_button};


    public void setOnClickPhoneNumberListener(OnClickPhoneNumberListener onClickPhoneNumberListener) {
        this.onClickPhoneNumberListener = onClickPhoneNumberListener;
    }

    /**
     * OnClick fires after any tap that leaves exactly four digits, OnBack on the back cell, and
     * OnForget on the forgot-password text.
     */
    public interface OnClickPhoneNumberListener {
        void OnClick();

        void OnBack();

        void OnForget();
    }

    /**
     * Runs from both constructors. It relies on imgs, password and the adapter already existing
     * from field initializers, and sets mInflater before the grid asks the adapter for cells.
     */
    private void initView() {
        mInflater = LayoutInflater.from(context);

        LayoutInflater.from(context).inflate(R.layout.common_pwd_view, this);
        showNumberLayout = (LinearLayout) findViewById(R.id.llayout);
        // Assumes the first four children of the llayout container are ImageViews, in order of
        // digit position.
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = (ImageView) showNumberLayout.getChildAt(i);
            imgs[i].setEnabled(true);// 将所有的图片设置为圆点
            imgs[i].setTag(i);// 设置图片的显示位置,方便之后的比较
        }
        // Brings the indicators in line with the password, which is empty at this point.
        setHideImageView();
        dcMyGameMyGridView = (GridView) findViewById(R.id.phone_number);
        tvPwdError = (TextView) findViewById(R.id.tv_pwd_error);
        tvPwdForget = (TextView) findViewById(R.id.tv_pwd_forget);
        dcMyGameMyGridView.setAdapter(phoneNumberAdapter);
        // A transparent selector removes the grid's default press highlight.
        dcMyGameMyGridView.setSelector(new ColorDrawable(0));
        dcMyGameMyGridView
                .setOnItemClickListener(new PhoneNumberItemClickListener());
        // Consuming ACTION_MOVE stops the grid from scrolling, while returning false for other
        // actions lets taps reach the item click listener.
        dcMyGameMyGridView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                //gridview中心触摸滑动无效
                if (MotionEvent.ACTION_MOVE == arg1.getAction()) {
                    return true;
                }
                return false;
            }
        });

        tvPwdForget.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickPhoneNumberListener != null) {
                    onClickPhoneNumberListener.OnForget();
                }

            }
        });
    }

    /**
     * Disables the first count indicators without touching the password; count must not exceed 4,
     * the size of imgs.
     */
    public void setShowImageViewCount(int count) {
        for (int i = 0; i < count; i++) {
            imgs[i].setEnabled(false);
        }
    }


    /**
     * Disables one indicator per entered digit and enables the rest, working in from the right
     * end. For password "12", imgs[0] and imgs[1] are disabled, then the second loop enables
     * imgs[3] and imgs[2]. A password longer than four characters would index past imgs;
     * changePasswrod keeps it to four.
     */
    public void setHideImageView() {
        String s = getPassword();
        int lengthPassword = s.length();
        for (int i = 0; i < lengthPassword; i++) {
            imgs[i].setEnabled(false);
        }
        for (int i = 0; i < 4 - lengthPassword; i++) {
            imgs[4 - 1 - i].setEnabled(true);
        }
    }

    /**
     * 更新密码状态
     */
    private void changePasswrod(String one) {
        // Appends only while fewer than four digits are held: "123" plus "4" gives "1234", and
        // after that further digits are dropped.
        String s = getPassword();
        if (TextUtils.isEmpty(s) || s.length() < 4) {
            String password = s + one;
            setPassword(password);
            setHideImageView();
        }
    }

    private void deletePassword() {
        String s = getPassword();
        // On an empty password nothing is removed, but the prompt below is still reset.
        if (!TextUtils.isEmpty(s) || s.length() > 0) {
            String password = s.substring(0, s.length() - 1);
            setPassword(password);
            setHideImageView();
        }
        // Any delete tap replaces a shown error with the white prompt text.
        tvPwdError.setText("输入4位密码");
        tvPwdError.setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private class PhoneNumberItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Positions map to keys: 0 to 8 type position + 1, so position 4 types "5"; 9 is back,
            // 10 types "0" and 11 deletes.
            if (position < 9) {

                changePasswrod(position + 1 + "");
            } else if (position == 9) {
                if (onClickPhoneNumberListener != null) {
                    onClickPhoneNumberListener.OnBack();
                }
            } else if (position == 10) {
                changePasswrod(0 + "");
            } else if (position == 11) {
                deletePassword();
            }
            // This check runs after every tap, so a back tap or another digit tap while four
            // digits are held fires OnClick again.
            if (getPassword().length() == 4) {
                if (onClickPhoneNumberListener != null) {
                    onClickPhoneNumberListener.OnClick();
                }
            }

        }
    }

    public String getShowButtonText() {
        return showButtonText;
    }

    public void setShowButtonText(String showButtonText) {
        this.showButtonText = showButtonText;
        // Makes the grid rebuild its cells through the adapter.
        phoneNumberAdapter.notifyDataSetChanged();
    }

    public void setPwdForget() {
        tvPwdForget.setVisibility(VISIBLE);
    }

    /**
     * Shows the message in red; a later delete tap turns the text back to the white prompt.
     */
    public void setPwdErrorText(String text) {
        tvPwdError.setVisibility(VISIBLE);
        tvPwdError.setText(text);
        tvPwdError.setTextColor(Color.parseColor("#FFD24646"));
    }
    /**
     * Clears the entered digits and enables all four indicators again; the text below is left
     * unchanged.
     */
    public  void cleanAllPassword(){
        setPassword("");
        setHideImageView();
    }

    /**
     * 适配器
     */
    private class PhoneNumberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Twelve cells: nine digits, back, zero and delete.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (position < 9) {

                convertView = mInflater.inflate(R.layout.phone_number_layout,
                        null);
                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.phone_number_view);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.phone_number_tv);
                imageView.setImageResource(phoneNumberImgs[position]);
                textView.setText((position + 1) + "");
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else if (position == 9) {
                convertView = mInflater.inflate(
                        R.layout.phone_number_back_layout, null);
                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.phone_number_back);
                imageView.setImageResource(R.drawable.img_back_1);
            } else if (position == 10) {
                convertView = mInflater.inflate(R.layout.phone_number_layout,
                        null);
                ImageView imageView = (ImageView) convertView
                        .findViewById(R.id.phone_number_view);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.phone_number_tv);

                // The 0 key takes the last drawable in the array.
                imageView.setImageResource(phoneNumberImgs[phoneNumberImgs.length - 1]);
                textView.setText(0 + "");
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else if (position == 11) {
                convertView = mInflater.inflate(
                        R.layout.phone_number_text_layout, null);
                TextView textView = (TextView) convertView
                        .findViewById(R.id.phone_number_info);
                textView.setText("删除");
                textView.setTextColor(Color.parseColor("#ffffff"));

            }

            return convertView;
        }

    }

}
