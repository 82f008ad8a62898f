package com.aspose.font;

/**
 * Provides read/write access to string index
 */
class CffStringIndexProvider extends StringIndexDataProvider
{
    private StringIndexAdapter strings;
    private CffFont font;

    /**
     * Creates new instance of CFF string index wrapper.
     * @param wrapped String table of the font.
     * @param font Font which owns the string table.
     */
    public CffStringIndexProvider(StringIndexAdapter wrapped, CffFont font)
    {
       this. strings = wrapped;
       this. font = font;
    }

    @Override
    public String get(int sid)
    {
        return getString(sid);
    }

    @Override
    public void set(int index, String value)
    {
        // Note the argument order: set takes the index first, and setString takes it second.
        setString(value, index);
    }

    @Override
    public int getCount()
    {
        return strings.getCount();
    }

    @Override
    public void addString(String value)
    {
        // Adding goes through CffFontUtils rather than straight into the wrapped table.
        CffFontUtils.getStringIdOrAdd(font, value);
    }

    @Override
    public String getString(int index)
    {
        return strings.getString(index);
    }

    @Override
    public void removeString(int index)
    {
        strings.removeAt(index);
    }

    @Override
    public void setString(String value, int index)
    {
        strings.putStringAt(value, index);
    }

    @Override
    public byte[] getRawBytes()
    {
        // Returns the adapter's cached bytes, which are rebuilt only after the index changes.
        return strings.toBytes();
    }


}
