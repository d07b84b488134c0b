/*
 * Wraps a NfeRecepcao2Stub header message as an Axis2 data source whose XML is written on demand
 * by the message's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgDataSource
extends ADBDataSource {
    final NfeRecepcao2Stub.NfeCabecMsg cabecMsg;
    private final OMFactory factory;

    NfeCabecMsgDataSource(NfeRecepcao2Stub.NfeCabecMsg nfeCabecMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsg = nfeCabecMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name comes from the constructor's QName, kept by the superclass as
        // parentQName, unlike the sibling sources, which use MY_QNAME.
        this.cabecMsg.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
