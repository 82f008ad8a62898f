/*
 * Collects ErrorMessage values and the element names, attribute names and fixed values used in SVG
 * font markup. Each ErrorMessage pairs a numeric code with text whose {0} and {1} slots
 * MessageFormatter fills in FontErrorHelper's formatted methods.
 */
package com.aspose.font;

class SvgFontConstants {
    public static final ErrorMessage UNSUPPORTED_FORMAT_ERROR = new ErrorMessage(
            0,
            "Conversion is not supported for this font format. Only TTF font format is supported for converting to SVG format");

    /**
     * parseBBox failures put the caller's data name, or an empty string when it is null, into {0}.
     */
    public static final ErrorMessage INCORRECT_BBOX_ERROR = new ErrorMessage(1, "Incorrect BBox values in {0} data");

    public static final ErrorMessage SVG_LOAD_ERROR = new ErrorMessage(2, "Error loading SVG font");

    public static final ErrorMessage NULL_STREAM_ERROR = new ErrorMessage(3, "Font stream source is null");

    /**
     * Carries code 3, the same number as NULL_STREAM_ERROR, so only the text tells the two apart.
     */
    public static final ErrorMessage EMPTY_STREAM_ERROR = new ErrorMessage(3, "Font stream is empty");

    /**
     * {0} takes the name of the root element that was found.
     */
    public static final ErrorMessage INVALID_ROOT_ERROR = new ErrorMessage(4,
            "Incorrect root element in SVG font xml document: '{0}'. Element with name \"svg\" is expected");

    public static final ErrorMessage MISSING_ELEMENT_ERROR = new ErrorMessage(5, "Element \"{0}\" is absent in SVG font xml document.");

    /**
     * {0} is the attribute name and {1} the element name; INVALID_ATTRIBUTE_ERROR shares its code,
     * 6.
     */
    public static ErrorMessage MISSING_ATTRIBUTE_ERROR = new ErrorMessage(6, "Attribute \"{0}\" of element \"{1}\" is absent in SVG font xml document.");

    public static final ErrorMessage INVALID_ATTRIBUTE_ERROR = new ErrorMessage(6,
            "Incorrect format of attribute \"{0}\" in element \"{1}\".");

    public static final String INVALID_DOCTYPE_MESSAGE = "Incorrect DOCTYPE declaration of SVG font";

    /**
     * Same value as UNITS_PER_EM_VALUE: 1000 units to the em.
     */
    public static final long SVG_UNITS_PER_EM = 1000;

    public static final String STYLE_NORMAL = "normal";

    public static final String STYLE_OBLIQUE = "oblique";

    public static final String STYLE_ITALIC = "italic";

    /**
     * Public identifier of the SVG 1.1 DTD, paired with SVG_DTD_URL as its system identifier.
     */
    public static final String SVG_PUBLIC_ID = "-//W3C//DTD SVG 1.1//EN";

    public static final String SVG_DTD_URL = "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd";

    /**
     * SVG_TAG holds the same "svg" name.
     */
    public static final String SVG_ELEMENT = "svg";

    public static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";

    public static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    public static final String XMLNS_ATTRIBUTE = "xmlns";

    public static final String XLINK_PREFIX = "xlink";

    public static final String VERSION_ATTRIBUTE = "version";

    public static final String SVG_VERSION = "1.1";

    public static final String SVG_TAG = "svg";

    public static final String METADATA_ELEMENT = "metadata";

    /**
     * Has one {0} slot for MessageFormatter to fill.
     */
    public static final String CREATED_BY_FORMAT = "Created by Aspose.Font at {0}";

    public static final String DEFS_ELEMENT = "defs";

    public static final String FONT_ELEMENT = "font";

    public static final String ID_ATTRIBUTE = "id";

    public static final String FONT_FACE_ELEMENT = "font-face";

    public static final String MISSING_GLYPH_ELEMENT = "missing-glyph";

    public static final String GLYPH_ELEMENT = "glyph";

    public static final String HKERN_ELEMENT = "hkern";

    public static final String FONT_FAMILY_ATTRIBUTE = "font-family";

    public static final String FONT_WEIGHT_ATTRIBUTE = "font-weight";

    public static final String HORIZ_ADV_X_ATTRIBUTE = "horiz-adv-x";

    public static final String UNITS_PER_EM_ATTRIBUTE = "units-per-em";

    public static final long UNITS_PER_EM_VALUE = 1000;

    public static final String FONT_STYLE_ATTRIBUTE = "font-style";

    public static final String ASCENT_ATTRIBUTE = "ascent";

    public static final String DESCENT_ATTRIBUTE = "descent";

    public static final String FONT_STRETCH_ATTRIBUTE = "font-stretch";

    /**
     * In SVG fonts this attribute holds ten PANOSE classification numbers.
     */
    public static final String PANOSE_ATTRIBUTE = "panose-1";

    public static final String CAP_HEIGHT_ATTRIBUTE = "cap-height";

    public static final String X_HEIGHT_ATTRIBUTE = "x-height";

    /**
     * Its value is four numbers in the order formatBBox writes and parseBBox reads: xMin yMin xMax
     * yMax.
     */
    public static final String BBOX_ATTRIBUTE = "bbox";

    public static final String UNDERLINE_THICKNESS_ATTRIBUTE = "underline-thickness";

    public static final String UNDERLINE_POSITION_ATTRIBUTE = "underline-position";

    public static final String UNICODE_RANGE_ATTRIBUTE = "unicode-range";

    /**
     * Prefix of code points in unicode-range values, as in U+0041.
     */
    public static final String UNICODE_RANGE_PREFIX = "U+";

    public static final String UNICODE_ATTRIBUTE = "unicode";

    public static final String GLYPH_NAME_ATTRIBUTE = "glyph-name";

    /**
     * Holds a glyph's outline as path data.
     */
    public static final String PATH_ATTRIBUTE = "d";

    /**
     * In an hkern pair, u1 and u2 name the characters on the two sides, and g1 and g2 name the
     * glyphs.
     */
    public static final String U1_ATTRIBUTE = "u1";

    public static final String U2_ATTRIBUTE = "u2";

    public static final String G1_ATTRIBUTE = "g1";

    public static final String G2_ATTRIBUTE = "g2";

    /**
     * ALL_MEDIA holds the same "all" value.
     */
    public static final String ALL_VALUE = "all";

    /**
     * Equal to STYLE_NORMAL.
     */
    public static final String NORMAL_VALUE = "normal";

    public static final String BOLD_VALUE = "bold";

    public static final String ALL_MEDIA = "all";

    public static final String SVG_MEDIA_VALUE = "SVG";
}
