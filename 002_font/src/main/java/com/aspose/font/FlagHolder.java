/*
 * Exposes visibility and enabled checks, plus setters for a flag's name and value.
 */
package com.aspose.font;

interface FlagHolder
{
  boolean isVisible();

  void setFlagValue(String value);

  boolean isEnabledFlag();

  void setFlagName(String value);
}
