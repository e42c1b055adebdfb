package honeywell.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elvonor.android.driver.AppTest;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The document builders of the printer SDK as a print job uses them: text, lines, barcodes and an
 * image go in, the printer language's command bytes come out.
 */
public class DocumentTest extends AppTest {

   private static final char ESC = 0x1B;

   @Test
   public void theBuildersWriteTheirPrinterLanguage() throws Exception {
      DocumentLP lp = new DocumentLP("3");
      ParametersLP big = new ParametersLP();
      big.setHorizontalMultiplier(2);
      big.setVerticalMultiplier(2);
      lp.writeText("Lieferschein");
      lp.writeText("Größe", big);
      lp.writeImage(halfBlackLine(), 16);
      assertEquals(text(ESC + "EZ{}{LP}", ESC + "w3Lieferschein\r\n",
            ESC + "w3" + ESC + "!" + (char) 0x30 + "Größe" + ESC + "!\0\r\n",
            ESC + "BU" + (char) 0xFF + "\0A" + (char) 1 + ESC + "E", ESC + "@"), text(lp.getDocumentData()));

      DocumentPCL pcl = new DocumentPCL(new ParametersPCL(Printer.getPrinterByName("PC43t", RuntimeEnvironment.getApplication())));
      pcl.writeImage(halfBlackLine());
      String pclData = text(pcl.getDocumentData());
      assertTrue(pclData, pclData.startsWith(ESC + "%-12345X@PJL JOB"));
      assertTrue(pclData, pclData.contains("@PJL SET RESOLUTION=203\n@PJL SET PAPERWIDTH=2880\n@PJL SET PAPERLENGTH=4320\n"));
      // 4 x 6 inches at 203 dpi; raster mode 2, start raster, a literal run and a repeat run, end
      assertTrue(pclData, pclData.endsWith(ESC + "*r812S" + ESC + "*r1218T" + ESC + "*b2M" + ESC + "*r1A"
            + ESC + "*b3W" + (char) 1 + (char) 0xFF + "\0" + ESC + "*b2W" + (char) 0xFF + "\0" + ESC + "*rC"));

      DocumentExPCL_PP pp = new DocumentExPCL_PP(DocumentExPCL_PP.PaperWidth.PaperWidth_576);
      pp.writeText("Lieferschein", 10, 20);
      pp.writeHorizontalLine(40, 0, 500, 2);
      pp.writeBarCode(ParametersExPCL_PP.BarcodeExPCL_PP.Code128, 5, "123456789012345", 60, 20);
      assertEquals(text(ESC + "PP\r\nBeginPage;\r\nSetMargin(0,0);\r\nSetPageSize(576,4000);\r\n",
            "DrawText(20,10,1,0,\"<f=3></b></u><w=1><h=1>Lieferschein\");\r\n",
            "DrawRectangle(0,40,500,40,1,2);\r\n",
            "DrawBarcode(20,60,0,1,2,25,\"<f=5></b></u><w=1><h=1>123456789012345\");\r\n",
            "EndPage;\r\n\u0004"), text(pp.getDocumentData()));
   }

   @Test
   public void aBarcodeHigherThan127DotsKeepsItsHeight() {
      DocumentExPCL_PP pp = new DocumentExPCL_PP(DocumentExPCL_PP.PaperWidth.PaperWidth_384);
      ParametersExPCL_PP parameters = new ParametersExPCL_PP();
      parameters.setBarCodeHeight((byte) 200);
      pp.writeBarCode(ParametersExPCL_PP.BarcodeExPCL_PP.Code39, 3, "4711", 0, 0, parameters);
      assertTrue(text(pp.getDocumentData()).contains("DrawBarcode(0,0,0,1,1,200,"));
   }

   @Test
   public void drawnTextAndRectanglesStandAtTheirRowAndColumn() {
      DocumentExPCL_PP pp = new DocumentExPCL_PP(DocumentExPCL_PP.PaperWidth.PaperWidth_384);
      // row 1000 lies far down the page, beyond the paper's 384 columns
      pp.drawText(1000, 200, false, ParametersExPCL_PP.RotationAngle.RotationAngle_0, "Lieferschein");
      pp.drawRectangle(1000, 10, 1100, 300, false, 2);
      String data = text(pp.getDocumentData());
      assertTrue(data, data.contains("DrawText(200,1000,"));
      assertTrue(data, data.contains("DrawRectangle(10,1000,300,1100,"));
   }

   @Test
   public void longRunsAreSplitIntoRunsOf128() throws Exception {
      // 2400 black dots are 300 equal bytes: runs of 128, 128 and 44 (headers 1-k)
      Bitmap wide = Bitmap.createBitmap(2400, 1, Bitmap.Config.ARGB_8888);
      wide.eraseColor(Color.BLACK);
      DocumentPCL pcl = new DocumentPCL(new ParametersPCL(Printer.getPrinterByName("PC43t", RuntimeEnvironment.getApplication())));
      pcl.writeImage(wide);
      assertTrue(text(pcl.getDocumentData()).endsWith(ESC + "*b6W" + (char) 0x81 + (char) 0xFF
            + (char) 0x81 + (char) 0xFF + (char) 0xD5 + (char) 0xFF + ESC + "*rC"));
   }

   /** 16 x 2 dots: the first row black on its left half, the second row white. */
   private static Bitmap halfBlackLine() {
      Bitmap bitmap = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.WHITE);
      for (int x = 0; x < 8; x++) {
         bitmap.setPixel(x, 0, Color.BLACK);
      }
      return bitmap;
   }

   private static String text(String... parts) {
      return String.join("", parts);
   }

   /** The bytes as characters, one per byte, so commands and binary data compare as text. */
   private static String text(byte[] data) {
      return new String(data, StandardCharsets.ISO_8859_1);
   }
}
