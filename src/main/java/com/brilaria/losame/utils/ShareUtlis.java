/*
 * Builds share requests for WeChat, QQ, Qzone and SMS. The WeChat methods create and register an
 * IWXAPI on each call, wrap either a link to the share page (carrying name and image) or a bitmap
 * into a WXMediaMessage with a thumbnail, and send it to the timeline or a chat. Images come
 * either from a file on disk or from a snapshot of one or two layouts, stacked by cropBitmip and
 * splitVertical. The QQ image methods first write that snapshot to storage through saveBitmap and
 * writeBitmap, then hand the resulting path to the Tencent SDK. SMS sharing opens the composer and
 * posts an EventBus event.
 */
package com.brilaria.losame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.WeiXin;
import com.brilaria.losame.ui.activity.CenterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShareUtlis {
    // to: true shares to the WeChat timeline, false to a chat
    public static void share(boolean to, String name, String image){
        // Each call creates and registers its own API object, so nothing is kept between shares.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webPage = new WXWebpageObject();
        // name and image go into the query string URL-encoded. The
        // image is put right after the stored upload_domain value.
        webPage.webpageUrl = "https://share.example/share/we/index.html?nm="+Uri.encode(name)+"&img="+Uri.encode(SpfUtils.getString("upload_domain")+image);

        WXMediaMessage msg = new WXMediaMessage(webPage);
        App.getContext().getString(R.string.share_title);
        // Title and description both get the share_str text.
        msg.title = msg.description = App.getContext().getString(R.string.share_str);
        // The thumbnail is always the bundled share_logo resource, converted to bytes by
        // Util.bmpToByteArray.
        Bitmap thumb = BitmapFactory.decodeResource(App.getContext().getResources(),
                R.drawable.share_logo);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in millis alone, without the type prefix that
        // buildTransaction adds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = to ?  SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares a bitmap to WeChat. The bitmap is decoded from absolutePath when that is non-null;
     * otherwise it is a snapshot of nLayout, with floatingLayout (if any) stacked below it.
     */
    public static void shareImage(boolean to, LinearLayout nLayout, RelativeLayout floatingLayout, String absolutePath){
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        Bitmap bmp;
        if(absolutePath == null){
            bmp = cropBitmip(nLayout,floatingLayout);
        }else{
            bmp =  BitmapFactory.decodeFile(absolutePath);
        }

        // decodeFile returns null for a missing or undecodable file, and cropBitmip returns null
        // on any exception; in both cases the share ends here without a message.
        if(bmp ==null){
            return;
        }

        // The thumbnail is a fixed 131 by 180 pixels and ignores the source aspect ratio, so a
        // 720x1480 snapshot is squeezed to 131x180.
        int h = 180;
        int w = 131;
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, w, h, true);
        // The source is recycled only after both the image object and the scaled thumbnail were
        // built from it, so it must not be touched after this line.
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction  = buildTransaction("img");
        req.message = msg;
        req.scene = to ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;;
        api.sendReq(req);

    }

    /**
     * Works like shareImage, except that floatingLayout is a LinearLayout, which selects the
     * matching cropBitmip overload.
     */
    public static void shareImageSs(boolean to, LinearLayout nLayout, LinearLayout floatingLayout, String absolutePath){
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        Bitmap bmp;
        if(absolutePath == null){
            bmp = cropBitmip(nLayout,floatingLayout);
        }else{
            bmp =  BitmapFactory.decodeFile(absolutePath);
        }

        if(bmp ==null){
            return;
        }

        int h = 180;
        int w = 131;
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, w, h, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction  = buildTransaction("img");
        req.message = msg;
        req.scene = to ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;;
        api.sendReq(req);

    }

    /**
     * Makes a transaction id from the type prefix and the current millis, for example "img"
     * followed by the millis digits; a null type gives the digits alone. Two calls in the same
     * millisecond get the same id.
     */
    private static String buildTransaction(final String type){
       return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Snapshots nLayout through its drawing cache. When floatingLayout is non-null, its snapshot
     * is stacked underneath with splitVertical. Any exception is printed and null is returned,
     * which every caller treats as no image.
     */
    private static Bitmap cropBitmip( LinearLayout nLayout, RelativeLayout floatingLayout) {
        try {
            nLayout.setDrawingCacheEnabled(true);
            nLayout.buildDrawingCache();
            // The cache bitmap is copied before the cache is disabled, because disabling it
            // destroys the cached bitmap.
            Bitmap layoutBmp = Bitmap.createBitmap(nLayout.getDrawingCache());
            nLayout.setDrawingCacheEnabled(false);

            if(floatingLayout == null){
                return layoutBmp;
            }

            floatingLayout.setDrawingCacheEnabled(true);
            floatingLayout.buildDrawingCache();
            Bitmap floatingBmp = Bitmap.createBitmap(floatingLayout.getDrawingCache());
            floatingLayout.setDrawingCacheEnabled(false);
            Bitmap result = splitVertical(layoutBmp,floatingBmp);

            result = splitVertical(layoutBmp,floatingBmp);

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as the RelativeLayout overload; Java picks this one when the floating view is a
     * LinearLayout.
     */
    private static Bitmap cropBitmip( LinearLayout nLayout, LinearLayout floatingLayout) {
        try {
            nLayout.setDrawingCacheEnabled(true);
            nLayout.buildDrawingCache();
            Bitmap layoutBmp = Bitmap.createBitmap(nLayout.getDrawingCache());
            nLayout.setDrawingCacheEnabled(false);

            if(floatingLayout == null){
                return layoutBmp;
            }

            floatingLayout.setDrawingCacheEnabled(true);
            floatingLayout.buildDrawingCache();
            Bitmap floatingBmp = Bitmap.createBitmap(floatingLayout.getDrawingCache());
            floatingLayout.setDrawingCacheEnabled(false);
            Bitmap result = splitVertical(layoutBmp,floatingBmp);

            result = splitVertical(layoutBmp,floatingBmp);

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Stacks second under first on a new ARGB_8888 bitmap as wide as the wider input and as tall
     * as both together. For 720x1280 over 600x200 the result is 720x1480, second is drawn from
     * y=1280, and the 120 pixels to the right of second stay transparent. Neither input is
     * recycled.
     */
    public static Bitmap splitVertical(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(),
                second.getWidth()), first.getHeight() + second.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, 0f, first.getHeight(), null);
        return result;
    }


    /**
     * Byte limit for the JPEG produced by getThumbData: 32 * 1024 = 32768 bytes.
     */
    public final static int IMAGE_SIZE = 32 * 1024;

    /**
     * Decodes share_logo at half width and height (inSampleSize 2), encodes it as JPEG and lowers
     * the quality until the data fits IMAGE_SIZE.
     */
    private static byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap image = BitmapFactory.decodeResource(App.getContext()
                .getResources(), R.drawable.share_logo, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // The first pass compresses again at 100, then 90, 80 and so on, lowering quality after
        // each pass. The lowest quality tried is 20; quality then reaches 10 and the loop stops
        // even if the data is still over 32 KB.
        while (baos.toByteArray().length > IMAGE_SIZE && quality != 10) {
            // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;
        }
        image.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;

    }

    /**
     * Shares a link card to QQ, using the same share page URL as share, with pic placed after the
     * stored upload_domain value.
     */
    public static void shareToQQ(String name, String pic, Activity activity){

        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, App.getContext().getString(R.string.share_title));
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  App.getContext().getString(R.string.share_str));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,  "https://share.example/share/we/index.html?nm="+Uri.encode(name)+"&img="+Uri.encode(SpfUtils.getString("upload_domain")+pic));
        Drawable share_logo = App.getContext().getResources().getDrawable(R.drawable.share_logo);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,  App.getContext().getString(R.string.app_name) );
        // A new CenterActivity instance is passed as the SDK's result listener.
        tencent.shareToQQ(activity, params, new CenterActivity());

    }

    /**
     * This sends the default QQ share of shareToQQ with the Qzone dialog opened automatically.
     */
    public static void shareToQQSpace(String name, String pic, Activity activity){

        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, App.getContext().getString(R.string.share_title));
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  App.getContext().getString(R.string.share_str));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,  "https://share.example/share/we/index.html?nm="+Uri.encode(name)+"&img="+Uri.encode(SpfUtils.getString("upload_domain")+pic));
        Drawable share_logo = App.getContext().getResources().getDrawable(R.drawable.share_logo);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,  App.getContext().getString(R.string.app_name) );
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        tencent.shareToQQ(activity, params, new CenterActivity());
    }



    /**
     * Shares an image to QQ when isFriend is true and to Qzone otherwise. When absolutePath is
     * null, the layouts are snapshotted, saved under a time-stamped name, and that saved path is
     * shared instead.
     */
    public static void shareToImageQQ(boolean isFriend, Activity activity,LinearLayout nLayout, RelativeLayout floatingLayout, String absolutePath){
        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        final Bundle params = new Bundle();
        File file = null;
        String filePath=null;
        if(absolutePath ==null){
            Bitmap bmp = cropBitmip(nLayout,floatingLayout);
            if(bmp == null){
                return;
            }
            // saveBitmap returns the folder, not the file. file.getPath() plus this name gives the
            // same string writeBitmap opened, since both join the two without a separator.
            filePath = System.currentTimeMillis() + "women.jpg";
            file = saveBitmap(bmp,filePath);
        }

        if(isFriend){

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            if(absolutePath != null){
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, absolutePath);
            }else{
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getPath()+ filePath);
            }
            tencent.shareToQQ(activity, params, new CenterActivity());

        }else {
            final ArrayList<String> arrayList = new ArrayList<>();
            if(absolutePath != null){
                arrayList.add(absolutePath);
            }else{
                arrayList.add(file.getPath() + filePath);
            }

            // The Qzone request takes a list of image paths under imageUrl (here one entry), with
            // req_type 3.
            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", arrayList);
            tencent.shareToQzone(activity, params, new CenterActivity());
        }

    }

    /**
     * Same as shareToImageQQ, except the non-friend branch publishes to Qzone.
     */
    public static void shareToImageQQZone(boolean isFriend, Activity activity, LinearLayout nLayout, RelativeLayout floatingLayout, String absolutePath){
        Tencent tencent = Tencent.createInstance(App.getContext().getString(R.string.qq_key), activity);
        final Bundle params = new Bundle();
        File file = null;
        String filePath=null;
        if(absolutePath ==null){
            Bitmap bmp = cropBitmip(nLayout,floatingLayout);
            if(bmp == null){
                return;
            }
            filePath = System.currentTimeMillis() + "women.jpg";
            file = saveBitmap(bmp,filePath);
        }

        if(isFriend){

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            if(absolutePath != null){
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, absolutePath);
            }else{
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getPath()+ filePath);
            }
            tencent.shareToQQ(activity, params, new CenterActivity());

        }else {
            final ArrayList<String> arrayList = new ArrayList<>();
            if(absolutePath != null){
                arrayList.add(absolutePath);
            }else{
                arrayList.add(file.getPath() + filePath);
            }

            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", arrayList);
            tencent.publishToQzone(activity, params, new CenterActivity());
        }

    }



    /**
     * Opens the SMS composer, then posts a WeiXin(100, 0, "") event as soon as startActivity
     * returns. It does not wait for any message to be sent.
     */
    public static void shareSms(Context context, String smsBody){
        context.startActivity(sendSMS(smsBody));
        WeiXin weiXin = new WeiXin(100,0,"");
        EventBus.getDefault().post(weiXin);
    }

    private static Intent sendSMS(String smsBody) {
        // smsto: with no number leaves the recipient for the user to choose; the sms_body extra
        // fills in the text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", smsBody);
        return intent;
    }

    //保存图片
    public static File saveBitmap( Bitmap bitmap,  String picName) {

        // Uses external storage when it is mounted and the data directory otherwise. It makes sure
        // a MotieReader/data folder exists there, writes the bitmap, and returns that folder
        // rather than the image file.
        boolean isHaveSDCard = isHaveSDCard();

        File basePath = null;
        if (isHaveSDCard) {
            basePath = Environment.getExternalStorageDirectory();
        } else {
            basePath = Environment.getDataDirectory();
        }
        basePath = new File(basePath.getPath() + "/MotieReader/data/");
        // If the path exists as a plain file, it is deleted first so that mkdirs can create the
        // folder.
        if (!basePath.isDirectory()) {
            basePath.delete();
            basePath.mkdirs();
        }

        if (!basePath.exists()) {
            basePath.mkdirs();
        }

        writeBitmap(basePath.getPath(), picName, bitmap);
        return basePath;
    }

    /**
     * True only for MEDIA_MOUNTED; read-only or absent storage gives false.
     */
    public static boolean isHaveSDCard() {
        String sdStatus = Environment.getExternalStorageState();
        return sdStatus.equals(Environment.MEDIA_MOUNTED);
    }

    public static void writeBitmap(String basepath, String fileName, Bitmap bitmap) {
        File dirs = new File(basepath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        // basepath and fileName are joined without a separator, so a base ending in data plus the
        // name 123women.jpg gives a path ending in data123women.jpg.
        File bitmapFile = new File(basepath + fileName);
        if (bitmapFile.exists()) bitmapFile.delete();
        FileOutputStream bitmapOStream = null;
        try {
            bitmapOStream = new FileOutputStream(bitmapFile);
            // format is chosen by the file extension
            if (fileName != null && !"".equals(fileName)) {
                int dotIndex = fileName.lastIndexOf(".");
                if (dotIndex != -1 && (dotIndex + 1) < fileName.length()) {
                    String ext = fileName.substring(dotIndex + 1).toLowerCase();
                    if ("png".equals(ext)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapOStream);
                        return;
                    }
                    if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bitmapOStream);
                        return;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bitmapOStream != null) try {
                bitmapOStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
