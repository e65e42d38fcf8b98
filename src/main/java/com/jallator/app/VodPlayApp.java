package com.jallator.app;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppContainer;
import unnamed.ComponentRegistry;
import unnamed.ComposeUtils;
import unnamed.CrossfadeFactory;
import unnamed.DecoderEntry;
import unnamed.DecoderFactory;
import unnamed.DiskCacheFactory;
import unnamed.ExtrasBuilder;
import unnamed.ExtrasKey;
import unnamed.FactoryEntry;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderFactory;
import unnamed.ImageUri;
import unnamed.KClassRef;
import unnamed.KClasses;
import unnamed.LazyValue;
import unnamed.MemoryCacheFactory;
import unnamed.NetworkFetcherFactory;
import unnamed.RequestExtras;
import unnamed.SupplierLambda;
import unnamed.TransitionExtras;

/**
 * Application that also builds the image loader; onCreate creates the app-wide container.
 */
public final class VodPlayApp extends Application implements ImageLoaderFactory {

    public AppContainer container;

    @Override
    public final ImageLoader createImageLoader(Context context) {
        // getClass() is used as a null check and throws NullPointerException when context is null.
        context.getClass();

        SupplierLambda clientSupplier = new SupplierLambda(23, this);

        File cacheDir = getCacheDir();
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);

        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetcherFactories = new ArrayList<>();
        ArrayList decoderFactories = new ArrayList<>();

        NetworkFetcherFactory fetcherFactory = new NetworkFetcherFactory(new SupplierLambda(1, clientSupplier));
        KClassRef uriClass = KClasses.of(ImageUri.class);
        // The network fetcher is registered only for ImageUri data.
        fetcherFactories.add(new FactoryEntry(10, fetcherFactory, uriClass));

        DecoderFactory decoderFactory = new DecoderFactory();
        decoderFactories.add(new DecoderEntry(decoderFactory, 1));

        // Components must be set before build(). Interceptors, mappers and keyers are left empty.
        builder.components = new ComponentRegistry(ComposeUtils.toImmutableList(interceptors), ComposeUtils.toImmutableList(mappers), ComposeUtils.toImmutableList(keyers), ComposeUtils.toImmutableList(fetcherFactories), ComposeUtils.toImmutableList(decoderFactories));

        MemoryCacheFactory memoryCacheFactory = new MemoryCacheFactory(context);
        builder.memoryCache = new LazyValue(memoryCacheFactory);

        // The disk cache is set only when getCacheDir() returns a directory. Otherwise the builder
        // gets no disk cache from here.
        if (cacheDir != null) {
            DiskCacheFactory diskCacheFactory = new DiskCacheFactory(cacheDir, 1);
            builder.diskCache = new LazyValue(diskCacheFactory);
        }

        ExtrasKey requestKey = RequestExtras.key;
        ExtrasKey transitionKey = TransitionExtras.transitionKey;
        // Stored in the builder's extras under TransitionExtras.transitionKey before build() runs.
        CrossfadeFactory crossfade = new CrossfadeFactory(200);

        ExtrasBuilder extras = (ExtrasBuilder) builder.extras;
        ExtrasKey key = TransitionExtras.transitionKey;

        extras.map.put(key, crossfade);

        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The container is created after super.onCreate and replaced on each onCreate call.
        container = new AppContainer(this);
    }
}
