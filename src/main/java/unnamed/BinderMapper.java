/*
 * Creates one DataBinderMapperImpl when this class first loads and keeps it in a public static
 * field.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Holds the app's one data-binding mapper, shared by the data-binding classes' bind calls.
 */
public abstract class BinderMapper {
    public static DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}
