package unnamed;

public abstract class TestFlags {
    /**
     * Semantics key whose merging is left to KeyMergePolicy.INSTANCE.
     */
    public static final SemanticsKey TEST_TAGS_AS_RESOURCE_ID =
            new SemanticsKey(
                    "TestTagsAsResourceId", false, KeyMergePolicy.INSTANCE);
}
