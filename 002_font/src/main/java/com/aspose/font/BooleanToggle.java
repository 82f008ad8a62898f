/*
 * Declares a single boolean property, read through isSet and written through setSet.
 */
package com.aspose.font;

interface BooleanToggle
{
  boolean isSet();

  void setSet(boolean value);
}
