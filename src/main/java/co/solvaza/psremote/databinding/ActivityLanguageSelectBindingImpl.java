/*
 * Concrete binding for the language selection layout. It declares no bound variables or
 * expressions, so its binding pass has nothing to write to the views and only clears its dirty
 * state. Callers check for pending work with hasPendingBindings, while executeBindings resets that
 * state. Both lock on the instance.
 */
package co.solvaza.psremote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.SFW400TextView;

import unnamed.ViewIds2;

public class ActivityLanguageSelectBindingImpl extends ActivityLanguageSelectBinding  {

    /**
     * Pairs each of the seven ID'd views with an index from 1 to 7. Built once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.layoutHeader, 1);
        sViewsWithIds.put(ViewIds2.splash_select_language_title, 2);
        sViewsWithIds.put(ViewIds2.setting_language_title, 3);
        sViewsWithIds.put(ViewIds2.imgDone, 4);
        sViewsWithIds.put(ViewIds2.splash_select_language_sub_title, 5);
        sViewsWithIds.put(ViewIds2.rvLanguage, 6);
        sViewsWithIds.put(ViewIds2.adsContainer, 7);
    }

    /**
     * Non-zero means a binding pass is pending; it is read and written only while holding the lock
     * on this instance.
     */
    public long dirtyFlags;

    public ActivityLanguageSelectBindingImpl(View _root, LinearLayout layoutHeader,
            AppCompatImageView imgDone, ConstraintLayout adsContainer, RecyclerView rvLanguage,
            RobotoW500TextView settingLanguageTitle, SFW400TextView splashSelectLanguageTitle,
            SFW400TextView splashSelectLanguageSubTitle) {
        super(_root
            , layoutHeader
            , imgDone
            , adsContainer
            , rvLanguage
            , settingLanguageTitle
            , splashSelectLanguageTitle
            , splashSelectLanguageSubTitle
            );
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read consistent with a concurrent reset in executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until something sets a flag
            // again.
            dirtyFlags = 0L;
        }
    }
}
