package unnamed;

import java.util.StringTokenizer;

public class RadioVersion {
    private int[] parts = new int[4];

    private static final RadioVersion DEFAULT = createDefault();
    private int partCount = 0;

    public RadioVersion(String versionStr) {
        if (versionStr == null || versionStr.trim().length() == 0) {
            versionStr = DEFAULT.toString();
        }
        if (hasRadioPrefix(versionStr)) {
            versionStr = extractVersion(versionStr);
        }
        parseParts(versionStr);
    }

    private String extractVersion(String versionStr) {
        int startIdx = versionStr.indexOf("radio") + "radio".length();
        int endIdx = versionStr.indexOf(" (");
        if (endIdx < 0) {
            endIdx = versionStr.indexOf(".jar");
        }
        if (endIdx < 0) {
            endIdx = versionStr.length();
        }

        return versionStr.substring(startIdx, endIdx);
    }

    private boolean hasRadioPrefix(String versionStr) {
        return versionStr.indexOf("radio") >= 0;
    }

    private void parseParts(String versionStr) {
        StringTokenizer st = new StringTokenizer(versionStr, ".");
        for (int i = 0; i < 4; i++) {
            if (st.hasMoreTokens()) {
                parts[i] = Integer.parseInt(st.nextToken());
                partCount++;
            }
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(parts[0]);
        for (int i = 1; i < partCount; i++) {
            buf.append(".");
            buf.append(parts[i]);
        }
        return buf.toString();
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof RadioVersion)) {
            return false;
        }

        RadioVersion that = (RadioVersion) other;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != that.parts[i]) {
                return false;
            }
        }
        return true;
    }

    public static RadioVersion getDefault() {
        return DEFAULT;
    }

    public boolean isNewerThan(Object other) {
        if (other == this) {
            return false;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof RadioVersion)) {
            return false;
        }

        RadioVersion that = (RadioVersion) other;
        for (int i = 0; i < partCount; i++) {
            if (parts[i] < that.parts[i]) {
                return false;
            } else if (parts[i] > that.parts[i]) {
                return true;
            }
        }
        return false;
    }

    private static RadioVersion createDefault() {
        StringBuffer buf = new StringBuffer("0");
        for (int i = 1; i < 4; i++) {
            buf.append(".");
            buf.append("0");
        }

        return new RadioVersion(buf.toString());
    }

    /**
     * Checks whether this version has the same major/minor numbers as the given
     * version and a higher patch level.
     * 
     * @param version
     *            RadioVersion
     * @return true if only the patch level of this version is newer
     */
    public boolean isPatchNewer(RadioVersion version) {
        if (!sameMajorMinor(version)) {
            return false;
        }
        return version.getPatch() < getPatch();        
    }

    private int getPatch() {
        if (parts.length < 4) {
            return 0;
        }
        return parts[3];
    }

    public boolean sameMajorMinor(RadioVersion version) {
        // check if both versions have same major/minor version numbers.
        for (int i = 0; i < parts.length && i < 3; i++) {
            if (parts[i] != version.parts[i])
                return false;
        }
        return true;
    }
}
