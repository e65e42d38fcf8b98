package com.jallator.app.ui;

import android.app.UiModeManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.jallator.app.R;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.AccountViewModel;
import unnamed.AppContent;
import unnamed.PlayerController;
import unnamed.PlayerEventHandler;
import unnamed.SessionInfo;
import unnamed.ValidateCodeCoroutine;
import unnamed.VodUtils;

/**
 * Single activity that hosts the composed UI. It draws edge to edge and keeps the system bars
 * hidden.
 */
public final class MainActivity extends ComponentActivity {

    public final ViewModelLazy<AccountViewModel> viewModelLazy;

    /**
     * The view model is resolved through the ViewModelLazy holder, as androidx.activity's
     * viewModels() builds it: the producers supply the activity's default factory, its store and
     * its default extras.
     */
    public MainActivity() {
        Function0<ViewModelProvider.Factory> factoryProducer = this::getDefaultViewModelProviderFactory;
        KClass<AccountViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        Function0<ViewModelStore> storeProducer = this::getViewModelStore;
        Function0<CreationExtras> extrasProducer = this::getDefaultViewModelCreationExtras;
        viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Every call goes through the holder, which creates the view model of the class set in the
     * constructor on first use.
     */
    public final AccountViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    /**
     * Lays content out behind the system bars, then hides them. Runs from onCreate and again
     * whenever the window regains focus.
     */
    public final void enterImmersiveMode() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        Window window = getWindow();
        View decorView = window.getDecorView();

        // The controller depends on the API level: 35 and up, 30 to 34, 26 to 29, and below 26.
        // WindowInsetsControllerCompat picks its implementation that way, each with a keyboard
        // controller over the decor view.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        // The status and navigation bars are hidden; a swipe from the edge shows them for a while.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed (SplashScreen picks its API 31 or older implementation)
        // and given its keep-on-screen condition before super.onCreate and before any content is
        // set.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        splashScreen.setKeepOnScreenCondition(new PlayerEventHandler(19, this));

        super.onCreate(savedInstanceState);

        // Both bars are transparent, with light or dark icons following the system dark mode.
        SystemBarStyle statusBarStyle = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT);
        SystemBarStyle navigationBarStyle = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT);

        // androidx.activity's edge-to-edge setup: its implementation is chosen by API level once
        // per process and cached; a hidden host view tagged with it is added to the decor view
        // unless a child already carries such a tag (so repeated calls add no more host views);
        // the bar styles are applied, then the window is adjusted for display cutouts.
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

        enterImmersiveMode();

        UiModeManager systemService = getSystemService(UiModeManager.class);
        // Mode type 4 is the television UI mode.
        boolean currentModeType = systemService != null && systemService.getCurrentModeType() == 4;

        // A device counts as TV when it is in TV mode, has leanback, or has no touchscreen. So any
        // touchless device gets the TV layout.
        boolean isTv = currentModeType || getPackageManager().hasSystemFeature("android.software.leanback") || !getPackageManager().hasSystemFeature("android.hardware.touchscreen");

        AppContent content = new AppContent(this, isTv);

        ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(771353061, true, content);
        // The content view wraps its content, as androidx.activity.compose's setContent lays it
        // out (its default layout params, which Java can't reach).
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ComposeView existing = null;
        // Only the first child of the content frame is checked. An existing ComposeView is reused,
        // and its content is replaced.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        }

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent((Function2) composable);
            return;
        }

        ComposeView contentView = new ComposeView(this);
        contentView.setParentCompositionContext(null);
        contentView.setContent((Function2) composable);

        // View-tree owners are set on the decor view only where none is found. This happens before
        // setContentView attaches the view.
        View decorView2 = getWindow().getDecorView();
        if (VodUtils.findLifecycleOwner(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        setContentView(contentView, layoutParams);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The player is marked running before its ticker starts.
        PlayerController player = getViewModel().player;
        player.running = true;
        player.ticker().start();

        AccountViewModel viewModel = getViewModel();
        SessionInfo value = (SessionInfo) viewModel.session.info.getValue();
        // A refresh happens only when session info is already present.
        if (value != null) {
            viewModel.refresh(value);
        }
    }

    @Override
    public final void onStop() {
        // The player is paused before it is marked not running and its ticker stops.
        PlayerController player = getViewModel().player;
        player.pause();
        player.running = false;
        player.ticker().stop();

        AccountViewModel viewModel = getViewModel();
        MutableStateFlow<Set<String>> selection = viewModel.selection;
        selection.getClass();
        // The selection is set to the empty set each time the activity stops.
        selection.setValue(EmptySet.INSTANCE);

        // Stage 4 awaits the view model's pending work on the app-wide scope, so it outlives the
        // activity.
        CoroutineScope scope = viewModel.scopeHolder.scope;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ValidateCodeCoroutine(viewModel, null, 4));

        // super.onStop runs last, after the player and view model work.
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing; bars are hidden again only on regaining focus.
        if (hasFocus) {
            enterImmersiveMode();
        }
    }
}
