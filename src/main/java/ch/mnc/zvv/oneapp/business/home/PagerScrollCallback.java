package ch.mnc.zvv.oneapp.business.home;

/** Launches the move of the pager to the given page on the given scope. */
public final class PagerScrollCallback implements kotlin.jvm.functions.Function0 {
    /**
     * 0 scrolls with PagerScrollCoroutine; any other value uses the shop scroll effect.
     */
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.foundation.pager.PagerState pagerState;
    public final int page;

    public PagerScrollCallback(kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.pager.PagerState pagerState, int page, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The launched job is not awaited, so invoke returns before the pager has moved.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PagerScrollCoroutine(this.pagerState, this.page, null));
                return kotlin.Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ch.mnc.zvv.oneapp.business.shop.ShopScrollToPageEffect(this.pagerState, this.page, null));
                return kotlin.Unit.INSTANCE;
        }
    }
}
