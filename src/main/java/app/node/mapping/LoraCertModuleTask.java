/*
 * Runs a firmware-specific step: for one exact release it sends a LoraCertMessage setting the
 * certification module command to DISABLED, waits for the reply, checks it with OkStatusRelay and
 * logs success or failure on the node; every other version completes at once.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;
import app.node.session.RequestContext;
import app.radio.message.LoraCertMessage;
import app.dig.message.OutLoraCertCmdMessage;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

import org.slf4j.LoggerFactory;

public final class LoraCertModuleTask implements Function {
    public final BaseNode node;

    public LoraCertModuleTask(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        FirmwareVersion firmwareVersion = (FirmwareVersion) o;
        LoggerFactory.getLogger(FirmwareVersion.class);
        // Only firmware 2.71 gets the LoRa certification module disabled
        int compare = Integer.compare(firmwareVersion.major, 2);
        // The major comparison decides unless it is 0, in which case the minor comparison decides;
        // 2.71 gives 0 and 0, while 2.70 gives -1 and 3.71 gives 1.
        if ((compare == 0 ? Integer.compare(firmwareVersion.minor, 71) : compare) == 0) {
            RequestContext context = new RequestContext(node.nodeId);
            context.types.add(OutResponseMessage.class);
            // doOnError only logs the failure on the node; the error still reaches the subscriber.
            return node.getNodeConnection().requestAndWait(
                    new LoraCertMessage(OutLoraCertCmdMessage.CertCommandId.MISC_CMD_LORA_CERT_MODULE,
                            LoraCertMessage.LoraCertMode.DISABLED),
                    context, 20000)
                    .flatMapCompletable(new OkStatusRelay(node))
                    .doOnComplete(() -> node.logFixesApplied(firmwareVersion))
                    .doOnError(e -> node.logFixError(e));
        } else {
            return Completable.complete();
        }
    }
}
