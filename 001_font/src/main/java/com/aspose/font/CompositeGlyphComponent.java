package com.aspose.font;

/**
 * Represents a glyph element in a glyph set. Used as a basic building block for {@link CompositeGlyph}.
 */
public class CompositeGlyphComponent {
   private Glyph glyph;
   private TransformationMatrix matrix;
   private int flags;
   private short argument1;
   private short argument2;
   
   /**
    * The matrix maps this glyph's points into the composite's space when CompositeGlyph merges
    * them.
    */
   CompositeGlyphComponent(Glyph glyph, TransformationMatrix matrix){
       this.glyph = glyph;
       this.matrix = matrix;
   }

   /**
    * A component as stored in a 'glyf' composite: its TrueType component flags and its two
    * arguments (x and y offsets, or point numbers when ARGS_ARE_XY_VALUES is clear).
    */
   CompositeGlyphComponent(Glyph glyph, TransformationMatrix matrix, int flags, short argument1, short argument2){
       this(glyph, matrix);
       this.flags = flags;
       this.argument1 = argument1;
       this.argument2 = argument2;
   }

   int getComponentFlags() {
       return flags;
   }

   short getArgument1() {
       return argument1;
   }

   short getArgument2() {
       return argument2;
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
