/*
 * Declares how to map a ClassId to an Entity key, list the items for a Filter, and test a Filter
 * against a Relation.
 */
package app.lookup;

import naming.ClassId;
import naming.Filter;
import naming.Relation;
import model.Entity;
import java.util.Collection;

public interface FilterSource {

    Entity toKey(ClassId classId);

    Collection getItems(Filter filter);

    boolean matches(Filter filter, Relation relation);

}
