package com.beldetor.business.backstage;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class SysApplication extends Application {

    /**
     * Customer-specific activity classes (original class to replacement), filled by
     * AppCustomerUtils.check.
     */
    public static Map appCustomerClassesMap;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        // Fresco is set to Java code only (heap buffers, no native transcoder). SoLoader, which it
        // always starts, fails where there is no native library folder (a JVM test run), so there
        // it is given no native sources.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
