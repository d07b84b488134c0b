/*
 * Wraps a NfeRetAutorizacaoStub header message as an Axis2 data source, so its XML is produced on
 * demand by the message's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferetautorizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgDataSource
extends ADBDataSource {
    final NfeRetAutorizacaoStub.NfeCabecMsg cabecMsg;
    private final OMFactory factory;

    NfeCabecMsgDataSource(NfeRetAutorizacaoStub.NfeCabecMsg nfeCabecMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsg = nfeCabecMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under the constructor's QName, held by the superclass as parentQName, so whoever
        // builds this source decides the element name.
        this.cabecMsg.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
