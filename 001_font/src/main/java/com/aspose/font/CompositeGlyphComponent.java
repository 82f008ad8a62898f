package com.aspose.font;

/**
 * Represents a glyph element in a glyph set. Used as a basic building block for {@link CompositeGlyph}.
 */
public class CompositeGlyphComponent {
   private Glyph glyph;
   private TransformationMatrix matrix;
   
   /**
    * The matrix maps this glyph's points into the composite's space when CompositeGlyph merges
    * them.
    */
   CompositeGlyphComponent(Glyph glyph, TransformationMatrix matrix){
       this.glyph = glyph;
       this.matrix = matrix;
   }
  
   /**
    * Gets the glyph to render using this component.
    */
   public Glyph getGlyph() {
	return glyph;
   }
  /**
    * Gets the rendering matrix.
   */
	
   public TransformationMatrix getMatrix(){
	return matrix;
   }
}
