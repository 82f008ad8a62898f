/*
 * Exposes a CFF font's top dictionary as named properties, reading and writing the topDict object
 * taken from the font at construction. String entries are stored in the dictionary as string IDs.
 * Getters turn an ID back into text through the font's CffEncoding, and -1 marks an absent entry,
 * which reads as null. Each string field has two setters: one takes text and finds or adds it in
 * the CFF font's string table, and the other takes an ID and checks it against that table before
 * storing it. Numeric and structured fields pass straight through to topDict, and the private
 * dictionary provider is created on first request.
 */
package com.aspose.font;

public abstract class TopDictDataProvider {
    /**
     * Font whose top dictionary is edited. The string setters reach its CFF font through
     * getFontFile().getCffFont() on every call, so they always use the font's current string
     * table.
     */
    protected CffFontData font;
    /**
     * Same object that the font returns from getTopDict(), so anyone holding that dictionary sees
     * the edits made here.
     */
    protected CffDictFieldFlags topDict;

    /**
     * Used only to turn string IDs into names. It is fixed at construction, so it must belong to
     * the same CFF font whose string table the setters add to.
     */
    protected CffEncoding encoding;
    /**
     * Cache filled by getPrivateDictProvider. It stays null while the font has no private
     * dictionary.
     */
    protected PrivateDictDataProvider privateDictDataProvider;

    /**
     * Requires a font whose file already holds a CFF font, because the encoding is read from it
     * here and cast to CffEncoding.
     */
    protected TopDictDataProvider(CffFontData font) {
        this.font = font;
        this.topDict = font.getTopDict();

        encoding = (CffEncoding) this.font.getFontFile().getCffFont().getEncoding();
    }

    public String getVersion() {
        // Every string getter in this class makes the same -1 check. Without it, -1 would be
        // passed to getSidName as if it were a real string ID.
        if (topDict.getVersion() == -1)
            return null;
        return encoding.getSidName(topDict.getVersion());
    }

    /**
     * Returns the ID actually stored. That is the existing ID when the text is already in the
     * string table, or the ID of the new entry otherwise, so repeated calls with the same text
     * give the same ID.
     */
    public int setVersion(String value) {
        topDict.setVersion(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getVersion();
    }

    /**
     * Stores a string ID directly. The ID is validated against the CFF font's string table first,
     * and the field is written only after that check returns.
     */
    public void setVersionSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setVersion(sid);
    }

    public String getNotice() {
        if (topDict.getNotice() == -1)
            return null;
        return encoding.getSidName(topDict.getNotice());
    }

    public int setNotice(String value) {
        topDict.setNotice(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getNotice();
    }

    public void setNoticeSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setNotice(sid);
    }

    public String getCopyright() {
        if (topDict.getCopyright() == -1)
            return null;
        return encoding.getSidName(topDict.getCopyright());
    }

    public int setCopyright(String value) {
        topDict.setCopyright(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getCopyright();
    }

    public void setCopyrightSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setCopyright(sid);
    }

    public String getFullName() {
        if (topDict.getFullName() == -1)
            return null;
        return encoding.getSidName(topDict.getFullName());
    }

    public int setFullName(String value) {
        topDict.setFullName(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getFullName();
    }

    public void setFullNameSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setFullName(sid);
    }

    public String getFamilyName() {
        if (topDict.getFamilyName() == -1)
            return null;
        return encoding.getSidName(topDict.getFamilyName());
    }

    public int setFamilyName(String value) {
        topDict.setFamilyName(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getFamilyName();
    }

    public void setFamilyNameSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setFamilyName(sid);
    }

    public String getWeight() {
        if (topDict.getWeight() == -1)
            return null;
        return encoding.getSidName(topDict.getWeight());
    }

    public int setWeight(String value) {
        topDict.setWeight(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getWeight();
    }

    public void setWeightSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setWeight(sid);
    }

    public String getPostScript() {
        if (topDict.getPostScript() == -1)
            return null;
        return encoding.getSidName(topDict.getPostScript());
    }

    public int setPostScript(String value) {
        topDict.setPostScript(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getPostScript();
    }

    public void setPostScriptSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setPostScript(sid);
    }

    public String getBaseFontName() {
        if (topDict.getBaseFontName() == -1)
            return null;
        return encoding.getSidName(topDict.getBaseFontName());
    }

    public int setBaseFontName(String value) {
        topDict.setBaseFontName(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getBaseFontName();
    }

    public void setBaseFontNameSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setBaseFontName(sid);
    }

    public String getFontName() {
        if (topDict.getFontName() == -1)
            return null;
        return encoding.getSidName(topDict.getFontName());
    }

    public int setFontName(String value) {
        topDict.setFontName(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), value));
        return topDict.getFontName();
    }

    public void setFontNameSid(int sid) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), sid);
        topDict.setFontName(sid);
    }

    public boolean isFixedPitch() {
        return topDict.isFixedPitch();
    }

    public void setFixedPitch(boolean value) {
        topDict.setFixedPitch(value);
    }

    public int getItalicAngle() {
        // The cast narrows the dictionary value to int. If the value is floating point, any
        // fraction is truncated toward zero, so an angle of -12.5 reads as -12. The same cast is
        // applied to underline position, underline thickness and synthetic base.
        return (int) topDict.getItalicAngle();
    }

    public void setItalicAngle(int value) {
        topDict.setItalicAngle(value);
    }

    public int getUnderlinePosition() {
        return (int) topDict.getUnderlinePosition();
    }

    public void setUnderlinePosition(int value) {
        topDict.setUnderlinePosition(value);
    }

    public int getUnderlineThickness() {
        return (int) topDict.getUnderlineThickness();
    }

    public void setUnderlineThickness(int value) {
        topDict.setUnderlineThickness(value);
    }

    public int getPaintType() {
        return topDict.getPaintType();
    }

    public void setPaintType(int value) {
        topDict.setPaintType(value);
    }

    public TransformationMatrix getFontMatrix() {
        return topDict.getFontMatrix();
    }

    public void setFontMatrix(TransformationMatrix value) {
        topDict.setFontMatrix(value);
    }

    public int getUniqueId() {
        return topDict.getUniqueId();
    }

    public void setUniqueId(int value) {
        topDict.setUniqueId(value);
    }

    public FontBBox getFontBBox() {
        return topDict.getFontBBox();
    }

    public void setFontBBox(FontBBox value) {
        topDict.setFontBBox(value);
    }

    public int getStrokeWidth() {
        return topDict.getStrokeWidth();
    }

    public void setStrokeWidth(int value) {
        topDict.setStrokeWidth(value);
    }

    public double[] getXuid() {
        return topDict.getXuid();
    }

    public void setXuid(double[] value) {
        topDict.setXuid(value);
    }

    public int getSyntheticBase() {
        return (int) topDict.getSyntheticBase();
    }

    public void setSyntheticBase(int value) {
        topDict.setSyntheticBase(value);
    }

    public int getCidFontVersion() {
        return topDict.getCidFontVersion();
    }

    public void setCidFontVersion(int value) {
        topDict.setCidFontVersion(value);
    }

    public int getCidFontRevision() {
        return topDict.getCidFontRevision();
    }

    public void setCidFontRevision(int value) {
        topDict.setCidFontRevision(value);
    }

    public int getCidFontType() {
        return topDict.getCidFontType();
    }

    public void setCidFontType(int value) {
        topDict.setCidFontType(value);
    }

    public int getCidCount() {
        return topDict.getCidCount();
    }

    public void setCidCount(int value) {
        topDict.setCidCount(value);
    }

    public int getUidBase() {
        return topDict.getUidBase();
    }

    public void setUidBase(int value) {
        topDict.setUidBase(value);
    }

    /**
     * Both strings are looked up or added to the string table, so a new registry or ordering name
     * grows the table. The supplement is stored exactly as given.
     */
    public void setRos(String registry, String ordering, int supplement) {
        topDict.setRegistry(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), registry));
        topDict.setOrdering(CffFontUtils.getStringIdOrAdd(font.getFontFile().getCffFont(), ordering));
        topDict.setSupplement(supplement);
    }

    /**
     * Both IDs are checked before any of the three fields is written.
     */
    public void setRos(int registry, int ordering, int supplement) {
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), registry);
        CffFontUtils.checkStringId(font.getFontFile().getCffFont(), ordering);
        topDict.setRegistry(registry);
        topDict.setOrdering(ordering);
        topDict.setSupplement(supplement);
    }

    /**
     * Results come back through element 0 of each array, so each argument needs a length of at
     * least 1. An absent registry or ordering (-1) yields null, and the supplement is copied as
     * stored.
     */
    public void getRos(String[] registry, String[] ordering, int[] supplement) {
        registry[0] = topDict.getRegistry() == -1 ? null : encoding.getSidName(topDict.getRegistry());
        ordering[0] = topDict.getOrdering() == -1 ? null : encoding.getSidName(topDict.getOrdering());
        supplement[0] = topDict.getSupplement();
    }

    /**
     * Same as the string form, but returns the raw IDs, so an absent entry comes back as -1.
     */
    public void getRos(int[] registrySid, int[] orderingSid, int[] supplement) {
        registrySid[0] = topDict.getRegistry();
        orderingSid[0] = topDict.getOrdering();
        supplement[0] = topDict.getSupplement();
    }

    /**
     * Builds a CffDataSource over the font on the first call and returns the cached one
     * afterwards. A font without a private dictionary returns null and caches nothing, so a later
     * call checks again.
     */
    public PrivateDictDataProvider getPrivateDictProvider() {
        if (privateDictDataProvider == null) {
            if (font.getPrivateDict() == null) {
                return null;
            }

            privateDictDataProvider = new CffDataSource(font);
        }
        return privateDictDataProvider;
    }
}
