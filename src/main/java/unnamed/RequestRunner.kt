/*
 * Runs image load requests against a component registry that is built once at construction. The
 * init block merges the interceptors, mappers, keyers, fetcher factories and decoder factories
 * from options.components with built-in ones and passes the lists to registry. execute() picks a
 * tracker for the request's lifecycle and fills in the size source, scale and precision the caller
 * left undefined. It then runs the fetch in the request's fetch context and sends the result to
 * the target through dispatchSuccess or dispatchError. executeAsync() calls execute() directly
 * only for requests with no view or lifecycle ties.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext

class RequestRunner(
    val options: ClientConfig,
) {
    @Volatile
    @JvmField
    var e: Int = 0

    val scope: TaskScope
    val executor: CacheHolder
    val registry: ComponentRegistry

    init {
        scope = ScopeUtils.createScope(
            ContextUtils.plus(CoroutineUtils.supervisorJob(), ExceptionHandler(RequestListener.HANDLER_KEY, 1))
        )

        // holder keeps only a weak reference to this runner, and both callbacks receive the
        // holder. The same holder is later passed to CoreInterceptor at the end of init.
        val holder = ComponentHolder()
        holder.loaderRef = WeakReference(this)
        holder.trimHandler = TrimCallback(holder, this)
        holder.releaseHandler = ReleaseCallback(holder)

        executor = CacheHolder(this)

        val source = options.components
        val builder = RegistryBuilder()
        builder.interceptors = ListUtils.toMutableList(source.interceptors)
        builder.mappers = ListUtils.toMutableList(source.mappers)
        builder.keyers = ListUtils.toMutableList(source.keyers)
        val fetcherEntries = ArrayList<LazyPairEntry>()
        // Each lazily supplied fetcher pair is wrapped in a LazyPairEntry, and each decoder
        // factory in a LazyEntry with 0, while the built-in decoders added below use 1.
        for (pair in source.lazyFetcherFactories.value as List<ClassPair>) {
            fetcherEntries.add(LazyPairEntry(11, pair))
        }
        builder.fetcherFactories = fetcherEntries
        val decoderEntries = ArrayList<LazyEntry>()
        for (factory in source.lazyDecoderFactories.value as List<DecoderFactory>) {
            decoderEntries.add(LazyEntry(factory, 0))
        }
        builder.decoderFactories = decoderEntries

        // These casts refer to the builder's own lists, so the add() calls below grow the same
        // lists that are later passed to ComponentRegistry.
        val interceptors = builder.interceptors as ArrayList<Any>
        val fetcherFactories = builder.fetcherFactories as ArrayList<Any>
        val keyers = builder.keyers as ArrayList<Any>
        val decoderFactories = builder.decoderFactories as ArrayList<Any>

        val defaults = options.defaults
        // The flag defaults to true when the key is missing from defaults.extras, so the extra
        // fetcher and decoder sources are added unless the key is set to false.
        if ((defaults.extras.map[ComponentKeys.EXTRA_COMPONENTS_ENABLED] ?: true) as Boolean) {
            fetcherFactories.add(ExtraComponentSource(11))
            decoderFactories.add(ExtraComponentSource(12))
        }
        builder.addMapper(BuiltinMapper(0), Uri::class)
        builder.addMapper(BuiltinMapper(3), Int::class)
        keyers.add(ClassPair(BuiltinKeyer(0), ResourceUri::class))
        builder.addFetcherFactory(BuiltinFetcherFactory(0), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(4), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(9), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(6), Drawable::class)

        // The limit defaults to 4 when the key is missing. The platform and bitmap decoder
        // factories receive this same DecodeSemaphore instance.
        val maxParallelism = ((defaults.extras.map[DecodeKeys.MAX_PARALLELISM] ?: 4) as Number).toInt()
        val semaphore = DecodeSemaphore(maxParallelism)
        val defaultPolicy = OrientationPolicy.DEFAULT
        // The platform decoder is only added on API 29+ when enabled and the default policy is in use.
        if (Build.VERSION.SDK_INT >= 29) {
            if ((defaults.extras.map[DecodeKeys.IMAGE_DECODER_ENABLED] ?: true) as Boolean) {
                val policy = (defaults.extras.map[DecodeKeys.ORIENTATION_POLICY] ?: defaultPolicy) as OrientationPolicy
                if (policy == defaultPolicy) {
                    decoderFactories.add(LazyEntry(PlatformDecoderFactory(semaphore), 1))
                }
            }
        }
        // The bitmap decoder is added on every API level, after the platform decoder when that one
        // was added. For example, on API 28 it is the only decoder this block adds.
        val policy = (defaults.extras.map[DecodeKeys.ORIENTATION_POLICY] ?: defaultPolicy) as OrientationPolicy
        decoderFactories.add(LazyEntry(BitmapDecoderFactory(semaphore, policy), 1))

        builder.addMapper(BuiltinMapper(1), File::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(8), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(3), ByteBuffer::class)
        builder.addMapper(BuiltinMapper(4), String::class)
        builder.addMapper(BuiltinMapper(2), FilePath::class)
        keyers.add(ClassPair(BuiltinKeyer(1), ResourceUri::class))
        keyers.add(ClassPair(BuiltinKeyer(2), ResourceUri::class))
        builder.addFetcherFactory(BuiltinFetcherFactory(7), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(2), ByteArray::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(5), ResourceUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(1), Bitmap::class)
        // CoreInterceptor is appended after every configured interceptor, so it is the last entry
        // in the interceptor list.
        interceptors.add(CoreInterceptor(this, holder, executor))

        registry = ComponentRegistry(
            RequestUtils.toImmutableList(interceptors),
            RequestUtils.toImmutableList(builder.mappers as ArrayList<Any>),
            RequestUtils.toImmutableList(keyers),
            RequestUtils.toImmutableList(fetcherFactories),
            RequestUtils.toImmutableList(decoderFactories),
        )
    }

    /**
     * A type of 0 also lets a non-view target look up a lifecycle through
     * CacheHolder.findLifecycle; other types use only the request's LIFECYCLE value.
     */
    suspend fun execute(request: RequestContext, type: Int): LoadResult {
        val job = RequestUtils.jobOf(coroutineContext)
        val findLifecycle = type == 0
        val runner = executor.runner as RequestRunner
        val target = request.target
        val tracker: RequestTracker
        // View-backed targets always get a ViewTracker. Other targets get a LifecycleTracker when
        // a lifecycle was found and a BasicTracker otherwise; for example, type 1 with no
        // LIFECYCLE value gives BasicTracker(job).
        if (target is ViewBackedTarget) {
            val lifecycle = RequestUtils.getRequestValue(request, RequestKeys.LIFECYCLE) as OwnerLifecycle?
            tracker = ViewTracker(runner, request, target, lifecycle ?: CacheHolder.findLifecycle(request), job)
        } else {
            var lifecycle = RequestUtils.getRequestValue(request, RequestKeys.LIFECYCLE) as OwnerLifecycle?
            if (lifecycle == null) {
                lifecycle = if (findLifecycle) CacheHolder.findLifecycle(request) else null
            }
            tracker = if (lifecycle != null) LifecycleTracker(lifecycle, job) else BasicTracker(job)
        }
        tracker.assertActive()

        // Only fields the caller left undefined, checked through request.defined, are filled in
        // below, while defaults are always replaced with the runner's defaults.
        val builder = RequestContext.newBuilder(request)
        val requestTarget = request.target
        builder.defaults = runner.options.defaults
        val defined = request.defined
        val definedSize = defined.sizeSource
        val sizeSource: SizeSource
        if (definedSize == null) {
            // An ImageView with CENTER or MATRIX scale type loads at ORIGINAL size, and any other
            // view is measured through ViewSizeSource. A target that is not view-backed also gets
            // ORIGINAL.
            sizeSource = if (requestTarget is ViewBackedTarget) {
                val view: View = requestTarget.view
                if (view is ImageView && view.scaleType.let { it == ImageView.ScaleType.CENTER || it == ImageView.ScaleType.MATRIX }) {
                    SizeSource.ORIGINAL
                } else {
                    ViewSizeSource(view)
                }
            } else {
                SizeSource.ORIGINAL
            }
            builder.sizeSource = sizeSource
        } else {
            sizeSource = definedSize
        }
        if (defined.scale == null) {
            val viewTarget = requestTarget as? ViewBackedTarget
            val view = viewTarget?.view
            val imageView = view as? ImageView
            // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE map to FIT, and any other ImageView
            // scale type maps to FILL. Without an ImageView, request.scale is kept.
            builder.scale = if (imageView != null) {
                when (imageView.scaleType) {
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_END,
                    ImageView.ScaleType.CENTER_INSIDE -> ScaleMode.FIT
                    else -> ScaleMode.FILL
                }
            } else {
                request.scale
            }
        }
        // Precision stays INEXACT for an ORIGINAL size with no defined size, and when the size is
        // measured from the target ImageView itself. For example, a FIT_CENTER ImageView with no
        // defined size stays INEXACT, while a defined size on a target that is not view-backed
        // gives EXACT.
        if (defined.precision == null) {
            var precision = PrecisionMode.INEXACT
            if (definedSize != null || sizeSource != SizeSource.ORIGINAL) {
                if (requestTarget is ViewBackedTarget && sizeSource is ViewSizeSource) {
                    if (requestTarget.view !is ImageView || requestTarget.view !== sizeSource.view) {
                        precision = PrecisionMode.EXACT
                    }
                } else {
                    precision = PrecisionMode.EXACT
                }
            }
            builder.precision = precision
        }
        val newRequest = builder.build()
        val listener = RequestListener.NONE

        val result: LoadResult = try {
            // Throwing inside the try sends empty data to the catch below, so it is returned as an
            // error result and dispatched instead of escaping.
            if (newRequest.data == EmptyData.INSTANCE) {
                throw NullDataException("The request's data is null.")
            }
            tracker.start()
            // A type of 0 waits until the tracker has started before loading.
            if (type == 0) {
                tracker.awaitStarted()
            }
            val startTarget = newRequest.target
            if (startTarget != null) {
                // When the request's placeholder provider yields null, the defaults' placeholder
                // provider is used instead.
                val placeholder = newRequest.placeholderProvider.provide(newRequest) as LoadedImage?
                startTarget.onStart(placeholder ?: newRequest.defaults.placeholderProvider.provide(newRequest) as LoadedImage?)
            }
            val size: ResolvedSize = newRequest.sizeSource.size()
            val loaded: LoadResult = ScopeUtils.runInContext(
                newRequest.fetchContext,
                FetchBlock(newRequest, this, size, listener, null, null, 8)
            )
            // A result that is neither SuccessResult nor ErrorResult is returned without being
            // dispatched to the target.
            when (loaded) {
                is SuccessResult -> dispatchSuccess(loaded, newRequest.target, listener)
                is ErrorResult -> dispatchError(loaded, newRequest.target, listener)
            }
            loaded
        } catch (throwable: Throwable) {
            try {
                // Cancellation is rethrown so the coroutine is cancelled as usual, and the finally
                // block still completes the tracker. Any other throwable becomes an ErrorResult
                // that is dispatched and returned.
                if (throwable is CancellationException) {
                    throw throwable
                }
                val error = ErrorReporter.errorResultOf(newRequest, throwable)
                dispatchError(error, newRequest.target, listener)
                return error
            } finally {
                tracker.complete()
            }
        }
        // The success path completes the tracker here, just as the failure path does in its
        // finally block.
        tracker.complete()
        return result
    }

    suspend fun executeAsync(request: RequestContext): LoadResult {
        // Example: a request whose target is not view-backed, whose size source is not a
        // ViewSizeSource and which has no LIFECYCLE value runs execute() with type 1 in the
        // caller's coroutine. Any other request goes through ScopedExecution.
        if (request.target !is ViewBackedTarget && request.sizeSource !is ViewSizeSource &&
            (RequestUtils.getRequestValue(request, RequestKeys.LIFECYCLE) as OwnerLifecycle?) == null
        ) {
            return execute(request, 1)
        }
        return ScopeUtils.runScoped(ScopedExecution(this, request, null, 18))
    }

    fun getCache(): RequestCache {
        return options.cacheLazy.value as RequestCache
    }

    fun dispatchError(
        result: ErrorResult,
        target: RequestTarget?,
        listener: RequestListener
    ) {
        val request = result.request
        val image = result.image

        // A target that is not animated gets onError directly, and a null target receives nothing.
        // An AnimatedTarget gets the transition resolved from TRANSITION_FACTORY, and onError is
        // called directly only when that transition is a NoOpTransition.
        if (target !is AnimatedTarget) {
            target?.onError(image)
        } else {
            val transition = (RequestUtils.getRequestValue(request, RequestKeys.TRANSITION_FACTORY) as TransitionProvider)
                .resolve(target, result)
            if (transition !is NoOpTransition) {
                transition.run()
            } else {
                target.onError(image)
            }
        }
    }

    fun dispatchSuccess(
        result: SuccessResult,
        target: RequestTarget?,
        listener: RequestListener
    ) {
        val request = result.request
        val image = result.image

        // This uses the same routing as dispatchError, with onSuccess in place of onError.
        if (target !is AnimatedTarget) {
            target?.onSuccess(image)
        } else {
            val transition = (RequestUtils.getRequestValue(request, RequestKeys.TRANSITION_FACTORY) as TransitionProvider)
                .resolve(target, result)
            if (transition !is NoOpTransition) {
                transition.run()
            } else {
                target.onSuccess(image)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        init {
            AtomicIntegerFieldUpdater.newUpdater(RequestRunner::class.java, "e")
        }
    }
}
