package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.io.StreamException;
import com.aspose.font.internal.system.EventArgs;
import com.aspose.font.internal.system.EventHandler;

import java.nio.charset.StandardCharsets;

/**
 * Makes index usable as string table.
 */
class StringIndexAdapter implements StringTable
{
    private CffIndex index;
    /**
     * The serialized form of the index, cleared whenever the index raises changed.
     */
    private byte[] cachedBytes = null;

    /**
     * Creates new instance of string index adapter.
     * @param index Index wrapping object.
     */
    public StringIndexAdapter(CffIndex index)
    {
        this.index = index;
        // This subscription is what keeps cachedBytes valid: every change to the index drops the
        // cache.
        this.index . changed . addHandler(
                new EventHandler()
                {
                    @Override
                    public void invoke(Object sender, EventArgs eventArgs)
                    {
                        onIndexChanged(sender, eventArgs);
                    }
                });
    }

    /**
     * Obtains string value by index in table.
     * @param index Index of the string.
     * @return Value of the string in table.
     */
    @Override
    public String getString(int index)
    {
        int offset = 0, count = 0;
        int[] intRef0 = new int[]{offset};
        int[] intRef1 = new int[]{count};
        this.index . getRange(index, intRef0 , intRef1);
        offset = intRef0[0];
        count = intRef1[0];
        // An empty entry reads as null, not as an empty string.
        if(count == 0)
            return null;
        // Bytes are decoded as US-ASCII, and bytes above 127 become replacement characters.
        return new String(this.index.getData(), offset, count, StandardCharsets.US_ASCII);
    }

    /**
     * Puts string value into table.
     * @param value String value which should be added.
     * @param index Index where the value should be stored.
     */
    @Override
    public void putStringAt(String value, int index)
    {
        // Characters outside ASCII are encoded as '?' by getBytes.
        this.index . setItem(value . getBytes( StandardCharsets.US_ASCII), index);
    }

    /**
     * Gets count of strings in this table.
     */
    public int getCount()
    {
        return index . getCount();
    }

    /**
     * Adds new string into table.
     * @param value String item to add.
     */
    @Override
    public void addString(String value)
    {
        this.index . addItem(value . getBytes( StandardCharsets.US_ASCII));
    }

    /**
     * Removes string from position specified.
     * @param index Index of string to be removed.
     */
    @Override
    public void removeAt(int index)
    {
        this.index . removeItem(index);
    }

    /**
     * Converts string table content to byte array.
     * @return A byte array containing string table data.
     */
    @Override
    public byte[] toBytes()
    {
        if(cachedBytes == null)
        {
            try
            {
                ByteStream memStream = new ByteStream();
                CffDataWriter writer = new CffDataWriter(memStream, false);
                new CffIndexWriter(writer) . writeIndex(index);
                cachedBytes = memStream . toByteArray();
            }
            catch(StreamException e)
            {
                // StreamException is wrapped so that toBytes can be called without handling a
                // checked exception.
                throw new RuntimeException("Exception is caught: ", e);
            }
        }
        return cachedBytes;
    }

    private void onIndexChanged(Object sender, EventArgs eventArgs)
    {
        cachedBytes = null;
    }


    @Override
    public String getStringById(int id)
    {
        // Ids map directly to positions in the index.
        return getString(id);
    }

    @Override
    public void setString(int id, String value)
    {
        putStringAt(value, id);
    }

}
