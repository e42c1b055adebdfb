/*
 * Finds paired Bluetooth printers by name and prints a receipt for one Vorgang on them, reporting
 * progress through one shared LiveData of PrintStatus. printDocument picks one of two AsyncTask
 * inner classes from the device name. Each task loads the Vorgang and its Buchungen on a
 * background thread and assembles a printer document from text and images. It sends the document
 * in 1024-byte chunks over Bluetooth, posts SUCCESS or an error, and then posts IDLE once it
 * finishes. PrintTaskApex writes lines top to bottom into a line-mode document, while PrintTaskRP
 * places each element at an explicit row and so emits the sections in reverse.
 */
package com.elvonor.android.driver.gears.printing;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.util.ImageUtil;
import com.elvonor.android.driver.util.Utils;

import honeywell.connection.Connection_Bluetooth;
import honeywell.printer.DocumentDPL;
import honeywell.printer.DocumentExPCL_LP;
import honeywell.printer.DocumentExPCL_PP;
import honeywell.printer.ParametersDPL;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PrintService {
    /**
     * Name substrings that mark a paired device as a supported printer. Matching is a
     * case-sensitive contains: the first three select the Apex task and the last two the RP task.
     */
    private static final String APEX_PATTERN = "APEX";
    private static final String APEX_PATTERN_ALTERNATIVE = "D-O";
    private static final String APEX_PATTERN_ALTERNATIVE_2 = "EXTECH";
    private static final String RP2_PATTERN = "RP2";
    private static final String RP4_PATTERN = "RP4";

    @Inject
    BuchungsRepository buchungsRepository;
    @Inject
    VorgangsRepository vorgangsRepository;

    @Inject
    DeviceConfigKiste deviceConfigKiste;

    private Context context;

    /**
     * Shared by both tasks and by every caller of printDocument. Values go out with postValue, so
     * observers get them on the main thread, and several posts made before it runs may collapse
     * into the last one.
     */
    private final MutableLiveData<PrintStatus> status;

    @Inject
    public PrintService(Application application) {
        context = application.getBaseContext();
        status = new MutableLiveData<>();
        // IDLE is posted rather than set, so getValue may still return null right after
        // construction, until the main thread handles the post.
        status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
    }

    /**
     * Returns the bonded devices whose name contains any printer pattern, or null when Bluetooth
     * is off, so callers must handle null as well as an empty list. Any running discovery is
     * cancelled before the list is returned.
     */
    public List<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        List<BluetoothDevice> paireddDevices = new ArrayList<>();

        if (!bluetoothAdapter.isEnabled()) {
            return null;
        }

        for (BluetoothDevice bd : bondedDevices) {
            if (bd != null
                    && bd.getName() != null
                    && (bd.getName().contains(APEX_PATTERN) || bd.getName().contains(APEX_PATTERN_ALTERNATIVE) ||
                    bd.getName().contains(APEX_PATTERN_ALTERNATIVE_2) || bd.getName().contains(RP2_PATTERN)
                    || bd.getName().contains(RP4_PATTERN))) {
                paireddDevices.add(bd);
            }
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        return paireddDevices;
    }

    /**
     * Hands out the mutable LiveData itself, so callers can both observe and post to the same
     * status the print tasks update.
     */
    public MutableLiveData<PrintStatus> getPrintStatus() {
        return status;
    }

    /**
     * Posts PRINTING, starts the task for the device type and returns at once with the shared
     * status; the result arrives later on that LiveData. Apex patterns are tested first, so a name
     * containing both an Apex and an RP pattern goes to PrintTaskApex. A null or unmatched name
     * gets ERROR_NO_DEVICE and no task.
     */
    public LiveData<PrintStatus> printDocument(BluetoothDevice device, long id) {
        status.postValue(new PrintStatus(PrintStatus.Status.PRINTING));
        if (device.getName() != null && (device.getName().contains(APEX_PATTERN) || device.getName().contains(APEX_PATTERN_ALTERNATIVE) ||
                device.getName().contains(APEX_PATTERN_ALTERNATIVE_2))) {
            PrintTaskApex printTaskApex = new PrintTaskApex(device.getAddress(), id);
            // AsyncTask.execute runs tasks one at a time on a shared background executor, so a
            // second print request waits for the first to finish.
            printTaskApex.execute();
        } else if (device.getName() != null && (device.getName().contains(RP2_PATTERN) || device.getName().contains(RP4_PATTERN))) {
            PrintTaskRP printTaskRP = new PrintTaskRP(device.getAddress(), id);
            printTaskRP.execute();
        } else {
            status.postValue(new PrintStatus(PrintStatus.Status.ERROR_NO_DEVICE));
        }

        return status;
    }

    /**
     * Every helper appends to docExPCL_LP in call order, so the order of calls in doInBackground
     * is the printed layout from top to bottom.
     */
    class PrintTaskApex extends AsyncTask<String, Void, Void> {

        private final String macAddress;
        private final long vorgangsID;
        /**
         * Created fresh in doInBackground. Every print helper dereferences it, so none of them may
         * run before that assignment.
         */
        DocumentExPCL_LP docExPCL_LP;

        public PrintTaskApex(String macAddress, long vorgangsID) {
            this.macAddress = macAddress;
            this.vorgangsID = vorgangsID;
        }

        @Override
        protected Void doInBackground(String... strings) {

            // A missing Vorgang posts ERROR_VORGANG and skips the connection; onPostExecute still
            // posts IDLE afterwards.
            VorgangEntity vorgang = vorgangsRepository.getVorgang(vorgangsID);

            if (vorgang == null) {
                status.postValue(new PrintStatus(PrintStatus.Status.ERROR_VORGANG));
                return null;
            }
            byte[] docData;
            Connection_Bluetooth connection_bluetooth = null;

            try {
                docExPCL_LP = new DocumentExPCL_LP(3);
                printLogo();
                printElvoNorAdress();
                printHeader();
                printCustomerInfo(vorgang);
                printVorgangLocation(vorgang);
                printBuchungsList();
                printSignatureName(vorgang);
                printSignature();

                newLines(7);

                docData = docExPCL_LP.getDocumentData();

                // The connection is opened only if createClient did not already return it open.
                // Any failure from the logo onward, such as a missing asset or a refused
                // connection, ends in the catch.
                connection_bluetooth = Connection_Bluetooth.createClient(macAddress, false);


                if (!connection_bluetooth.getIsOpen()) {
                    connection_bluetooth.open();
                }


                int bytesToWrite = docData.length;

                int offset = 0;
                int chunkSize = 1024;
                int todo = bytesToWrite;

                while (offset < bytesToWrite) {
                    if (todo < 1024) {
                        chunkSize = todo;
                    }
                    connection_bluetooth.write(docData, offset, chunkSize);

                    offset += chunkSize;
                    todo -= chunkSize;

                    // delay
                    Thread.sleep(100);
                }

                status.postValue(new PrintStatus(PrintStatus.Status.SUCCESS));
            } catch (Exception e) {
                // Every exception, not only a timeout, is reported as ERROR_TIMEOUT.
                e.printStackTrace();
                status.postValue(new PrintStatus(PrintStatus.Status.ERROR_TIMEOUT));
            } finally {
                // Runs on success and failure alike; a connection that was never created or is no
                // longer open is left alone.
                if (connection_bluetooth != null && connection_bluetooth.getIsOpen()) {
                    connection_bluetooth.close();
                }
            }

            return null;
        }

        /**
         * Null text is dropped without adding a line. Only lowercase umlauts and ß are spelled
         * out, so capital Ä, Ö and Ü pass through unchanged.
         */
        private void writeText(String text) {
            if (text == null) return;
            text = text.replace("ä", "ae");
            text = text.replace("ö", "oe");
            text = text.replace("ü", "ue");
            text = text.replace("ß", "ss");
            docExPCL_LP.writeText(text);
        }

        private void printHeader() {
            newLines(1);
            writeText(context.getString(R.string.bill_header));
            writeText(context.getString(R.string.bill_header_underscore));
            newLines(1);
        }

        /**
         * Prints the location flag, then latitude and longitude together in one line, or a
         * not-found line when the Vorgang has no Location.
         */
        private void printVorgangLocation(VorgangEntity vorgang) {
            Location loc = vorgang.getLocation();

            writeText(context.getString(R.string.receipt_location_flag));
            newLines(1);
            if (loc != null) {
                writeText(context.getString(R.string.receipt_location,
                        String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude())));
            } else {
                writeText(context.getString(R.string.receipt_location_not_found));
            }

            newLines(2);
        }

        private void printDeviceSystemVersion() {
            writeText(Utils.getDeviceName());
        }

        /**
         * Reads logo.png from the app assets. If it cannot be opened, the exception aborts the
         * whole print through the catch in doInBackground.
         */
        private void printLogo() throws Exception {
            InputStream inputStream = context.getAssets().open("logo.png");
            Bitmap image = BitmapFactory.decodeStream(inputStream);
            printImage(image);
            newLines(1);
        }

        /**
         * Writes customer name, Vorgang id with creation date, driver ID, device name and
         * reference number; PrintTaskRP writes the same lines in reverse.
         */
        private void printCustomerInfo(VorgangEntity vorgang) {
            writeText(context.getString(R.string.receipt_customerID, deviceConfigKiste.getName1()));
            writeText(context.getString(R.string.receipt_vorgang_date, vorgang.getId(), formatDate(vorgang.getCreationDate())));
            printDriverID();
            printDeviceSystemVersion();
            writeText(context.getString(R.string.receipt_customer_ref, vorgang.getRefNumber()));
            newLines(1);
        }

        /**
         * Day, month and two-digit year separated by dots, then hours and minutes on a 24-hour
         * clock.
         */
        private String formatDate(DateTime dateTime) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yy HH:mm");
            String str = fmt.print(dateTime);
            return str;
        }

        private void printElvoNorAdress() {
            writeText(context.getString(R.string.address_elvonor_line_1));
            writeText(context.getString(R.string.address_elvonor_line_2));
            writeText(context.getString(R.string.address_elvonor_line_3));
            writeText(context.getString(R.string.address_elvonor_line_4));
            writeText(context.getString(R.string.address_elvonor_line_5));
        }

        private void printDriverID() {
            writeText(context.getString(R.string.receipt_driver_id, deviceConfigKiste.getDriverID()));
        }

        /**
         * Lists the Buchungen in the order getBuchungenForVorgangDesc returns them, then three
         * totals. Only BUCHUNG_3 entries print their reason, but totalFailed counts a reason on an
         * entry of any type. Example: B2, B3 with a reason and B3 without give totals 1, 2 and 1.
         */
        private void printBuchungsList() {

            int totalB2 = 0;
            int totalB3 = 0;
            int totalFailed = 0;
            final List<BuchungEntity> buchungenForVorgang = buchungsRepository.getBuchungenForVorgangDesc(vorgangsID);

            writeText(context.getString(R.string.receipt_header_list_of_transaction));

            for (BuchungEntity entry : buchungenForVorgang) {
                if (entry.getType() == BuchungEntity.Type.BUCHUNG_2) {
                    writeText(context.getString(R.string.receipt_b2_flag, entry.getBarCode()));
                    totalB2++;

                }
                if (entry.getType() == BuchungEntity.Type.BUCHUNG_3) {
                    writeText(context.getString(R.string.receipt_b3_flag, entry.getBarCode()));
                    totalB3++;
                    if (entry.getFailedPickupReason() != null) {
                        FailedPickUp reason = entry.getFailedPickupReason();
                        // A FREE_TEXT reason prints its stored text; any other type prints the
                        // text its enum value supplies.
                        if (reason.getType() == FailedPickUp.Type.FREE_TEXT) {
                            writeText(reason.getFreeText());
                        } else {
                            writeText(reason.getType().getReason());
                        }
                    }
                }
                if (entry.getFailedPickupReason() != null) {
                    totalFailed++;
                }
            }

            newLines(1);
            writeText(context.getString(R.string.receipt_gestell_b2, totalB2));
            writeText(context.getString(R.string.receipt_gestell_b3, totalB3));
            writeText(context.getString(R.string.receipt_collected_failed_message, totalFailed));

            newLines(1);
        }

        private void printSignatureName(VorgangEntity vorgang) {
            newLines(1);
            writeText(context.getString(R.string.receipt_confirmed_by, vorgang.getSignatureName()));
        }

        /**
         * Skips the signature when ImageUtil returns no bitmap. Otherwise the image is scaled to
         * the paper width with half that as height, a 2:1 box whatever its original shape.
         */
        private void printSignature() {
            Bitmap image = ImageUtil.getSignatureBitmap(vorgangsID);

            if (image != null) {
                int width = DocumentExPCL_PP.PaperWidth.PaperWidth_384.getValue();
                Bitmap im = Bitmap.createScaledBitmap(image, width, width / 2, false);
                printImage(im);
            }
        }

        private void printImage(Bitmap bitmap) {
            docExPCL_LP.writeImage(bitmap, DocumentExPCL_PP.PaperWidth.PaperWidth_384.getValue());
        }

        /**
         * Blank lines are empty writeText calls on the document itself, bypassing the null check
         * in writeText.
         */
        private void newLines(int count) {
            for (int i = 0; i < count; i++) {
                docExPCL_LP.writeText("");
            }
        }

        /**
         * Runs on the main thread after doInBackground returns, including the early ERROR_VORGANG
         * return, and posts IDLE after whichever result was posted.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
        }


    }

    /**
     * Places every element at the row in row, which grows from 0 as elements are written while the
     * label is laid out bottom up. So doInBackground calls the sections in reverse of
     * PrintTaskApex, and each section also writes its own lines in reverse.
     */
    class PrintTaskRP extends AsyncTask<String, Void, Void> {

        private final String macAddress;
        /**
         * Created with the task, so one instance builds one document; AsyncTask also refuses to
         * execute an instance twice.
         */
        private final DocumentDPL documentDPL = new DocumentDPL();
        private final ParametersDPL parametersDPL = new ParametersDPL();
        private final long vorgangsID;

        /**
         * Row for the next element. Each line adds 12, and printSignature can set it directly to
         * 136.
         */
        int row = 0;

        public PrintTaskRP(String macAddress, long vorgangsID) {
            this.macAddress = macAddress;
            this.vorgangsID = vorgangsID;
        }

        @Override
        protected Void doInBackground(String... strings) {

            VorgangEntity vorgang = vorgangsRepository.getVorgang(vorgangsID);

            if (vorgang == null) {
                status.postValue(new PrintStatus(PrintStatus.Status.ERROR_VORGANG));
                return null;
            }
            byte[] docData;
            Connection_Bluetooth connection_bluetooth = null;

            try {
                // Starts at row 0 with the signature, the bottom of the receipt, and ends with the
                // logo at the top.
                printSignature();
                printSignatureName(vorgang);
                printBuchungsList();
                printVorgangLocation(vorgang);
                printCustomerInfo(vorgang);
                printHeader();
                printElvoNorAdress();
                printLogo();

                docData = documentDPL.getDocumentData();

                connection_bluetooth = Connection_Bluetooth.createClient(macAddress, false);


                if (!connection_bluetooth.getIsOpen()) {
                    connection_bluetooth.open();
                }

                int bytesToWrite = docData.length;

                int offset = 0;
                int chunkSize = 1024;
                int todo = bytesToWrite;

                while (offset < bytesToWrite) {
                    if (todo < 1024) {
                        chunkSize = todo;
                    }
                    connection_bluetooth.write(docData, offset, chunkSize);

                    offset += chunkSize;
                    todo -= chunkSize;

                    // delay
                    Thread.sleep(100);
                }

                status.postValue(new PrintStatus(PrintStatus.Status.SUCCESS));
            } catch (Exception e) {
                e.printStackTrace();
                status.postValue(new PrintStatus(PrintStatus.Status.ERROR_TIMEOUT));
            } finally {
                if (connection_bluetooth != null && connection_bluetooth.getIsOpen()) {
                    connection_bluetooth.close();
                }
            }

            return null;
        }

        /**
         * The blank line comes before the image here, so the gap sits between the logo and the
         * address lines written just before it.
         */
        private void printLogo() throws Exception {
            InputStream inputStream = context.getAssets().open("logo.png");
            Bitmap image = BitmapFactory.decodeStream(inputStream);

            newLines(1);
            printImage(image);
        }

        /**
         * The dashes are written first, so they end up below the header text on paper.
         */
        private void printHeader() throws Exception {
            newLines(1);
            printLine("-----------");
            printLine(context.getString(R.string.bill_header));
        }

        private void printElvoNorAdress() throws Exception {
            newLines(1);
            printLine(context.getString(R.string.address_elvonor_line_5));
            printLine(context.getString(R.string.address_elvonor_line_4));
            printLine(context.getString(R.string.address_elvonor_line_3));
            printLine(context.getString(R.string.address_elvonor_line_2));
            printLine(context.getString(R.string.address_elvonor_line_1));
        }

        private void printCustomerInfo(VorgangEntity vorgang) throws Exception {
            newLines(1);
            printLine(context.getString(R.string.receipt_customer_ref, vorgang.getRefNumber()));
            printDeviceSystemVersion();
            printDriverID();
            printLine(context.getString(R.string.receipt_vorgang_date, vorgang.getId(), formatDate(vorgang.getCreationDate())));
            printLine(context.getString(R.string.receipt_customerID, deviceConfigKiste.getName1()));
        }

        private String formatDate(DateTime dateTime) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yy HH:mm");
            String str = fmt.print(dateTime);
            return str;
        }

        private void printDriverID() throws Exception {
            printLine(context.getString(R.string.receipt_driver_id, deviceConfigKiste.getDriverID()));
        }

        private void printDeviceSystemVersion() throws Exception {
            printLine(Utils.getDeviceName());
        }

        /**
         * Longitude is written before latitude and the flag last, so the block reads flag,
         * latitude, longitude from the top.
         */
        private void printVorgangLocation(VorgangEntity vorgang) throws Exception {
            newLines(2);
            Location loc = vorgang.getLocation();
            if (loc != null) {
                printLine(context.getString(R.string.receipt_location_o, String.valueOf(loc.getLongitude())));
                printLine(context.getString(R.string.receipt_location_n, String.valueOf(loc.getLatitude())));
            } else {
                printLine(context.getString(R.string.receipt_location_not_found));
            }

            newLines(1);
            printLine(context.getString(R.string.receipt_location_flag));

        }

        /**
         * Collects the lines first so it can emit them in reverse, with null standing for a blank
         * line. Counting matches PrintTaskApex, and a FREE_TEXT reason whose text is null also
         * becomes a blank line.
         */
        private void printBuchungsList() throws Exception {
            List<String> textList = new ArrayList<>();

            int totalB2 = 0;
            int totalB3 = 0;
            int totalFailed = 0;
            final List<BuchungEntity> buchungenForVorgang = buchungsRepository.getBuchungenForVorgangDesc(vorgangsID);

            textList.add(context.getString(R.string.receipt_header_list_of_transaction_rp2));
            textList.add("------------------------------");
            textList.add(null);
            for (BuchungEntity entry : buchungenForVorgang) {
                if (entry.getType() == BuchungEntity.Type.BUCHUNG_2) {
                    textList.add(context.getString(R.string.receipt_b2_flag, entry.getBarCode()));
                    totalB2++;
                }
                if (entry.getType() == BuchungEntity.Type.BUCHUNG_3) {
                    textList.add(context.getString(R.string.receipt_b3_flag, entry.getBarCode()));
                    totalB3++;
                    if (entry.getFailedPickupReason() != null) {
                        FailedPickUp reason = entry.getFailedPickupReason();
                        String text = reason.getType() == FailedPickUp.Type.FREE_TEXT
                                ? reason.getFreeText() : reason.getType().getReason();
                        textList.add(text);
                    }

                }
                if (entry.getFailedPickupReason() != null) {
                    totalFailed++;
                }
            }
            textList.add(null);
            textList.add(context.getString(R.string.receipt_gestell_b2, totalB2));
            textList.add(context.getString(R.string.receipt_gestell_b3, totalB3));
            textList.add(context.getString(R.string.receipt_collected_failed_message, totalFailed));
            textList.add(null);

            newLines(1);
            // the document is built bottom-up, so the lines go out in reverse order
            int i = textList.size();
            // Walks from the last index down to 0. For header, dashes, blank, one B2 line, blank,
            // three totals, blank, the rows get: blank, failed total, B3 total, B2 total, blank,
            // B2 line, blank, dashes, header.
            while (i > 0) {
                String text = textList.get(i - 1);
                if (text == null) {
                    newLines(1);
                } else {
                    printLine(text);
                }
                --i;
            }


        }

        /**
         * The name is written first, so it appears below the confirmed-by label.
         */
        private void printSignatureName(VorgangEntity vorgang) throws Exception {
            printLine(vorgang.getSignatureName());
            printLine(context.getString(R.string.receipt_confirmed_by_simple));
        }

        /**
         * Two blank rows bring row to 24. A signature is drawn at row 24, and row then jumps to
         * 136 for the lines that follow. Without one, row stays at 24 and the name comes next.
         */
        private void printSignature() throws Exception {
            newLines(2);
            Bitmap image = ImageUtil.getSignatureBitmap(vorgangsID);

            if (image != null) {
                int width = DocumentExPCL_PP.PaperWidth.PaperWidth_384.getValue();
                Bitmap im = Bitmap.createScaledBitmap(image, width, width / 2, false);
                printImage(im);
                row = 136;
            }
        }

        private void printImage(Bitmap bitmap) throws Exception {
            // Images go at the current row in column 0 and do not advance row themselves.
            documentDPL.writeImage(bitmap, row, 0, parametersDPL);
        }

        /**
         * Writes one line at the current row with the fixed arguments shown, then advances row by
         * one line.
         */
        private void printLine(String message) throws Exception {
            documentDPL.writeTextScalable(message, "00", row, 1, parametersDPL);
            addLineBreak();
        }

        private void newLines(int count) {
            for (int i = 0; i < count; i++) {
                addLineBreak();
            }
        }

        /**
         * Sets the line spacing: every blank line and every printed line adds 12 to row.
         */
        private void addLineBreak() {
            row += 12;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            status.postValue(new PrintStatus(PrintStatus.Status.IDLE));
        }
    }
}
