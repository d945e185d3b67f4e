/*
 * Exposes BuiltinFilters.DEFAULT as a static constant that is read once at class initialization.
 */
package app.lookup;

import app.builtins.BuiltinFilters;
import naming.Filter;

public abstract class FilterDefaults {

    public static final Filter defaultFilter = BuiltinFilters.DEFAULT;

}
