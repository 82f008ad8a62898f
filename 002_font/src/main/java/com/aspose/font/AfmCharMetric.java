/*
 * Holds one parsed key/value entry; the Java type of the value depends on the type code. TEXT and
 * ARRAY hold a String, NUMBER a Double, DICTIONARY an entry list, ITEMS builder state and BINARY a
 * byte array. Callers must check getType before they cast getValue.
 */
package com.aspose.font;

/**
 * One parsed entry of a font program or metrics file: a key, a value and the kind of the value.
 */
class AfmCharMetric
{
    /** Text: a string, a name, a keyword or an AFM line ({@code String}). */
    static final int TEXT = 0;
    /** A number ({@code Double}). */
    static final int NUMBER = 2;
    /** A dictionary: its entries ({@link AfmCharMetricList}). */
    static final int DICTIONARY = 3;
    /** An array filled item by item: the items read ({@link GlyphBuilderState}). */
    static final int ITEMS = 4;
    /** An array or procedure: the text between its brackets ({@code String}). */
    static final int ARRAY = 5;
    /** A binary charstring, decrypted ({@code byte[]}). */
    static final int BINARY = 8;

    private String name;
    private Object value;
    /**
     * Defaults to 0, which is TEXT, so an entry whose type is never set reads as text.
     */
    private int type;
    private boolean flag;

    String getName()
    {
        return name;
    }

    void setName(String value)
    {
        name = value;
    }

    Object getValue()
    {
        return value;
    }

    void setValue(Object value)
    {
        this.value = value;
    }

    int getType()
    {
        return type;
    }

    void setType(int value)
    {
        type = value;
    }

    /** Records the boolean token that starts a metrics line, if any. */
    void setFlag(boolean value)
    {
        flag = value;
    }
}
