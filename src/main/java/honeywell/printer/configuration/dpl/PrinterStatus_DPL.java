package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

import java.util.HashMap;
import java.util.Map;

public class PrinterStatus_DPL extends PrinterState_DPL {

	private static final long serialVersionUID = -7195704018970385262L;

	public static enum PrinterStatus {
		Unknown(0),
		InterpreterBusy(1),
		PaperOutFault(2),
		RibbonOutFault(3),
		PrintingBatch(4),
		BusyPrinting(5),
		PrinterPaused(6),
		LabelPresented(7),
		RewinderOutFault(8),
		CutterFault(9),
		PaperOut(10),
		RibbonSaverFault(11),
		PrintHeadUp(12),
		TopOfFormFault(13),
		RibbonLow(14),
		PrinterReady(17),
		WaitingForSignal(18),
		WaitingForData(19),
		COM1HasData(20),
		PrinterBusy(21);

		private static final Map<Integer, PrinterStatus> _map = new HashMap<Integer, PrinterStatus>();
		static {
			for (PrinterStatus pm : PrinterStatus.values()) {
				_map.put(pm.value(), pm);
			}
		}

		private int m_Value;
		private PrinterStatus(int value) { 
			this.m_Value = value; 
		}
		
		public int value() {
			return this.m_Value;
		}
		 
		public static PrinterStatus from(int value) { 
			return _map.get(value); 
		}
	}

	public PrinterStatus_DPL(ConnectionBase connection) {
		this.m_QueryDescription = "Printer Status";
		this.m_Query = "\u0001a\r";
		this.m_QueryResponseHeader = "";
		this.m_QueryResponseFooter = "\r";
		this.m_Connection = connection;

		this.addName("1", "Interpreter busy");
		this.addName("2", "Paper out or fault");
		this.addName("3", "Ribbon out or fault");
		this.addName("4", "Printing batch");
		this.addName("5", "Busy printing");
		this.addName("6", "Printer paused");
		this.addName("7", "Label presented");
		this.addName("8", "Rewinder out or fault");
		this.addName("9", "Cutter fault");
		this.addName("10", "Paper out");
		this.addName("11", "Ribbon saver fault");
		this.addName("12", "Print head up");
		this.addName("13", "Top of Form Fault");
		this.addName("14", "Ribbon Low");
		this.addName("17", "Ready");
		this.addName("18", "Waiting for Signal");
		this.addName("19", "Waiting for Data");
		this.addName("20", "COM1 has data not parsed");
	}

	public boolean getInterpreterBusy() { 
		return this.parse_boolean("1", "Y", "N"); 
	}
	
	public boolean getPaperOutFault() { 
		boolean paperOutOrFault = this.parse_boolean("2", "Y", "N"), 
				paperOut = this.parse_boolean("10", "Y", "N"); 
		
		return (paperOutOrFault || paperOut); 
	}
	
	public boolean getRibbonOutFault() { 
		return this.parse_boolean("3", "Y", "N"); 
	}
	
	public boolean getPrintingBatch() { 
		return this.parse_boolean("4", "Y", "N"); 
	}
	
	public boolean getBusyPrinting() { 
		return this.parse_boolean("5", "Y", "N"); 
	}
	
	public boolean getPrinterPaused() { 
		return this.parse_boolean("6", "Y", "N"); 
	}
	
	public boolean getLabelPresented() { 
		return this.parse_boolean("7", "Y", "N");
	}
	
	public boolean getRewinderOutFault() { 
		return this.parse_boolean("8", "Y", "N"); 
	}
	
	public boolean getCutterFault() { 
		return this.parse_boolean("9", "Y", "N"); 
	}
	
	public boolean getRibbonSaverFault() { 
		return this.parse_boolean("11", "Y", "N"); 
	}
	
	public boolean getPrintHeadUp() { 
		return this.parse_boolean("12", "Y", "N"); 
	}
	
	public boolean getTopOfFormFault() { 
		return this.parse_boolean("13", "Y", "N"); 
	}
	
	public boolean getRibbonLow() { 
		return this.parse_boolean("14", "Y", "N"); 
	}
	
	public boolean getPrinterReady() { 
		return this.parse_boolean("17", "Y", "N"); 
	}
	
	public boolean getWaitingForSignal() { 
		return this.parse_boolean("18", "Y", "N"); 
	}
	
	public boolean getWaitingForData() { 
		return this.parse_boolean("19", "Y", "N"); 
	}
	
	public boolean getCOM1HasData() { 
		return this.parse_boolean("20", "Y", "N"); 
	}
	
	public PrinterStatus getCurrentStatus() {
		PrinterStatus result = PrinterStatus.Unknown;
		
		// first the bad ones
		if(this.getPrintHeadUp()) { result = PrinterStatus.PrintHeadUp; }
		else if (this.getPaperOutFault()) { result = PrinterStatus.PaperOut; }
		else if (this.getRibbonOutFault()) { result = PrinterStatus.RibbonOutFault; }
		else if (this.getTopOfFormFault()) { result = PrinterStatus.TopOfFormFault; }
		else if(this.getLabelPresented()) {	result = PrinterStatus.LabelPresented; }
		
		// then if we're waiting
		else if (this.getBusyPrinting() ||
				this.getInterpreterBusy() ||
				this.getWaitingForSignal() ||
				this.getWaitingForData() ||
				this.getPrintingBatch()
		) { result = PrinterStatus.PrinterBusy; }

		// then the rest
		else if (this.getPrinterPaused()) {	result = PrinterStatus.PrinterPaused; }
		else if(this.getPrinterReady()) { result = PrinterStatus.PrinterReady; }
		// at this point we can't really tell what the printer is doing
		else {
			for(Map.Entry<String, NameValue> s : this.getCurrentSettings().entrySet()) {
				if (s.getValue().getValue().equals("Y") && !s.getKey().equals("17")) {
					return PrinterStatus.from(Integer.parseInt(s.getKey()));
				}
			}
		}
		
		return result;
	}
}
