/*
 * Vector drawer that paints through one NodePainter built from the scope function. Both draw
 * methods first point the painter at the given draw scope and the fixed shape. One method then
 * draws with the offset negated, and the other draws without an offset.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function0;

public final class TransformedDrawer extends VectorDrawerBase {
   private final LayoutOwner owner;
   private final Prefetch shape;
   private final Function0 scope;
   private final NodePainter painter;

   public TransformedDrawer(LayoutOwner owner, Prefetch shape, Function0 scope) {
      super(owner, false);
      this.owner = owner;
      this.shape = shape;
      this.scope = scope;
      this.painter = new NodePainter(this.scope);
   }

   public final void drawWithOffset(float offset, DrawingScope drawScope) {
      this.painter.setDrawScope(drawScope);
      this.painter.setShape(this.shape);
      this.drawOffset(this.painter, -offset);
   }

   public final void drawPlain(DrawingScope drawScope) {
      this.painter.setDrawScope(drawScope);
      this.painter.setShape(this.shape);
      this.drawVector(this.painter);
   }
}
