/*
 * Wraps a NfeInutilizacao2Stub header message as an Axis2 data source, so its XML is produced on
 * demand by the message's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nfeinutilizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgDataSource
extends ADBDataSource {
    final NfeInutilizacao2Stub.NfeCabecMsg cabecMsg;
    private final OMFactory factory;

    NfeCabecMsgDataSource(NfeInutilizacao2Stub.NfeCabecMsg nfeCabecMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsg = nfeCabecMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is the QName given to the constructor, which the superclass keeps as
        // parentQName, so the caller picks the wrapping element.
        this.cabecMsg.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
