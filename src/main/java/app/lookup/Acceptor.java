/*
 * Declares a predicate that decides whether an Entity is accepted within a given Context.
 */
package app.lookup;

import model.Entity;
import context.Context;

public interface Acceptor {

    boolean accepts(Entity type, Context context);

}
