package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

/// <summary>
/// Parser for a flat sequence of object references; collects the entry of each
/// parsed reference into a list.
/// </summary>
class FontObjectList extends SourceBackedParser
{
    /// <summary>
    /// Specifies an Index entry list.
    /// </summary>
    private EntryList items;

    /// <summary>
    /// Initializes a new instance of the <see cref="FontObjectList" /> class
    /// using the given <see cref="AfmTokenReader"/>.
    /// </summary>
    /// <param name="tokens">The <see cref="AfmTokenReader"/>.</param>
    public FontObjectList (AfmTokenReader tokens) 
    {
		super(tokens, null);

        // The only child parser is an ObjectReference built with this list.
        SourceBackedParser[] children = new SourceBackedParser[] { new ObjectReference(tokens, this, true, true) };
        super.setChildren(children);
        // Empty marker arrays mean this list has no start or end byte sequence of its own.
        this.startMarkers = new byte[][] { };
        this.endMarkers = new byte[][] { };
    }

    /// <summary>
    /// Gets the <see cref="EntryList"/>.
    /// </summary>
    public EntryList getIndex() 
    {
        return this.items;
    }

    /// <summary>
    /// Sets the <see cref="EntryList"/>.
    /// </summary>
    public void setItems(EntryList value)
    {
        this.items = value;
    }

    /// <summary>
    /// Resets this instance.
    /// </summary>
    @Override
    public void reset()
    {
        // A fresh list is installed before the base reset, so entries from an earlier parse are
        // dropped.
        this.setItems(new EntryList());
        super.reset();
    }

    /// <summary>
    /// Consumes the specified result.
    /// </summary>
    /// <param name="result">The result.</param>
    @Override
    public void consume(Object result)
    {
        ObjectReference reference = CastHelper.cast(result, ObjectReference.class);
        // Only ObjectReference results add an entry, but every result still goes on to the base
        // consume.
        if (reference != null)
        {
            this.getIndex().add(reference.getEntry());
        }

        super.consume(result);
    }

    /// <summary>Passes the byte to the base implementation.</summary>
    /// 
    /// <param name="b">The byte.</param>
    @Override
    protected void countByte(int b)
    {
        super.countByte(b);
    }

}
