/*
 * Pairs a replaceable ParsedOperatorList, created fresh by the constructor, with an integer depth
 * counter that starts at zero.
 */
package com.aspose.font;

class GlyphBuilderState {
  private ParsedOperatorList builder;
  private int depth = 0;

  public GlyphBuilderState() {
    setBuilder(new ParsedOperatorList());
  }

  public ParsedOperatorList getBuilder(){ return builder; }
  public void setBuilder(ParsedOperatorList value){ builder = value; }

  int getDepth() {
    return depth;
  }

  void setDepth(int value) {
    depth = value;
  }
}
