/*
 * Maps numeric HBA port codes to display strings and normalizes text values. Port type, state and
 * speed codes go through switches onto string constants inherited from HbaModuleConstants, and
 * FC-4 type codes map onto fixed descriptions. getFC4Types decodes a dotted hex bit mask, calls
 * getFC4TypesString for each set bit and joins the names with commas. formatHbaWwnValue rewrites a
 * value into lowercase colon-separated pairs, or returns its input unchanged when it cannot. Every
 * method is static and none keeps state.
 */
package mod.sys.perf.hba.utils;

import data.sys.perf.hba.HbaModuleConstants;

import java.util.StringTokenizer;

/**
 * Implementing the constants interface lets the case labels and return values use its constants
 * unqualified.
 */
public class HbaUtils implements HbaModuleConstants {
    /**
     * Any code not listed falls back to the unknown type string, never null.
     */
    public static String getTypeString(final int type) {
        switch (type) {
            case HBA_PORTTYPE_UNKNOWN: {
                return HBA_PORTTYPE_UNKNOWN_STRING;
            }
            case HBA_PORTTYPE_OTHER: {
                return HBA_PORTTYPE_OTHER_STRING;
            }
            case HBA_PORTTYPE_NOTPRESENT: {
                return HBA_PORTTYPE_NOTPRESENT_STRING;
            }
            case HBA_PORTTYPE_NPORT: {
                return HBA_PORTTYPE_NPORT_STRING;
            }
            case HBA_PORTTYPE_NLPORT: {
                return HBA_PORTTYPE_NLPORT_STRING;
            }
            case HBA_PORTTYPE_FLPORT: {
                return HBA_PORTTYPE_FLPORT_STRING;
            }
            case HBA_PORTTYPE_FPORT: {
                return HBA_PORTTYPE_FPORT_STRING;
            }
            case HBA_PORTTYPE_EPORT: {
                return HBA_PORTTYPE_EPORT_STRING;
            }
            case HBA_PORTTYPE_GPORT: {
                return HBA_PORTTYPE_GPORT_STRING;
            }
            case HBA_PORTTYPE_LPORT: {
                return HBA_PORTTYPE_LPORT_STRING;
            }
            case HBA_PORTTYPE_PTP: {
                return HBA_PORTTYPE_PTP_STRING;
            }
            default: {
                return HBA_PORTTYPE_UNKNOWN_STRING;
            }
        }
    }

    /**
     * Follows the same pattern as getTypeString: an unmatched state returns the unknown state
     * string.
     */
    public static String getStateString(final int state) {
        switch (state) {
            case HBA_PORTSTATE_UNKNOWN: {
                return HBA_PORTSTATE_UNKNOWN_STRING;
            }
            case HBA_PORTSTATE_ONLINE: {
                return HBA_PORTSTATE_ONLINE_STRING;
            }
            case HBA_PORTSTATE_OFFLINE: {
                return HBA_PORTSTATE_OFFLINE_STRING;
            }
            case HBA_PORTSTATE_BYPASSED: {
                return HBA_PORTSTATE_BYPASSED_STRING;
            }
            case HBA_PORTSTATE_DIAGNOSTICS: {
                return HBA_PORTSTATE_DIAGNOSTICS_STRING;
            }
            case HBA_PORTSTATE_LINKDOWN: {
                return HBA_PORTSTATE_LINKDOWN_STRING;
            }
            case HBA_PORTSTATE_ERROR: {
                return HBA_PORTSTATE_ERROR_STRING;
            }
            case HBA_PORTSTATE_LOOPBACK: {
                return HBA_PORTSTATE_LOOPBACK_STRING;
            }
            default: {
                return HBA_PORTSTATE_UNKNOWN_STRING;
            }
        }
    }

    /**
     * Unlike the type and state lookups, an unmatched speed returns null, so callers must handle a
     * null result.
     */
    public static String getSpeedString(final int speed) {
        switch (speed) {
            case HBA_PORTSPEED_1GBIT: {
                return HBA_PORTSPEED_1GBIT_STRING;
            }
            case HBA_PORTSPEED_2GBIT: {
                return HBA_PORTSPEED_2GBIT_STRING;
            }
            case HBA_PORTSPEED_10GBIT: {
                return HBA_PORTSPEED_10GBIT_STRING;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Tests each FC-4 type code in turn. The ranges 0x1D to 0x1F and 0xE0 to 0xFF each share one
     * label, and any other code, including gaps such as 0x21, yields "Unknown".
     */
    public static String getFC4TypesString(final int hexValue) {
        if (hexValue == 0x04) {
            return "ISO/IEC 8802-2 LLC/SNAP";
        }
        if (hexValue == 0x05) {
            return "IP over FC";
        }
        if (hexValue == 0x08) {
            return "FCP-2";
        }
        if (hexValue == 0x09) {
            return "SCSI - GPP";
        }
        if (hexValue == 0x11) {
            return "IPI-3 Master";
        }
        if (hexValue == 0x12) {
            return "IPI-3 Slave";
        }
        if (hexValue == 0x13) {
            return "IPI-3 Peer";
        }
        if (hexValue == 0x19) {
            return "SBCCS - Channel";
        }
        if (hexValue == 0x1A) {
            return "SBCCS - Control Unit";
        }
        if (hexValue == 0x1B) {
            return "FC-SB-2 Channel to Control Unit";
        }
        if (hexValue == 0x1C) {
            return "FC-SB-2 Control Unit to Channel";
        }
        if (hexValue >= 0x1D && hexValue <= 0x1F) {
            return "Reserved - FC-SB-2";
        }
        if (hexValue == 0x20) {
            return "Fibre Channel Services";
        }
        if (hexValue == 0x22) {
            return "Switch Fabric Internal Link Service ( FC-SW-2)";
        }
        if (hexValue == 0x23) {
            return "FC-AL";
        }
        if (hexValue == 0x24) {
            return "SNMP";
        }
        if (hexValue == 0x40) {
            return "HIPPI-FP";
        }
        if (hexValue == 0x48) {
            return "MIL-STD-1553 (FC-AE)";
        }
        if (hexValue == 0x49) {
            return "ASM(FC-AE)";
        }
        if (hexValue == 0x58) {
            return "Virtual Interface (FC-VI)";
        }
        if (hexValue == 0x60) {
            return "FC-AV Container";
        }
        if (hexValue >= 0xE0 && hexValue <= 0xFF) {
            return "Vendor Specific";
        }
        return "Unknown";
    }

    /**
     * Returns "" for null or wrong-length input and "Unsupported" when every bit is clear.
     * Otherwise it returns comma-separated names in ascending code order.
     */
    public static String getFC4Types(final String bitMaskHex) {
        final StringBuffer result = new StringBuffer();
        int numSupported = 0;
        // 32 bytes as dot-separated hex pairs: 64 hex digits plus 31 dots
        if (bitMaskHex != null && bitMaskHex.length() == 0x5F) {
            // Removing the dots leaves a 64-digit hex string, which the loop below slices into
            // eight words.
            final StringTokenizer st = new StringTokenizer(bitMaskHex, ".");
            StringBuffer sbtmp = new StringBuffer();
            while (st.hasMoreTokens()) {
                sbtmp.append(st.nextToken());
            }
            final String bitMask = sbtmp.toString();
            sbtmp = new StringBuffer();
            for (int i = 0; i < 8; ++i) {
                sbtmp.append("00000000");
            }
            // Sixty-four zero digits mean that no FC-4 type is set.
            if (bitMask.equals(sbtmp.toString())) {
                return "Unsupported";
            }
            final String[] fc4Words = new String[8];
            // Each 32-bit word covers 32 consecutive codes, starting at its base.
            final int[] baseHexCodes = { 0, 32, 64, 96, 128, 160, 192, 224 };
            for (int i = 0; i < 8; ++i) {
                fc4Words[i] = bitMask.substring(i * 8, (i + 1) * 8);
                // The word is parsed as a long because a value such as ffffffff exceeds the range
                // of int.
                final long hexValue = Long.parseLong(fc4Words[i], 16);
                long test = 1L;
                // Bit j, counted from the least significant end, stands for code base + j. For
                // example, word 0 equal to 00000100 has the value 256, so bit 8 is set and code 8
                // gives "FCP-2". Word 1 equal to 00000001 gives code 32, "Fibre Channel Services".
                for (int j = 0; j < 32; ++j) {
                    if ((test & hexValue) == test) {
                        // The separator goes only before the second and later names.
                        if (numSupported > 0) {
                            result.append(", ");
                        }
                        result.append(getFC4TypesString(baseHexCodes[i] + j));
                        ++numSupported;
                    }
                    test <<= 1;
                }
            }
            return result.toString();
        }
        return "";
    }

    /**
     * A null input passes through as null.
     */
    public static String formatHbaWwnValue(final String currentHbaWwn) {
        String retVal = currentHbaWwn;
        if (retVal != null) {
            retVal = retVal.toLowerCase();
            // replaceAll takes a regex, so the dot is escaped to match literally.
            retVal = retVal.replaceAll("\\.", "");
            retVal = retVal.replaceAll(":", "");
            // An odd digit count gets a leading zero, so 15 digits become 16.
            if (retVal.length() % 2 != 0) {
                retVal = "0" + retVal;
            }
            // Only a 16-digit result is reformatted. Any other length returns the original input,
            // without lowercasing.
            if (retVal.length() == 16) {
                final StringBuffer newString = new StringBuffer();
                try {
                    for (int x = 0; x < retVal.length(); ++x) {
                        // The parsed value is discarded; the call only checks that each character
                        // is a hex digit. A non-hex character throws, and the catch restores the
                        // original input.
                        Integer.parseInt(String.valueOf(retVal.charAt(x)), 16);
                        newString.append(retVal.charAt(x));
                        // Appends a colon after each odd index except the last, so
                        // 200000e08b050504 becomes 20:00:00:e0:8b:05:05:04.
                        if (x > 0 && (x + 1) % 2 == 0 && x + 1 < retVal.length()) {
                            newString.append(":");
                        }
                    }
                    retVal = newString.toString();
                }
                catch (NumberFormatException nfe) {
                    retVal = currentHbaWwn;
                }
            }
            else {
                retVal = currentHbaWwn;
            }
        }
        return retVal;
    }
}
