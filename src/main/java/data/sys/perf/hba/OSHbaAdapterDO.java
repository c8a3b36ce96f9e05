/*
 * Adapter data object that fills itself from another TekObject by delegating to the inherited
 * populate with true, returning whatever DataModel that call yields.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.hba.HbaAdapterDO;

import org.apache.log4j.Logger;

public class OSHbaAdapterDO extends HbaAdapterDO implements TekObject {

	private static final long serialVersionUID = 3569862401087793574L;
	private Logger m_Logger = Logger.getLogger(
			OSHbaAdapterDO.class.getName());

	@Override
	public DataModel populateFrom(TekObject source) {

		DataModel retVal = null;

		retVal = populate(true, source);

		return retVal;
	}

}
