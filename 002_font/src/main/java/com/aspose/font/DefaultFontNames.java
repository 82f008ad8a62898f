/*
 * Fills the inherited names list with five fixed font family names on construction.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.Arrays;

class DefaultFontNames
    extends FontNameListBase {
  public DefaultFontNames() {
    names = new ArrayList<String>(Arrays.asList("Montserrat", "Noto Sans JP", "Merriweather", "Lora", "Source Code Pro"));
  }
}
