/*
 * Names the database tables and columns for HBA data: adapter attributes, port attributes, port
 * FCP, port statistics and a port statistics summary table, each table name followed by its
 * columns. Every one of the four detail tables has DeviceId and Time columns. The port, FCP and
 * statistics tables also carry hbaWWN, a column they share with the adapter table.
 */
package data.sys.perf.hba;

/**
 * The four detail table names match the string literals that HbaArchiveProcessor.postamble passes
 * to updateCollectionStatus. Postamble writes them out rather than using these constants, so
 * changing a name here does not change postamble.
 */
interface HbaDbConstants
{   
    // HBA Adapter attributes tag
    
    static final String DB_HBA_ATTRIBUTES                        = "hba_attributes";
    /**
     * Each table has its own DeviceId and Time constants with identical strings, so one table's
     * column can be renamed without touching the others.
     */
    static final String DB_HBA_ATTRIBUTES_DEVICEID               = "DeviceId";
    static final String DB_HBA_ATTRIBUTES_TIME                   = "Time";
    static final String DB_HBA_ATTRIBUTES_MANUFACTURER           = "manufacturer";
    static final String DB_HBA_ATTRIBUTES_SERIALNUMBER           = "serialNumber";
    static final String DB_HBA_ATTRIBUTES_MODEL                  = "model";
    static final String DB_HBA_ATTRIBUTES_MODELDESC              = "modelDesc";
    static final String DB_HBA_ATTRIBUTES_HBAWWN                 = "hbaWWN";
    static final String DB_HBA_ATTRIBUTES_SYMBNAME               = "symbName";
    static final String DB_HBA_ATTRIBUTES_HARDWAREVER            = "hardwareVer";
    static final String DB_HBA_ATTRIBUTES_DRIVERVER              = "driverVer";
    static final String DB_HBA_ATTRIBUTES_OPTIONROMVER           = "optionROMVer";
    static final String DB_HBA_ATTRIBUTES_FIRMWAREVER            = "firmwareVer";
    static final String DB_HBA_ATTRIBUTES_VENDORSPID             = "vendorSpID";
    static final String DB_HBA_ATTRIBUTES_NUMPORTS               = "numPorts";
    static final String DB_HBA_ATTRIBUTES_DRIVERNAME             = "driverName";
    
    // HBA Port attributes tag
    
    static final String DB_HBA_PORT_ATTRIBUTES                   = "hba_port_attributes";
    static final String DB_HBA_PORT_ATTRIBUTES_DEVICEID          = "DeviceId";
    static final String DB_HBA_PORT_ATTRIBUTES_TIME              = "Time";
    static final String DB_HBA_PORT_ATTRIBUTES_HBAWWN            = "hbaWWN";
    /**
     * manufacturer and serialNumber repeat adapter columns in the port table, so adapter identity
     * is stored in each port row as well.
     */
    static final String DB_HBA_PORT_ATTRIBUTES_MANUFACTURER      = "manufacturer";
    static final String DB_HBA_PORT_ATTRIBUTES_SERIALNUMBER      = "serialNumber";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTWWN           = "portWWN";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSYMBNAME      = "portSymbName";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTFCID          = "portFCId";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTTYPE          = "portType";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSTATE         = "portState";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSUPPSVCCLASS  = "portSuppSvcClass";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSUPPFC4TYPES  = "portSuppFc4Types";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTACTIVEFC4TYPES= "portActiveFc4Types";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSUPPSPEED     = "portSuppSpeed";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTSPEED         = "portSpeed";
    static final String DB_HBA_PORT_ATTRIBUTES_PORTMAXFRAMESIZE  = "portMaxFrameSize";
    static final String DB_HBA_PORT_ATTRIBUTES_OSDEVICENAME      = "osDeviceName";
    static final String DB_HBA_PORT_ATTRIBUTES_NUMDISCOVERPORTS  = "numDiscoverPorts";
    static final String DB_HBA_PORT_ATTRIBUTES_FABRICNAME        = "fabricName";
    
    // HBA Port FC Protocol attributes tag
    
    static final String DB_HBA_PORT_FCP                          = "hba_port_fcp";
    static final String DB_HBA_PORT_FCP_DEVICEID                 = "DeviceId";
    static final String DB_HBA_PORT_FCP_TIME                     = "Time";
    static final String DB_HBA_PORT_FCP_HBAWWN                   = "hbaWWN";
    static final String DB_HBA_PORT_FCP_FCID                     = "fcId";
    static final String DB_HBA_PORT_FCP_FCNODEWWN                = "fcNodeWWN";
    /**
     * fcpLun is kept apart from scsiOsLun below, so the FC-side LUN and the OS LUN land in
     * separate columns.
     */
    static final String DB_HBA_PORT_FCP_FCPLUN                   = "fcpLun";
    static final String DB_HBA_PORT_FCP_FCPORTWWN                = "fcPortWWN";
    static final String DB_HBA_PORT_FCP_SCSIBUSNUMBER            = "scsiBusNumber";
    static final String DB_HBA_PORT_FCP_SCSITARGETNUMBER         = "scsiTargetNumber";
    static final String DB_HBA_PORT_FCP_SCSIOSLUN                = "scsiOsLun";
    /**
     * The binding type column is named just "type", while the matching key in HbaDataKeys is
     * "binding_type", so trace this constant rather than the word binding.
     */
    static final String DB_HBA_PORT_FCP_BINDINGTYPE              = "type";
    /**
     * Named without the "is" prefix that the key string of DK_HBA_PORTFCP_PERSISTENT_VALUE
     * carries.
     */
    static final String DB_HBA_PORT_FCP_PERSISTENT               = "persistent";
    static final String DB_HBA_PORT_FCP_OSDEVICENAME             = "osDeviceName";
    
    // HBA Port statistics attributes tag
   
    static final String DB_HBA_PORT_STATISTICS                    = "hba_port_statistics";
    static final String DB_HBA_PORT_STATISTICS_DEVICEID           = "DeviceId";
    static final String DB_HBA_PORT_STATISTICS_TIME               = "Time";
    static final String DB_HBA_PORT_STATISTICS_HBAWWN             = "hbaWWN";
    static final String DB_HBA_PORT_STATISTICS_PORTWWN            = "portWWN";
    /**
     * Statistics columns carry the PS suffix in the same order as the _per_sec keys in
     * HbaDataKeys, from txFramesPS through outputMegaBytesPS.
     */
    static final String DB_HBA_PORT_STATISTICS_TXFRAMESPS         = "txFramesPS";
    static final String DB_HBA_PORT_STATISTICS_RXFRAMESPS         = "rxFramesPS";
    static final String DB_HBA_PORT_STATISTICS_TXWORDSPS          = "txWordsPS";
    static final String DB_HBA_PORT_STATISTICS_RXWORDSPS          = "rxWordsPS";
    static final String DB_HBA_PORT_STATISTICS_LIPCOUNTPS         = "lipCountPS";
    static final String DB_HBA_PORT_STATISTICS_NOSCOUNTPS         = "nosCountPS";
    static final String DB_HBA_PORT_STATISTICS_ERRORFRAMESPS      = "errorFramesPS";
    static final String DB_HBA_PORT_STATISTICS_DUMPEDFRAMESPS     = "dumpedFramesPS";
    static final String DB_HBA_PORT_STATISTICS_LINKFAILURECOUNTPS = "linkFailureCountPS";
    static final String DB_HBA_PORT_STATISTICS_LOSSOFSYNCCOUNTPS  = "lossOfSyncCountPS";
    static final String DB_HBA_PORT_STATISTICS_LOSSOFSIGNALCOUNTPS= "lossOfSignalCountPS";
    static final String DB_HBA_PORT_STATISTICS_PRIMSEQPROTERRCOUNTPS  = "primSeqProtErrCountPS";
    static final String DB_HBA_PORT_STATISTICS_INVALIDTXWORDCOUNTPS   = "invalidTxWordCountPS";
    static final String DB_HBA_PORT_STATISTICS_INVALIDCRCCOUNTPS      = "invalidCRCCountPS";
    static final String DB_HBA_PORT_STATISTICS_INPUTMEGABYTESPS       = "inputMegaBytesPS";
    static final String DB_HBA_PORT_STATISTICS_OUTPUTMEGABYTESPS      = "outputMegaBytesPS";
    
    // HBA Stats summary table
    static final String DB_HBA_SUM_PORT_STATISTICS                = "hba_sum_port_statistics";
    /**
     * The summary table gets a single column constant, SummaryUnit, and no DeviceId or Time
     * constant of its own.
     */
    static final String DB_HBA_SUM_PORT_STATISTICS_SUMMARYUNIT    = "SummaryUnit";
}
