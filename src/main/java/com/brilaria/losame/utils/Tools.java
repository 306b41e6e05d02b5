/*
 * Static helpers shared across screens, most of them loading images through Glide. The image
 * loaders join the stored "upload_domain" value from SpfUtils with a relative path. They then set
 * a placeholder, an error image and, for some, a corner or blur transform. The GIF loaders take
 * the url as given and draw into the view themselves. The rest are separate utilities: the soft
 * keyboard, text and margins, dialling after a runtime permission request, and converting second
 * or millisecond timestamps into formatted text or into hour, minute or second parts. Nothing is
 * kept between calls except the TAG used for logging.
 */
package com.brilaria.losame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.widget.GlideRoundTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class Tools {

    /**
     * Log tag for the image path messages below.
     */
    private static final String TAG = Tools.class.getSimpleName();

    //显示图片
    public static void loadImage(Context mContext, String url, ImageView iv, int defaultID) {
        // The domain is read again on every call, so a value newly saved through SpfUtils applies
        // to the next load; url is joined to it as is, with no separator added between them.
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        // For an empty or null url no request is made, and defaultID is shown only when the view
        // holds no drawable yet, so an image loaded earlier stays in place.
        if (!TextUtils.isEmpty(url)) {
            // The empty-photo image is used as both placeholder and error image; defaultID only
            // matters in the empty-url case.
            Glide.with(mContext).load(domain + url).dontAnimate().placeholder(R.mipmap.img_emtry_photo_bg).error(R.mipmap.img_emtry_photo_bg).into(iv);
        } else {
            if (iv.getDrawable() == null)
                iv.setImageResource(defaultID);
        }
    }

    public static void loadImageCenterBg(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        if (!TextUtils.isEmpty(url)) {
            // Unlike loadImage, an empty url leaves the view untouched; center_bg appears only
            // while a real request loads or after it fails.
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.drawable.center_bg)
                        .error(R.drawable.center_bg)
                    .into(iv);
        }
    }

    public static void loadImage(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        // The corner value 10 is passed through DensityUtil.dip2px before reaching
        // GlideRoundTransform. loadImageCard uses 5 and loadImageRadian takes the caller's value;
        // otherwise they are set up the same way.
        GlideRoundTransform mTransform = new GlideRoundTransform(mContext, DensityUtil.dip2px(mContext, 10), 0);
        mTransform.setExceptCorner(false, false, false, false);

        // With an empty url the empty-photo image is set only if the view shows nothing yet.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.mipmap.img_emtry_photo_bg)
                    .error(R.mipmap.img_emtry_photo_bg)
                    .transform(mTransform)
                    .into(iv);
        } else {
            if (iv.getDrawable() == null)
                iv.setImageResource(R.mipmap.img_emtry_photo_bg);
        }
    }

    public static void loadImageCard(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        GlideRoundTransform mTransform = new GlideRoundTransform(mContext, DensityUtil.dip2px(mContext, 5), 0);
        mTransform.setExceptCorner(false, false, false, false);   //四个角都要

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.mipmap.img_emtry_photo_bg)
                    .error(R.mipmap.img_emtry_photo_bg)
                    .transform(mTransform)
                    .into(iv);
        } else {
            if (iv.getDrawable() == null)
                iv.setImageResource(R.mipmap.img_emtry_photo_bg);
        }
    }

    public static void loadHeadImage(Context mContext, String url, ImageView iv) {
        // An empty url makes no request and leaves whatever the view already shows.
        if (!TextUtils.isEmpty(url)) { //非空校验
            String domain = SpfUtils.getString("upload_domain");
            // The sex comes from the stored user through UserInfoUtils; to show another person
            // with a different value, use the overload that takes sex.
            int sex = UserInfoUtils.getUserSex();

            // circleCrop crops to a circle. A sex of 1 picks img_head_sex2 and any other value,
            // including 0, picks the woman header. The placeholder and error conditions agree, so
            // both always show the same drawable.
            Glide.with(mContext)
                    .load(domain + url)
                    .circleCrop()
                    .placeholder(sex != 1 ? R.mipmap.img_sex_woman_header : R.mipmap.img_head_sex2)        //加载中的图片
                    .error(sex == 1 ? R.mipmap.img_head_sex2 : R.mipmap.img_sex_woman_header)              //失败头像
                    .into(iv);

        }
    }

    /**
     * Same as the overload above, except that sex comes from the caller and not from the stored
     * user.
     */
    public static void loadHeadImage(Context mContext, String url, ImageView iv, int sex) {
        if (!TextUtils.isEmpty(url)) { //非空校验
            String domain = SpfUtils.getString("upload_domain");

            Glide.with(mContext)
                    .load(domain + url)
                    .circleCrop()
                    .placeholder(sex != 1 ? R.mipmap.img_sex_woman_header : R.mipmap.img_head_sex2)        //加载中的图片
                    .error(sex == 1 ? R.mipmap.img_head_sex2 : R.mipmap.img_sex_woman_header)              //失败头像
                    .into(iv);

        }
    }
    /**
     * @param mContext
     * @param url
     * @param iv
     * @param corner   边角数值
     */
    public static void loadImageRadian(Context mContext, String url, ImageView iv, int corner) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        // corner goes through DensityUtil.dip2px, as the fixed values 10 and 5 do in loadImage and
        // loadImageCard.
        GlideRoundTransform mTransform = new GlideRoundTransform(mContext, DensityUtil.dip2px(mContext, corner), 0);
        mTransform.setExceptCorner(false, false, false, false);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.mipmap.img_emtry_photo_bg)
                    .error(R.mipmap.img_emtry_photo_bg)
                    .transform(mTransform)
                    .into(iv);
        } else {
            if (iv.getDrawable() == null)
                iv.setImageResource(R.mipmap.img_emtry_photo_bg);
        }

    }

    public static void loadImagePwd(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        // Differs from loadImage in the second GlideRoundTransform argument (25 instead of 0) and
        // in the img_photo_bg_ok placeholder; an empty url does nothing.
        GlideRoundTransform mTransform = new GlideRoundTransform(mContext, DensityUtil.dip2px(mContext, 10), 25);
        mTransform.setExceptCorner(false, false, false, false);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.mipmap.img_photo_bg_ok)
                    .error(R.mipmap.img_photo_bg_ok)
                    .transform(mTransform)
                    .into(iv);
        }
    }

    public static void loadImageBg(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));
        // Uses a corner value of 5 with the same second argument of 25 as loadImagePwd, and a grey
        // colour resource as placeholder and error; an empty url does nothing.
        GlideRoundTransform mTransform = new GlideRoundTransform(mContext, DensityUtil.dip2px(mContext, 5), 25);
        mTransform.setExceptCorner(false, false, false, false);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(domain + url).dontAnimate()
                    .placeholder(R.color.color_CCCCCC)
                    .error(R.color.color_CCCCCC)
                    .transform(mTransform)
                    .into(iv);
        }
    }

    /**
     * 高斯模糊显示
     * @param mContext
     * @param url
     * @param iv
     */
    public static void loadImageBlurBg(Context mContext, String url, ImageView iv) {
        String domain = SpfUtils.getString("upload_domain");

        xLog.i(TAG, "图片路径：" + (domain + url));

        if (!TextUtils.isEmpty(url)) {
            // bitmapTransform builds options holding only the BlurTransformation: radius 25, with
            // the image first scaled down by a sampling factor of 8 so that less pixel data is
            // blurred.
            Glide.with(mContext).load(domain + url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .placeholder(R.color.color_CCCCCC)
                    .error(R.color.color_CCCCCC)
                    .into(iv);
        }
    }

    /**
     * 加载GIF图
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void loadImageGif(Context context, final ImageView iv, String url, int defaultID, int errID) {
        // url is loaded exactly as given, without the upload domain. Because a CustomTarget is
        // used instead of into(iv), the callbacks below must put each drawable on the view
        // themselves. Glide does not start an animated GifDrawable handed to a custom target,
        // hence the start() call.
        Glide.with(context).asDrawable().load(url).placeholder(defaultID).error(errID).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable result = (GifDrawable) resource;
                    iv.setImageDrawable(result);
                    result.start();
                } else {
                    iv.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load shows the drawable Glide built from errID.
                iv.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide calls this when it releases the loaded resource; switching to the
                // placeholder stops the view from drawing a drawable that is no longer valid.
                iv.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * 加载GIF图
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void loadImageRule(Context context, final ImageView iv, String url, int defaultID, int errID) {
        // Same flow as loadImageGif, except that the error and placeholder drawables are also
        // started when they are GifDrawables, not only the loaded resource.
        Glide.with(context).asDrawable().load(url).placeholder(defaultID).error(errID).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    GifDrawable result = (GifDrawable) resource;
                    iv.setImageDrawable(result);
                    result.start();
                } else {
                    iv.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable instanceof GifDrawable) {
                    GifDrawable result = (GifDrawable) errorDrawable;
                    iv.setImageDrawable(result);
                    result.start();
                } else {
                    iv.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (placeholder instanceof GifDrawable) {
                    GifDrawable result = (GifDrawable) placeholder;
                    iv.setImageDrawable(result);
                    result.start();
                } else {
                    iv.setImageDrawable(placeholder);
                }
            }
        });
    }

    public static void loadImg(String url, ImageView view) {
        String domain = SpfUtils.getString("upload_domain");
        // The request is tied to the application context, so it is not paused or cleared with an
        // Activity's lifecycle. There is no empty-url check, so an empty url loads the domain
        // alone, and no placeholder is set.
        Glide.with(App.getAppContext()).load(domain + url).dontAnimate().into(view);
    }

    /**
     * A null EditText is ignored. Focus is requested at once and again 400 ms later, when the
     * keyboard is asked for; the delay gives the view time to take focus in its window first.
     */
    public static void showSoftInput(final EditText et) {
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();

            // The no-argument Handler posts to the calling thread's Looper, so this must be called
            // from a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    et.requestFocus();
                    // Puts the cursor after the last character.
                    et.setSelection(et.getText().toString().length());
                    InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et, 0);
                }
            }, 400);
        }
    }

    public static void hideSoftInput(final EditText et) {
        // et must not be null; its window token names the window whose keyboard is closed, so this
        // only has an effect while et is attached to a window.
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static void setTextView(TextView tv, String str) {
        // null and empty input both set an empty string.
        tv.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /**
     * Margins are in pixels, as setMargins takes them. If the view's layout params are not
     * MarginLayoutParams nothing changes; requestLayout applies the new margins.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static String formateDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // time is in seconds and is multiplied by 1000 for Date; for example 86400 is one day
        // after the epoch, formatted in the device's default time zone.
        Date date = new Date(time * 1000L);
        return sdf.format(date);
    }

    public static String formateDateCN(long time) {
        // Takes the same seconds input as formateDate, with a two-digit year and Chinese date
        // markers.
        SimpleDateFormat sdf = new SimpleDateFormat("yy年MM月dd日");
        Date date = new Date(time * 1000L);
        return sdf.format(date);
    }

    //获取系统时间
    public static String getSystemTime() {
        // Gives only the time of day of now in the default time zone, for example 14:05:09.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
        return df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
    }

    // 获取系统时间戳
    public static String getTimes() {
        Date date = new Date();
        // The current time is formatted to whole seconds and parsed back through dateToStamp, so
        // the result is a millisecond timestamp with its milliseconds dropped; if parsing fails it
        // is an empty string.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        String times = "";
        try {
            times = Tools.dateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * <p>转换时间戳</p>
     *
     * @param s
     * @return
     */
    public static String getStrTime(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // s is a millisecond timestamp as text, and non-numeric text throws NumberFormatException.
        // Only the time of day is kept: "3600000" gives 01:00:00 when the default zone is UTC.
        long lt = Long.valueOf(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static int getHourTime(String time1, String time2) {

        // Both arguments are millisecond timestamps as text. The difference is divided by 3600000
        // and truncated, so a gap of 5400000 ms gives 1. A negative gap truncates toward zero, so
        // -5400000 gives -1.
        long startLong = Long.parseLong(time1);
        long endLong = Long.parseLong(time2);
        long longexpend = endLong - startLong;
        String expendhour = String.valueOf(longexpend / (60 * 60 * 1000));

        xLog.e("longexpend--->" + longexpend);
        xLog.e("hour--->" + longexpend);

        // Going through String means a result outside the int range throws NumberFormatException
        // instead of wrapping around.
        return Integer.parseInt(expendhour);
    }

    public static int getMinuteTime(String time1, String time2) {
        long startLong = Long.parseLong(time1);
        long endLong = Long.parseLong(time2);
        long longexpend = endLong - startLong;
        // Gives the minutes left over after whole hours: for 5400000 ms, 5400000 - 1 * 3600000 =
        // 1800000, and dividing by 60000 gives 30. Used with getHourTime, this splits a gap into
        // hours and minutes.
        String expendminute = String.valueOf((longexpend - (longexpend / (60 * 60 * 1000)) * (60 * 60 * 1000)) /
                (60 * 1000));

        xLog.e("minutes--->" + longexpend);

        return Integer.parseInt(expendminute);
    }

    public static int getMinTime(String time1, String time2) {
        long startLong = Long.parseLong(time1);
        long endLong = Long.parseLong(time2);
        long longexpend = endLong - startLong;
        // Gives total whole minutes, not limited to one hour: 5400000 ms gives 90.
        String expendmin = String.valueOf(longexpend / (60 * 1000));

        xLog.e("mins--->" + longexpend);

        return Integer.parseInt(expendmin);
    }

    // 日期转时间戳
    public static String dateToStamp(String s) throws ParseException {
        // s must match yyyy-MM-dd HH:mm:ss from its start, or ParseException is thrown. It is read
        // in the default time zone and returned as epoch milliseconds in decimal text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    /**
     * 将秒数拆成时分秒，返回其中的小时
     * @param timer 时间（秒）
     * @return
     */
    public static int changeHour(long timer) {

        String hour;
        String minute;
        String second;


        // For timer below 3600 the hour is always 0. Only the hour is returned; the minute and
        // second strings are not used.
        if (timer < 3600) {
            long m = timer / 60;
            long s = timer % 60;
            hour = "00";
            if (s >= 0) {
                if (s == 0) {
                    minute = m + "";
                    second = "";
                } else {
                    minute = m + "";
                    second = s + "";
                }
            } else {
                minute = "";
                second = s + "";
            }
        } else {
            // From one hour the result is timer / 3600: 7325 s gives 2.
            long h = timer / 3600;
            long temp = timer % 3600;
            if (temp != 0) {
                if (temp > 60) {
                    long m = temp / 60;
                    long s = temp % 60;
                    if (s >= 0) {
                        if (s == 0) {
                            minute = m + "";
                            second = "";
                        } else {
                            minute = m + "";
                            second = s + "";
                        }
                    } else {
                        minute = "";
                        second = s + "";
                    }
                } else {
                    minute = "";
                    second = temp + "";
                }
                hour = h + "";
            } else {
                hour = h + "";
                minute = "";
                second = "";
            }

        }
        // "00" parses to 0, and every path sets hour to a plain number, so parseInt does not
        // throw. A negative timer takes the first branch and also gives 0.
        return Integer.parseInt(hour);
    }

    //将秒数拆成时分秒，返回其中的分
    public static int changeMinu(long timer) {

        String hour;
        String minute;
        String second;
        // Below 3600 s the result is timer / 60 whole minutes.
        if (timer < 3600) {
            long m = timer / 60;
            long s = timer % 60;
            hour = "00";
            if (s >= 0) {
                if (s == 0) {
                    minute = m + "";
                    second = "";
                } else {
                    minute = m + "";
                    second = s + "";
                }
            } else {
                minute = m + "";
                second = s + "";
            }
        } else {
            long h = timer / 3600;
            long temp = timer % 3600;
            if (temp != 0) {
                // From one hour the minute is (timer % 3600) / 60: 7325 s leaves 125, which gives
                // 2. A remainder under 60 gives 0.
                if (temp >= 60) {
                    long m = temp / 60;
                    long s = temp % 60;
                    if (s >= 0) {
                        if (s == 0) {
                            minute = m + "";
                            second = "";
                        } else {
                            minute = m + "";
                            second = s + "";
                        }
                    } else {
                        minute = m + "";
                        second = s + "";
                    }
                } else {
                    minute = "0";
                    second = temp + "";
                }
                hour = h + "";
            } else {
                hour = h + "";
                minute = "0";
                second = "";
            }

        }
        if (minute.length() <= 1) {
            minute = minute;
        }
        if (second.length() <= 1) {
            second = second;
        }
        // Every path sets minute to m or "0", so parseInt does not throw. A negative timer stays
        // in the first branch and gives timer / 60 truncated toward zero, for example -90 gives
        // -1.
        return Integer.parseInt(minute);
    }

    //将秒数拆成时分秒，返回其中的秒
    public static int changeMin(long timer) {

        String hour;
        String minute;
        String second;
        // Every branch ends with timer % 60 as the result. Up to 3600 it is the remainder
        // directly. Above 3600, temp % 60 equals timer % 60 because 3600 is a multiple of 60: 7325
        // leaves 125, then 5. A remainder of 0 is stored as "0" so the final parse works.
        if (timer <= 3600) {
            long m = timer / 60;
            long s = timer % 60;
            hour = "00";
            if (s >= 0) {
                if (s == 0) {
                    minute = "";
                    second = "0";
                } else {
                    minute = m + "";
                    second = s + "";
                }
            } else {
                minute = "";
                second = s + "";
            }
        } else {
            long h = timer / 3600;
            long temp = timer % 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    long m = temp / 60;
                    long s = temp % 60;
                    if (s >= 0) {
                        if (s == 0) {
                            minute = "";
                            second = "0";
                        } else {
                            minute = m + "";
                            second = s + "";
                        }
                    } else {
                        minute = "";
                        second = s + "";
                    }
                } else {
                    minute = "";
                    second = temp + "";
                }
                hour = h + "";
            } else {
                hour = h + "";
                minute = "";
                second = "0";
            }

        }
        if (minute.length() <= 1) {
            minute = minute;
        }
        if (second.length() <= 1) {
            second = second;
        }
        return Integer.parseInt(second);
    }


    public static void call(Context context, String number) {
        // Only an Activity can host the permission request, so for any other context nothing
        // happens. If CALL_PHONE is granted, ACTION_CALL places the call at once without the
        // dialler's confirmation screen; if it is denied, nothing happens.
        if (context instanceof Activity) {
            RxPermissions perssions = new RxPermissions((Activity) context);
            perssions.request(Manifest.permission.CALL_PHONE).
                    subscribe(granted -> {
                        if (granted) {    //全部同意
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                            context.startActivity(intent);
                        }
                    });
        }
    }


    /**
     * 输入时间戳得到两个时间之间间隔中不足一天部分的小时数
     * */
    public static int timediffHour(String timeStamp1, String timeStamp2){

        int hour;
        long time1 = Long.parseLong(timeStamp1);
        long time2 = Long.parseLong(timeStamp2);
        long diff = time2 - time1;
        // Whole days are dropped from the millisecond difference and the remaining whole hours are
        // returned: a gap of 90000000 ms (25 h) leaves 3600000 after one day and gives 1.
        long day = diff / (24 * 60 * 60 * 1000);
        long leave1 = diff - day*(24 * 60 * 60 * 1000);
        hour = (int) (leave1 / (60 * 60 * 1000));
        long leave2 = leave1 - ( hour * (60 * 60 * 1000));
        long minutes = leave2 / (60 * 1000);

        return hour;
    }



}
