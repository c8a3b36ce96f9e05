/*
 * Gathers the HBA XML, database and data-key constants through interface inheritance and adds
 * code-to-label pairs for port type, port state and port speed. It also adds class-of-service bit
 * values with their labels. Any class implementing it sees all these names unqualified, along with
 * those of Constants.
 */
package data.sys.perf.hba;

import com.tektools.constants.Constants;

/**
 * A field name declared in more than one superinterface makes an unqualified reference ambiguous
 * and fails to compile, so new names must not clash with those in Constants.
 */
public interface HbaModuleConstants  extends HbaXmlConstants ,HbaDbConstants , HbaDataKeys, Constants
{
    // HBA Port types
    
    final static int    HBA_PORTTYPE_UNKNOWN    = 1;
    /**
     * Port type codes are not contiguous: 4 is unused and the list jumps from 10 to 20, so a table
     * indexed by code would need gaps.
     */
    final static int    HBA_PORTTYPE_OTHER      = 2;
    final static int    HBA_PORTTYPE_NOTPRESENT = 3;
    final static int    HBA_PORTTYPE_NPORT      = 5;
    final static int    HBA_PORTTYPE_NLPORT     = 6;
    final static int    HBA_PORTTYPE_FLPORT     = 7;
    final static int    HBA_PORTTYPE_FPORT      = 8;
    final static int    HBA_PORTTYPE_EPORT      = 9;
    final static int    HBA_PORTTYPE_GPORT      = 10;
    final static int    HBA_PORTTYPE_LPORT      = 20;
    final static int    HBA_PORTTYPE_PTP        = 21;
    
    /**
     * Each label pairs with the int code of the same name; "UNKNOWN" serves both a port type and a
     * port state.
     */
    final static String HBA_PORTTYPE_UNKNOWN_STRING    = "UNKNOWN";
    final static String HBA_PORTTYPE_OTHER_STRING      = "OTHER";
    final static String HBA_PORTTYPE_NOTPRESENT_STRING = "NOTPRESENT";
    final static String HBA_PORTTYPE_NPORT_STRING      = "NPORT";
    final static String HBA_PORTTYPE_NLPORT_STRING     = "NLPORT";
    final static String HBA_PORTTYPE_FLPORT_STRING     = "FLPORT";
    final static String HBA_PORTTYPE_FPORT_STRING      = "FPORT";
    final static String HBA_PORTTYPE_EPORT_STRING      = "EPORT";
    final static String HBA_PORTTYPE_GPORT_STRING      = "GPORT";
    final static String HBA_PORTTYPE_LPORT_STRING      = "LPORT";
    final static String HBA_PORTTYPE_PTP_STRING        = "PTP";
    
    // HBA Port states
    
    final static int    HBA_PORTSTATE_UNKNOWN             = 1;
    final static int    HBA_PORTSTATE_ONLINE              = 2;
    final static int    HBA_PORTSTATE_OFFLINE             = 3;
    final static int    HBA_PORTSTATE_BYPASSED            = 4;
    final static int    HBA_PORTSTATE_DIAGNOSTICS         = 5;
    final static int    HBA_PORTSTATE_LINKDOWN            = 6;
    final static int    HBA_PORTSTATE_ERROR               = 7;
    final static int    HBA_PORTSTATE_LOOPBACK            = 8;
    
    final static String HBA_PORTSTATE_UNKNOWN_STRING      = "UNKNOWN";
    final static String HBA_PORTSTATE_ONLINE_STRING       = "ONLINE";
    final static String HBA_PORTSTATE_OFFLINE_STRING      = "OFFLINE";
    final static String HBA_PORTSTATE_BYPASSED_STRING     = "BYPASSED";
    final static String HBA_PORTSTATE_DIAGNOSTICS_STRING  = "DIAGNOSTICS";
    final static String HBA_PORTSTATE_LINKDOWN_STRING     = "LINKDOWN";
    final static String HBA_PORTSTATE_ERROR_STRING        = "ERROR";
    final static String HBA_PORTSTATE_LOOPBACK_STRING     = "LOOPBACK";
    
    // HBA Port speed
    
    final static int    HBA_PORTSPEED_1GBIT               = 1;
    /**
     * Speed codes run 1, 2, 4 like single bits, and code 4 stands for 10GBIT, not 4 Gbit.
     */
    final static int    HBA_PORTSPEED_2GBIT               = 2;
    final static int    HBA_PORTSPEED_10GBIT              = 4;
    final static String HBA_PORTSPEED_1GBIT_STRING        = "1GBIT";
    final static String HBA_PORTSPEED_2GBIT_STRING        = "2GBIT";
    final static String HBA_PORTSPEED_10GBIT_STRING       = "10GBIT";
    
    //HBA Class Of Service
    
    final static long CLASS_F = 0x0001,
                      CLASS_1 = 0x0002,
                      CLASS_2 = 0x0004,
                      CLASS_3 = 0x0008,
                      CLASS_4 = 0x0010,
                      CLASS_6 = 0x0040;
    
    /**
     * Each CLASS value is a distinct bit with 0x0020 unused, so values combine with OR and test
     * with AND: 0x000C & CLASS_3 is 0x0008, nonzero, while 0x000C & CLASS_1 is 0.
     */
    final static String CLASS_F_STR = "Class F";
    final static String CLASS_1_STR = "Class 1";
    final static String CLASS_2_STR = "Class 2";
    final static String CLASS_3_STR = "Class 3";
    final static String CLASS_4_STR = "Class 4";
    final static String CLASS_6_STR = "Class 6";
    
}
