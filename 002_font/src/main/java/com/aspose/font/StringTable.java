/*
 * Reads, inserts, appends, removes and overwrites strings by index or by id, and serializes the
 * table to bytes.
 */
package com.aspose.font;

interface StringTable
{
  String getString(int stringIndex);

  void putStringAt(String string, int stringIndex);

	void addString(String string);

  void removeAt(int stringIndex);

  String getStringById(int stringId);

  void setString(int stringId, String value);

  byte[] toBytes();
}
