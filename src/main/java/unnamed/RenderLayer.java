/*
 * Contract for a drawing layer. It records drawing blocks, draws into a scope under a parent,
 * tests points, exposes its matrix, takes shadow, clip, effect and origin settings, and can be
 * invalidated or destroyed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface RenderLayer {
    long getLayerId(long position, boolean inverse);

    boolean containsPoint(long position);

    void discardDisplayList();

    void drawInto(DrawScope drawScope, ParentLayer parentLayer);

    float[] getUnderlyingMatrix_sQKQjiQ();

    void invalidate();

    void record(Function2 block, LayerCallback callback);

    void setAmbientShadowColor(long color);
    void setClip(ClipBounds bounds, boolean enabled);
    void setRenderEffect(RenderEffectSpec effect);
    void setTransformOrigin(long origin);

    void destroy();
}
