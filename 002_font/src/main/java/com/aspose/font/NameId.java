/*
 * Represents a name table name id as an object and keeps a static registry from id to the
 * predefined instances. Each constant's constructor registers it, so the registry must exist
 * before them. fromId hands back the registered instance for a known id and a fresh, unregistered
 * one for any other id.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class NameId {
    // Must be initialized before the constants below, which register themselves here.
    private static Map<Integer, NameId> registry = new HashMap<>();

    public static final NameId CopyrightNotice = new NameId(0);
    public static final NameId FontFamily = new NameId(1);
    public static final NameId FontSubfamily = new NameId(2);
    public static final NameId UniqueFontId = new NameId(3);
    public static final NameId FullName = new NameId(4);
    public static final NameId Version = new NameId(5);
    public static final NameId PostScriptName = new NameId(6);
    public static final NameId TrademarkNotice = new NameId(7);
    public static final NameId ManufacturerName = new NameId(8);
    public static final NameId DesignerName = new NameId(9);
    public static final NameId Description = new NameId(10);
    public static final NameId UrlVendor = new NameId(11);
    public static final NameId UrlDesigner = new NameId(12);
    public static final NameId LicenseDescription = new NameId(13);
    public static final NameId LicenseInfoUrl = new NameId(14);
    public static final NameId PreferredFamily = new NameId(16);
    public static final NameId PreferredSubfamily = new NameId(17);
    public static final NameId CompatibleFull = new NameId(18);
    public static final NameId SampleText = new NameId(19);
    public static final NameId PostScriptCID = new NameId(20);
    public static final NameId WwsFamilyName = new NameId(21);
    public static final NameId WwsSubfamilyName = new NameId(22);
    public static final NameId LightBackground = new NameId(23);
    public static final NameId DarkBackground = new NameId(24);
    public static final NameId VariationsPostScriptNamePrefix = new NameId(25);

    private int id;

    private NameId(int value) {
        this(value, true);
    }

    /**
     * Passing false lets fromId wrap an unknown id without adding it to the registry, so
     * isRegistered and registeredNames see only the predefined constants.
     */
    private NameId(int id, boolean register) {
        this.id = id;
        if (register)
            NameId.register(this, this.id);
    }

    public int getId() {
        return id;
    }

    static boolean isRegistered(int id) {
        return NameId.registry.containsKey(id);
    }

    /**
     * The first instance registered for an id is kept; a later one with the same id is ignored.
     */
    private static void register(NameId nameId, int id) {
        if (NameId.registry.containsKey(id))
            return;

        NameId.registry.put(id, nameId);
    }

    /**
     * Copies the values into a new array whose order follows the HashMap, not the ids.
     */
    static NameId[] registeredNames() {
        return new ArrayList<>(NameId.registry.values()).toArray(new NameId[0]);
    }

    /**
     * For an id with no constant, such as 15, each call builds a new instance; since equals is not
     * overridden, two such instances match only by getId.
     */
    public static NameId fromId(int id) {
        NameId result = NameId.registry.get(id);
        if (result != null)
            return result;
        else
            return new NameId(id, false);
    }

    @Override
    public String toString() {
        return Integer.toString(id);
    }
}
