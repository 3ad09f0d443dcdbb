/*
 * Abstract contract between an action bar and the code that owns it. Subclasses must supply
 * display options, a themed context, title and home-button setters, menu invalidation, key
 * shortcuts, popup dismissal and action-view collapse. The optional capabilities have defaults
 * here that report absence: false for icon, title truncation, key handling and expanded view, null
 * from startActionMode, and a no-op for configuration changes.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBarHost {
    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public boolean hasIcon() {
        return false;
    }

    public abstract boolean hasLogo();

    public boolean isTitleTruncated() {
        return false;
    }

    public abstract void setCollapsible(boolean collapsible);

    public abstract void setHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setHomeButtonEnabled(boolean enable);

    public abstract void setSplitBackgroundVisible(boolean visible);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setWindowTitle(CharSequence title);

    public abstract void invalidateOptionsMenu();

    public abstract boolean performKeyShortcut(int keyCode, KeyEvent event);

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract void dismissPopups();

    /**
     * Returns null unless a subclass overrides it, so the base class never starts an action mode.
     */
    public ActionMode startActionMode(SQLiteOpener SQLiteOpener) {
        return null;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void collapseActionView();

    public void onConfigurationChanged() {
    }
}
