/*
 * Declares the Compose semantics key "TestTagsAsResourceId", built with false and with
 * KeyMergePolicy.INSTANCE as its merge policy.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class TestFlags {
    public static final SemanticsPropertyKey TEST_TAGS_AS_RESOURCE_ID =
            new SemanticsPropertyKey(
                    "TestTagsAsResourceId", false, KeyMergePolicy.INSTANCE);
}
