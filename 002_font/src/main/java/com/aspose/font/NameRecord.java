package com.aspose.font;

/**
 * One name table entry. Setters and the encoding name are package-private, so only this package
 * fills a record. MultiLanguageString masks languageId to 16 bits.
 */
public class NameRecord {
    private int platformId;
    private int platformSpecificId;
    private int languageId;
    private int nameId;
    private String string;
    private String encodingName;

    public int getPlatformId() {
        return platformId;
    }

    void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getPlatformSpecificId() {
        return platformSpecificId;
    }

    void setPlatformSpecificId(int platformSpecificId) {
        this.platformSpecificId = platformSpecificId;
    }

    public int getLanguageId() {
        return languageId;
    }

    void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public int getNameId() {
        return nameId;
    }

    void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public String getString() {
        return string;
    }

    void setString(String string) {
        this.string = string;
    }

    /**
     * The charset name that the record's string is decoded and encoded with; null when the
     * record's platform has none, and such a record is not written.
     */
    String getEncodingName() {
        return encodingName;
    }

    void setEncodingName(String encodingName) {
        this.encodingName = encodingName;
    }
}
