/*
 * Holds int resource ids as static constants, one nested class per kind of resource, plus
 * StyleableIds with arrays of attribute ids and index constants into them. Each name spells its
 * value in hexadecimal: attr_7f03002c holds 2130903084, which is 0x7f03002c. Nothing here computes
 * anything; other code reads the constants directly. The StyleableIds arrays reuse AttrIds values,
 * so attrs_01010532_10[attrs_01010532_10_5] is AttrIds.attr_7f030091. Fields given a value at
 * their declaration are compile-time constants; those assigned in a static block are not, and are
 * set when their class is initialized.
 */
package app.resids;

// Resource ids, named after their values; styleable sets are named after their first attribute and size.
public final class ResourceIds {

    /**
     * Private, so no instance can be made outside the class, and none is made inside it; every
     * member is static.
     */
    private ResourceIds() {}

    /**
     * Attribute ids; several reappear as elements of StyleableIds arrays, and the comments below
     * give their positions.
     */
    public static final class AttrIds {
        /**
         * Also element 3 of StyleableIds.attrs_010101a5_5, the slot named by attrs_010101a5_5_3.
         */
        public static final int attr_7f03002c = 2130903084;
        /**
         * Element 5 of StyleableIds.attrs_01010532_10, picked by attrs_01010532_10_5.
         */
        public static final int attr_7f030091 = 2130903185;
        /**
         * First element of StyleableIds.attrs_7f030093_7, which is why that set carries this
         * suffix; this field and the next five fill indexes 0 to 5 in value order.
         */
        public static final int attr_7f030093 = 2130903187;
        public static final int attr_7f030094 = 2130903188;
        public static final int attr_7f030095 = 2130903189;
        public static final int attr_7f030096 = 2130903190;
        public static final int attr_7f030097 = 2130903191;
        public static final int attr_7f030098 = 2130903192;
        /**
         * With the next two, elements 6, 7 and 8 of StyleableIds.attrs_01010532_10.
         */
        public static final int attr_7f03009a = 2130903194;
        public static final int attr_7f03009b = 2130903195;
        public static final int attr_7f03009c = 2130903196;
        /**
         * Last element, index 9, of StyleableIds.attrs_01010532_10, picked by attrs_01010532_10_9.
         */
        public static final int attr_7f03013a = 2130903354;

        private AttrIds() {}
    }

    /**
     * Color ids; as elsewhere the value is the name's hex, e.g. 0x7f0500bf = 2130706432 + 327680 +
     * 191 = 2131034303.
     */
    public static final class ColorIds {
        public static final int color_7f0500bf = 2131034303;
        public static final int color_7f0500c0 = 2131034304;
        public static final int color_7f0500de = 2131034334;
        public static final int color_7f0500e0 = 2131034336;

        private ColorIds() {}
    }

    /**
     * Dimension ids in two runs of consecutive values: suffixes 53 to 59 give 2131099731 to
     * 2131099737, and 69 to 77 give 2131099753 to 2131099767; each step of one in the suffix adds
     * one to the value.
     */
    public static final class DimenIds {
        public static final int dimen_7f060053 = 2131099731;
        public static final int dimen_7f060054 = 2131099732;
        public static final int dimen_7f060055 = 2131099733;
        public static final int dimen_7f060056 = 2131099734;
        public static final int dimen_7f060057 = 2131099735;
        public static final int dimen_7f060058 = 2131099736;
        public static final int dimen_7f060059 = 2131099737;
        public static final int dimen_7f060069 = 2131099753;
        public static final int dimen_7f06006a = 2131099754;
        public static final int dimen_7f06006b = 2131099755;
        public static final int dimen_7f06006c = 2131099756;
        public static final int dimen_7f06006d = 2131099757;
        public static final int dimen_7f06006e = 2131099758;
        public static final int dimen_7f06006f = 2131099759;
        public static final int dimen_7f060070 = 2131099760;
        public static final int dimen_7f060071 = 2131099761;
        public static final int dimen_7f060072 = 2131099762;
        public static final int dimen_7f060073 = 2131099763;
        public static final int dimen_7f060074 = 2131099764;
        public static final int dimen_7f060075 = 2131099765;
        public static final int dimen_7f060076 = 2131099766;
        public static final int dimen_7f060077 = 2131099767;

        private DimenIds() {}
    }

    /**
     * Drawable ids; one of them is a blank final set in the static block below rather than at its
     * declaration.
     */
    public static final class DrawableIds {
        /**
         * Blank final: not a compile-time constant, so its value is not copied into code that
         * reads it, it cannot be a switch case label, and reading it first initializes
         * DrawableIds.
         */
        public static final int drawable_7f07004e;
        /**
         * From here the values run without a gap from 2131166175 to 2131166182, then resume at
         * 2131166184 and run to 2131166187.
         */
        public static final int drawable_7f0703df = 2131166175;
        public static final int drawable_7f0703e0 = 2131166176;
        public static final int drawable_7f0703e1 = 2131166177;
        public static final int drawable_7f0703e2 = 2131166178;
        public static final int drawable_7f0703e3 = 2131166179;
        public static final int drawable_7f0703e4 = 2131166180;
        public static final int drawable_7f0703e5 = 2131166181;
        public static final int drawable_7f0703e6 = 2131166182;
        public static final int drawable_7f0703e8 = 2131166184;
        public static final int drawable_7f0703e9 = 2131166185;
        public static final int drawable_7f0703ea = 2131166186;
        public static final int drawable_7f0703eb = 2131166187;

        static {
            // Runs once during class initialization; Java requires a blank final static to be
            // assigned exactly once, and here is that one assignment.
            drawable_7f07004e = 2131165262;
        }

        private DrawableIds() {}
    }

    /**
     * Sixty-seven view ids; declaration order is not value order, and since each constant stands
     * alone the order has no effect on any value.
     */
    public static final class ViewIds {
        public static final int id_7f080020 = 2131230752;
        public static final int id_7f080021 = 2131230753;
        public static final int id_7f080022 = 2131230754;
        public static final int id_7f080023 = 2131230755;
        public static final int id_7f080024 = 2131230756;
        public static final int id_7f080025 = 2131230757;
        public static final int id_7f080026 = 2131230758;
        public static final int id_7f08002f = 2131230767;
        public static final int id_7f080031 = 2131230769;
        public static final int id_7f080032 = 2131230770;
        public static final int id_7f080038 = 2131230776;
        public static final int id_7f080039 = 2131230777;
        public static final int id_7f080041 = 2131230785;
        public static final int id_7f080044 = 2131230788;
        public static final int id_7f08005a = 2131230810;
        public static final int id_7f080065 = 2131230821;
        public static final int id_7f080073 = 2131230835;
        public static final int id_7f0801bd = 2131231165;
        public static final int id_7f0801be = 2131231166;
        public static final int id_7f0801c8 = 2131231176;
        public static final int id_7f0801c9 = 2131231177;
        public static final int id_7f0801d7 = 2131231191;
        public static final int id_7f0801d8 = 2131231192;
        public static final int id_7f0801e6 = 2131231206;
        public static final int id_7f0801e7 = 2131231207;
        public static final int id_7f0801e8 = 2131231208;
        /**
         * From here a low run is interleaved with higher ids; together with the first seven fields
         * it covers every suffix from 0x7f080006 to 0x7f080026, values 2131230726 to 2131230758,
         * without a gap.
         */
        public static final int id_7f080006 = 2131230726;
        public static final int id_7f0801e9 = 2131231209;
        public static final int id_7f080007 = 2131230727;
        public static final int id_7f08020c = 2131231244;
        public static final int id_7f080008 = 2131230728;
        public static final int id_7f08020d = 2131231245;
        public static final int id_7f080009 = 2131230729;
        public static final int id_7f080231 = 2131231281;
        public static final int id_7f08000a = 2131230730;
        public static final int id_7f080232 = 2131231282;
        public static final int id_7f08000b = 2131230731;
        public static final int id_7f080233 = 2131231283;
        public static final int id_7f08000c = 2131230732;
        public static final int id_7f080234 = 2131231284;
        public static final int id_7f08000d = 2131230733;
        public static final int id_7f080238 = 2131231288;
        public static final int id_7f08000e = 2131230734;
        public static final int id_7f08023a = 2131231290;
        public static final int id_7f08000f = 2131230735;
        public static final int id_7f08023b = 2131231291;
        public static final int id_7f080010 = 2131230736;
        public static final int id_7f08023c = 2131231292;
        public static final int id_7f080011 = 2131230737;
        public static final int id_7f08023f = 2131231295;
        public static final int id_7f080012 = 2131230738;
        public static final int id_7f080241 = 2131231297;
        public static final int id_7f080013 = 2131230739;
        public static final int id_7f08025d = 2131231325;
        public static final int id_7f080014 = 2131230740;
        public static final int id_7f08025e = 2131231326;
        public static final int id_7f080015 = 2131230741;
        public static final int id_7f080016 = 2131230742;
        public static final int id_7f080017 = 2131230743;
        public static final int id_7f080018 = 2131230744;
        public static final int id_7f080019 = 2131230745;
        public static final int id_7f08001a = 2131230746;
        public static final int id_7f08001b = 2131230747;
        public static final int id_7f08001c = 2131230748;
        public static final int id_7f08001d = 2131230749;
        public static final int id_7f08001e = 2131230750;
        public static final int id_7f08001f = 2131230751;

        private ViewIds() {}
    }

    /**
     * A single integer id, 2131296261, which is 0x7f090005.
     */
    public static final class IntegerIds {
        public static final int integer_7f090005 = 2131296261;

        private IntegerIds() {}
    }

    /**
     * Layout ids; 9b and 9c, a3 and a4, and a8 and a9 are consecutive pairs.
     */
    public static final class LayoutIds {
        public static final int layout_7f0b002d = 2131427373;
        public static final int layout_7f0b009b = 2131427483;
        public static final int layout_7f0b009c = 2131427484;
        public static final int layout_7f0b00a3 = 2131427491;
        public static final int layout_7f0b00a4 = 2131427492;
        public static final int layout_7f0b00a8 = 2131427496;
        public static final int layout_7f0b00a9 = 2131427497;

        private LayoutIds() {}
    }

    public static final class StringIds {
        public static final int string_7f0e0714 = 2131625748;

        private StringIds() {}
    }

    /**
     * Style ids, each named after its own value.
     */
    public static final class StyleIds {
        public static final int style_7f0f00ec = 2131689708;
        public static final int style_7f0f00ed = 2131689709;
        public static final int style_7f0f00ef = 2131689711;
        public static final int style_7f0f00f2 = 2131689714;
        public static final int style_7f0f00f4 = 2131689716;
        public static final int style_7f0f0162 = 2131689826;
        public static final int style_7f0f0163 = 2131689827;

        private StyleIds() {}
    }

    /**
     * Each array lists attribute ids and is named attrs_<hex of its first element>_<length>; each
     * int constant attrs_<array>_<i> equals i, its position in that array. For example
     * attrs_0101019d_12 starts with 16843165, which is 0x0101019d, holds twelve ids and has
     * constants _0 to _11. An index constant only makes sense with the array of the same prefix:
     * attrs_01010532_10_5 is 5, and attrs_01010532_10[5] is 2130903185.
     */
    public static final class StyleableIds {
        /**
         * Indexes 4 to 6 are declared ahead of 0 to 3, which come further down; declaration order
         * does not change the values. attrs_7f030093_7_6 picks 2130903193, the array's last
         * element.
         */
        public static final int attrs_7f030093_7_4 = 4;
        public static final int attrs_7f030093_7_5 = 5;
        public static final int attrs_7f030093_7_6 = 6;
        /**
         * Ten positions into attrs_01010532_10: 0 to 4 select 0x0101 ids, and 5 to 9 select
         * AttrIds values.
         */
        public static final int attrs_01010532_10_0 = 0;
        public static final int attrs_01010532_10_1 = 1;
        public static final int attrs_01010532_10_2 = 2;
        public static final int attrs_01010532_10_3 = 3;
        public static final int attrs_01010532_10_4 = 4;
        public static final int attrs_01010532_10_5 = 5;
        public static final int attrs_01010532_10_6 = 6;
        public static final int attrs_01010532_10_7 = 7;
        public static final int attrs_01010532_10_8 = 8;
        public static final int attrs_01010532_10_9 = 9;
        /**
         * Twelve positions into attrs_0101019d_12, whose elements are all 0x0101 ids.
         */
        public static final int attrs_0101019d_12_0 = 0;
        public static final int attrs_0101019d_12_1 = 1;
        public static final int attrs_0101019d_12_2 = 2;
        public static final int attrs_0101019d_12_3 = 3;
        public static final int attrs_0101019d_12_4 = 4;
        public static final int attrs_0101019d_12_5 = 5;
        public static final int attrs_0101019d_12_6 = 6;
        public static final int attrs_0101019d_12_7 = 7;
        public static final int attrs_0101019d_12_8 = 8;
        public static final int attrs_0101019d_12_9 = 9;
        public static final int attrs_0101019d_12_10 = 10;
        public static final int attrs_0101019d_12_11 = 11;
        /**
         * From here many index constants have no initializer and get their value in the static
         * block below; they hold the numbers their names spell but are not compile-time constants,
         * so they cannot, for example, be switch case labels.
         */
        public static final int attrs_0101011c_6_0;
        public static final int attrs_0101011c_6_1;
        /**
         * Paired with attrs_010101a5_2_1 for the two-element attrs_010101a5_2, which shares its
         * first element, 16843173, with attrs_010101a5_5; only the length in the name tells the
         * two sets apart.
         */
        public static final int attrs_010101a5_2_0 = 0;
        public static final int attrs_0101011c_6_2;
        public static final int attrs_010101a5_2_1 = 1;
        public static final int attrs_0101011c_6_3;
        public static final int attrs_0101011c_6_4;
        /**
         * The _again_ constants index attrs_0101011c_6_again, whose six elements equal those of
         * attrs_0101011c_6, so attrs_0101011c_6_again_i and attrs_0101011c_6_i are both i and
         * select the same id in either array.
         */
        public static final int attrs_0101011c_6_again_0;
        public static final int attrs_0101011c_6_5;
        public static final int attrs_0101011c_6_again_1;
        public static final int attrs_0101011c_6_again_2;
        /**
         * Positions in attrs_010100d0_2; position 1 holds 16843161, which is also position 0 of
         * attrs_01010199_4 and the sole element of attrs_01010199_1.
         */
        public static final int attrs_010100d0_2_0;
        public static final int attrs_0101011c_6_again_3;
        public static final int attrs_010100d0_2_1;
        public static final int attrs_0101011c_6_again_4;
        public static final int attrs_0101011c_6_again_5;
        public static final int attrs_01010199_4_0;
        public static final int attrs_01010199_4_1;
        /**
         * Index 0 of the one-element attrs_01010199_1; its name differs from attrs_01010199_4_0
         * only in the length.
         */
        public static final int attrs_01010199_1_0;
        public static final int attrs_01010199_4_2;
        public static final int attrs_01010199_4_3;
        /**
         * Five positions into attrs_010101a5_5. Index 0 picks 16843173 here and in
         * attrs_010101a5_2, but from index 1 up the arrays differ: 16843551 here against 16844052
         * there, and the short array has no index 2.
         */
        public static final int attrs_010101a5_5_0 = 0;
        public static final int attrs_010101a5_5_1 = 1;
        public static final int attrs_010101a5_5_2 = 2;
        public static final int attrs_010101a5_5_3 = 3;
        public static final int attrs_010101a5_5_4 = 4;
        public static final int attrs_7f030093_7_0 = 0;
        public static final int attrs_7f030093_7_1 = 1;
        public static final int attrs_7f030093_7_2 = 2;
        public static final int attrs_7f030093_7_3 = 3;
        /**
         * The array references are final and assigned once in the static block, so each array is
         * created when StyleableIds is initialized.
         */
        public static final int[] attrs_0101011c_6;
        public static final int[] attrs_010100d0_2;
        public static final int[] attrs_01010199_4;
        public static final int[] attrs_010101a5_5;
        public static final int[] attrs_7f030093_7;
        public static final int[] attrs_01010532_10;
        public static final int[] attrs_0101019d_12;
        public static final int[] attrs_010101a5_2;
        public static final int[] attrs_0101011c_6_again;
        public static final int[] attrs_01010199_1;

        static {
            // Static initializers run in textual order on first use of StyleableIds; these give
            // the blank finals above the numbers their names spell, e.g. attrs_0101011c_6_5 = 5.
            attrs_0101011c_6_0 = 0;
            attrs_0101011c_6_1 = 1;
            attrs_0101011c_6_2 = 2;
            attrs_0101011c_6_3 = 3;
            attrs_0101011c_6_4 = 4;
            attrs_0101011c_6_again_0 = 0;
            attrs_0101011c_6_5 = 5;
            attrs_0101011c_6_again_1 = 1;
            attrs_0101011c_6_again_2 = 2;
            attrs_010100d0_2_0 = 0;
            attrs_0101011c_6_again_3 = 3;
            attrs_010100d0_2_1 = 1;
            attrs_0101011c_6_again_4 = 4;
            attrs_0101011c_6_again_5 = 5;
            attrs_01010199_4_0 = 0;
            attrs_01010199_4_1 = 1;
            attrs_01010199_1_0 = 0;
            attrs_01010199_4_2 = 2;
            attrs_01010199_4_3 = 3;
            // The index constants depend on element order: attrs_0101011c_6_4 reads 16843532 here.
            attrs_0101011c_6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrs_010100d0_2 = new int[]{16842960, 16843161};
            attrs_01010199_4 = new int[]{16843161, 16843849, 16843850, 16843851};
            // Mixes 0x0101 ids with two 0x7f ids; element 3, 2130903084, is AttrIds.attr_7f03002c.
            attrs_010101a5_5 = new int[]{16843173, 16843551, 16844359, 2130903084, 2130903215};
            attrs_7f030093_7 = new int[]{2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193};
            // Elements 5 to 9 are the AttrIds values attr_7f030091, attr_7f03009a, attr_7f03009b,
            // attr_7f03009c and attr_7f03013a, in that order.
            attrs_01010532_10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903185, 2130903194, 2130903195,
                    2130903196, 2130903354};
            attrs_0101019d_12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                    16844049, 16844050, 16844051};
            attrs_010101a5_2 = new int[]{16843173, 16844052};
            // Same six values as attrs_0101011c_6 but a separate array object, so the two
            // references are unequal under == while Arrays.equals holds.
            attrs_0101011c_6_again = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            // One element, 16843161 = 0x01010199, hence the name attrs_01010199_1.
            attrs_01010199_1 = new int[]{16843161};
        }

        private StyleableIds() {}
    }
}
