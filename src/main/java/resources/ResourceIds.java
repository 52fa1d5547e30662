/*
 * Holds integer resource identifiers in nested holder classes grouped by kind, plus Styleable's
 * attribute arrays and the positions within them. Every holder has a private constructor and only
 * static members, so nothing is ever instantiated. The int fields are compile-time constants that
 * javac copies into the code reading them, so a changed value reaches that code only after it is
 * recompiled. The int[] arrays are shared objects read at run time.
 */
package resources;

public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Attribute IDs, whose names spell their values in hex: res_7f03002c is 0x7f03002c, which is
     * 2130903084. Several values reappear inside Styleable arrays; for example res_7f030106 is the
     * last entry of attrs_7f030106.
     */
    public static final class Attr {
        public static final int res_7f03002c = 2130903084;
        public static final int res_7f03006f = 2130903151;
        public static final int res_7f030091 = 2130903185;
        public static final int res_7f030093 = 2130903187;
        public static final int res_7f030094 = 2130903188;
        public static final int res_7f030095 = 2130903189;
        public static final int res_7f030096 = 2130903190;
        public static final int res_7f030097 = 2130903191;
        public static final int res_7f030098 = 2130903192;
        public static final int res_7f03009a = 2130903194;
        public static final int res_7f03009b = 2130903195;
        public static final int res_7f03009c = 2130903196;
        public static final int res_7f0300ae = 2130903214;
        public static final int res_7f0300b7 = 2130903223;
        public static final int res_7f0300b8 = 2130903224;
        public static final int res_7f0300b9 = 2130903225;
        public static final int res_7f0300ba = 2130903226;
        public static final int res_7f0300bb = 2130903227;
        public static final int res_7f0300bc = 2130903228;
        public static final int res_7f030106 = 2130903302;
        public static final int res_7f03013a = 2130903354;

        private Attr() {
        }
    }

    /**
     * Boolean IDs above the 0x7f050000 base (2131034112); res_7f0500bf adds 0xbf (191) to get
     * 2131034303.
     */
    public static final class Bool {
        public static final int res_7f0500bf = 2131034303;
        public static final int res_7f0500c0 = 2131034304;
        public static final int res_7f0500c1 = 2131034305;
        public static final int res_7f0500cb = 2131034315;
        public static final int res_7f0500de = 2131034334;
        public static final int res_7f0500df = 2131034335;
        public static final int res_7f0500e0 = 2131034336;

        private Bool() {
        }
    }

    /**
     * Color IDs in three runs past the 0x7f060000 base: 0x53 to 0x59, 0x69 to 0x77, and 0xcf8 to
     * 0xcfb. For example, res_7f060cf8 is 2131099648 plus 3320, which gives 2131102968.
     */
    public static final class Color {
        public static final int res_7f060053 = 2131099731;
        public static final int res_7f060054 = 2131099732;
        public static final int res_7f060055 = 2131099733;
        public static final int res_7f060056 = 2131099734;
        public static final int res_7f060057 = 2131099735;
        public static final int res_7f060058 = 2131099736;
        public static final int res_7f060059 = 2131099737;
        public static final int res_7f060069 = 2131099753;
        public static final int res_7f06006a = 2131099754;
        public static final int res_7f06006b = 2131099755;
        public static final int res_7f06006c = 2131099756;
        public static final int res_7f06006d = 2131099757;
        public static final int res_7f06006e = 2131099758;
        public static final int res_7f06006f = 2131099759;
        public static final int res_7f060070 = 2131099760;
        public static final int res_7f060071 = 2131099761;
        public static final int res_7f060072 = 2131099762;
        public static final int res_7f060073 = 2131099763;
        public static final int res_7f060074 = 2131099764;
        public static final int res_7f060075 = 2131099765;
        public static final int res_7f060076 = 2131099766;
        public static final int res_7f060077 = 2131099767;
        public static final int res_7f060cf8 = 2131102968;
        public static final int res_7f060cf9 = 2131102969;
        public static final int res_7f060cfa = 2131102970;
        public static final int res_7f060cfb = 2131102971;

        private Color() {
        }
    }

    /**
     * Dimension IDs from 0x7f0703df to 0x7f0703eb with no 0x7f0703e7 entry, so the values do not
     * form one unbroken sequence.
     */
    public static final class Dimen {
        public static final int res_7f0703df = 2131166175;
        public static final int res_7f0703e0 = 2131166176;
        public static final int res_7f0703e1 = 2131166177;
        public static final int res_7f0703e2 = 2131166178;
        public static final int res_7f0703e3 = 2131166179;
        public static final int res_7f0703e4 = 2131166180;
        public static final int res_7f0703e5 = 2131166181;
        public static final int res_7f0703e6 = 2131166182;
        public static final int res_7f0703e8 = 2131166184;
        public static final int res_7f0703e9 = 2131166185;
        public static final int res_7f0703ea = 2131166186;
        public static final int res_7f0703eb = 2131166187;

        private Dimen() {
        }
    }

    /**
     * Drawable IDs in ascending order. The lowest, res_7f080027, is the 0x7f080000 base
     * (2131230720) plus 39, and the highest, res_7f080261, adds 609.
     */
    public static final class Drawable2 {
        public static final int res_7f080027 = 2131230759;
        public static final int res_7f08002f = 2131230767;
        public static final int res_7f080031 = 2131230769;
        public static final int res_7f080032 = 2131230770;
        public static final int res_7f080038 = 2131230776;
        public static final int res_7f080039 = 2131230777;
        public static final int res_7f080041 = 2131230785;
        public static final int res_7f080044 = 2131230788;
        public static final int res_7f080045 = 2131230789;
        public static final int res_7f080054 = 2131230804;
        public static final int res_7f08005a = 2131230810;
        public static final int res_7f08006c = 2131230828;
        public static final int res_7f08006d = 2131230829;
        public static final int res_7f080073 = 2131230835;
        public static final int res_7f0801bd = 2131231165;
        public static final int res_7f0801be = 2131231166;
        public static final int res_7f0801c8 = 2131231176;
        public static final int res_7f0801c9 = 2131231177;
        public static final int res_7f0801cd = 2131231181;
        public static final int res_7f0801d7 = 2131231191;
        public static final int res_7f0801d8 = 2131231192;
        public static final int res_7f0801e0 = 2131231200;
        public static final int res_7f0801e5 = 2131231205;
        public static final int res_7f0801e6 = 2131231206;
        public static final int res_7f0801e7 = 2131231207;
        public static final int res_7f0801e8 = 2131231208;
        public static final int res_7f0801e9 = 2131231209;
        public static final int res_7f08020b = 2131231243;
        public static final int res_7f08020c = 2131231244;
        public static final int res_7f08020d = 2131231245;
        public static final int res_7f08022c = 2131231276;
        public static final int res_7f08022d = 2131231277;
        public static final int res_7f08023a = 2131231290;
        public static final int res_7f08023b = 2131231291;
        public static final int res_7f08023c = 2131231292;
        public static final int res_7f08023f = 2131231295;
        public static final int res_7f080241 = 2131231297;
        public static final int res_7f08025d = 2131231325;
        public static final int res_7f08025e = 2131231326;
        public static final int res_7f080261 = 2131231329;

        private Drawable2() {
        }
    }

    /**
     * Two view IDs, 2 and 5 above the 0x7f090000 base (2131296256).
     */
    public static final class Id {
        public static final int res_7f090002 = 2131296258;
        public static final int res_7f090005 = 2131296261;

        private Id() {
        }
    }

    /**
     * Fifteen consecutive layout IDs, 0x7f0b009b through 0x7f0b00a9, so each value is one more
     * than the one before it.
     */
    public static final class Layout {
        public static final int res_7f0b009b = 2131427483;
        public static final int res_7f0b009c = 2131427484;
        public static final int res_7f0b009d = 2131427485;
        public static final int res_7f0b009e = 2131427486;
        public static final int res_7f0b009f = 2131427487;
        public static final int res_7f0b00a0 = 2131427488;
        public static final int res_7f0b00a1 = 2131427489;
        public static final int res_7f0b00a2 = 2131427490;
        public static final int res_7f0b00a3 = 2131427491;
        public static final int res_7f0b00a4 = 2131427492;
        public static final int res_7f0b00a5 = 2131427493;
        public static final int res_7f0b00a6 = 2131427494;
        public static final int res_7f0b00a7 = 2131427495;
        public static final int res_7f0b00a8 = 2131427496;
        public static final int res_7f0b00a9 = 2131427497;

        private Layout() {
        }
    }

    /**
     * A single raw resource ID: the 0x7f0e0000 base (2131623936) plus 0x714 (1812) gives
     * 2131625748.
     */
    public static final class Raw {
        public static final int res_7f0e0714 = 2131625748;

        private Raw() {
        }
    }

    /**
     * String IDs in two runs: ten from 0x7f0f00ec to 0x7f0f00f5, and three from 0x7f0f0162 to
     * 0x7f0f0164.
     */
    public static final class Str {
        public static final int res_7f0f00ec = 2131689708;
        public static final int res_7f0f00ed = 2131689709;
        public static final int res_7f0f00ee = 2131689710;
        public static final int res_7f0f00ef = 2131689711;
        public static final int res_7f0f00f0 = 2131689712;
        public static final int res_7f0f00f1 = 2131689713;
        public static final int res_7f0f00f2 = 2131689714;
        public static final int res_7f0f00f3 = 2131689715;
        public static final int res_7f0f00f4 = 2131689716;
        public static final int res_7f0f00f5 = 2131689717;
        public static final int res_7f0f0162 = 2131689826;
        public static final int res_7f0f0163 = 2131689827;
        public static final int res_7f0f0164 = 2131689828;

        private Str() {
        }
    }

    // Each attribute array is followed by the indices into it.
    public static final class Styleable {
        /**
         * Every array here is named after the hex of its last entry; this one ends with
         * 2130903215, which is 0x7f0300af. Entries are in ascending order, and the constants after
         * each array equal the positions. Inserting an entry shifts every later position, so those
         * constants must be renumbered with it.
         */
        public static final int[] attrs_7f0300af = {16843173, 16843551, 16844359, 2130903084, 2130903215};
        public static final int attrs_7f0300af_0 = 0;
        public static final int attrs_7f0300af_1 = 1;
        public static final int attrs_7f0300af_2 = 2;
        /**
         * Reads position 3, the value 2130903084, which is Attr.res_7f03002c.
         */
        public static final int attrs_7f0300af_3 = 3;
        public static final int attrs_7f0300af_4 = 4;
        /**
         * Both entries are Attr values, res_7f0300ae and res_7f030106, so index 1 reads the
         * attribute this array is named for.
         */
        public static final int[] attrs_7f030106 = {2130903214, 2130903302};
        public static final int attrs_7f030106_0 = 0;
        public static final int attrs_7f030106_1 = 1;
        /**
         * Position 0 holds a value below the 0x7f base, and positions 1 to 6 are Attr.res_7f0300b7
         * through res_7f0300bc in order. For example, attrs_7f0300bc_2 selects 2130903224, which
         * is Attr.res_7f0300b8.
         */
        public static final int[] attrs_7f0300bc = {16842931, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228};
        public static final int attrs_7f0300bc_0 = 0;
        public static final int attrs_7f0300bc_1 = 1;
        public static final int attrs_7f0300bc_2 = 2;
        public static final int attrs_7f0300bc_3 = 3;
        public static final int attrs_7f0300bc_4 = 4;
        public static final int attrs_7f0300bc_5 = 5;
        public static final int attrs_7f0300bc_6 = 6;
        /**
         * Positions 0 to 5 match Attr.res_7f030093 through res_7f030098, and the final value,
         * 2130903193, is the one the array is named for.
         */
        public static final int[] attrs_7f030099 = {2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193};
        public static final int attrs_7f030099_0 = 0;
        public static final int attrs_7f030099_1 = 1;
        public static final int attrs_7f030099_2 = 2;
        public static final int attrs_7f030099_3 = 3;
        public static final int attrs_7f030099_4 = 4;
        public static final int attrs_7f030099_5 = 5;
        public static final int attrs_7f030099_6 = 6;
        /**
         * Five values below the 0x7f base come first, followed by Attr.res_7f030091, res_7f03009a,
         * res_7f03009b, res_7f03009c and res_7f03013a at positions 5 to 9.
         */
        public static final int[] attrs_7f03013a = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903185, 2130903194, 2130903195, 2130903196, 2130903354};
        public static final int attrs_7f03013a_0 = 0;
        public static final int attrs_7f03013a_1 = 1;
        public static final int attrs_7f03013a_2 = 2;
        public static final int attrs_7f03013a_3 = 3;
        public static final int attrs_7f03013a_4 = 4;
        public static final int attrs_7f03013a_5 = 5;
        public static final int attrs_7f03013a_6 = 6;
        public static final int attrs_7f03013a_7 = 7;
        public static final int attrs_7f03013a_8 = 8;
        public static final int attrs_7f03013a_9 = 9;
        /**
         * All twelve entries lie below the 0x7f base. Position 11 holds 16844051, which is
         * 0x01010000 (16842752) plus 0x513 (1299).
         */
        public static final int[] attrs_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int attrs_01010513_0 = 0;
        public static final int attrs_01010513_1 = 1;
        public static final int attrs_01010513_2 = 2;
        public static final int attrs_01010513_3 = 3;
        public static final int attrs_01010513_4 = 4;
        public static final int attrs_01010513_5 = 5;
        public static final int attrs_01010513_6 = 6;
        public static final int attrs_01010513_7 = 7;
        public static final int attrs_01010513_8 = 8;
        public static final int attrs_01010513_9 = 9;
        public static final int attrs_01010513_10 = 10;
        public static final int attrs_01010513_11 = 11;
        /**
         * Both entries lie below the 0x7f base, and the first, 16843173, is also position 0 of
         * attrs_7f0300af.
         */
        public static final int[] attrs_01010514 = {16843173, 16844052};
        public static final int attrs_01010514_0 = 0;
        public static final int attrs_01010514_1 = 1;

        private Styleable() {
        }
    }
}
