package ch.mnc.zvv.oneapp.business.home;

/** Stateless singleton. */
public final class EmptyHolder {
    /**
     * The only instance; the class holds no state.
     */
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
