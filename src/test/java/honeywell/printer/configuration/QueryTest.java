package honeywell.printer.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvonor.android.driver.AppTest;

import honeywell.connection.ConnectionBase;
import honeywell.printer.configuration.dpl.SensorCalibration_DPL;
import honeywell.printer.configuration.expcl.GeneralStatus_ExPCL;
import honeywell.printer.configuration.ez.GeneralStatus;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The configuration queries of the three printer languages: each sends its query over a connection
 * and reads the printer's reply into its fields.
 */
public class QueryTest extends AppTest {

   @Test
   public void eachLanguageQueriesThePrinterAndReadsItsReply() throws Exception {
      Printer printer = new Printer()
            .answer("\u001b{ST?}", "{ST!B:O;E:N;J:N;L:Y;P:Y;R:1024;S:I}")
            .answer("\u001bS\0", "E:N;L:Y;P:N;B:Y;H:Y;S:Y\r\n")
            .answer("\u0002KcQQQ\r\n", "KcRV12;GR3;MV40;SG5;GM7;PV9;PG2;EV1;ACE\r\n");

      GeneralStatus ez = new GeneralStatus(printer);
      ez.queryPrinter(1000);
      assertEquals(GeneralStatus.BatteryStatusValue.AllOK, ez.getBatteryTempandVoltageStatus());
      assertEquals(GeneralStatus.ErrorStatusValue.None, ez.getErrorStatus());
      assertEquals(GeneralStatus.PrinterStatusValue.Idle, ez.getPrinterStatus());
      assertEquals(1024, ez.getRemainingRAM());

      GeneralStatus_ExPCL exPcl = new GeneralStatus_ExPCL(printer);
      exPcl.queryPrinter(1000);
      assertFalse(exPcl.getPrinterError());
      assertTrue(exPcl.getHeadLeverLatched());
      assertFalse(exPcl.getPaperPresent());
      assertTrue(exPcl.getTextQueueEmpty());

      SensorCalibration_DPL dpl = new SensorCalibration_DPL(printer);
      dpl.queryPrinter(1000);
      assertEquals(12, dpl.getBlackMarkPaperValue());
      assertEquals(5, dpl.getGapSensorGain());
      assertEquals(9, dpl.getPaperLevel());
      assertTrue(dpl.getAutoCalibrationMode());

      assertEquals("\u001b{ST?}|\u001bS\0|\u0002KcQQQ\r\n|", printer.received.toString());
   }

   @Test
   public void aPrinterThatDoesNotAnswerLeavesTheFieldsUnset() throws Exception {
      GeneralStatus ez = new GeneralStatus(new Printer());
      ez.queryPrinter(200);
      assertFalse(ez.getValid());
      assertEquals(GeneralStatus.PrinterStatusValue.Unset, ez.getPrinterStatus());
   }

   /** A printer at the other end of the link: it answers each query it knows with its reply. */
   private static class Printer extends ConnectionBase {

      private final Map<String, String> replies = new HashMap<>();
      final StringBuilder received = new StringBuilder();
      private byte[] waiting = new byte[0];

      Printer() {
         super(false);
      }

      Printer answer(String query, String reply) {
         replies.put(query, reply);
         return this;
      }

      @Override
      protected boolean getHasData() {
         return waiting.length > 0;
      }

      @Override
      protected boolean innerOpen() {
         return true;
      }

      @Override
      protected int innerRead(byte[] data) {
         int count = Math.min(data.length, waiting.length);
         System.arraycopy(waiting, 0, data, 0, count);
         waiting = Arrays.copyOfRange(waiting, count, waiting.length);
         return count;
      }

      @Override
      protected void innerWrite(byte[] data) {
         String query = new String(data, StandardCharsets.ISO_8859_1);
         received.append(query).append('|');
         if (replies.containsKey(query)) {
            waiting = replies.get(query).getBytes(StandardCharsets.ISO_8859_1);
         }
      }

      @Override
      protected boolean innerListen() {
         return true;
      }

      @Override
      protected String configSummary() {
         return "Testdrucker";
      }

      @Override
      protected String configCompact() {
         return "Testdrucker";
      }

      @Override
      protected String configDetail() {
         return "Testdrucker";
      }
   }
}
