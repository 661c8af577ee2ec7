package com.brabera.util.barcode.gs1;

import com.brabera.util.barcode.BarCodeException;
import com.brabera.util.barcode.generators.SpecialChars;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The GS1Validator class will split a GS1 barcode message into Application Identifiers (Appl.Id, AI) doublets,
 * and then check that the values conform to the specification.
 * <p>
 * NOTE: Check digits are not verified.
 * <p>
 * The class is NOT thread safe
 */

public class GS1Validator {
    /**
     * AI info table, keyed by AI identifier.
     */
    private Hashtable<String, InfoAI> aiMap = new Hashtable<String, InfoAI>();

    /**
     * Constructor
     */
    public GS1Validator() {
        // build interning tables
        Hashtable<String, Pattern> pMap= new Hashtable<String, Pattern>();
        // Help texts and descriptions share one interning table, so an equal string in either
        // column maps to the same instance.
        Hashtable<String, String> sMap= new Hashtable<String, String>();

        String[] map = getAiInfoData();
        // The table is read in groups of four: AI, value pattern, format help, description. Its
        // length must stay a multiple of 4, or the last group reads past the array end. A repeated
        // AI replaces the earlier entry.
        for (int ii = 0; ii < map.length; ii += 4) {
            // Keys ending in "n" are wildcards reached only through getInfoAI's fallback.
            aiMap.put(map[ii+0], new InfoAI(getPattern(pMap, map[ii+1]),
                                            getStr(sMap, map[ii+2]),
                                            getStr(sMap, map[ii+3])
            ));
        }

        pMap.clear();
    }
    
    /*
     * interner for regex patterns
     */
    private static Pattern getPattern(Hashtable<String,Pattern> tab, String key) {
        // Identical regex strings compile only once. For example, the many "\\d{6}" entries all
        // share one Pattern.
        Pattern val= tab.get(key);
        if (val==null) {
            val= Pattern.compile(key);
            tab.put(key, val);
        }
        return val;
    }

    /*
     * Simple String interner
     */
    private static String getStr(Hashtable<String,String> tab, String key) {
        // The first instance stored for a given text is returned for every later equal string.
        // Callers therefore get a shared instance, not necessarily their own argument.
        String v= tab.get(key);
        if (v==null) {
            tab.put(key, key);
        } else {
            key= v;
        }

        // return the interned string from the map, or the original if it was just added
        return key;
    }


    /**
     * Get the InfoAI object for the given String
     * @param ai The AI identifier as a string (ex "01")
     * @return The info for ai or null if not found/defined
     */
    public InfoAI getInfoAI(String ai) {
        // try a direct match
        InfoAI res= aiMap.get(ai);

        // A missing AI of 3 or 4 characters falls back to its wildcard entry, with the last
        // character replaced by "n". For example "3103" finds "310n" and "231" finds "23n".
        // Two-character AIs never fall back. A null ai throws NullPointerException, since
        // Hashtable rejects null keys.
        if ((res==null) && (ai.length() > 2)) {
            res=aiMap.get(ai.substring(0, ai.length()-1) + "n");
        }

        return res;
    }

    /**
     * Validate a GS1 doublet. The method _may_ also trim the value. The scanning process
     * should trim any leading/trailing white space, so this isn't important. However, the
     * split method can be used to break apart messages not coming from a scanner, and
     * there isn't any reason to keep extra spaces in the AI val...
     * @param ai The AI doublet to validate.
     * @throws BarCodeException If the AI is not found, or the format is invalid.
     */
    public void validate(AI ai) throws BarCodeException {
        InfoAI info= getInfoAI(ai.ai);

        // An AI with no exact or wildcard entry is rejected before any value check.
        if (info==null) {
            throw new BarCodeException("Invalid AI: "+ai.ai);
        }

        // Trimming happens before the format check and is written back into the doublet. So the
        // value stays trimmed even when the check then fails, and filter() emits the trimmed
        // value.
        ai.val=info.trim(ai.val);
        if (!info.isValid(ai.val)){
            throw new BarCodeException("Invalid format for AI ("+ai.ai+"): expected "+info.formatHelp);
        }
    }

    /**
     * Validate a list of doublets.
     * @param l The list to validate
     * @throws BarCodeException If any item of the list is invalid.
     */
    public void validate(List<AI> l) throws BarCodeException {
        // Stops at the first invalid doublet. Doublets before it have already been trimmed in
        // place.
        for (AI a: l) {
            validate(a);
        }
    }

    /**
     * Split and validate a GS1 message string.
     * @param s The message to validate as a list of AI doublets.
     * @return The list of AIs
     * @throws BarCodeException If the message is malformed or an invalid doublet was found.
     * @see #split(String)
     * @see #validate(List)
     */
    public List<AI> splitAndValidate(String s) throws BarCodeException {
        // Splitting comes first, so a malformed message fails before any value is checked.
        List<AI> l= split(s);
        validate(l);
        return l;
    }

    /**
     * Split a GS1 message string into a list of doublets
     * @param s The message to parse as a String.
     * @return The list of AIs
     * @throws BarCodeException If the message is malformed.
     */
    public List<AI> split(String s) throws BarCodeException {
        // we break the final message into doublet entries...
        StringBuffer sb= new StringBuffer(s.length()+16);
        ArrayList<AI> l= new ArrayList<AI>();
        AI  curAI= null;

        // Each match closes the value of the previous AI. appendReplacement copies the text
        // between the last match and this one into sb and drops the "(nn)" itself, so sb then
        // holds exactly the previous AI's value. For "(01)12345678901234(10)ABC", the second match
        // yields "12345678901234" for 01, and appendTail yields "ABC" for 10. Any "(" plus 2-4
        // digits plus ")" inside a value is taken as a new AI. An empty string gives an empty
        // list.
        Matcher m= pAI.matcher(s);
        while (m.find()) {
            // at the first entry, any text before the AI raises an exception
            m.appendReplacement(sb,"");
            // On the first match curAI is still null, so this only checks that nothing precedes
            // the first AI. Leading text, or a message with no AI at all, ends in "Missing AI".
            addNext(l,curAI,sb);

            // set up for next value (the current regexp pattern will always have at least one capture group)
            curAI= new AI(m.group(1), null);
        }

        m.appendTail(sb);
        // Flushes the value of the last AI. Without this the final doublet would be lost.
        addNext(l,curAI,sb);
        return l;
    }

    /**
     * cur is null only before the first AI is seen. Then the buffer must be empty, otherwise text
     * stands outside any AI.
     */
    private static void addNext(ArrayList<AI> l, AI cur, StringBuffer sb) throws BarCodeException {
        if (cur!=null) {
            cur.val= sb.toString();
            l.add(cur);

        } else if (sb.length() > 0) {
                throw new BarCodeException("Missing AI (????)");
        }

        // Clears the buffer so the next value starts empty. Consecutive AIs such as "(01)(10)X"
        // give 01 an empty value.
        sb.setLength(0);
    }

    /**
     * Filter the current barcode string.
     * @param s The string to filter.
     * @return The filtered string.
     * @throws BarCodeException If the barcode can not be validated.
     */
    public String filter(String s) throws BarCodeException {
        List<AI> l= split(s);
        return filter(l);
    }

    /**
     * Filter the barcode from a list of doublets.
     * @param ai The list of doublets
     * @return The filtered barcode.
     * @throws BarCodeException If the barcode can not be validated.
     */
    public String filter(List<AI> ai) throws BarCodeException {
        // Validation runs before building. It rejects unknown or badly formatted doublets and
        // trims the values that are written out.
        validate(ai);
        StringBuffer sb= new StringBuffer(128);
        for (AI a: ai) {
            // Each doublet becomes FNC1 + AI + value, with no parentheses. For example,
            // "(01)12345678901234(10)ABC" becomes FNC1 "0112345678901234" FNC1 "10ABC". An empty
            // list gives "".
            sb.append(SpecialChars.FNC1)
                .append(a.ai)
                .append(a.val);
        }

        return sb.toString();
    }

    
    /**
     * Regular expr for an AI in parentheses, e.g. "(01)"; group 1 holds the AI digits.
     */
    Pattern pAI= Pattern.compile("\\((\\d{2,4})\\)");


    /**
     * AI table data, in groups of four: AI, value pattern, format help, description.
     */
    private static final String[] getAiInfoData() {
        // The wildcard rows must keep their "n" suffix for getInfoAI to reach them. A 3-digit AI
        // is found via a 3-character key such as "23n", and a 4-digit AI via a 4-character key
        // such as "310n".
        return new String[] {
                "00",   "\\d{18}",  "18 digits", "Serial Shipping Container Code(SSCC-18)",
                "01",   "\\d{14}",  "14 digits", "Global Trade Item Number (GTIN), Shipping Container Code (SSCC-14)",
                "02",   "\\d{14}",  "14 digits", "Number of containers",
                "10",   ".{1,20}",  "1-20 alphanumeric", "Batch Number",
                "11",   "\\d{6}",   "6 digits: YYMMDD", "Production Date",
                "13",   "\\d{6}",   "6 digits: YYMMDD", "Packaging Date",
                "15",   "\\d{6}",   "6 digits: YYMMDD", "Sell by Date (Quality Control)",
                "17",   "\\d{6}",   "6 digits: YYMMDD", "Expiration Date",
                "20",   "\\d{2}",   "2 digits", "Product Variant",
                "21",   ".{1,20}",  "1-20 alphanumeric", "Serial Number",
                "22",   ".{1,29}",  "1-29 alphanumeric", "HIBCC Quantity, Date, Batch and Link",
                "23n",  ".{1,19}",  "1-19 alphanumeric", "Lot Number",
                "240",  ".{1,30}",  "1-30 alphanumeric", "Additional Product Identification",
                "250",  ".{1,30}",  "1-30 alphanumeric", "Second Serial Number",
                "30",   "",         "-", "Quantity Each",
                "310n", "\\d{6}",   "6 digits", "Product Net Weight in kg",
                "311n", "\\d{6}",   "6 digits", "Product Length/1st Dimension, in meters",
                "312n", "\\d{6}",   "6 digits", "Product Width/Diameter/2nd Dimension, in meters",
                "313n", "\\d{6}",   "6 digits", "Product Depth/Thickness/3rd Dimension, in meters",
                "314n", "\\d{6}",   "6 digits", "Product Area, in square meters",
                "315n", "\\d{6}",   "6 digits", "Product Volume, in liters",
                "316n", "\\d{6}",   "6 digits", "Product Volume, in cubic meters",
                "320n", "\\d{6}",   "6 digits", "Product Net Weight, in pounds",
                "321n", "\\d{6}",   "6 digits", "Product Length/1st Dimension, in inches",
                "322n", "\\d{6}",   "6 digits", "Product Length/1st Dimension, in feet",
                "323n", "\\d{6}",   "6 digits", "Product Length/1st Dimension, in yards",
                "324n", "\\d{6}",   "6 digits", "Product Width/Diameter/2nd Dimension, in inches",
                "325n", "\\d{6}",   "6 digits", "Product Width/Diameter/2nd Dimension, in feet",
                "326n", "\\d{6}",   "6 digits", "Product Width/Diameter/2nd Dimension, in yards",
                "327n", "\\d{6}",   "6 digits", "Product Depth/Thickness/3rd Dimension, in inches",
                "328n", "\\d{6}",   "6 digits", "Product Depth/Thickness/3rd Dimension, in feet",
                "329n", "\\d{6}",   "6 digits", "Product Depth/Thickness/3rd Dimension, in yards",
                "330n", "\\d{6}",   "6 digits", "Container Gross Weight (Kg)",
                "331n", "\\d{6}",   "6 digits", "Container Length/1st Dimension (Meters)",
                "332n", "\\d{6}",   "6 digits", "Container Width/Diameter/2nd Dimension (Meters)",
                "333n", "\\d{6}",   "6 digits", "Container Depth/Thickness/3rd Dimension (Meters)",
                "334n", "\\d{6}",   "6 digits", "Container Area (Square Meters)",
                "335n", "\\d{6}",   "6 digits", "Container Gross Volume (Liters)",
                "336n", "\\d{6}",   "6 digits", "Container Gross Volume (Cubic Meters)",
                "340n", "\\d{6}",   "6 digits", "Container Gross Weight (Pounds)",
                "341n", "\\d{6}",   "6 digits", "Container Length/1st Dimension, in inches",
                "342n", "\\d{6}",   "6 digits", "Container Length/1st Dimension, in feet",
                "343n", "\\d{6}",   "6 digits", "Container Length/1st Dimension in, in yards",
                "344n", "\\d{6}",   "6 digits", "Container Width/Diamater/2nd Dimension, in inches",
                "345n", "\\d{6}",   "6 digits", "Container Width/Diameter/2nd Dimension, in feet",
                "346n", "\\d{6}",   "6 digits", "Container Width/Diameter/2nd Dimension, in yards",
                "347n", "\\d{6}",   "6 digits", "Container Depth/Thickness/Height/3rd Dimension, in inches",
                "348n", "\\d{6}",   "6 digits", "Container Depth/Thickness/Height/3rd Dimension, in feet",
                "349n", "\\d{6}",   "6 digits", "Container Depth/Thickness/Height/3rd Dimension, in yards",
                "350n", "\\d{6}",   "6 digits", "Product Area (Square Inches)",
                "351n", "\\d{6}",   "6 digits", "Product Area (Square Feet)",
                "352n", "\\d{6}",   "6 digits", "Product Area (Square Yards)",
                "353n", "\\d{6}",   "6 digits", "Container Area (Square Inches)",
                "354n", "\\d{6}",   "6 digits", "Container Area (Square Feet)",
                "355n", "\\d{6}",   "6 digits", "Container Area (Suqare Yards)",
                "356n", "\\d{6}",   "6 digits", "Net Weight (Troy Ounces)",
                "360n", "\\d{6}",   "6 digits", "Product Volume (Quarts)",
                "361n", "\\d{6}",   "6 digits", "Product Volume (Gallons)",
                "362n", "\\d{6}",   "6 digits", "Container Gross Volume (Quarts)",
                "363n", "\\d{6}",   "6 digits", "Container Gross Volume (Gallons)",
                "364n", "\\d{6}",   "6 digits", "Product Volume (Cubic Inches)",
                "365n", "\\d{6}",   "6 digits", "Product Volume (Cubic Feet)",
                "366n", "\\d{6}",   "6 digits", "Product Volume (Cubic Yards)",
                "367n", "\\d{6}",   "6 digits", "Container Gross Volume (Cubic Inches)",
                "368n", "\\d{6}",   "6 digits", "Container Gross Volume (Cubic Feet)",
                "369n", "\\d{6}",   "6 digits", "Container Gross Volume (Cubic Yards)",
                "37",   "\\d{1,8}", "1-8 digits", "Number of Units Contained",
                "400",  ".{1,29}",  "1-29 alphanumeric", "Customer Purchase Order Number",
                "410",  "\\d{13}",  "13 digits", "Ship To/Deliver To Location Code (EAN13 or DUNS code) (Global Location Number)",
                "411",  "\\d{13}",  "13 digits", "Bill To/Invoice Location Code (EAN13 or DUNS code) (Global Location Number)",
                "412",  "\\d{13}",  "13 digits", "Purchase From Location Code (EAN13 or DUNS code) (Global Location Number)",
                "413",  "\\d{13}",  "13 digits", "Ship for, Deliver for, or Forward to Location Code (Global Location Number)",
                "414",  "\\d{13}",  "13 digits", "Identification of a physical location (Global Location Number)",
                "420",  ".{1,9}",   "1-9 alphanumeric", "Ship To/Deliver To Postal Code (Single Postal Authority)",
                "421",  ".{4,12}",  "4-12 alphanumeric", "Ship To/Deliver To Postal Code (Multiple Postal Authority)",
                "7001", ".{1,20}",  "?", "NATO Stock Number (NSN)",
                "8001", "\\d{14}",  "14 digits", "Roll Products - Width/Length/Core Diameter",
                "8002", ".{1,20}",  "1-20 alphanumeric", "Electronic Serial Number (ESN) for Cellular Phone",
                "8003", "\\d{14}.{1,16}",   "14 Digit UPC + 1-16 Alphanumeric Serial Number", "UPC/EAN Number and Serial Number of Returnable Asset",
                "8004", ".{1,30}",  "1-30 Alphanumeric", "UPC/EAN Serial Identification",
                "8005", "\\d{6}",   "6 digits", "Price per Unit of Measure",
                "8100", "\\d{6}",   "6 digits", "Coupon Extended Code: Number System and Offer",
                "8101", "\\d{10}",  "10 digits", "8101 Coupon Extended Code: Number System, Offer, End of Offer",
                "8102", "\\d{2}",   "2 digits", "Coupon Extended Code: Number System preceded by 0",
                "8110", "\\d{21,66}",   "21-66 digits", "Coupon",
                "90",   ".{1,30}",  "1-30 alphanumeric", "Mutually Agreed Between Trading Partners",
                "91",   "\\d{20}",  "2-digit service  code, 9-digit customer ID,  8-digit package ID plus 1 Mod10 check digit", "USPS services",
                "92",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "93",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "94",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "95",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "96",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "97",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "98",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes",
                "99",   ".{1,30}",  "1-30 alphanumeric", "Internal Company Codes"
        };
   }

}
