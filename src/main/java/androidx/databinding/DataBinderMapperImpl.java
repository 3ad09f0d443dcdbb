package androidx.databinding;

import android.view.View;

import co.solvaza.psremote.databinding.ActivityHelpUsGrowBindingImpl;
import co.solvaza.psremote.databinding.ActivityLanguageSelectBindingImpl;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

/**
 * The app's data-binding mapper: gives the binding class of each data-binding layout for its
 * inflated root; null for any other layout.
 */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == LayoutIds.activity_language_select) {
            return new ActivityLanguageSelectBindingImpl(view, view.findViewById(ViewIds2.layoutHeader),
                    view.findViewById(ViewIds2.imgDone), view.findViewById(ViewIds2.adsContainer),
                    view.findViewById(ViewIds2.rvLanguage), view.findViewById(ViewIds2.setting_language_title),
                    view.findViewById(ViewIds2.splash_select_language_title),
                    view.findViewById(ViewIds2.splash_select_language_sub_title));
        }
        if (layoutId == LayoutIds.activity_help_us_grow) {
            return new ActivityHelpUsGrowBindingImpl(view);
        }
        return null;
    }
}
