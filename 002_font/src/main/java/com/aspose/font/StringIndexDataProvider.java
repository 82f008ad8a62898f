/*
 * Abstract contract for a CFF string index: the count and raw bytes of ICffIndexDataProvider plus
 * indexed reading, adding, replacing and removing of strings.
 */
package com.aspose.font;

public abstract class StringIndexDataProvider implements ICffIndexDataProvider {
    @Override
    public abstract int getCount();

    @Override
    public abstract byte[] getRawBytes();

    public abstract String getString(int i);

    public abstract void addString(String strVal);

    public abstract void setString(String strVal, int i);

    public abstract void removeString(int i);

    public abstract String get(int i);

    public abstract void set(int i, String strVal);
}
