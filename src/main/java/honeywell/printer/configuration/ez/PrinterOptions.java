/*
 * Reads the printer's option report: the constructor sets the {PO?} query and its {PO!} response
 * header and registers the one- and two-letter codes with display names. The inherited update(int)
 * sends the query and parses replies such as {PO!T:3;S:1} into name/value pairs. The getters then
 * read those pairs. Call update or queryPrinter first; until then every _IsPresent method returns
 * false and the getters return 0, null or None.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

/**
 * Represents printer options query {PO?}
 */
public class PrinterOptions extends PrinterState {

	private static final long serialVersionUID = -890173875853959593L;

	public enum CompactFlashValue {None};

	public enum SDIODeviceValue { None, Bluetooth, IrDA, Phaser, Silex };

	public enum SerialBusDeviceValue { None, SCR, Direct_Smart_Card, USB_DEX };

	/**
	 * Each enum's constant order matches the numeric codes used in the switches below: code 0 is
	 * None, and each later code maps to the next constant.
	 */
	public enum PrinterModelValue { None, MF2T, LP3, MF4Te, OC2, OC3, OC4, PrintPad, MF2Te };

	/**
	 * The connection is only stored here. Nothing is sent until update(int) or queryPrinter(int)
	 * runs.
	 */
	public PrinterOptions(ConnectionBase connection) {
		m_QueryDescription = "Printer Options";
		m_Query = "{PO?}";
		m_QueryResponseHeader = "{PO!";
		m_Connection = connection;
		addName("B", "SCR Device");
		addName("C", "CF Device");
		addName("D", "Printer Description");
		addName("F", "Text Fixture String");
		addName("I", "SPI Device");
		addName("M", "Manufacturing Date");
		addName("N", "Serial Number");
		addName("P", "Part Number");
		addName("R", "Certification Flag Status");
		addName("S", "SDIO Device");
		addName("T", "Printer Type");
	}
	
    /**
     * Call each _IsPresent check before its getter. The getter alone cannot tell a missing or
     * non-numeric field from a real 0, because parse_long returns 0 in both cases.
     */
    public boolean getSCRDevice_IsPresent(){ return containsData("B") && isInteger("B");}
	public SerialBusDeviceValue getSCRDevice(){
		// parse_long reads only the leading digits and '-' signs, so "2x" gives 2. Codes outside
		// 0–3, and missing fields, fall through to None.
		switch((int)parse_long("B") ){
		case 0: return SerialBusDeviceValue.None;
		case 1: return SerialBusDeviceValue.SCR;
		case 2: return SerialBusDeviceValue.Direct_Smart_Card;
		case 3: return SerialBusDeviceValue.USB_DEX;
		}
		return SerialBusDeviceValue.None;
	}

    public boolean getCFDevice_IsPresent(){ return containsData("C") && isInteger("C");}
	public CompactFlashValue getCFDevice(){
		if( (int)parse_long("C") != 0 )
			return CompactFlashValue.None;
		return CompactFlashValue.None;
	}

    public boolean getPrinterDescription_IsPresent(){ return containsData("D") && isString("D");}
	public String getPrinterDescription(){ return parse_string("D");}

    public boolean getTextFixtureString_IsPresent(){ return containsData("F") && isString("F");}
	public String getTextFixtureString(){ return parse_string("F");}

    public boolean getSPIDevice_IsPresent(){ return containsData("I") && isInteger("I");}
	public long getSPIDevice(){ return parse_long("I");}

    public boolean getManufacturingDate_IsPresent(){ return containsData("M") && isString("M");}
	public String getManufacturingDate(){ return parse_string("M");}

    public boolean getSerialNumber_IsPresent(){ return containsData("N") && isString("N");}
	public String getSerialNumber(){ return parse_string("N");}

    public boolean getPartNumber_IsPresent(){ return containsData("P") && isString("P");}
	public String getPartNumber(){ return parse_string("P");}

    public boolean getCertificationFlagStatus_IsPresent(){ return containsData("R") && isString("R");}
	/**
	 * A value of "1" gives true and "0" gives false. Any other non-empty value throws
	 * IllegalArgumentException, and a missing field returns false.
	 */
	public boolean getCertificationFlagStatus(){ return parse_boolean("R", "1", "0");}

    public boolean getSDIODevice_IsPresent(){ return containsData("S") && isInteger("S");}
	public SDIODeviceValue getSDIODevice(){
		switch((int)parse_long("S") ){
		case 0: return SDIODeviceValue.None;
		case 1: return SDIODeviceValue.Bluetooth;
		case 2: return SDIODeviceValue.IrDA;
		case 3: return SDIODeviceValue.Phaser;
		case 4: return SDIODeviceValue.Silex;
		}
		return SDIODeviceValue.None;
	}
	
    public boolean getPrinterType_IsPresent(){ return containsData("T") && isInteger("T");}
	public PrinterModelValue getPrinterType(){
		// For example, T:3 parses to 3 and returns MF4Te, while T:9 matches no case and returns
		// None.
		switch((int)parse_long("T") ){
		case 0: return PrinterModelValue.None;
		case 1: return PrinterModelValue.MF2T;
		case 2: return PrinterModelValue.LP3;
		case 3: return PrinterModelValue.MF4Te;
		case 4: return PrinterModelValue.OC2;
		case 5: return PrinterModelValue.OC3;
		case 6: return PrinterModelValue.OC4;
		case 7: return PrinterModelValue.PrintPad;
		case 8: return PrinterModelValue.MF2Te;
		}
		return PrinterModelValue.None;
	}	

}
