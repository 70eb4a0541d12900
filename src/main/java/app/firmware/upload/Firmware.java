/*
 * Value object pairing a node type with a major.minor version and the URL of its bin file under
 * the firmwares/ resource folder.
 */
package app.firmware.upload;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;

import java.net.URL;

// Firmware descriptor, indicating the bin file and it's version, along with it's node type.
public class Firmware {
	public final NodeType nodeType;
	public final FirmwareVersion version;
	public final URL firmwareFile;

	public Firmware(NodeType nodeType, String binFilePath, int majorVersion, int minorVersion) {
		// No build time is set, so equals on this version matches only other versions that also
		// have none.
		this.version = new FirmwareVersion(majorVersion, minorVersion, null);
		this.nodeType = nodeType;

		String pathPrefix = "firmwares/";
		// Looked up through the thread's context class loader; a null result means no such
		// resource, and construction fails.
		firmwareFile = Thread.currentThread().getContextClassLoader().getResource(pathPrefix + binFilePath);

		if(firmwareFile == null) {
			throw new LsRuntimeException("Couldn't find firmware file with name " + binFilePath + " in resources folder " + pathPrefix);
		}
	}

	@Override
	public String toString() {
		return "Firmware{" +
				"fwFile=" + firmwareFile.toString() +
				", nodeType=" + nodeType +
				", version=" + version +
				'}';
	}
}
