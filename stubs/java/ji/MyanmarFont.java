// Stand-in for the Myanmar font detector behind the obfuscated ji.a_2 (library unidentified, not
// served here): the state of the detection that GChordApp.onCreate runs by measuring a consonant
// against the same consonant stacked; a Unicode font stacks them into one glyph's width.
package ji;

public final class MyanmarFont {
    public static final int UNICODE = 1, ZAWGYI = 2;
    /** 0 until measured. */
    public static int detected;
}
