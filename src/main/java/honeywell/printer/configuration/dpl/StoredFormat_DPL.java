/*
 * Lists the stored format files in one printer folder by filtering the file listing inherited from
 * MemoryModules_DPL.
 */
package honeywell.printer.configuration.dpl;

import honeywell.connection.ConnectionBase;

import java.util.ArrayList;
import java.util.List;

public class StoredFormat_DPL extends MemoryModules_DPL {

	private static final long serialVersionUID = -7282193278873338818L;
	
	public StoredFormat_DPL(ConnectionBase connection) {
		super(connection);
	}
	
	public FileInformation[] getStoredFormats(String folder) {
		FileInformation[] result;
		
		// get the files in the folder
		result = this.getFiles(folder);
		
		List<FileInformation> formats = new ArrayList<FileInformation>();
		
		// keep only the stored formats
		for( FileInformation f : result ) {
			// The type match is exact and case-sensitive; any other file type is dropped, so a
			// folder without formats yields an empty array.
			if( f.getFileType().equals("EZ Stored Format") ) {
				formats.add( f );
			}
		}
		
		return formats.toArray(new FileInformation[formats.size()]);
	}
}
