package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

public class SerialPortConfiguration_DPL extends PrinterState_DPL {

	public static enum BaudRateValueDPL {
		Unknown(999),
		Baud_9600(96),
		Baud_115200(15),
		Baud_19200(19),
		Baud_38400(38),
		Baud_230400(23),
		Baud_460800(46),
		Baud_28800(28),
		Baud_57600(57);
		
		private int m_Value;
		private BaudRateValueDPL(int value) { 
			this.m_Value = value; 
		}
		
		public int value() {
			return this.m_Value;
		}
	}

	public static enum ParityValueDPL {
		Unset(998),
		Unknown(999),
		None((int)'N'),
		Even((int)'E'),
		Odd((int)'O');
		
		private int m_Value;
		private ParityValueDPL(int value) { 
			this.m_Value = value; 
		}
		
		public int value() {
			return this.m_Value;
		}
	}
	
	public static enum HandshakeValueDPL {
		Unset(998),
		Unknown(999),
		None((int)'N'),
		Hardware((int)'H'),
		Software((int)'S'),
		Both((int)'B');
			
		private int m_Value;
		private HandshakeValueDPL(int value) { 
			this.m_Value = value; 
		}
		
		public int value() {
			return this.m_Value;
		}
	}

	private static final long serialVersionUID = 2558592920099158801L;

	public SerialPortConfiguration_DPL(ConnectionBase connection) {
		this.m_QueryDescription = "Serial Port A";
		this.m_ConfigHeader = "\u0002Kc";
		this.m_Connection = connection;

		this.addName("SPAB", "Serial Port A Baud Rate");
		this.addName("SPAp", "Serial Port A Parity");
		this.addName("SPAP", "Serial Port A HandShaking");
		this.addName("SPAS", "Serial Port A Stop Bit");
		this.addName("SPAD", "Serial Port A Data Bits");
	}

	public BaudRateValueDPL getBaudRate() {
		BaudRateValueDPL result = BaudRateValueDPL.Unknown;
		
		if(this.containsData("SPAB")) {
			int value = (int) this.parse_long("SPAB");
			
			for(BaudRateValueDPL it : BaudRateValueDPL.values()) {
				if(it.value() == value) {
					result = it;
					break;
				}
			}
		}
		
		return result;
	}
	
	public int setBaudRate( BaudRateValueDPL value) { 
		return (value==BaudRateValueDPL.Unknown?-1:this.set_long("SPAB", value.value())); 
	}
	
	public ParityValueDPL getParity() {
		ParityValueDPL result = ParityValueDPL.Unknown;
			
		if ( this.containsData("SPAp")) {
			for ( ParityValueDPL it : ParityValueDPL.values() ) {
				if ( Character.toString((char)it.value()).equals(this.parse_string("SPAp")) ) {
					result = it;
					break;
				}
			}
		}
			
		return result;
	}
	
	public int setParity( ParityValueDPL val ) {
		return ( (val == ParityValueDPL.Unknown)
							?-1
							:this.set_string("SPAp", Character.toString((char)val.value())) 
						);
	}
	
	public HandshakeValueDPL getHandshaking() {
		HandshakeValueDPL result = HandshakeValueDPL.Unknown;
		
		if(this.containsData("SPAP")){
			for (HandshakeValueDPL it : HandshakeValueDPL.values() ){
				if(Character.toString((char)it.value()).equals(this.parse_string("SPAP"))) {
					result = it;
					break;
				}
			}
		}
		
		return result;
	}

	public int setHandshaking( HandshakeValueDPL val ) {
		return ( (val == HandshakeValueDPL.Unknown)?-1:this.set_string("SPAP", Character.toString((char)val.value())) ); 
	}

	public long getStopBit() { 
		return this.parse_long("SPAS"); 
	}
	
	public int setStopBit( long value ) { 
		return ((value < 1 || value > 2)?-1:this.set_long("SPAS", value)); 
	}
	
	public long getDataBits() { 
		return this.parse_long("SPAD"); 
	}
	
	public int setDataBits( long value ) { 
		return ((value < 7 || value > 8)?-1:this.set_long("SPAD", value)); 
	}
}
