/*
 * Drives vivo ads and the vivo union SDK for MainActivity and reports outcomes to the JavaScript
 * side through mainActivity.sendToJs. init must run first: it stores the activity, starts login
 * and the real-name lookup, builds the reward-video parameters, builds and loads a refreshing
 * banner for the banner_container layout, then hides that layout until showBanner. The listeners
 * own the ad lifecycle. A ready banner is attached to the container, and a closed or failed one is
 * destroyed so the next load starts fresh. A reward video plays as soon as it loads and reports
 * reward, close or fail.
 */
package com.calberix.xsyzsj.vivo.sdk.vivo;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calberix.xsyzsj.vivo.MainActivity;
import com.calberix.xsyzsj.vivo.R;
import com.calberix.xsyzsj.vivo.sdk.vivo.util.SettingSp;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class VivoSdkController {
    /**
     * Set lazily by getMy; being public, it can also be read or replaced directly.
     */
    public static VivoSdkController _my;

    public static VivoSdkController getMy() {
        if (_my == null) {
            _my = new VivoSdkController();
        }
        return _my;
    }

    private final String tag = "vSdkController---";
    private Timer timer = new Timer();
    /**
     * Holds the last banner view delivered by onAdReady; attachAdView places it in flContainer.
     */
    public View adView;

    private MainActivity mainActivity;

    /** banner广告布局 **/
    private FrameLayout flContainer;

    /** banner广告参数 **/
    private AdParams bannerAdParams;
    /** banner广告 **/
    private UnifiedVivoBannerAd vivoBannerAd;
    /** 原生广告是否加载完毕 **/
    private boolean nativeAdLoaded;
    /** 原生广告是否显示 **/
    private boolean nativeAdVisible;


    /**
     * banner 广告监听.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(@NonNull View adView) {
            Log.d(tag, "banner--onAdReady");
            // Assigns the outer field, which the parameter shadows, so attachAdView can read it.
            VivoSdkController.this.adView = adView;
            attachAdView();
        }

        @Override
        public void onAdShow() {
            Log.d(tag, "banner--onAdShow");
        }

        @Override
        public void onAdClose() {
            // Destroying and nulling the banner lets the next showBanner or loadNativeAd create a
            // new one, because loadBannerAd returns early while vivoBannerAd is set.
            if (vivoBannerAd != null){
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
            setNativeAdHide();
            Map<String, Object> data = new HashMap<>();
            // The JS side learns of the close under key closeBannerAd after the container has been
            // hidden.
            data.put("key", "closeBannerAd");
            mainActivity.sendToJs(data);

            Log.d(tag, "banner--onAdClose");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError adError) {
            Log.d(tag, "banner--onAdFailed----"+adError.toString());
            // Cleared like a closed banner, so the next showBanner loads again.
            if (vivoBannerAd != null){
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
        }

        @Override
        public void onAdClick() {
            Log.d(tag, "banner--onAdClick");
        }
    };

    /***
     * 是否已获得奖励
     */
    private boolean isReward;
    /** 视频广告播放器 **/
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /** 广告参数 **/
    private AdParams adParams;

    /**
     * Must run before loadVideo, which builds every reward ad from adParams; the position id comes
     * from SettingSp with a default.
     */
    private void initRewardAd() {
        /***
         * 初始化播放视频广告.
         */
        String videoCodeId = SettingSp.getInstance().getStringValue("video_position_id","YOUR_VIDEO_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(videoCodeId);
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();
    }

    /**
     * 视频广告监听.
     */
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdShow() {
            Log.d(tag, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(tag, "onAdFailed: " + vivoAdError.toString());

            Map<String, Object> data = new HashMap<>();
            data.put("key","showVideoAd");
            // Load failures use the same key showVideoAd as close and reward, with the error text
            // under fail.
            data.put("fail","请求视频广告失败. code:"+vivoAdError.toString());
            mainActivity.sendToJs(data);
        }

        @Override
        public void onAdReady() {
            Log.d(tag, "onAdReady");
            // Plays as soon as loading finishes, so one showRewardAd call both loads and shows.
            playVideo();
        }

        @Override
        public void onAdClick() {
            Log.d(tag, "onAdClick");
        }

        @Override
        public void onRewardVerify() {
            // 给用户发放奖励
            Log.d(tag, "onRewardVerify-----------");
            // Read in onAdClose to choose between reward and close.
            isReward = true;

        }

        @Override
        public void onAdClose() {
            Log.d(tag, "onAdClose");
            //回调js端
            Map<String, Object> data = new HashMap<>();
            data.put("key","showVideoAd");
            String result = "close";
            if (isReward) {
                Log.d(tag, "给用户发放奖励.");
                result = "reward";
            }
            // The result is both key and value: {key: showVideoAd, reward: reward} when
            // onRewardVerify fired before close, otherwise {key: showVideoAd, close: close}.
            data.put(result, result);
            mainActivity.sendToJs(data);

        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(tag, "onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(tag, "onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(tag, "onVideoPause");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(tag, "onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(tag, "onVideoError: " + vivoAdError.toString());

            Map<String, Object> data = new HashMap<>();
            data.put("key","showVideoAd");
            // Playback errors send the bare error text, while load failures prefix it with a
            // message.
            data.put("fail",vivoAdError.toString());
            mainActivity.sendToJs(data);
        }

        @Override
        public void onVideoCached() {
            Log.d(tag, "onVideoCached");
        }
    };


    public void login() {

    }

    public void moreGame() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    /**
     * 退出游戏，确认后关闭.
     */
    public void exit() {
        // Shows the union SDK exit dialog; cancel leaves the game running and confirm goes through
        // confirmExit.
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                confirmExit();
            }
        });
    }

    /**
     * Notifies the game through nativeAndroid before finishing the activity.
     */
    private void confirmExit() {
        mainActivity.nativeAndroid.exitGame();
        mainActivity.finish();
    }
    /**
     * 初始化。
     */
    public void init(MainActivity mainActivity)
    {
        Log.d(tag, "-----init-----MainActivity-------");
        // Stored before anything else because login, ad setup and every listener callback use
        // mainActivity.
        this.mainActivity = mainActivity;
        /**
         * 登录
         */
        VivoUnionSDK.login(mainActivity);
        VivoUnionSDK.getRealNameInfo(this.mainActivity, null);

        /**
         * 初始化广告
         */
        initAds();

        /***
         * 原生广告  左上角banner
         */
        initBanner();

        /**
         * 隐藏原生广告布局
         */
        setNativeAdHide();

    }
    /**
     * 设置原生隐藏
     */
    public void setNativeAdHide(){
        nativeAdVisible = false;
        // flContainer is null until initBanner has run, so visibility changes before init
        // only update the flag.
        if (flContainer != null){
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置原生显示
     */
    public void setNativeAdShow(){
        nativeAdVisible = true;
        if (flContainer != null){
            flContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化banner
     */
    private void initBanner() {
        // The activity's layout must already be set, since the container is looked up by id on
        // mainActivity.
        flContainer = mainActivity.findViewById(R.id.banner_container);
        String bannerCodeId = SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID");
        AdParams.Builder adParamsBuilder = new AdParams.Builder(bannerCodeId);
        // Asks the SDK to rotate the banner every 30 seconds.
        adParamsBuilder.setRefreshIntervalSeconds(30);
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的btn_Name");
        adParamsBuilder.setBackUrlInfo(backUrlInfo);
        bannerAdParams = adParamsBuilder.build();
        /**
         * 加载banner.
         */
        loadBannerAd();
    }

    /**
     * 初始化原生 banner.
     */
    private void initNativeAd() {

    }

    /**
     * 加载banner 广告.
     */
    private void loadBannerAd(){
        // At most one banner object exists at a time; repeated loads do nothing until close or
        // failure clears vivoBannerAd.
        if (vivoBannerAd != null) {
            return;
        }
        vivoBannerAd = new UnifiedVivoBannerAd(mainActivity, bannerAdParams, bannerAdListener);
        vivoBannerAd.loadAd();
        Log.d(tag, "----"+"loadBannerAd"+"---");
    }

    /**
     * 初始化广告.
     */
    private void initAds(){
        initRewardAd();
        initNativeAd();
    }

    /***
     * 显示banner.
     */
    public void showBanner(){
        // Loads only when no banner exists, then shows the container; the banner view appears once
        // onAdReady attaches it.
        loadBannerAd();
        setNativeAdShow();
    }

    /**
     * 显示左上角原生广告.
     */
    public void showNativeAd() {

    }

    /**
     * 显示 激励视频.
     */
    public void showRewardAd(){
        Log.d(tag, "showRewardAd///.");
        loadVideo();
    }

    private void loadVideo(){
        Log.d(tag, "请求加载视频广告.");
        // Reset on each request so a reward from an earlier video can't mark this one as rewarded.
        isReward = false;
        // A fresh ad object is built per request and replaces the previous reference.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mainActivity, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    /**
     * 播放视频.
     */
    private void playVideo() {
        // Skips showing if no reward ad has been requested yet.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(mainActivity);
        }
    }

    /**
     * 销毁.
     */
    private void destroyVideo(){
        Log.d(tag, "释放视频广告资源.");
    }

    /**
     * 将banner广告视图放入布局.
     */
    protected void attachAdView() {
        // Clears old views so a new banner replaces the previous one instead of stacking;
        // flContainer must already be set by initBanner.
        flContainer.removeAllViews();

        if (adView != null) {
            flContainer.addView(adView);
        }
    }

    /**
     * 加载banner 广告.
     */
    public void loadNativeAd(boolean bShow){
        // Only triggers a banner load; visibility stays as setNativeAdShow or setNativeAdHide last
        // left it.
        loadBannerAd();
    }

    public void startNativeAd(){
        Log.d(tag, "-------startNativeAd-----");
        loadNativeAd(true);
    }


    /**
     * 显示原生广告
     */
    private void showImage(String url, ImageView iconView) {
    }

}
