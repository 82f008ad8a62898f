/*
 * Presents a StringIndexAdapter as a Name INDEX provider by forwarding each call to it. get and
 * set are index-first aliases of getName and setName.
 */
package com.aspose.font;

/**
 * Gives read and write access to the Name INDEX of a CFF font, the names of its fonts.
 */
class NameIndexAdapter extends NameIndexDataProvider
{
    private final StringIndexAdapter names;

    NameIndexAdapter(StringIndexAdapter names)
    {
        this.names = names;
    }

    @Override
    public int getCount()
    {
        return names.getCount();
    }

    @Override
    public byte[] getRawBytes()
    {
        return names.toBytes();
    }

    @Override
    public String getName(int i)
    {
        return names.getString(i);
    }

    @Override
    public void addName(String name)
    {
        names.addString(name);
    }

    @Override
    public void setName(String name, int i)
    {
        names.putStringAt(name, i);
    }

    @Override
    public void removeName(int i)
    {
        names.removeAt(i);
    }

    @Override
    public String get(int i)
    {
        return getName(i);
    }

    @Override
    public void set(int i, String name)
    {
        // set takes the index first and setName takes it second, so the arguments are swapped
        // here.
        setName(name, i);
    }
}
