package barcode;

import encoding.BarcodeType;
import encoding.BarcodeWriter;
import encoding.EncodeOption;

import aztec.AztecCode;
import aztec.AztecEncoder;

import matrix.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements BarcodeWriter {

    public static BitMatrix encodeAztec(String contents,
                                               BarcodeType format,
                                               int width,
                                               int height,
                                               Charset charset,
                                               int eccPercent,
                                               int layers) {
        if (format != BarcodeType.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        AztecCode aztecCode = AztecEncoder.encode(contents.getBytes(charset), eccPercent, layers);
        return renderMatrix(aztecCode, width, height);
    }

    public static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {

        BitMatrix matrix = aztec.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }

        BitMatrix input = matrix;
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;

    }

    @Override
    public BitMatrix encode(String contents, BarcodeType format, int width, int height, Map<EncodeOption,?> hints) {

        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;

        if (hints != null) {
            if (hints.containsKey(EncodeOption.CHARACTER_SET)) {
                charset = Charset.forName(hints.get(EncodeOption.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeOption.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(hints.get(EncodeOption.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeOption.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeOption.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }
}
