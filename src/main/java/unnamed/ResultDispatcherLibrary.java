/*
 * A Producer that runs one job, chosen by kind, on a single payload. Each case casts the payload
 * to the type it expects and returns the job's result, or UnitValue.INSTANCE when the job only
 * acts. Both fields are set once at construction, so an instance runs the same job every time. The
 * largest job decodes an image in two BitmapFactory passes: bounds and EXIF orientation first,
 * then pixels with sampling, scaling, mirroring and rotation. Other jobs cancel scopes, size the
 * image memory cache, read the window size or fetch input-method services.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.HashSet;

/*
 * Kinds 2 to 28 and the default of ResultDispatcher, moved out of it as they stood there: Coil,
 * Compose and input-method internals (scope cancels, the image loader's memory cache, bitmap and
 * drawable helpers, nested scroll scopes). Copies of library internals that no job reaches; the real
 * library is used. This file stays out of the build. Kinds 0 and 1 (the playlist form's first field
 * values) are built in ResultDispatcher.
 */
final class ResultDispatcherLibrary implements Producer {
    /**
     * Selects the case in run(); a value with no case of its own goes to the default, which reads
     * the payload as a NestedScrollNode.
     */
    public final int kind;

    /**
     * The object the chosen job works on; each case casts it to its own type, so a kind paired
     * with the wrong payload fails with ClassCastException.
     */
    public final Object payload;

    ResultDispatcherLibrary(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        try {
            UnitValue unit = UnitValue.INSTANCE;
            switch (kind) {
                case 2: {
                    CoroutineLauncher.cancelScope(((ScopeHolder) payload).scope, null);
                    return unit;
                }
                case 3: {
                    ScopeKt.cancel((JobHandle) payload);
                    return unit;
                }
                case 4: {
                    // Unlike most cases, this one returns whatever release() gives rather than
                    // Unit.
                    return ((ResourceHandle) payload).release();
                }
                case 5: {
                    return unit;
                }
                case 6: {
                    ((TrackedNode) payload).node.getClass();
                    throw new ClassCastException();
                }
                case 7: {
                    return (KeyName) payload;
                }
                case 8: {
                    // Decodes the bitmap, applying sampling, scaling and EXIF orientation.
                    BitmapDecoder decoder = (BitmapDecoder) payload;
                    // The first pass sets inJustDecodeBounds, so BitmapFactory only fills in
                    // outWidth, outHeight, outMimeType and outConfig. It reads through a
                    // PeekBuffer over sourceWrapper, while the full decode later reads
                    // sourceWrapper itself.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    DecodeParams params = decoder.dispatcher;
                    BufferedInput stream = ((SourceHolder) decoder.source).openSource();
                    // BitmapFactory.decodeStream signals trouble by returning null rather than
                    // throwing, so failure is checked after each pass and rethrown when it is set.
                    ErrorCapturingSource errorCapturingSource = new ErrorCapturingSource(stream);
                    SourceWrapper sourceWrapper = new SourceWrapper(errorCapturingSource);
                    options.inJustDecodeBounds = true;
                    PeekBuffer peekBuffer = new PeekBuffer(sourceWrapper);
                    SourceWrapper peekWrapper = new SourceWrapper(peekBuffer);
                    BitmapFactory.decodeStream(new InputStreamAdapter(peekWrapper, 1), null, options);
                    // A failure in the bounds pass stops the decode before any option is changed
                    // for the pixel pass.
                    Exception failure = errorCapturingSource.failure;
                    if (failure != null) {
                        throw failure;
                    }
                    options.inJustDecodeBounds = false;
                    Paint defaultPaint = DrawingConstants.DEFAULT_PAINT;
                    String outMimeType = options.outMimeType;
                    ((OrientationPolicy) decoder.closeable).getClass();
                    ExifOrientation exifOrientation;
                    // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF; any other or
                    // unknown type gets ExifOrientation.DEFAULT.
                    if (outMimeType != null && (outMimeType.equals("image/jpeg")
                            || outMimeType.equals("image/webp") || outMimeType.equals("image/heic")
                            || outMimeType.equals("image/heif"))) {
                        boolean supported = ExifReader.SUPPORTED;
                        PeekBuffer exifPeekBuffer = new PeekBuffer(sourceWrapper);
                        SourceWrapper exifWrapper = new SourceWrapper(exifPeekBuffer);
                        InputStreamAdapter exifInput = new InputStreamAdapter(exifWrapper, 1);
                        ExifStream exifStream = new ExifStream(exifInput);
                        ExifReader exifReader = new ExifReader(exifStream);
                        ExifTag orientationTag = exifReader.findTag("Orientation");
                        int orientation;
                        if (orientationTag != null) {
                            try {
                                orientation = orientationTag.getValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                // A value that does not parse counts as 1, which means no mirror
                                // and no rotation.
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // Orientation values 2, 4, 5 and 7 mirror the image. Together with the
                        // rotation below, 7 gives a mirror plus 90 degrees and 4 gives a mirror
                        // plus 180.
                        boolean flipHorizontally = orientation == 2 || orientation == 7 || orientation == 4
                                || orientation == 5;
                        ExifTag rotationTag = exifReader.findTag("Orientation");
                        int rotationValue;
                        if (rotationTag != null) {
                            try {
                                rotationValue = rotationTag.getValue(exifReader.byteOrder);
                            } catch (NumberFormatException e) {
                                rotationValue = 1;
                            }
                        } else {
                            rotationValue = 1;
                        }
                        int degrees;
                        // Values 3 and 4 give 180 degrees, 5 and 8 give 270, and 6 and 7 give 90;
                        // 1, 2 and anything else give 0.
                        switch (rotationValue) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        exifOrientation = new ExifOrientation(degrees, flipHorizontally);
                    } else {
                        exifOrientation = ExifOrientation.DEFAULT;
                    }
                    int rotation = exifOrientation.rotation;
                    boolean flipped = exifOrientation.flipped;
                    // The EXIF reads also go through sourceWrapper, so a failure there is checked
                    // before the pixel pass starts.
                    Exception boundsFailure = errorCapturingSource.failure;
                    if (boundsFailure != null) {
                        throw boundsFailure;
                    }
                    options.inMutable = false;
                    int sdk = Build.VERSION.SDK_INT;
                    // The color space is set only on API 26 or later, and only when the request
                    // names one.
                    if (sdk >= 26) {
                        DecorOpKey colorSpaceKey = DecodeKeys.COLOR_SPACE;
                        if ((ColorSpace) ComposeUtils.getElementValue(params, colorSpaceKey) != null) {
                            BitmapOptionsHelper.setColorSpace(options,
                                    (ColorSpace) ComposeUtils.getElementValue(params, colorSpaceKey));
                        }
                    }
                    boolean premultiplied = (Boolean) ComposeUtils.getElementValue(params, DecodeKeys.PREMULTIPLIED);
                    Context context = params.context;
                    options.inPremultiplied = premultiplied;
                    Bitmap.Config config = (Bitmap.Config) ComposeUtils.getElementValue(params, DecodeKeys.BITMAP_CONFIG);
                    // A mirror or rotation means the pixels are redrawn onto a new bitmap with a
                    // Canvas, so a missing or hardware config is replaced by ARGB_8888 before
                    // decoding.
                    if ((flipped || rotation > 0) && (config == null || ModifierUtils.isHardwareConfig(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 replaces ARGB_8888 only when the request allows it and the bounds
                    // pass reported the source as JPEG.
                    if ((Boolean) ComposeUtils.getElementValue(params, DecodeKeys.ALLOW_RGB_565)
                            && config == Bitmap.Config.ARGB_8888
                            && ObjectsUtil.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // A source reported as RGBA_F16 keeps that config on API 26 or later unless
                    // HARDWARE was chosen; otherwise the config picked above is used.
                    options.inPreferredConfig = sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                            && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                    int outWidth = options.outWidth;
                    int outHeight;
                    // Sizing runs only when the bounds pass found a positive width and height;
                    // otherwise the image decodes at full size and unscaled.
                    if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                        int srcWidth;
                        // For 90 and 270 degrees the source's width and height trade places, so
                        // the target size is matched against the image as it will be shown; a
                        // 3000x4000 source rotated 90 is sized as 4000x3000.
                        if (rotation != 90 && rotation != 270) {
                            srcWidth = outWidth;
                        } else {
                            srcWidth = outHeight;
                        }
                        int srcHeight;
                        if (rotation != 90 && rotation != 270) {
                            srcHeight = outHeight;
                        } else {
                            srcHeight = outWidth;
                        }
                        // The target size is worked out from the source size, the requested
                        // constraint, the scale mode and the maximum bitmap size, and comes back
                        // packed with width high and height low.
                        TargetSize requestedSize = params.widthConstraint;
                        ScaleMode scale = params.scale;
                        DecorOpKey maxSizeKey = SizeKeys.MAX_BITMAP_SIZE;
                        long dstSize = ObjectsUtil.packConstraints(srcWidth, srcHeight, requestedSize, scale,
                                (TargetSize) ComposeUtils.getElementValue(params, maxSizeKey));
                        int dstWidth = (int) (dstSize >> 32);
                        int dstHeight = (int) (dstSize & 0xffffffffL);
                        // Each ratio is rounded down to a power of two. Example: a 4000x3000
                        // source and a 1000x1000 target give 4 and highestOneBit(3) = 2. Scale
                        // ordinal 0 takes the smaller, 2, and ordinal 1 the larger, 4. Any other
                        // ordinal goes to ErrorReporter.fail, and run() returns null.
                        int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                        int ordinal = scale.ordinal();
                        int sampleSize;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                ErrorReporter.fail();
                                return null;
                            }
                            sampleSize = Math.max(widthSample, heightSample);
                        } else {
                            sampleSize = Math.min(widthSample, heightSample);
                        }
                        // A target larger than the source makes a ratio of 0, and highestOneBit(0)
                        // is 0, so the sample size is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        // Continuing the example with sample 2, the sampled image is 2000x1500,
                        // giving a width scale of 0.5 and a height scale of 2/3. Ordinal 0 takes
                        // the larger, 2/3, and ordinal 1 the smaller, 0.5. So ordinal 0 pairs the
                        // smaller sample with the larger scale, and ordinal 1 the reverse.
                        double sample = sampleSize;
                        double sampledWidth = srcWidth / sample;
                        double sampledHeight = srcHeight / sample;
                        TargetSize maxSize = (TargetSize) ComposeUtils.getElementValue(params, maxSizeKey);
                        double widthScale = dstWidth / sampledWidth;
                        double heightScale = dstHeight / sampledHeight;
                        int scaleOrdinal = scale.ordinal();
                        double scaleFactor;
                        if (scaleOrdinal != 0) {
                            if (scaleOrdinal != 1) {
                                ErrorReporter.fail();
                                return null;
                            }
                            scaleFactor = Math.min(widthScale, heightScale);
                        } else {
                            scaleFactor = Math.max(widthScale, heightScale);
                        }
                        // A maximum bitmap size given in pixels caps the factor so that neither
                        // decoded side goes past it; any other SizeDimension sets no cap.
                        SizeDimension maxWidth = maxSize.width;
                        if (maxWidth instanceof PixelDimension) {
                            double limit = ((PixelDimension) maxWidth).px / sampledWidth;
                            if (scaleFactor > limit) {
                                scaleFactor = limit;
                            }
                        }
                        SizeDimension maxHeight = maxSize.height;
                        if (maxHeight instanceof PixelDimension) {
                            double limit = ((PixelDimension) maxHeight).px / sampledHeight;
                            if (scaleFactor > limit) {
                                scaleFactor = limit;
                            }
                        }
                        // An INEXACT request never upscales: a factor above 1.0 is cut to 1.0,
                        // which then turns scaling off.
                        if (params.precision == PrecisionMode.INEXACT && scaleFactor > 1.0) {
                            scaleFactor = 1.0;
                        }
                        boolean unscaled = scaleFactor == 1.0;
                        // BitmapFactory scales by inTargetDensity / inDensity, so one of them is
                        // Integer.MAX_VALUE and the other is MAX_VALUE divided or multiplied by
                        // the factor, which keeps both in int range. Example: a factor of 2/3
                        // gives inDensity MAX_VALUE and inTargetDensity 1431655765.
                        options.inScaled = !unscaled;
                        if (!unscaled) {
                            if (scaleFactor > 1.0) {
                                options.inDensity = Coroutines.roundToInt(2.147483647E09 / scaleFactor);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = Coroutines.roundToInt(2.147483647E09 * scaleFactor);
                            }
                        }
                    } else {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    Bitmap bitmap;
                    try {
                        // If decoding throws, closeFinally closes sourceWrapper with the throwable
                        // passed along, and the throwable is then rethrown; on success the stream
                        // is closed right after.
                        bitmap = BitmapFactory.decodeStream(new InputStreamAdapter(sourceWrapper, 1), null, options);
                    } catch (Throwable th) {
                        ComposeUtils2Library.closeFinally(sourceWrapper, th);
                        throw th;
                    }
                    sourceWrapper.close();
                    // A stream failure during the pixel pass counts even when BitmapFactory still
                    // returned a bitmap.
                    Exception decodeFailure = errorCapturingSource.failure;
                    if (decodeFailure != null) {
                        throw decodeFailure;
                    }
                    if (bitmap != null) {
                        // The bitmap is tagged with the display's density, so the BitmapDrawable
                        // made with the same resources draws it without further density scaling.
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if (flipped || rotation > 0) {
                            // The matrix mirrors the image about its center, then rotates it about
                            // the center, then moves the result back to the origin. Example: a
                            // 100x50 bitmap rotated 90 degrees maps to x 25..75 and y -25..75, so
                            // it is moved by (-25, 25) and drawn into a new 50x100 bitmap.
                            Matrix matrix = new Matrix();
                            float centerX = bitmap.getWidth() / 2.0f;
                            float centerY = bitmap.getHeight() / 2.0f;
                            if (flipped) {
                                matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                            }
                            if (rotation > 0) {
                                matrix.postRotate(rotation, centerX, centerY);
                            }
                            RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                            matrix.mapRect(rectF);
                            float left = rectF.left;
                            if (left != 0.0f || rectF.top != 0.0f) {
                                matrix.postTranslate(-left, -rectF.top);
                            }
                            Bitmap transformed;
                            if (rotation != 90 && rotation != 270) {
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            } else {
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                transformed = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(),
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(transformed).drawBitmap(bitmap, matrix, DrawingConstants.DEFAULT_PAINT);
                            // The decoded bitmap is recycled once it has been drawn, so only the
                            // transformed one is kept.
                            bitmap.recycle();
                            bitmap = transformed;
                        }
                        Resources resources = context.getResources();
                        ImageWrapper image = ScopeKt.wrap(new BitmapDrawable(resources, bitmap));
                        // Marked as sampled when the image was sub-sampled or density-scaled, that
                        // is, decoded at a size other than the source's full size.
                        boolean sampled = options.inSampleSize > 1 || options.inScaled;
                        return new DecodedImage(image, sampled);
                    }
                    // A null bitmap with no captured stream failure means the data could not be
                    // decoded; it goes to ErrorReporter.error and run() returns null.
                    ErrorReporter.error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    return null;
                }
                case 9: {
                    return (Range) payload;
                }
                case 10: {
                    Producer handler = ((Owner) payload).handler;
                    if (handler != null) {
                        handler.run();
                    }
                    // TRUE is returned whether or not a handler was set.
                    return Boolean.TRUE;
                }
                case 11: {
                    return ListKt.toList((QueryParam) payload);
                }
                case 12: {
                    ViewInfo it = (ViewInfo) payload;
                    boolean zAreEqual = LongUtils.areEqual(0L, 0L);
                    View view = it.view;
                    if (zAreEqual) {
                        Context viewContext = view.getContext();
                        Context activityContext = null;
                        ContextWrapper wrapper;
                        // Walks the ContextWrapper chain for the first Activity,
                        // InputMethodService or Application. It stops when a wrapper's base
                        // context is null or a context is not a wrapper; with none found,
                        // activityContext stays null.
                        for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                            if (current instanceof Activity || current instanceof InputMethodService
                                    || current instanceof Application) {
                                activityContext = current;
                                break;
                            }
                            wrapper = (ContextWrapper) current;
                            if (wrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        if (activityContext != null) {
                            OsHelper.INSTANCE.getClass();
                            SharedInstances sharedInstances = SharedInstances.INSTANCE;
                            PlatformInstance platformInstance = SharedInstances.STANDARD;
                            platformInstance.getClass();
                            int sdk = Build.VERSION.SDK_INT;
                            // The window metrics source depends on the API level: one for 34 or
                            // later, one for 30 or later, and the legacy one otherwise. Each is
                            // asked for the found context and the platform instance's type.
                            AndroidWindowmetrics windowMetrics = (sdk >= 34 ? Api34Metrics.INSTANCE
                                    : sdk >= 30 ? Api30Metrics.INSTANCE : DimensionInt.LEGACY)
                                    .metricsFor(activityContext, platformInstance.type);
                            // Window bounds are packed with width in the high 32 bits and height
                            // in the low 32, so 1920x1080 gives 1920 << 32 | 1080. converted is
                            // that size after swapFloatHalves and the density conversion.
                            long size = (long) windowMetrics.bounds().width() << 32
                                    | windowMetrics.bounds().height() & 0xffffffffL;
                            long converted = ObjectsUtil.createDensityInfo(activityContext)
                                    .toPixelSize(ObjectsUtil.swapFloatHalves(size));
                            return new SizeInfo(size, converted);
                        }
                        // Without such a context, the screen size comes from the Configuration in
                        // dp. dpToPixelSize turns it into two float pixel values, each cut to an
                        // int and repacked with width high and height low, and SizeInfo gets that
                        // pixel size along with the dp size.
                        Configuration configuration = viewContext.getResources().getConfiguration();
                        DensityInfo density = ObjectsUtil.createDensityInfo(viewContext);
                        long sizeDp = SizePacker.packSize(configuration.screenWidthDp, configuration.screenHeightDp);
                        long converted = density.dpToPixelSize(sizeDp);
                        int width = (int) Float.intBitsToFloat((int) (converted >> 32));
                        long size = (int) Float.intBitsToFloat((int) (converted & 0xffffffffL)) & 0xffffffffL
                                | (long) width << 32;
                        return new SizeInfo(size, sizeDp);
                    }
                    long converted = ObjectsUtil.createDensityInfo(view.getContext())
                            .toPixelSize(ObjectsUtil.swapFloatHalves(0L));
                    return new SizeInfo(0L, converted);
                }
                case 13: {
                    return ((TextLayoutHolder) payload).get();
                }
                case 14: {
                    ScrollAxis orientation = (ScrollAxis) payload;
                    // The offset starts at 0 along the given axis.
                    return new OrientationOffset(orientation, 0.0f);
                }
                case 15: {
                    ((CloseableResource) payload).close();
                    return unit;
                }
                case 16: {
                    DrawableSource drawablePainter = (DrawableSource) payload;
                    return new DrawablePainterWrapper(drawablePainter);
                }
                case 17: {
                    ((ModifierNodeImpl) payload).dispose();
                    return unit;
                }
                case 18: {
                    Context context = (Context) ((ContextHolder) payload).context;
                    // The cache takes 20 percent of the app's memory class, or 15 percent on a
                    // low-RAM device; if the ActivityManager lookup throws, 20 percent stays.
                    double percent = 0.2;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        systemService.getClass();
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception e) {
                    }
                    Object memoryCache = null;
                    // A percent outside [0.0, 1.0] only logs a warning, and the case returns a
                    // null cache.
                    if (0.0 <= percent && percent <= 1.0) {
                        ByteArrayPool bitmapPool = new ByteArrayPool(7, (byte) 0);
                        // The memory class stays at 256 MB when it cannot be read, and the large
                        // memory class is used when that bit of the application flags is set.
                        // Example: 256 MB at 20 percent gives 0.2 × 268435456, that is 53687091
                        // bytes, for the strong cache.
                        int memoryClass = 256;
                        try {
                            Object systemService = context.getSystemService(ActivityManager.class);
                            systemService.getClass();
                            ActivityManager activityManager = (ActivityManager) systemService;
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0
                                    ? activityManager.getLargeMemoryClass()
                                    : activityManager.getMemoryClass();
                        } catch (Exception e) {
                        }
                        BoundedCache strongMemoryCache = new BoundedCache((long) (percent * (memoryClass * 1048576L)),
                                bitmapPool);
                        memoryCache = new BitmapPoolImpl(strongMemoryCache, bitmapPool);
                    } else {
                        ErrorReporter.warn("percent must be in the range [0.0, 1.0].");
                    }
                    return memoryCache;
                }
                case 19: {
                    return Checks.checkNotNull(((ScopeOwner) payload).getContext());
                }
                case 20: {
                    // getClass() on the result fails at once with NullPointerException when there
                    // is no such service, before the cast is reached.
                    Object systemService = ((View) ((InputViewHolder) payload).view).getContext()
                            .getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
                case 21: {
                    Object systemService = ((View) ((InputViewRef) payload).view).getContext()
                            .getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
                case 22: {
                    // Marks the owner dirty and, when a layout owner is attached, flags it as
                    // needing measurement.
                    NodeState nodeState = ((ComposeNodeKeys) payload).state;
                    nodeState.owner.dirty = true;
                    LayoutOwner layoutOwner = nodeState.layoutOwner;
                    if (layoutOwner != null) {
                        layoutOwner.needsMeasure = true;
                    }
                    return unit;
                }
                case 23: {
                    SwipeState swipe = (SwipeState) payload;
                    // The handle is cancelled only when the state reads false; a true state leaves
                    // it alone.
                    if (!(Boolean) swipe.state.getValue()) {
                        CancelHandle handle = swipe.handle;
                        if (handle != null) {
                            handle.cancel();
                        }
                    }
                    return unit;
                }
                case 24: {
                    return ((ViewState) ((StateHolder) payload).state.getValue()).value;
                }
                case 25: {
                    View view2 = ((InputHolder) payload).view;
                    // The connection is made with false for fullEditor, so it is not a full editor
                    // connection.
                    return new BaseInputConnection(view2, false);
                }
                case 26: {
                    ValueStore valueStore = (ValueStore) ((ValueHolder) payload).composition.store;
                    // A sealed store is left untouched. Otherwise it is entered; a second entry
                    // logs a warning but still enters again before entered is set.
                    if (!valueStore.isSealed) {
                        if (valueStore.entered) {
                            Diagnostics.warn("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        valueStore.enter();
                        valueStore.entered = true;
                    }
                    return unit;
                }
                case 27: {
                    // Flushes the pending added and removed node sets. dirty is cleared first,
                    // then each set is walked by index, taking its record from the records set at
                    // the same index, which is created on first use. Only attached nodes are
                    // recorded through ListenerSet.record. Each set and its records are cleared
                    // after the walk, so a later run starts empty.
                    ListenerSet listeners = (ListenerSet) payload;
                    listeners.dirty = false;
                    HashSet hashSet = new HashSet<>();
                    IndexedSet added = listeners.added;
                    if (added != null) {
                        Object[] items = added.items;
                        int size = added.size;
                        for (int index = 0; index < size; index++) {
                            ComposeNodeKeys layoutNode = (ComposeNodeKeys) items[index];
                            IndexedSet addedRecords = listeners.addedRecords;
                            if (addedRecords == null) {
                                addedRecords = new IndexedSet();
                                listeners.addedRecords = addedRecords;
                            }
                            Record record = (Record) addedRecords.get(index);
                            ModifierNode node = (ModifierNode) layoutNode.nodeRef.node;
                            if (node.isAttached) {
                                ListenerSet.record(node, record);
                            }
                        }
                        added.clear();
                        IndexedSet addedRecords = listeners.addedRecords;
                        if (addedRecords != null) {
                            addedRecords.clear();
                        }
                    }
                    IndexedSet removed = listeners.removed;
                    if (removed != null) {
                        Object[] items = removed.items;
                        int size = removed.size;
                        for (int index = 0; index < size; index++) {
                            ModifierNode node = (TrackedNode) items[index];
                            IndexedSet removedRecords = listeners.removedRecords;
                            if (removedRecords == null) {
                                removedRecords = new IndexedSet();
                                listeners.removedRecords = removedRecords;
                            }
                            Record record = (Record) removedRecords.get(index);
                            if (node.isAttached) {
                                ListenerSet.record(node, record);
                            }
                        }
                        removed.clear();
                        IndexedSet removedRecords = listeners.removedRecords;
                        if (removedRecords != null) {
                            removedRecords.clear();
                        }
                    }
                    for (TrackedNode trackedNode : (HashSet<TrackedNode>) hashSet) {
                        trackedNode.dispose();
                    }
                    return unit;
                }
                case 28: {
                    return ((NestedScrollHelper) payload).scope;
                }
                default: {
                    NestedScrollNode node = (NestedScrollNode) payload;
                    return node.findCoroutineScope();
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only lets run() end without a return value,
            // and the original Throwable reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on run().
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
