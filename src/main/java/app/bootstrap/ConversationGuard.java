/*
 * Serves as both an RxJava Consumer and a Predicate over a shared host, with the int kind choosing
 * which check test runs. accept ignores kind and pushes each Boolean it receives into the visible
 * subject of host.f(). Kind 0 checks a LayerPair request in a fixed order: client ready,
 * co-browsing module present, co-browsing flag set, then host.e() non-null. Each failing step
 * answers through the pair's callbacks and returns false. Kind 2 passes an emission only while the
 * BehaviorSubject in host.f holds a present Optional.
 */
package app.bootstrap;

import app.callbacks3.RalderelClient;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import com.ralderel.sdk.core.internal.cache.c0_2;

import coil.util.ChatViewOptions;

import com.ralderel.sdk.core.internal.utils.SdkLog;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

public final class ConversationGuard implements Consumer, Predicate {
    /**
     * Selects the branch in test. accept never reads it, so any instance can act as the visibility
     * consumer.
     */
    public final int kind;
    public final c0_2 host;

    public ConversationGuard(c0_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        Boolean value = (Boolean) obj;
        this.host.f().visible.onNext(value);
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            // Kind 0 returns false once the request has already been answered through the
            // LayerPair, and true only when the caller should go on with the layer.
            case 0:
                LayerPair layerPair = (LayerPair) obj;
                if (((RalderelClient) this.host.d).isNotReady()) {
                    // Each failure has its own code: 2 for a client that is not ready, 1 for the
                    // missing module and 4 for the missing layer, so callers can tell the steps
                    // apart.
                    layerPair.second.onError(2, "Ralderel is not initialized");
                    return false;
                }
                Optional optional = (Optional) this.host.c;
                if (!optional.isPresent()) {
                    layerPair.second.onError(1, "RalderelCoBrowsingModule is not registered");
                    return false;
                }
                // A false co-browsing flag counts as done: success is reported with null and false
                // is returned, so the request goes no further.
                if (!((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) ((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) optional.get()).d.f()).f.getValue()) {
                    layerPair.first.onSuccess(null);
                    return false;
                }
                // This is the last gate. A non-null host.e() lets the request pass, and null falls
                // through to error code 4.
                if (this.host.e() != null) {
                    return true;
                }
                layerPair.second.onError(4, "Unable to locate co-browsing layer");
                return false;
            case 1:
                RalderelClient ralderelClient2 = (RalderelClient) this.host.d;
                if (ralderelClient2.isNotReady()) {
                    throw null;
                }
                Optional optional2 = (Optional) this.host.b;
                if (!optional2.isPresent()) {
                    throw null;
                }
                if (!((ChatViewOptions) ralderelClient2.getModuleRegistry().getOptions()).uiShown) {
                    SdkLog.error("c0", "Failed to start video call. Ui was never shown! It needs to shown at least once.");
                    throw null;
                }
                optional2.get().getClass();
                throw new ClassCastException();
            case 2:
                Boolean bool = (Boolean) obj;
                // Kind 2 ignores the Boolean's value and gates each emission only on whether the
                // Optional currently held by host.f is present.
                return ((Optional) ((BehaviorSubject) this.host.f).getValue()).isPresent();
            case 4:
                if (((RalderelClient) this.host.d).isNotReady()) {
                    throw null;
                }
                Optional optional4 = (Optional) this.host.c;
                if (!optional4.isPresent()) {
                    throw null;
                }
                if (((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) ((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) optional4.get()).d.f()).f.getValue()) {
                    throw null;
                }
                this.host.e().getClass();
                return true;
            default:
                RalderelClient ralderelClient5 = (RalderelClient) this.host.d;
                if (ralderelClient5.isNotReady()) {
                    throw null;
                }
                Optional optional5 = (Optional) this.host.b;
                if (!optional5.isPresent()) {
                    throw null;
                }
                if (!((ChatViewOptions) ralderelClient5.getModuleRegistry().getOptions()).uiShown) {
                    SdkLog.error("c0", "Failed to start video call. Ui was never shown! The Ralderel UI needs to be attached at least once to a view and made visible.");
                    throw null;
                }
                optional5.get().getClass();
                throw new ClassCastException();
        }
    }
}
