/*
 * Reads printer identity, firmware, error, counter and sensor details from one query reply and
 * exposes each item through a typed getter. The constructor binds the connection, marks the data
 * type as PrinterInformation and registers a key and label for each item with addName. The
 * inherited update or queryPrinter methods run the exchange. Each getter looks up its key with
 * parse_string, parse_long or parse_boolean, so its return type depends only on which of these it
 * calls: counters and dot density come back as long, while temperatures and voltages stay strings.
 */
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class PrinterInformation_DPL extends PrinterState_DPL
{
	private static final long serialVersionUID = 895714611907474271L;

	/**
	 * Setting m_QueryDataType to PrinterInformation is what makes querySettings expand the grouped
	 * "XX" entry of the reply into sub-entries. Keys "0" to "9", registered below, are matched
	 * against the names of those sub-entries.
	 */
	public PrinterInformation_DPL(ConnectionBase connection)
    {
    	m_QueryDescription = "Printer Information";
        m_QueryDataType = QueryDataType.PrinterInformation;
        m_Connection = connection;

        addName("", "Serial Number");
        addName("", "Boot 1 Version");
        addName("", "Boot 1 Part Number");
        addName("", "Boot 1 Architecture");
        addName("", "Boot 2 Version");
        addName("", "Boot 2 Part Number");
        addName("", "Boot 2 Architecture");
        addName("", "Version Information");
        addName("", "Firmware Architecture");
        addName("", "AVR Version Information");
        addName("", "xAVR Version Information");
        // Each numeric key must equal the name the printer uses for that sub-entry inside the
        // grouped entry. A sub-entry whose name is not among the registered keys is skipped by
        // querySettings and never reaches a getter.
        addName("0", "Firmware Version");
        addName("1", "Build Date/Time");
        addName("2", "Model Number");
        addName("3", "Current Date");
        // querySettings special-cases sub-entry "4": its ':' characters travel as '&' through the
        // ':' split and are restored afterwards, so colons inside this value survive.
        addName("4", "Current Time");
        addName("5", "Current Epoch Time");
        addName("6", "Firmware Build");
        addName("7", "External Power Connected");
        addName("8", "Dot Density (dots/inch)");
        addName("9", "Print Head Width");
        addName("", "Last Error String");
        addName("", "LCD Error String 1");
        addName("", "LCD Error String 2");
        addName("", "LCD Error Number");
        addName("", "Auto Update Error String");
        addName("", "Printer Model");
        addName("", "Absolute Counter");
        addName("", "Absolute Counter Date");
        addName("", "Resettable Counter");
        addName("", "Resettable Counter Date");
        addName("", "Error Script String");
        addName("", "Lua Current State");
        addName("", "Printhead Temperature");
        addName("", "PCB Temperature");
        addName("", "Battery 1 Voltage");
        addName("", "Battery 2 Voltage");
        addName("", "Printer Unique ID");
        addName("", "Absolute Label Count");
        addName("", "Resettable Label Count");
        addName("", "Sensor Board Humidity");
        addName("", "Sensor Board Temperature");
        addName("", "Motor Temperature");
    }

    /**
     * String items are returned as parse_string yields them; no trimming or conversion happens in
     * these getters.
     */
    public String getPrinterSerialNumber()
    {
        return parse_string("");
    }
    public String getBoot1Version()
    {
        return parse_string("");
    }
    public String getBoot1PartNumber()
    {
        return parse_string("");
    }
    public String getBoot1Architecture()
    {
        return parse_string("");
    }
    public String getBoot2Version()
    {
        return parse_string("");
    }
    public String getBoot2PartNumber()
    {
        return parse_string("");
    }
    public String getBoot2Architecture()
    {
        return parse_string("");
    }
    public String getVersionInformation()
    {
        return parse_string("");
    }
    public String getFirmwareArchitecture()
    {
        return parse_string("");
    }
    public String getAVRVersionInformation()
    {
        return parse_string("");
    }
    public String getXAVRVersionInformation()
    {
        return parse_string("");
    }
    public String getFirmwareVersion()
    {
        return parse_string("0");
    }
    public String getBuildDateTime()
    {
        return parse_string("1");
    }
    public String getModelNumber()
    {
        return parse_string("2");
    }
    public String getCurrentDate()
    {
        return parse_string("3");
    }
    public String getCurrentTime()
    {
        return parse_string("4");
    }
    public String getCurrentEpochTime()
    {
        return parse_string("5");
    }
    public String getFirmwareBuild()
    {
        return parse_string("6");
    }
    /**
     * Passes key "7" together with "Yes" to parse_boolean. How the stored text maps to true or
     * false is decided there, not here.
     */
    public boolean getIsExternalPowerConnected()
    {
        return parse_boolean("7", "Yes", "");
    }
    /**
     * Dot density and head width come from sub-entries "8" and "9" of the grouped entry and are
     * converted with parse_long.
     */
    public long getDotDensity()
    {
        return parse_long("8");
    }
    public long getPrintHeadWidth()
    {
        return parse_long("9");
    }
    public String getLastErrorString()
    {
        return parse_string("");
    }
    public String getLCDErrorString1()
    {
        return parse_string("");
    }
    public String getLCDErrorString2()
    {
        return parse_string("");
    }
    public String getLCDErrorNumber()
    {
        return parse_string("");
    }
    public String getAutoUpdateErrorString()
    {
        return parse_string("");
    }
    public String getPrinterModel()
    {
        return parse_string("");
    }
    /**
     * Counters are converted with parse_long, while their matching dates stay strings.
     */
    public long getAbsoluteCounter()
    {
        return parse_long("");
    }
    public String getAbsoluteCounterDate()
    {
        return parse_string("");
    }
    public long getResettableCounter()
    {
        return parse_long("");
    }
    public String getResettableCounterDate()
    {
        return parse_string("");
    }
    public String getErrorScriptString()
    {
        return parse_string("");
    }
    public String getLuaCurrentState()
    {
        return parse_string("");
    }
    /**
     * Temperatures, voltages and humidity are returned as strings, so no numeric conversion or
     * unit handling happens in this class.
     */
    public String getPrintheadTemperature()
    {
        return parse_string("");
    }
    public String getPcbTemperature()
    {
        return parse_string("");
    }
    public String getBattery1Voltage()
    {
        return parse_string("");
    }
    public String getBattery2Voltage()
    {
        return parse_string("");
    }
    public String getUniqueID()
    {
        return parse_string("");
    }
    public long getAbsoluteLabelCount()
    {
        return parse_long("");
    }
    public long getResettableLabelCount()
    {
        return parse_long("");
    }
    public String getSensorBoardHumidity()
    {
        return parse_string("");
    }
    public String getSensorBoardTemperature()
    {
        return parse_string("");
    }
    public String getMotorTemperature()
    {
        return parse_string("");
    }
}
