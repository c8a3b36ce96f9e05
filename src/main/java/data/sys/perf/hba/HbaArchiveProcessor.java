/*
 * Updates the collection status of the four HBA tables for a collectible's device, and answers the
 * license check from the server license alone. postamble builds a new CollectionDatabaseHandler
 * for each table name in turn. An SQLException from any call skips the remaining tables and is
 * only logged, so the caller gets no SQLException.
 */
package data.sys.perf.hba;

import com.tektools.datamodel.utils.CollectionDatabaseHandler;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.utils.Collectible;
import com.tektools.utils.license.LicenseUtils;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class HbaArchiveProcessor extends DataModelArchiveProcessor
{
    private Logger		m_Logger		= Logger.getLogger(HbaArchiveProcessor.class.getName());

    public void postamble(Collectible collectible) 
    {
        try
        {
            new CollectionDatabaseHandler().updateCollectionStatus(
                    collectible.getDeviceId(), "hba_attributes" );                  

            new CollectionDatabaseHandler().updateCollectionStatus(
                    collectible.getDeviceId(), "hba_port_attributes" );                  

            new CollectionDatabaseHandler().updateCollectionStatus(
                    collectible.getDeviceId(), "hba_port_fcp" );

            new CollectionDatabaseHandler().updateCollectionStatus(
                    collectible.getDeviceId(), "hba_port_statistics" );
        }
        catch( SQLException sqle )
        {
            m_Logger.error( "HbaArchiveProcessor error while updating collection status ", sqle );
        }
    }

	public boolean isLicensed(Collectible collectible, Object object)
	{
		// Both arguments are ignored, so the result is the same for every collectible.
		return LicenseUtils.getInstance().isServerLicensed();
	}
	
}
