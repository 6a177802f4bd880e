package app.ui;

import com.zalrorel.model.CodeParsedData;
import com.zalrorel.model.CodeTypeAndValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class CodeParser {

    /**
     * breaks and creates list of CodeTpeAndValue and adds them to the list
     */
    public static void splitCodes(CodeParsedData codeParsedData, String code) {

        /**
         * input code eg A1234B5678R654565456
         */

        if (code == null || code.trim().equals("")) {
            return;
        }

        List<CodeTypeAndValue> codeTypeAndValues = codeParsedData.getCodeTypeAndValues();

        boolean foundDigit = false;

        for (int i = 0; i < code.length(); i++) {

            boolean digit = Character.isDigit(code.charAt(i));

            if (!digit && !foundDigit) {
                /**
                 * we are still going of starting alphabetics eg A
                 */
                continue;
            } else if (digit && !foundDigit) {
                /**
                 * we have just reached digit at i = 1 eg A1, but lets keep with unparsed req
                 */
                foundDigit = true;
                continue;
            } else if (digit && foundDigit) {
                /**
                 * we are still proceeding digits
                 */
                continue;
            } else if (!digit && foundDigit) {
                /**
                 * we are at break eg 123B we have i sitting at B
                 */
                String type = code.substring(0, i);

                CodeTypeAndValue codeTypeAndValue = parseCode(type);

                codeTypeAndValues.add(codeTypeAndValue);

                /**
                 * reparse again
                 */
                String remaining = code.substring(i, code.length());
                splitCodes(codeParsedData, remaining);

                return;
            }
        }

        /**
         * still pending, this should be last, when we reach code parsing end.
         */
        {
            /*
             * eg ABC123
             */
            CodeTypeAndValue codeTypeAndValue = parseCode(code);
            codeTypeAndValues.add(codeTypeAndValue);
        }

    }

    /**
     * parses type and value from the code
     */
    public static CodeTypeAndValue parseCode(String code) {

        CodeTypeAndValue codeTypeAndValue = new CodeTypeAndValue();

        /*
         * eg A123
         */
        String type = code.substring(0, 1);
        //for  blank R code
        if (type == null || type.equals("") || type.equalsIgnoreCase("R-")) {
            type = "R";
        }
        codeTypeAndValue.setType(type);
        codeTypeAndValue.setValue(safeSubstring(code, 1));

        return codeTypeAndValue;
    }

    public static boolean isNumeric(String num) {
        if (num == null) {
            return false;
        }
        try {

            new BigInteger(num);

        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    public static CodeParsedData parseData(String rawData) {

        if (rawData == null || rawData.trim().equals("")) {
            return null;
        }

        CodeParsedData codeParsedData = new CodeParsedData();

        boolean isAddressCodeOnlyBarcode = false;
        String addressCodePrefix = null;
        String addressCode = rawData;


        if (isNumeric(rawData)) {
            //123456
            isAddressCodeOnlyBarcode = true;
        } else if (startsWithPrefix(rawData, "R")) {
            addressCodePrefix = "R";
        }

        if (addressCodePrefix != null) {

            String qrCode = safeSubstring(rawData, addressCodePrefix.length());

            if (isNumeric(qrCode)) {
                isAddressCodeOnlyBarcode = true;
                addressCode = qrCode;
            } else {
                isAddressCodeOnlyBarcode = false;
            }
        }

        List<CodeTypeAndValue> codeTypeAndValues = new ArrayList<>();

        codeParsedData.setCodeTypeAndValues(codeTypeAndValues);

        if (isAddressCodeOnlyBarcode) {
            {
                //set landing code type from waht we got
                codeParsedData.setLandingCodeType("H");
                //and use it directly use for furtehr lookup
                codeParsedData.setLandingCodeValue(addressCode);

                CodeTypeAndValue codeTypeAndValue = new CodeTypeAndValue();
                codeTypeAndValue.setType("R");
                codeTypeAndValue.setValue(addressCode);

                codeTypeAndValues.add(codeTypeAndValue);
            }

            return codeParsedData;
        }

        splitCodes(codeParsedData, rawData);

        if (codeTypeAndValues.size() > 0) {
            //it has sytax to follow like A123B234R345677
            CodeTypeAndValue landingCodeTypeAndValue = codeTypeAndValues.get(codeTypeAndValues.size() - 1);
            codeParsedData.setLandingCodeValue(landingCodeTypeAndValue.getValue());
            codeParsedData.setLandingCodeType(landingCodeTypeAndValue.getType());
        }

        return codeParsedData;
    }

    public static boolean startsWithPrefix(String text, String prefix) {

        if (text == null || text.trim().length() == 0) {
            return false;
        }

        return text.startsWith(prefix);

    }

    public static String safeSubstring(String text, int startIndex) {

        if (text == null || text.length() == 0) {
            return "";
        }

        return text.substring(startIndex);
    }
}
