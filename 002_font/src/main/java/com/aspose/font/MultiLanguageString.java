/*
 * Collects the variants of one name in several languages, using a map from language id to string
 * and a set of distinct strings. The set is kept as the keys of a second map whose values are
 * always 0. addLanguageString and addNameRecord fill both maps and keep the first string seen for
 * each language id. getEnglishString, getStringForLanguageId and getAllLanguageIds read the id
 * map, while containsString, getAllStrings, hashCode and equals read the string set. Equality with
 * a plain String means the string is in that set, and the op_ helpers wrap equals with null
 * handling.
 */
package com.aspose.font;

import java.util.Iterator;
import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.ObjectHelper;

public class MultiLanguageString {
    private Dictionary<Integer, String> languageStrings = new Dictionary<Integer, String>();
    private Dictionary<String, Integer> languageIdsByString = new Dictionary<String, Integer>();

    public MultiLanguageString() {
    }

    /**
     * Package-private shortcut that stores str under the English (United States) id; a null str
     * throws as in addLanguageString.
     */
    MultiLanguageString(String str) {
        addLanguageString(str, MSLanguageId.English_United_States.getId());
    }

    public boolean isEmpty() {
        return languageStrings.size() == 0;
    }

    /**
     * A string already in the set is not added again, and a language id that already has a string
     * keeps its first one. The new string still joins the set when its id is taken, so
     * containsString finds it while getStringForLanguageId does not.
     */
    public void addLanguageString(String str, int languageId) {
        if (str == null)
            throw new FontParsingException("Parameter 'str' for MultiLanguageString cannot be null");

        if (!languageIdsByString.containsKey(str))
            languageIdsByString.put(str, 0);
        if (!languageStrings.containsKey(languageId))
            languageStrings.put(languageId, str);
    }

    /**
     * Unlike addLanguageString, a record with a null string is skipped without an exception. The
     * language id is masked to its low 16 bits, so 0x10409 is stored as 0x0409 (1033) and -1 as
     * 65535.
     */
    void addNameRecord(NameRecord record) {
        if (record.getString() == null)
            return;

        if (!languageIdsByString.containsKey(record.getString()))
            languageIdsByString.put(record.getString(), 0);
        if (!languageStrings.containsKey(record.getLanguageId() & 0xFFFF))
            languageStrings.put(record.getLanguageId() & 0xFFFF, record.getString());
    }

    public boolean containsString(String str) {
        return languageIdsByString.containsKey(str);
    }

    /**
     * Each distinct string appears once, whatever language ids it was added under, in the order of
     * the key collection.
     */
    public String[] getAllStrings() {
        String[] variable = new String[languageIdsByString.keys().size()];
        int counter = 0;
        for (String key : languageIdsByString.keys()) {
            variable[counter++] = key;
        }
        return variable;
    }

    /**
     * Walks the language ids and remembers the first entry's string as a fallback. It returns at
     * once the string of the first id that is one of the five English variants. With no English id
     * the fallback is returned, and with no entries at all it returns
     * MessageFormatter.defaultString.
     */
    public String getEnglishString() {
        String result = MessageFormatter.defaultString;
        Iterator iterator = languageStrings.keys().toIterator();
        while (iterator.hasNext()) {
            int languageId = (Integer) iterator.next();
            if (MessageFormatter.areEqual(result, MessageFormatter.defaultString))
				result = languageStrings.get(languageId);

            if (languageId == MSLanguageId.English_United_States.getId() ||
                    languageId == MSLanguageId.English_Australia.getId() ||
                    languageId == MSLanguageId.English_United_Kingdom.getId() ||
                    languageId == MSLanguageId.English_Canada.getId() ||
                    languageId == MSLanguageId.English_New_Zealand.getId()) {
                return languageStrings.get(languageId);
            }
        }
        return result;
    }

    public int[] getAllLanguageIds() {
        GenericList<Integer> ids = new GenericList<Integer>();
        Iterator iterator = languageStrings.keys().toIterator();
        while (iterator.hasNext())
            ids.add(((Integer) iterator.next()).intValue());

        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++)
            result[i] = ids.get(i);
        return result;
    }

    /**
     * Returns an empty string rather than null when the id has no entry.
     */
    public String getStringForLanguageId(int languageId) {
        if (languageStrings.containsKey(languageId))
            return languageStrings.get(languageId);
        return "";
    }


    /**
     * Hashes only the set of strings, not the language ids.
     */
    @Override
    public int hashCode() {
        return languageIdsByString.hashCode();
    }

    @Override
    public boolean equals( final Object other) {
        // A plain string is equal when it is one of the stored variants.
        String str = CastHelper.castAs(other, String.class);
        if (str != null)
            return this.containsString(str);
        return ObjectHelper.referenceEquals(this, other);
    }


    /**
     * Two nulls give true and one null gives false; otherwise the result is equals, which for a
     * String tests whether it is one of the stored variants.
     */
    public static boolean op_Equality(MultiLanguageString obj1, String obj2)
    {
        if (obj1 != null)
            return obj1.equals(obj2);
        else if (null == obj2)
            return true;
        else
            return false;
    }

    public static boolean op_Equality(String obj1, MultiLanguageString obj2)
    {
        if (obj2 != null)
            return obj2.equals(obj1);
        else if (null == obj1)
            return true;
        else
            return false;
    }

    /**
     * Negation of op_Equality for the same pair of arguments, with the same null rules.
     */
    public static boolean op_Inequality(MultiLanguageString obj1, String obj2)
    {
        if (obj1 != null)
            return !obj1.equals(obj2);
        else if (null == obj2)
            return false;
        else
            return true;
    }

    public static boolean op_Inequality(String obj1, MultiLanguageString obj2)
    {
        if (obj2 != null)
            return !obj2.equals(obj1);
        else if (null == obj1)
            return false;
        else
            return true;
    }

}
