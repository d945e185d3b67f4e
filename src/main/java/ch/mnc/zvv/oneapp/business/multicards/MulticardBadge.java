/*
 * Composable content that passes the stored validFrom and zoneCount, with the composer, to s_2.e
 * and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardBadge implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long validFrom;
    public final int zoneCount;

    public MulticardBadge(long validFrom, int zoneCount, int state) {
        super();
        this.validFrom = validFrom;
        this.zoneCount = zoneCount;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer;
        composer = (androidx.compose.runtime.Composer) composerObject;
        // The flags passed on come from updateChangedFlags applied to the constant 1, so they do
        // not depend on the changed argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        com.ralderel.sdk.core.internal.utils.s_2.e(this.validFrom, this.zoneCount, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
