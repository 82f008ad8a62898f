/*
 * Defines a closed set of language codes, each a named constant wrapping one integer, plus a
 * reverse table from code to constant name. Class initialization first builds every constant in
 * declaration order, then creates the lock and the empty map, and finally the static block calls
 * initNames, which registers each constant's name under its code. After that the map is only read.
 * getId exposes a constant's code, and the package-level nameOf turns any integer code back into
 * the constant's field name, or null when no constant carries that code.
 */
package com.aspose.font;

import java.util.HashMap;
import java.util.Map;

/**
 * Final with only a private constructor, so the 205 constants below are the only instances that
 * can exist. The class does not override equals, so two references compare equal only when they
 * are the same constant. A code read from data should be compared through getId or looked up with
 * nameOf.
 */
public final class MSLanguageId {
    /**
     * Constants are listed by name, not by code, and each must stay above the static block. A
     * constant declared after it would still be null when initNames runs, and register would throw
     * a NullPointerException reading its languageId. A new constant also needs its own register
     * call, or nameOf returns null for its code.
     */
    public static final MSLanguageId Afrikaans = new MSLanguageId(0x0436);

    public static final MSLanguageId Albanian = new MSLanguageId(0x041C);

    public static final MSLanguageId Alsatian = new MSLanguageId(0x0484);

    public static final MSLanguageId Amharic = new MSLanguageId(0x045E);

    /**
     * The values share a layout: the low 10 bits pick the language and the bits above pick the
     * regional variant. Every Arabic code has 0x001 in its low 10 bits. Arabic_Egypt is 0x0C01 =
     * 3073, so 3073 >> 10 = 3 is its variant and 3073 & 0x3FF = 1 is its language part.
     */
    public static final MSLanguageId Arabic_Algeria = new MSLanguageId(0x1401);

    public static final MSLanguageId Arabic_Bahrain = new MSLanguageId(0x3C01);

    public static final MSLanguageId Arabic_Egypt = new MSLanguageId(0x0C01);

    public static final MSLanguageId Arabic_Iraq = new MSLanguageId(0x0801);

    public static final MSLanguageId Arabic_Jordan = new MSLanguageId(0x2C01);

    public static final MSLanguageId Arabic_Kuwait = new MSLanguageId(0x3401);

    public static final MSLanguageId Arabic_Lebanon = new MSLanguageId(0x3001);

    public static final MSLanguageId Arabic_Libya = new MSLanguageId(0x1001);

    public static final MSLanguageId Arabic_Morocco = new MSLanguageId(0x1801);

    public static final MSLanguageId Arabic_Oman = new MSLanguageId(0x2001);

    public static final MSLanguageId Arabic_Qatar = new MSLanguageId(0x4001);

    /**
     * 0x0401 >> 10 = 1, the smallest Arabic variant. Because declarations are alphabetical, the
     * variant numbers do not rise down the list; Qatar (0x4001, variant 16) sits well above this
     * one.
     */
    public static final MSLanguageId Arabic_Saudi_Arabia = new MSLanguageId(0x0401);

    public static final MSLanguageId Arabic_Syria = new MSLanguageId(0x2801);

    public static final MSLanguageId Arabic_Tunisia = new MSLanguageId(0x1C01);

    public static final MSLanguageId Arabic_U_A_E = new MSLanguageId(0x3801);

    public static final MSLanguageId Arabic_Yemen = new MSLanguageId(0x2401);

    public static final MSLanguageId Armenian = new MSLanguageId(0x042B);

    public static final MSLanguageId Assamese = new MSLanguageId(0x044D);

    /**
     * Azeri_Cyrillic (0x082C) and Azeri_Latin (0x042C) differ only in their variant bits, 2 and 1,
     * over the same low value 0x02C. The same pairing shows in the Bengali, Inuktitut, Malay,
     * Mongolian, Uzbek and Sorbian constants.
     */
    public static final MSLanguageId Azeri_Cyrillic = new MSLanguageId(0x082C);

    public static final MSLanguageId Azeri_Latin = new MSLanguageId(0x042C);

    public static final MSLanguageId Bashkir = new MSLanguageId(0x046D);

    public static final MSLanguageId Basque = new MSLanguageId(0x042D);

    public static final MSLanguageId Belarusian = new MSLanguageId(0x0423);

    public static final MSLanguageId Bengali_Bangladesh = new MSLanguageId(0x0845);

    public static final MSLanguageId Bengali_India = new MSLanguageId(0x0445);

    /**
     * 0x201A = 8218 gives variant 8 over low value 0x01A (26). The Croatian, Serbian and Bosnian
     * constants share that low value and together use variants 1 through 8.
     */
    public static final MSLanguageId Bosnian_Cyrillic = new MSLanguageId(0x201A);

    public static final MSLanguageId Bosnian_Latin = new MSLanguageId(0x141A);

    public static final MSLanguageId Breton = new MSLanguageId(0x047E);

    public static final MSLanguageId Bulgarian = new MSLanguageId(0x0402);

    public static final MSLanguageId Catalan = new MSLanguageId(0x0403);

    /**
     * The Chinese codes share low value 0x004. Taiwan 0x0404 is variant 1, PRC 0x0804 variant 2,
     * Hong_Kong 0x0C04 variant 3, Singapore 0x1004 variant 4 and Macao 0x1404 variant 5.
     */
    public static final MSLanguageId Chinese_Hong_Kong = new MSLanguageId(0x0C04);

    public static final MSLanguageId Chinese_Macao = new MSLanguageId(0x1404);

    public static final MSLanguageId Chinese_PRC = new MSLanguageId(0x0804);

    public static final MSLanguageId Chinese_Singapore = new MSLanguageId(0x1004);

    public static final MSLanguageId Chinese_Taiwan = new MSLanguageId(0x0404);

    public static final MSLanguageId Corsican = new MSLanguageId(0x0483);

    public static final MSLanguageId Croatian = new MSLanguageId(0x041A);

    /**
     * Croatian_Latin (0x101A, variant 4) is a different code from Croatian (0x041A, variant 1).
     * The two therefore register under separate keys, and neither name replaces the other in the
     * map.
     */
    public static final MSLanguageId Croatian_Latin = new MSLanguageId(0x101A);

    public static final MSLanguageId Czech = new MSLanguageId(0x0405);

    public static final MSLanguageId Danish = new MSLanguageId(0x0406);

    public static final MSLanguageId Dari = new MSLanguageId(0x048C);

    public static final MSLanguageId Divehi = new MSLanguageId(0x0465);

    public static final MSLanguageId Dutch_Belgium = new MSLanguageId(0x0813);

    public static final MSLanguageId Dutch_Netherlands = new MSLanguageId(0x0413);

    /**
     * Every English code has 0x009 in its low 10 bits. Their variant numbers run 1 to 13 and then
     * 16 to 18; for example English_India 0x4009 = 16393 gives 16393 >> 10 = 16. No constant has
     * variant 14, so nameOf(0x3809) returns null.
     */
    public static final MSLanguageId English_Australia = new MSLanguageId(0x0C09);

    public static final MSLanguageId English_Belize = new MSLanguageId(0x2809);

    public static final MSLanguageId English_Canada = new MSLanguageId(0x1009);

    public static final MSLanguageId English_Caribbean = new MSLanguageId(0x2409);

    public static final MSLanguageId English_India = new MSLanguageId(0x4009);

    public static final MSLanguageId English_Ireland = new MSLanguageId(0x1809);

    public static final MSLanguageId English_Jamaica = new MSLanguageId(0x2009);

    public static final MSLanguageId English_Malaysia = new MSLanguageId(0x4409);

    public static final MSLanguageId English_New_Zealand = new MSLanguageId(0x1409);

    public static final MSLanguageId English_ROP = new MSLanguageId(0x3409);

    public static final MSLanguageId English_Singapore = new MSLanguageId(0x4809);

    public static final MSLanguageId English_South_Africa = new MSLanguageId(0x1C09);

    public static final MSLanguageId English_TT = new MSLanguageId(0x2C09);

    public static final MSLanguageId English_United_Kingdom = new MSLanguageId(0x0809);

    /**
     * 0x0409 is 1033 in decimal. getId returns that int, and nameOf(1033) returns the string
     * English_United_States, the field name with underscores, not a display form.
     */
    public static final MSLanguageId English_United_States = new MSLanguageId(0x0409);

    public static final MSLanguageId English_Zimbabwe = new MSLanguageId(0x3009);

    public static final MSLanguageId Estonian = new MSLanguageId(0x0425);

    public static final MSLanguageId Faroese = new MSLanguageId(0x0438);

    public static final MSLanguageId Filipino = new MSLanguageId(0x0464);

    public static final MSLanguageId Finnish = new MSLanguageId(0x040B);

    public static final MSLanguageId French_Belgium = new MSLanguageId(0x080C);

    public static final MSLanguageId French_Canada = new MSLanguageId(0x0C0C);

    public static final MSLanguageId French_France = new MSLanguageId(0x040C);

    public static final MSLanguageId French_Luxembourg = new MSLanguageId(0x140C);

    /**
     * Abbreviated names such as French_MC and English_TT are stored exactly as written in their
     * register calls, and nameOf returns that spelling unchanged.
     */
    public static final MSLanguageId French_MC = new MSLanguageId(0x180C);

    public static final MSLanguageId French_Switzerland = new MSLanguageId(0x100C);

    public static final MSLanguageId Frisian = new MSLanguageId(0x0462);

    public static final MSLanguageId Galician = new MSLanguageId(0x0456);

    public static final MSLanguageId Georgian = new MSLanguageId(0x0437);

    public static final MSLanguageId German_Austria = new MSLanguageId(0x0C07);

    public static final MSLanguageId German_Germany = new MSLanguageId(0x0407);

    public static final MSLanguageId German_Liechtenstein = new MSLanguageId(0x1407);

    public static final MSLanguageId German_Luxembourg = new MSLanguageId(0x1007);

    public static final MSLanguageId German_Switzerland = new MSLanguageId(0x0807);

    public static final MSLanguageId Greek = new MSLanguageId(0x0408);

    public static final MSLanguageId Greenlandic = new MSLanguageId(0x046F);

    public static final MSLanguageId Gujarati = new MSLanguageId(0x0447);

    public static final MSLanguageId Hausa = new MSLanguageId(0x0468);

    public static final MSLanguageId Hebrew = new MSLanguageId(0x040D);

    public static final MSLanguageId Hindi = new MSLanguageId(0x0439);

    public static final MSLanguageId Hungarian = new MSLanguageId(0x040E);

    public static final MSLanguageId Icelandic = new MSLanguageId(0x040F);

    public static final MSLanguageId Igbo = new MSLanguageId(0x0470);

    public static final MSLanguageId Indonesian = new MSLanguageId(0x0421);

    public static final MSLanguageId Inuktitut = new MSLanguageId(0x045D);

    public static final MSLanguageId Inuktitut_Latin = new MSLanguageId(0x085D);

    public static final MSLanguageId Irish = new MSLanguageId(0x083C);

    /**
     * The registered string keeps the lower-case first letter, so nameOf(0x0434) returns isiXhosa.
     * Callers comparing names must match case exactly.
     */
    public static final MSLanguageId isiXhosa = new MSLanguageId(0x0434);

    public static final MSLanguageId isiZulu = new MSLanguageId(0x0435);

    public static final MSLanguageId Italian_Italy = new MSLanguageId(0x0410);

    public static final MSLanguageId Italian_Switzerland = new MSLanguageId(0x0810);

    public static final MSLanguageId Japanese = new MSLanguageId(0x0411);

    public static final MSLanguageId Kannada = new MSLanguageId(0x044B);

    public static final MSLanguageId Kazakh = new MSLanguageId(0x043F);

    public static final MSLanguageId Khmer = new MSLanguageId(0x0453);

    public static final MSLanguageId Kiche = new MSLanguageId(0x0486);

    public static final MSLanguageId Kinyarwanda = new MSLanguageId(0x0487);

    public static final MSLanguageId Kiswahili = new MSLanguageId(0x0441);

    public static final MSLanguageId Konkani = new MSLanguageId(0x0457);

    public static final MSLanguageId Korean = new MSLanguageId(0x0412);

    public static final MSLanguageId Kyrgyz = new MSLanguageId(0x0440);

    public static final MSLanguageId Lao = new MSLanguageId(0x0454);

    public static final MSLanguageId Latvian = new MSLanguageId(0x0426);

    public static final MSLanguageId Lithuanian = new MSLanguageId(0x0427);

    public static final MSLanguageId Lower_Sorbian = new MSLanguageId(0x082E);

    public static final MSLanguageId Luxembourgish = new MSLanguageId(0x046E);

    public static final MSLanguageId Macedonian = new MSLanguageId(0x042F);

    public static final MSLanguageId Malay_Brunei_Darussalam = new MSLanguageId(0x083E);

    public static final MSLanguageId Malay_Malaysia = new MSLanguageId(0x043E);

    public static final MSLanguageId Malayalam = new MSLanguageId(0x044C);

    public static final MSLanguageId Maltese = new MSLanguageId(0x043A);

    public static final MSLanguageId Maori = new MSLanguageId(0x0481);

    public static final MSLanguageId Mapudungun = new MSLanguageId(0x047A);

    public static final MSLanguageId Marathi = new MSLanguageId(0x044E);

    public static final MSLanguageId Mohawk = new MSLanguageId(0x047C);

    public static final MSLanguageId Mongolian_Cyrillic = new MSLanguageId(0x0450);

    public static final MSLanguageId Mongolian_Traditional = new MSLanguageId(0x0850);

    public static final MSLanguageId Nepali = new MSLanguageId(0x0461);

    /**
     * Bokmal (0x0414) and Nynorsk (0x0814) share low value 0x014 and differ only in variant, 1
     * versus 2, so each keeps its own key.
     */
    public static final MSLanguageId Norwegian_Bokmal = new MSLanguageId(0x0414);

    public static final MSLanguageId Norwegian_Nynorsk = new MSLanguageId(0x0814);

    public static final MSLanguageId Occitan = new MSLanguageId(0x0482);

    public static final MSLanguageId Odia = new MSLanguageId(0x0448);

    public static final MSLanguageId Pashto = new MSLanguageId(0x0463);

    public static final MSLanguageId Polish = new MSLanguageId(0x0415);

    public static final MSLanguageId Portuguese_Brazil = new MSLanguageId(0x0416);

    public static final MSLanguageId Portuguese_Portugal = new MSLanguageId(0x0816);

    public static final MSLanguageId Punjabi = new MSLanguageId(0x0446);

    /**
     * The three Quechua codes share low value 0x06B with variants 1, 2 and 3. For example 0x0C6B =
     * 3179, and 3179 >> 10 = 3.
     */
    public static final MSLanguageId Quechua_Bolivia = new MSLanguageId(0x046B);

    public static final MSLanguageId Quechua_Ecuador = new MSLanguageId(0x086B);

    public static final MSLanguageId Quechua_Peru = new MSLanguageId(0x0C6B);

    public static final MSLanguageId Romanian = new MSLanguageId(0x0418);

    public static final MSLanguageId Romansh = new MSLanguageId(0x0417);

    public static final MSLanguageId Russian = new MSLanguageId(0x0419);

    /**
     * The nine Sami codes share low value 0x03B and use variants 1 through 9. Sami_Inari 0x243B =
     * 9275 gives 9275 >> 10 = 9, the highest Sami variant.
     */
    public static final MSLanguageId Sami_Inari = new MSLanguageId(0x243B);

    public static final MSLanguageId Sami_Lule_Norway = new MSLanguageId(0x103B);

    public static final MSLanguageId Sami_Lule_Sweden = new MSLanguageId(0x143B);

    public static final MSLanguageId Sami_Northern_Finland = new MSLanguageId(0x0C3B);

    public static final MSLanguageId Sami_Northern_Norway = new MSLanguageId(0x043B);

    public static final MSLanguageId Sami_Northern_Sweden = new MSLanguageId(0x083B);

    public static final MSLanguageId Sami_Skolt = new MSLanguageId(0x203B);

    public static final MSLanguageId Sami_Southern_Norway = new MSLanguageId(0x183B);

    public static final MSLanguageId Sami_Southern_Sweden = new MSLanguageId(0x1C3B);

    public static final MSLanguageId Sanskrit = new MSLanguageId(0x044F);

    public static final MSLanguageId Serbian_Cyrillic_BIH = new MSLanguageId(0x1C1A);

    public static final MSLanguageId Serbian_Cyrillic_Serbia = new MSLanguageId(0x0C1A);

    public static final MSLanguageId Serbian_Latin_BIH = new MSLanguageId(0x181A);

    public static final MSLanguageId Serbian_Latin_Serbia = new MSLanguageId(0x081A);

    public static final MSLanguageId Sesotho_Sa_Leboa = new MSLanguageId(0x046C);

    public static final MSLanguageId Setswana = new MSLanguageId(0x0432);

    public static final MSLanguageId Sinhala = new MSLanguageId(0x045B);

    public static final MSLanguageId Slovak = new MSLanguageId(0x041B);

    public static final MSLanguageId Slovenian = new MSLanguageId(0x0424);

    public static final MSLanguageId Spanish_Argentina = new MSLanguageId(0x2C0A);

    public static final MSLanguageId Spanish_Bolivia = new MSLanguageId(0x400A);

    public static final MSLanguageId Spanish_Chile = new MSLanguageId(0x340A);

    public static final MSLanguageId Spanish_Colombia = new MSLanguageId(0x240A);

    public static final MSLanguageId Spanish_Costa_Rica = new MSLanguageId(0x140A);

    public static final MSLanguageId Spanish_Dominican_Republic = new MSLanguageId(0x1C0A);

    public static final MSLanguageId Spanish_Ecuador = new MSLanguageId(0x300A);

    public static final MSLanguageId Spanish_El_Salvador = new MSLanguageId(0x440A);

    public static final MSLanguageId Spanish_Guatemala = new MSLanguageId(0x100A);

    public static final MSLanguageId Spanish_Honduras = new MSLanguageId(0x480A);

    public static final MSLanguageId Spanish_Mexico = new MSLanguageId(0x080A);

    public static final MSLanguageId Spanish_Nicaragua = new MSLanguageId(0x4C0A);

    public static final MSLanguageId Spanish_Panama = new MSLanguageId(0x180A);

    public static final MSLanguageId Spanish_Paraguay = new MSLanguageId(0x3C0A);

    public static final MSLanguageId Spanish_Peru = new MSLanguageId(0x280A);

    public static final MSLanguageId Spanish_Puerto_Rico = new MSLanguageId(0x500A);

    /**
     * Modern_Sort (0x0C0A, variant 3) and Traditional_Sort (0x040A, variant 1) share low value
     * 0x00A with the other Spanish codes. Alphabetical order places them between Puerto_Rico and
     * United_States rather than by value.
     */
    public static final MSLanguageId Spanish_Modern_Sort = new MSLanguageId(0x0C0A);

    public static final MSLanguageId Spanish_Traditional_Sort = new MSLanguageId(0x040A);

    /**
     * 0x540A = 21514 (variant 21) is the largest code in the table. Every code here is below
     * 0x8000, so each fits a signed or unsigned 16-bit field with the same value.
     */
    public static final MSLanguageId Spanish_United_States = new MSLanguageId(0x540A);

    public static final MSLanguageId Spanish_Uruguay = new MSLanguageId(0x380A);

    public static final MSLanguageId Spanish_Venezuela = new MSLanguageId(0x200A);

    public static final MSLanguageId Swedish_Finland = new MSLanguageId(0x081D);

    public static final MSLanguageId Swedish_Sweden = new MSLanguageId(0x041D);

    public static final MSLanguageId Syriac = new MSLanguageId(0x045A);

    public static final MSLanguageId Tajik = new MSLanguageId(0x0428);

    public static final MSLanguageId Tamazight = new MSLanguageId(0x085F);

    public static final MSLanguageId Tamil = new MSLanguageId(0x0449);

    public static final MSLanguageId Tatar = new MSLanguageId(0x0444);

    public static final MSLanguageId Telugu = new MSLanguageId(0x044A);

    public static final MSLanguageId Thai = new MSLanguageId(0x041E);

    public static final MSLanguageId Tibetan = new MSLanguageId(0x0451);

    public static final MSLanguageId Turkish = new MSLanguageId(0x041F);

    public static final MSLanguageId Turkmen = new MSLanguageId(0x0442);

    public static final MSLanguageId Uighur = new MSLanguageId(0x0480);

    public static final MSLanguageId Ukrainian = new MSLanguageId(0x0422);

    public static final MSLanguageId Upper_Sorbian = new MSLanguageId(0x042E);

    public static final MSLanguageId Urdu = new MSLanguageId(0x0420);

    public static final MSLanguageId Uzbek_Cyrillic = new MSLanguageId(0x0843);

    public static final MSLanguageId Uzbek_Latin = new MSLanguageId(0x0443);

    public static final MSLanguageId Vietnamese = new MSLanguageId(0x042A);

    public static final MSLanguageId Welsh = new MSLanguageId(0x0452);

    public static final MSLanguageId Wolof = new MSLanguageId(0x0488);

    public static final MSLanguageId Yakut = new MSLanguageId(0x0485);

    public static final MSLanguageId Yi = new MSLanguageId(0x0478);

    public static final MSLanguageId Yoruba = new MSLanguageId(0x046A);

    /**
     * Monitor held by initNames while it fills the map, so two calls that race past the first size
     * check cannot both insert. It is private and static, so only this class can synchronize on
     * it.
     */
    private static Object lock = new Object();
    
    /**
     * Keys are the int codes, autoboxed to Integer, and values are the field names as written in
     * register. The field is declared after every constant, so it is still null while the
     * constants are being constructed. HashMap is not synchronized, but writes happen only during
     * class initialization, which the JVM completes before other threads can use the class, so
     * later nameOf reads see the full map.
     */
    private static Map<Integer, String> namesById = new HashMap<Integer, String>();

    /**
     * Assigned only in the constructor and exposed only through getId. Each constant's code is
     * therefore fixed once the class is initialized.
     */
    private int languageId;

    /**
     * Returns the raw code, for example 0x0C0C (3084) for French_Canada. Passing it to nameOf
     * gives the field name back.
     */
    public int getId() {
        return languageId;
    }

    // Runs after the lock and map fields above have been initialized.
    static {
        // Static initializers run in textual order, so this call sees all constants, the lock and
        // an empty map. If it threw, class initialization would fail, and later uses of the class
        // would raise NoClassDefFoundError.
        initNames();
    }

    /**
     * Runs only while the constants above are built during class initialization. It stores the
     * code without checking it, and it must not write to namesById, which is still null at that
     * point.
     */
    private MSLanguageId(int id) {
        languageId = id;
    }

    /**
     * Stores one code-to-name pair. If two constants shared a code, the later call would replace
     * the earlier name, because HashMap.put overwrites an existing key.
     */
    private static void register(String name, MSLanguageId id) {
        namesById.put(id.languageId, name);
    }

    /**
     * Package-private lookup that takes a raw int, so a code read from data needs no matching
     * constant to be looked up. An unknown code gives null rather than an exception, so callers
     * must handle null. For example, nameOf(0x0813) returns Dutch_Belgium and nameOf(0x3809)
     * returns null.
     */
    static String nameOf(int id) {
        return namesById.get(id);
    }

    /**
     * Fills namesById once. After the first fill the map is non-empty, so any later call returns
     * at one of the size checks without registering again.
     */
    private static void initNames() {
        // The unlocked check lets a call made after the fill return without taking the lock.
        if (namesById.size() != 0)
            return;
        synchronized (lock) {
            // Checked again under the lock, because another thread may have filled the map between
            // the first check and acquiring the lock. This keeps the fill to a single pass instead
            // of re-putting every pair.
            if (namesById.size() != 0)
                return;
            // There is one register call per constant, 205 in all, in the same order as the
            // declarations above. A new constant needs its call here with the name spelled exactly
            // like the field, since that string is what nameOf returns.
            register("Afrikaans", Afrikaans);
            register("Albanian", Albanian);
            register("Alsatian", Alsatian);
            register("Amharic", Amharic);
            register("Arabic_Algeria", Arabic_Algeria);
            register("Arabic_Bahrain", Arabic_Bahrain);
            register("Arabic_Egypt", Arabic_Egypt);
            register("Arabic_Iraq", Arabic_Iraq);
            register("Arabic_Jordan", Arabic_Jordan);
            register("Arabic_Kuwait", Arabic_Kuwait);
            register("Arabic_Lebanon", Arabic_Lebanon);
            register("Arabic_Libya", Arabic_Libya);
            register("Arabic_Morocco", Arabic_Morocco);
            register("Arabic_Oman", Arabic_Oman);
            register("Arabic_Qatar", Arabic_Qatar);
            register("Arabic_Saudi_Arabia", Arabic_Saudi_Arabia);
            register("Arabic_Syria", Arabic_Syria);
            register("Arabic_Tunisia", Arabic_Tunisia);
            register("Arabic_U_A_E", Arabic_U_A_E);
            register("Arabic_Yemen", Arabic_Yemen);
            register("Armenian", Armenian);
            register("Assamese", Assamese);
            register("Azeri_Cyrillic", Azeri_Cyrillic);
            register("Azeri_Latin", Azeri_Latin);
            register("Bashkir", Bashkir);
            register("Basque", Basque);
            register("Belarusian", Belarusian);
            register("Bengali_Bangladesh", Bengali_Bangladesh);
            register("Bengali_India", Bengali_India);
            register("Bosnian_Cyrillic", Bosnian_Cyrillic);
            register("Bosnian_Latin", Bosnian_Latin);
            register("Breton", Breton);
            register("Bulgarian", Bulgarian);
            register("Catalan", Catalan);
            register("Chinese_Hong_Kong", Chinese_Hong_Kong);
            register("Chinese_Macao", Chinese_Macao);
            register("Chinese_PRC", Chinese_PRC);
            register("Chinese_Singapore", Chinese_Singapore);
            register("Chinese_Taiwan", Chinese_Taiwan);
            register("Corsican", Corsican);
            register("Croatian", Croatian);
            register("Croatian_Latin", Croatian_Latin);
            register("Czech", Czech);
            register("Danish", Danish);
            register("Dari", Dari);
            register("Divehi", Divehi);
            register("Dutch_Belgium", Dutch_Belgium);
            register("Dutch_Netherlands", Dutch_Netherlands);
            register("English_Australia", English_Australia);
            register("English_Belize", English_Belize);
            register("English_Canada", English_Canada);
            register("English_Caribbean", English_Caribbean);
            register("English_India", English_India);
            register("English_Ireland", English_Ireland);
            register("English_Jamaica", English_Jamaica);
            register("English_Malaysia", English_Malaysia);
            register("English_New_Zealand", English_New_Zealand);
            register("English_ROP", English_ROP);
            register("English_Singapore", English_Singapore);
            register("English_South_Africa", English_South_Africa);
            register("English_TT", English_TT);
            register("English_United_Kingdom", English_United_Kingdom);
            register("English_United_States", English_United_States);
            register("English_Zimbabwe", English_Zimbabwe);
            register("Estonian", Estonian);
            register("Faroese", Faroese);
            register("Filipino", Filipino);
            register("Finnish", Finnish);
            register("French_Belgium", French_Belgium);
            register("French_Canada", French_Canada);
            register("French_France", French_France);
            register("French_Luxembourg", French_Luxembourg);
            register("French_MC", French_MC);
            register("French_Switzerland", French_Switzerland);
            register("Frisian", Frisian);
            register("Galician", Galician);
            register("Georgian", Georgian);
            register("German_Austria", German_Austria);
            register("German_Germany", German_Germany);
            register("German_Liechtenstein", German_Liechtenstein);
            register("German_Luxembourg", German_Luxembourg);
            register("German_Switzerland", German_Switzerland);
            register("Greek", Greek);
            register("Greenlandic", Greenlandic);
            register("Gujarati", Gujarati);
            register("Hausa", Hausa);
            register("Hebrew", Hebrew);
            register("Hindi", Hindi);
            register("Hungarian", Hungarian);
            register("Icelandic", Icelandic);
            register("Igbo", Igbo);
            register("Indonesian", Indonesian);
            register("Inuktitut", Inuktitut);
            register("Inuktitut_Latin", Inuktitut_Latin);
            register("Irish", Irish);
            register("isiXhosa", isiXhosa);
            register("isiZulu", isiZulu);
            register("Italian_Italy", Italian_Italy);
            register("Italian_Switzerland", Italian_Switzerland);
            register("Japanese", Japanese);
            register("Kannada", Kannada);
            register("Kazakh", Kazakh);
            register("Khmer", Khmer);
            register("Kiche", Kiche);
            register("Kinyarwanda", Kinyarwanda);
            register("Kiswahili", Kiswahili);
            register("Konkani", Konkani);
            register("Korean", Korean);
            register("Kyrgyz", Kyrgyz);
            register("Lao", Lao);
            register("Latvian", Latvian);
            register("Lithuanian", Lithuanian);
            register("Lower_Sorbian", Lower_Sorbian);
            register("Luxembourgish", Luxembourgish);
            register("Macedonian", Macedonian);
            register("Malay_Brunei_Darussalam", Malay_Brunei_Darussalam);
            register("Malay_Malaysia", Malay_Malaysia);
            register("Malayalam", Malayalam);
            register("Maltese", Maltese);
            register("Maori", Maori);
            register("Mapudungun", Mapudungun);
            register("Marathi", Marathi);
            register("Mohawk", Mohawk);
            register("Mongolian_Cyrillic", Mongolian_Cyrillic);
            register("Mongolian_Traditional", Mongolian_Traditional);
            register("Nepali", Nepali);
            register("Norwegian_Bokmal", Norwegian_Bokmal);
            register("Norwegian_Nynorsk", Norwegian_Nynorsk);
            register("Occitan", Occitan);
            register("Odia", Odia);
            register("Pashto", Pashto);
            register("Polish", Polish);
            register("Portuguese_Brazil", Portuguese_Brazil);
            register("Portuguese_Portugal", Portuguese_Portugal);
            register("Punjabi", Punjabi);
            register("Quechua_Bolivia", Quechua_Bolivia);
            register("Quechua_Ecuador", Quechua_Ecuador);
            register("Quechua_Peru", Quechua_Peru);
            register("Romanian", Romanian);
            register("Romansh", Romansh);
            register("Russian", Russian);
            register("Sami_Inari", Sami_Inari);
            register("Sami_Lule_Norway", Sami_Lule_Norway);
            register("Sami_Lule_Sweden", Sami_Lule_Sweden);
            register("Sami_Northern_Finland", Sami_Northern_Finland);
            register("Sami_Northern_Norway", Sami_Northern_Norway);
            register("Sami_Northern_Sweden", Sami_Northern_Sweden);
            register("Sami_Skolt", Sami_Skolt);
            register("Sami_Southern_Norway", Sami_Southern_Norway);
            register("Sami_Southern_Sweden", Sami_Southern_Sweden);
            register("Sanskrit", Sanskrit);
            register("Serbian_Cyrillic_BIH", Serbian_Cyrillic_BIH);
            register("Serbian_Cyrillic_Serbia", Serbian_Cyrillic_Serbia);
            register("Serbian_Latin_BIH", Serbian_Latin_BIH);
            register("Serbian_Latin_Serbia", Serbian_Latin_Serbia);
            register("Sesotho_Sa_Leboa", Sesotho_Sa_Leboa);
            register("Setswana", Setswana);
            register("Sinhala", Sinhala);
            register("Slovak", Slovak);
            register("Slovenian", Slovenian);
            register("Spanish_Argentina", Spanish_Argentina);
            register("Spanish_Bolivia", Spanish_Bolivia);
            register("Spanish_Chile", Spanish_Chile);
            register("Spanish_Colombia", Spanish_Colombia);
            register("Spanish_Costa_Rica", Spanish_Costa_Rica);
            register("Spanish_Dominican_Republic", Spanish_Dominican_Republic);
            register("Spanish_Ecuador", Spanish_Ecuador);
            register("Spanish_El_Salvador", Spanish_El_Salvador);
            register("Spanish_Guatemala", Spanish_Guatemala);
            register("Spanish_Honduras", Spanish_Honduras);
            register("Spanish_Mexico", Spanish_Mexico);
            register("Spanish_Nicaragua", Spanish_Nicaragua);
            register("Spanish_Panama", Spanish_Panama);
            register("Spanish_Paraguay", Spanish_Paraguay);
            register("Spanish_Peru", Spanish_Peru);
            register("Spanish_Puerto_Rico", Spanish_Puerto_Rico);
            register("Spanish_Modern_Sort", Spanish_Modern_Sort);
            register("Spanish_Traditional_Sort", Spanish_Traditional_Sort);
            register("Spanish_United_States", Spanish_United_States);
            register("Spanish_Uruguay", Spanish_Uruguay);
            register("Spanish_Venezuela", Spanish_Venezuela);
            register("Swedish_Finland", Swedish_Finland);
            register("Swedish_Sweden", Swedish_Sweden);
            register("Syriac", Syriac);
            register("Tajik", Tajik);
            register("Tamazight", Tamazight);
            register("Tamil", Tamil);
            register("Tatar", Tatar);
            register("Telugu", Telugu);
            register("Thai", Thai);
            register("Tibetan", Tibetan);
            register("Turkish", Turkish);
            register("Turkmen", Turkmen);
            register("Uighur", Uighur);
            register("Ukrainian", Ukrainian);
            register("Upper_Sorbian", Upper_Sorbian);
            register("Urdu", Urdu);
            register("Uzbek_Cyrillic", Uzbek_Cyrillic);
            register("Uzbek_Latin", Uzbek_Latin);
            register("Vietnamese", Vietnamese);
            register("Welsh", Welsh);
            register("Wolof", Wolof);
            register("Yakut", Yakut);
            register("Yi", Yi);
            // After the last call the map holds one key per distinct code. Its size is therefore
            // 205 only when no two constants share a code.
            register("Yoruba", Yoruba);
        }
    }
}
