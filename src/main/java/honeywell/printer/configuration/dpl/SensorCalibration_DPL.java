package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class SensorCalibration_DPL extends PrinterState_DPL {

	private static final long serialVersionUID = -5367587478888382826L;

	public SensorCalibration_DPL(ConnectionBase connection) {
		this.m_QueryDescription = "Sensor Calibration";
		this.m_ConfigHeader = "\u0002Kc";
		this.m_Connection = connection;

		this.addName("RV", "Black Mark Paper Value");
		this.addName("GR", "Black Mark Sensor Gain");
		this.addName("MV", "Black Mark Value");
		this.addName("SG", "Gap Sensor Gain");
		this.addName("SGT", "Gap Sensor Gain with Thermal Transfer Media");
		this.addName("GM", "Gap Mark Level");
		this.addName("GMT", "Gap Mark Level should be used with Thermal Transfer Media");
		this.addName("PV", "Paper Level");
		this.addName("PVT", "Paper Level should be used with Thermal Transfer Media");
		this.addName("PG", "Presenter Sensor Gain");
		this.addName("EV", "Sensor Clear Value");
		this.addName("EVT", "Sensor Clear Value should be used with Thermal Transfer Media");
		this.addName("AC", "Auto Calibration Mode");
	}

	public long getBlackMarkPaperValue() { 
		return this.parse_long("RV");
	}
	
	public int setBlackMarkPaperValue( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("RV", value)); 
	}
	
	public long getBlackMarkSensorGain() { 
		return this.parse_long("GR"); 
	}
	
	public int setBlackMarkSensorGain( long value ) { 
		return ((value < 0 || value > 31)?-1:this.set_long("GR", value)); 
	}
	
	public long getBlackMarkValue() { 
		return this.parse_long("MV"); 
	}
	
	public int setBlackMarkValue( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("MV", value)); 
	}
	
	public long getGapSensorGain() { 
		return this.parse_long("SG"); 
	}
	
	public int setGapSensorGain( long value ) { 
		return ((value < 0 || value > 31)?-1:this.set_long("SG", value)); 
	}
	
	public long getGapSensorGainWithThermalTransferMedia() { 
		return this.parse_long("SGT"); 
	}
	
	public int setGapSensorGainWithThermalTransferMedia( long value ) { 
		return ((value < 0 || value > 31)?-1:this.set_long("SGT", value)); 
	}
	
	public long getGapMarkLevel() { 
		return this.parse_long("GM");
	}
	
	public int setGapMarkLevel( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("GM", value)); 
	}
	
	public long getGapMarkLevelWithThermalTransferMedia() { 
		return this.parse_long("GMT");
	}
	
	public int setGapMarkLevelWithThermalTransferMedia( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("GMT", value)); 
	}
	
	public long getPaperLevel() { 
		return this.parse_long("PV"); 
	}
	
	public int setPaperLevel( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("PV", value)); 
	}
	
	public long getPaperLevelWithThermalTransferMedia() { 
		return this.parse_long("PVT"); 
	}
	
	public int setPaperLevelWithThermalTransferMedia( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("PVT", value)); 
	}
	
	public long getPresenterSensorGain() { 
		return this.parse_long("PG");
	}
	
	public int setPresenterSensorGain( long value ) { 
		return ((value < 0 || value > 31)?-1:this.set_long("PG", value)); 
	}
	
	public long getSensorClearValue() { 
		return this.parse_long("EV"); 
	}
	
	public int setSensorClearValue( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("EV", value)); 
	}
	
	public long getSensorClearValueWithThermalTransferMedia() { 
		return this.parse_long("EVT");
	}
	
	public int setSensorClearValueWithThermalTransferMedia( long value ) { 
		return ((value < 0 || value > 255)?-1:this.set_long("EVT", value)); 
	}
	
	public boolean getAutoCalibrationMode() { 
		return this.parse_boolean("AC", "E", "D"); 
	}
	
	public int setAutoCalibrationMode( boolean enabled ) { 
		return this.set_boolean("AC", enabled, "E", "D"); 
	}
}
