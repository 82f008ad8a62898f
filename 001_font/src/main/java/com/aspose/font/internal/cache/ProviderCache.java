/*
 * Holds 141 lazily filled static slots, slot0 to slot140, each owned by the accessor with the same
 * index. providerN checks slotN and, while it is null, wraps ProviderFactory.entryN().getValue()
 * in a new ProviderWrapper and stores it there. Data flows one way: from the factory entry's
 * value, into the wrapper, and out to the caller typed as Provider. The slots are shared static
 * state, so every caller of one accessor sees the object stored by the first successful call. No
 * accessor reads another slot, so they can be called in any order, and this class asks a factory
 * entry for its value only when that entry's slot is empty.
 */
package com.aspose.font.internal.cache;

/**
 * Lazily created provider wrappers, each built on first access and then reused.
 */
public final class ProviderCache {

    /**
     * Each slot is null until its accessor first succeeds. The fields are package-private and not
     * final, so code in this package can clear one, and the next accessor call then rebuilds it.
     */
    static ProviderWrapper slot0;
    static ProviderWrapper slot1;
    static ProviderWrapper slot2;
    static ProviderWrapper slot3;
    static ProviderWrapper slot4;
    static ProviderWrapper slot5;
    static ProviderWrapper slot6;
    static ProviderWrapper slot7;
    static ProviderWrapper slot8;
    static ProviderWrapper slot9;
    static ProviderWrapper slot10;
    static ProviderWrapper slot11;
    static ProviderWrapper slot12;
    static ProviderWrapper slot13;
    static ProviderWrapper slot14;
    static ProviderWrapper slot15;
    static ProviderWrapper slot16;
    static ProviderWrapper slot17;
    static ProviderWrapper slot18;
    static ProviderWrapper slot19;
    static ProviderWrapper slot20;
    static ProviderWrapper slot21;
    static ProviderWrapper slot22;
    static ProviderWrapper slot23;
    static ProviderWrapper slot24;
    static ProviderWrapper slot25;
    static ProviderWrapper slot26;
    static ProviderWrapper slot27;
    static ProviderWrapper slot28;
    static ProviderWrapper slot29;
    static ProviderWrapper slot30;
    static ProviderWrapper slot31;
    static ProviderWrapper slot32;
    static ProviderWrapper slot33;
    static ProviderWrapper slot34;
    static ProviderWrapper slot35;
    static ProviderWrapper slot36;
    static ProviderWrapper slot37;
    static ProviderWrapper slot38;
    static ProviderWrapper slot39;
    static ProviderWrapper slot40;
    static ProviderWrapper slot41;
    static ProviderWrapper slot42;
    static ProviderWrapper slot43;
    static ProviderWrapper slot44;
    static ProviderWrapper slot45;
    static ProviderWrapper slot46;
    static ProviderWrapper slot47;
    static ProviderWrapper slot48;
    static ProviderWrapper slot49;
    static ProviderWrapper slot50;
    static ProviderWrapper slot51;
    static ProviderWrapper slot52;
    static ProviderWrapper slot53;
    static ProviderWrapper slot54;
    static ProviderWrapper slot55;
    static ProviderWrapper slot56;
    static ProviderWrapper slot57;
    static ProviderWrapper slot58;
    static ProviderWrapper slot59;
    static ProviderWrapper slot60;
    static ProviderWrapper slot61;
    static ProviderWrapper slot62;
    static ProviderWrapper slot63;
    static ProviderWrapper slot64;
    static ProviderWrapper slot65;
    static ProviderWrapper slot66;
    static ProviderWrapper slot67;
    static ProviderWrapper slot68;
    static ProviderWrapper slot69;
    static ProviderWrapper slot70;
    static ProviderWrapper slot71;
    static ProviderWrapper slot72;
    static ProviderWrapper slot73;
    static ProviderWrapper slot74;
    static ProviderWrapper slot75;
    static ProviderWrapper slot76;
    static ProviderWrapper slot77;
    static ProviderWrapper slot78;
    static ProviderWrapper slot79;
    static ProviderWrapper slot80;
    static ProviderWrapper slot81;
    static ProviderWrapper slot82;
    static ProviderWrapper slot83;
    static ProviderWrapper slot84;
    static ProviderWrapper slot85;
    static ProviderWrapper slot86;
    static ProviderWrapper slot87;
    static ProviderWrapper slot88;
    static ProviderWrapper slot89;
    static ProviderWrapper slot90;
    static ProviderWrapper slot91;
    static ProviderWrapper slot92;
    static ProviderWrapper slot93;
    static ProviderWrapper slot94;
    static ProviderWrapper slot95;
    static ProviderWrapper slot96;
    static ProviderWrapper slot97;
    static ProviderWrapper slot98;
    static ProviderWrapper slot99;
    static ProviderWrapper slot100;
    static ProviderWrapper slot101;
    static ProviderWrapper slot102;
    static ProviderWrapper slot103;
    static ProviderWrapper slot104;
    static ProviderWrapper slot105;
    static ProviderWrapper slot106;
    static ProviderWrapper slot107;
    static ProviderWrapper slot108;
    static ProviderWrapper slot109;
    static ProviderWrapper slot110;
    static ProviderWrapper slot111;
    static ProviderWrapper slot112;
    static ProviderWrapper slot113;
    static ProviderWrapper slot114;
    static ProviderWrapper slot115;
    static ProviderWrapper slot116;
    static ProviderWrapper slot117;
    static ProviderWrapper slot118;
    static ProviderWrapper slot119;
    static ProviderWrapper slot120;
    static ProviderWrapper slot121;
    static ProviderWrapper slot122;
    static ProviderWrapper slot123;
    static ProviderWrapper slot124;
    static ProviderWrapper slot125;
    static ProviderWrapper slot126;
    static ProviderWrapper slot127;
    static ProviderWrapper slot128;
    static ProviderWrapper slot129;
    static ProviderWrapper slot130;
    static ProviderWrapper slot131;
    static ProviderWrapper slot132;
    static ProviderWrapper slot133;
    static ProviderWrapper slot134;
    static ProviderWrapper slot135;
    static ProviderWrapper slot136;
    static ProviderWrapper slot137;
    static ProviderWrapper slot138;
    static ProviderWrapper slot139;
    /**
     * This is the last slot, so indexes run from 0 to 140. Adding a provider needs a new field, a
     * new accessor and a matching ProviderFactory entry.
     */
    static ProviderWrapper slot140;

    /**
     * Private and empty, so other classes cannot create an instance; every member is static and is
     * used through the class name.
     */
    private ProviderCache() {
    }

    /**
     * Wraps entry0's value in a ProviderWrapper held by slot0; the steps below are the same in
     * every accessor.
     */
    public static Provider provider0() {
        // A null slot means nothing has been built yet. After the first successful call this test
        // fails, and the factory is not consulted again for this index.
        if (slot0 == null) {
            // The right side is fully evaluated before the store, so a throw from entry0(),
            // getValue() or the constructor leaves slot0 null for the next call to retry.
            slot0 = new ProviderWrapper(ProviderFactory.entry0().getValue());
        }
        // Returning a ProviderWrapper where a Provider is declared compiles only because
        // ProviderWrapper is assignable to Provider.
        return slot0;
    }

    /**
     * Builds slot1 from entry1's value once, then reuses it.
     */
    public static Provider provider1() {
        if (slot1 == null) {
            slot1 = new ProviderWrapper(ProviderFactory.entry1().getValue());
        }
        return slot1;
    }

    /**
     * Calls entry2 only while slot2 is still null.
     */
    public static Provider provider2() {
        if (slot2 == null) {
            slot2 = new ProviderWrapper(ProviderFactory.entry2().getValue());
        }
        return slot2;
    }

    /**
     * If building throws, slot3 stays null and the next call retries.
     */
    public static Provider provider3() {
        if (slot3 == null) {
            slot3 = new ProviderWrapper(ProviderFactory.entry3().getValue());
        }
        return slot3;
    }

    /**
     * Later calls return whatever object slot4 already holds.
     */
    public static Provider provider4() {
        if (slot4 == null) {
            slot4 = new ProviderWrapper(ProviderFactory.entry4().getValue());
        }
        return slot4;
    }

    /**
     * Index 5 links slot5, entry5 and this accessor.
     */
    public static Provider provider5() {
        if (slot5 == null) {
            slot5 = new ProviderWrapper(ProviderFactory.entry5().getValue());
        }
        return slot5;
    }

    /**
     * Wraps entry6's value in a ProviderWrapper held by slot6.
     */
    public static Provider provider6() {
        if (slot6 == null) {
            slot6 = new ProviderWrapper(ProviderFactory.entry6().getValue());
        }
        return slot6;
    }

    /**
     * Builds slot7 from entry7's value once, then reuses it.
     */
    public static Provider provider7() {
        if (slot7 == null) {
            slot7 = new ProviderWrapper(ProviderFactory.entry7().getValue());
        }
        return slot7;
    }

    /**
     * Calls entry8 only while slot8 is still null.
     */
    public static Provider provider8() {
        if (slot8 == null) {
            slot8 = new ProviderWrapper(ProviderFactory.entry8().getValue());
        }
        return slot8;
    }

    /**
     * If building throws, slot9 stays null and the next call retries.
     */
    public static Provider provider9() {
        if (slot9 == null) {
            slot9 = new ProviderWrapper(ProviderFactory.entry9().getValue());
        }
        return slot9;
    }

    /**
     * Later calls return whatever object slot10 already holds.
     */
    public static Provider provider10() {
        if (slot10 == null) {
            slot10 = new ProviderWrapper(ProviderFactory.entry10().getValue());
        }
        return slot10;
    }

    /**
     * Index 11 links slot11, entry11 and this accessor.
     */
    public static Provider provider11() {
        if (slot11 == null) {
            slot11 = new ProviderWrapper(ProviderFactory.entry11().getValue());
        }
        return slot11;
    }

    /**
     * Wraps entry12's value in a ProviderWrapper held by slot12.
     */
    public static Provider provider12() {
        if (slot12 == null) {
            slot12 = new ProviderWrapper(ProviderFactory.entry12().getValue());
        }
        return slot12;
    }

    /**
     * Builds slot13 from entry13's value once, then reuses it.
     */
    public static Provider provider13() {
        if (slot13 == null) {
            slot13 = new ProviderWrapper(ProviderFactory.entry13().getValue());
        }
        return slot13;
    }

    /**
     * Calls entry14 only while slot14 is still null.
     */
    public static Provider provider14() {
        if (slot14 == null) {
            slot14 = new ProviderWrapper(ProviderFactory.entry14().getValue());
        }
        return slot14;
    }

    /**
     * If building throws, slot15 stays null and the next call retries.
     */
    public static Provider provider15() {
        if (slot15 == null) {
            slot15 = new ProviderWrapper(ProviderFactory.entry15().getValue());
        }
        return slot15;
    }

    /**
     * Later calls return whatever object slot16 already holds.
     */
    public static Provider provider16() {
        if (slot16 == null) {
            slot16 = new ProviderWrapper(ProviderFactory.entry16().getValue());
        }
        return slot16;
    }

    /**
     * Index 17 links slot17, entry17 and this accessor.
     */
    public static Provider provider17() {
        if (slot17 == null) {
            slot17 = new ProviderWrapper(ProviderFactory.entry17().getValue());
        }
        return slot17;
    }

    /**
     * Wraps entry18's value in a ProviderWrapper held by slot18.
     */
    public static Provider provider18() {
        if (slot18 == null) {
            slot18 = new ProviderWrapper(ProviderFactory.entry18().getValue());
        }
        return slot18;
    }

    /**
     * Builds slot19 from entry19's value once, then reuses it.
     */
    public static Provider provider19() {
        if (slot19 == null) {
            slot19 = new ProviderWrapper(ProviderFactory.entry19().getValue());
        }
        return slot19;
    }

    /**
     * Calls entry20 only while slot20 is still null.
     */
    public static Provider provider20() {
        if (slot20 == null) {
            slot20 = new ProviderWrapper(ProviderFactory.entry20().getValue());
        }
        return slot20;
    }

    /**
     * If building throws, slot21 stays null and the next call retries.
     */
    public static Provider provider21() {
        if (slot21 == null) {
            slot21 = new ProviderWrapper(ProviderFactory.entry21().getValue());
        }
        return slot21;
    }

    /**
     * Later calls return whatever object slot22 already holds.
     */
    public static Provider provider22() {
        if (slot22 == null) {
            slot22 = new ProviderWrapper(ProviderFactory.entry22().getValue());
        }
        return slot22;
    }

    /**
     * Index 23 links slot23, entry23 and this accessor.
     */
    public static Provider provider23() {
        if (slot23 == null) {
            slot23 = new ProviderWrapper(ProviderFactory.entry23().getValue());
        }
        return slot23;
    }

    /**
     * Wraps entry24's value in a ProviderWrapper held by slot24.
     */
    public static Provider provider24() {
        if (slot24 == null) {
            slot24 = new ProviderWrapper(ProviderFactory.entry24().getValue());
        }
        return slot24;
    }

    /**
     * Builds slot25 from entry25's value once, then reuses it.
     */
    public static Provider provider25() {
        if (slot25 == null) {
            slot25 = new ProviderWrapper(ProviderFactory.entry25().getValue());
        }
        return slot25;
    }

    /**
     * Calls entry26 only while slot26 is still null.
     */
    public static Provider provider26() {
        if (slot26 == null) {
            slot26 = new ProviderWrapper(ProviderFactory.entry26().getValue());
        }
        return slot26;
    }

    /**
     * If building throws, slot27 stays null and the next call retries.
     */
    public static Provider provider27() {
        if (slot27 == null) {
            slot27 = new ProviderWrapper(ProviderFactory.entry27().getValue());
        }
        return slot27;
    }

    /**
     * Later calls return whatever object slot28 already holds.
     */
    public static Provider provider28() {
        if (slot28 == null) {
            slot28 = new ProviderWrapper(ProviderFactory.entry28().getValue());
        }
        return slot28;
    }

    /**
     * Index 29 links slot29, entry29 and this accessor.
     */
    public static Provider provider29() {
        if (slot29 == null) {
            slot29 = new ProviderWrapper(ProviderFactory.entry29().getValue());
        }
        return slot29;
    }

    /**
     * Wraps entry30's value in a ProviderWrapper held by slot30.
     */
    public static Provider provider30() {
        if (slot30 == null) {
            slot30 = new ProviderWrapper(ProviderFactory.entry30().getValue());
        }
        return slot30;
    }

    /**
     * Builds slot31 from entry31's value once, then reuses it.
     */
    public static Provider provider31() {
        if (slot31 == null) {
            slot31 = new ProviderWrapper(ProviderFactory.entry31().getValue());
        }
        return slot31;
    }

    /**
     * Calls entry32 only while slot32 is still null.
     */
    public static Provider provider32() {
        if (slot32 == null) {
            slot32 = new ProviderWrapper(ProviderFactory.entry32().getValue());
        }
        return slot32;
    }

    /**
     * If building throws, slot33 stays null and the next call retries.
     */
    public static Provider provider33() {
        if (slot33 == null) {
            slot33 = new ProviderWrapper(ProviderFactory.entry33().getValue());
        }
        return slot33;
    }

    /**
     * Later calls return whatever object slot34 already holds.
     */
    public static Provider provider34() {
        if (slot34 == null) {
            slot34 = new ProviderWrapper(ProviderFactory.entry34().getValue());
        }
        return slot34;
    }

    /**
     * Index 35 links slot35, entry35 and this accessor.
     */
    public static Provider provider35() {
        if (slot35 == null) {
            slot35 = new ProviderWrapper(ProviderFactory.entry35().getValue());
        }
        return slot35;
    }

    /**
     * Wraps entry36's value in a ProviderWrapper held by slot36.
     */
    public static Provider provider36() {
        if (slot36 == null) {
            slot36 = new ProviderWrapper(ProviderFactory.entry36().getValue());
        }
        return slot36;
    }

    /**
     * Builds slot37 from entry37's value once, then reuses it.
     */
    public static Provider provider37() {
        if (slot37 == null) {
            slot37 = new ProviderWrapper(ProviderFactory.entry37().getValue());
        }
        return slot37;
    }

    /**
     * Calls entry38 only while slot38 is still null.
     */
    public static Provider provider38() {
        if (slot38 == null) {
            slot38 = new ProviderWrapper(ProviderFactory.entry38().getValue());
        }
        return slot38;
    }

    /**
     * If building throws, slot39 stays null and the next call retries.
     */
    public static Provider provider39() {
        if (slot39 == null) {
            slot39 = new ProviderWrapper(ProviderFactory.entry39().getValue());
        }
        return slot39;
    }

    /**
     * Later calls return whatever object slot40 already holds.
     */
    public static Provider provider40() {
        if (slot40 == null) {
            slot40 = new ProviderWrapper(ProviderFactory.entry40().getValue());
        }
        return slot40;
    }

    /**
     * Index 41 links slot41, entry41 and this accessor.
     */
    public static Provider provider41() {
        if (slot41 == null) {
            slot41 = new ProviderWrapper(ProviderFactory.entry41().getValue());
        }
        return slot41;
    }

    /**
     * Wraps entry42's value in a ProviderWrapper held by slot42.
     */
    public static Provider provider42() {
        if (slot42 == null) {
            slot42 = new ProviderWrapper(ProviderFactory.entry42().getValue());
        }
        return slot42;
    }

    /**
     * Builds slot43 from entry43's value once, then reuses it.
     */
    public static Provider provider43() {
        if (slot43 == null) {
            slot43 = new ProviderWrapper(ProviderFactory.entry43().getValue());
        }
        return slot43;
    }

    /**
     * Calls entry44 only while slot44 is still null.
     */
    public static Provider provider44() {
        if (slot44 == null) {
            slot44 = new ProviderWrapper(ProviderFactory.entry44().getValue());
        }
        return slot44;
    }

    /**
     * If building throws, slot45 stays null and the next call retries.
     */
    public static Provider provider45() {
        if (slot45 == null) {
            slot45 = new ProviderWrapper(ProviderFactory.entry45().getValue());
        }
        return slot45;
    }

    /**
     * Later calls return whatever object slot46 already holds.
     */
    public static Provider provider46() {
        if (slot46 == null) {
            slot46 = new ProviderWrapper(ProviderFactory.entry46().getValue());
        }
        return slot46;
    }

    /**
     * Index 47 links slot47, entry47 and this accessor.
     */
    public static Provider provider47() {
        if (slot47 == null) {
            slot47 = new ProviderWrapper(ProviderFactory.entry47().getValue());
        }
        return slot47;
    }

    /**
     * Wraps entry48's value in a ProviderWrapper held by slot48.
     */
    public static Provider provider48() {
        if (slot48 == null) {
            slot48 = new ProviderWrapper(ProviderFactory.entry48().getValue());
        }
        return slot48;
    }

    /**
     * Builds slot49 from entry49's value once, then reuses it.
     */
    public static Provider provider49() {
        if (slot49 == null) {
            slot49 = new ProviderWrapper(ProviderFactory.entry49().getValue());
        }
        return slot49;
    }

    /**
     * Calls entry50 only while slot50 is still null.
     */
    public static Provider provider50() {
        if (slot50 == null) {
            slot50 = new ProviderWrapper(ProviderFactory.entry50().getValue());
        }
        return slot50;
    }

    /**
     * If building throws, slot51 stays null and the next call retries.
     */
    public static Provider provider51() {
        if (slot51 == null) {
            slot51 = new ProviderWrapper(ProviderFactory.entry51().getValue());
        }
        return slot51;
    }

    /**
     * Later calls return whatever object slot52 already holds.
     */
    public static Provider provider52() {
        if (slot52 == null) {
            slot52 = new ProviderWrapper(ProviderFactory.entry52().getValue());
        }
        return slot52;
    }

    /**
     * Index 53 links slot53, entry53 and this accessor.
     */
    public static Provider provider53() {
        if (slot53 == null) {
            slot53 = new ProviderWrapper(ProviderFactory.entry53().getValue());
        }
        return slot53;
    }

    /**
     * Wraps entry54's value in a ProviderWrapper held by slot54.
     */
    public static Provider provider54() {
        if (slot54 == null) {
            slot54 = new ProviderWrapper(ProviderFactory.entry54().getValue());
        }
        return slot54;
    }

    /**
     * Builds slot55 from entry55's value once, then reuses it.
     */
    public static Provider provider55() {
        if (slot55 == null) {
            slot55 = new ProviderWrapper(ProviderFactory.entry55().getValue());
        }
        return slot55;
    }

    /**
     * Calls entry56 only while slot56 is still null.
     */
    public static Provider provider56() {
        if (slot56 == null) {
            slot56 = new ProviderWrapper(ProviderFactory.entry56().getValue());
        }
        return slot56;
    }

    /**
     * If building throws, slot57 stays null and the next call retries.
     */
    public static Provider provider57() {
        if (slot57 == null) {
            slot57 = new ProviderWrapper(ProviderFactory.entry57().getValue());
        }
        return slot57;
    }

    /**
     * Later calls return whatever object slot58 already holds.
     */
    public static Provider provider58() {
        if (slot58 == null) {
            slot58 = new ProviderWrapper(ProviderFactory.entry58().getValue());
        }
        return slot58;
    }

    /**
     * Index 59 links slot59, entry59 and this accessor.
     */
    public static Provider provider59() {
        if (slot59 == null) {
            slot59 = new ProviderWrapper(ProviderFactory.entry59().getValue());
        }
        return slot59;
    }

    /**
     * Wraps entry60's value in a ProviderWrapper held by slot60.
     */
    public static Provider provider60() {
        if (slot60 == null) {
            slot60 = new ProviderWrapper(ProviderFactory.entry60().getValue());
        }
        return slot60;
    }

    /**
     * Builds slot61 from entry61's value once, then reuses it.
     */
    public static Provider provider61() {
        if (slot61 == null) {
            slot61 = new ProviderWrapper(ProviderFactory.entry61().getValue());
        }
        return slot61;
    }

    /**
     * Calls entry62 only while slot62 is still null.
     */
    public static Provider provider62() {
        if (slot62 == null) {
            slot62 = new ProviderWrapper(ProviderFactory.entry62().getValue());
        }
        return slot62;
    }

    /**
     * If building throws, slot63 stays null and the next call retries.
     */
    public static Provider provider63() {
        if (slot63 == null) {
            slot63 = new ProviderWrapper(ProviderFactory.entry63().getValue());
        }
        return slot63;
    }

    /**
     * Later calls return whatever object slot64 already holds.
     */
    public static Provider provider64() {
        if (slot64 == null) {
            slot64 = new ProviderWrapper(ProviderFactory.entry64().getValue());
        }
        return slot64;
    }

    /**
     * Index 65 links slot65, entry65 and this accessor.
     */
    public static Provider provider65() {
        if (slot65 == null) {
            slot65 = new ProviderWrapper(ProviderFactory.entry65().getValue());
        }
        return slot65;
    }

    /**
     * Wraps entry66's value in a ProviderWrapper held by slot66.
     */
    public static Provider provider66() {
        if (slot66 == null) {
            slot66 = new ProviderWrapper(ProviderFactory.entry66().getValue());
        }
        return slot66;
    }

    /**
     * Builds slot67 from entry67's value once, then reuses it.
     */
    public static Provider provider67() {
        if (slot67 == null) {
            slot67 = new ProviderWrapper(ProviderFactory.entry67().getValue());
        }
        return slot67;
    }

    /**
     * Calls entry68 only while slot68 is still null.
     */
    public static Provider provider68() {
        if (slot68 == null) {
            slot68 = new ProviderWrapper(ProviderFactory.entry68().getValue());
        }
        return slot68;
    }

    /**
     * If building throws, slot69 stays null and the next call retries.
     */
    public static Provider provider69() {
        if (slot69 == null) {
            slot69 = new ProviderWrapper(ProviderFactory.entry69().getValue());
        }
        return slot69;
    }

    /**
     * Later calls return whatever object slot70 already holds.
     */
    public static Provider provider70() {
        if (slot70 == null) {
            slot70 = new ProviderWrapper(ProviderFactory.entry70().getValue());
        }
        return slot70;
    }

    /**
     * Index 71 links slot71, entry71 and this accessor.
     */
    public static Provider provider71() {
        if (slot71 == null) {
            slot71 = new ProviderWrapper(ProviderFactory.entry71().getValue());
        }
        return slot71;
    }

    /**
     * Wraps entry72's value in a ProviderWrapper held by slot72.
     */
    public static Provider provider72() {
        if (slot72 == null) {
            slot72 = new ProviderWrapper(ProviderFactory.entry72().getValue());
        }
        return slot72;
    }

    /**
     * Builds slot73 from entry73's value once, then reuses it.
     */
    public static Provider provider73() {
        if (slot73 == null) {
            slot73 = new ProviderWrapper(ProviderFactory.entry73().getValue());
        }
        return slot73;
    }

    /**
     * Calls entry74 only while slot74 is still null.
     */
    public static Provider provider74() {
        if (slot74 == null) {
            slot74 = new ProviderWrapper(ProviderFactory.entry74().getValue());
        }
        return slot74;
    }

    /**
     * If building throws, slot75 stays null and the next call retries.
     */
    public static Provider provider75() {
        if (slot75 == null) {
            slot75 = new ProviderWrapper(ProviderFactory.entry75().getValue());
        }
        return slot75;
    }

    /**
     * Later calls return whatever object slot76 already holds.
     */
    public static Provider provider76() {
        if (slot76 == null) {
            slot76 = new ProviderWrapper(ProviderFactory.entry76().getValue());
        }
        return slot76;
    }

    /**
     * Index 77 links slot77, entry77 and this accessor.
     */
    public static Provider provider77() {
        if (slot77 == null) {
            slot77 = new ProviderWrapper(ProviderFactory.entry77().getValue());
        }
        return slot77;
    }

    /**
     * Wraps entry78's value in a ProviderWrapper held by slot78.
     */
    public static Provider provider78() {
        if (slot78 == null) {
            slot78 = new ProviderWrapper(ProviderFactory.entry78().getValue());
        }
        return slot78;
    }

    /**
     * Builds slot79 from entry79's value once, then reuses it.
     */
    public static Provider provider79() {
        if (slot79 == null) {
            slot79 = new ProviderWrapper(ProviderFactory.entry79().getValue());
        }
        return slot79;
    }

    /**
     * Calls entry80 only while slot80 is still null.
     */
    public static Provider provider80() {
        if (slot80 == null) {
            slot80 = new ProviderWrapper(ProviderFactory.entry80().getValue());
        }
        return slot80;
    }

    /**
     * If building throws, slot81 stays null and the next call retries.
     */
    public static Provider provider81() {
        if (slot81 == null) {
            slot81 = new ProviderWrapper(ProviderFactory.entry81().getValue());
        }
        return slot81;
    }

    /**
     * Later calls return whatever object slot82 already holds.
     */
    public static Provider provider82() {
        if (slot82 == null) {
            slot82 = new ProviderWrapper(ProviderFactory.entry82().getValue());
        }
        return slot82;
    }

    /**
     * Index 83 links slot83, entry83 and this accessor.
     */
    public static Provider provider83() {
        if (slot83 == null) {
            slot83 = new ProviderWrapper(ProviderFactory.entry83().getValue());
        }
        return slot83;
    }

    /**
     * Wraps entry84's value in a ProviderWrapper held by slot84.
     */
    public static Provider provider84() {
        if (slot84 == null) {
            slot84 = new ProviderWrapper(ProviderFactory.entry84().getValue());
        }
        return slot84;
    }

    /**
     * Builds slot85 from entry85's value once, then reuses it.
     */
    public static Provider provider85() {
        if (slot85 == null) {
            slot85 = new ProviderWrapper(ProviderFactory.entry85().getValue());
        }
        return slot85;
    }

    /**
     * Calls entry86 only while slot86 is still null.
     */
    public static Provider provider86() {
        if (slot86 == null) {
            slot86 = new ProviderWrapper(ProviderFactory.entry86().getValue());
        }
        return slot86;
    }

    /**
     * If building throws, slot87 stays null and the next call retries.
     */
    public static Provider provider87() {
        if (slot87 == null) {
            slot87 = new ProviderWrapper(ProviderFactory.entry87().getValue());
        }
        return slot87;
    }

    /**
     * Later calls return whatever object slot88 already holds.
     */
    public static Provider provider88() {
        if (slot88 == null) {
            slot88 = new ProviderWrapper(ProviderFactory.entry88().getValue());
        }
        return slot88;
    }

    /**
     * Index 89 links slot89, entry89 and this accessor.
     */
    public static Provider provider89() {
        if (slot89 == null) {
            slot89 = new ProviderWrapper(ProviderFactory.entry89().getValue());
        }
        return slot89;
    }

    /**
     * Wraps entry90's value in a ProviderWrapper held by slot90.
     */
    public static Provider provider90() {
        if (slot90 == null) {
            slot90 = new ProviderWrapper(ProviderFactory.entry90().getValue());
        }
        return slot90;
    }

    /**
     * Builds slot91 from entry91's value once, then reuses it.
     */
    public static Provider provider91() {
        if (slot91 == null) {
            slot91 = new ProviderWrapper(ProviderFactory.entry91().getValue());
        }
        return slot91;
    }

    /**
     * Calls entry92 only while slot92 is still null.
     */
    public static Provider provider92() {
        if (slot92 == null) {
            slot92 = new ProviderWrapper(ProviderFactory.entry92().getValue());
        }
        return slot92;
    }

    /**
     * If building throws, slot93 stays null and the next call retries.
     */
    public static Provider provider93() {
        if (slot93 == null) {
            slot93 = new ProviderWrapper(ProviderFactory.entry93().getValue());
        }
        return slot93;
    }

    /**
     * Later calls return whatever object slot94 already holds.
     */
    public static Provider provider94() {
        if (slot94 == null) {
            slot94 = new ProviderWrapper(ProviderFactory.entry94().getValue());
        }
        return slot94;
    }

    /**
     * Index 95 links slot95, entry95 and this accessor.
     */
    public static Provider provider95() {
        if (slot95 == null) {
            slot95 = new ProviderWrapper(ProviderFactory.entry95().getValue());
        }
        return slot95;
    }

    /**
     * Wraps entry96's value in a ProviderWrapper held by slot96.
     */
    public static Provider provider96() {
        if (slot96 == null) {
            slot96 = new ProviderWrapper(ProviderFactory.entry96().getValue());
        }
        return slot96;
    }

    /**
     * Builds slot97 from entry97's value once, then reuses it.
     */
    public static Provider provider97() {
        if (slot97 == null) {
            slot97 = new ProviderWrapper(ProviderFactory.entry97().getValue());
        }
        return slot97;
    }

    /**
     * Calls entry98 only while slot98 is still null.
     */
    public static Provider provider98() {
        if (slot98 == null) {
            slot98 = new ProviderWrapper(ProviderFactory.entry98().getValue());
        }
        return slot98;
    }

    /**
     * If building throws, slot99 stays null and the next call retries.
     */
    public static Provider provider99() {
        if (slot99 == null) {
            slot99 = new ProviderWrapper(ProviderFactory.entry99().getValue());
        }
        return slot99;
    }

    /**
     * Later calls return whatever object slot100 already holds.
     */
    public static Provider provider100() {
        if (slot100 == null) {
            slot100 = new ProviderWrapper(ProviderFactory.entry100().getValue());
        }
        return slot100;
    }

    /**
     * Index 101 links slot101, entry101 and this accessor.
     */
    public static Provider provider101() {
        if (slot101 == null) {
            slot101 = new ProviderWrapper(ProviderFactory.entry101().getValue());
        }
        return slot101;
    }

    /**
     * Wraps entry102's value in a ProviderWrapper held by slot102.
     */
    public static Provider provider102() {
        if (slot102 == null) {
            slot102 = new ProviderWrapper(ProviderFactory.entry102().getValue());
        }
        return slot102;
    }

    /**
     * Builds slot103 from entry103's value once, then reuses it.
     */
    public static Provider provider103() {
        if (slot103 == null) {
            slot103 = new ProviderWrapper(ProviderFactory.entry103().getValue());
        }
        return slot103;
    }

    /**
     * Calls entry104 only while slot104 is still null.
     */
    public static Provider provider104() {
        if (slot104 == null) {
            slot104 = new ProviderWrapper(ProviderFactory.entry104().getValue());
        }
        return slot104;
    }

    /**
     * If building throws, slot105 stays null and the next call retries.
     */
    public static Provider provider105() {
        if (slot105 == null) {
            slot105 = new ProviderWrapper(ProviderFactory.entry105().getValue());
        }
        return slot105;
    }

    /**
     * Later calls return whatever object slot106 already holds.
     */
    public static Provider provider106() {
        if (slot106 == null) {
            slot106 = new ProviderWrapper(ProviderFactory.entry106().getValue());
        }
        return slot106;
    }

    /**
     * Index 107 links slot107, entry107 and this accessor.
     */
    public static Provider provider107() {
        if (slot107 == null) {
            slot107 = new ProviderWrapper(ProviderFactory.entry107().getValue());
        }
        return slot107;
    }

    /**
     * Wraps entry108's value in a ProviderWrapper held by slot108.
     */
    public static Provider provider108() {
        if (slot108 == null) {
            slot108 = new ProviderWrapper(ProviderFactory.entry108().getValue());
        }
        return slot108;
    }

    /**
     * Builds slot109 from entry109's value once, then reuses it.
     */
    public static Provider provider109() {
        if (slot109 == null) {
            slot109 = new ProviderWrapper(ProviderFactory.entry109().getValue());
        }
        return slot109;
    }

    /**
     * Calls entry110 only while slot110 is still null.
     */
    public static Provider provider110() {
        if (slot110 == null) {
            slot110 = new ProviderWrapper(ProviderFactory.entry110().getValue());
        }
        return slot110;
    }

    /**
     * If building throws, slot111 stays null and the next call retries.
     */
    public static Provider provider111() {
        if (slot111 == null) {
            slot111 = new ProviderWrapper(ProviderFactory.entry111().getValue());
        }
        return slot111;
    }

    /**
     * Later calls return whatever object slot112 already holds.
     */
    public static Provider provider112() {
        if (slot112 == null) {
            slot112 = new ProviderWrapper(ProviderFactory.entry112().getValue());
        }
        return slot112;
    }

    /**
     * Index 113 links slot113, entry113 and this accessor.
     */
    public static Provider provider113() {
        if (slot113 == null) {
            slot113 = new ProviderWrapper(ProviderFactory.entry113().getValue());
        }
        return slot113;
    }

    /**
     * Wraps entry114's value in a ProviderWrapper held by slot114.
     */
    public static Provider provider114() {
        if (slot114 == null) {
            slot114 = new ProviderWrapper(ProviderFactory.entry114().getValue());
        }
        return slot114;
    }

    /**
     * Builds slot115 from entry115's value once, then reuses it.
     */
    public static Provider provider115() {
        if (slot115 == null) {
            slot115 = new ProviderWrapper(ProviderFactory.entry115().getValue());
        }
        return slot115;
    }

    /**
     * Calls entry116 only while slot116 is still null.
     */
    public static Provider provider116() {
        if (slot116 == null) {
            slot116 = new ProviderWrapper(ProviderFactory.entry116().getValue());
        }
        return slot116;
    }

    /**
     * If building throws, slot117 stays null and the next call retries.
     */
    public static Provider provider117() {
        if (slot117 == null) {
            slot117 = new ProviderWrapper(ProviderFactory.entry117().getValue());
        }
        return slot117;
    }

    /**
     * Later calls return whatever object slot118 already holds.
     */
    public static Provider provider118() {
        if (slot118 == null) {
            slot118 = new ProviderWrapper(ProviderFactory.entry118().getValue());
        }
        return slot118;
    }

    /**
     * Index 119 links slot119, entry119 and this accessor.
     */
    public static Provider provider119() {
        if (slot119 == null) {
            slot119 = new ProviderWrapper(ProviderFactory.entry119().getValue());
        }
        return slot119;
    }

    /**
     * Wraps entry120's value in a ProviderWrapper held by slot120.
     */
    public static Provider provider120() {
        if (slot120 == null) {
            slot120 = new ProviderWrapper(ProviderFactory.entry120().getValue());
        }
        return slot120;
    }

    /**
     * Builds slot121 from entry121's value once, then reuses it.
     */
    public static Provider provider121() {
        if (slot121 == null) {
            slot121 = new ProviderWrapper(ProviderFactory.entry121().getValue());
        }
        return slot121;
    }

    /**
     * Calls entry122 only while slot122 is still null.
     */
    public static Provider provider122() {
        if (slot122 == null) {
            slot122 = new ProviderWrapper(ProviderFactory.entry122().getValue());
        }
        return slot122;
    }

    /**
     * If building throws, slot123 stays null and the next call retries.
     */
    public static Provider provider123() {
        if (slot123 == null) {
            slot123 = new ProviderWrapper(ProviderFactory.entry123().getValue());
        }
        return slot123;
    }

    /**
     * Later calls return whatever object slot124 already holds.
     */
    public static Provider provider124() {
        if (slot124 == null) {
            slot124 = new ProviderWrapper(ProviderFactory.entry124().getValue());
        }
        return slot124;
    }

    /**
     * Index 125 links slot125, entry125 and this accessor.
     */
    public static Provider provider125() {
        if (slot125 == null) {
            slot125 = new ProviderWrapper(ProviderFactory.entry125().getValue());
        }
        return slot125;
    }

    /**
     * Wraps entry126's value in a ProviderWrapper held by slot126.
     */
    public static Provider provider126() {
        if (slot126 == null) {
            slot126 = new ProviderWrapper(ProviderFactory.entry126().getValue());
        }
        return slot126;
    }

    /**
     * Builds slot127 from entry127's value once, then reuses it.
     */
    public static Provider provider127() {
        if (slot127 == null) {
            slot127 = new ProviderWrapper(ProviderFactory.entry127().getValue());
        }
        return slot127;
    }

    /**
     * Calls entry128 only while slot128 is still null.
     */
    public static Provider provider128() {
        if (slot128 == null) {
            slot128 = new ProviderWrapper(ProviderFactory.entry128().getValue());
        }
        return slot128;
    }

    /**
     * If building throws, slot129 stays null and the next call retries.
     */
    public static Provider provider129() {
        if (slot129 == null) {
            slot129 = new ProviderWrapper(ProviderFactory.entry129().getValue());
        }
        return slot129;
    }

    /**
     * Later calls return whatever object slot130 already holds.
     */
    public static Provider provider130() {
        if (slot130 == null) {
            slot130 = new ProviderWrapper(ProviderFactory.entry130().getValue());
        }
        return slot130;
    }

    /**
     * Index 131 links slot131, entry131 and this accessor.
     */
    public static Provider provider131() {
        if (slot131 == null) {
            slot131 = new ProviderWrapper(ProviderFactory.entry131().getValue());
        }
        return slot131;
    }

    /**
     * Wraps entry132's value in a ProviderWrapper held by slot132.
     */
    public static Provider provider132() {
        if (slot132 == null) {
            slot132 = new ProviderWrapper(ProviderFactory.entry132().getValue());
        }
        return slot132;
    }

    /**
     * Builds slot133 from entry133's value once, then reuses it.
     */
    public static Provider provider133() {
        if (slot133 == null) {
            slot133 = new ProviderWrapper(ProviderFactory.entry133().getValue());
        }
        return slot133;
    }

    /**
     * Calls entry134 only while slot134 is still null.
     */
    public static Provider provider134() {
        if (slot134 == null) {
            slot134 = new ProviderWrapper(ProviderFactory.entry134().getValue());
        }
        return slot134;
    }

    /**
     * If building throws, slot135 stays null and the next call retries.
     */
    public static Provider provider135() {
        if (slot135 == null) {
            slot135 = new ProviderWrapper(ProviderFactory.entry135().getValue());
        }
        return slot135;
    }

    /**
     * Later calls return whatever object slot136 already holds.
     */
    public static Provider provider136() {
        if (slot136 == null) {
            slot136 = new ProviderWrapper(ProviderFactory.entry136().getValue());
        }
        return slot136;
    }

    /**
     * Index 137 links slot137, entry137 and this accessor.
     */
    public static Provider provider137() {
        if (slot137 == null) {
            slot137 = new ProviderWrapper(ProviderFactory.entry137().getValue());
        }
        return slot137;
    }

    /**
     * Wraps entry138's value in a ProviderWrapper held by slot138.
     */
    public static Provider provider138() {
        if (slot138 == null) {
            slot138 = new ProviderWrapper(ProviderFactory.entry138().getValue());
        }
        return slot138;
    }

    /**
     * Builds slot139 from entry139's value once, then reuses it.
     */
    public static Provider provider139() {
        if (slot139 == null) {
            slot139 = new ProviderWrapper(ProviderFactory.entry139().getValue());
        }
        return slot139;
    }

    /**
     * Calls entry140 only while slot140 is still null, as the final accessor.
     */
    public static Provider provider140() {
        if (slot140 == null) {
            slot140 = new ProviderWrapper(ProviderFactory.entry140().getValue());
        }
        return slot140;
    }
}
