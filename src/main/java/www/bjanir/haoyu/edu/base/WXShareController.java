/*
 * Builds WeChat share requests and hands each one to the WeChat API object returned by
 * WechatPay.getWXAPI(). getShareUrl asks AccountController for the current account, builds a
 * share-page URL from the page number, the PageType id and the user's inviter code, and passes
 * that URL to an OnWxShareListener. Each share method wraps text, an image, a video, music or a
 * web page in a WXMediaMessage and adds a 100x100 thumbnail wherever it has an image source. It
 * then tags the request with a time-based transaction ID and picks the chat or timeline scene from
 * toFriend. All share methods do their work on AppApplication.executor, so they return at once and
 * only log or print failures.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.pay.wechat.WechatPay;
import app.text.LogHelper;
import app.util.LogUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class WXShareController {

    /**
     * Single shared controller, created lazily by getInstance; the class has no instance fields,
     * so every share call goes through this one stateless object.
     */
    public static WXShareController instance;


    // 类型加当前时间戳作为事务ID
    private String buildTransactionId(final String type){
        // With type "img" the result is "img" followed by the current epoch milliseconds, so two
        // requests of the same type built in the same millisecond get the same ID.
        return LogHelper.newBuilderString(type).append(System.currentTimeMillis()).toString();
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return the existing object without synchronizing.
     */
    public static WXShareController getInstance(){
        if (instance==null){
            synchronized (WXShareController.class){
                if (instance==null){
                    instance=new WXShareController();
                }
            }
        }
        return instance;
    }


    /**
     * Page kinds for share links; id is the number written into the pageType query parameter, with
     * NONE as -1 and the rest numbered 0 to 13 in declaration order.
     */
    public enum PageType{
        NONE(-1),
        INVITEFRIEND(0),RECODERCOURSEDETAIL(1),LIVECOURSEDETAIL(2),MYLIVECOURSE(3),
        MOCKTESTLIST(4),MOCKTESTPAPER(5),QUESTIONLEVELONE(6),QUESTIONLEVELTWO(7),QUESTIONPAPER(8),QUESTIONRESULT(9),QUESTIONPARSE(10),
        MATERIALLIST(11),MATERIALDETAIL(12),GROUPCOURSE(13);

        public int id;
        PageType(int id) {
            this.id=id;
        }

        public int getId() {
            return id;
        }
    }


    /**
     * Convenience overload: pageNo 12 becomes the string "12", and the String overload does the
     * rest.
     */
    public void getShareUrl(PageType pageType,int pageNo,final OnWxShareListener listener){
        getShareUrl(pageType,String.valueOf(pageNo),listener);
    }

    /**
     * The result arrives through the listener rather than as a return value, because the inviter
     * code is only available inside AccountController's account callback; nothing is delivered if
     * that callback never fires.
     */
    public void getShareUrl(final PageType pageType,final String pageNo,final OnWxShareListener listener){
        AccountController.getInstance().getAccount(new AccountController.OnAccountListener() {
            @Override
            public void onInfo(UserInfoBean userInfoBean) {
                // The listener is checked only after the account has been fetched, so a null
                // listener still triggers the account lookup but receives no URL.
                if (listener!=null){
                    // For MOCKTESTLIST and pageNo "7", the query reads
                    // pageNo=7&pageType=4&inviterCode= followed by the user's code; pageNo and the
                    // code are appended exactly as given.
                    String url=LogHelper.newBuilderString("http://share.example/sharePage.php?pageNo=")
                            .append(pageNo).append("&pageType=").append(pageType.getId()).append("&inviterCode=").append(userInfoBean.getInviterCode()).toString();

                    LogUtil.error("WXShareController","shareurl:"+url);

                    listener.onShare(url);

                }
            }
        });
    }

    /** 分享消息接口*/
    public interface OnWxShareListener{
        /**
         * Receives the finished share-page URL; it is called from inside the account callback, on
         * whatever thread AccountController uses for it.
         */
        void onShare(String shareUrl);
    }

    /**
     *
     * 本地图片分享
     * @param filePath 图片路径
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareLocalImage(final String filePath, final boolean toFriend) {
        // Decoding the file and sending run on the shared executor, so the caller's thread is not
        // held up; any exception ends in the catch, and then no request is sent.
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    WXImageObject imageObj = new WXImageObject();
                    imageObj.setImagePath(filePath);  // 设置文件路径
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;

                    // The thumbnail comes from the same file; BitmapFactory returns null for a
                    // missing or undecodable file, and createScaledBitmap then throws, which lands
                    // in the catch.
                    Bitmap bmp = BitmapFactory.decodeFile(filePath);  // 位图
                    // Scales to exactly 100x100 whatever the aspect ratio, so a 400x200 photo
                    // shrinks four times in width but only twice in height.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                    msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("img");
                    req.message = msg;
                    // toFriend true sends to a single chat (WXSceneSession); false posts to the
                    // timeline (WXSceneTimeline).
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

    /**
     *
     * 远程图片分享
     * @param imageUrl 图片路径
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareRemoteImage(final String imageUrl, final boolean toFriend) {
        // Opening the URL is network I/O, which Android refuses on the main thread, so it runs on
        // the executor. The downloaded bitmap itself becomes the image data. Failures are only
        // printed and nothing is sent.
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A response that does not decode as an image gives a null bitmap, and the
                    // request then fails in the catch before anything is sent.
                    InputStream is = new URL(imageUrl).openStream();
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    WXImageObject imageObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;
                    // Same fixed 100x100 thumbnail as the local-file case, taken from the
                    // downloaded bitmap.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                    msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("img");
                    req.message = msg;
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *
     * 微信分享文本
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     * @param title 标题
     * @param text 文本内容
     */
    public void shareText(final boolean toFriend,
                          final String title, final String text) {
        // Text needs no image work, but it still runs on the executor like the other share
        // methods; an exception is logged and nothing is sent.
        AppApplication.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    WXTextObject textObj = new WXTextObject();
                    // The same text fills both the text object and the message description, while
                    // title is set only on the message.
                    textObj.text = text;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.title = title;
                    msg.description = text;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("text");
                    req.message = msg;
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

    /**
     * 微信分享视频
     * @param videoUrl 视频地址
     * @param thumb 视频封面
     * @param title 标题
     * @param desc 描述
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareVideo(final Context context,final String videoUrl, final int thumb,
                                      final String title, final String desc, final boolean toFriend) {
        // thumb is a drawable resource id decoded through the context's resources; the task holds
        // on to the context until it runs.
        AppApplication.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    WXVideoObject video = new WXVideoObject();
                    // Only the video's URL goes into the request, not the video data.
                    video.videoUrl = videoUrl;

                    WXMediaMessage msg = new WXMediaMessage(video);
                    msg.title = title;
                    msg.description = desc;
                    // An id that does not decode to a bitmap, such as an XML or vector drawable,
                    // gives null; the scaling then throws, and nothing is sent.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), thumb);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                    msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("video");
                    req.message = msg;
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

    /**
     * 微信分享音频
     * @param thumb 音乐封面
     * @param musicUrl 音乐地址
     * @param title 标题
     * @param desc 描述
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareVoice(final Context context,final int thumb, final String musicUrl,
                                      final String title, final String desc,final boolean toFriend) {
        AppApplication.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    WXMusicObject music = new WXMusicObject();
                    // Only the music URL is carried, as with the video URL in shareVideo.
                    music.musicUrl = musicUrl;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = music;
                    msg.title = title;
                    msg.description = desc;
                    // As in shareVideo, the thumbnail must come from a drawable resource that
                    // BitmapFactory can decode, or the request fails in the catch.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), thumb);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);  // 压缩
                    bmp.recycle();
                    msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("music");
                    req.message = msg;
                    req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

    /**
     * 微信分享网页
     * @param webUrl 网页地址
     * @param title 标题
     * @param desc 描述
     * @param thumb 缩略图资源
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareWebUrl(final Context context,final String title, final String desc,final String webUrl,final int thumb, final boolean toFriend) {
        // Resource-thumbnail variant: the preview always comes from a drawable id, while the
        // String overload below can download one.
        AppApplication.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    WXWebpageObject webPage = new WXWebpageObject();
                    webPage.webpageUrl = webUrl;
                    WXMediaMessage msg = new WXMediaMessage(webPage);
                    msg.title = title;
                    msg.description = desc;
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), thumb);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                    msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("webpage");
                    req.message = msg;
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

    /**
     * 微信分享网页
     * @param webUrl 网页地址
     * @param title 标题
     * @param desc 描述
     * @param thumbUrl 缩略图地址，为空时使用应用图标
     * @param toFriend true表示分享给微信好友，false代表分享到朋友圈
     */
    public void shareWebUrl(final Context context,final String title, final String desc,final String webUrl, final String thumbUrl, final boolean toFriend) {
        // Chosen when thumb is passed as a String; a null or empty thumbUrl falls back to the
        // app's launcher icon, and otherwise the thumbnail is downloaded on this executor thread.
        AppApplication.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    WXWebpageObject webPage = new WXWebpageObject();
                    webPage.webpageUrl = webUrl;
                    WXMediaMessage msg = new WXMediaMessage(webPage);
                    msg.title = title;
                    msg.description = desc;
                    // TextUtils.isEmpty treats null and "" alike, so both take the launcher-icon
                    // branch.
                    if(!TextUtils.isEmpty(thumbUrl)) {
                        // A failed download or an undecodable response throws into the catch
                        // instead of falling back to the launcher icon, so no request is sent.
                        InputStream is = new URL(thumbUrl).openStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                        bmp.recycle();
                        msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);
                    }else{
                        // The launcher icon gets the same 100x100 scaling as a downloaded
                        // thumbnail.
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                        bmp.recycle();
                        msg.thumbData = AndroidUtilities.bmpToByteArray(thumbBmp, true);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("webpage");
                    req.message = msg;
                    req.scene = toFriend?SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    WechatPay.getWXAPI().sendReq(req);
                } catch (Exception e) {
                    LogUtil.error("WXShareController", e);
                }
            }
        });
    }

}
