/*
 * A four-digit PIN entry widget: it inflates a layout holding four dot images and a twelve-cell
 * keypad grid, and keeps the typed digits in a password string. Keypad clicks go through
 * PhoneNumberItemClickListener, which appends a digit, deletes one or reports a back press. It
 * then redraws the dots from the string's length via setHideImageView. When the string holds four
 * characters, OnClick fires, gated by IsFastUtils.isFastClick(). The forget link reports OnForget.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.utils.IsFastUtils;

public class CommonPasswordView extends LinearLayout {


    /**
     * One dot per digit, taken from the first four children of R.id.llayout. Each dot is disabled
     * for an entered digit and enabled for an empty slot.
     */
    private ImageView[] imgs = new ImageView[4];
    GridView dcMyGameMyGridView;
    /**
     * Digits typed so far. Its length must stay within 0..4 because setHideImageView indexes imgs
     * by it.
     */
    private String password = "";
    TextView tvPwdError, tvPwdForget;
    Context context;
    LayoutInflater mInflater;
    /**
     * Created at field initialisation so it exists before initView attaches it to the grid.
     */
    PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter();
    LinearLayout showNumberLayout;
    String showButtonText;
    /**
     * Keypad backgrounds indexed by digit cell. Entries 0 to 8 serve keys 1 to 9, and entry 9
     * serves key 0.
     */
    private int[] phoneNumberImgs = {R.drawable.selector_password_button, R.drawable.selector_password_button, R.drawable.selector_password_button,
            R.drawable.selector_password_button, R.drawable.selector_password_button, R.drawable.selector_password_button,
            R.drawable.selector_password_button, R.drawable.selector_password_button, R.drawable.selector_password_button, R.drawable.selector_password_button};

    public CommonPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommonPasswordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    OnClickPhoneNumberListener onClickPhoneNumberListener;


    public void setOnClickPhoneNumberListener(OnClickPhoneNumberListener onClickPhoneNumberListener) {
        this.onClickPhoneNumberListener = onClickPhoneNumberListener;
    }

    /**
     * Runs from each constructor. It inflates the layout into this view and looks up every child
     * before attaching the listeners that use them.
     */
    private void initView() {
        mInflater = LayoutInflater.from(context);
        LayoutInflater.from(context).inflate(R.layout.common_password_view, this);
        showNumberLayout = (LinearLayout) findViewById(R.id.llayout);
        // Tags each dot with its index. The layout must place at least four ImageView children
        // first inside llayout.
        for (int i = 0; i < 4; i++) {
            imgs[i] = (ImageView) showNumberLayout.getChildAt(i);
            imgs[i].setEnabled(true);
            imgs[i].setTag(i);
        }
        // With the password still empty, this enables all four dots.
        setHideImageView();
        dcMyGameMyGridView = (GridView) findViewById(R.id.phone_number);
        tvPwdError = (TextView) findViewById(R.id.tv_pwd_error);
        tvPwdForget = (TextView) findViewById(R.id.tv_pwd_forget);
        dcMyGameMyGridView.setAdapter(phoneNumberAdapter);

        // A transparent selector hides the grid's default press highlight.
        dcMyGameMyGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        dcMyGameMyGridView.setOnItemClickListener(new PhoneNumberItemClickListener());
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
     * Disables the first showViewCount dots without touching the rest or the password. The count
     * must be at most four.
     */
    public void setShowImageViewCount(int showViewCount) {
        for (int i = 0; i < showViewCount; i++) {
            imgs[i].setEnabled(false);
        }
    }

    /**
     * Disables one dot per typed digit from the left and enables the rest from the right. For
     * example, with two digits, imgs[0] and imgs[1] are disabled, and the second loop (i = 0, 1)
     * enables imgs[3] and imgs[2].
     */
    public void setHideImageView() {
        String password = getPassword();
        int passwordSize = password.length();
        //改变可见的点数
        for (int i = 0; i < passwordSize; i++) {
            imgs[i].setEnabled(false);
        }
        for (int i = 0; i < 4 - passwordSize; i++) {
            imgs[3 - i].setEnabled(true);
        }
    }

    /**
     * 点击数字改变密码
     */
    private void changePasswrod(String str) {
        String password = getPassword();
        // Ignores input once four digits are held, so extra key presses leave the string
        // unchanged.
        if (!TextUtils.isEmpty(password))
            if (password.length() >= 4)
                return;
        password = password + str;
        setPassword(password);
        setHideImageView();
    }

    /**
     * 点击删除删除密码
     */
    private void deletePassword() {
        String password = getPassword();
        // An empty password skips the trim, since substring(0, -1) would throw.
        if (!TextUtils.isEmpty(password) || password.length() > 0) {
            password = password.substring(0, password.length() - 1);
            setPassword(password);
            setHideImageView();
        }
        // Any delete press hides a shown error message, even when there was nothing to remove.
        if (tvPwdError.getVisibility() == VISIBLE) {
            tvPwdError.setVisibility(INVISIBLE);
        }
    }

    /**
     * 获取显示的密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置要显示的密码
     */
    public void setPassword(String password) {
        // Does not redraw the dots, so callers follow it with setHideImageView.
        this.password = password;
    }

    /**
     * 获取自定义button显示内容
     */
    public String getShowButtonText() {
        return showButtonText;
    }

    /**
     * 设置自定义button显示内容
     */
    public void setShowButtonText(String showButtonText) {
        this.showButtonText = showButtonText;
        // Refreshing the adapter rebuilds the last cell so the new text shows.
        phoneNumberAdapter.notifyDataSetChanged();
    }

    public void setPwdForget() {
        tvPwdForget.setVisibility(VISIBLE);
    }

    public void setPwdErrorText(String text) {
        tvPwdError.setVisibility(VISIBLE);
        tvPwdError.setText(text);
    }

    /**
     * Empties the password and re-enables all four dots; the error text keeps its current
     * visibility.
     */
    public void cleanAllPassword() {
        setPassword("");
        setHideImageView();
    }

    private class PhoneNumberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Twelve cells: digits 1 to 9, a back cell, digit 0, and a text button.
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
            // Each call inflates a fresh cell and ignores convertView, so a recycled view of
            // another cell's layout is never reused.
            if (position < 9) {
                convertView = mInflater.inflate(R.layout.phone_number_layout, null);
                ImageView phoneImg = (ImageView) convertView.findViewById(R.id.phone_number_view);
                TextView tvPhone = (TextView) convertView.findViewById(R.id.phone_number_tv);
                phoneImg.setImageResource(phoneNumberImgs[position]);
                tvPhone.setText(position + 1 + "");
            } else if (position == 9) {
                convertView = mInflater.inflate(R.layout.phone_number_back_layout, null);
            } else if (position == 10) {
                // The digit 0 cell reuses the digit layout with the tenth background.
                convertView = mInflater.inflate(R.layout.phone_number_layout, null);
                ImageView phoneImg = convertView.findViewById(R.id.phone_number_view);
                TextView tvPhone = convertView.findViewById(R.id.phone_number_tv);
                phoneImg.setImageResource(phoneNumberImgs[9]);
                tvPhone.setText(0 + "");
            } else if (position == 11) {
                convertView = mInflater.inflate(R.layout.phone_number_text_layout, null);
                TextView tvButton = convertView.findViewById(R.id.phone_number_info);
                // Falls back to a built-in label when no custom text has been set.
                tvButton.setText(TextUtils.isEmpty(showButtonText) ? "取消" : showButtonText);
            }
            return convertView;
        }
    }

    private class PhoneNumberItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions map to keys as in getView. Positions 0 to 8 add digits 1 to 9, 9
            // reports back, 10 adds 0, and 11 deletes the last digit.
            if (position < 9) {
                changePasswrod((position + 1) + "");
            } else if (position == 9) {
                if (onClickPhoneNumberListener != null) {
                    onClickPhoneNumberListener.OnBack();
                }
            } else if (position == 10) {
                changePasswrod(0 + "");
            } else if (position == 11) {
                deletePassword();
            }
            // Checked after every press. A press that leaves four digits in place, such as another
            // digit while full, can therefore fire OnClick again whenever isFastClick returns
            // true.
            if (getPassword().length() == 4) {
                if (IsFastUtils.isFastClick())
                    if (onClickPhoneNumberListener != null) {
                        onClickPhoneNumberListener.OnClick();
                    }
            }
        }
    }


    /**
     * OnClick reports a four-digit entry, OnBack the back cell, and OnForget the forget link.
     */
    public interface OnClickPhoneNumberListener {
        void OnClick();

        void OnBack();

        void OnForget();
    }
}
