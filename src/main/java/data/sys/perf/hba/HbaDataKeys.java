/*
 * Holds the string keys under which HBA data is stored and looked up. It starts with
 * user-configuration keys for collection frequencies. Then, for each of four record kinds (adapter
 * inventory, port inventory, port FCP and port statistics), it gives a record name, a data-object
 * class name and the per-field keys. The interface is package-private, and its fields are
 * implicitly public static final; HbaModuleConstants extends it and so inherits every key.
 */
package data.sys.perf.hba;

interface HbaDataKeys
{

	//For storing values to user configuration. It does not depend on any xml tag or db column
	static final String TEKCFG_KEY_OS_SETTINGS_HBA_ASSETFREQUENCYINSECS = "assetFrequencyInSecs";
	
	static final String TEKCFG_KEY_OS_SETTINGS_HBA_PERFFREQUENCYINSECS = "perfFrequencyInSecs";
	
	static final String TEKCFG_KEY_OS_SETTINGS_HBA_STATEFREQUENCYINSECS = "stateFrequencyInSecs";
	

    // HBA Adapter Data keys

    static final String RECORD_HBA_INVENTORY_INFO = "hbaInventoryInfo";
    
    /**
     * Fully qualified class name kept as a plain string, so the compiler does not check it;
     * renaming or moving that class leaves this value stale.
     */
    static final String OD_HBA_INVENTORY_ADAPTER = "data.sys.perf.hba.OSHbaAdapterDO";
      
    /**
     * Field keys are snake_case and differ from the camelCase column names in HbaDbConstants, e.g.
     * "serial_number" here against "serialNumber" there, so one set cannot stand in for the other.
     */
    static final String DK_HBA_INVENTORY_MANUFACTURER = "manufacturer";
    
    static final String DK_HBA_INVENTORY_SERIAL_NUMBER = "serial_number";
    
    static final String  DK_HBA_INVENTORY_MODEL = "model";
    
    static final String DK_HBA_INVENTORY_MODEL_DESCRIPTION = "model_description";
    
    static final String DK_HBA_INVENTORY_NODE_WWN = "node_wwn";
    
    static final String DK_HBA_INVENTORY_SYMBOLIC_NAME ="symbolic_name";
    
    static final String DK_HBA_INVENTORY_HARDWARE_VERSION = "hardware_version";
    
    static final String DK_HBA_INVENTORY_DRIVER_VERSION = "driver_version";
    
    static final String DK_HBA_INVENTORY_OPTION_ROM_VERSION ="option_rom_version";
    
    static final String DK_HBA_INVENTORY_FIRMWARE_VERSION = "firmware_version";
    
    static final String DK_HBA_INVENTORY_VENDOR_SPECIFIC_ID =  "vendor_specific_id";
    
    static final String DK_HBA_INVENTORY_NUMBER_OF_PORTS =  "number_of_ports";
    
    static final String DK_HBA_INVENTORY_DRIVER_NAME = "driver_name";
    
    // HBA Port Data keys
    
    static final String RECORD_HBA_INVENTORY_PORT_INFO = "hbaInventoryPortInfo";
    
    static final String OD_HBA_INVENTORY_PORT = "data.sys.perf.hba.OSHbaPortDO";

    /**
     * Despite NODEWWN in the constant's name, the key string is "hba_wwn", not the "node_wwn" used
     * in the adapter record.
     */
    static final String DK_HBA_INVENTORY_PORT_NODEWWN = "hba_wwn";
    
    static final String DK_HBA_INVENTORY_PORT_PORTWWN = "port_wwn";
    
    static final String DK_HBA_INVENTORY_PORT_SYMBOLIC_NAME = "port_symbolic_name";
    
    static final String DK_HBA_INVENTORY_PORT_FCID = "port_fc_id";
    
    static final String DK_HBA_INVENTORY_PORT_TYPE = "port_type";
    
    static final String DK_HBA_INVENTORY_PORT_STATE = "port_state";
    
    static final String DK_HBA_INVENTORY_PORT_SUPPORTED_CLASS_OF = "port_supp_svc_class_of";
    
    static final String DK_HBA_INVENTORY_PORT_SUPPORTED_FC4_TYPES = "port_supp_fc4_types";
    
    static final String DK_HBA_INVENTORY_PORT_ACTIVE_FC4_TYPES = "port_active_fc4_types";
    
    static final String DK_HBA_INVENTORY_PORT_SUPPORTED_SPEED ="port_supp_speed";
    
    static final String DK_HBA_INVENTORY_PORT_SPEED ="port_speed";
    
    static final String DK_HBA_INVENTORY_PORT_MAX_FRAME_SIZE =  "port_max_frame_size";
    
    /**
     * Same string as DK_HBA_PORTFCP_OS_DEVICE_NAME; the two are told apart only by the record they
     * belong to.
     */
    static final String DK_HBA_INVENTORY_PORT_OS_DEVICE_NAME = "os_device_name";
    
    static final String DK_HBA_INVENTORY_PORT_NUMBER_OF_DISCOVERED_PORTS ="num_discover_ports";
    
    static final String DK_HBA_INVENTORY_PORT_FABRIC_NAME = "fabric_name";
    
    // HBA Port FCP Data keys
    
    static final String RECORD_HBA_INVENTORY_PORTFCP_INFO = "hbaInventoryPortFCPInfo";

    static final String OD_HBA_INVENTORY_PORTFCP = "data.sys.perf.hba.OSHbaPortFCPDO";
    
    static final String DK_HBA_PORTFCP_FCID = "fc_id";
    
    static final String DK_HBA_PORTFCP_FC_NODE_WWN = "fc_node_wwn";
    
    static final String DK_HBA_PORTFCP_FC_PORT_WWN = "fc_port_wwn";
    
    static final String DK_HBA_PORTFCP_FCPLUN = "fcp_lun";
    
    static final String DK_HBA_PORTFCP_OS_DEVICE_NAME = "os_device_name";
    
    static final String DK_HBA_PORTFCP_SCSI_BUS_NUMBER = "scsi_bus_number";
    
    static final String DK_HBA_PORTFCP_SCSI_TARGET_NUMBER = "scsi_target_number";
    
    static final String DK_HBA_PORTFCP_SCSI_OS_LUN = "scsi_os_lun";
    
    static final String DK_HBA_PORTFCP_BINDING_TYPE = "binding_type";
    
    /**
     * Unlike the other field keys this one is camelCase, so it must be used exactly as spelled.
     */
    static final String DK_HBA_PORTFCP_PERSISTENT_VALUE = "isPersistent";
    
    //HBA Statistics keys
 
    static final String RECORD_HBA_STATISTICS_INFO = "hbaStatisticsInfo";
    
    static final String OD_HBA_STATISTICS = "data.sys.perf.hba.OSHbaPortStatsDO";
    
    /**
     * Statistics have two data-object class names, a general one and one in the win subpackage;
     * this interface holds no logic choosing between them.
     */
    static final String OD_HBA_STATISTICS_WIN = "data.sys.perf.hba.win.WinHbaPortStatsDO";
    
    
    /**
     * Every statistics key ends in _per_sec, matching the PS suffix of the statistics column names
     * in HbaDbConstants, e.g. "tx_frames_per_sec" beside "txFramesPS".
     */
    static final String DK_HBA_PORT_STATS_TXFRAMES = "tx_frames_per_sec";
    
    static final String DK_HBA_PORT_STATS_RXFRAMES = "rx_frames_per_sec";
    
    static final String DK_HBA_PORT_STATS_TXWORDS = "tx_words_per_sec";
    
    static final String DK_HBA_PORT_STATS_RXWORDS = "rx_words_per_sec";
    
    static final String DK_HBA_PORT_STATS_LIPCOUNT = "lip_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_NOSCOUNT = "nos_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_ERROR_FRAMES = "error_frames_per_sec";
    
    static final String DK_HBA_PORT_STATS_DUMPED_FRAMES = "dumped_frames_per_sec";
    
    static final String DK_HBA_PORT_STATS_LINK_FAILURE_COUNT = "link_failure_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_LOSS_OF_SYNC_COUNT = "loss_of_sync_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_LOSS_OF_SIGNAL_COUNT = "loss_of_signal_count_per_sec";
    
    static final String  DK_HBA_PORT_STATS_PRIMITIVE_SEQ_PROTOCOL_ERR_COUNT = "prim_seq_prot_err_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_INVALID_TXWORD_COUNT = "invalid_tx_word_count_per_sec";
    
    static final String DK_HBA_PORT_STATS_INVALID_CRC_COUNT = "invalid_crc_count_per_sec";
    
    /**
     * The two byte keys are in megabytes per second, unlike the frame, word and count keys above.
     */
    static final String DK_HBA_PORT_STATS_INPUT_MEGA_BYTES = "input_mega_bytes_per_sec";
    
    static final String DK_HBA_PORT_STATS_OUTPUT_MEGA_BYTES = "output_mega_bytes_per_sec";
    
    
    

}
