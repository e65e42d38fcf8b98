/*
 * Attaches a composition to a host layout. On the first call in the process it starts a global
 * channel task and registers an observer. It then reuses or creates the hosting child view, links
 * that view to the view context, reuses or creates the composition cached in the view's tag, sets
 * the content and installs a frame-end scheduler. Because the composition is cached in the tag,
 * later calls on the same view only replace its content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.jallator.app.R;

public abstract class ComposeViewHelper {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = 
        new ViewGroup.LayoutParams(-2, -2);

    public static final WrappedComposition attachComposition(
        final ComposeHostLayout host,
        final ComposeViewContext root,
        final ComposeContent content
    ) {
        // compareAndSet lets only the first caller across all threads run the one-time setup
        // below. Every later call skips it.
        var registryUpdate = InitFlag.started.compareAndSet(false, true);
        
        if (registryUpdate) {
            
            var channel = CoroutineLauncher.createChannel(
                                1, 
                                6, 
                                null
                            );

            var scope = GlobalScopes.main.getValue();
            var ctx   = CoroutineLauncher.ensureJob((CoroutineContext) scope);
            
            CoroutineLauncher.launchWithDefaults(ctx, null, new ChannelTask(13, null, channel), 3);
            
            var registry = new ChannelWrapper(28, channel);
            var lock     = ComposeRegistry.lock;
            
            // The observer list is replaced with a new list while the registry lock is held, so
            // concurrent additions do not overwrite each other.
            synchronized (lock) {
                ComposeRegistry.observers = ListUtils.plus(ComposeRegistry.observers, registry);
            }
            ComposeRegistry.advanceGlobal();
        }
        
        ComposeHostView view;
        
        // Only the first child is checked. If it is not a ComposeHostView, a new view is added
        // next to it.
        if (host.getChildCount() > 0) {
            
            View child = host.getChildAt(0);
            
            view = child instanceof ComposeHostView 
                ? (ComposeHostView) child 
                : null;
            
            if (view != null) {
                view.setComposeViewContext(root);
            }
        }
        else {
            host.removeAllViews();
            
            view = null;
        }
        
        if (view == null) {
            
            view = new ComposeHostView(host.getContext(), root);
            host.addView(view.getView(), WRAP_CONTENT_PARAMS);
        }
        
        view.setComposeViewContext(root);

        // When the host already has a view context, the root's use count is raised. The view
        // records that this happened during initialisation.
        if (host.getComposeViewContext$ui() != null) {
            
            root.incrementUseCount();
            view.setComposeViewContextIncrementedDuringInit$ui(true);
        }

        Object wrapTag = 
                       view.getTag(R.id.wrapped_composition_tag);
        
        WrappedComposition wrapper = wrapTag instanceof WrappedComposition
            ? (WrappedComposition) wrapTag 
            : null;
        
        // The composition is built once per view and then stored in the tag, so later calls reuse
        // it.
        if (wrapper == null) {
            
            var root1  = view.getRoot();
            var t      = new RootContainer(root1);
            var parent = root.parentContext();
            
            CompositionFactory factory = new CompositionFactory(parent, t);
            
            wrapper = new WrappedComposition(view, factory);
            view.setTag(R.id.wrapped_composition_tag, wrapper);
        }
        wrapper.setContent(content);

        var frameContext = root.parentContext();
        view.setFrameEndScheduler$ui(new FrameEndCallback(frameContext));
        
        return wrapper;
    }
}
