/*
 * Lists route lines for choosing a VPN server and shows a large native ad. When any lines exist, a
 * "Fast Route" entry is put first. initView copies AdConfigHolder.routeLines into lineList, builds
 * RouteLineAdapter with a click handler, sends back presses through the on-screen back button and
 * watches the banner ad cache. A click marks the row selected, updates PrefsHolder, switches the
 * active profile through ServerMapper, reports it to MainActivity.routeChangeListener and closes
 * the screen. onResume and onPause load and render ads again and clear YogaApp.isSynced.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RouteLineAdapter;

import app.ads.AdLoader;
import app.ads.AdShowManager;

import com.google.android.gms.ads.nativead.NativeAd;

import base.BaseActivity;

import binding.RouteBinding;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.base.YogaApp;
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail;
import com.evvavo.proxy.vpn.safe.bean.YogaLineBean;

import settings.AdConfigHolder;
import state.PrefsHolder;

import androidx.lifecycle.LifecycleOwnerKt;

import core.ServerMapper;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import log.Logger;

import server.ServerRepository;

import app.ui.RouteClickListener;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YogaRouteActivity extends BaseActivity<RouteBinding> {
    public RouteLineAdapter lineAdapter;
    /**
     * This is the adapter's backing list. Index 0 is "Fast Route" whenever routeLines was
     * non-empty, so click positions index straight into this list.
     */
    public ArrayList<YogaLineBean> lineList = new ArrayList<>();
    /**
     * Holds the profile that ServerMapper returned for the server picked by Fast Route.
     */
    public Profile selectedProfile;
    public final Lazy<Boolean> resultToRoute;

    public YogaRouteActivity() {
        final class ResultFlagReader extends Lambda implements Function0 {
            public ResultFlagReader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseBundle extras = YogaRouteActivity.this.getIntent().getExtras();
                return extras != null ? Boolean.valueOf(extras.getBoolean("RESULT_TO_ROUTE")) : null;
            }
        }
        ResultFlagReader flagReader = new ResultFlagReader();
        // The intent is read on first access, not during construction. The value is null when the
        // intent has no extras and false when the RESULT_TO_ROUTE key is absent.
        resultToRoute = LazyKt.lazy(flagReader);
    }

    @Override
    public final void initView() {
        AdShowManager adShowManager = AdShowManager.INSTANCE;
        YogaAdDetail yogaLineNative = AdConfigHolder.config.getYogaLineNative();
        AdLoader adLoader = AdShowManager.bannerRequest;
        Intrinsics.checkNotNull(binding);
        NativeAdView nativeAdView = binding.routeNative;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding!!.routeNative");
        // Shows the line native ad from bannerRequest at once. onPause repeats the same call.
        adShowManager.renderBigNativeAd(
                this, null, yogaLineNative, adLoader, true,
                nativeAdView
        );
        // Clears the flag that YogaNextActivity sets on pause. onResume clears it again.
        YogaApp.isSynced = false;
        // Only if this copy produced at least one line is the Fast Route row added. An empty
        // config therefore leaves an empty list with no Fast Route entry.
        this.lineList.addAll(AdConfigHolder.routeLines);
        ArrayList<YogaLineBean> lines = this.lineList;
        int listEmpty;
        if (lines != null && !lines.isEmpty()) {
            listEmpty = 0;
        } else {
            listEmpty = 1;
        }

        if (listEmpty == 0) {
            YogaLineBean fastRoute = new YogaLineBean();
            fastRoute.setLinename("Fast Route");
            this.lineList.add(0, fastRoute);
        }

        // Receives the clicked position and the line name. The name is only null-checked, and the
        // line name is read from lineList by position instead.
        final class LineClickHandler extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object index, Object name) {
                try {
                    int position = ((Number) index).intValue();
                    Intrinsics.checkNotNullParameter((String) name, "name");
                    RouteLineAdapter routeAdapter = YogaRouteActivity.this.lineAdapter;
                    Intrinsics.checkNotNull(routeAdapter);
                    // Setting the position and then notifying the whole data set redraws every
                    // row, so the highlight moves to the clicked one.
                    routeAdapter.selectedPosition = position;
                    RecyclerView.Adapter notified = YogaRouteActivity.this.lineAdapter;
                    Intrinsics.checkNotNull(notified);
                    notified.notifyDataSetChanged();
                    PrefsHolder prefs = PrefsHolder.INSTANCE;
                    if (position == 0) {
                        // "Fast Route": pick a random known server, or fall back to a built-in one
                        prefs.setFastRoute(true);
                        // Fast Route saves the fastRoute flag with an empty route name in place of
                        // a line name.
                        prefs.setRouteName("");
                        YogaRouteActivity activity = YogaRouteActivity.this;
                        ServerRepository repository = ServerRepository.INSTANCE;
                        Collection servers = repository.getServers();
                        ServerMapper switcher;
                        Profile picked;
                        if (servers != null && !servers.isEmpty()) {
                            switcher = ServerMapper.INSTANCE;
                            List<Profile> serverList = repository.getServers();
                            Intrinsics.checkNotNull(serverList);
                            List<Profile> sizedServerList = repository.getServers();
                            Intrinsics.checkNotNull(sizedServerList);
                            // until(0, size) leaves out size. For example, three servers give a
                            // random index of 0, 1 or 2.
                            IntRange range = RangesKt.until(0, sizedServerList.size());
                            picked = serverList.get(RangesKt.random(range, Random.Default));
                        } else {
                            // IntRange includes both ends, so the port is one of 4251, 4252, 4253
                            // or 4254. The new profile is added, and then index 0 of the
                            // repository is used.
                            IntRange range = new IntRange(4251, 4254);
                            int port = RangesKt.random(range, Random.Default);
                            repository.addServer(new Profile("Vancouver", "203.0.113.10", port,
                                    "PASSWORD_PLACEHOLDER", "chacha20-ietf-poly1305", 2097089));
                            switcher = ServerMapper.INSTANCE;
                            List<Profile> serverList = repository.getServers();
                            Intrinsics.checkNotNull(serverList);
                            picked = serverList.get(0);
                        }
                        // switchProfile is called with the picked id and its result is kept.
                        // MainActivity.routeChangeListener must be non-null, or checkNotNull
                        // throws.
                        activity.selectedProfile = switcher.switchProfile(picked.id);
                        RouteChangeListener connector = MainActivity.routeChangeListener;
                        Intrinsics.checkNotNull(connector);
                        Profile profile = YogaRouteActivity.this.selectedProfile;
                        Intrinsics.checkNotNull(profile);
                        connector.invoke(profile);
                    } else {
                        prefs.setFastRoute(false);
                        Iterable<Profile> profiles = null;
                        // A database that cannot be opened is rethrown as IOException, which
                        // escapes through sneakyThrow. An SQLException is logged and treated as no
                        // profiles.
                        Collection storedProfiles;
                        try {
                            if (false) {
                                throw (SQLException) null;
                            }
                            storedProfiles = PrivateDatabase.instance.profileDao().list();
                        } catch (SQLiteCantOpenDatabaseException ex) {
                            throw new IOException(ex);
                        } catch (SQLException ex) {
                            Logger.warn(ex);
                            storedProfiles = null;
                        }
                        // The profiles are listed again. Every profile whose name equals the
                        // clicked line name is switched to and reported, so several profiles with
                        // the same name cause several switches. No match means no switch.
                        if (storedProfiles != null && !storedProfiles.isEmpty()) {
                            try {
                                if (false) {
                                    throw (SQLException) null;
                                }
                                profiles = PrivateDatabase.instance.profileDao().list();
                            } catch (SQLiteCantOpenDatabaseException ex) {
                                throw new IOException(ex);
                            } catch (SQLException ex) {
                                Logger.warn(ex);
                            }
                            Intrinsics.checkNotNull(profiles);
                            YogaRouteActivity activity = YogaRouteActivity.this;
                            for (Profile profile : profiles) {
                                if (Intrinsics.areEqual(profile.name, activity.lineList.get(position).getLinename())) {
                                    ServerMapper.INSTANCE.switchProfile(profile.id);
                                    RouteChangeListener connector = MainActivity.routeChangeListener;
                                    Intrinsics.checkNotNull(connector);
                                    connector.invoke(profile);
                                }
                            }
                        }
                        // The line name is saved even when no profile matched it.
                        PrefsHolder.INSTANCE.setRouteName(YogaRouteActivity.this.lineList.get(position).getLinename());
                    }
                    // The screen closes after any click handled without an exception, whichever
                    // branch ran.
                    YogaRouteActivity.this.finish();
                    return Unit.INSTANCE;
                } catch (Throwable thrown) {
                    // Lets IOException escape invoke, which declares no checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            public LineClickHandler() {
                super(2);
            }

            // Rethrows checked exceptions without declaring them.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The adapter gets lineList and the click handler. A one-column GridLayoutManager lays the
        // rows out as a vertical list.
        this.lineAdapter = new RouteLineAdapter(this, this.lineList, new LineClickHandler());
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.rvRouteList;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        binding.rvRouteList.setAdapter(this.lineAdapter);
        binding.tvRouteBack.setOnClickListener(new RouteClickListener(this));

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "onBackPressedDispatcher");
        // System back simulates a click on tvRouteBack, so both paths run the same
        // RouteClickListener.
        final class BackHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object callback) {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
                RouteBinding binding = YogaRouteActivity.this.binding;
                Intrinsics.checkNotNull(binding);
                binding.tvRouteBack.callOnClick();
                return Unit.INSTANCE;
            }

            public BackHandler() {
                super(1);
            }
        }
        // With a null owner, the callback is not tied to this activity's lifecycle and stays
        // enabled on the dispatcher.
        OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, new BackHandler());
        LiveData<NativeAd> adCache = AdShowManager.bannerRequest.adCache;
        // Each non-null ad from the banner cache starts YogaRouteNativeCoroutine once the activity
        // is resumed. Null values are skipped.
        final class NativeAdObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                NativeAd nativeAd = (NativeAd) value;
                if (nativeAd != null) {
                    LifecycleOwnerKt.getLifecycleScope(YogaRouteActivity.this).launchWhenResumed(new YogaRouteNativeCoroutine(YogaRouteActivity.this, nativeAd, null));
                }
                return Unit.INSTANCE;
            }

            public NativeAdObserver() {
                super(1);
            }
        }
        NativeAdObserver adObserver = new NativeAdObserver();
        adCache.observe(this, adObserver::invoke);
    }

    @Override
    public final RouteBinding createBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_yoga_route, null, false);
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that is missing.
        int missingId = R.id.route_native;
        NativeAdView routeNative = (NativeAdView) ViewBindings.findChildViewById(inflate, R.id.route_native);
        if (routeNative != null) {
            missingId = R.id.rv_route_list;
            RecyclerView rvRouteList = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_route_list);
            if (rvRouteList != null) {
                missingId = R.id.tv_route_back;
                TextView tvRouteBack = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_route_back);
                if (tvRouteBack != null) {
                    return new RouteBinding((ConstraintLayout) inflate, routeNative, rvRouteList, tvRouteBack);
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdShowManager adShowManager = AdShowManager.INSTANCE;
        YogaAdDetail yogaLineNative = AdConfigHolder.config.getYogaLineNative();
        AdLoader adLoader = AdShowManager.bannerRequest;
        RouteBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        NativeAdView nativeAdView = binding.routeNative;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding!!.routeNative");
        // Renders the line ad again on every pause, with the same arguments as initView.
        adShowManager.renderBigNativeAd(
                this, null, yogaLineNative, adLoader, true,
                nativeAdView
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each return to this screen clears isSynced, asks settingsAdHolder to load the return ad
        // and requests a new line native ad into bannerRequest.
        YogaApp.isSynced = false;
        AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.getYogaReturn());
        AdShowManager.bannerRequest.loadAd(AdConfigHolder.config.getYogaLineNative(), true, 0);
    }
}
