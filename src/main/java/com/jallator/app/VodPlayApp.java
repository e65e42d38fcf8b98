package com.jallator.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.File;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.Uri;
import coil3.memory.MemoryCache;
import coil3.network.NetworkFetcher;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import coil3.request.ImageRequests_androidKt;
import coil3.svg.SvgDecoder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.AppContainer;
import unnamed.DispatchCallable;
import unnamed.FileCacheLoader;

/**
 * Application that also builds the image loader; onCreate creates the app-wide container.
 */
public final class VodPlayApp extends Application implements SingletonImageLoader.Factory {

    public AppContainer container;

    @Override
    public final ImageLoader newImageLoader(Context context) {
        // getClass() is used as a null check and throws NullPointerException when context is null.
        context.getClass();

        DispatchCallable clientSupplier = new DispatchCallable(23, this);

        File cacheDir = getCacheDir();
        ImageLoader.Builder builder = new ImageLoader.Builder(context);

        // Interceptors, mappers and keyers are left empty.
        ComponentRegistry.Builder components = new ComponentRegistry.Builder();

        NetworkFetcher.Factory fetcherFactory = OkHttpNetworkFetcher.factory((Function0) new DispatchCallable(1, clientSupplier));
        KClass uriClass = Reflection.getOrCreateKotlinClass(Uri.class);
        // The network fetcher is registered only for Uri data.
        components.add(fetcherFactory, uriClass);

        components.add(new SvgDecoder.Factory());

        // Components must be set before build().
        builder.components(components.build());

        // The memory cache takes 20% of the app's memory, 15% on a low-RAM device; it is made on
        // first use.
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        double percent = activityManager != null && activityManager.isLowRamDevice() ? 0.15 : 0.2;
        builder.memoryCache(() -> new MemoryCache.Builder().maxSizePercent(context, percent).build());

        // The disk cache is set only when getCacheDir() returns a directory. Otherwise the builder
        // gets no disk cache from here.
        if (cacheDir != null) {
            builder.diskCache(new FileCacheLoader(cacheDir, 1));
        }

        // A 200 ms crossfade, stored in the builder's extras before build() runs.
        ImageRequests_androidKt.crossfade(builder, 200);

        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The container is created after super.onCreate and replaced on each onCreate call.
        container = new AppContainer(this);
    }
}
