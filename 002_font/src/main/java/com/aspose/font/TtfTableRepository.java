/*
 * Holds the tables of one font. Each well-known table has its own field, and its setter also
 * records the table in tablesByTag under a tag string, so code can reach a table either by a typed
 * getter or by tag. The getters read only the fields, never the map. Tables without a field go in
 * the extraTables list. The repository also keeps the directory it was read from and a source
 * name. copyOf makes a new repository that shares the source's tables but wraps glyf and loca for
 * subsetting.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class TtfTableRepository
{
    /**
     * Directory the tables were read from; it is null until setTableSource is called, and copyOf
     * does not carry it over.
     */
    private TableDirectory tableSource;
    private TtfHeadTable headTable;
    private TtfNameTable nameTable;
    private TtfMaxpTable maxpTable;
    private TtfGlyfTable glyfTable;
    private TtfLocaTable locaTable;
    private TtfCMapTable cmapTable;
    private TtfHheaTable hheaTable;
    private TtfHmtxTable hmtxTable;
    private TtfPostTable postTable;
    private KerningTable kernTable;
    private TtfCffTable cffTable;
    private TtfCvtTable cvtTable;
    private TtfFpgmTable fpgmTable;
    private TtfPrepTable prepTable;
    private TtfOs2Table os2Table;
    private TtfVheaTable vheaTable;
    private TtfVmtxTable vmtxTable;
    private TtfLtshTable ltshTable;
    private TtfGaspTable gaspTable;
    private TtfStatTable statTable;
    private GposTable gposTable;
    private GsubTable gsubTable;
    private GdefTable gdefTable;
    private String sourceName;

    /**
     * Tag-to-table map, filled by the setters. It is package-visible so tables can be looked up by
     * tag. Assigning a field without its setter would leave this map out of step with the typed
     * getters.
     */
    Dictionary<String, TtfTableBase> tablesByTag = new Dictionary<String, TtfTableBase>();

    /**
     * Tables with no dedicated field, kept in the order added; duplicates are kept too.
     */
    private List<CustomTable> extraTables = new ArrayList<CustomTable>();

    /**
     * The constructor is private. Instances come from create or copyOf, each starting with every
     * table null, an empty map and no extra tables.
     */
    private TtfTableRepository()
    {
    }

    static TtfTableRepository create()
    {
        return new TtfTableRepository();
    }

    TableDirectory getTableSource()
    {
        return tableSource;
    }

    void setTableSource(TableDirectory value)
    {
        tableSource = value;
    }

    public TtfHeadTable getHeadTable()
    {
        return headTable;
    }

    /**
     * Each setter stores the table in its field and under the literal tag in the map. A null value
     * is still put into the map, which is why copyOf checks for null before calling a setter.
     */
    void setHeadTable(TtfHeadTable value)
    {
        headTable = value;
        tablesByTag.put("head", value);
    }

    public TtfNameTable getNameTable()
    {
        return nameTable;
    }

    void setNameTable(TtfNameTable value)
    {
        nameTable = value;
        tablesByTag.put("name", value);
    }

    public TtfMaxpTable getMaxpTable()
    {
        return maxpTable;
    }

    void setMaxpTable(TtfMaxpTable value)
    {
        maxpTable = value;
        tablesByTag.put("maxp", value);
    }

    public TtfLocaTable getLocaTable()
    {
        return locaTable;
    }

    void setLocaTable(TtfLocaTable value)
    {
        locaTable = value;
        tablesByTag.put("loca", value);
    }

    public TtfGlyfTable getGlyfTable()
    {
        return glyfTable;
    }

    void setGlyfTable(TtfGlyfTable value)
    {
        glyfTable = value;
        tablesByTag.put("glyf", value);
    }

    public TtfCMapTable getCMapTable()
    {
        return cmapTable;
    }

    void setCMapTable(TtfCMapTable value)
    {
        cmapTable = value;
        tablesByTag.put("cmap", value);
    }

    public TtfHheaTable getHheaTable()
    {
        return hheaTable;
    }

    void setHheaTable(TtfHheaTable value)
    {
        hheaTable = value;
        tablesByTag.put("hhea", value);
    }

    public TtfHmtxTable getHmtxTable()
    {
        return hmtxTable;
    }

    void setHmtxTable(TtfHmtxTable value)
    {
        hmtxTable = value;
        tablesByTag.put("hmtx", value);
    }

    public TtfPostTable getPostTable()
    {
        return postTable;
    }

    void setPostTable(TtfPostTable value)
    {
        postTable = value;
        tablesByTag.put("post", value);
    }

    KerningTable getKernTable()
    {
        return kernTable;
    }

    void setKernTable(KerningTable value)
    {
        kernTable = value;
        tablesByTag.put("kern", value);
    }

    public TtfCffTable getCffTable()
    {
        return cffTable;
    }

    void setCffTable(TtfCffTable value)
    {
        cffTable = value;
        tablesByTag.put("CFF", value);
    }

    public TtfCvtTable getCvtTable()
    {
        return cvtTable;
    }

    void setCvtTable(TtfCvtTable value)
    {
        cvtTable = value;
        tablesByTag.put("cvt", value);
    }

    public TtfFpgmTable getFpgmTable()
    {
        return fpgmTable;
    }

    void setFpgmTable(TtfFpgmTable value)
    {
        fpgmTable = value;
        tablesByTag.put("fpgm", value);
    }

    public TtfPrepTable getPrepTable()
    {
        return prepTable;
    }

    void setPrepTable(TtfPrepTable value)
    {
        prepTable = value;
        tablesByTag.put("prep", value);
    }

    public TtfOs2Table getOs2Table()
    {
        return os2Table;
    }

    void setOs2Table(TtfOs2Table value)
    {
        os2Table = value;
        tablesByTag.put("OS/2", value);
    }

    public TtfVheaTable getVheaTable()
    {
        return vheaTable;
    }

    void setVheaTable(TtfVheaTable value)
    {
        vheaTable = value;
        tablesByTag.put("vhea", value);
    }

    public TtfVmtxTable getVmtxTable()
    {
        return vmtxTable;
    }

    void setVmtxTable(TtfVmtxTable value)
    {
        vmtxTable = value;
        tablesByTag.put("vmtx", value);
    }

    public TtfLtshTable getLtshTable()
    {
        return ltshTable;
    }

    void setLtshTable(TtfLtshTable value)
    {
        ltshTable = value;
        // The ltsh, gasp and STAT setters take the key from the table class's getTag. The vhea
        // setter writes its string here even though TtfVheaTable also exposes getTag.
        tablesByTag.put(TtfLtshTable.getTag(), value);
    }

    public TtfGaspTable getGaspTable()
    {
        return gaspTable;
    }

    void setGaspTable(TtfGaspTable value)
    {
        gaspTable = value;
        tablesByTag.put(TtfGaspTable.getTag(), value);
    }

    public TtfStatTable getStatTable()
    {
        return statTable;
    }

    void setStatTable(TtfStatTable value)
    {
        statTable = value;
        tablesByTag.put(TtfStatTable.getTag(), value);
    }

    GposTable getGposTable()
    {
        return gposTable;
    }

    void setGposTable(GposTable value)
    {
        gposTable = value;
        tablesByTag.put("GPOS", value);
    }

    GsubTable getGsubTable()
    {
        return gsubTable;
    }

    void setGsubTable(GsubTable value)
    {
        gsubTable = value;
        tablesByTag.put("GSUB", value);
    }

    GdefTable getGdefTable()
    {
        return gdefTable;
    }

    void setGdefTable(GdefTable value)
    {
        gdefTable = value;
        tablesByTag.put("GDEF", value);
    }

    /**
     * Returns a new array on each call, so changing the array does not change the list; an empty
     * list gives an empty array.
     */
    CustomTable[] getExtraTables()
    {
        CustomTable[] t = new CustomTable[0];
        return extraTables.toArray(t);
    }

    /**
     * No null or duplicate check is made before appending.
     */
    void addExtraTable(CustomTable table)
    {
        extraTables.add(table);
    }

    String getSourceName(){
        return sourceName;
    }

    void setSourceName(String value){
        sourceName = value;
    }

    /**
     * Shallow copy: every table except glyf and loca is the same instance as in r, and those two
     * are wrapped in SubsetGlyfTable and SubsetLocaTable. The other tables set in r go through the
     * setters, so c's map holds them in its own map. Extra tables, sourceName and tableSource are not copied.
     */
    static TtfTableRepository copyOf(TtfTableRepository r) {
        TtfTableRepository c = new TtfTableRepository();

        if (r.headTable != null) c.setHeadTable(r.headTable);
        if (r.nameTable != null) c.setNameTable(r.nameTable);
        if (r.maxpTable != null) c.setMaxpTable(r.maxpTable);
        // Unlike the other tables, glyf and loca have no null check: the wrappers are always
        // created around whatever the source holds, so the copy always has map entries for glyf
        // and loca.
        c.setGlyfTable(new SubsetGlyfTable(r.getGlyfTable()));
        c.setLocaTable(new SubsetLocaTable(r.getLocaTable()));
        if (r.cmapTable != null) c.setCMapTable(r.cmapTable);
        if (r.hheaTable != null) c.setHheaTable(r.hheaTable);
        if (r.hmtxTable != null) c.setHmtxTable(r.hmtxTable);
        if (r.postTable != null) c.setPostTable(r.postTable);
        if (r.kernTable != null) c.setKernTable(r.kernTable);
        if (r.cffTable != null) c.setCffTable(r.cffTable);
        if (r.cvtTable != null) c.setCvtTable(r.cvtTable);
        if (r.fpgmTable != null) c.setFpgmTable(r.fpgmTable);
        if (r.prepTable != null) c.setPrepTable(r.prepTable);
        if (r.os2Table != null) c.setOs2Table(r.os2Table);
        if (r.vheaTable != null) c.setVheaTable(r.vheaTable);
        if (r.vmtxTable != null) c.setVmtxTable(r.vmtxTable);
        if (r.ltshTable != null) c.setLtshTable(r.ltshTable);
        if (r.gaspTable != null) c.setGaspTable(r.gaspTable);
        if (r.gdefTable != null) c.setGdefTable(r.gdefTable);
        if (r.gsubTable != null) c.setGsubTable(r.gsubTable);
        if (r.gposTable != null) c.setGposTable(r.gposTable);
        if (r.statTable != null) c.setStatTable(r.statTable);
        // c keeps its own map, filled by the setters above, so putting a table through a setter
        // on either repository does not show in the other.

        return c;
    }
}
