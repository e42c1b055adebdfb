/*
 * Holds one graphic entry from a graphics list reply, with a string getter and presence check for
 * each of the keys registered in the constructor. It derives from PrinterData rather than
 * PrinterState and takes no connection. The static parse method is how GraphicList builds these
 * objects: it splits a whole reply on semicolons and feeds each trimmed piece to update on a fresh
 * instance.
 */
package honeywell.printer.configuration.ez;

import java.util.ArrayList;
import java.util.List;

public class GraphicData extends PrinterData  {
	
	private static final long serialVersionUID = 9040286321042776121L;
	
	/**
	 * No connection is assigned here; the entries built by parse get their data only through
	 * update.
	 */
	public GraphicData() {
		m_QueryDescription = "{NAME}";
		m_Query = "{QUERY}";
		m_QueryResponseHeader = "{RESPONSEHEADER}";
		
		addName("CPI", "Characters Per Inch");
		addName("L", "Memory Location");
		addName("N1", "One Character Name");
		addName("N5", "Five Character Name");
		addName("UD", "User Date");
		addName("US", "User Description");
		addName("UV", "User Version");
	}
	
	public boolean getCharactersPerInch_IsPresent() {
		return containsData("CPI") && isString("CPI");
	}
	
	public String getCharactersPerInch() {
		return parse_string("CPI");
	}
	
	public boolean getMemoryLocation_IsPresent() {
		return containsData("L") && isString("L");
	}
	
	public String getMemoryLocation() {
		return parse_string("L");
	}
	
	public boolean getOneCharacterName_IsPresent() {
		return containsData("N1") && isString("N1");
	}
	
	public String getOneCharacterName() {
		return parse_string("N1");
	}
	
	public boolean getFiveCharacterName_IsPresent() {
		return containsData("N5") && isString("N5");
	}
	
	public String getFiveCharacterName() {
		return parse_string("N5");
	}
	
	public boolean getUserDate_IsPresent() {
		return containsData("UD") && isString("UD");
	}
	
	public String getUserDate() {
		return parse_string("UD");
	}
	
	public boolean getUserDescription_IsPresent() {
		return containsData("US") && isString("US");
	}
	
	public String getUserDescription() {
		return parse_string("US");
	}
	
	public boolean getUserVersion_IsPresent() {
		return containsData("UV") && isString("UV");
	}
	
	public String getUserVersion() {
		return parse_string("UV");
	}
	
	/**
	 * Splits on ';' and trims each piece before update, so "A;  B" yields two entries. An empty
	 * input still yields one entry, because String.split returns a one-element array for an empty
	 * string. Trailing semicolons are dropped by split, so "A;" gives one entry, while "A;;B"
	 * gives three, the middle one empty.
	 */
	static List<GraphicData> parse(String data) {
		List<GraphicData> result = new ArrayList<GraphicData>();
		for(String graphic : data.split(";"))
		{
			GraphicData parser = new GraphicData();
			parser.update(graphic.trim());
			result.add(parser);
		}
		return result;
	}
}
