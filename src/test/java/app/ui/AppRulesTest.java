package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrorel.model.CodeParsedData;
import com.zalrorel.model.CodeTypeAndValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    @Test
    public void aesCipherRoundTripsWithTheSameKeyOnly() {
        String key = "ABCDEFGHIJKLMNOP";
        String secret = AesCipher.encrypt("{\"userId\":7}", key);
        assertNotEquals("{\"userId\":7}", secret);
        assertFalse(secret.contains("\n"));
        assertEquals("{\"userId\":7}", decrypt(secret, key));
        assertNull(decrypt(secret, "PONMLKJIHGFEDCBA"));
        assertNull(AesCipher.encrypt("x", "short"));
    }

    @Test
    public void codeParserSplitsLetterRunsAndLandsOnTheLastCode() {
        CodeParsedData data = CodeParser.parseData("A1234B5678P654");
        List<CodeTypeAndValue> codes = data.getCodeTypeAndValues();
        assertEquals(3, codes.size());
        assertEquals("A", codes.get(0).getType());
        assertEquals("1234", codes.get(0).getValue());
        assertEquals("B", codes.get(1).getType());
        assertEquals("5678", codes.get(1).getValue());
        assertEquals("P", data.getLandingCodeType());
        assertEquals("654", data.getLandingCodeValue());

        CodeParsedData numeric = CodeParser.parseData("123456");
        assertEquals("H", numeric.getLandingCodeType());
        assertEquals("R", numeric.getCodeTypeAndValues().get(0).getType());
        assertEquals("123456", numeric.getCodeTypeAndValues().get(0).getValue());
        assertNull(CodeParser.parseData("  "));
    }

    @Test
    public void phoneNumbersAreTenDigitsOrTwelveWithTheCountryCode() {
        assertTrue(AppUtils.isValidPhone("9876543210"));
        assertTrue(AppUtils.isValidPhone("919876543210"));
        assertFalse(AppUtils.isValidPhone("449876543210"));
        assertFalse(AppUtils.isValidPhone("98765432101"));
        assertFalse(AppUtils.isValidPhone("987654321"));
        assertFalse(AppUtils.isValidPhone("9198765432100"));
        assertFalse(AppUtils.isValidPhone(null));
    }

    private static String decrypt(String value, String key) {
        try {
            return AesCipher.decrypt(value, key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
