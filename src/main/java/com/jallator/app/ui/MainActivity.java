package com.jallator.app.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jallator.app.R;

import unnamed.AccountViewModel;
import unnamed.AppContent;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ComposableLambda;
import unnamed.ContentDefaults;
import unnamed.ContentView;
import unnamed.CoroutineLauncher;
import unnamed.DarkModeCheck;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeApplier;
import unnamed.EdgeToEdgeBaseImpl;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeHelper;
import unnamed.EdgeToEdgeHelperApi31;
import unnamed.EdgeToEdgeImpl;
import unnamed.EmptySet;
import unnamed.InsetsController;
import unnamed.InsetsControllerApi26;
import unnamed.InsetsControllerApi35;
import unnamed.InsetsControllerCompat;
import unnamed.InsetsHostView;
import unnamed.KClassRef;
import unnamed.KClasses;
import unnamed.KeyboardController;
import unnamed.LaunchScope;
import unnamed.MeasureUtils;
import unnamed.PlayerController;
import unnamed.PlayerEventHandler;
import unnamed.ResultKt;
import unnamed.ScrollState;
import unnamed.SessionInfo;
import unnamed.StateFlow;
import unnamed.ValidateCodeCoroutine;
import unnamed.ViewModelProducer;
import unnamed.VodUtils;

/**
 * Single activity that hosts the composed UI. It draws edge to edge and keeps the system bars
 * hidden.
 */
public final class MainActivity extends BaseActivity {

    public final ScrollState viewModelLazy;

    /**
     * The view model is resolved through the ScrollState holder. Producers 0, 1 and 2 supply the
     * factory, the store and the extras, matching the fields they are assigned to.
     */
    public MainActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(0, this);
        KClassRef viewModelClass = KClasses.of(AccountViewModel.class);
        ViewModelProducer storeProducer = new ViewModelProducer(1, this);
        ViewModelProducer extrasProducer = new ViewModelProducer(2, this);
        ScrollState lazy = new ScrollState();
        lazy.viewModelClass = viewModelClass;
        lazy.storeProducer = storeProducer;
        lazy.factoryProducer = factoryProducer;
        lazy.extrasProducer = extrasProducer;
        viewModelLazy = lazy;
    }

    /**
     * Every call goes through the holder. The cast relies on the class set in the constructor.
     */
    public final AccountViewModel getViewModel() {
        return (AccountViewModel) viewModelLazy.getValue();
    }

    /**
     * Lays content out behind the system bars, then hides them. Runs from onCreate and again
     * whenever the window regains focus.
     */
    public final void enterImmersiveMode() {
        MeasureUtils.setDecorFitsSystemWindows(getWindow(), false);

        Window window = getWindow();
        View decorView = window.getDecorView();
        KeyboardController navControllerCompat = new KeyboardController(decorView);

        // The controller depends on the API level: 35 and up, 30 to 34, 26 to 29, and below 26.
        // The last argument is 1 from API 30 up and 0 below.
        int i = Build.VERSION.SDK_INT;
        InsetsController controller;

        if (i >= 35) {
            controller = new InsetsControllerApi35(window, navControllerCompat, 1);
        } else if (i >= 30) {
            controller = new InsetsControllerCompat(window, navControllerCompat, 1);
        } else if (i >= 26) {
            controller = new InsetsControllerApi26(window, navControllerCompat, 0);
        } else {
            controller = new InsetsControllerCompat(window, navControllerCompat, 0);
        }

        controller.hideBars();
        controller.setSwipeBehavior();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdgeHelper splashHelper;
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            splashHelper = new EdgeToEdgeHelperApi31(this);
        } else {
            splashHelper = new EdgeToEdgeHelper(this);
        }
        // The splash helper is installed and given its keep-on-screen condition before
        // super.onCreate and before any content is set.
        splashHelper.install();
        splashHelper.setKeepOnScreenCondition(new PlayerEventHandler(19, this));

        super.onCreate(savedInstanceState);

        BarStyle statusBarStyle = new BarStyle(new DarkModeCheck(1));
        BarStyle navigationBarStyle = new BarStyle(new DarkModeCheck(1));

        EdgeToEdgeImpl currentImpl = EdgeToEdgeDefaults.impl;
        View decorView = getWindow().getDecorView();
        // getClass() is used as a null check on the decor view.
        decorView.getClass();

        // The implementation is chosen once per process and cached in EdgeToEdgeDefaults.impl.
        // Later calls reuse it whatever the current API level.
        EdgeToEdgeImpl impl = EdgeToEdgeDefaults.impl;
        if (impl == null) {
            if (i >= 35) {
                impl = new EdgeToEdgeApi35();
            } else if (i >= 30) {
                impl = new EdgeToEdgeApi30();
            } else if (i >= 29) {
                impl = new EdgeToEdgeApi29();
            } else if (i >= 28) {
                impl = new EdgeToEdgeApi28();
            } else if (i >= 26) {
                impl = new EdgeToEdgeApi26();
            } else {
                impl = new EdgeToEdgeBaseImpl();
            }
            EdgeToEdgeDefaults.impl = impl;
        }

        EdgeToEdgeApplier applier = new EdgeToEdgeApplier(impl, statusBarStyle, navigationBarStyle, this, decorView);

        // The decor view is assumed to be a ViewGroup; the cast fails otherwise.
        ViewGroup viewGroup = (ViewGroup) decorView;
        int index = 0;

        // Add the host view only if no child is already tagged with an edge-to-edge implementation
        while (true) {
            if (index >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                InsetsHostView hostView = new InsetsHostView(applier, context);
                hostView.setTag(impl);
                // 8 is View.GONE, so the host view takes no space and never draws. Its tag is what
                // the loop looks for. Changing the tag would let repeated calls add more host
                // views.
                hostView.setVisibility(8);
                hostView.setWillNotDraw(true);

                viewGroup.addView(hostView);
                break;
            }

            int next = index + 1;
            View view = viewGroup.getChildAt(index);
            // getChildAt returns null only when the index is out of range, so this is reported as
            // an index error.
            if (view == null) {
                throw new IndexOutOfBoundsException();
            }

            if (view.getTag() instanceof EdgeToEdgeImpl) {
                break;
            }

            index = next;
        }

        // Runs once the host view is in place, and before the window is adjusted and bars are
        // hidden.
        applier.run();

        Window window = getWindow();
        window.getClass();
        impl.adjustWindow(window);

        enterImmersiveMode();

        UiModeManager systemService = getSystemService(UiModeManager.class);
        // Mode type 4 is the television UI mode.
        boolean currentModeType = systemService != null && systemService.getCurrentModeType() == 4;

        // A device counts as TV when it is in TV mode, has leanback, or has no touchscreen. So any
        // touchless device gets the TV layout.
        boolean isTv = currentModeType || getPackageManager().hasSystemFeature("android.software.leanback") || !getPackageManager().hasSystemFeature("android.hardware.touchscreen");

        AppContent content = new AppContent(this, isTv);

        ComposableLambda composable = new ComposableLambda(771353061, true, content);
        ViewGroup.LayoutParams layoutParams = ContentDefaults.LAYOUT_PARAMS;

        ContentView existing = null;
        // Only the first child of the content frame is checked. An existing ContentView is reused,
        // and its content is replaced.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ContentView) {
            existing = (ContentView) childAt;
        }

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(composable);
            return;
        }

        ContentView contentView = new ContentView(this);
        contentView.setParentCompositionContext(null);
        contentView.setContent(composable);

        // View-tree owners are set on the decor view only where none is found. This happens before
        // setContentView attaches the view.
        View decorView2 = getWindow().getDecorView();
        if (VodUtils.findLifecycleOwner(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (Checks.findViewModelStoreOwner(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ResultKt.findSavedStateRegistryOwner(decorView2) == null) {
            decorView2.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        setContentView(contentView, ContentDefaults.LAYOUT_PARAMS);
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
        StateFlow selection = viewModel.selection;
        selection.getClass();
        // The selection is cleared to null with an empty set each time the activity stops.
        selection.updateState(null, EmptySet.INSTANCE);

        CoroutineLauncher.launch((LaunchScope) viewModel.scopeHolder.scope, null, new ValidateCodeCoroutine(viewModel, null, 4), 3);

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
