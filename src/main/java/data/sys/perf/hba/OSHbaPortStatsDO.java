/*
 * Port statistics data object that logs each incoming source at info level, then fills itself
 * through the inherited populate with true and returns its DataModel.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.hba.HbaPortStatsDO;

import org.apache.log4j.Logger;

public class OSHbaPortStatsDO extends HbaPortStatsDO implements TekObject {
	
	private static final long serialVersionUID = -5941463985821301054L;
	
	private Logger m_Logger = Logger.getLogger(
			OSHbaPortStatsDO.class.getName());

	@Override
	public DataModel populateFrom(TekObject source) {
		
		DataModel retVal = null;
		
		// The concatenation calls the source's toString, or prints null when source is null.
		m_Logger.info("OSHbaPortStatsDO received TekObject-->" + source);
		
		retVal = populate(true, source);
		
		return retVal;
	}

}
