/*
 * Reads battery status from a printer connection: the constructor tags the query with the
 * SmartBattery data type and registers eleven numbered keys with labels, and each getter reads one
 * key from the data parsed by PrinterState_DPL.
 */
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class SmartBattery_DPL extends PrinterState_DPL {

	private static final long serialVersionUID = 2396139583849277352L;
	
	public SmartBattery_DPL(ConnectionBase connection) {
		this.m_QueryDescription = "Smart Battery";
		this.m_QueryDataType = QueryDataType.SmartBattery;
		this.m_Connection = connection;

		this.addName("1", "Temperature in K");
		this.addName("2", "Voltage");
		this.addName("3", "Average Current (A)");
		this.addName("4", "Current");
		this.addName("5", "Percent of Charge");
		this.addName("6", "Status Bit");
		this.addName("7", "Cycle Count");
		this.addName("8", "Serial Number");
		this.addName("9", "Manufacture Date");
		this.addName("10", "Remaining Battery Life");
		this.addName("11", "Remaining Charge Cycles");
	}

	public String getTemperature(){ 
		return this.parse_string("1");
	}

	public String getVoltage() { 
		return this.parse_string("2"); 
	}
	
	public String getAverageCurrent() { 
		return this.parse_string("3"); 
	}
	
	public String getCurrent() { 
		return this.parse_string("4"); 
	}

	public String getPercentCharge() { 
		return this.parse_string("5");
	}
	
	public String getStatusBit() { 
		return this.parse_string("6"); 
	}
	
	public String getCycleCount() { 
		return this.parse_string("7"); 
	}
	
	public String getSerialNumber() { 
		return this.parse_string("8");
	}
	
	public String getManufactureDate() { 
		return this.parse_string("9"); 
	}

	/**
	 * Keys 10 and 11 are the only ones read as numbers through parse_long; the other nine come
	 * back as the raw reply strings, so callers convert temperature, voltage or charge themselves.
	 */
	public long getRemainingBatteryLife() { 
		return this.parse_long("10");
	}
		
	public long getRemainingChargeCycles() { 
		return this.parse_long("11");
	}

}
