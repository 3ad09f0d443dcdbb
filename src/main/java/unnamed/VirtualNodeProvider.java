/*
 * Bridges node-provider calls to a TouchHelper for virtual child views. Node requests return
 * copies of the helper's node info, focus lookups read the helper's focused ids, and actions pass
 * straight through.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class VirtualNodeProvider extends NodeProvider {
    public final TouchHelper helper;

    public VirtualNodeProvider(TouchHelper touchHelper) {
        this.helper = touchHelper;
    }

    @Override  // unnamed.NodeProvider
    public final NodeInfo createNodeInfo(int i) {
        // AccessibilityNodeInfo.obtain(info) returns a new copy, so the wrapper does not share the
        // helper's instance.
        AccessibilityNodeInfo accessibilityNodeInfoObtain = AccessibilityNodeInfo.obtain(this.helper.obtainAccessibilityNodeInfo(i).nodeInfo);
        return new NodeInfo(accessibilityNodeInfoObtain);
    }

    @Override  // unnamed.NodeProvider
    public final NodeInfo findFocus(int i) {
        TouchHelper touchHelper = this.helper;
        // Focus type 2, AccessibilityNodeInfo.FOCUS_ACCESSIBILITY, reads the accessibility-focused
        // id, and any other type reads the keyboard-focused id. Integer.MIN_VALUE means nothing is
        // focused and yields null.
        int i2 = i == 2 ? touchHelper.mAccessibilityFocusedVirtualViewId : touchHelper.mKeyboardFocusedVirtualViewId;
        if (i2 == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(i2);
    }

    @Override  // unnamed.NodeProvider
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.helper.performAction(i, i2, bundle);
    }
}
