/*
 * A FragmentHolderBase that passes its fragment and tag straight to the base constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTagHolder extends FragmentHolderBase {

    public FragmentTagHolder(Fragment fragment, String tag) {
        super(fragment, tag);
    }

}
