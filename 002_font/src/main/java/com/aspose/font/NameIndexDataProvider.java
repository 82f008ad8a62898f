/*
 * Abstract contract for a CFF name index: the count and raw bytes of ICffIndexDataProvider plus
 * indexed reading, adding, replacing and removing of name strings.
 */
package com.aspose.font;

public abstract class NameIndexDataProvider implements ICffIndexDataProvider {
    @Override
    public abstract int getCount();

    @Override
    public abstract byte[] getRawBytes();

    public abstract String getName(int i);

    public abstract void addName(String name);

    public abstract void setName(String name, int i);

    public abstract void removeName(int i);

    public abstract String get(int i);

    public abstract void set(int i, String name);
}
