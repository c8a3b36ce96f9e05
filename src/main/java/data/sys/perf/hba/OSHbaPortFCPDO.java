/*
 * FCP mapping data object that logs each incoming source at info level, then fills itself through
 * the inherited populate with true and returns its DataModel.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.hba.HbaPortFcpDO;

import org.apache.log4j.Logger;

public class OSHbaPortFCPDO extends HbaPortFcpDO implements TekObject {
	
	private static final long serialVersionUID = -9076006322845798206L;
	
	private Logger m_Logger = Logger.getLogger(
			OSHbaPortFCPDO.class.getName());

	@Override
	public DataModel populateFrom(TekObject source) {
		
		DataModel retVal = null;
		
		// The concatenation calls the source's toString, or prints null when source is null.
		m_Logger.info("OSHbaPortFCPDO received TekObject-->" + source);
		
		retVal = populate(true, source);
		
		return retVal;
	}
	

}
