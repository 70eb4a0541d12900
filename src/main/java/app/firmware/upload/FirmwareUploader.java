/*
 * Uploads firmware to a node over the transport taken from MessageReceiver.instance: flash reboots
 * the node, buffers bootloader bytes through a BootloaderMessageBuffer, waits for a 'C' byte and
 * hands the transfer to an XmodemSender, sending a name-and-size header first on G7 nodes. The
 * connection, listener and active sender are static and shared by all instances, and only one
 * listener may be registered at a time. flashAsync wraps flash in a Flowable whose hooks reset
 * that shared state.
 */
package app.firmware.upload;

import com.brivano.ls.lib.exceptions.LsNodeConnectionUnavailable;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.firmware.exceptions.NodeCommunicationException;
import com.brivano.ls.lib.firmware.exceptions.NotInBootloaderException;
import com.brivano.ls.lib.firmware.exceptions.UploadFileXModemException;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.session.FrameCodec;
import app.node.session.MessageReceiver;
import g.i.b.a.h.r1.messages.RebootMessage;

import app.node.transport.Transport.MessageListener;
import app.node.transport.Transport;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareUploader {

	public static Transport connection;

	public static final Logger log = LoggerFactory.getLogger(FirmwareUploader.class);
	public static MessageListener messageListener;

	public static XmodemSender activeFlasher;

	/**
	 * Requires MessageReceiver.instance to exist, otherwise throws LsNodeConnectionUnavailable;
	 * every construction overwrites the static connection.
	 */
	public FirmwareUploader() {

		MessageReceiver nodeSession = MessageReceiver.instance;
		if(nodeSession == null) {
			throw new LsNodeConnectionUnavailable("Instance must be first created with a NodeConnection");
		} else {
			connection = nodeSession.transport;
		}
	}

	/**
	 * Sets the aborted flag on the current sender, if there is one, and removes the listener;
	 * called on Flowable cancel and on error.
	 */
	public static void cancelFlashing() {
		FirmwareUploader.log.warn("Cancel firmware update process request received");
		if(activeFlasher != null) {
			log.warn("Stopping firmware flash process.");
			activeFlasher.aborted = true;
		}

		if(FirmwareUploader.messageListener != null) {
			log.warn("Disabling message listener");
			disableMessageListener();
		}
	}

	/**
	 * The IOException is ignored so the field is cleared in every case and a later
	 * setMessageListener can succeed.
	 */
	public static void disableMessageListener() {
		try {
			FirmwareUploader.connection.setMessageListener(null);
		} catch (IOException ignored) {
		}
		FirmwareUploader.messageListener = null;
	}

	/**
	 * Needs 'bootloader' in any letter case, then returns the text after the first 'BL-Board:' up
	 * to the next newline, with spaces and carriage returns removed: '... BL-Board: ABC\r\n...'
	 * gives 'ABC'.
	 */
	public static String getBoardType(List<String> bootloaderStrings) throws NotInBootloaderException {
		String fullString = bootloaderStrings.stream().collect(Collectors.joining());
		if (!fullString.toLowerCase().contains("bootloader")) {
			// The node is either in normal state, or unknown state
			throw new NotInBootloaderException();
		}

		String identifierString = "BL-Board:";
		if(fullString.contains(identifierString)) {
			return fullString.split(identifierString)[1]
					.split("\n")[0]
					.replace(" ","").replace("\r","");
		}else{
			// No board type reported, fall back to the VW board
			log.warn("Bootloader string \"{}\" cannot be identified, assuming VW node is connected", fullString);
			return "LS-BRD-5VW";
		}
	}

	/**
	 * The listener must be set before the reboot so the bootloader's first bytes are caught. At
	 * most 60 tries run, each waiting up to 500 ms for 'C', so a silent node fails after about 30
	 * s plus the sleeps; flashed is checked at the top of each try. Throws
	 * UploadFileXModemException if no try flashed.
	 */
	public final void flash(URL fwUrl, FlashListener listener, int nodeTypeId) throws NodeCommunicationException, UploadFileXModemException, InterruptedException {

		final List<Byte> bootloaderMessages = new ArrayList<>();

		final NodeType nodeType = NodeType.fromModelCode(nodeTypeId);
		final NodeType.NodeGeneration nodeGeneration = nodeType.getNodeGeneration();

		// Message listener is set to collect messages sent by bootloader of the node
		BootloaderMessageBuffer bootloaderMessageBuffer = new BootloaderMessageBuffer(bootloaderMessages);

		FirmwareUploader.log.debug("Flashing firmware {}", fwUrl);
		FirmwareUploader.log.info("Resetting the node");
		FrameCodec frameCodec = FrameCodec.getInstance();

		setMessageListener(bootloaderMessageBuffer);
		frameCodec.send(connection, new RebootMessage());
		log.info("Reboot message sent");
		Thread.sleep(1000);

		boolean uploadStarted = false, flashed = false;

		// G7 gets the password and then '3' only once, each followed by a one-second pause.
		if(nodeGeneration == NodeType.NodeGeneration.G7) {
			log.info("Setting the password");
			connection.write("<BOOTLOADER_PASSWORD>".getBytes());
			Thread.sleep(1000);
			connection.write("3".getBytes());
			Thread.sleep(1000);
		}

		for (int tries = 0; tries < 60; tries++) {
			if (flashed) {
				break;
			}

			// The header is sent once: after the first 'C', uploadStarted stays true and every
			// later try goes straight to sendFirmware until flashed. uploadStarted is set even
			// when fileName is null and no header went out.
			if(nodeGeneration == NodeType.NodeGeneration.G7) {
				// Wait for bootloader's C
				if (waitForBootloader(bootloaderMessages, 500) && !uploadStarted) {

					activeFlasher = new XmodemSender(listener, connection, bootloaderMessages, true);

					XmodemSender.log.info("Fw url path: " + fwUrl.getPath());

					long fileSize = 0;
					String fileName = null;
					// Expects a path like file:<jar>!/<entry>; substring(5) drops 'file:' and
					// indexOf('!') + 2 skips '!/'. Any failure, or a missing entry, leaves
					// fileName null and skips the header.
					try {
						// Path has the form file:<jar path>!/<entry name>
						String embedFwPath = fwUrl.getPath().substring(5, fwUrl.getPath().indexOf('!'));
						String fwFileName = fwUrl.getPath().substring(fwUrl.getPath().indexOf('!') + 2);

						try(JarFile jarFile = new JarFile(embedFwPath)){
							JarEntry jarEntry = jarFile.getJarEntry(fwFileName);

							if(jarEntry != null) {
								fileSize = jarEntry.getSize();
								fileName = jarEntry.getName().toLowerCase();
							}else{
								XmodemSender.log.error("Entry not found in JAR.");
							}
						}
					} catch (Exception e) {
						XmodemSender.log.error("Error while fetching file information from JAR", e);
						fileName = null;
					}

					if (fileName != null) {
						// Prepare and send the start of the Xmodem file transfer packet
						fileName = new File(fileName).getName();
						byte[] nameBuffer = fileName.getBytes();
						byte[] sizeBuffer = String.valueOf(fileSize).getBytes();
						// Three prefix bytes, then 128 data bytes holding the name, a 0 byte and
						// the size in decimal ASCII. With name 'a.bin' (5 bytes) and size 1024,
						// the name fills offsets 3 to 7, the 0 goes at 8 and '1024' at 9 to 12.
						byte[] packet = new byte[131];
						packet[0] = 0x01;
						packet[1] = 0x00;
						packet[2] = (byte) 0xFF;
						XmodemSender.log.info("Fw file name: " + fileName);
						System.arraycopy(nameBuffer, 0, packet, 3, nameBuffer.length);
						packet[3 + nameBuffer.length] = 0x00;
						XmodemSender.log.info("Fw file size: " + fileSize);
						System.arraycopy(sizeBuffer, 0, packet, 4 + nameBuffer.length, sizeBuffer.length);
						for (int i = 4 + nameBuffer.length + sizeBuffer.length; i < 128; i++) {
							packet[i] = 0x00;
						}

						int crc16 = activeFlasher.crc16(packet, 3, 131);
						activeFlasher.sendPacket(packet, crc16);
						Thread.sleep(1000);

						activeFlasher.waitForAck();

						// Read responses until 'C' is received
						int attempt = 0;
						Byte res = null;
						// Up to 10 reads, one second apart, looking for 0x43 ('C'); ten wrong
						// bytes throw NodeCommunicationException, but ten null reads just end the
						// loop.
						while (attempt < 10) {
							res = activeFlasher.readByte();
							if (res == null) {
								XmodemSender.log.error("No response from node, retrying...");
								attempt++;
								Thread.sleep(1000);
							} else if (res != 0x43) {
								XmodemSender.log.info("Didn't receive C from node.");
								attempt++;
								if (attempt < 10) {
									XmodemSender.log.info("Retrying...");
									Thread.sleep(1000);
								} else {
									throw new NodeCommunicationException("Failed to receive C from node in 10 attempts.");
								}
							} else {
								XmodemSender.log.info("C received.");
								break;
							}
						}
					}

					uploadStarted = true;
				}

				// send fw
				if (uploadStarted)
					try {
						activeFlasher.sendFirmware(fwUrl);
					} catch (Exception ex) {
						// Removes the listener before rethrowing; errors from the header step skip
						// this and rely on cancelFlashing through flashAsync.
						disableMessageListener();
						throw new UploadFileXModemException(ex);
					}

			}else if(nodeGeneration == NodeType.NodeGeneration.G6) {
				// On G6 the password is rewritten on every try, and a new XmodemSender is built
				// each time 'C' is seen.
				log.info("Setting the password");
				connection.write("<BOOTLOADER_PASSWORD>".getBytes());

				if (waitForBootloader(bootloaderMessages, 500)) {
					activeFlasher = new XmodemSender(listener, connection, bootloaderMessages, false);
					try {
						activeFlasher.sendFirmware(fwUrl);
					} catch (Exception ex) {
						disableMessageListener();
						throw new UploadFileXModemException(ex);
					}
				}

			}

			flashed = activeFlasher != null && activeFlasher.flashed;
		}

		Thread.sleep(2000);

		disableMessageListener();

		if (!flashed) throw new UploadFileXModemException("No uploaded");
		else FirmwareUploader.log.info("New firmware uploaded");
	}

	/**
	 * Throws if a listener is already registered. The static field is set before the transport
	 * call, so it stays set if that call throws.
	 */
	public final void setMessageListener(MessageListener listener) {
		if (FirmwareUploader.messageListener != null) {
			throw new LsRuntimeException("Trying to set message listener while there is one already present");
		}

		FirmwareUploader.messageListener = listener;
		try {
			FirmwareUploader.connection.setMessageListener(listener);
		} catch (IOException e) {
			throw new LsRuntimeException(e.toString());
		}
	}

	/**
	 * BUFFER keeps every progress value. Cancel and error both reach cancelFlashing, and doFinally
	 * clears activeFlasher. No scheduler is applied, so flash runs on the subscribing thread.
	 */
	public Flowable<Integer> flashAsync(URL url, int nodeTypeId) {
		return Flowable.create(
						new FirmwareUploadSubscriber(this, url, nodeTypeId),
						BackpressureStrategy.BUFFER
				).doOnCancel(FirmwareUploader::cancelFlashing)
						.doOnError(UploadErrorHandler.INSTANCE)
				.doFinally(ResetFlashStateAction.INSTANCE)
		.cast(Integer.class);
	}

	/**
	 * Waits on the list, up to 300 ms for BootloaderMessageBuffer's notify, only when it is empty,
	 * then drains it under the lock and scans the copy outside. Drained bytes are lost, even those
	 * after a 'C'. With 500 ms and no data it makes two passes, ending near 300 ms and then 600
	 * ms.
	 */
	public final boolean waitForBootloader(List<Byte> messages, long timeoutMillis) throws InterruptedException {
		long startTime = new Date().getTime();
		while((new Date().getTime() - startTime) < timeoutMillis) {
			Object[] loc;
			synchronized (messages) {
				if(messages.isEmpty()) {
					messages.wait(300);
				}
				// Move waiting message/s to local copy.
				loc = messages.toArray();
				messages.clear();
				// Leave from synchronized block.
			}
			for (Object msg : loc) {
				if((byte) msg == 'C') {
					return true;
				}
			}
		}
		return false;
	}

	public interface FlashListener {
	}
}
