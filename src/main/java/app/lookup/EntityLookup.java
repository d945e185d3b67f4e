/*
 * Declares four Entity queries, each returning a raw Collection; findRelated also takes a
 * Relation.
 */
package app.lookup;

import model.Entity;
import naming.Relation;
import java.util.Collection;

public interface EntityLookup {

    Collection findReferences(Entity entity);

    Collection findDependencies(Entity entity);

    Collection findRelated(Relation relation, Entity entity);

    Collection findChildren(Entity entity);

}
