/*
 * Defines a PopUpType subtype plus one shared constant, the no-click alternative, which carries an
 * empty parameter map.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class PopUpAlternative extends PopUpType {
    public static final PopUpAlternative NO_CLICK_ALTERNATIVE = new PopUpAlternative("pop_up_alternative_no_click", MapsKt.emptyMap());

    public PopUpAlternative(String name, Map params) {
        super(name, params);
    }
}
