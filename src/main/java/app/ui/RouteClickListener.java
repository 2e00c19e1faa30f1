/*
 * Handles the route screen's main button. When resultToRoute holds exactly false, it goes through
 * checkAdCache with the return interstitial and a FinishAction. Any other value stores smart-route
 * preferences and picks a random server from ServerRepository, adding one fallback entry when the
 * list is null or empty. It then resolves that server through ServerMapper, hands the profile to
 * MainActivity.routeChangeListener and closes the screen.
 */
package app.ui;

import android.view.View;

import com.github.shadowsocks.database.Profile;
import com.evvavo.proxy.vpn.safe.activity.FinishAction;
import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.RouteChangeListener;
import com.evvavo.proxy.vpn.safe.activity.YogaRouteActivity;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import core.ServerMapper;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import server.ServerRepository;
import settings.AdConfigHolder;
import state.PrefsHolder;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for YogaRouteActivity: a false resultToRoute leaves through the return interstitial;
 * otherwise it switches to smart mode and picks a server itself.
 */
public final class RouteClickListener implements View.OnClickListener {
    public final YogaRouteActivity activity;

    public RouteClickListener(YogaRouteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaRouteActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        // areEqual against Boolean.FALSE means a null LiveData value takes the else branch, not
        // the exit.
        if(Intrinsics.areEqual(target.resultToRoute.getValue(),Boolean.FALSE)) {
            AdShowManager manager = AdShowManager.INSTANCE;
            InterstitialLoader returnLoader = AdShowManager.settingsAdHolder;
            manager.checkAdCache(target,target,returnLoader,AdConfigHolder.config.getYogaReturn(),new FinishAction(target));
        }
        else{
            PrefsHolder prefs = PrefsHolder.INSTANCE;
            // Both preferences are written before any server is picked, so they stay set even if a
            // later null check throws.
            prefs.setFastRoute(true);
            prefs.setRouteName("");
            ServerRepository repository = ServerRepository.INSTANCE;
            Collection servers = repository.getServers();
            boolean empty;
            ServerMapper mapper;
            Profile picked;
            // A null list is treated the same as an empty one, so both cases fall through to the
            // fallback server.
            if(servers != null){
                empty = servers.isEmpty();
            }
            else{
                empty = true;
            }
            if(!empty){
                mapper = ServerMapper.INSTANCE;
                List<Profile> list = repository.getServers();
                Intrinsics.checkNotNull(list);
                List<Profile> sizeList = repository.getServers();
                Intrinsics.checkNotNull(sizeList);
                // until excludes the upper end: with three servers the range is 0..2, so every
                // drawn index is valid for list.
                IntRange range = RangesKt.until(0,sizeList.size());
                Random.Default source = Random.Default;
                picked = list.get(RangesKt.random(range, source));
            }
            else{
                // No stored servers: add a fallback server on a random port
                IntRange range = new IntRange(4251,4254);
                Random.Default source = Random.Default;
                // IntRange is inclusive at both ends, so the port is one of 4251, 4252, 4253 or
                // 4254.
                int port = RangesKt.random(range, source);
                repository.addServer(new Profile("Vancouver","203.0.113.10",port,"YOUR_SERVER_PASSWORD",
                        "chacha20-ietf-poly1305",2097089));
                mapper = ServerMapper.INSTANCE;
                List<Profile> list = repository.getServers();
                Intrinsics.checkNotNull(list);
                // Index 0 is read right after addServer, relying on the list now holding the added
                // entry.
                picked = list.get(0);
            }
            // The chosen entry's id value is resolved through the mapper into the profile passed
            // on below.
            target.selectedProfile = mapper.switchProfile(picked.id);
            RouteChangeListener listener = MainActivity.routeChangeListener;
            // Throws if MainActivity's static listener is unset, so the profile is delivered only
            // while a listener is registered.
            Intrinsics.checkNotNull(listener);
            Profile profile = target.selectedProfile;
            Intrinsics.checkNotNull(profile);
            listener.invoke(profile);
            // The screen closes only after the listener has received the profile.
            target.finish();
        }
    }
}
