/*
 * Abstract base for DataSource2 implementations; it adds no members of its own.
 */
package unnamed;

public abstract class BaseDataSource implements DataSource2 {

}
