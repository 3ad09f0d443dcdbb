/*
 * Holds one value, either given directly or read from an EditState's MutableState. The EditState
 * constructor also has side effects. It transforms the difference's source value through the
 * dispatcher, converts the result with toVector and registers the dispatcher with the change
 * structure. It then passes that vector to AdAlignment.handle, or, when the vector is null, passes
 * a converted snapshot to AdAlignment.handleFallback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResultHolder2 {
    public final Object value;

    public ResultHolder2(Object value) {
        this.value = value;
    }

    public ResultHolder2(EditState richEditState) {
        // snapshot is called twice, once for each variable, and both calls happen before the
        // dispatcher is registered.
        Object updatedObject = richEditState.difference.snapshot();
        Object originalObject = richEditState.difference.snapshot();
        this.value = ((MutableState) richEditState.holder.state).getValue();
        ChangeTracker dataStructure = richEditState.structure;
        DiffResult differenceResult = richEditState.difference;
        EventDispatcher eventDispatcher = differenceResult.dispatcher;
        Object updatedValue = ((Function1) eventDispatcher.transform).invoke(differenceResult.source.value);
        IndexedVector updatedObjectVec = (IndexedVector) ((Function1) eventDispatcher.toVector).invoke(updatedValue);
        dataStructure.register(eventDispatcher);
        IndexedVector originalObjectVec = (IndexedVector) ((Function1) eventDispatcher.toVector).invoke(updatedObject);
        IndexedVector unchangedObjectVec = (IndexedVector) ((Function1) eventDispatcher.toVector).invoke(originalObject);
        if (updatedObjectVec != null) {
            AdAlignment.handle(updatedObjectVec);
        } else {
            AdAlignment.handleFallback((IndexedVector) ((Function1) eventDispatcher.toVector).invoke(updatedObject));
        }
    }
}
