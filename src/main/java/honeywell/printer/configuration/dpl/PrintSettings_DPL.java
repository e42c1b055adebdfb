/*
 * Exposes a printer's print settings as typed getters and range-checked setters built on the
 * PrinterState_DPL query machinery. The constructor binds the connection and registers a key and
 * label for each setting with addName. Getters read the value for their key through parse_long or
 * parse_SpeedInInchesPerSec. Setters return -1 for out-of-range input without touching anything,
 * and otherwise delegate to set_long or set_SpeedInInchesPerSec and return that call's result. The
 * inherited update or queryPrinter methods run the exchange with the printer.
 */
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class PrintSettings_DPL extends PrinterState_DPL
{
	private static final long serialVersionUID = -6706472670617548544L;

	/**
	 * Sets the description, an empty config header and the connection, then registers thirteen
	 * settings. Only feed speed has a non-empty key, "SS", which getFeedSpeed and setFeedSpeed
	 * also use.
	 */
	public PrintSettings_DPL(ConnectionBase connection)
    {
        m_QueryDescription = "Printing Settings";
        m_ConfigHeader = "";
        m_Connection = connection;

        addName("", "Backup Delay");
        addName("", "Row Offset");
        addName("", "Column Offset");
        addName("", "Row Adjust Fine Tune");
        addName("", "Column Adjust Fine Tune");
        addName("", "Present Fine Tune");
        addName("", "Darkness");
        addName("", "Contrast Level");
        addName("", "Heat");
        addName("", "Backup Speed");
        addName("SS", "Feed Speed");
        addName("", "Print Speed");
        addName("", "Slew Speed");
    }

    public long getBackupDelay()
    {
        return parse_long("");
    }

    /**
     * Accepts 0 to 255 inclusive. For example, 255 goes on to set_long, while 256 or -1 returns -1
     * and set_long is never called.
     */
    public int setBackupDelay(long backupDelay_10ms)
    {
        return ((backupDelay_10ms < 0) || (backupDelay_10ms > 255)) ? -1 : set_long("", backupDelay_10ms);
    }

    public long getRowOffset()
    {
        return parse_long("");
    }

    /**
     * Row and column offsets share the range 0 to 99990 inclusive. Anything outside it returns -1.
     */
    public int setRowOffset(long rowOffset_9dot25um)
    {
        return ((rowOffset_9dot25um < 0) || (rowOffset_9dot25um > 99990)) ? -1 : set_long("", rowOffset_9dot25um);
    }

    public long getColumnOffset()
    {
        return parse_long("");
    }

    public int setColumnOffset(long columnOffset_9dot25um)
    {
        return ((columnOffset_9dot25um < 0) || (columnOffset_9dot25um > 99990)) ? -1 : set_long("", columnOffset_9dot25um);
    }

    public long getRowAdjustFineTune()
    {
        return parse_long("");
    }

    /**
     * Fine-tune values may be negative: the range is -100 to 100 inclusive, so -100 passes and
     * -101 returns -1.
     */
    public int setRowAdjustFineTune(long rowAdjustFineTune_9dot25um)
    {
        return ((rowAdjustFineTune_9dot25um < -100) || (rowAdjustFineTune_9dot25um > 100)) ? -1 : set_long("", rowAdjustFineTune_9dot25um);
    }

    public long getColumnAdjustFineTune()
    {
        return parse_long("");
    }

    public int setColumnAdjustFineTune(long columnAdjustFineTune_9dot25um)
    {
        return ((columnAdjustFineTune_9dot25um < -100) || (columnAdjustFineTune_9dot25um > 100)) ? -1 : set_long("", columnAdjustFineTune_9dot25um);
    }

    public long getPresentAdjustFineTune()
    {
        return parse_long("");
    }

    /**
     * The range is lopsided, from -100 up to 2030 inclusive, unlike the symmetric row and column
     * fine-tune limits.
     */
    public int setPresentAdjustFineTune(long presentAdjustFineTune_ms)
    {
        return ((presentAdjustFineTune_ms < -100) || (presentAdjustFineTune_ms > 2030)) ? -1 : set_long("", presentAdjustFineTune_ms);
    }

    public long getDarknessLevel()
    {
        return parse_long("");
    }

    public int setDarknessLevel(long darkness)
    {
        // Darkness starts at 1, so 0 is rejected here, while contrast below accepts 0. Both stop
        // at 64.
        return ((darkness < 1) || (darkness > 64)) ? -1 : set_long("", darkness);
    }

    public long getContrastLevel()
    {
        return parse_long("");
    }

    public int setContrastLevel(long contrast)
    {
        return ((contrast < 0) || (contrast > 64)) ? -1 : set_long("", contrast);
    }

    public long getHeatLevel()
    {
        return parse_long("");
    }

    public int setHeatLevel(long heat)
    {
        // Heat accepts 0 to 30 inclusive.
        return ((heat < 0) || (heat > 30)) ? -1 : set_long("", heat);
    }

    public double getBackupSpeed()
    {
        return parse_SpeedInInchesPerSec("");
    }

    /**
     * All four speed setters share one rule: check 1.0 to 4.0 inclusive first, then round to the
     * nearest half step and pass the rounded value on.
     */
    public int setBackupSpeed(double backupSpeed)
    {
        if ((backupSpeed >= 1.0) && (backupSpeed <= 4.0))
        {
            // Math.round rounds halves up. For example, 2.3 becomes 4.6, rounds to 5, and gives
            // 2.5; 2.75 becomes 5.5, rounds to 6, and gives 3.0. Both bounds are whole numbers, so
            // a value that passed the check stays within 1.0 to 4.0 after rounding.
            backupSpeed = Math.round(backupSpeed * 2.0) / 2.0;
            return set_SpeedInInchesPerSec("", backupSpeed);
        }
        else
            return -1;
    }

    public double getFeedSpeed()
    {
        return parse_SpeedInInchesPerSec("SS");
    }

    /**
     * Uses key "SS" for both the read in getFeedSpeed and the write here.
     */
    public int setFeedSpeed(double feedSpeed)
    {
        if ((feedSpeed >= 1.0) && (feedSpeed <= 4.0))
        {
            feedSpeed = Math.round(feedSpeed * 2.0) / 2.0;
            return set_SpeedInInchesPerSec("SS", feedSpeed);
        }
        else
            return -1;
    }

    public double getPrintSpeed()
    {
        return parse_SpeedInInchesPerSec("");
    }

    public int setPrintSpeed(double printSpeed)
    {
        if ((printSpeed >= 1.0) && (printSpeed <= 4.0))
        {
            printSpeed = Math.round(printSpeed * 2.0) / 2.0;
            return set_SpeedInInchesPerSec("", printSpeed);
        }
        else
            return -1;
    }

    public double getSlewSpeed()
    {
        return parse_SpeedInInchesPerSec("");
    }

    public int setSlewSpeed(double slewSpeed)
    {
        if ((slewSpeed >= 1.0) && (slewSpeed <= 4.0))
        {
            slewSpeed = Math.round(slewSpeed * 2.0) / 2.0;
            return set_SpeedInInchesPerSec("", slewSpeed);
        }
        else
            return -1;
    }
}
