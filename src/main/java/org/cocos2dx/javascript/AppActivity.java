/*
 * Hosts the Cocos2d-x game view and connects the game to an ad SDK (HbAd), a payment and exit SDK
 * (MtPay, ControlCenter) and analytics. The static openAd is the entry point: it takes a numeric
 * command and, through the static app reference, runs load, show or hide methods for five ad
 * slots, records analytics events, or changes exit behaviour. Each ad slot is an HbAd created on
 * its first load and kept in an instance field. Ad callbacks report back to the game by evaluating
 * JavaScript on the GL thread, sometimes after a timer delay. Lifecycle overrides pass each event
 * to SDKWrapper, to every ad created so far and to ControlCenter.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.nma.pay.callback.ExitCallback;
import com.nma.pay.callback.RealNameInfoCallBack;
import com.nma.util.ControlCenter;
import com.nma.util.MtPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Slot identifiers passed to HbAd.loadAd or showAd, one per ad type. For example, the rewarded
     * video is both loaded and shown with rewardvideoCode.
     */
    public  static String insertCode = "1000001083";
    public  static String feedCode = "1000001085";
    public  static String bannerCode = "1000001082";
    public  static String rewardvideoCode = "1000001087";
    public  static String splashCode = "1000001084";
    public  static String fullvideoCode = "1000001086";
    /**
     * Each HbAd stays null until its load method first runs. The show, hide and lifecycle methods
     * null-check it, so calling them before a load does nothing for that slot.
     */
    private HbAd hbInsertAd;
    private HbAd hbFeedAd;
    private HbAd hbBannerAd;
    private HbAd hbRewardVideoAd;
    private HbAd hbFullVideoAd;
    /**
     * Set in onCreate and read by the static openAd and by ad callbacks. openAd needs onCreate to
     * have run first, otherwise app is null.
     */
    private static AppActivity app;


    //3s内重复调用防护计时
    private static long mBannerTime =0;
    /**
     * A value of 0 means no throttled reload has happened yet. Otherwise a reload runs only when
     * more than 3000 ms have passed since the stored time. For example, with a stored 10,000, a
     * call at 12,500 (2,500 later) is skipped, while a call at 13,001 reloads and stores 13,001.
     * These fields are static, so every activity instance shares them.
     */
    private static long mRewardVideoTime =0;
    /**
     * Full video uses the same 3000 ms rule, kept separately from the rewarded and banner
     * timestamps.
     */
    private static long mFullVideoTime =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);

        // The static reference is assigned before any ad or SDK setup, because openAd and the ad
        // callbacks reach the activity only through app.
        app = this;
        HbAdEntry.onActivityCreate(this);
        //其他支付SDK使用
        MtPay.start(this);
        //友盟数据统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        // Page views are collected automatically rather than reported by hand for each screen.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);

    }



    /**
     * Read by dispatchKeyEvent and switched by openAd commands 201 (true) and 202 (false). Because
     * it is a boxed Boolean, it is unboxed at every check.
     */
    public Boolean isExitEnabled = true;//默认可以退出

    /**
     * Writes the flag on the instance held in app, which is the most recently created activity,
     * rather than on this.
     */
    public void setExitEnabled(Boolean isExit){
        app.isExitEnabled = isExit;
    }

    public void  jumpSpecialArea(){
        MtPay.jumpSpecialArea(this);
    }
    /**
     * openAd case 1 uses this to decide whether to request real-name info before loading the
     * interstitial.
     */
    public boolean isSupportAuth(){
        return MtPay.isSupportAuth(this);
    }
    /**
     * Called only from openAd case 1, and only when isSupportAuth returns true.
     */
    public void getRealNameInfo(){

        MtPay.getRealNameInfo(this, new RealNameInfoCallBack() {
            @Override
            public void onGetRealNameInfoSuccess(boolean needInformedAge,int age) {

            }

            public void onGetRealNameInfoFailed(String reason) {

            }
        });
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //监听键盘事件
        Log.e("liuliu","退出开始");
        // While isExitEnabled is true, every back key event, down and up, is consumed here and
        // never reaches super or onBackPressed. The exit dialog opens only on ACTION_UP, so one
        // press shows it once. When the flag is false, back falls through to the default handling.
        if (isExitEnabled && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //监听BACK键
            if(event.getAction() == KeyEvent.ACTION_UP){
                //弹出退出框
                AppActivity.app.runOnGLThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Shows the SDK exit dialog. The ExitCallback decides whether the app
                        // ends.
                        MtPay.exitSdk(AppActivity.app, new ExitCallback() {
                            @Override
                            public void onConfirmExit() {
                                // On confirmation the activity is finished and then the process is
                                // killed, so the app ends at once instead of waiting for the
                                // normal lifecycle to wind down.
                                AppActivity.this.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);

                            }
                            // Cancelling only logs. The game keeps running and isExitEnabled stays
                            // unchanged.
                            public void onCancelExit() {
                                Log.e("liuliu","失败调用");
                            }
                        });
                    }
                });
            }

            return true;
        }
        // Every key other than back, and back while exit is disabled, goes through
        // Cocos2dxActivity's default handling. Only on that path can onBackPressed be reached.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Commands follow a pattern: a single digit loads a slot, adding 10 shows it and adding 20
     * hides it (1 interstitial, 2 banner, 3 rewarded, 4 feed, 5 full video). Codes 51 to 55 send
     * analytics events using info, 100 and 101 only log, and 200 to 202 drive the payment SDK and
     * the exit flag. Any other code matches no case and only produces the first log line. info is
     * used only by the analytics codes and the log-only codes.
     */
    public static void openAd (int adNo, final String info ) {

        Log.e("liuliu","开始调用"+ adNo);
        switch (adNo) {
            case 1:
                Log.e("liuliu","1初始化插屏");
                // Loading the interstitial is also the point where real-name info is requested, if
                // the SDK supports it.
                if (app.isSupportAuth()) {
                    app.getRealNameInfo();
                }
                app.loadInsertAd();
                break;
            case 11:
                Log.e("liuliu","11显示插屏");
                app.showInsertAd();
                break;
            case 2:
                Log.e("liuliu","2初始化Banner");
                app.loadBannerAd();
                break;
            case 22:
                Log.e("liuliu","22隐藏Banner");
                app.hideBannerAd();
                break;
            case 12:
                Log.e("liuliu","12显示Banner");
                app.showBannerAd();
                break;
            case 3:
                Log.e("liuliu","3初始化激励视屏");
                app.loadRewardVideoAd();
                break;
            case 13:
                Log.e("liuliu","13显示激励视屏");
                app.showRewardVideoAd();
                break;
            case 4:
                Log.e("liuliu","4初始化信息流");
                app.loadFeedAd();
                break;
            case 14:
                Log.e("liuliu","14显示信息流");
                app.showFeedAd();
                break;
            case 24:
                Log.e("liuliu","24隐藏信息流");
                app.hideFeedAd();
                break;
            case 5:
                Log.e("liuliu","5初始化全屏视频");
                app.loadFullVideoAd();
                break;
            case 15:
                Log.e("liuliu","15显示全屏视频");
                app.showFullVideoAd();
                break;
            case 51:
                Log.e("liuliu","startLevel = " + info );
                UMGameAgent.startLevel(info);
                break;
            case 52:
                Log.e("liuliu","finishLevel = " + info );
                UMGameAgent.finishLevel(info);
                break;
            case 53:
                Log.e("liuliu","failLevel = " + info );
                UMGameAgent.failLevel(info);
                break;
            case 54:
                Log.e("liuliu","setPlayerLevel = " + info );
                // info must be a decimal integer. For example, "12" becomes level 12, while "abc"
                // throws NumberFormatException out of openAd.
                UMGameAgent.setPlayerLevel(Integer.parseInt(info));
                break;
            case 55:
                //自定义事件
                Log.e("liuliu","MobclickAgent key = " + info );
                // The event is keyed by info, with the value "1" and a count of 1. For example,
                // info "level_up" sends the event "level_up" with the map {level_up=1}.
                Map<String, String> map = new HashMap();
                map.put(info, "1");
                MobclickAgent.onEventValue(app,info, map, 1);
                break;
            // Codes 100 and 101 only log info, and no SDK call follows.
            case 100:
                Log.e("liuliu","热云注册 = " + info );
                break;
            case 101:
                Log.e("liuliu","热云登录 = " + info );
                break;
            case 200:
                Log.e("liuliu","开始跳转游戏");
                app.jumpSpecialArea();
                break;
            case 201:
                Log.e("liuliu","可以退出");
                app.setExitEnabled(true);
                break;
            case 202:
                Log.e("liuliu","不可以退出");
                app.setExitEnabled(false);
                break;


            }

    }
    /**
     *插屏广告
     */
    private void loadInsertAd()
    {
        // Only the first call creates the ad, and no loadAd is issued here. Later case 1 commands
        // only repeat the real-name check in openAd.
        if (hbInsertAd == null)
        {
            // Every callback of the interstitial only logs, so the game is never told when it
            // shows or closes.
            hbInsertAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdReady()
                {
                    Log.e("liuliu","insert广告加载准备好回调");
                }
                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.e("liuliu","insert失败回调:" + error.toString());
                }
                @Override
                public void onAdShow()
                {
                    Log.e("liuliu","insert广告展示时回调");
                }
                @Override
                public void onAdClick()
                {
                    Log.e("liuliu","insert点击广告回调");
                }
                @Override
                public void onAdDismissed()
                {
                    Log.e("liuliu","insert关闭广告回调");
                }
                @Override
                public void onAdReward()
                {
                    Log.e("liuliu","insert广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }
            }, HbAdType.INTERSTIAL);
        }

    }
    public  void showInsertAd() {
        if (hbInsertAd != null)
        {
            Log.e("liuliu","展示插屏---->");
            // Shown straight away without an isReady check. Before the first case 1 command the
            // field is null and nothing happens.
            hbInsertAd.showAd(insertCode);
        }
    }
    /***
     *激励视频
     */
    private void loadRewardVideoAd()
    {
        Log.e("liuliu","开始加载");
       // The ad object is built once, but the code below issues loadAd and records a load event on
       // every call, including the call from onAdDismissed.
       if(hbRewardVideoAd == null)
        {
            hbRewardVideoAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdReady()
                {
                    Log.e("liuliu","RewardVideo广告加载准备好回调");
                }
                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.e("liuliu","RewardVideo失败回调:" + error.toString());
                    // Each failed load or show is counted as an analytics event. No message is
                    // sent to the game.
                    Map<String, String> map = new HashMap();
                    map.put("rewardVideo_fail_index", "1");
                    MobclickAgent.onEventValue(app,"rewardVideo_fail_index", map, 1);
                }
                @Override
                public void onAdShow()
                {
                    Log.e("liuliu","RewardVideo广告展示时回调");
                    Map<String, String> map = new HashMap();
                    map.put("rewardVideo_show_index", "1");
                    MobclickAgent.onEventValue(app,"rewardVideo_show_index", map, 1);
                }
                @Override
                public void onAdClick()
                {
                    Log.e("liuliu","RewardVideo点击广告回调");
                }
                @Override
                public void onAdDismissed()
                {
                    Log.e("liuliu","RewardVideo关闭广告回调");
                    // Starts the next load as soon as the video closes, so a later show can find
                    // it ready. The object already exists, so only loadAd and the load event run.
                    AppActivity.app.loadRewardVideoAd();
                }
                @Override
                public void onAdReward()
                {   Map<String, String> rewardMap = new HashMap();
                    rewardMap.put("rewardVideo_reward_index", "1");
                    MobclickAgent.onEventValue(app, "rewardVideo_reward_index", rewardMap, 1);
                    Log.e("liuliu","RewardVideo广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override

                        public void run() {
                            // Cancelling after the single run ends the Timer's background thread.
                            // Without it, the thread would stay alive with no more tasks.
                            timer.cancel();

                            AppActivity.app.runOnGLThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"npy_GameController\").RewardVideoAds()");
                                    Log.e("liuliu","执行RewardVideo回调完毕");
                                }
                            });

                        }

                    }, 1000);


                }
            }, HbAdType.REWARDVIDEO);
        }

        Log.e("liuliu","加载RewardVideo广告...");
        // Called on every load, whether the object was just created or already existed.
        hbRewardVideoAd.loadAd(AppActivity.rewardvideoCode);
        Map<String, String> map = new HashMap();
        map.put("rewardVideo_load_index", "1");
        MobclickAgent.onEventValue(app,"rewardVideo_load_index", map, 1);


    }

    /**
     * Does nothing at all, not even a failure notice to the game, if command 3 has never created
     * the rewarded ad.
     */
    public  void showRewardVideoAd() {
        if (hbRewardVideoAd != null)
        {
           // When the ad is ready it is shown. Otherwise the game is told about the failure at
           // once, and a throttled reload may follow.
           if (hbRewardVideoAd.isReady()){
               Log.e("liuliu","展示RewardVideo广告...");
               hbRewardVideoAd.showAd(AppActivity.rewardvideoCode);
           }else{

               // The failure notice is sent on every call that finds the ad not ready, whether or
               // not the reload below is throttled.
               AppActivity.app.runOnGLThread(new Runnable() {
                   @Override
                   public void run()
                   {
                       Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"npy_GameController\").FailRewardVideoAds()");
                       Log.e("liuliu","执行RewardVideo广告回调完毕");
                   }
               });

                Log.e("liuliu","RewardVideo没有没加载，重新加载");

               long curTime = System.currentTimeMillis();
               // The first call, or any call more than 3000 ms after the last reload, sets isLoad.
               // For example, a reload at 20,000 followed by calls at 21,000 and 23,500 reloads
               // only on the second call, because 3,500 > 3000.
               boolean isLoad = 0 == mRewardVideoTime ||  curTime - mRewardVideoTime > 3000;
               if(isLoad){
                   mRewardVideoTime = curTime;
                   hbRewardVideoAd.loadAd(AppActivity.rewardvideoCode);
                   Map<String, String> map = new HashMap();
                   map.put("rewardVideo_load_index", "1");
                   MobclickAgent.onEventValue(app,"rewardVideo_load_index", map, 1);
               }
           }

        }
    }
    /**
     *全屏视频
     */
    private void loadFullVideoAd()
    {
        Log.e("liuliu","开始加载");
        // Works like the rewarded loader: the object is created once, and loadAd plus a load event
        // run on every call.
        if(hbFullVideoAd == null)
        {
            hbFullVideoAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdReady()
                {
                    Log.e("liuliu","全屏视频广告加载准备好回调");
                }
                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.e("liuliu","全屏视频失败回调:" + error.toString());
                }
                @Override
                public void onAdShow()
                {
                    Log.e("liuliu","全屏视频广告展示时回调");
                    Map<String, String> map = new HashMap();
                    map.put("fullVideo_show_index", "1");
                    MobclickAgent.onEventValue(app,"fullVideo_show_index", map, 1);
                }
                @Override
                public void onAdClick()
                {
                    Log.e("liuliu","全屏视频点击广告回调");
                }
                @Override
                public void onAdDismissed()
                {
                    Log.e("liuliu","全屏视频关闭广告回调");
                    // The game's FullVideoAds handler runs 500 ms after the ad closes, on the GL
                    // thread. The reload below starts right away, before that delay ends.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override

                        public void run() {
                            // Cancelling ends the Timer thread once its single task has run.
                            timer.cancel();

                            AppActivity.app.runOnGLThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"npy_GameController\").FullVideoAds()");
                                    Log.e("liuliu","执行全屏视频回调完毕");
                                }
                            });

                        }

                    }, 500);

                    // Reloads right after the ad closes. The object already exists, so only loadAd
                    // and the analytics event run.
                    AppActivity.app.loadFullVideoAd();

                }
                @Override
                public void onAdReward()
                {
                    Log.e("liuliu","全屏视频广告奖励回调");
                }
            }, HbAdType.FULLVIDEO);
        }

        Log.e("liuliu","加载全屏视频广告...");
        hbFullVideoAd.loadAd(AppActivity.fullvideoCode);
        Map<String, String> map = new HashMap();
        map.put("fullVideo_load_index", "1");
        MobclickAgent.onEventValue(app,"fullVideo_load_index", map, 1);


    }

    public  void showFullVideoAd() {
        if (hbFullVideoAd != null)
        {
            // If the ad is ready it is shown. Otherwise a reload runs under the 3000 ms throttle,
            // and the interstitial is shown in its place.
            if (hbFullVideoAd.isReady()){
                Log.e("liuliu","展示全屏视频广告...");
                hbFullVideoAd.showAd(AppActivity.fullvideoCode);
            }else{
                Log.e("liuliu","全屏视频广告没有没加载，重新加载");

                long curTime = System.currentTimeMillis();
                // Same rule as the rewarded video but with its own timestamp. A reload at 5,000
                // blocks reloads until a call after 8,000.
                boolean isLoad = 0 == mFullVideoTime ||  curTime - mFullVideoTime > 3000;
                if(isLoad){
                    mFullVideoTime = curTime;
                    hbFullVideoAd.loadAd(AppActivity.fullvideoCode);
                    Map<String, String> map = new HashMap();
                    map.put("fullVideo_load_index", "1");
                    MobclickAgent.onEventValue(app,"fullVideo_load_index", map, 1);
                }
                // The interstitial is shown whether or not the throttled reload ran. Nothing
                // happens if command 1 has not created it.
                app.showInsertAd();

            }

        }
    }
    /**
     *信息流广告
     */
    private void loadFeedAd()
    {

        // For the feed slot, load and show happen together: each call shows the ad right away and
        // then clears isHideFeed.
        if(hbFeedAd == null)
        {
            hbFeedAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdReady()
                {
                    Log.e("liuliu","信息流加载好了feed ad ready");
                    // isHideFeed acts as a once-only switch: the first ready or failed callback
                    // after it is cleared sets it and calls FeedAds on the game. Later callbacks
                    // stay silent until loadFeedAd or showFeedAd clears it again.
                    if(isHideFeed == false){
                        isHideFeed = true;
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"npy_GameController\").FeedAds()");
                                Log.e("liuliu","执行信息流广告回调完毕");
                            }
                        });
                    }
                }
                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.e("liuliu","信息流 显示失败feed show fail:" + error.toString());

                    // A failure notifies the game in the same way as a ready ad, so the game gets
                    // one FeedAds call either way.
                    if(isHideFeed == false){
                        isHideFeed = true;
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas/GameController\").getComponent(\"npy_GameController\").FeedAds()");
                                Log.e("liuliu","执行信息流广告回调完毕");
                            }
                        });
                    }
                }
                @Override
                public void onAdShow()
                {
                    Log.e("liuliu","feed ad show 显示信息流");
                }
                @Override
                public void onAdClick()
                {
                    Log.e("liuliu","信息流点击广告feed ad click");
                }
                @Override
                public void onAdDismissed()
                {
                    Log.e("liuliu","信息流关闭feed ad dismiss");
                }
                @Override
                public void onAdReward()
                {
                    Log.e("liuliu","信息流获得奖励");
                }
            }, HbAdType.FEED);
        }

        // isHideFeed is cleared after showAd, so the next ready or failed callback notifies the
        // game.
        hbFeedAd.showAd(feedCode);
        isHideFeed = false;

    }
    /**
     * false means a ready or failed callback will notify the game. true is set after that notice
     * or by hideFeedAd, and it suppresses further notices.
     */
    public Boolean isHideFeed = false;


    /**
     * Clearing the flag lets the next ready or failed callback call FeedAds again. If command 4
     * has never run, nothing happens.
     */
    public  void showFeedAd() {
        if (hbFeedAd != null)
        {
            isHideFeed = false;
            hbFeedAd.setVisibility(true);
        }
    }

    /**
     * Hides the feed ad and sets the flag, so a ready or failed callback that arrives while hidden
     * does not notify the game.
     */
    public  void hideFeedAd() {
        if (hbFeedAd != null)
        {
            isHideFeed = true;
            hbFeedAd.setVisibility(false);
        }
    }
    /***
     * banner广告、
     */

    private void loadBannerAd()
    {
        // Only the first call creates the banner. Every call, including a throttled reload from
        // showBannerAd, then runs showAd.
        if (hbBannerAd == null)
        {
            hbBannerAd = new HbAd(this, new IHbAdListener() {
                @Override
                public void onAdReady()
                {
                    Log.e("liuliu","banner广告加载准备好回调");
                }
                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.e("liuliu","banner失败回调:" + error.toString());
                }
                @Override
                public void onAdShow()
                {   
                    Log.e("liuliu","banner广告展示时回调");
                }
                @Override
                public void onAdClick()
                {
                    Log.e("liuliu","banner点击广告回调");
                }
                @Override
                public void onAdDismissed()
                {
                    Log.e("liuliu","banner关闭广告回调");
                }
                @Override
                public void onAdReward()
                {
                    Log.e("liuliu","banner广告奖励回调，用于视频广告在观看完广告后回调接入方发起奖励给用户");
                }
            }, HbAdType.BANNER);
        }
        Log.e("liuliu","展示横幅广告---->");
        hbBannerAd.showAd(bannerCode);

    }

    /**
     * An existing banner is just made visible. If none exists yet, the banner is created and
     * shown, at most once per 3000 ms.
     */
    public void showBannerAd() {

        if (hbBannerAd != null)
        {

            hbBannerAd.setVisibility(true);
        }else{
            Log.e("liuliu","baaner没有没加载，重新加载");
            long curTime = System.currentTimeMillis();
            // For example, calls at 1,000 and 2,500 with no banner create and show it only on the
            // first call. After that, hbBannerAd is no longer null and the throttle is not
            // reached.
            boolean isLoad = 0 == mBannerTime ||  curTime - mBannerTime > 3000;
            if(isLoad){
                mBannerTime = curTime;
                loadBannerAd();
            }
        }
    }
    /**
     * Hiding only changes visibility. The banner stays created, so command 12 can show it again.
     */
    public  void hideBannerAd() {
        if (hbBannerAd != null)
        {
            hbBannerAd.setVisibility(false);
        }
    }
    /**
     * 原有SDK
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config chooser asks for RGB 5-6-5 colour with no alpha, a 16-bit depth buffer
        // and an 8-bit stencil buffer. SDKWrapper then gets the view before it is returned to
        // Cocos2dxActivity.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        return glSurfaceView;
    }

    /**
     * Each lifecycle method follows the same order: the framework first, then SDKWrapper, then
     * every ad created so far, then ControlCenter. The null checks skip slots openAd has not
     * loaded yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();

        if (hbInsertAd != null)
        {
            hbInsertAd.onResume();
        }
        if (hbBannerAd != null)
        {
            hbBannerAd.onResume();
        }
        if (hbRewardVideoAd != null)
        {
            hbRewardVideoAd.onResume();
        }
        if (hbFeedAd != null)
        {
            hbFeedAd.onResume();
        }
        if (hbFullVideoAd != null)
        {
            hbFullVideoAd.onResume();
        }
        ControlCenter.onResume(this);
    }

    /**
     * Pauses follow the same order as resumes, across the same five ad slots.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();

        if (hbInsertAd != null)
        {
            hbInsertAd.onPause();
        }
        if (hbBannerAd != null)
        {
            hbBannerAd.onPause();
        }
        if (hbRewardVideoAd != null)
        {
            hbRewardVideoAd.onPause();
        }
        if (hbFeedAd != null)
        {
            hbFeedAd.onPause();
        }
        if (hbFullVideoAd != null)
        {
            hbFullVideoAd.onPause();
        }
        ControlCenter.onPause(this);

    }

    /**
     * Ads and SDKs are torn down after super.onDestroy. HbAdEntry goes last, matching its
     * onActivityCreate call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (hbInsertAd != null)
        {
            hbInsertAd.onDestroy();
        }
        if (hbBannerAd != null)
        {
            hbBannerAd.onDestroy();
        }
        if (hbRewardVideoAd != null)
        {
            hbRewardVideoAd.onDestroy();
        }
        if (hbFeedAd != null)
        {
            hbFeedAd.onDestroy();
        }
        if (hbFullVideoAd != null)
        {
            hbFullVideoAd.onDestroy();
        }

        SDKWrapper.getInstance().onDestroy();
        ControlCenter.onDestroy(this);

        HbAdEntry.onDestroy(this);
    }

    /**
     * Stop is passed to SDKWrapper, each created ad and ControlCenter, in the same order as pause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        if (hbInsertAd != null)
        {
            hbInsertAd.onStop();
        }
        if (hbBannerAd != null)
        {
            hbBannerAd.onStop();
        }
        if (hbRewardVideoAd != null)
        {
            hbRewardVideoAd.onStop();
        }
        if (hbFeedAd != null)
        {
            hbFeedAd.onStop();
        }
        if (hbFullVideoAd != null)
        {
            hbFullVideoAd.onStop();
        }
        ControlCenter.onStop(this);
    }

    /**
     * Every result is passed to the wrapper, the ad SDK and ControlCenter without any filtering on
     * requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode,resultCode,data);
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
    }
    /**
     * Permission results go to the framework, the ad SDK and ControlCenter, in that order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ControlCenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * New intents go to SDKWrapper and ControlCenter after the framework.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);

        ControlCenter.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();

        ControlCenter.onRestart(this);
    }

    /**
     * Unlike resume, SDKWrapper gets start before super.onStart, and ControlCenter gets it after.
     */
    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();

        ControlCenter.onStart(this);
    }

    /**
     * Only reached when isExitEnabled is false, because dispatchKeyEvent consumes back presses
     * otherwise. SDKWrapper is told before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    /**
     * SDKWrapper sees the new configuration before the framework applies it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * SDKWrapper gets the saved bundle before the framework restores the view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * SDKWrapper writes into outState before the framework adds its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
