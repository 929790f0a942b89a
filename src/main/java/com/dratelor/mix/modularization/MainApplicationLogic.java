/*
 * Startup logic for the main process. onCreate keeps the first instance as a static singleton and
 * registers the "app" provider with the local router. It then sets up cache directories, logging,
 * preferences, the Universal Image Loader and Fresco, and several utility singletons against the
 * shared application. The rest of the class offers an exit helper, a shared status map and
 * pass-through access to the notifier held by PlayLibCallback.
 */
package com.dratelor.mix.modularization;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.dratelor.Jni;
import com.dratelor.base.AppCacheManager;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.play.PlayLibCallback;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.GlobalThreadManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ScreenUtils;
import com.dratelor.base.utils.SystemUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

import java.util.HashMap;

public class MainApplicationLogic extends BaseApplicationLogic {

    private static MainApplicationLogic mInstance;

    /**
     * The upload timeout is twice the general one: 60,000 against 30,000.
     */
    public static final int UPLOAD_TIMEOUT = 1000 * 60;
    public static final int TIMEOUT = 1000 * 30;

    private HashMap<String, String> statusHashMapString;

    @Override
    public void onCreate() {

        super.onCreate();

        /** 保证全局只有一个 instance */
        if (mInstance == null) {
            // Only the first onCreate sets the singleton; a later instance still runs every init
            // below, but getInstance keeps returning the first.
            mInstance = this;
        }
        // The map is created here, not at the declaration, so getStatusHashMapString returns null
        // until onCreate has run.
        statusHashMapString = new HashMap<String, String>();
        initProvider();
        initLogic();
        initFresco();
        GlobalThreadManager.init(mApplication);
        SystemUtil.init(mApplication);
        CommonUtil.init(mApplication);
        ScreenUtils.init(mApplication);
    }

    /**
     * Returns null before any onCreate.
     */
    public static MainApplicationLogic getInstance() {
        return mInstance;
    }

    public MaApplication getApplication() {
        return mApplication;
    }

    private void initProvider() {

        LocalRouter.getInstance(mApplication).registerProvider("app", new MainProvider());
    }



    private void initLogic() {

        // This must come before MyLog.init, which takes its log directory from
        // AppCacheManager.cache_base_dir.
        AppCacheManager.init(mApplication);
        MyLog.enableFile(false);
        MyLog.enableLogcat(true);
        MyLog.init(AppCacheManager.cache_base_dir.getAbsolutePath());
        MySharedPreference.init(mApplication);
        initImageLoader(mApplication);
        initProvider();
    }

    public void initFresco() {

        // Set up the ImagePipelineConfig
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mApplication)
                .setDownsampleEnabled(true).setBitmapsConfig(Bitmap.Config.RGB_565).build();

        // Downsampling plus RGB_565 (2 bytes per pixel instead of ARGB_8888's 4) halves decoded
        // bitmap memory.
        Fresco.initialize(mApplication, config);
    }

    private static void initImageLoader(Context context) {

        int numOfCores = Runtime.getRuntime().availableProcessors();
        // The pool gets one thread per core plus one: 8 cores give 9 loader threads, each run at
        // NORM_PRIORITY - 2, which is 3.
        int imageThreadCount = numOfCores + 1;
        // The memory cache is capped at 15% of the available heap, and images held in memory are
        // at most 480x480. The disk cache is 100 * 1024 * 1024 = 104,857,600 bytes, with file
        // names from the MD5 of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(imageThreadCount).tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(15).memoryCacheExtraOptions(480, 480)
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).writeDebugLogs()
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
        ImageLoader.getInstance().init(config);

    }

    private void doExceptionExit() {

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Returns the live map, not a copy, so every caller reads and changes the same instance.
     */
    public HashMap<String, String> getStatusHashMapString() {

        return statusHashMapString;
    }

    public void doAppExit() {

        // The native side is shut down first. ActivityManager then clears the other activities,
        // and the current one is finished last.
        Jni.deInit();
        ActivityManager.getInstance().popAllActivityExceptThis();
        ActivityManager.getInstance().currentActivity().finish();
    }


    /**
     * The notifier is stored in PlayLibCallback's singleton, so it is shared across the process
     * rather than held by this class.
     */
    public void setCurrentNotifyer(IHandlerLikeNotify notifyer) {

        PlayLibCallback.getInstance().setCurrentNotifyer(notifyer);
    }

    public IHandlerLikeNotify getCurrentNotifyer() {

        return PlayLibCallback.getInstance().getCurrentNotifyer();
    }
}
