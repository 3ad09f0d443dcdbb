/*
 * Abstract data-binding base for the help-us-grow layout. Both factories go through the data
 * binding framework, which creates the concrete subclass for this layout.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import unnamed.BinderMapper;
import unnamed.LayoutIds;

public abstract class ActivityHelpUsGrowBinding extends ViewDataBinding {
  /**
   * Asks the framework mapper for the binding of an existing view, with no binding component. The
   * cast holds only when the mapper returns this layout's binding.
   */
  public static ActivityHelpUsGrowBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = BinderMapper.mapper;
    int layoutId = LayoutIds.activity_help_us_grow;
    return (ActivityHelpUsGrowBinding) BinderMapper.mapper.getDataBinder(null, view, layoutId);
  }

  @NonNull
  public static ActivityHelpUsGrowBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = BinderMapper.mapper;
    // Inflates unattached, with no parent and no binding component.
    return (ActivityHelpUsGrowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_help_us_grow, null, false, null);
  }

  public ActivityHelpUsGrowBinding(View view) {
    super(view);
  }
}
