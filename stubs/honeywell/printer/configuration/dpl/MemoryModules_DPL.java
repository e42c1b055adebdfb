// Stand-in for the Honeywell printer SDK's honeywell.printer.configuration.dpl.MemoryModules_DPL
// (vendor code that cannot be had): lists the files in a printer memory module, as StoredFormat_DPL
// uses it.
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the directory of the printer's memory modules with the DPL memory module query (STX W *).
 * The answer lists each module as a "MODULE: x" line, then its files grouped under type lines that
 * end with ':', then an "AVAILABLE BYTES" line.
 */
public class MemoryModules_DPL extends PrinterState_DPL {

	private static final long serialVersionUID = 4127705382239019553L;

	private static final String MODULE_HEADER = "MODULE:";

	/** Milliseconds to wait for each module's listing. */
	private int m_ReadTimeout = 3000;

	public MemoryModules_DPL(ConnectionBase connection) {
		this.m_QueryDescription = "Memory Modules";
		this.m_Query = "\u0002" + "W*" + "\r\n";
		this.m_QueryResponseHeader = MODULE_HEADER;
		this.m_QueryResponseFooter = "AVAILABLE BYTES";
		this.m_Connection = connection;
	}

	/**
	 * Lists the files of one memory module.
	 * @param folder The module, e.g. "D" or "G".
	 * @return The module's files; empty if it holds none, is not listed, or the printer cannot be
	 * queried.
	 */
	public FileInformation[] getFiles(String folder) {
		List<FileInformation> files = new ArrayList<FileInformation>();
		try {
			if (m_Connection == null)
				throw new Exception("Connection is null.");
			if (!m_Connection.getIsOpen())
				m_Connection.open();
			m_Connection.clearReadBuffer();
			m_Connection.write(getQuery());
			Thread.sleep(800);
			// One module per read: each listing ends with the line holding the footer. A read that
			// times out without it means the printer has listed all modules.
			String module;
			while ((module = m_Connection.readLine(m_QueryResponseFooter, m_ReadTimeout)).contains(m_QueryResponseFooter)) {
				if (readModule(module, folder, files))
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return files.toArray(new FileInformation[files.size()]);
	}

	/**
	 * Adds the files of a module listing if it is the wanted module.
	 * @return true if the listing was the wanted module's.
	 */
	private boolean readModule(String listing, String folder, List<FileInformation> files) {
		int index = listing.indexOf(MODULE_HEADER);
		if (index == -1)
			return false;
		String[] lines = listing.substring(index + MODULE_HEADER.length()).split("[\r\n]+");
		if (!lines[0].trim().equalsIgnoreCase(folder))
			return false;

		String fileType = "";
		for (int i = 1; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.equals("") || line.startsWith(m_QueryResponseFooter))
				continue;
			if (line.endsWith(":"))
				fileType = line.substring(0, line.length() - 1).trim();
			else
				files.add(new FileInformation(fileType));
		}
		return true;
	}

	/** One file in a memory module. */
	public static class FileInformation implements Serializable {
		private static final long serialVersionUID = -2809640310725915472L;

		private String m_FileType;

		public FileInformation(String fileType) {
			m_FileType = fileType;
		}

		/** @return The file type as the printer names it, e.g. "EZ Stored Format". */
		public String getFileType() { return m_FileType; }
	}
}
