/*
 * Queries the printer with {GR?} and registers a single empty-string key, whose text getGraphics
 * hands to GraphicData.parse to split into one entry per graphic.
 */
package honeywell.printer.configuration.ez;

import honeywell.connection.ConnectionBase;

import java.util.List;

public class GraphicList extends PrinterState {
	
	private static final long serialVersionUID = -8299980960552140990L;

	public GraphicList(ConnectionBase connection) {
		m_QueryDescription = "Graphic List";
		m_Query = "{GR?}";
		m_QueryResponseHeader = "{GR!";
		m_Connection = connection;
		
		addName("", "Graphics");
	}
	
	public boolean getGraphics_IsPresent() {
		return containsData("") && isString("");
	}
	
	public List<GraphicData> getGraphics() {
		// When there is no data, an empty string is parsed, which yields a one-entry list rather
		// than an empty one.
		String lines = containsData("") ? queryResult("") : "";
		return GraphicData.parse(lines);
	}
}
