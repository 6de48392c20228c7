/*
 * Loads banner ads through a component graph built by the SDK factory, and reports whether the
 * ad's host view is visible on screen. loadAd refuses a null ad unit ID or a second load while one
 * is in flight. Otherwise it fills the shared request builder, builds a BannerComponent from
 * request, listener, event, display, resource and view modules, and starts the load. The load
 * future is kept in pendingLoad so isLoading can block new loads until it completes. The result
 * reaches the caller's listener on the executor, and visibility is judged from the parent of the
 * FrameLayout container.
 */
package ads.banner.loader;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import javax.annotation.concurrent.GuardedBy;

import ads.sdk.internal.AdServices;
import ads.sdk.internal.util.ViewUtils;
import common.util.CommonUtils;

/**
 * The adRequest builder is shared state that each loadAd call changes before building, which is
 * why loadAd is synchronized on the instance.
 */
public final class BannerAdManager implements AdLoadController<BannerAd> {

    public final Context context;
    public final Executor executor;
    public final SdkFactory sdkFactory;
    public final AdErrorListener errorListener;
    public final AdStateListener eventListener;
    public final ViewGroup adContainer;
    public final ResourceProvider resourceProvider;
    /**
     * This is read when each component is built, so a value assigned later applies only to loads
     * started after that.
     */
    public AdEventListener adEventListener;

    /**
     * Holds the latest load future and stays set after it completes; isLoading treats a completed
     * future the same as none.
     */
    @GuardedBy("this")
    public AdFuture<BannerAd> pendingLoad;

    @GuardedBy("this")
    public final AdRequestBuilder adRequest;

    public BannerAdManager(Context context,
                           Executor executor,
                           AdRequestConfig adRequestConfig,
                           SdkFactory sdkFactory,
                           AdErrorListener errorListener,
                           AdStateListener eventListener,
                           AdRequestBuilder adRequest) {
        this.context = context;
        this.executor = executor;
        this.sdkFactory = sdkFactory;
        this.errorListener = errorListener;
        this.eventListener = eventListener;
        this.adRequest = adRequest;
        this.resourceProvider = sdkFactory.resourceProvider();
        // Each built component receives this container through its view module, and
        // isVisibleOnScreen checks the view it gets attached to.
        this.adContainer = new FrameLayout(context);
        // Set once here; every later loadAd reads invalidForBanner from this config to decide
        // whether to reject the size.
        this.adRequest.requestConfig = adRequestConfig;
    }

    @Override
    public final boolean isLoading() {

        // The field is read once into a local so the null check and isDone act on the same future
        // even if another thread replaces it.
        Future<BannerAd> thisRequest = pendingLoad;

        // No future gives false, a finished future gives false, and an unfinished one gives true.
        return thisRequest != null && !thisRequest.isDone();
    }

    @Override
    public final synchronized boolean loadAd(AdSizeSpec adSize,
                                String adUnitId,
                                AdLoadInfo adInfo,
                                AdLoadListener<? super BannerAd> loadListener) {

        // This error is reported asynchronously through the executor, and pendingLoad stays
        // untouched, so a later call with a valid ID can still load.
        if (adUnitId == null) {
            CommonUtils.logError("Ad unit ID should not be null for banner ad.");
            executor.execute(new AdUnitErrorNotifier(this));
            return false;
        }

        // An overlapping call returns false without notifying any listener.
        if (isLoading()) {
            return false;
        }

        // These must be set before build so the PreparedRequest carries the new ID and size.
        adRequest.adUnitId = adUnitId;
        adRequest.adSize = adSize;

        PreparedRequest request = adRequest.build();
        BannerComponent ad;

        // Rejection needs both the setting and the config flag. Unlike the null-ID case,
        // errorListener is called on the calling thread, and only if it is non-null.
        if (BannerSettings.rejectUnsupportedSize.get() && adRequest.requestConfig.invalidForBanner) {
                if (errorListener != null) {
                    errorListener.onError(
                        CommonUtils.createError(
                            AdErrorCode.INVALID_AD_SIZE,
                            null,
                            null
                        )
                    );
                }

                return false;
        }

        // With this flag on, only a reduced set of listeners is registered.
        if (AdConfig.instance.flagValues.get(Flags.USE_MINIMAL_BANNER_LISTENERS)) {

            // Minimal path: errorListener is registered only as load and error listener, both
            // dispatched on the executor, and eventListener is not registered at all.
            BannerComponentBuilder builder = sdkFactory.bannerComponentBuilder();
            RequestModule.Builder requestModuleBuilder = new RequestModule.Builder();
            requestModuleBuilder.context = context;
            requestModuleBuilder.request = request;
            RequestModule requestModule = requestModuleBuilder.build();
            Objects.requireNonNull(builder);
            builder.requestModule = requestModule;
            ListenerModule.Builder listeners = new ListenerModule.Builder();
            listeners.addLoadListener(errorListener, executor);
            listeners.addErrorListener(errorListener, executor);
            builder.listenerModule = listeners.build();
            builder.eventModule = new AdEventModule(adEventListener);
            builder.displayModule = new DisplayModule(DisplayBuilders.DISPLAY_BUILDER, null);
            builder.resourceModule = new ResourceModule(resourceProvider);
            builder.viewModule = new ViewModule(adContainer);
            ad = builder.build();

        } else {
            // Full path: errorListener is registered for load, event, ad, click, impression,
            // visibility, error and app events, plus eventListener as an event listener. The other
            // modules match the minimal path.
            BannerComponentBuilder builder = sdkFactory.bannerComponentBuilder();
            RequestModule.Builder requestModuleBuilder = new RequestModule.Builder();
            requestModuleBuilder.context = context;
            requestModuleBuilder.request = request;
            RequestModule requestModule = requestModuleBuilder.build();
            Objects.requireNonNull(builder);
            builder.requestModule = requestModule;
            ListenerModule.Builder listeners = new ListenerModule.Builder();
            listeners.addLoadListener(errorListener, executor);
            listeners.addEventListener(errorListener, executor);
            listeners.addEventListener(eventListener, executor);
            listeners.adListeners.add(new ListenerEntry<>(errorListener, executor));
            listeners.addClickListener(errorListener, executor);
            listeners.addImpressionListener(errorListener, executor);
            listeners.addVisibilityListener(errorListener, executor);
            listeners.addErrorListener(errorListener, executor);
            listeners.appEventListeners.add(new ListenerEntry<>(errorListener, executor));
            builder.listenerModule = listeners.build();
            builder.eventModule = new AdEventModule(adEventListener);
            builder.displayModule = new DisplayModule(DisplayBuilders.DISPLAY_BUILDER, null);
            builder.resourceModule = new ResourceModule(resourceProvider);
            builder.viewModule = new ViewModule(adContainer);
            ad = builder.build();
        }

            // pendingLoad is assigned while the lock is still held, so the next loadAd sees this
            // load as in flight.
            AdFuture future = ad.adLoader().load();
            pendingLoad = future;

            // Delivers the load result on the executor once the future completes.
            BannerLoadCallback callback = new BannerLoadCallback(this, loadListener, ad);
            // The runner is added to the future's listener list with the executor, so the callback
            // runs on the executor once the load completes.
            CallbackRunner runner = new CallbackRunner<>(future, callback);
            ((AbstractAdFuture) future).listeners.add(runner, executor);

        return true;
    }

    public final boolean isVisibleOnScreen() {

        // Returns false when the container is not attached or its parent is not a View.
        ViewParent adParent = adContainer.getParent();
        if (!(adParent instanceof View) ||
                !checkViewIsVisibleOnScreen((View)adParent)) { return false; }

        return true;
    }

    /**
     * Detects whenever current view is visible on the screen.
     *
     * @param view - parent view of the ad container
     * @return true whenever view is visible
     *
     * @see ViewUtils#isViewVisible(View, PowerManager, KeyguardManager)
     */
    private boolean checkViewIsVisibleOnScreen(View view) {

        Context viewContext = view.getContext();

        ViewUtils viewUtils = AdServices.instance.viewUtils;
        Objects.requireNonNull(viewUtils);
        // Each manager stays null if its service is unavailable, and is passed to isViewVisible as
        // null.
        PowerManager pm = null; KeyguardManager km = null;
        // PowerManager comes from the application context, while KeyguardManager comes from the
        // view's own context.
        Context context = viewContext.getApplicationContext();
        if (context != null) { pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE); }
        Object sysService;
        if ((sysService = viewContext.getSystemService(Context.KEYGUARD_SERVICE)) != null &&
                (sysService instanceof KeyguardManager)) { km = (KeyguardManager)sysService; }

        return ViewUtils.isViewVisible(view, pm, km);
    }
}
