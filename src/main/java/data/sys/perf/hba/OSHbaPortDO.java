/*
 * Port data object whose populateFrom passes the source straight to the inherited populate with
 * true and returns the resulting DataModel.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.perf.hba.HbaPortDO;

public class OSHbaPortDO extends HbaPortDO implements TekObject {

	private static final long serialVersionUID = 8605692817207511176L;

	@Override
	public DataModel populateFrom(TekObject source) {

		DataModel retVal = null;

		retVal = populate(true, source);

		return retVal;
	}

}
